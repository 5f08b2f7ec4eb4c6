package com.solreren.cgm.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solreren.base.model.ListItem;

import kotlin.collections.CollectionsKt;

public final class DeviceSettingsViewModel extends ViewModel {
    private final MutableLiveData items = new MutableLiveData();

    /**
     * Posts three fixed items in this order; they arrive asynchronously, not during construction.
     */
    public DeviceSettingsViewModel() {
        this.items.postValue(CollectionsKt.g(new ListItem(null, "PAIR", null, null, 13, null), new ListItem(null, "PAIRED_DEVICE", null, null, 13, null), new ListItem(null, "MY_TEST", null, null, 13, null)));
    }

    public final MutableLiveData getItems() {
        return this.items;
    }
}
