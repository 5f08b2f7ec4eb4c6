/*
 * Shows one image file full screen in a dialog with a transparent window, and tapping the
 * background closes it. The file is passed in with setImageFile before show and read once when the
 * view is inflated, so a later change does not reach the image on screen.
 */
package com.solreren.base.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.solreren.base.R
import com.solreren.base.databinding.DialogFullScreenImageLayoutBinding
import java.io.File

class FullScreenImageDialog : DialogFragment() {

    private var imageFile: File? = null

    /**
     * Size and background are set here because the dialog's window exists by this point, so the
     * view fills the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    companion object {

        /**
         * Does nothing when either argument is null; the dialog is added to the caller's parent
         * fragment manager, tagged with the class name.
         */
        fun show(from: Fragment?, file: File?) {
            if (from != null && file != null) {
                FullScreenImageDialog().apply {
                    setImageFile(file)
                    show(
                        from.parentFragmentManager,
                        FullScreenImageDialog::class.java.simpleName
                    )
                }
            }
        }

    }

    fun setImageFile(file: File?) {
        imageFile = file
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DataBindingUtil.inflate<DialogFullScreenImageLayoutBinding>(
            inflater,
            R.layout.dialog_full_screen_image_layout, container, false
        ).apply {
            imageFile?.let {
                photoView.setImageURI(Uri.fromFile(it))
            }
        }.apply {
            backgroundView.setOnClickListener {
                dismiss()
            }
        }.root

    }

}
