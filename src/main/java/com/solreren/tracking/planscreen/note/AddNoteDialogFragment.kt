/*
 * Shows a rounded dialog where the user edits a note and saves it through AddNoteViewModel. A save
 * click hides the keyboard and starts the save, and the saveResult observer sets loading, shows an
 * error toast or, on success, sets saved and dismisses. onDismiss then reports the trimmed note or
 * a cancel to the listener, so any way of closing the dialog ends in one listener call when a
 * listener is set. The listener comes from the constructor, or else from a host that implements
 * AddNoteListener.
 */
package com.solreren.tracking.planscreen.note

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.solreren.base.ui.RoundedDialogFragment
import com.solreren.repository.core.model.DataResult
import com.solreren.tracking.R
import com.solreren.tracking.databinding.FragmentAddNoteDialogBinding
import com.solreren.tracking.planscreen.callback.AddNoteListener
import com.solreren.healthvault.R as HealthVaultR

/** The initial note and the colour are kept in the arguments, so a recreated dialog has them again. */
class AddNoteDialogFragment() : RoundedDialogFragment() {
    /**
     * The system recreates fragments through the no-argument constructor, so only a dialog built
     * here gets its listener set directly.
     */
    constructor(listener: AddNoteListener, initialNote: String?, @ColorRes colorRes: Int) : this() {
        this.listener = listener
        arguments = bundleOf("initialNote" to initialNote, "colorRes" to colorRes)
    }

    /**
     * Plain field, not saved with the fragment: a dialog the system recreates takes its listener
     * from a host that implements it, or closes when there is none.
     */
    private var listener: AddNoteListener? = null
    private val colorRes get() = requireArguments().getInt("colorRes")
    /**
     * The factory runs only when no AddNoteViewModel is stored for this fragment yet, so the
     * arguments set the note once and later edits survive recreation.
     */
    private val viewModel by viewModels<AddNoteViewModel> { createFactory(requireArguments().getString("initialNote")) }
    lateinit var binding: FragmentAddNoteDialogBinding

    /**
     * Set only by a SUCCESS result, and onDismiss reads it to choose onNoteAdded over onCancelled.
     */
    private var saved = false

    companion object {
        private fun AddNoteDialogFragment.createFactory(initialNote: String?): ViewModelProvider.Factory =
            AddNoteViewModelFactory(initialNote)

        private fun AddNoteDialogFragment.observeViewModel() {
            // Recomputes changed on every text edit, including the first value that the view model
            // posts asynchronously.
            viewModel.noteText.observe(viewLifecycleOwner) { viewModel.updateChanged() }

            viewModel.saveResult.observe(viewLifecycleOwner) {
                when (it.status) {
                    // saved
                    DataResult.SUCCESS -> {
                        viewModel.loading.postValue(false)
                        saved = true
                        this.dismiss()
                    }
                    // failed
                    DataResult.FAILURE -> {
                        viewModel.loading.postValue(false)
                        // An IO error gets the rejected-request message even when a server message
                        // is present. Otherwise a null or empty message falls back to the generic
                        // text.
                        if (it.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                            showToast(HealthVaultR.string.error_request_rejected)
                        } else if(it.errorMessage?.message.isNullOrEmpty()) {
                            showToast(HealthVaultR.string.error_generic)
                        } else {
                            showToastMessage(it.errorMessage?.message!!)
                    }

                        // Replaces the stored failure with a new DataResult so the same error
                        // toast is not shown again when the view observes saveResult anew.
                        viewModel.saveResult.postValue(DataResult<Any>())
                    }
                    // in progress
                    DataResult.LOADING -> viewModel.loading.postValue(true)
                    else -> viewModel.loading.postValue(false)
                }
            }
        }
    }

    inner class EventHandler {
        fun onCancelClick() {
            hideKeyboard()
            dismiss()
        }

        fun onSaveClick() {
            saveNote()
        }
    }

    private fun saveNote() {
        hideKeyboard()
        viewModel.save()
    }

    fun hideKeyboard() {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.noteInput.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment is checked before the activity, and a listener passed to the
        // constructor is kept as is.
        if (listener == null) {
            listener = parentFragment as? AddNoteListener ?: activity as? AddNoteListener
        }
        // Only a recreated dialog with no listener closes itself. Its onDismiss then has no
        // listener to call.
        if (listener == null && savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_note_dialog, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.eventHandler = EventHandler()
        binding.tintColor = ContextCompat.getColor(requireContext(), colorRes)

        // The observers are bound to viewLifecycleOwner, so they are removed with the view and
        // added again by each onCreateView.
        observeViewModel()

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (saved) {
            // The note is trimmed again here, and a null note reaches onNoteAdded as null.
            listener?.onNoteAdded(viewModel.noteText.value?.trim())
        } else {
            listener?.onCancelled()
        }
    }
}
