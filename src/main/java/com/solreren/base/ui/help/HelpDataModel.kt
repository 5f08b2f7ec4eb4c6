/*
 * Holds the content of one help item: heading texts, up to three descriptions, optional Int image
 * references around them, and flags for a bold heading and a bottom button.
 */
package com.solreren.base.ui.help

data class HelpDataModel(
    var headerImage: Int? = null,
    val subHeading: String? = "",
    var heading: String? = "",
    var description: String? = "",
    val descriptionTwo: String? = "",
    val descriptionThree: String? = "",
    val descriptionImage: Int? = null,
    val leftImage: Int? = null,
    val isBoldHeading: Boolean = false,
    val rightImage: Int? = null,
    val bottomImage: Int? = null,
    var topImage: Int? = null,
    val isItemBottomButton: Boolean = false
)
