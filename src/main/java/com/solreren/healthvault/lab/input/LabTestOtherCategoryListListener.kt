/*
 * Wraps a click callback so that every item click reaches it with the fixed request code 103.
 */
package com.solreren.healthvault.lab.input

import com.solreren.healthvault.lab.data.BasicFormModel

class LabTestOtherCategoryListListener(private val clickListener: (model: BasicFormModel?, position: Int, requestCode: Int) -> Unit) {

    fun notifyClick(model: BasicFormModel?, position: Int) {
        clickListener.invoke(model, position, 103)
    }
}
