/*
 * Callbacks for abnormality input items: a menu click with its view, and an edit request, both
 * with position.
 */
package com.solreren.healthvault.abnormality.input.summary.adapter;

import android.view.View;

import com.solreren.repository.patient.model.AbnormalityInput;

public interface AbnormalityInputCallBack {
    void onInputMenuClick(View view, AbnormalityInput abnormalityInput, Integer pos);

    void onAbnormalitySymptomsEditClicked(AbnormalityInput abnormalityInput, Integer pos);
}
