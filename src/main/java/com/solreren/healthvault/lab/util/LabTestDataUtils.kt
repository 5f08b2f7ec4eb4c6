/*
 * Turns lab test definitions into per-category form models and fills them from saved reports.
 * buildForCategory finds the definition whose category matches, plus an optional summary.
 * buildCategoryModel then walks the definition's sub-tests. It keeps those that the summary and
 * gender allow, or only FBS when fasting, and expands a gender-mismatched OTHERS entry into one
 * form per report sub-test. buildFromReports runs this for each report and then applyReportValues
 * copies values into the forms by index, so the OTHERS forms must exist before values are applied.
 * The small accessors use safe calls, so a missing attributes object yields null.
 */
package com.solreren.healthvault.lab.util

import com.solreren.base.model.LabTestModel
import com.solreren.base.model.LabTests
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.data.LabTestFromUiModel
import com.solreren.repository.patient.model.LabTestsSummaryModel
import com.solreren.repository.provider.model.LabReports

object LabTestDataUtils {
    /**
     * Returns the first model whose category equals the given one, or null for a null or empty
     * list; a null category matches only a model whose category is also null.
     */
    private fun findModelByCategory(
        category: String?,
        labTestsList: List<LabTestModel>?
    ): LabTestModel? {
        labTestsList?.forEach {
            if (category == it.category) return it
        }
        return null
    }

    /**
     * Same first-match search, but compared against the summary's lookupKey.
     */
    private fun findSummaryByKey(
        category: String?,
        labTestsSummaryList: List<LabTestsSummaryModel>?
    ): LabTestsSummaryModel? {
        labTestsSummaryList?.forEach {
            if (category == it.lookupKey) return it
        }
        return null
    }

    /**
     * A missing item or value becomes an empty string, so the form's value argument is never null.
     */
    private fun valueOrEmpty(item: LabTests?) = item?.value ?: ""

    private fun unitTypeOf(item: LabTests?): String? = item?.unitType
    private fun optionValuesOf(item: LabTests?): List<String>? = item?.attributes?.optionValues?.filterNotNull()

    fun generalMinOf(item: LabTests?): Float? = item?.attributes?.range?.general?.min
    fun generalMaxOf(item: LabTests?): Float? = item?.attributes?.range?.general?.max

    private fun minValueOf(item: LabTests?): Float? = item?.attributes?.field?.min
    private fun maxValueOf(item: LabTests?): Float? = item?.attributes?.field?.max
    private fun maxCharsOf(item: LabTests?): Long? = item?.attributes?.field?.maxChars

    fun inputTypeOf(item: LabTests?): String? = item?.attributes?.input

    /**
     * Arguments are positional, so this order, with each max before its min, must match
     * BasicFormModel's constructor; mappedName is the name taken from the summary, or null.
     */
    private fun createFormModel(
        item: LabTests, mappedName: String?
    ) = BasicFormModel(
        item.lookupKey,
        valueOrEmpty(item),
        unitTypeOf(item),
        generalMaxOf(item),
        generalMinOf(item),
        maxValueOf(item),
        minValueOf(item),
        maxCharsOf(item),
        inputTypeOf(item),
        optionValuesOf(item),
        item.attributes?.info,
        mappedName
    )

    // A "general" test applies to everyone; otherwise its gender must match the patient's
    // (or the session user's when the patient is not female).
    private fun matchesGender(
        subcategory: LabTests?,
        patient: Patient?
    ): Boolean {
        // A null patient takes the else branch and is compared against the session gender.
        return if (patient?.gender == "female") {
            subcategory?.attributes?.gender == "general" || subcategory?.attributes?.gender == "female"
        } else {
            subcategory?.attributes?.gender == "general" || subcategory?.attributes?.gender == AccountSession.getGender()
        }
    }

    private fun buildCategoryModel(
        category: String,
        reports: LabReports?,
        model: LabTestModel,
        patient: Patient?,
        fasting: Boolean,
        summary: LabTestsSummaryModel?
    ): LabTestFromUiModel {
        val formList = mutableListOf<BasicFormModel>()

        val tests = model.tests
        if (!tests.isNullOrEmpty()) {
            // When summary or its subTests is null, the check below yields null, which is not
            // false, so every sub-test passes; an empty subTests list drops them all.
            for (sub in tests) {
                // When a summary lists sub-tests, only those sub-tests are kept
                if (summary?.subTests?.any { it.lookupKey == sub.lookupKey } != false) {
                    val mappedSubtest =
                        summary?.subTests?.filter { it.lookupKey == sub.lookupKey }
                    if (matchesGender(sub, patient)) {
                        // In fasting mode only FBS is added and the loop stops there, so the list
                        // holds at most that one form.
                        when (fasting) {
                            true -> if (sub.lookupKey == "FBS") {
                                formList.add(createFormModel(sub, mappedSubtest?.get(0)?.name))
                                break
                            }

                            false -> formList.add(
                                createFormModel(
                                    sub, mappedSubtest?.get(0)?.name
                                )
                            )
                        }
                    } else if (sub.lookupKey == "OTHERS") {
                        // OTHERS is reached only when its gender does not match, and it is
                        // repeated once per report sub-test, e.g. three report sub-tests give
                        // three identical OTHERS forms to be filled later by index.
                        if (reports?.subTestsList.isNullOrEmpty().not()) {
                            for (i in 0 until reports?.subTestsList!!.size) {
                                formList.add(
                                    createFormModel(
                                        sub, mappedSubtest?.get(0)?.name
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        return LabTestFromUiModel(category, formList)
    }


    fun buildForCategory(
        category: String,
        labTestsList: List<LabTestModel>?,
        patient: Patient? = null,
        fasting: Boolean = false,
        reports: LabReports? = null,
        labTestsSummary: List<LabTestsSummaryModel>? = null
    ): LabTestFromUiModel? {
        val model = findModelByCategory(category, labTestsList)
        // The summary is only searched when a non-empty list is given; with no matching model the
        // whole result is null whatever the summary.
        val summary =
            if (labTestsSummary.isNullOrEmpty().not()) findSummaryByKey(
                category,
                labTestsSummary
            ) else null


        return model?.let {
            buildCategoryModel(
                category,
                reports,
                it,
                patient,
                fasting,
                summary
            )
        }
    }

    /**
     * Requires a non-null formList. The n-th OTHERS form copies value and unit from the n-th
     * report sub-test.
     */
    private fun applyReportValues(
        report: LabReports,
        model: LabTestFromUiModel
    ): LabTestFromUiModel {
        var othersIndex = 0
        model.formList!!.forEach { form ->
            if (form.subCategory == "OTHERS") {

                if (report.subTestsList.get(othersIndex) != null) {
                    form.inputValue = report.subTestsList.get(othersIndex)?.value
                    form.unit = report.subTestsList.get(othersIndex)?.unitType
                }
                // Advances for every OTHERS form, even when the report entry at that position is
                // null, so positions stay aligned with subTestsList.
                othersIndex++
            } else {
                // Any report sub-test whose lookupKey contains the form's subCategory writes its
                // value, and the last match wins; e.g. a key HBA1C also matches a form whose
                // subCategory is HB.
                report.subTestsList.forEach {
                    if (it.lookupKey?.contains(form.subCategory!!) == true) {
                        form.inputValue = it.value
                    }
                }
            }
        }
        return model
    }

    fun buildFromReports(
        reports: List<LabReports>?,
        labTestsList: List<LabTestModel>?,
        patient: Patient?
    ): ArrayList<LabTestFromUiModel> {
        // Reports with a null lookupKey or no matching definition are skipped, the result keeps
        // report order, and fasting stays false here.
        val result = ArrayList<LabTestFromUiModel>()
        reports?.forEach { report ->
            report.lookupKey?.let { key ->
                val model = buildForCategory(key, labTestsList, patient, reports = report)
                if (model != null) {
                    result.add(applyReportValues(report, model))
                }
            }
        }
        return result
    }
}
