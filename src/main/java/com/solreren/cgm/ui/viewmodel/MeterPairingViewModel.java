package com.solreren.cgm.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds a raw-typed LiveData pairing state that starts as Boolean.TRUE and is read and written
 * through the getter.
 */
public final class MeterPairingViewModel extends ViewModel {
    private final MutableLiveData pairingState = new MutableLiveData(Boolean.TRUE);

    public final MutableLiveData getPairingState() {
        return this.pairingState;
    }
}
