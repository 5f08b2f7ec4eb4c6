/*
 * Shows a full-screen, untitled dialog with a transparent window around layout c.
 */
package com.solreren.videotrim.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.solreren.videotrim.R

class CustomProgressView : Dialog {

    constructor(context: Context) : super(context) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.c, null)
        // This must come before setContentView, which is called last below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot close it, so the caller has to call dismiss.
        setCancelable(false)
        setContentView(view)
    }
}
