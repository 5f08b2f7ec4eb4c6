/*
 * Rejects an edit when the text it would produce has too many integer or fraction digits; with 3
 * and 1, "12.3" passes and "12.34" fails.
 */
package com.solreren.healthvault.vitals.util

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class DecimalDigitsInputFilter(digits: Int, decimals: Int) : InputFilter {
    private val pattern = Pattern.compile("\\d{0,$digits}+((\\.\\d{0,$decimals})?)|(\\.)?")

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // The regex is matched against the whole would-be text: the kept prefix, the inserted
        // slice and the kept suffix. Returning an empty string drops the edit, and returning null
        // keeps it as typed.
        val matcher = pattern.matcher("${dest?.subSequence(0,dstart)}${source?.subSequence(start,end)}${dest?.subSequence(dend,dest.length)}")
        return if (!matcher.matches()) "" else null
    }

}
