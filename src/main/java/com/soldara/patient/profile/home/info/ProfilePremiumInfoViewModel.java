/*
 * Fills the premium profile header once, in the constructor, with five LiveData strings: two
 * localized header texts, the account name, the assigned doctor's name and the clinic name. Values
 * are read from the app Context and the AccountSession singleton at construction time, so later
 * session changes do not appear until a new instance is created. Because postValue is used,
 * observers get the values on the main thread after posting, not synchronously. Reading a value
 * immediately after construction can still return null.
 */
package com.soldara.patient.profile.home.info;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soldara.patient.R;
import com.solreren.base.helper.AppContextProvider;
import com.solreren.base.model.provider.Clinic;
import com.solreren.base.model.provider.Provider;
import com.solreren.base.session.AccountSession;

public final class ProfilePremiumInfoViewModel extends ViewModel {
    private final MutableLiveData<String> headerTitle = new MutableLiveData<>();
    private final MutableLiveData<String> headerSubtitle = new MutableLiveData<>();
    private final MutableLiveData<String> userDisplayName = new MutableLiveData<>();
    private final MutableLiveData<String> providerName = new MutableLiveData<>();
    private final MutableLiveData<String> clinicName = new MutableLiveData<>();

    public ProfilePremiumInfoViewModel() {
        Clinic clinic;
        String doctorName;
        String clinicTitle;
        Context appContext = AppContextProvider.Companion.getInstance().getAppContext();
        // With no app Context available, the header texts are posted as null instead of throwing.
        this.headerTitle.postValue(appContext != null ? appContext.getString(R.string.pwp_profile_header_title) : null);
        Context appContext2 = AppContextProvider.Companion.getInstance().getAppContext();
        this.headerSubtitle.postValue(appContext2 != null ? appContext2.getString(R.string.pwp_profile_header_subtitle) : null);
        this.userDisplayName.postValue(AccountSession.INSTANCE.getName());
        Provider doctor = AccountSession.INSTANCE.getDoctor();
        // A missing doctor or a missing doctor name falls back to an empty string, so this
        // constructor never posts null for the provider name.
        this.providerName.postValue((doctor == null || (doctorName = doctor.getName()) == null) ? "" : doctorName);
        Provider doctor2 = AccountSession.INSTANCE.getDoctor();
        MutableLiveData<String> mutableLiveData = this.clinicName;
        // Any missing link falls through to the default clinic string: no doctor, no clinic or no
        // clinic name. For example, a doctor whose clinic has a null name gets
        // default_clinic_name_fall_back. That fallback is itself null when there is no Context.
        if (doctor2 == null || (clinic = doctor2.getClinic()) == null || (clinicTitle = clinic.getName()) == null) {
            Context appContext3 = AppContextProvider.Companion.getInstance().getAppContext();
            clinicTitle = appContext3 != null ? appContext3.getString(R.string.default_clinic_name_fall_back) : null;
        }
        mutableLiveData.postValue(clinicTitle);
    }

    /**
     * The getters return the mutable LiveData objects themselves, so callers can post into them as
     * well as observe them.
     */
    public final MutableLiveData<String> getHeaderTitle() {
        return this.headerTitle;
    }

    public final MutableLiveData<String> getHeaderSubtitle() {
        return this.headerSubtitle;
    }

    public final MutableLiveData<String> getUserDisplayName() {
        return this.userDisplayName;
    }

    public final MutableLiveData<String> getProviderName() {
        return this.providerName;
    }

    public final MutableLiveData<String> getClinicName() {
        return this.clinicName;
    }
}
