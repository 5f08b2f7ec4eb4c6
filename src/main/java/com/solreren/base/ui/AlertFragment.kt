/*
 * Shows a small confirmation dialog and reports the user's choice back to a listener chosen by the
 * caller. Callers go through show, which builds the fragment with the secondary constructor. That
 * constructor writes every setting except the listener into the arguments bundle, and the property
 * getters read them back from there on each access. onCreate restores the listener and data after
 * the system recreates the dialog, and onCreateView chooses the icon, texts, color and buttons
 * from the stored settings. The inner EventHandler, bound into the layout, dismisses the dialog
 * before it calls the listener.
 */
package com.solreren.base.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solreren.base.R
import com.solreren.base.databinding.FragmentAlertBinding
import com.solreren.base.util.logError

/**
 * Confirmation dialog whose icon and body text come from dialogType. Button clicks are reported to
 * alertListener with type, data and extraId, which are passed back unchanged. The values, and data
 * when it is a Parcelable or a String, are kept in the arguments, so a recreated dialog has them
 * again.
 */
class AlertFragment() : DialogFragment() {

    /**
     * data goes into the bundle only when it is a Parcelable or a String; otherwise that key holds
     * null. hasData records whether any data was passed, so onCreate can tell "no data" apart from
     * "data that could not be kept". Example: data = 5 stores null under data and true under
     * hasData.
     */
    constructor(
        type: Int,
        extraId: Int?,
        data: Any?,
        dialogType: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        alertListener: AlertListener,
        callingScreen: Int,
        category: String?
    ) : this() {
        this.data = data
        this.alertListener = alertListener
        arguments = bundleOf(
            "type" to type, "extraId" to extraId, "data" to (data as? Parcelable ?: data as? String),
            "hasData" to (data != null), "dialogType" to dialogType, "message" to message, "positiveText" to positiveText,
            "negativeText" to negativeText, "callingScreen" to callingScreen, "category" to category
        )
    }

    /**
     * getInt gives 0 when the key is absent, and requireArguments throws when the fragment has no
     * arguments.
     */
    val type get() = requireArguments().getInt("type")
    val extraId get() = requireArguments().get("extraId") as Int?
    var data: Any? = null
        private set
    private val dialogType get() = requireArguments().getString("dialogType")
    private val message get() = requireArguments().getString("message")
    private val positiveText get() = requireArguments().getString("positiveText")
    private val negativeText get() = requireArguments().getString("negativeText")
    /**
     * Plain field, not saved with the fragment: a dialog the system recreates takes its listener
     * from a host that implements it, or closes when there is none, or when its data was not kept.
     */
    var alertListener: AlertListener? = null
        private set
    private val callingScreen get() = requireArguments().getInt("callingScreen")
    private val category get() = requireArguments().getString("category")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A listener from the constructor is kept as is; otherwise the parent fragment is tried
        // first, then the activity.
        if (alertListener == null) {
            alertListener = parentFragment as? AlertListener ?: activity as? AlertListener
        }
        if (data == null) {
            data = requireArguments().get("data")
        }
        // Only a restored instance is dismissed. Example: a dialog first shown with data 5 and
        // later recreated has data null and hasData true, so it closes even when the activity
        // implements AlertListener. One first shown with data null has hasData false, so it stays
        // open if a listener was found.
        if ((alertListener == null || data == null && requireArguments().getBoolean("hasData")) && savedInstanceState != null) {
            dismiss()
        }
    }

    /**
     * Both methods receive type, data and extraId as onCreate left them, and they run after the
     * dialog is dismissed.
     */
    interface AlertListener {
        fun onDecline(type: Int, data: Any?, extraId: Int?)
        fun onConfirm(type: Int, data: Any?, extraId: Int?)
    }

    override fun onStart() {
        super.onStart()
        // This is applied on every start, so the wrap-content size and the background hold each
        // time the dialog becomes visible.
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setBackgroundDrawableResource(R.drawable.bg_alert_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentAlertBinding>(
            inflater,
            R.layout.fragment_alert,
            container,
            false
        )
        binding.eventHandler = EventHandler()
        binding.category = category
        // Keys must match exactly, including the comma in the diet plan key. A null or unknown
        // dialogType gets the default message and a hidden icon. Only the profile save key shows
        // the close button.
        dialogType?.let { 
            when (it) {
                "delete.dialog.diet,plan" -> {
                    binding.iconView.setBackgroundResource(R.drawable.ic_alert_delete)
                    binding.messageText.text = getString(R.string.alert_delete_diet_plan_message)
                }
                "delete.dialog" -> {
                    binding.iconView.setBackgroundResource(R.drawable.ic_alert_delete)
                    binding.messageText.text = getString(R.string.alert_delete_message)
                }
                "logout.dialog" -> {
                    binding.iconView.visibility = View.GONE
                    binding.messageText.text = getString(R.string.alert_logout_message)
                }
                "submit.sleep.dialog" -> {
                    binding.iconView.visibility = View.GONE
                    binding.messageText.text = getString(R.string.alert_submit_sleep_message)
                }
                "save.dialog" -> {
                    binding.iconView.setBackgroundResource(R.drawable.ic_alert_warning)
                    binding.messageText.text = getString(R.string.alert_save_message)
                }
                "warning.email.verify.dialog" -> {
                    binding.iconView.setBackgroundResource(R.drawable.ic_alert_email)
                    binding.messageText.text = getString(R.string.alert_email_verify_message)
                }
                "share.dialog" -> {
                    binding.iconView.setBackgroundResource(R.drawable.ic_alert_warning)
                    binding.messageText.text = getString(R.string.alert_share_message)
                }
                "warning.dialog" -> {
                    binding.iconView.setBackgroundResource(R.drawable.ic_alert_warning)
                    binding.messageText.text = getString(R.string.alert_warning_message)
                }
                "profile.save.dialog" -> {
                    binding.closeButton.visibility = View.VISIBLE
                    binding.iconView.setBackgroundResource(R.drawable.ic_alert_warning)
                    binding.messageText.text = getString(R.string.alert_profile_save_message)
                }
                else -> {
                    binding.iconView.visibility = View.GONE
                    binding.messageText.text = getString(R.string.alert_default_message)
                }
            }
        } ?: kotlin.run {
            binding.iconView.visibility = View.GONE
            binding.messageText.text = getString(R.string.alert_default_message)
        }
        // message fills titleText, while positiveText and negativeText go to the layout variables
        // title and message; the body text above comes from dialogType.
        binding.titleText.text = message
        binding.title = positiveText
        binding.message = negativeText
        // callingScreen is also used as a color resource id: 0 selects alert_default_color, and
        // any other value is resolved by getColor. The resolved color int is what goes into
        // iconResId.
        if (callingScreen == 0) {
            binding.iconResId = ContextCompat.getColor(requireContext(), R.color.alert_default_color)
        } else {
            binding.iconResId = ContextCompat.getColor(requireContext(), callingScreen)
        }
        // A null or empty category shows the primary and tertiary buttons, invalid_email shows
        // only tertiary, and any other non-empty value hides both.
        category?.let { category ->
            if (category.isNotEmpty()) {
                if (category == "invalid_email") {
                    binding.primaryButton.visibility = View.GONE
                    binding.tertiaryButton.visibility = View.VISIBLE
                } else {
                    binding.primaryButton.visibility = View.GONE
                    binding.tertiaryButton.visibility = View.GONE
                }
            } else {
                binding.primaryButton.visibility = View.VISIBLE
                binding.tertiaryButton.visibility = View.VISIBLE
            }
        } ?: kotlin.run {
            binding.primaryButton.visibility = View.VISIBLE
            binding.tertiaryButton.visibility = View.VISIBLE
        }
        return binding.root
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Each handler dismisses first and then reports. If there is no listener the choice is
     * dropped, and onClose never reports anything.
     */
    inner class EventHandler {
        fun onDecline() {
            dismissDialog()
            alertListener?.onDecline(type, data, extraId)
        }

        fun onConfirm() {
            dismissDialog()
            alertListener?.onConfirm(type, data, extraId)
        }

        fun onClose() {
            dismissDialog()
        }
    }


    companion object {
        fun show(
            fragmentManager: FragmentManager,
            type: Int,
            extraId: Int?,
            data: Any?,
            dialogType: String?,
            message: String?,
            positiveText: String?,
            negativeText: String?,
            alertListener: AlertListener,
            callingScreen: Int = 0,
            category: String? = null
        ) {
            val dialog = AlertFragment(type, extraId, data, dialogType, message, positiveText, negativeText, alertListener, callingScreen, category)
            // An exception from show is logged and swallowed, so the caller gets neither a dialog
            // nor an error.
            try {
                dialog.show(fragmentManager, "AlertFragment")
            } catch (e: Exception) {
                logError("showAlert", throwable = e)
            }
        }
    }
}
