/*
 * Turns body-part keys into drawable resource ids for a body diagram, and turns a list of
 * abnormality options into selectable list items. getBodyImageId looks up a key such as "F_HEAD"
 * in a table of unselected and selected image pairs and returns one of the two ids, so a caller
 * can swap a region's image when it is toggled. buildListItems does not use the image table. It
 * copies each option into a new ListItem whose text is translated through LanguageService and
 * whose selected flag comes from earlier AbnormalityInput records for the same body part. Neither
 * method keeps state between calls.
 */
package com.solreren.healthvault.abnormality.input.home.body.util

import com.solreren.base.model.ListItem
import com.solreren.base.tools.lang.LanguageService
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.home.body.data.BodyImageModel
import com.solreren.repository.patient.model.AbnormalityInput

/**
 * Holds no fields. Both methods depend only on their arguments, plus LanguageService for the
 * display text.
 */
object BodyHelper {
    /**
     * Get rs id of image
     *
     * @param bodyKey key of the body part
     * @param isSelected is selected
     * @return rs id
     */
    fun getBodyImageId(bodyKey: String, isSelected: Boolean): Int? {
        // The table is rebuilt on every call, so each lookup allocates it again. Its keys are
        // fixed, and nothing outside this method can change them. Insertion order has no effect on
        // the lookup.
        val imageMap: MutableMap<String, BodyImageModel> = LinkedHashMap()
        // Keys starting with "F_" belong to the front view and "B_" to the back view. Head, neck,
        // chest, stomach and lower abdomen have front keys only.
        imageMap["F_HEAD"] =
            BodyImageModel(
                R.drawable.body_head,
                R.drawable.body_head_selected
            )
        imageMap["F_NECK"] =
            BodyImageModel(
                R.drawable.body_neck,
                R.drawable.body_neck_selected
            )
        imageMap["F_CHEST"] =
            BodyImageModel(
                R.drawable.body_chest,
                R.drawable.body_chest_selected
            )
        imageMap["F_STOMACH"] =
            BodyImageModel(
                R.drawable.body_stomach,
                R.drawable.body_stomach_selected
            )
        imageMap["F_LOWER_ABDOMEN"] =
            BodyImageModel(
                R.drawable.body_lower_abdomen,
                R.drawable.body_lower_abdomen_selected
            )
        // Back of head, back of neck, upper back, lower back and buttocks have back keys only, so
        // asking for "F_BUTTOCKS" returns null.
        imageMap["B_BACK_OF_HEAD"] =
            BodyImageModel(
                R.drawable.body_back_of_head,
                R.drawable.body_back_of_head_selected
            )
        imageMap["B_BACK_OF_NECK"] =
            BodyImageModel(
                R.drawable.body_back_of_neck,
                R.drawable.body_back_of_neck_selected
            )
        imageMap["B_UPPER_BACK"] =
            BodyImageModel(
                R.drawable.body_upper_back,
                R.drawable.body_upper_back_selected
            )
        imageMap["B_LOWER_BACK"] =
            BodyImageModel(
                R.drawable.body_lower_back,
                R.drawable.body_lower_back_selected
            )
        imageMap["B_BUTTOCKS"] =
            BodyImageModel(
                R.drawable.body_buttocks,
                R.drawable.body_buttocks_selected
            )
        // From here on, each part that appears in both views has an F_ key and a B_ key pointing
        // to the same drawable pair, so the front and the back show the same image.
        imageMap["F_HIP"] =
            BodyImageModel(
                R.drawable.body_hip,
                R.drawable.body_hip_selected
            )
        imageMap["B_HIP"] =
            BodyImageModel(
                R.drawable.body_hip,
                R.drawable.body_hip_selected
            )

        //LEFT THIGH SECTION
        imageMap["F_LEFT_THIGH"] =
            BodyImageModel(
                R.drawable.body_left_thigh,
                R.drawable.body_left_thigh_selected
            )
        imageMap["B_LEFT_THIGH"] =
            BodyImageModel(
                R.drawable.body_left_thigh,
                R.drawable.body_left_thigh_selected
            )
        imageMap["F_LEFT_KNEE"] =
            BodyImageModel(
                R.drawable.body_left_knee,
                R.drawable.body_left_knee_selected
            )
        imageMap["B_LEFT_KNEE"] =
            BodyImageModel(
                R.drawable.body_left_knee,
                R.drawable.body_left_knee_selected
            )
        imageMap["F_LEFT_LEG"] =
            BodyImageModel(
                R.drawable.body_left_leg,
                R.drawable.body_left_leg_selected
            )
        imageMap["B_LEFT_LEG"] =
            BodyImageModel(
                R.drawable.body_left_leg,
                R.drawable.body_left_leg_selected
            )
        // Keys must match exactly, including case and the "&" in this one; "F_LEFT_ANKLE_FOOT"
        // would find nothing.
        imageMap["F_LEFT_ANKLE_&_FOOT"] =
            BodyImageModel(
                R.drawable.body_left_ankle_foot,
                R.drawable.body_left_ankle_foot_selected
            )
        imageMap["B_LEFT_ANKLE_&_FOOT"] =
            BodyImageModel(
                R.drawable.body_left_ankle_foot,
                R.drawable.body_left_ankle_foot_selected
            )

        //RIGHT THIGH SECTION
        imageMap["F_RIGHT_THIGH"] =
            BodyImageModel(
                R.drawable.body_right_thigh,
                R.drawable.body_right_thigh_selected
            )
        imageMap["B_RIGHT_THIGH"] =
            BodyImageModel(
                R.drawable.body_right_thigh,
                R.drawable.body_right_thigh_selected
            )
        imageMap["F_RIGHT_KNEE"] =
            BodyImageModel(
                R.drawable.body_right_knee,
                R.drawable.body_right_knee_selected
            )
        imageMap["B_RIGHT_KNEE"] =
            BodyImageModel(
                R.drawable.body_right_knee,
                R.drawable.body_right_knee_selected
            )
        imageMap["F_RIGHT_LEG"] =
            BodyImageModel(
                R.drawable.body_right_leg,
                R.drawable.body_right_leg_selected
            )
        imageMap["B_RIGHT_LEG"] =
            BodyImageModel(
                R.drawable.body_right_leg,
                R.drawable.body_right_leg_selected
            )
        imageMap["F_RIGHT_ANKLE_&_FOOT"] =
            BodyImageModel(
                R.drawable.body_right_ankle_foot,
                R.drawable.body_right_ankle_foot_selected
            )
        imageMap["B_RIGHT_ANKLE_&_FOOT"] =
            BodyImageModel(
                R.drawable.body_right_ankle_foot,
                R.drawable.body_right_ankle_foot_selected
            )

        //LEFT HAND SECTION
        imageMap["F_LEFT_ARM"] =
            BodyImageModel(
                R.drawable.body_left_arm,
                R.drawable.body_left_arm_selected
            )
        imageMap["B_LEFT_ARM"] =
            BodyImageModel(
                R.drawable.body_left_arm,
                R.drawable.body_left_arm_selected
            )
        imageMap["F_LEFT_ELBOW"] =
            BodyImageModel(
                R.drawable.body_left_elbow,
                R.drawable.body_left_elbow_selected
            )
        imageMap["B_LEFT_ELBOW"] =
            BodyImageModel(
                R.drawable.body_left_elbow,
                R.drawable.body_left_elbow_selected
            )
        imageMap["F_LEFT_FOREARM"] =
            BodyImageModel(
                R.drawable.body_left_forearm,
                R.drawable.body_left_forearm_selected
            )
        imageMap["B_LEFT_FOREARM"] =
            BodyImageModel(
                R.drawable.body_left_forearm,
                R.drawable.body_left_forearm_selected
            )
        imageMap["F_LEFT_WRIST_&_HAND"] =
            BodyImageModel(
                R.drawable.body_left_wrist_hand,
                R.drawable.body_left_wrist_hand_selected
            )
        imageMap["B_LEFT_WRIST_&_HAND"] =
            BodyImageModel(
                R.drawable.body_left_wrist_hand,
                R.drawable.body_left_wrist_hand_selected
            )

        //RIGHT HAND SECTION
        imageMap["F_RIGHT_ARM"] =
            BodyImageModel(
                R.drawable.body_right_arm,
                R.drawable.body_right_arm_selected
            )
        imageMap["B_RIGHT_ARM"] =
            BodyImageModel(
                R.drawable.body_right_arm,
                R.drawable.body_right_arm_selected
            )
        imageMap["F_RIGHT_ELBOW"] =
            BodyImageModel(
                R.drawable.body_right_elbow,
                R.drawable.body_right_elbow_selected
            )
        imageMap["B_RIGHT_ELBOW"] =
            BodyImageModel(
                R.drawable.body_right_elbow,
                R.drawable.body_right_elbow_selected
            )
        imageMap["F_RIGHT_FOREARM"] =
            BodyImageModel(
                R.drawable.body_right_forearm,
                R.drawable.body_right_forearm_selected
            )
        imageMap["B_RIGHT_FOREARM"] =
            BodyImageModel(
                R.drawable.body_right_forearm,
                R.drawable.body_right_forearm_selected
            )
        imageMap["F_RIGHT_WRIST_&_HAND"] =
            BodyImageModel(
                R.drawable.body_right_wrist_hand,
                R.drawable.body_right_wrist_hand_selected
            )
        imageMap["B_RIGHT_WRIST_&_HAND"] =
            BodyImageModel(
                R.drawable.body_right_wrist_hand,
                R.drawable.body_right_wrist_hand_selected
            )
        imageMap["F_SHOULDER"] =
            BodyImageModel(
                R.drawable.body_shoulder,
                R.drawable.body_shoulder_selected
            )
        imageMap["B_SHOULDER"] =
            BodyImageModel(
                R.drawable.body_shoulder,
                R.drawable.body_shoulder_selected
            )
        // Example: ("F_NECK", true) gives R.drawable.body_neck_selected and ("F_NECK", false)
        // gives R.drawable.body_neck. A key that is not in the table makes the safe call yield
        // null in either case, so callers must handle a missing image.
        return if (isSelected) imageMap[bodyKey]?.getSelectedImage() else imageMap[bodyKey]?.getUnselectedImage()
    }

    /**
     * Returns one item per entry of abnormalityList, in the same order. bodyParts is the body-part
     * key that selections are matched against, and selectItems holds the inputs already chosen.
     */
    fun buildListItems(
        bodyParts: String,
        abnormalityList: List<ListItem>,
        selectItems: List<AbnormalityInput>
    ): List<ListItem> {
        val list: MutableList<ListItem> = mutableListOf()
        // Each source item is copied into a new ListItem rather than changed, so abnormalityList
        // itself is left as it was. A null key is translated as an empty string but is still
        // stored as null.
        for (data in abnormalityList) {
            list.add(
                ListItem(
                    displayText = LanguageService.getInstance().translate(data.key ?: ""),
                    key = data.key,
                    isSelected = ((selectItems.isNotEmpty()) && selectItems.any {
                        it.symptom == data.key && it.bodyParts == bodyParts
                    })
                )
            )
        }
        // An empty abnormalityList gives an empty list, whatever selectItems holds.
        return list
    }
}
