package com.solreren.healthvault.abnormality.input.question

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.solreren.base.ui.FullBottomSheetDialogFragment
import com.solreren.base.util.log
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModelFactory
import com.solreren.healthvault.abnormality.input.question.adapter.QuestionListAdapter
import com.solreren.healthvault.abnormality.input.question.adapter.QuestionListListener
import com.solreren.healthvault.abnormality.input.question.listener.QuestionsPartOneCallBack
import com.solreren.healthvault.abnormality.input.question.model.QuestionListModel
import com.solreren.healthvault.databinding.FragmentAbnormalityQuestionBinding

/**
 * Bottom sheet for the follow-up questions of one parent entry. The callback hears parentId
 * whenever the sheet closes. parentId and the flags are kept in the arguments, so a recreated sheet
 * has them again.
 */
class QuestionBottomFragment() : FullBottomSheetDialogFragment(3, true) {

    constructor(
        callback: QuestionsPartOneCallBack?,
        parentId: String,
        isReadOnly: Boolean,
        completed: Boolean
    ) : this() {
        this.callback = callback
        arguments = bundleOf("parentId" to parentId, "isReadOnly" to isReadOnly, "completed" to completed)
    }

    /**
     * Plain field, not saved with the fragment: a sheet the system recreates takes it again from the
     * screen it was shown over, the current screen of the same fragment manager.
     */
    private var callback: QuestionsPartOneCallBack? = null
    private val parentId get() = requireArguments().getString("parentId")!!
    private val isReadOnly get() = requireArguments().getBoolean("isReadOnly")
    private val completed get() = requireArguments().getBoolean("completed")

    private lateinit var binding: FragmentAbnormalityQuestionBinding
    /**
     * Scoped to the activity, so answers and questions are shared with the activity and its other
     * fragments, not kept per sheet.
     */
    private val viewModel by activityViewModels<AbnormalityInputViewModel> { AbnormalityInputViewModelFactory() }
    private var adapter: QuestionListAdapter? = null

    /**
     * Called when the fragment is created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) {
            callback = parentFragmentManager.primaryNavigationFragment as? QuestionsPartOneCallBack
        }
        // Created in onCreate, so the same adapter is reattached if the view is recreated. Answers
        // arrive as text and are converted with toInt().
        adapter = QuestionListAdapter(
            QuestionListListener { symptoms, answer ->
                onQuestionSelected(symptoms, answer.toInt())
            }
        )
        log("onCreate")
    }

    /**
     * Called when the view is created
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_abnormality_question, container, false)
        log("onCreateView")
        binding.lifecycleOwner = this
        // The read-only flag is bound as "answered" for the layout.
        binding.setAnswered(isReadOnly)
        binding.recyclerView.adapter = adapter
        binding.setViewModel(viewModel)
        binding.setEventHandler(EventHandler())
        initObservers()
        return binding.root
    }

    /**
     * Called when the dialog is dismissed
     * @param dialog dialog
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        log("onDismiss")
        // Runs on every dismissal, whether from save, back or outside touch, so the callback
        // cannot tell a saved answer from a cancelled one.
        callback?.onAnswerSelected(parentId)
    }

    /**
     * Initialize the observers
     */
    private fun initObservers() {
        log("initObservers")
        // Tied to the view lifecycle, so observers stop when the view is destroyed.
        viewModel.questions.observe(viewLifecycleOwner) { symptoms ->
            log("questionListLiveData")
            // A null or empty list marks the input as not new and leaves the adapter's previous
            // items in place.
            if (!symptoms.isNullOrEmpty()) {
                adapter?.submitList(symptoms)
                viewModel.isNew.value = true
                // Re-measured after new questions arrive so the sheet height fits them.
                resetPeekHeight()
            } else {
                viewModel.isNew.value = false
            }
        }
        // The severity value itself is ignored. Any change only re-checks whether the input can be
        // submitted.
        viewModel.severity.observe(viewLifecycleOwner) { severity ->
            log("severeQuestionLiveData")
            viewModel.updateSubmittable()
        }

    }

    private fun onQuestionSelected(symptoms: QuestionListModel, answer: Int) {
        log("onQuestionSelected")
        viewModel.updateQuestionAnswer(symptoms, answer)
    }

    /**
     * Finish the fragment
     */
    fun onDeviceBackPressed() {
        // Both the toolbar back button and save finish through here.
        log("onDeviceBackButtonPressed")
        dismiss()
    }

    /**
     * Handle the events of the fragment
     */
    inner class EventHandler {
        /**
         * Called when the back button is clicked
         */
        fun onBackClicked() {
            log("backPressed")
            onDeviceBackPressed()
        }

        /**
         * Called when the save button is clicked
         */
        fun onSaveClicked() {
            log("onSaveClicked")
            // Commits before closing, so onDismiss reports parentId only after the input has been
            // committed.
            viewModel.commitInput(completed)
            onDeviceBackPressed()
        }
    }

    companion object {
        fun show(
            context: Fragment,
            callback: QuestionsPartOneCallBack?,
            parentId: String,
            isReadOnly: Boolean,
            completed: Boolean
        ) {
            // Shown with the fixed tag "QuestionBottomFragment".
            QuestionBottomFragment(
                callback = callback,
                parentId = parentId,
                isReadOnly = isReadOnly,
                completed = completed
            ).show(
                context.parentFragmentManager,
                "QuestionBottomFragment"
            )
        }
    }
}
