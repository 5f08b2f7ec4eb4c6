/*
 * Callback through which a settings list reports the ListItem that was selected.
 */
package com.solreren.cgm.adapter;

import com.solreren.base.model.ListItem;

public interface DeviceSettingsListListener {
    void onSettingSelected(ListItem item);
}
