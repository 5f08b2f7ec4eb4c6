/*
 * Holds a callback and forwards each clicked position to it unchanged.
 */
package com.solreren.tracking.exercise.adaper

class ExerciseSubCategoryListListener(private val listener: (Int) -> Unit){
    fun notifyClick(position: Int) = listener(position)
}
