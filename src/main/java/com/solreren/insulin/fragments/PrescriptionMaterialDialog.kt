/*
 * Shows a Material alert dialog for one InsulinPrescriptionModel. show inflates the dialog
 * binding, fills its list with filtered schedules through a new InsulinDoseListAdapter and binds
 * the model to the layout. It then builds a title, a message naming the update date and scheduler,
 * and a close button that dismisses the dialog.
 */
package com.solreren.insulin.fragments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solreren.base.util.toDisplayDate
import com.solreren.insulin.R
import com.solreren.insulin.adapter.InsulinDoseListAdapter
import com.solreren.insulin.databinding.DialogPrescriptionBinding
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.base.R as BaseR

object PrescriptionMaterialDialog {

    /**
     * Holds the adapter of the most recently shown dialog, because each call to show replaces it.
     */
    private var currentAdapter: InsulinDoseListAdapter? = null

    private fun dismissDialog(di: DialogInterface, which: Int) {
        di.dismiss()

    }

    fun show(context: Context, activity: Activity, insulinPrescriptionModel: InsulinPrescriptionModel) {
        val layoutInflater = activity.layoutInflater
        val dialogPrescriptionBinding = DialogPrescriptionBinding.inflate(layoutInflater)

        currentAdapter = InsulinDoseListAdapter()

        dialogPrescriptionBinding.prescriptionList.adapter = currentAdapter
        // Only schedules with a named insulin and a non-zero dose are listed.
        val list = insulinPrescriptionModel.schedule?.filter { it.insulin?.name?.isNotEmpty() == true && it.dose != 0.0 }
        // A null schedule gives a null list, and submitList(null) clears the rows.
        currentAdapter?.submitList(list)
        dialogPrescriptionBinding.prescription = insulinPrescriptionModel

        // A null updatedAt is inserted as the text "null". The scheduler part is empty when the
        // role or name is null or empty. It is the bare name when the role equals "coach" exactly,
        // for example "Coach" fails. Otherwise it is the name formatted with
        // scheduler_name_format.
        MaterialAlertDialogBuilder(context, R.style.PrescriptionDialogTheme)
            .setView(dialogPrescriptionBinding.root)
            .setTitle(context.getString(R.string.prescription_title))
            .setMessage(context.getString(R.string.prescription_updated_at_label) +
                    " ${ insulinPrescriptionModel.updatedAt?.toDisplayDate() } " +
                    context.getString(R.string.prescription_updated_by_label) +
                    " ${if (insulinPrescriptionModel.schedulerRole.isNullOrEmpty() || insulinPrescriptionModel.scheduler?.name.isNullOrEmpty())
                         ""
                        else if (insulinPrescriptionModel.schedulerRole == "Coach".lowercase()) insulinPrescriptionModel.scheduler?.name ?: ""
                        else context.getString(BaseR.string.scheduler_name_format, insulinPrescriptionModel.scheduler?.name)}")
            .setPositiveButton(context.getString(R.string.dialog_close)) { di, which -> dismissDialog(di,which) }
            .show()
    }
}
