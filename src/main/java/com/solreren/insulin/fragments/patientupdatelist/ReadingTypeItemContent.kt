package com.solreren.insulin.fragments.patientupdatelist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.solreren.insulin.viewmodel.InsulinUnifiedInputViewModel

class ReadingTypeItemContent(
    private val list: List<Triple<String, String, Boolean>>,
    private val model: InsulinUnifiedInputViewModel,
    private val query: String
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An item counts as selected when its second element occurs anywhere in query. A click
        // posts that element as the meal type and sets formValid to true.
        MealContextItems(
            item = list[index],
            onClick = {
                model.mealType.postValue(it.second)
                model.formValid.value = true
            },
            isSelected = { s ->
                query.contains(s.second)
            },
            model
        )
    }
}
