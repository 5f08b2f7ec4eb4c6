/*
 * Builds an ordered list of DiabeticStateModel options. Each option gets a title and a description
 * read from string resources through the app-wide context, one drawable id passed in two argument
 * slots, a fixed key string, and false as the last argument. The list holds four entries, or five
 * when AccountSession reports a female user. A missing context or string yields empty text instead
 * of a failure, so the number and order of entries never depend on the context.
 */
package com.solreren.auth.onboarding.util;

import android.content.Context;

import com.solreren.auth.R;
import com.solreren.auth.onboarding.model.DiabeticStateModel;
import com.solreren.base.helper.AppContextProvider;
import com.solreren.base.session.AccountSession;

import java.util.ArrayList;

public final class OnBoardHelper {

    public final static OnBoardHelper INSTANCE = new OnBoardHelper();

    private OnBoardHelper() {}

    /**
     * Builds a fresh ArrayList on every call, so a caller can change its copy without affecting
     * later calls.
     */
    public final ArrayList<DiabeticStateModel> buildDiabeticStates() {
        ArrayList<DiabeticStateModel> tempList = new ArrayList<>();

        AppContextProvider.Companion provider = AppContextProvider.Companion;

        // The context is fetched again before every lookup instead of being cached, so each string
        // falls back to empty on its own.
        Context context = provider.getInstance().getAppContext();
        String typeOneTitle;
        // Assignment inside the condition: getString runs only when a context exists, and a null
        // result is also replaced by "".
        if (context == null || (typeOneTitle = context.getString(R.string.I0)) == null) {
            typeOneTitle = "";
        }
        int typeOneIcon = R.drawable.L;
        context = provider.getInstance().getAppContext();
        String typeOneDescription;
        if (context == null || (typeOneDescription = context.getString(R.string.K0)) == null) {
            typeOneDescription = "";
        }
        // The same drawable id fills both icon arguments, and false is passed as the last argument
        // for every entry built here.
        tempList.add(new DiabeticStateModel(typeOneTitle, typeOneIcon, typeOneIcon, "S_TYPE1_DIABETES", typeOneDescription, false));

        context = provider.getInstance().getAppContext();
        String typeTwoTitle;
        if (context == null || (typeTwoTitle = context.getString(R.string.J0)) == null) {
            typeTwoTitle = "";
        }
        int typeTwoIcon = R.drawable.M;
        context = provider.getInstance().getAppContext();
        String typeTwoDescription;
        if (context == null || (typeTwoDescription = context.getString(R.string.L0)) == null) {
            typeTwoDescription = "";
        }
        tempList.add(new DiabeticStateModel(typeTwoTitle, typeTwoIcon, typeTwoIcon, "S_TYPE2_DIABETES", typeTwoDescription, false));

        // The gestational entry is added only for female sessions and goes in third. It pushes the
        // two entries after it from index 2 and 3 to index 3 and 4, so code that picks options by
        // position rather than by key must allow for both layouts.
        if (AccountSession.INSTANCE.isFemale()) {
            context = provider.getInstance().getAppContext();
            String gestationalTitle;
            if (context == null || (gestationalTitle = context.getString(R.string.J)) == null) {
                gestationalTitle = "";
            }
            int gestationalIcon = R.drawable.v;
            context = provider.getInstance().getAppContext();
            String gestationalDescription;
            if (context == null || (gestationalDescription = context.getString(R.string.I)) == null) {
                gestationalDescription = "";
            }
            tempList.add(new DiabeticStateModel(gestationalTitle, gestationalIcon, gestationalIcon, "S_GESTATIONAL_DIABETES", gestationalDescription, false));
        }

        context = provider.getInstance().getAppContext();
        String notDiabeticTitle;
        if (context == null || (notDiabeticTitle = context.getString(R.string.a0)) == null) {
            notDiabeticTitle = "";
        }
        int notDiabeticIcon = R.drawable.e;
        context = provider.getInstance().getAppContext();
        String notDiabeticDescription;
        if (context == null || (notDiabeticDescription = context.getString(R.string.W)) == null) {
            notDiabeticDescription = "";
        }
        tempList.add(new DiabeticStateModel(notDiabeticTitle, notDiabeticIcon, notDiabeticIcon, "NO_IM_NOT", notDiabeticDescription, false));

        context = provider.getInstance().getAppContext();
        String notSureTitle;
        if (context == null || (notSureTitle = context.getString(R.string.a)) == null) {
            notSureTitle = "";
        }
        int notSureIcon = R.drawable.f;
        context = provider.getInstance().getAppContext();
        String notSureDescription;
        if (context == null || (notSureDescription = context.getString(R.string.c0)) == null) {
            notSureDescription = "";
        }
        tempList.add(new DiabeticStateModel(notSureTitle, notSureIcon, notSureIcon, "IM_NOT_SURE", notSureDescription, false));

        // Size is 4 for other sessions and 5 for female ones; the IM_NOT_SURE entry is always
        // last.
        return tempList;
    }
}
