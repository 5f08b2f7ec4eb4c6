package unnamed

/**
 * The body of the add/edit glucose requests (InsulinRbsRepository.saveGlucose/editGlucose), built
 * by InsulinUnifiedInputViewModel in this argument order.
 */
data class AddGlucoseModel(
    val createdAt: String?,
    val mealType: String?,
    val mealLabel: String?,
    val dose: Long?,
    val glucose: Long?,
    val insulinId: Long?,
    val tag: String?,
    val updatedAt: String? = null,
    val note: String? = null
)
