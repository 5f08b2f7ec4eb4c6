/*
 * Callbacks for delete, edit and item clicks; only item clicks carry DeviceDetails.
 */
package com.solreren.cgm.adapter;

import com.solreren.repository.cgm.repository.model.DeviceDetails;

public interface PairedDeviceListListener {
    void onDeleteClicked();
    void onEditClicked();

    void onItemClicked(DeviceDetails item);
}
