package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Body of the glucose save and edit requests. The names sent are those the glucose list answers
 * carry (GlucoseListData), so a saved reading reads back the same: mealType holds the meal context
 * (fasting, preprandial, postprandial) and mealLabel the meal (BREAKFAST ... BEDTIME), as the input
 * view model stores them in the local row.
 */
data class AddGlucoseModel(
    @SerializedName("dateTime") val createdAt: String?,
    @SerializedName("mealContext") val mealType: String?,
    @SerializedName("mealType") val mealLabel: String?,
    @SerializedName("insulinDose") val dose: Long?,
    @SerializedName("value") val glucose: Long?,
    @SerializedName("insulinId") val insulinId: Long?,
    @SerializedName("tag") val tag: String?,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("note") val note: String? = null,
)
