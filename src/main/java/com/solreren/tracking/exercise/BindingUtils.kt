/*
 * Helpers that set exercise category and subcategory icons on image views and pick a text view's
 * typeface from the app language and a selected flag. Each function loads its drawable or font
 * through the passed view's own context, so nothing is cached between calls.
 */
package com.solreren.tracking.exercise

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.healthvault.exercise.models.ExerciseCategoryModel
import com.solreren.healthvault.exercise.models.ExerciseSubCategoryModel
import com.solreren.tracking.R

fun setCategoryImage(imageView: ImageView, exerciseCategoryModel: ExerciseCategoryModel){
    // The !! throws if isSelected holds null, so the model's flag must be set before binding.
    if (exerciseCategoryModel.isSelected.get()!!){
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context,exerciseCategoryModel.icon))
    }else{
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context,exerciseCategoryModel.icon))
    }
}

fun setSubCategoryImage(imageView: ImageView,isSelected : Boolean,model: ExerciseSubCategoryModel){
    // Selection comes from the caller rather than the model; true shows iconSelected, false shows
    // icon.
    if (isSelected){
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context,model.iconSelected))
    }else{
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context,model.icon))
    }
}

// Burmese text gets its own font family; the selected state uses a different weight.
fun applyLocalizedFont(textView: TextView, isSelected: Boolean) {
    val typeface: Typeface = if (isSelected) {
        // Languages are matched by code, and any non-Burmese language gets the default fonts. Each
        // !! throws if the font cannot be loaded.
        if (LanguageManager(textView.context).getAppLanguage().code == Language.BURMESE.code) {
            ResourcesCompat.getFont(textView.context, R.font.burmese_selected)!!
        } else {
            ResourcesCompat.getFont(textView.context, R.font.default_selected)!!

        }
    } else {
        if (LanguageManager(textView.context).getAppLanguage().code == Language.BURMESE.code) {
            ResourcesCompat.getFont(textView.context, R.font.burmese_unselected)!!
        } else {
            ResourcesCompat.getFont(textView.context, R.font.default_unselected)!!

        }
    }

    textView.typeface = typeface
}
