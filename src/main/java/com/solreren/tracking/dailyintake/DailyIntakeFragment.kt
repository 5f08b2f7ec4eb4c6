/*
 * Runs a daily-intake screen for one question type: it hosts a child fragment chosen by the
 * question, shows a month calendar whose visible date ranges are pushed to that child, and marks
 * the days the child reports back as loaded. A selected date travels through viewModel.date. The
 * calendar listener posts it, and the observer forwards it to the child, refreshes the previous
 * and next buttons and the year, month and day fields, and warns when the date is older than three
 * months. Save results arrive through resultLiveData and are spread into the view model's event
 * LiveData. Completion messages from the child open a ZenDialog whose dismissal sets timerDone,
 * which marks the session dirty and leaves the screen. Property callbacks and delayed runnables
 * are kept in fields so that onDestroyView can detach them; the view model outlives the view.
 */
package com.solreren.tracking.dailyintake

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.solreren.base.bottomsheet.zendialog.ZenDialogFragment
import com.solreren.base.bottomsheet.zendialog.ZenDialogModel
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.DateUtil
import com.solreren.base.util.KeyboardVisibilityUtil
import com.solreren.base.util.calendarToDateString
import com.solreren.base.util.dateToDateString
import com.solreren.base.util.isNotAfter
import com.solreren.base.util.isOnOrAfter
import com.solreren.base.util.logError
import com.solreren.base.util.logInfo
import com.solreren.base.util.navigateToLabTest
import com.solreren.base.util.navigateToPDailyIntakePlanOptions
import com.solreren.base.util.parseDateOnlyLocal
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.returnResult
import com.solreren.base.util.toCalendarLocal
import com.solreren.healthvault.journal.JournalHomeFragment
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.NoteMedicationPlan
import com.solreren.repository.patient.model.UserActivity
import com.solreren.repository.patient.model.UserFluid
import com.solreren.tracking.DailyIntakeHelper
import com.solreren.tracking.R
import com.solreren.tracking.analytics.DailyIntakeAnalytics
import com.solreren.tracking.databinding.FragmentDailyIntakeBinding
import com.solreren.tracking.exercise.ExerciseFragment
import com.solreren.tracking.fluidintake.FluidIntakeFragment
import com.solreren.tracking.planscreen.callback.AddNoteListener
import com.solreren.tracking.planscreen.note.AddNoteDialogFragment
import com.solreren.tracking.yesornoquestion.PolarQuestionDataModel
import com.solreren.tracking.yesornoquestion.PolarQuestionFragment
import java.util.Calendar
import java.util.Date

/**
 * The overrides at the end of the class serve these listener interfaces: the child fragments
 * report loaded dates, completion state, tab index and messages through them, and
 * AlertFragment.AlertListener receives the answer to the old-date warning.
 */
class DailyIntakeFragment : BaseFragment(), OnPolarDateListListener, OnFluidIntakeDateListListener,
    OnExerciseDateListListener, AlertFragment.AlertListener {
    /**
     * The factory reads the fragment arguments, so this lazy delegate needs arguments to be
     * present by its first access, which happens in onCreateView.
     */
    private val viewModel: DailyIntakeViewModel by viewModels { createViewModelFactory() }
    /**
     * Both runnables are kept so that onDestroyView can remove them from the handler; otherwise a
     * queued retry or collapse would still run after the view is gone.
     */
    private var pendingRangeRunnable: Runnable? = null
    private var pendingDateRunnable: Runnable? = null
    /**
     * Observable callbacks, unlike LiveData observers, are not tied to a lifecycle, and the view
     * model outlives the view. They are held here so that onDestroyView can unregister them before
     * they touch a stale binding.
     */
    private var detailVisibleCallback: Observable.OnPropertyChangedCallback? = null
    private var expandedCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * This holds the last range handed to loadRange, and pull-to-refresh reuses it. It stays null
     * until loadRange first runs with two non-null dates.
     */
    private var rangeStartDate: Date? = null
    private var rangeEndDate: Date? = null
    /**
     * The handler is bound to the looper of the thread that constructs the fragment; the !! throws
     * if that thread has no looper.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)
    lateinit var binding: FragmentDailyIntakeBinding
    /**
     * Both colour resource ids come from DailyIntakeHelper in onCreateView and stay 0 before then,
     * so the tinting and decorator code that reads them depends on onCreateView having run.
     */
    private var accentColorRes: Int = 0
    private var selectionColorRes: Int = 0
    private var analytics: DailyIntakeAnalytics = DailyIntakeAnalytics()
    /**
     * This is parsed from AccountSession.dob in onCreateView. It is the lower bound for the
     * previous button and for the calendar minimum, and it is null when dob is missing or does not
     * parse.
     */
    private var accountStartDate: Date? = null

    /**
     * Reacts to any value timerDone emits, whatever it is, by flagging daily intake as dirty and
     * leaving the screen through openJournal(true). showZenDialog's dismissal is one source of
     * that value.
     */
    private fun observeAcknowledgement() {
        viewModel.timerDone.observe(viewLifecycleOwner) {
            AppSession.setDailyIntakeDirty(true)
            openJournal(true)
        }
    }

    private fun observeViewModel() {
        // Pull-to-refresh is enabled only while the tab index posted by onDaySelected is 3 or 4; a
        // null index disables it.
        viewModel.tabIndex.observe(viewLifecycleOwner) { index ->
            binding.swipeRefresh.isEnabled = index == 3 || index == 4
        }
        // This reports analytics only while the panel is expanded: it logs a monthly view when
        // detailVisible turns true and a weekly view when it turns false.
        viewModel.detailVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Comparing with true treats a null expanded value the same as collapsed.
                if (!(viewModel.expanded.get() == true)) return
                if (viewModel.detailVisible.get() == true) {
                    analytics.trackMonthlyView(viewModel.question)
                } else {
                    analytics.trackWeeklyView(viewModel.question)
                }
            }
        }.also { detailVisibleCallback = it })
        // On expanding, this logs the expansion, and it also logs a weekly view unless the detail
        // is already visible, because the detailVisible callback only fires on a change. In either
        // direction it swaps the end drawable of proteinText and tints it with the accent colour.
        viewModel.expanded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val up: Drawable
                if (viewModel.expanded.get() == true) {
                    analytics.trackExpand(viewModel.question)
                    if (viewModel.detailVisible.get() != true) {
                        analytics.trackWeeklyView(viewModel.question)
                    }
                    // context!! throws if the callback fires while the fragment is detached;
                    // onDestroyView unregisters it to keep that from happening.
                    up = ContextCompat.getDrawable(context!!, R.drawable.e)!!
                } else {
                    analytics.trackCollapse(viewModel.question)
                    up = ContextCompat.getDrawable(context!!, R.drawable.d)!!
                }
                val arrowDrawable = DrawableCompat.wrap(up)
                // SRC_IN keeps the drawable's shape and alpha and replaces its colour with the
                // accent colour. DrawableCompat.wrap lets the tint apply on older platform
                // versions.
                arrowDrawable.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            binding.proteinText.context,
                            accentColorRes
                        ), PorterDuff.Mode.SRC_IN
                    )
                )

                binding.proteinText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
            }
        }.also { expandedCallback = it })

        // Runs on each new date string, whether it comes from the calendar listener, the day-step
        // handlers or resetToToday in the view model.
        viewModel.date.observe(viewLifecycleOwner) { dateString ->
            val threeMonthsAgo = DateUtil.threeMonthsAgo()
            val parsedDate = dateString?.parseIsoDate()
            // The warning shows only when both dates parse and the selected date is strictly
            // before the three-month mark. The date string travels as the dialog tag.
            if (threeMonthsAgo != null && parsedDate?.let { threeMonthsAgo.after(it) } == true) {
                showWarningDialog(dateString!!)
            }

            // The observer requires a non-null date: the !! throws on null. The child receives the
            // raw string, even when it does not parse.
            forwardValueToChild(dateString!!)

            // An unparseable date leaves this calendar at the current moment, so the buttons below
            // are judged as if today were selected.
            val calendar = Calendar.getInstance()
            if (parsedDate != null) {
                calendar.time = parsedDate
            }
            // The next button is measured against the current moment, and the previous button
            // against the account start date.
            updateNextButton(calendar.time, Calendar.getInstance().time)
            updatePreviousButton(calendar.time, accountStartDate)
            // Each field becomes null when the date fails to parse, which clears the bound year,
            // month and day.
            val year = parsedDate?.let { with(DateUtil) { it.getYearNumber() } }
            val month = parsedDate?.let { with(DateUtil) { it.getMonthNumber() } }
            val day = parsedDate?.let { with(DateUtil) { it.getDayOfMonth() } }
            viewModel.year.set(year)
            viewModel.month.set(month)
            viewModel.day.set(day)
        }
    }

    /**
     * Maps each save result onto the view model's event LiveData. dismissEvent carries the current
     * note text: onAddNote opens the note dialog with its value, and onNoteAdded writes back into
     * it.
     */
    private fun observeResults() {

        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                DataResult.SUCCESS -> {
                    viewModel.saveEvent.postValue(null)
                    viewModel.errorValue.postValue(7)
                    // The cast throws ClassCastException if the data has another non-null type.
                    // Null data yields a null note.
                    viewModel.dismissEvent.postValue((it.data as NoteMedicationPlan?)?.note)
                    viewModel.toastEvent.postValue((it.data as NoteMedicationPlan?)?.note)
                }

                DataResult.FAILURE -> {
                    handleLoadError(it)
                }

                // While loading, any earlier save message is cleared and a fixed code is posted to
                // errorValue.
                DataResult.LOADING -> {
                    viewModel.saveEvent.postValue(null)
                    viewModel.errorValue.postValue(2)
                }
            }
        }
    }

    /**
     * The checks run in order: an IO error first, then a forbidden status, then a missing message,
     * which gets a stock toast, and finally the server's own message. saveEvent is cleared before
     * the checks start.
     */
    private fun handleLoadError(result: DataResult<*>) {
        viewModel.saveEvent.postValue(null)
        when {
            result.httpStatus == DataResult.ERROR_IO_EXCEPTION -> {
                viewModel.errorValue.postValue(3)
            }

            result.httpStatus == HttpStatusCode.FORBIDDEN.code -> {
                if (!AccountSession.isPatient) {
                    // Both posts to saveEvent happen before the main thread runs, and LiveData's
                    // postValue delivers only the latest one, so observers see this string and not
                    // the earlier null.
                    viewModel.saveEvent.postValue(getString(com.solreren.healthvault.R.string.E8))
                }
                viewModel.errorValue.postValue(8)
            }

            result.errorMessage?.message.isNullOrEmpty() -> {
                viewModel.errorValue.postValue(4)
                showToast(com.solreren.healthvault.R.string.R7)
            }

            else -> {
                viewModel.errorValue.postValue(4)
                // This branch is reached only when the message is neither null nor empty, so the
                // !! cannot fail here.
                showToast(result.errorMessage?.message!!)
            }
        }
    }

    /**
     * Chooses the image, title and description from the question and the completion flag. Only a
     * completed EXERCISE passes title and activityName on, and they fill the model's activityValue
     * and unitValue slots. A question outside the four cases shows no dialog.
     */
    private fun showActionDialog(isDailyCompleted: Boolean, title: String?, activityName: String?) {
        with(viewModel) {
            when (question) {
                "MEDICATION" -> {
                    if (isDailyCompleted) {
                        showZenDialog(com.solreren.base.R.drawable.w0, getString(R.string.Z), getString(R.string.V), "MEDICATION")
                    } else {
                        showZenDialog(com.solreren.base.R.drawable.x0, getString(R.string.x), getString(R.string.K), "MEDICATION")
                    }
                }

                "DIET" -> {
                    if (isDailyCompleted) {
                        showZenDialog(com.solreren.base.R.drawable.w0, getString(R.string.Z), getString(R.string.T), "DIET")
                    } else {
                        showZenDialog(com.solreren.base.R.drawable.x0, getString(R.string.S), getString(R.string.J), "DIET")
                    }
                }

                "FLUID" -> {
                    if (isDailyCompleted) {
                        showZenDialog(com.solreren.base.R.drawable.w0, getString(R.string.X), getString(R.string.h), "FLUID")
                    } else {
                        showZenDialog(com.solreren.base.R.drawable.x0, getString(R.string.N), getString(R.string.g), "FLUID")
                    }
                }

                "EXERCISE" -> {
                    if (isDailyCompleted) {
                        showZenDialog(R.drawable.m, getString(R.string.W), getString(R.string.U), "EXERCISE", title, activityName)
                    } else {
                        showZenDialog(R.drawable.r,getString(R.string.Y), getString(R.string.k), "EXERCISE")
                    }
                }
            }
        }
    }

    /**
     * The alert uses request code 200 and the date string as its tag. onConfirm resets the date to
     * today, and onDecline leaves it as it is. It runs under childFragmentManager, so it is tied
     * to this fragment.
     */
    private fun showWarningDialog(dateString: String) {
        AlertFragment.show(
            childFragmentManager,
            200,
            0,
            dateString,
            "warning.dialog",
            getString(com.solreren.healthvault.R.string.F),
            getString(com.solreren.healthvault.R.string.S0),
            getString(com.solreren.healthvault.R.string.w0),
            this
        )
    }

    /**
     * Only logs analytics and does not block leaving; both callers go on to openJournal. A discard
     * is logged when the child reports unsaved state through its own check. FluidIntakeFragment
     * also receives onBackPressed, and any other child type is ignored.
     */
    private fun checkPendingChanges() {
        val host = childFragmentManager.findFragmentById(R.id.z)
        when (host) {
            is PolarQuestionFragment -> {
                if (!host.isChecked()) {
                    analytics.trackBackWithDiscard(viewModel.question)
                }
            }

            is FluidIntakeFragment -> {
                if (!host.isIntakeUnset()) {
                    analytics.trackBackWithDiscard(viewModel.question)
                }
                host.onBackPressed()
            }

            is ExerciseFragment -> {
                if (!host.isLoading()) {
                    analytics.trackBackWithDiscard(viewModel.question)
                }
            }
        }
    }

    /**
     * The view model's exit timer starts before the dialog opens. The accent colour fills both
     * colour slots of the model.
     */
    private fun showZenDialog(
        image: Int, title: String, description: String, type: String, activityValue: String? = null, unitValue: String? = null
    ) {
        viewModel.startTimerExit()
        ZenDialogFragment(
            ZenDialogModel(
                image,
                title,
                description,
                accentColorRes,
                accentColorRes,
                type,
                activityValue,
                unitValue
            ),
            object : ZenDialogFragment.ZenDialogEventCallBack {
                override fun onDismissed() {
                    // The check skips the post when timerDone already holds true; a repeated post
                    // of the same value would emit again and make observeAcknowledgement leave the
                    // screen a second time.
                    if (viewModel.timerDone.value != true) viewModel.timerDone.postValue(true)
                }
            }).show(childFragmentManager, "ActionBottomDialog")
    }

    private fun setupKeyboardListener() {
        KeyboardVisibilityUtil.register(requireActivity(), object : KeyboardVisibilityUtil.SoftKeyboardToggleListener {
                override fun onVisibilityChanged(isShown: Boolean) {
                    // showProgress follows the keyboard's visibility and flips each time the
                    // keyboard is shown or hidden.
                    binding.showProgress = isShown
                }
            }, binding.root)
    }

    /**
     * requireArguments throws when the fragment has no arguments. A missing question id or date
     * becomes an empty string through the companion getters.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val questionId = getQuestionIdArg(requireArguments())
        val backToHome = WeCareNavigation.isBackToHome(requireArguments())
        val date = getDateArg(requireArguments())
        return DailyIntakeViewModelFactory(questionId, backToHome, date)
    }

    /**
     * Each child type takes the date through its own method. When no child is attached yet, the
     * date is dropped without a retry, unlike loadRange.
     */
    private fun forwardValueToChild(date: String) {
        when (val host = childFragmentManager.findFragmentById(R.id.z)) {
            is PolarQuestionFragment -> {
                host.onDateSelected(date)
            }

            is FluidIntakeFragment -> {
                host.onDateChanged(date)
            }

            is ExerciseFragment -> {
                host.setSelectedDate(date)
            }
        }
    }

    /**
     * Passes the date range to the child fragment in R.id.z. If no child fragment is
     * attached yet, the call is retried after a delay.
     */
    private fun loadRange(startDate: Date?, endDate: Date?) {
        // Null bounds end the call, so a refresh before any range has loaded does nothing.
        if (startDate == null || endDate == null) return
        try {
            // The range is stored before the dispatch, so pull-to-refresh reuses it even while the
            // call is still waiting for a child.
            rangeStartDate = startDate
            rangeEndDate = endDate

            // FragmentTransaction.commit only schedules the replace done by openQuestionFragment,
            // so right after onCreateView this lookup can still return null.
            when (val host = childFragmentManager.findFragmentById(R.id.z)) {
                is PolarQuestionFragment -> {
                    host.updateDateRange(startDate, endDate)
                }

                is FluidIntakeFragment -> {
                    host.setDateRange(startDate, endDate)
                }

                is ExerciseFragment -> {
                    host.setDateRange(startDate, endDate)
                }

                else -> {
                    // With no child attached, the same range is retried every 1000 ms until one
                    // appears. Only the latest runnable is kept, for onDestroyView to cancel.
                    val runnable = Runnable {
                        loadRange(startDate, endDate)
                    }
                    pendingRangeRunnable = runnable
                    handler.postDelayed(runnable, 1000)
                }
            }
        } catch (ex: IllegalStateException) {
            logError(this, ex.toString())
        }
    }

    /**
     * Either date being null leaves the button enabled. A current date on or before the account
     * start dims the button to 0.5 alpha and disables it.
     */
    private fun updatePreviousButton(currentDate: Date?, accountStartDate: Date?) {
        if (currentDate != null && accountStartDate != null && currentDate.isNotAfter(accountStartDate)) {
            viewModel.previousAlpha.set(0.5f)
            viewModel.isPreviousEnabled.set(false)
            return
        }
        viewModel.previousAlpha.set(1f)
        viewModel.isPreviousEnabled.set(true)
    }

    /**
     * endDate is the current moment in the only caller shown, so stepping past today is blocked.
     */
    private fun updateNextButton(currentDate: Date, endDate: Date) {
        if (currentDate.isOnOrAfter(endDate)) {
            viewModel.nextAlpha.set(0.5f)
            viewModel.isNextEnabled.set(false)
        } else {
            viewModel.nextAlpha.set(1f)
            viewModel.isNextEnabled.set(true)
        }
    }

    /**
     * FLUID gets FluidIntakeFragment, EXERCISE gets ExerciseFragment, and every other question,
     * MEDICATION and DIET included, gets PolarQuestionFragment. Each child receives the question
     * type and the isFromWidget flag from this fragment's navigation args.
     */
    private fun openQuestionFragment() {
        when {
            viewModel.question == "FLUID" -> {
                val fragmentFluidIntake = FluidIntakeFragment()
                val bundle = Bundle()
                bundle.putString("QuestionType", viewModel.question)
                bundle.putBoolean(
                    "isFromWidget", DailyIntakeFragmentArgs.fromBundle(requireArguments()).isFromWidget
                )
                fragmentFluidIntake.arguments = bundle

                // replace swaps out any earlier child under R.id.z. addToBackStack records the
                // swap on the child manager's back stack.
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.z, fragmentFluidIntake)
                transaction.addToBackStack(null)
                transaction.commit()
            }

            viewModel.question == "EXERCISE" -> {
                val fragmentFluidIntake = ExerciseFragment()
                val bundle = Bundle()
                bundle.putString("QuestionType", viewModel.question)
                bundle.putBoolean(
                    "isFromWidget", DailyIntakeFragmentArgs.fromBundle(requireArguments()).isFromWidget
                )
                fragmentFluidIntake.arguments = bundle

                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.z, fragmentFluidIntake)
                transaction.addToBackStack(null)
                transaction.commit()
            }

            else -> {
                val fragmentPolarIntake = PolarQuestionFragment()
                val bundle = Bundle()
                bundle.putString("QuestionType", viewModel.question)
                bundle.putBoolean(
                    "isFromWidget", DailyIntakeFragmentArgs.fromBundle(requireArguments()).isFromWidget
                )
                fragmentPolarIntake.arguments = bundle

                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.z, fragmentPolarIntake)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }

    /**
     * Each openXInput method logs the chosen plan under its question key before navigating;
     * onAddItem picks one of them from the question.
     */
    fun openDietInput() {
        analytics.trackPlanSelected("DIET")
        val dailyIntakeDirections = DailyIntakeFragmentDirections.toDietPlanScreen(getQuestionIdArg(requireArguments()))
        findNavController().navigate(dailyIntakeDirections)
    }

    fun openExerciseInput() {
        analytics.trackPlanSelected("EXERCISE")
        val exerciseDirections = DailyIntakeFragmentDirections.toHomeScreen()
        findNavController().navigate(exerciseDirections)
    }

    fun openFluidInput() {
        analytics.trackPlanSelected("FLUID")
        val fluidDirections = DailyIntakeFragmentDirections.toSettingsScreen()
        findNavController().navigate(fluidDirections)
    }

    fun openMedicationInput() {
        analytics.trackPlanSelected("MEDICATION")
        navigateToLabTest("Request.From.Only.One.Doc.Medication")
    }

    /**
     * Clears the stored result first. An editable screen moves on to the plan options, with
     * hasNoon carrying fromJournal. Otherwise the current date, the question and the updated flag
     * return to the journal under the key "JournalHomeFragment.bundle". fromJournal is true only
     * when observeAcknowledgement calls this.
     */
    fun openJournal(fromJournal: Boolean? = false) {
        viewModel.clearResult()
        if (viewModel.isEditable) {
            navigateToPDailyIntakePlanOptions(hasNoon = fromJournal)
        } else {
            val bundle = JournalHomeFragment.newArgs(viewModel.date.value, close = false, updated = fromJournal, question = viewModel.question)
            returnResult("JournalHomeFragment.bundle", bundle)
        }
    }

    /**
     * Bound into the layout as eventHandler, so the layout calls these methods. As an inner class
     * it reads the fragment's view model and analytics directly.
     */
    inner class EventHandler {
        fun onAddNote() {
            analytics.trackNotesOpened()
            // toastEvent receives the current note before the dialog opens. The dialog starts from
            // that note and writes an accepted edit back into dismissEvent.
            viewModel.toastEvent.postValue(viewModel.dismissEvent.value)
            val noteListener = object : AddNoteListener {
                override fun onNoteAdded(note: String?) {
                    viewModel.dismissEvent.postValue(note)
                    logInfo(this, "onNoteAdded")
                    analytics.trackNotesUpdated()
                }

                override fun onCancelled() {
                    logInfo(this, "onCancelled")
                    analytics.trackNotesDiscarded()
                }
            }
            // frequency.get()!! throws if the view model has no frequency set.
            AddNoteDialogFragment(noteListener, viewModel.dismissEvent.value, viewModel.frequency.get()!!)
                .show(childFragmentManager, "tag.add.note")
        }

        fun onNavigateBack() {
            // This runs the same sequence as the system back callback registered in onCreateView.
            checkPendingChanges()
            openJournal()
        }

        fun onClear() {
            // Toggling expanded fires expandedCallback, which logs the change and swaps the arrow
            // drawable.
            viewModel.toggleExpanded()
        }

        fun onSubmit() {
            // Analytics are logged before the view model steps forward a day.
            analytics.trackNextDay(viewModel.question)
            viewModel.nextDay()
        }

        fun onAddItem() {
            when (viewModel.question) {
                "MEDICATION" -> {
                    openMedicationInput()
                }

                "DIET" -> {
                    openDietInput()
                }

                "FLUID" -> {
                    openFluidInput()
                }

                "EXERCISE" -> {
                    openExerciseInput()
                }
            }
        }

        fun onFinish() {
            // Analytics are logged before the view model steps back a day.
            analytics.trackPrevDay(viewModel.question)
            viewModel.previousDay()
        }
    }

    /**
     * The order matters here. The property callbacks register before the binding gets its view
     * model, the colour ids are read before any tinting, accountStartDate is set before the
     * previous button and the calendar bounds use it, and the child transaction is scheduled
     * before the first loadRange.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_daily_intake, container, false)
        observeViewModel()
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.eventHandler = EventHandler()
        setupKeyboardListener()
        // The spinner is cleared at once, and the last stored range is sent again to the child.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            loadRange(rangeStartDate, rangeEndDate)
        }
        accentColorRes = DailyIntakeHelper.getColorResId(viewModel.question)
        selectionColorRes = DailyIntakeHelper.getSecondaryColorResId(viewModel.question)
        binding.colorValue = ContextCompat.getColor(requireContext(), accentColorRes)
        binding.goalValue = accentColorRes
        // Each known question sets its own calendar text styles and shows caloriesText, and logs
        // its own screen event. An unknown question keeps the layout defaults.
        when (viewModel.question) {
            "MEDICATION" -> {
                binding.calendarView.setHeaderTextAppearance(R.style.d)
                binding.calendarView.setWeekDayTextAppearance(R.style.e)
                binding.calendarView.setDateTextAppearance(R.style.i)
                binding.caloriesText.visibility = View.VISIBLE
                AnalyticUtil().trackEvent("medication_input_screen")
            }
            "EXERCISE" -> {
                binding.calendarView.setHeaderTextAppearance(R.style.b)
                binding.calendarView.setDateTextAppearance(R.style.g)
                binding.caloriesText.visibility = View.VISIBLE
                AnalyticUtil().trackEvent("exercise_input_screen")
            }
            "DIET" -> {
                binding.calendarView.setHeaderTextAppearance(R.style.a)
                binding.calendarView.setDateTextAppearance(R.style.f)
                binding.caloriesText.visibility = View.VISIBLE
                AnalyticUtil().trackEvent("diet_input_screen")
            }
            "FLUID" -> {
                binding.calendarView.setHeaderTextAppearance(R.style.c)
                binding.calendarView.setDateTextAppearance(R.style.h)
                binding.caloriesText.visibility = View.VISIBLE
                AnalyticUtil().trackEvent("fluid_input_screen")
            }
        }
        val unwrappedDrawable = binding.caloriesText.background
        // The cast throws if the layout gives caloriesText a background other than a
        // GradientDrawable. The stroke is 3 px wide, in the accent colour.
        val wrappedDrawable = unwrappedDrawable as GradientDrawable
        wrappedDrawable.setStroke(3, ContextCompat.getColor(requireContext(), accentColorRes))
        val up = ContextCompat.getDrawable(requireContext(), R.drawable.d)!!
        val arrowDrawable = DrawableCompat.wrap(up)
        arrowDrawable.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    binding.proteinText.context,
                    accentColorRes
                ), PorterDuff.Mode.SRC_IN
            )
        )
        binding.proteinText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        // This applies to every question, so for MEDICATION it repeats the call made above.
        binding.calendarView.setWeekDayTextAppearance(R.style.e)
        accountStartDate = AccountSession.dob?.parseDateOnlyLocal()
        openQuestionFragment()
        observeResults()
        // This is the initial button state, judged against now, before the first date arrives
        // through the observer.
        updatePreviousButton(Calendar.getInstance().time, accountStartDate)
        binding.calendarView.setSelectionColor(ContextCompat.getColor(requireContext(), selectionColorRes))

        val currentCal = Calendar.getInstance()
        // Without a date of birth, the calendar opens ten years back from today; in both cases it
        // ends at today.
        if (accountStartDate == null) {
            currentCal.add(Calendar.YEAR, -10)
            binding.calendarView.state().edit().setMinimumDate(CalendarDay.from(currentCal.time))
                .setMaximumDate(CalendarDay.today()).commit()
        } else {
            binding.calendarView.state().edit().setMinimumDate(CalendarDay.from(accountStartDate))
                .setMaximumDate(CalendarDay.today()).commit()
        }
        // The bounds are read back from the calendar; CalendarDay months are 0-based like
        // Calendar's. currentCal keeps the current time of day, so the difference below spans
        // whole days.
        currentCal.set(Calendar.YEAR, binding.calendarView.minimumDate.year)
        currentCal.set(Calendar.MONTH, binding.calendarView.minimumDate.month)
        currentCal.set(Calendar.DAY_OF_MONTH, binding.calendarView.minimumDate.day)
        val startDate = currentCal.time
        currentCal.set(Calendar.YEAR, binding.calendarView.maximumDate.year)
        currentCal.set(Calendar.MONTH, binding.calendarView.maximumDate.month)
        currentCal.set(Calendar.DAY_OF_MONTH, binding.calendarView.maximumDate.day)
        val endDate = currentCal.time
        // The division floors the result to whole days. For example, a minimum two days before
        // today gives diffDays 2, which is under 7: the whole span loads at once here and the
        // month-change call below is skipped.
        val diffDays = (endDate.time - startDate.time) / (1000 * 60 * 60 * 24)
        if (diffDays < 7) {
            loadRange(startDate, endDate)
        }

        // The selected day keeps the current time of day. After 200 ms the panel collapses.
        // ObservableField.set notifies only on a change, so a collapse is logged only if the panel
        // was expanded.
        binding.calendarView.setOnDateChangedListener { _, date, _ ->
            val selectedDate = Calendar.getInstance()
            selectedDate.set(Calendar.YEAR, date.year)
            selectedDate.set(Calendar.MONTH, date.month)
            selectedDate.set(Calendar.DAY_OF_MONTH, date.day)
            analytics.trackSelectDate(viewModel.question)
            // postValue applies on a later main-loop pass, so the date observer runs after this
            // listener returns; analytics reads the new date itself.
            val newDate = selectedDate.calendarToDateString()
            viewModel.date.postValue(newDate)
            analytics.trackDateChanged(viewModel.question, newDate.toCalendarLocal()?.time?.dateToDateString())
            analytics.trackDateChangedDifference(viewModel.question,newDate.toCalendarLocal()?.time?.dateToDateString())
            val runnable = Runnable {
                viewModel.expanded.set(false)
                viewModel.detailVisible.set(false)
            }
            pendingDateRunnable = runnable
            handler.postDelayed(runnable, 200)
        }
        val monthChangedListener = OnMonthChangedListener { _, date ->
            // Range from the previous month up to the end of the next month
            val calendar = Calendar.getInstance()
            // CalendarDay months are 0-based like Calendar's. Subtracting 1 steps back one month,
            // so March (2) becomes February (1). The
            // lenient Calendar rolls month -1 into the previous December, and a day past the
            // target month's end carries into the following month.
            calendar.set(date.year, date.month - 1, date.day)
            val startDate = calendar.time
            // Starting from the previous month, adding 2 lands on the month after the shown one,
            // and the day moves to that month's last day. For example, shown month index 2 gives a
            // start in index 1 and an end on the last day of index 3, which is 30 for a 30-day
            // month.
            calendar.add(Calendar.MONTH, 2)
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            val endDate = calendar.time
            Log.d("DailyIntakeFragment", "Date previous month $startDate  $endDate")
            loadRange(startDate, endDate)
        }
        binding.calendarView.setOnMonthChangedListener(monthChangedListener)
        // The calendar announced its first month before the listener was set: the shown month's
        // range loads here unless the whole short range already did.
        if (diffDays >= 7) monthChangedListener.onMonthChanged(binding.calendarView, binding.calendarView.currentDate)
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. It replaces
        // the default back handling with the discard check and openJournal.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            checkPendingChanges()
            openJournal()
        }
        // LiveData observers registered with viewLifecycleOwner detach on their own; only the
        // handler runnables and the property callbacks need removing.
        observeAcknowledgement()
        return binding.root
    }

    /**
     * Runs after the view is torn down. Removing the runnables stops a pending range retry or
     * collapse, and unregistering the callbacks keeps the longer-lived view model from holding
     * this binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pendingRangeRunnable?.let {
            handler.removeCallbacks(it)
            pendingRangeRunnable = null
        }
        pendingDateRunnable?.let {
            handler.removeCallbacks(it)
            pendingDateRunnable = null
        }
        detailVisibleCallback?.let {
            viewModel.detailVisible.removeOnPropertyChangedCallback(it)
            detailVisibleCallback = null
        }
        expandedCallback?.let {
            viewModel.expanded.removeOnPropertyChangedCallback(it)
            expandedCallback = null
        }
    }

    companion object {
        /**
         * createArgs writes the question id under the key that getQuestionIdArg reads. The date is
         * read from a plain "date" key that createArgs does not set, and either getter returns an
         * empty string when its key is missing.
         */
        fun createArgs(questionId: String): Bundle {
            val bundle = Bundle()
            bundle.putString("DailyIntakeFragment.question.id", questionId)
            return bundle
        }

        fun getQuestionIdArg(bundle: Bundle): String {
            return bundle.getString("DailyIntakeFragment.question.id") ?: ""
        }

        fun getDateArg(bundle: Bundle): String {
            return bundle.getString("date") ?: ""
        }
    }

    override fun onDatesLoaded(statusPerDay: MutableList<UserActivity>) {
        Log.d("DailyIntakeFragment", "DailyIntake Exercise $statusPerDay")
        // Items whose date fails to parse are dropped. Each call adds one more decorator in the
        // selection colour alongside any added before.
        val dates = statusPerDay.map {
            it.activityDate.parseIsoDate()?.let { date ->
                CalendarDay.from(date)
            }
        }.filterNotNull()
        Log.d("DailyIntakeFragment", "DailyIntake Exercise date $dates")
        val eventDecorator = EventDecorator(ContextCompat.getColor(requireContext(), selectionColorRes), dates)
        binding.calendarView.addDecorator(eventDecorator)
    }

    override fun onFluidIntakeDatesLoaded(statusPerDay: MutableList<UserFluid>) {
        Log.d("DailyIntakeFragment", "DailyIntake Fluid $statusPerDay")
        // Same flow as onDatesLoaded, driven by fluid intake dates.
        val dates = statusPerDay.map {
            it.intakeDate.parseIsoDate()?.let { date ->
                CalendarDay.from(date)
            }
        }.filterNotNull()
        Log.d("DailyIntakeFragment", "DailyIntake Fluid date $dates")
        val eventDecorator = EventDecorator(ContextCompat.getColor(requireContext(), selectionColorRes), dates)
        binding.calendarView.addDecorator(eventDecorator)
    }

    override fun onPolarDatesLoaded(statusPerDay: MutableList<PolarQuestionDataModel>) {
        Log.d("DailyIntakeFragment", "DailyIntake Polar $statusPerDay")
        // Same flow as onDatesLoaded, driven by polar question dates.
        val dates = statusPerDay.map {
            it.intakeDate.parseIsoDate()?.let { date ->
                CalendarDay.from(date)
            }
        }.filterNotNull()
        Log.d("DailyIntakeFragment", "DailyIntake Polar date $dates")
        val eventDecorator = EventDecorator(ContextCompat.getColor(requireContext(), selectionColorRes), dates)
        binding.calendarView.addDecorator(eventDecorator)
    }

    /**
     * Callbacks from listeners to this fragment.
     */
    override fun onStateChanged(isDailyCompleted: Boolean, isActivityExist: Boolean) {
        // status follows the completion flag. completed is set to true only when an activity
        // exists but the day is not complete, and nothing here sets it back to false.
        viewModel.status.set(isDailyCompleted)
        if (isActivityExist && !isDailyCompleted) {
            viewModel.completed.set(true)
        }
    }

    override fun onDaySelected(tabIndex: Int?) {
        // postValue delivers the index on a later main-loop pass, and the tabIndex observer then
        // decides whether pull-to-refresh is enabled.
        viewModel.tabIndex.postValue(tabIndex)
    }

    override fun onMessageReceived(isDailyCompleted: Boolean, status: String?, activityName: String?) {
        // The child's status string becomes the dialog title, which only a completed EXERCISE
        // uses.
        showActionDialog(isDailyCompleted, status, activityName)
    }

    /**
     * Declining leaves the old date selected and changes nothing.
     */
    override fun onDecline(requestCode: Int, tag: Any?, which: Int?) {
    }

    override fun onConfirm(requestCode: Int, tag: Any?, which: Int?) {
        // Any confirmation, whatever its request code, moves the date back to today through the
        // view model.
        viewModel.resetToToday()
    }
}
