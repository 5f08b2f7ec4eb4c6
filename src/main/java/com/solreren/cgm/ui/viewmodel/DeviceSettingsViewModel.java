/*
 * Holds a LiveData list of three ListItems, labelled PAIR, PAIRED_DEVICE and MY_TEST in that
 * order.
 */
package com.solreren.cgm.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solreren.base.model.ListItem;

import kotlin.collections.CollectionsKt;

public final class DeviceSettingsViewModel extends ViewModel {
    private final MutableLiveData<java.util.List<ListItem>> items = new MutableLiveData<>();

    public DeviceSettingsViewModel() {
        // postValue hands the list over later on the main thread, so getItems().getValue() can
        // still be null right after construction.
        this.items.postValue(CollectionsKt.listOf(new ListItem(null, "PAIR", false, null), new ListItem(null, "PAIRED_DEVICE", false, null), new ListItem(null, "MY_TEST", false, null)));
    }

    public final MutableLiveData<java.util.List<ListItem>> getItems() {
        return this.items;
    }
}
