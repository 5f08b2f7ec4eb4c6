/*
 * Shows an abnormality summary report in a Compose screen and chooses how the user leaves it. The
 * companion's getters read back what createArguments writes, and they feed the view model factory
 * when viewModel is first used. Each summaryResult outcome is turned into alerts, view states,
 * summary text or toasts, and alerts then go through applySummary. Back presses and the screen's
 * refresh event both end in finishWithResult.
 */
package com.solreren.healthvault.abnormality.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.navigateToChatRequest
import com.solreren.base.util.returnResult
import com.solreren.base.util.setupNavigation
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.summary.adapter.AbnormalityVitalsListAdapter
import com.solreren.healthvault.uicompose.abnormality.AbnormalitySummaryReportScreen
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme

class AbnormalitySummaryFragment:BaseFragment() {
    /**
     * Made once per fragment in onCreate, so the same adapter survives view recreation; it is
     * filled from vitalsDisplay.
     */
    private var vitalsAdapter: AbnormalityVitalsListAdapter? = null

    companion object{
        /**
         * Posted to viewState when the request fails as forbidden.
         */
        const val STATE_FORBIDDEN=8
        private const val KEY_REPORTED_ID= "AbnormalitySummaryFragment.param.reportedId"
        private const val KEY_NAVIGATE_VIEW= "AbnormalitySummaryFragment.param.navigateFromList"
        private const val KEY_REQUIRED_RESPONSE= "requiredResponse"
        fun isNavigateFromList(bundle: Bundle):Boolean{
            return bundle.getBoolean(KEY_NAVIGATE_VIEW,true)
        }
        /**
         * A missing or non-numeric string makes toLong throw, and the catch then falls back to
         * HealthVaultBundle's patient id.
         */
        fun getPatientId(bundle: Bundle):Long?{
            return try{
                bundle.getString("HealthVaultBundle.param.patient.id", "")?.toLong()
                    ?:HealthVaultBundle.getPatientId(bundle)
            }catch (e:NumberFormatException){
                HealthVaultBundle.getPatientId(bundle)
            }
        }

        /**
         * createArguments stores a Long, so getString returns "", toLong throws, and the catch
         * reads the Long: 7 comes back as 7. A string "7" parses directly, and a missing key gives
         * -1.
         */
        fun getReportedId(bundle: Bundle):Long{
            return try{
                bundle.getString(KEY_REPORTED_ID, "")?.toLong()
                    ?:bundle.getLong(KEY_REPORTED_ID,-1)
            }catch (e:NumberFormatException){
                bundle.getLong(KEY_REPORTED_ID,-1)
            }
        }
        fun isResponseRequired(bundle: Bundle):Boolean{
            return bundle.getBoolean(KEY_REQUIRED_RESPONSE,false)
        }
        /**
         * The three keys are added on top of the patient bundle, so HealthVaultBundle's getters
         * still read the result.
         */
        fun createArguments(patientId: Long?,patient: Patient?=null,reportedId:Long,navigateFromList:Boolean,requiredResponse:Boolean=false): Bundle {
            return HealthVaultBundle.createPatientBundle(patientId,patient).apply {
                putLong(KEY_REPORTED_ID,reportedId)
                putBoolean(KEY_REQUIRED_RESPONSE,requiredResponse)
                putBoolean(KEY_NAVIGATE_VIEW,navigateFromList)
            }
        }
    }
    /**
     * Built lazily, so the factory's requireArguments throws if the fragment has no arguments when
     * viewModel is first accessed.
     */
    private val viewModel: AbnormalitySummaryViewModel by viewModels{
        createViewModelFactory(this)
    }

    private fun createViewModelFactory(fragment:AbnormalitySummaryFragment): ViewModelProvider.Factory {
        val reportedId= getReportedId(fragment.requireArguments())
        val navigateFromList= isNavigateFromList(fragment.requireArguments())
        val patientId= getPatientId(fragment.requireArguments())
        val patient= HealthVaultBundle.getPatient(fragment.requireArguments())
        // A go-back-home flag makes the view model read-only, which is the first case
        // finishWithResult checks.
        val isReadOnly=WeCareNavigation.isBackToHome(fragment.requireArguments())
        return AbnormalitySummaryViewModelFactory(reportedId, navigateFromList, patientId, patient, isReadOnly)
    }

    private var eventHandler = EventHandler()

    private fun observeLiveData(){
        viewModel.vitalsDisplay.observe(viewLifecycleOwner){
            vitalsAdapter?.submitList(it)
        }
        viewModel.abnormalityList.observe(viewLifecycleOwner,{ })
        // Alerts posted by a successful summaryResult below arrive here and are applied.
        viewModel.abnormalityAlerts.observe(viewLifecycleOwner){
            viewModel.applySummary(it)
        }
        // Each handled result is replaced by an empty DataResult, so a re-attached observer
        // receives that instead of this outcome.
        viewModel.summaryResult.observe(viewLifecycleOwner, { response->
            when(response.status){
                DataResult.SUCCESS ->{
                    viewModel.vitalsSummary.postValue(null)
                    viewModel.abnormalityAlerts.postValue(response.data)
                    viewModel.summaryResult.postValue(DataResult())
                }
                DataResult.FAILURE ->{
                    // An I/O failure sets view state 3 and clears the summary text.
                    if(response.httpStatus==DataResult.ERROR_IO_EXCEPTION){
                        viewModel.vitalsSummary.postValue(null)
                        viewModel.viewState.postValue(3)
                    }else if(response.httpStatus==HttpStatusCode.FORBIDDEN.code){
                        viewModel.viewState.postValue(STATE_FORBIDDEN)
                        if(!AccountSession.isPatient()){
                            viewModel.vitalsSummary.postValue(getString(R.string.forbidden_patient_access))
                        }else{
                            viewModel.vitalsSummary.postValue(null)
                        }
                    }else{
                        // Without a server message, view state 5 is set and a generic toast is
                        // shown; otherwise the server message is toasted and the view state is
                        // left unchanged.
                        if (response.errorMessage?.message.isNullOrEmpty()){
                            viewModel.vitalsSummary.postValue(null)
                            viewModel.viewState.postValue(5)
                            showToast(R.string.generic_error_message)
                        }else{
                            viewModel.vitalsSummary.postValue(null)
                            showToast(response.errorMessage?.message!!)
                        }
                    }
                    viewModel.summaryResult.postValue(DataResult())
                }
            }
        })
    }
    private fun observeSessionResult(){
        // Only non-patient accounts observe this; a failure is reset to an empty result once it
        // has been seen.
        if(!AccountSession.isPatient()){
            viewModel.patientDetailResult.observe(viewLifecycleOwner){
                if (it?.status==DataResult.FAILURE){
                    viewModel.patientDetailResult.postValue(DataResult())
                }
            }
        }
    }
    private fun observeNavigation(){
        viewModel.summaryLabel.observe(viewLifecycleOwner){
            // Only the value 1 triggers navigateUp; null and other values do nothing.
            if (it != null && it == 1) {
                findNavController().navigateUp()
            }
        }
    }
    @Composable
    private fun composeRoot(){
        providerTheme {
            renderContent()
        }
    }
    @Composable
    private fun renderContent() {
        AbnormalitySummaryReportScreen(viewModel, eventHandler)
    }
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vitalsAdapter = AbnormalityVitalsListAdapter()

        enableBackCallback()
    }
    /**
     * Takes the first matching case: read-only uses setupNavigation; a required response with a
     * loaded alert opens a chat request with the alert's id (0 if it has none); a view that is not
     * show-all returns a refresh flag; otherwise it navigates up.
     */
    fun finishWithResult(){

        if(viewModel.isReadOnly){
            setupNavigation()
        }else if(isResponseRequired(requireArguments()) && viewModel.abnormalityAlerts.value!=null){
            val reportedId= viewModel.abnormalityAlerts.value?.id ?:0L
            navigateToChatRequest("NavContracts.Abnormality.data",reportedId.toString())
        }else if(!viewModel.isShowAll){
            returnResult("key.abnormality.refresh",true)
        }else{
            findNavController().navigateUp()
        }


    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Observers are registered against viewLifecycleOwner, so they go away with each destroyed
        // view and come back with the new one; this first access also creates viewModel.
        observeNavigation()
        observeLiveData()
        observeSessionResult()
        return ComposeView(requireContext()).apply {
            setContent {
                composeRoot()
            }
        }
    }

    /**
     * Its refresh event leaves the screen by the same rules as a back press.
     */
    inner class EventHandler(){
        fun onRefresh(){
            finishWithResult()
        }
    }

}
