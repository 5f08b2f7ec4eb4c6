/*
 * Builds fixed, ordered option lists for exercise category, duration, challenge and sub-category
 * choices. Each entry pairs a localized name from string resources with a constant param code and
 * a position index. Every method takes the same path: create an empty ArrayList, add entries only
 * when a Context is given, then return the list. The methods share no state and may be called in
 * any order; each call returns a new list whose entries carry their own new selection flags.
 */
package com.solreren.healthvault.exercise.repository

import android.content.Context
import com.solreren.healthvault.R
import com.solreren.healthvault.exercise.models.ChallengeListModel
import com.solreren.healthvault.exercise.models.DurationListModel
import com.solreren.healthvault.exercise.models.ExerciseCategoryModel
import com.solreren.healthvault.exercise.models.ExerciseSubCategoryModel

/**
 * Has no fields, so a single instance can be reused for any number of calls.
 */
class ExerciseDataSource {
    
    /**
     * Create exercise category list
     * BRISK_WALK, OTHERS, INACTIVE
     */
    fun createCategoryList(context: Context?): ArrayList<ExerciseCategoryModel> {
        // A new list per call keeps selection flags toggled on one result out of every other
        // result.
        val list = ArrayList<ExerciseCategoryModel>()
        
        // getString needs a Context, so a null context yields an empty list, never null; callers
        // should expect size 0.
        context?.let {
            // position is written by hand to match the index the entry gets when added, 0 to 2
            // here; reordering these calls without renumbering them breaks that match.
            list.add(
                ExerciseCategoryModel(
                    name = it.getString(R.string.s0),
                    param = "BRISK_WALK",
                    position = 0,
                    icon = R.drawable.P,
                    iconSelected = R.drawable.Q
                )
            )
            
            // The param OTHERS also appears in the sub-category list, so a param alone does not
            // show which list an entry came from.
            list.add(
                ExerciseCategoryModel(
                    name = it.getString(R.string.p5),
                    param = "OTHERS",
                    position = 1,
                    icon = R.drawable.q3,
                    iconSelected = R.drawable.r3
                )
            )
            
            list.add(
                ExerciseCategoryModel(
                    name = it.getString(R.string.l3),
                    param = "INACTIVE",
                    position = 2,
                    icon = R.drawable.b2,
                    iconSelected = R.drawable.c2
                )
            )
        }
        
        return list
    }
    
    /**
     * Create duration list
     */
    fun createDurationList(context: Context?): ArrayList<DurationListModel> {
        val list = ArrayList<DurationListModel>()
        
        // With a context, six entries are added at positions 0 to 5.
        context?.let {
            // The first five params are digit strings, so "45".toInt() gives 45 for the entry at
            // position 2.
            list.add(
                DurationListModel(
                    name = it.getString(R.string.m4),
                    param = "15",
                    position = 0
                )
            )
            
            list.add(
                DurationListModel(
                    name = it.getString(R.string.n4),
                    param = "30",
                    position = 1
                )
            )
            
            list.add(
                DurationListModel(
                    name = it.getString(R.string.o4),
                    param = "45",
                    position = 2
                )
            )
            
            list.add(
                DurationListModel(
                    name = it.getString(R.string.p4),
                    param = "60",
                    position = 3
                )
            )
            
            list.add(
                DurationListModel(
                    name = it.getString(R.string.q4),
                    param = "90",
                    position = 4
                )
            )
            
            // CUSTOM is the only duration param that is not numeric; code turning param into a
            // number must check for it before parsing, or toInt() throws.
            list.add(
                DurationListModel(
                    name = it.getString(R.string.k4),
                    param = "CUSTOM",
                    position = 5
                )
            )
        }
        
        return list
    }
    
    /**
     * Create challenge list
     * EASY, MODERATE, HARD
     */
    fun createChallengeList(context: Context?): ArrayList<ChallengeListModel> {
        val list = ArrayList<ChallengeListModel>()
        
        // Yields three entries with a context, at positions 0 to 2, and none without one.
        context?.let {
            list.add(
                ChallengeListModel(
                    name = it.getString(R.string.x1),
                    param = "EASY",
                    position = 0
                )
            )
            
            list.add(
                ChallengeListModel(
                    name = it.getString(R.string.x4),
                    param = "MODERATE",
                    position = 1
                )
            )
            
            list.add(
                ChallengeListModel(
                    name = it.getString(R.string.t2),
                    param = "HARD",
                    position = 2
                )
            )
        }
        
        return list
    }
    
    /**
     * Create subcategory list
     * WALK_RUN, WORKOUT, SPORTS, CYCLING, OTHERS
     */
    fun createSubCategoryList(context: Context?): ArrayList<ExerciseSubCategoryModel> {
        val list = ArrayList<ExerciseSubCategoryModel>()
        
        // Yields five entries with a context, at positions 0 to 4, and none without one.
        context?.let {
            list.add(
                ExerciseSubCategoryModel(
                    name = it.getString(R.string.j8),
                    param = "WALK_RUN",
                    position = 0,
                    icon = R.drawable.A3,
                    iconSelected = R.drawable.B3
                )
            )
            
            list.add(
                ExerciseSubCategoryModel(
                    name = it.getString(R.string.w8),
                    param = "WORKOUT",
                    position = 1,
                    icon = R.drawable.r4,
                    iconSelected = R.drawable.s4
                )
            )
            
            list.add(
                ExerciseSubCategoryModel(
                    name = it.getString(R.string.I6),
                    param = "SPORTS",
                    position = 2,
                    icon = R.drawable.W3,
                    iconSelected = R.drawable.X3
                )
            )
            
            list.add(
                ExerciseSubCategoryModel(
                    name = it.getString(R.string.W0),
                    param = "CYCLING",
                    position = 3,
                    icon = R.drawable.i0,
                    iconSelected = R.drawable.j0
                )
            )

            // Uses the same name resource as the OTHERS category entry, so editing that string
            // changes both labels, while the icon pair differs.
            list.add(
                ExerciseSubCategoryModel(
                    name = it.getString(R.string.p5),
                    param = "OTHERS",
                    position = 4,
                    icon = R.drawable.t3,
                    iconSelected = R.drawable.u3
                )
            )
        }
        
        return list
    }
}
