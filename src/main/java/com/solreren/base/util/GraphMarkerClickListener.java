/*
 * Callback invoked with the GlucoseListData record behind a clicked graph marker.
 */
package com.solreren.base.util;

import com.solreren.base.model.GlucoseListData;

public interface GraphMarkerClickListener {
    void onMarkerClick(GlucoseListData glucoseRecord);
}
