/*
 * Holds the image, texts and colours of one zen dialog; Parcelize generates its Parcelable code so
 * the fragments can keep it in their arguments.
 */
package com.solreren.base.bottomsheet.zendialog

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZenDialogModel(
    @DrawableRes
    val image : Int,
    val title : String,
    val description : String,
    @ColorInt
    val titleColor : Int,
    @ColorInt
    val descriptionColor : Int,
    val type : String? = null,
    val exerciseTime : String? = null,
    val exerciseChallenge : String? = null,
) : Parcelable
