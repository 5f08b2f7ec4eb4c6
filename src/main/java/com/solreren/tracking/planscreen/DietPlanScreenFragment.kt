/*
 * Shows one question type's plan in a full-screen bottom sheet, with the meal list, colours,
 * summary text and empty icon all chosen by that type. onCreate builds the list adapter, and
 * onCreateView then wires the binding to the view model, adapter and event handler. The planResult
 * observer turns each DataResult into a state code plus a repast list. The repasts observer feeds
 * that list to the adapter. On dismissal, a view model flag decides whether to navigate to the
 * plan options or to close normally.
 */
package com.solreren.tracking.planscreen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.solreren.base.model.provider.Diet
import com.solreren.base.model.provider.DietPlan
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.FullBottomSheetDialogFragment
import com.solreren.base.util.navigateToLabTest
import com.solreren.base.util.navigateToPDailyIntakePlanOptions
import com.solreren.healthvault.R as HealthVaultR
import com.solreren.repository.core.model.DataResult
import com.solreren.tracking.DailyIntakeHelper
import com.solreren.tracking.R
import com.solreren.tracking.databinding.FragmentDietPlanScreenBinding
import com.solreren.tracking.planscreen.adpater.PlanScreenAdapter

class DietPlanScreenFragment : FullBottomSheetDialogFragment() {
    /**
     * The factory receives the question type from the typed arguments and a flag read from the
     * same bundle, so requireArguments must have a "questionType" string or fromBundle throws.
     */
    private val viewModel by viewModels<DietPlanScreenViewModel> {
        val arg = DietPlanScreenFragmentArgs.fromBundle(requireArguments())
        DietPlanScreenViewModelFactory(
            arg.questionType, WeCareNavigation.isBackToHome(requireArguments())
        )
    }
    lateinit var binding: FragmentDietPlanScreenBinding
    /**
     * This is assigned in onCreate, which runs before onCreateView attaches it to planList.
     */
    private var adapter: PlanScreenAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = DietPlanScreenFragmentArgs.fromBundle(requireArguments())
        // This resource id is derived again from the view model's questionType in onCreateView for
        // text and tint.
        var color: Int = DailyIntakeHelper.getColorResId(arg.questionType)
        adapter = PlanScreenAdapter(color)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_diet_plan_screen, container, false
        )
        binding.lifecycleOwner = this
        observeDietPlan()
        binding.viewModel = viewModel
        binding.planList.adapter = adapter
        binding.eventHandler = EventHandler()
        var color = DailyIntakeHelper.getColorResId(viewModel.questionType)
        binding.textColor = color
        // textColor receives the raw resource id, while tintColor receives the resolved colour int
        // for that id.
        binding.tintColor = ContextCompat.getColor(requireContext(), color)
        // The summary becomes null when getModelForType finds no model for the type.
        viewModel.summary.set(
            DailyIntakeHelper.getModelForType(
                viewModel.questionType
            )?.planText
        )
        binding.emptyIcon.setBackgroundResource(DailyIntakeHelper.getDrawableResId(viewModel.questionType))
        observeRepastList()
        return binding.root
    }

    private fun observeDietPlan() {
        viewModel.planResult.observe(viewLifecycleOwner) { dataResult ->
            handleDietPlanResult(this, dataResult)
        }
    }

    /**
     * For example, a success whose repasts have sequences 3, 1, 2 posts them as 1, 2, 3 with state
     * 7. A success with null data or an empty list posts null and state 5. An IO-exception failure
     * posts 3 with no toast, other failures post 4 with a toast, and loading posts 2.
     */
    private fun handleDietPlanResult(fragment: DietPlanScreenFragment, dataResult: DataResult<*>) {
        when (dataResult.status) {
            // success
            DataResult.SUCCESS -> {
                // The nullable cast lets a success with no data fall into the empty branch.
                val data = dataResult.data as DietPlan?
                if (!data?.repast.isNullOrEmpty()) {
                    // postValue delivers on the main thread later, so the repasts and state
                    // updates reach observers asynchronously.
                    viewModel.repasts.postValue(data?.repast?.sortedBy { it.sequence })
                    viewModel.state.postValue(7)
                } else {
                    viewModel.repasts.postValue(null)
                    viewModel.state.postValue(5)
                }
            }

            // failure
            DataResult.FAILURE -> {
                if (dataResult.httpStatus == DataResult.ERROR_IO_EXCEPTION) viewModel.state.postValue(3)
                else if (dataResult?.errorMessage?.message.isNullOrEmpty()) {
                    viewModel.state.postValue(4)
                    showToastRes(HealthVaultR.string.default_error_message)
                } else {
                    viewModel.state.postValue(4)
                    // The message was checked non-empty by the branch above.
                    showToast(dataResult?.errorMessage?.message!!)
                }
            }

            // loading
            DataResult.LOADING -> viewModel.state.postValue(2)
        }
    }

    private fun observeRepastList() {
        viewModel.repasts.observe(viewLifecycleOwner) {
            submitRepastList(this, it)
        }
    }

    private fun submitRepastList(
        fragment: DietPlanScreenFragment, list: List<Diet>?
    ) {
        adapter?.submitList(list)
    }

    /**
     * The layout calls these methods through binding.eventHandler.
     */
    inner class EventHandler {
        fun onBack() {
            this@DietPlanScreenFragment.dismiss()
        }

        fun onRequestDoctor() {
            navigateToLabTest("Request.From.Only.One.Doc.DIET")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // When the flag is set, super.onDismiss is not called and plan options navigation runs
        // instead.
        if (viewModel.dismissOnClose) {
            navigateToPDailyIntakePlanOptions()
        } else super.onDismiss(dialog)
    }
}
