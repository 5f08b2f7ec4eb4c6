/*
 * Holds help and support content as a list of KeyValue pairs in a LiveData that the constructor
 * creates empty; the getter returns that same holder for posting and observing.
 */
package com.soldara.patient.profile.settings.help;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.solreren.base.model.KeyValue;
import java.util.List;

public final class HelpSupportViewModel extends ViewModel
{

    public HelpSupportViewModel()
    {
        helpContent = new MutableLiveData<>();
    }

    public final MutableLiveData<List<KeyValue>> getHelpContent()
    {
        return helpContent;
    }

    private final MutableLiveData<List<KeyValue>> helpContent;
}
