package com.solreren.base.util

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Goes back one screen. The result is left on the previous entry's saved state under "result"
 * before the pop, in the way returnResult hands back its value.
 */
fun Fragment.navigateBack(result: Any? = null) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set("result", result)
    findNavController().popBackStack()
}
