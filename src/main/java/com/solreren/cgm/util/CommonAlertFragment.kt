/*
 * Shows a small dialog whose texts come from its arguments and reports button taps back to a
 * listener. show() builds the fragment through the secondary constructor, which keeps payload and
 * listener in plain fields and everything else in the arguments bundle. onCreate fills in a
 * missing listener from the parent fragment or the activity, and onStart sizes the window.
 * onCreateView binds the layout, choosing the body text by warningType. The bound EventHandler
 * closes the dialog and then calls the listener with requestId, payload and alertTag.
 */
package com.solreren.cgm.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solreren.base.util.e
import com.solreren.cgm.R
import com.solreren.cgm.databinding.FragmentCommonAlertBinding

/**
 * Dialog for one of several permission warnings. The listener gets requestId, payload and alertTag
 * back unchanged, so one listener can tell several alerts apart. The ids, texts and colour are kept
 * in the arguments, so a recreated dialog has them again.
 */
class CommonAlertFragment() : DialogFragment() {

    /**
     * Used by show(). Only values a Bundle can hold go into arguments, so the getters below read
     * them back after recreation; a null alertTag is stored as a null entry.
     */
    constructor(
        requestId: Int,
        alertTag: Int?,
        payload: Any?,
        warningType: String?,
        message: String?,
        positiveLabel: String?,
        negativeLabel: String?,
        alertListener: AlertListener,
        @ColorRes tintColor: Int,
        subtitle: String?
    ) : this() {
        this.payload = payload
        this.alertListener = alertListener
        arguments = bundleOf("requestId" to requestId, "alertTag" to alertTag, "warningType" to warningType,
            "message" to message, "positiveLabel" to positiveLabel, "negativeLabel" to negativeLabel,
            "tintColor" to tintColor, "subtitle" to subtitle)
    }

    val requestId get() = requireArguments().getInt("requestId")
    /**
     * Reads through get() rather than getInt() so a null tag stays null instead of becoming 0; the
     * cast throws if a non-Int value sits under this key.
     */
    val alertTag get() = requireArguments().get("alertTag") as Int?
    private val warningType get() = requireArguments().getString("warningType")
    private val message get() = requireArguments().getString("message")
    private val positiveLabel get() = requireArguments().getString("positiveLabel")
    private val negativeLabel get() = requireArguments().getString("negativeLabel")
    /**
     * Zero means no colour was given; onCreateView then uses the default colour.
     */
    @get:ColorRes private val tintColor get() = requireArguments().getInt("tintColor")
    private val subtitle get() = requireArguments().getString("subtitle")

    /**
     * Plain fields, not saved with the fragment (neither fits in a Bundle): a dialog the system
     * recreates has no payload and takes the listener from the screen it was shown over, or closes
     * when that screen does not implement it.
     */
    var payload: Any? = null
        private set
    var alertListener: AlertListener? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A listener passed to the constructor wins; otherwise the parent fragment is tried before
        // the activity.
        if (alertListener == null) {
            alertListener = parentFragment as? AlertListener ?: activity as? AlertListener
        }
        // A non-null savedInstanceState means the dialog was recreated, and without a listener its
        // buttons could report nothing, so it closes at once; a first-time dialog without a
        // listener stays open.
        if (alertListener == null && savedInstanceState != null) {
            dismiss()
        }
    }

    interface AlertListener {
        fun onPositiveClicked(requestId: Int, payload: Any?, tag: Int?)
        fun onNegativeClicked(requestId: Int, payload: Any?, tag: Int?)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist, which the non-null assertions rely on; the
        // window wraps its content and its background is replaced.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawableResource(R.drawable.K)
    }

    companion object {
        /**
         * Callers that omit tintColor and subtitle get the default colour and no subtitle.
         */
        fun show(
            fragmentManager: FragmentManager,
            requestId: Int,
            tag: Int?,
            payload: Any?,
            warningType: String?,
            message: String?,
            positiveLabel: String?,
            negativeLabel: String?,
            alertListener: AlertListener,
            @ColorRes tintColor: Int = 0,
            subtitle: String? = null
        ) {
            val fragment = CommonAlertFragment(requestId, tag, payload, warningType, message, positiveLabel, negativeLabel, alertListener, tintColor, subtitle)
            // FragmentManager throws IllegalStateException when the transaction is committed after
            // the host saved its state; it is only logged, so no dialog appears and neither
            // listener method is ever called.
            try {
                fragment.show(fragmentManager, "AlertFragment")
            } catch (exception: IllegalStateException) {
                e("showAlert", throwable = exception)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding gets the event handler and subtitle first, then the body, title, labels and
        // colour set below.
        return DataBindingUtil.inflate<FragmentCommonAlertBinding>(inflater, R.layout.fragment_common_alert, container, false).also { binding ->
            binding.eventHandler = EventHandler()
            binding.descriptionText = subtitle

            // Any warningType not listed here, including null, falls to the else branch; every
            // branch hides the icon and differs only in the body text.
            when (warningType) {
                "location.permission.warning" -> {
                    binding.iconView.visibility = View.GONE
                    binding.bodyText.text = getString(R.string.I)
                }
                "gps.permission.warning" -> {
                    binding.iconView.visibility = View.GONE
                    binding.bodyText.text = getString(R.string.x)
                }
                "bluetooth.permission.warning" -> {
                    binding.iconView.visibility = View.GONE
                    binding.bodyText.text = getString(R.string.h)
                }
                "near.by.permission.warning" -> {
                    binding.iconView.visibility = View.GONE
                    binding.bodyText.text = getString(R.string.O)
                }
                else -> {
                    binding.iconView.visibility = View.GONE
                    binding.bodyText.text = getString(R.string.b)
                }
            }

            binding.titleText.text = message
            // The layout's subtitleText variable carries the negative label and buttonText carries
            // the positive one.
            binding.subtitleText = negativeLabel
            binding.buttonText = positiveLabel

            // iconResId receives a resolved colour value, not a resource id; a tintColor that is
            // not a colour resource makes getColor throw.
            if (tintColor == 0){
                // Default Color scheme
                binding.iconResId = ContextCompat.getColor(requireContext(), R.color.c)
            }else{
                // Caller-provided color
                binding.iconResId = ContextCompat.getColor(requireContext(), tintColor)
            }



        }.root
    }

    fun dismissDialog() {
        // Safe to call when no dialog exists; it then does nothing.
        dialog?.dismiss()
    }

    inner class EventHandler {
        fun onPositiveClick() {
            // Closing comes before the callback, so the listener can open another alert without
            // this one still showing; with a null listener the tap only closes the dialog.
            dismissDialog()
            alertListener?.onPositiveClicked(requestId, payload, alertTag)
        }

        fun onNegativeClick() {
            dismissDialog()
            alertListener?.onNegativeClicked(requestId, payload, alertTag)
        }

        /**
         * Closes without calling either listener method.
         */
        fun dismiss() {
            dismissDialog()
        }
    }
}
