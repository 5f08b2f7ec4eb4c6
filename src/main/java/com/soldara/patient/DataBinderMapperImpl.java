/*
 * Resolves layout resource ids and view tags to binding objects for twelve layouts of this module,
 * and lists the mappers of other modules to consult for everything else. getDataBinder turns the
 * resource id into a local id through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag
 * against the exact tag string for that layout before constructing its binding. A layout it does
 * not own yields null, a missing tag a RuntimeException and a mismatched tag an
 * IllegalArgumentException. The remaining methods are lookups in the other direction: BR ids to
 * variable names and tag strings to layout resource ids.
 */
package com.soldara.patient;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldara.patient.databinding.DialogDeleteAccountBindingImpl;
import com.soldara.patient.databinding.DialogDeleteAccountSuccessBindingImpl;
import com.soldara.patient.databinding.DialogGlucometerPerimissionBindingImpl;
import com.soldara.patient.databinding.FragmentContentCardBindingImpl;
import com.soldara.patient.databinding.FragmentContentHomeBindingImpl;
import com.soldara.patient.databinding.FragmentDashboardBindingImpl;
import com.soldara.patient.databinding.FragmentGoodHealthContentBindingImpl;
import com.soldara.patient.databinding.FragmentMedicationEditBindingImpl;
import com.soldara.patient.databinding.FragmentMedicationEditListingBindingImpl;
import com.soldara.patient.databinding.FragmentMedicationHistoryBindingImpl;
import com.soldara.patient.databinding.FragmentStoriesBindingImpl;
import com.soldara.patient.databinding.ListItemDashboardTrackerPlaceholderBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
     * "not a layout of this module" in the checks below.
     */
    final static int LAYOUT_DIALOGDELETEACCOUNT = 1;

    final static int LAYOUT_DIALOGDELETEACCOUNTSUCCESS = 2;

    final static int LAYOUT_DIALOGGLUCOMETERPERIMISSION = 3;

    final static int LAYOUT_FRAGMENTCONTENTCARD = 4;

    final static int LAYOUT_FRAGMENTCONTENTHOME = 5;

    final static int LAYOUT_FRAGMENTDASHBOARD = 6;

    final static int LAYOUT_FRAGMENTGOODHEALTHCONTENT = 7;

    final static int LAYOUT_FRAGMENTMEDICATIONEDIT = 8;

    final static int LAYOUT_FRAGMENTMEDICATIONEDITLISTING = 9;

    final static int LAYOUT_FRAGMENTMEDICATIONHISTORY = 10;

    final static int LAYOUT_FRAGMENTSTORIES = 11;

    final static int LAYOUT_LISTITEMDASHBOARDTRACKERPLACEHOLDER = 12;

    /**
     * Resource id to local id; the capacity of 12 matches the twelve entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

    static {
        // Each layout here also needs a case in getDataBinder and an entry in InnerLayoutIdLookup;
        // a local id with no matching case falls through the switch and returns null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_account, LAYOUT_DIALOGDELETEACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_account_success, LAYOUT_DIALOGDELETEACCOUNTSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_glucometer_perimission, LAYOUT_DIALOGGLUCOMETERPERIMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_card, LAYOUT_FRAGMENTCONTENTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_home, LAYOUT_FRAGMENTCONTENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_good_health_content, LAYOUT_FRAGMENTGOODHEALTHCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_medication_edit, LAYOUT_FRAGMENTMEDICATIONEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_medication_edit_listing, LAYOUT_FRAGMENTMEDICATIONEDITLISTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_medication_history, LAYOUT_FRAGMENTMEDICATIONHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stories, LAYOUT_FRAGMENTSTORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dashboard_tracker_placeholder, LAYOUT_LISTITEMDASHBOARDTRACKERPLACEHOLDER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_stories gives 11; a resource id not put above gives the
        // default 0 and the method skips straight to returning null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag on the root view is what selects and validates the binding; the resource id
            // alone is not enough.
            final Object tag = view.getTag();
            if(tag == null) {
                // Thrown for any known layout whose root carries no tag, before the switch is
                // reached.
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its exact tag string; e.g. local id 11 with tag
            // layout/fragment_stories_0 builds FragmentStoriesBindingImpl, while any other tag
            // value throws IllegalArgumentException naming the received tag.
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGDELETEACCOUNT: {
                    if ("layout/dialog_delete_account_0".equals(tag)) {
                        return new DialogDeleteAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGDELETEACCOUNTSUCCESS: {
                    if ("layout/dialog_delete_account_success_0".equals(tag)) {
                        return new DialogDeleteAccountSuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_delete_account_success is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGGLUCOMETERPERIMISSION: {
                    if ("layout/dialog_glucometer_perimission_0".equals(tag)) {
                        return new DialogGlucometerPerimissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_glucometer_perimission is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTENTCARD: {
                    if ("layout/fragment_content_card_0".equals(tag)) {
                        return new FragmentContentCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_content_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTENTHOME: {
                    if ("layout/fragment_content_home_0".equals(tag)) {
                        return new FragmentContentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_content_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDASHBOARD: {
                    if ("layout/fragment_dashboard_0".equals(tag)) {
                        return new FragmentDashboardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGOODHEALTHCONTENT: {
                    if ("layout/fragment_good_health_content_0".equals(tag)) {
                        return new FragmentGoodHealthContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_good_health_content is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMEDICATIONEDIT: {
                    if ("layout/fragment_medication_edit_0".equals(tag)) {
                        return new FragmentMedicationEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_medication_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMEDICATIONEDITLISTING: {
                    if ("layout/fragment_medication_edit_listing_0".equals(tag)) {
                        return new FragmentMedicationEditListingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_medication_edit_listing is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMEDICATIONHISTORY: {
                    if ("layout/fragment_medication_history_0".equals(tag)) {
                        return new FragmentMedicationHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_medication_history is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTORIES: {
                    if ("layout/fragment_stories_0".equals(tag)) {
                        return new FragmentStoriesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_stories is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDASHBOARDTRACKERPLACEHOLDER: {
                    if ("layout/list_item_dashboard_tracker_placeholder_0".equals(tag)) {
                        return new ListItemDashboardTrackerPlaceholderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_dashboard_tracker_placeholder is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for resource ids not in the lookup, since every known case either returns
        // or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays give null before any lookup or tag check.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout only the first view's tag is checked, throwing if it is missing; no
        // case builds a binding from several root views, so the result is null either way.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List collectDependencies() {
        // Builds a fresh list of new mapper instances on each call: the base adapters mapper plus
        // eleven module mappers, twelve in all, which the data binding library consults for
        // layouts this mapper does not own.
        ArrayList result = new ArrayList<>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.soldara.contents.DataBinderMapperImpl());
        result.add(new com.solreren.auth.DataBinderMapperImpl());
        result.add(new com.solreren.base.DataBinderMapperImpl());
        result.add(new com.solreren.cgm.DataBinderMapperImpl());
        result.add(new com.solreren.chat.DataBinderMapperImpl());
        result.add(new com.solreren.healthvault.DataBinderMapperImpl());
        result.add(new com.solreren.insulin.DataBinderMapperImpl());
        result.add(new com.solreren.notification.DataBinderMapperImpl());
        result.add(new com.solreren.repository.DataBinderMapperImpl());
        result.add(new com.solreren.story.DataBinderMapperImpl());
        result.add(new com.solreren.tracking.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so an unknown BR id yields null
        // rather than throwing.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0; otherwise the tag gives its layout resource id, the
        // reverse of the tag checks in getDataBinder.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    private static class InnerBrLookup {
        /**
         * BR id to variable name; fourteen entries, matching the initial capacity, filled once
         * when the class is first used.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(14);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "card");
            sKeys.put(13, "contentCard");
            sKeys.put(39, "eventHandler");
            sKeys.put(40, "eventHandlers");
            sKeys.put(45, "goodHealthCardClickListener");
            sKeys.put(46, "hasAlerts");
            sKeys.put(47, "hasCard");
            sKeys.put(48, "healthCardClickListener");
            sKeys.put(55, "isEnabled");
            sKeys.put(56, "isLoggedIn");
            sKeys.put(57, "isRefreshing");
            sKeys.put(110, "userProfile");
            sKeys.put(115, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Tag string to layout resource id for the same twelve layouts as
         * INTERNAL_LAYOUT_ID_LOOKUP; each key must match the tag accepted by its case in
         * getDataBinder.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(12);

        static {
            sKeys.put("layout/dialog_delete_account_0", com.soldara.patient.R.layout.dialog_delete_account);
            sKeys.put("layout/dialog_delete_account_success_0", com.soldara.patient.R.layout.dialog_delete_account_success);
            sKeys.put("layout/dialog_glucometer_perimission_0", com.soldara.patient.R.layout.dialog_glucometer_perimission);
            sKeys.put("layout/fragment_content_card_0", com.soldara.patient.R.layout.fragment_content_card);
            sKeys.put("layout/fragment_content_home_0", com.soldara.patient.R.layout.fragment_content_home);
            sKeys.put("layout/fragment_dashboard_0", com.soldara.patient.R.layout.fragment_dashboard);
            sKeys.put("layout/fragment_good_health_content_0", com.soldara.patient.R.layout.fragment_good_health_content);
            sKeys.put("layout/fragment_medication_edit_0", com.soldara.patient.R.layout.fragment_medication_edit);
            sKeys.put("layout/fragment_medication_edit_listing_0", com.soldara.patient.R.layout.fragment_medication_edit_listing);
            sKeys.put("layout/fragment_medication_history_0", com.soldara.patient.R.layout.fragment_medication_history);
            sKeys.put("layout/fragment_stories_0", com.soldara.patient.R.layout.fragment_stories);
            sKeys.put("layout/list_item_dashboard_tracker_placeholder_0", com.soldara.patient.R.layout.list_item_dashboard_tracker_placeholder);
        }
    }
}
