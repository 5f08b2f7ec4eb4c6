package com.solreren.healthvault.abnormality.input.home.body.data

/**
 * Holds the unselected and selected drawable ids for one body part; either may be null.
 */
data class BodyImageModel(private var unselectedImage: Int?, private var selectedImage: Int?) {
    /**
     * get selected image
     * @return image id
     */
    fun getSelectedImage(): Int? {
        return selectedImage
    }

    /**
     * get unselected image
     * @return image id
     */
    fun getUnselectedImage(): Int? {
        return unselectedImage
    }
}
