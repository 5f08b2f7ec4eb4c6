/*
 * Callback through which a history list reports the selected GlucometerTestData entry.
 */
package com.solreren.cgm.adapter;

import com.solreren.repository.cgm.repository.model.GlucometerTestData;

public interface HistoryListListener {
    void onTestSelected(GlucometerTestData glucometerTestData);
}
