/*
 * Holds the state of an abnormality entry screen as LiveData: the master configuration, the
 * committed entries per body part and symptom, one selected entry being edited with its severity
 * and condition questions, and a symptom, duration and notes form that is sent to the repository.
 * loadConfiguration fills configData, onMasterResult moves an accepted result into master, and
 * loadMasterData builds the front and back body lists with per-part counts from inputs. Selecting
 * a body part and symptom puts a copy or a new AbnormalityInput into selectedInput. buildQuestions
 * derives questions for it, and severity or answer toggles set hasChanges. commitInput merges the
 * edited copy back into inputs and recounts, and submit saves inputs with the form, feeding
 * saveResult and viewState.
 */
package com.solreren.healthvault.abnormality.input

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.model.ListItem
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.util.logDebug
import com.solreren.base.util.logInfo
import com.solreren.healthvault.abnormality.input.question.model.QuestionListModel
import com.solreren.healthvault.util.isFrontBody
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.AbnormalityRepository
import com.solreren.repository.patient.model.AbnormalityConfigData
import com.solreren.repository.patient.model.AbnormalityInput
import com.solreren.repository.patient.model.AbnormalityMaster
import com.solreren.repository.patient.model.AbnormalityResponse
import com.solreren.repository.patient.model.BodyListModel

class AbnormalityInputViewModel : ViewModel() {

    val severity = MutableLiveData<String?>()
    val hasChanges = MutableLiveData(false)
    val questions = MutableLiveData<List<QuestionListModel>?>()
    val isNew = MutableLiveData(false)
    val isExpanded = MutableLiveData(false)
    val duration = MutableLiveData<String?>()
    val durationValue = MutableLiveData<String?>()
    val notes = MutableLiveData<String?>()
    val symptom = MutableLiveData<String?>(null)
    val isSubmittable = MutableLiveData(false)
    private val isLoading = MutableLiveData(false)
    private val isRefreshing = MutableLiveData(false)

    /**
     * Created by the ViewModel itself, so every configuration load and save goes through this one
     * instance.
     */
    private val repository = AbnormalityRepository()

    /**
     * Each call gets a fresh LiveData from the repository and adds it as another source of
     * configData, whose callback re-posts every result it emits.
     */
    fun loadConfiguration(){
        val data = repository.getConfigurationData()
        configData.addSource(data) {configData.postValue(it)}
    }

    val configData = CustomLiveData<DataResult<AbnormalityMaster>>()

    /**
     * Changed only by onMasterResult, and only for a result that has a non-empty config list and
     * differs from the current value.
     */
    val master = MutableLiveData<AbnormalityMaster?>()

    val abnormalityConfigs = MutableLiveData<List<AbnormalityConfigData>?>()
    val frontBodyList = MutableLiveData<List<BodyListModel>?>()
    val backBodyList = MutableLiveData<List<BodyListModel>?>()
    val selectedInput = MutableLiveData<AbnormalityInput?>()
    /**
     * The committed entries; code here builds a new list and assigns it instead of changing the
     * stored one, so observers see each change.
     */
    val inputs = MutableLiveData<ArrayList<AbnormalityInput>?>()
    private val lastResult = MutableLiveData<DataResult<Any?>?>()
    val isBusy = MutableLiveData(false)
    val statusText = MutableLiveData<Int?>()
    val navigationStep = MutableLiveData<Int?>()
    val viewState = MutableLiveData<Int?>()
    val pendingAction = MutableLiveData<Boolean?>()

    val isCompleted = MutableLiveData<Boolean?>(false)

    /**
     * viewState starts at 2, the same value submit posts just before saving.
     */
    init {
        viewState.postValue(2)
    }

    /**
     * Does nothing when master is null or has no config list. Otherwise it splits inputs by body
     * part: "F_HEAD" goes to the front, "HEAD" to the back, and "GENERAL" or a null part to
     * neither. Then it marks and counts the matching items in both body lists and posts them.
     */
    fun loadMasterData(master: AbnormalityMaster?){
        master?.let {
            if(!master.listAbnormalitiesConfig.isNullOrEmpty()){
                // Posted only when the list differs by equals, so observers are not woken for an
                // identical config list.
                if(abnormalityConfigs.value!= master.listAbnormalitiesConfig){
                    abnormalityConfigs.postValue(master.listAbnormalitiesConfig)
                }

                val frontAbnormalityItems = inputs.value?.filter { item->item.bodyParts!= "GENERAL" && item.bodyParts?.startsWith("F_") == true }
                val backAbnormalityItems = inputs.value?.filter { item->item.bodyParts!= "GENERAL" && item.bodyParts?.startsWith("F_") == false }

                val frontBodyParts = ArrayList<BodyListModel>()
                val backBodyParts = ArrayList<BodyListModel>()

                // The new lists hold the master's own BodyListModel objects, so
                // syncBodyListSelection below changes their selected and count fields in place.
                master.bodyList?.bodyListFront?.let {
                    if(it.isNotEmpty()){
                        frontBodyParts.addAll(it)
                    }
                }

                master.bodyList?.bodyListBack?.let {
                    if(it.isNotEmpty()){
                        backBodyParts.addAll(it)
                    }
                }

                syncBodyListSelection(frontAbnormalityItems, frontBodyParts)
                syncBodyListSelection(backAbnormalityItems, backBodyParts)

                frontBodyList.postValue(frontBodyParts)
                backBodyList.postValue(backBodyParts)

                viewState.postValue(7)
            }
        }
    }

    /**
     * Results with null data, an empty config list or data equal to the current master are
     * ignored.
     */
    fun onMasterResult(result: DataResult<AbnormalityMaster>) {
        val data = result.data
        if (data != null) {
            data.listAbnormalitiesConfig?.takeIf { it.isNotEmpty() && master.value != result.data }
                ?.let { master.postValue(result.data) }
        }
    }

    fun selectMild() {
        toggleSeverity("MILD")
    }

    fun selectModerate() {
        toggleSeverity("MODERATE")
    }

    /**
     * Copies every question and sets the one at index to the inverse of the passed answer's flag,
     * not the stored one: an answer with isSelected false becomes true. With an index past the end
     * nothing is posted, but the dirty check still runs on the unchanged copies.
     */
    fun updateQuestionAnswer(answer: QuestionListModel, index: Int) {
        val updatedQuestions = questions.value?.map { it.copy() }?.toMutableList()
        updatedQuestions?.takeIf { it.size > index }?.let {
            it[index].isSelected =  !answer.isSelected
            questions.postValue(it)
        }
        // postValue has not reached questions yet, so the toggled copy is what gets compared.
        updateDirtyState(updatedQuestions)
    }

    /**
     * Returns false when either argument is null or empty; otherwise it looks for an entry with
     * exactly this body part and symptom.
     */
    fun hasAbnormality(bodyParts: String?, symptom: String?): Boolean {
        return if (bodyParts.isNullOrEmpty() || symptom.isNullOrEmpty()) false else inputsOrEmpty.any {
            it.bodyParts == bodyParts && it.symptom == symptom
        }
    }

    /**
     * Posted, so selectedInput.value keeps its old value until the main thread applies it;
     * buildQuestions reads that value and sees the new selection only afterwards.
     */
    fun selectAbnormality(bodyParts: String?, symptom: String?) {
        selectedInput.postValue(findOrCreateAbnormality(bodyParts, symptom))
    }

    /**
     * Finds the first master entry whose bodyParts contains the selected body part and whose
     * lookupKey equals its symptom. Each non-empty condition becomes one translated question,
     * preselected when the selection already lists it: conditions A and B with stored B give two
     * questions with only B selected. With no selection or no match, questions becomes an empty
     * list and severity null. It uses setValue, so it must run on the main thread.
     */
    fun buildQuestions() {
        val questionModel = ArrayList<QuestionListModel>()

        val masterData = master.value?.masterData
        val selectedAbnormality = selectedInput.value?.copy()

        if (!masterData.isNullOrEmpty() && selectedAbnormality != null) {
            val data = masterData.firstOrNull { config ->
                !config.bodyParts.isNullOrEmpty() &&
                        config.bodyParts?.any { it == selectedAbnormality.bodyParts } == true &&
                        config.lookupKey == selectedAbnormality.symptom
            }

            data?.conditions?.takeIf { it.isNotEmpty() }?.forEach { condition ->
                if (condition.isNotEmpty()) {
                    questionModel.add(
                        QuestionListModel(
                            condition,
                            LanguageService.getInstance().translate(condition),
                            selectedAbnormality.conditions?.any { it == condition } == true
                        )
                    )
                }
            }
        }

        isNew.value = false
        hasChanges.value = false
        severity.value = selectedAbnormality?.severe
        questions.value = questionModel
    }

    /**
     * position is only logged. Every entry with the same body part and symptom is removed from a
     * copy of inputs, and nothing is removed when either field is null. The check after it sees
     * the list after removal, so removing the only entry leaves it empty and navigates to step
     * one, as does a null inputs.
     */
    fun removeAbnormality(abnormalityInput: AbnormalityInput, position: Int) {

        logDebug(this@AbnormalityInputViewModel, "removeAbnormality position$position")
        val currentItems = inputs.value?.map { it.copy() }?.toMutableList()

        if (abnormalityInput.bodyParts != null && abnormalityInput.symptom != null) {
            currentItems?.takeIf { it.isNotEmpty() }?.let {

                it.removeAll { item->isSameAbnormality(abnormalityInput, item) }
                inputs.value = ArrayList(it)
            }
        }

        if (currentItems.isNullOrEmpty()) {
            returnToStart()
        }
    }

    fun returnToStart() {
        goToStepOne()
    }

    /**
     * The duration unit in duration is kept; only its value, the symptom and the notes are
     * cleared.
     */
    fun clearDurationAndSymptom() {
        symptom.value = null
        notes.value = null
        durationValue.value = null
    }

    fun setSymptom(type: String) {
        symptom.postValue(type)
    }

    /**
     * Reads the current values, so a setSymptom or setDuration post not yet applied is not seen.
     * Symptom set, duration unit set and value "3" give true; value "0" or "abc" gives false.
     */
    fun updateSubmittable() {
        isSubmittable.value = isTypeSelected() && isDurationValid()
    }

    fun selectBodyPart(item: ListItem?, bodyParts : String?){
        selectAbnormality(bodyParts, item?.key)
    }


    /**
     * Resets the screen's working state with setValue, so it must run on the main thread. master,
     * configData, abnormalityConfigs, isSubmittable and isCompleted keep their values.
     */
    fun resetAll() {
        severity.value = null
        questions.value = null
        hasChanges.value = false
        isNew.value = false
        isExpanded.value = false
        duration.value = null
        durationValue.value = null
        notes.value = null
        symptom.value = null
        isLoading.value = false
        isRefreshing.value = false
        frontBodyList.value = null
        backBodyList.value = null
        selectedInput.value = null
        inputs.value = null
        lastResult.value = null
        isBusy.value = false
        statusText.value = null
        navigationStep.value = 0
        viewState.value = 5
        saveResult.value = null
        pendingAction.value = null
    }

    /**
     * Clears the editing fields but leaves selectedInput as it is.
     */
    fun resetSelection() {
        severity.value = null
        hasChanges.value = false
        questions.value = null
        isNew.value = false
    }

    /**
     * Applies the edited severity and the answer ids of the selected questions to a copy of the
     * selection, then merges it into a copy of inputs by body part and symptom. An existing entry
     * left with no severity and no answers is removed; otherwise it is replaced. A new selection
     * is appended even when both are empty. Example: an entry for "F_HEAD" and "PAIN" edited to no
     * severity and no answers disappears.
     */
    fun commitInput(isNewEntry: Boolean) {
        val currentSelection = selectedInput.value?.copy()
        currentSelection?.let { it.severe = severity.value }

        val selectedQuestions = questions.value?.filter { it.isSelected }?.map { it.copy() }
        val answerIds = ArrayList<String>()

        if (!selectedQuestions.isNullOrEmpty()) {
            for (question in selectedQuestions) {
                if (question.answerId.isNotEmpty()) {
                    answerIds.add(question.answerId)
                }
            }
        }

        currentSelection?.let { it.conditions = answerIds }
        // Must follow the reads of severity and questions above, because it clears both.
        resetSelection()

        val updatedInputs = ArrayList(inputsOrEmpty.map { it.copy() })
        val existingIndex = updatedInputs.indexOfFirst {
            it.bodyParts == currentSelection?.bodyParts && it.symptom == currentSelection?.symptom
        }

        if (existingIndex >= 0) {
            if (currentSelection?.severe.isNullOrEmpty()) {
                if (currentSelection?.conditions.isNullOrEmpty()) {
                    updatedInputs.removeAt(existingIndex)
                } else {
                    updatedInputs[existingIndex] = currentSelection!!
                }
            } else {
                updatedInputs[existingIndex] = currentSelection!!
            }
        } else if (currentSelection != null) {
            updatedInputs.add(currentSelection)
        }

        inputs.value = updatedInputs
        // refreshBodyPartCounts reads selectedInput.value, so it has to run before selectedInput
        // is cleared below.
        refreshBodyPartCounts(currentSelection?.bodyParts)

        selectedInput.value = null

        if (updatedInputs.isEmpty() && isNewEntry) {
            goToStepOne()
        }
    }

    /**
     * Returns the stored list object itself when one is set, so callers here copy it before
     * changing it. When inputs is null it returns a new empty list that is not stored.
     */
    val inputsOrEmpty: ArrayList<AbnormalityInput>
        get() = inputs.value ?: ArrayList()

    fun setDuration(durationType: String) {
        duration.postValue(durationType)
    }

    fun selectSevere() {
        toggleSeverity("SEVERE")
    }

    /**
     * A copy is returned, so edits to the selection do not touch inputs until commitInput merges
     * them.
     */
    private fun findOrCreateAbnormality(bodyParts: String?, symptom: String?): AbnormalityInput? {
        if (bodyParts.isNullOrEmpty() || symptom.isNullOrEmpty()) {
            return null
        }
        val existing = inputsOrEmpty.firstOrNull { it.bodyParts == bodyParts && it.symptom == symptom }
        return if (existing != null) existing.copy() else AbnormalityInput(bodyParts, symptom)
    }

    private fun isDurationValid(): Boolean {
        // Both the unit and a positive whole-number value are required: "2" passes, while "0",
        // "-1" and "2.5" fail.
        return (!duration.value.isNullOrEmpty()) &&
                ((durationValue.value)?.toIntOrNull() ?: 0) > 0
    }

    private fun isTypeSelected(): Boolean {
        return !symptom.value.isNullOrEmpty()
    }

    /**
     * Choosing the current severity again clears it: MILD then MILD gives null, and MILD then
     * SEVERE gives SEVERE.
     */
    private fun toggleSeverity(type: String) {
        if (severity.value != type) {
            severity.value = type
        } else {
            severity.value = null
        }

        updateDirtyState()
    }

    /**
     * Only ever sets hasChanges to true; buildQuestions and resetSelection set it back to false.
     * Conditions are compared as ordered lists, so stored ["B","A"] against selected questions in
     * the order A, B counts as a change.
     */
    private fun updateDirtyState(currentQuestions: List<QuestionListModel>? = questions.value) {
        val original = selectedInput.value
        // flags changes when severity or conditions differ from the selected input
        if (original?.severe != severity.value) {
            hasChanges.value = true
        } else {
            val originalConditions = original?.conditions.orEmpty()
            val selectedConditions = currentQuestions
                ?.filter { it.isSelected && it.answerId.isNotEmpty() }
                ?.map { it.answerId }
                .orEmpty()
            if (originalConditions != selectedConditions) {
                hasChanges.value = true
            }
        }
    }

    fun refreshBodyParts() = refreshBodyPartCounts(selectedInput.value?.bodyParts)

    /**
     * Does nothing without a selection. For a front or back selection it copies that body list,
     * recounts the given part and posts the copy. When isFrontBody gives null it re-posts a copy
     * of abnormalityConfigs so observers redraw.
     */
    private fun refreshBodyPartCounts(bodyPart: String?) {
        val current = selectedInput.value
        if (current != null) {
            val isFront = current.isFrontBody()

            if (isFront != null) {

                val list = (if (isFront) frontBodyList else backBodyList).value
                if (!list.isNullOrEmpty()) {
                    val newList = ArrayList(list.map {it.copy() } )
                    updateBodyPartCount(newList, bodyPart)
                    if (isFront) {
                        frontBodyList.postValue(newList)
                    } else {
                        backBodyList.postValue(newList)
                    }
                }
            }else{
                val configList = abnormalityConfigs.value?.map { it.copy() }?.let { ArrayList(it) }

                abnormalityConfigs.postValue(configList)
            }
        }
    }

    /**
     * Sets the item whose id equals bodyParts to the number of inputs on that part, and marks it
     * selected when that number is above zero: two inputs on "F_HEAD" give count 2, selected true.
     * A missing item or an empty body part leaves the list unchanged.
     */
    private fun updateBodyPartCount(list: List<BodyListModel>?, bodyParts: String?) {
        val index = list?.indexOfFirst { it.id == bodyParts }

        if (index != null && index >= 0) {
            if (!list.isNullOrEmpty() && list.size > index) {
                bodyParts?.takeIf { it.isNotEmpty() }?.let {
                    val bodyInputs = inputs.value

                    val count = if(!bodyInputs.isNullOrEmpty()){
                        bodyInputs.count {item-> item.bodyParts == bodyParts }
                    }else{
                        0
                    }
                    list[index].count = count
                    list[index].selected = count > 0
                }
            }
        }
    }

    /**
     * Clears every item first so parts with no entries end unselected, then gives each part the
     * number of entries on it: entries on F_HEAD, F_HEAD and F_ARM give F_HEAD 2 and F_ARM 1.
     * Entries whose part has no list item are skipped.
     */
    private fun syncBodyListSelection(
        bodyParts: List<AbnormalityInput>?,
        list: ArrayList<BodyListModel>,
    ) {

        if(list.isNotEmpty()){
            // reset selection and counts before recounting
            for (item in list.indices){
                list[item].selected = false
                list[item].count = 0
            }
        }


        if (!bodyParts.isNullOrEmpty() && !list.isNullOrEmpty()) {
            for (bodyPart in bodyParts) {
                val existingIndex = list.indexOfFirst { item-> item.id == bodyPart.bodyParts }
                val count = bodyParts.count { item-> item.bodyParts == bodyPart.bodyParts }

                if (existingIndex >= 0) {
                    list[existingIndex].selected = true
                    list[existingIndex].count = count
                }

            }
        }
    }

    var abnormalityList: List<String>? = null

    /**
     * Read-only view of navigationStep for observers.
     */
    val navigationStepData: LiveData<Int?>
        get() = navigationStep

    var selectedId: Long = -1L

    /**
     * Time of the last accepted submit; 0 lets the first call through, since elapsedRealtime
     * counts from boot.
     */
    private var lastClickTime = 0L
    fun submit() {
      // Calls within 1000 ms of the last accepted one are dropped: calls at t and t+400 save once,
      // and a call at t+1000 is accepted again. The time is recorded even when there is nothing to
      // save.
      if(SystemClock.elapsedRealtime() - lastClickTime < 1000)  {
          return
      }

        lastClickTime = SystemClock.elapsedRealtime()

        if (!inputs.value.isNullOrEmpty()) {
            viewState.postValue(2)
            saveAbnormalityReportViaAPI()
        }
    }


    companion object{
        /**
         * Two entries match when both body part and symptom are equal; removeAbnormality uses
         * this.
         */
        private fun isSameAbnormality(input: AbnormalityInput, other: AbnormalityInput): Boolean {
            return other.bodyParts == input.bodyParts && other.symptom == input.symptom
        }
    }

    /**
     * Posted, while resetAll sets navigationStep to 0 directly.
     */
    private fun goToStepOne() {
        navigationStep.postValue(1)
    }

    /**
     * Saves only when inputs, symptom, duration unit and duration value are all non-empty and the
     * value parses as a Long: "5" is sent as 5, but "5d" sends nothing and viewState stays at the
     * 2 set by submit. Each save adds another repository source to saveResult, whose callback
     * copies the result's status into viewState and stores the result.
     */
    private fun saveAbnormalityReportViaAPI() {
        logInfo(this@AbnormalityInputViewModel, "saveAbnormalityReportViaAPI")

        if (!inputs.value.isNullOrEmpty() && !symptom.value.isNullOrEmpty() &&
            !durationValue.value.isNullOrEmpty() && !duration.value.isNullOrEmpty()) {

            val delay = durationValue.value?.toLongOrNull()
            delay?.let {
                saveResult.addSource(repository.saveAbnormality(inputs.value!!, symptom.value!!, it, duration.value!!, notes.value)){
                    viewState.value = it.status
                    saveResult.value = it
                }
            }
        }
    }

    val saveResult  = CustomLiveData<DataResult<AbnormalityResponse>>()
}
