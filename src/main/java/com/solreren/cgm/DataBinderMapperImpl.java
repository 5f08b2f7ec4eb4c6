/*
 * Resolves data binding objects for this module's layouts: getDataBinder turns a layout resource
 * id into a small local constant through layoutIds, checks the root view's tag against the one
 * expected for that layout, and constructs the matching binding class. getLayoutId and
 * convertBrIdToString run the reverse lookups, from a tag string to a layout resource id and from
 * a binding variable id to its name. The tag and name tables sit in holder classes, so each is
 * built on its first use. collectDependencies supplies three further mappers for layouts this
 * class answers with null.
 */
package com.solreren.cgm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.databinding.BottomSheetDeleteRecordBindingImpl;
import com.solreren.cgm.databinding.BottomSheetPairDeviceBindingImpl;
import com.solreren.cgm.databinding.BottomSheetRemoveDeviceBindingImpl;
import com.solreren.cgm.databinding.BottomSheetSafetyInstructionsBindingImpl;
import com.solreren.cgm.databinding.BottomSheetUserGuideBindingImpl;
import com.solreren.cgm.databinding.BtPopupContentBindingImpl;
import com.solreren.cgm.databinding.FragmentCommonAlertBindingImpl;
import com.solreren.cgm.databinding.FragmentDeviceModelBindingImpl;
import com.solreren.cgm.databinding.FragmentDeviceSettingsBindingImpl;
import com.solreren.cgm.databinding.FragmentDeviceTypeBindingImpl;
import com.solreren.cgm.databinding.FragmentGlucometerBindingImpl;
import com.solreren.cgm.databinding.FragmentGlucoseTestBindingImpl;
import com.solreren.cgm.databinding.FragmentMeterPairingBindingImpl;
import com.solreren.cgm.databinding.FragmentMyTestBindingImpl;
import com.solreren.cgm.databinding.FragmentUserGuideWebViewBindingImpl;
import com.solreren.cgm.databinding.FragmentViewAllHistoryBindingImpl;
import com.solreren.cgm.databinding.GlucoseRecordDataItemBindingImpl;
import com.solreren.cgm.databinding.ItemDeviceModelBindingImpl;
import com.solreren.cgm.databinding.ItemDeviceNoDataBindingImpl;
import com.solreren.cgm.databinding.ItemDevicePairedBindingImpl;
import com.solreren.cgm.databinding.ItemDeviceSettingsBindingImpl;
import com.solreren.cgm.databinding.ItemDeviceTypeBindingImpl;
import com.solreren.cgm.databinding.ItemEmptyHistoryListBindingImpl;
import com.solreren.cgm.databinding.ItemHistoryListBindingImpl;
import com.solreren.cgm.databinding.ItemInstructionBindingImpl;
import com.solreren.cgm.databinding.ItemMyTestBindingImpl;
import com.solreren.cgm.databinding.ItemPairedDeviceBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to their generated binding classes. Layouts from other
 * modules are left to the mappers returned by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run 1 to 27 in alphabetical layout-name order; they start at 1 because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats anything not above
     * 0 as a foreign layout. Adding a layout needs a new constant, a layoutIds entry, a switch
     * case and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_BOTTOMSHEETDELETERECORD = 1;
    private static final int LAYOUT_BOTTOMSHEETPAIRDEVICE = 2;
    private static final int LAYOUT_BOTTOMSHEETREMOVEDEVICE = 3;
    private static final int LAYOUT_BOTTOMSHEETSAFETYINSTRUCTIONS = 4;
    private static final int LAYOUT_BOTTOMSHEETUSERGUIDE = 5;
    private static final int LAYOUT_BTPOPUPCONTENT = 6;
    private static final int LAYOUT_FRAGMENTCOMMONALERT = 7;
    private static final int LAYOUT_FRAGMENTDEVICEMODEL = 8;
    private static final int LAYOUT_FRAGMENTDEVICESETTINGS = 9;
    private static final int LAYOUT_FRAGMENTDEVICETYPE = 10;
    private static final int LAYOUT_FRAGMENTGLUCOMETER = 11;
    private static final int LAYOUT_FRAGMENTGLUCOSETEST = 12;
    private static final int LAYOUT_FRAGMENTMETERPAIRING = 13;
    private static final int LAYOUT_FRAGMENTMYTEST = 14;
    private static final int LAYOUT_FRAGMENTUSERGUIDEWEBVIEW = 15;
    private static final int LAYOUT_FRAGMENTVIEWALLHISTORY = 16;
    private static final int LAYOUT_GLUCOSERECORDDATAITEM = 17;
    private static final int LAYOUT_ITEMDEVICEMODEL = 18;
    private static final int LAYOUT_ITEMDEVICENODATA = 19;
    private static final int LAYOUT_ITEMDEVICEPAIRED = 20;
    private static final int LAYOUT_ITEMDEVICESETTINGS = 21;
    private static final int LAYOUT_ITEMDEVICETYPE = 22;
    private static final int LAYOUT_ITEMEMPTYHISTORYLIST = 23;
    private static final int LAYOUT_ITEMHISTORYLIST = 24;
    private static final int LAYOUT_ITEMINSTRUCTION = 25;
    private static final int LAYOUT_ITEMMYTEST = 26;
    private static final int LAYOUT_ITEMPAIREDDEVICE = 27;

    /**
     * Maps R.layout resource ids to the local constants above; the initial capacity of 27 matches
     * the number of entries put in the static block.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(27);

    static {
        // Each layout is registered once; a layout left out here makes getDataBinder return null
        // for it even if a switch case exists.
        layoutIds.put(R.layout.bottom_sheet_delete_record, LAYOUT_BOTTOMSHEETDELETERECORD);
        layoutIds.put(R.layout.bottom_sheet_pair_device, LAYOUT_BOTTOMSHEETPAIRDEVICE);
        layoutIds.put(R.layout.bottom_sheet_remove_device, LAYOUT_BOTTOMSHEETREMOVEDEVICE);
        layoutIds.put(R.layout.bottom_sheet_safety_instructions, LAYOUT_BOTTOMSHEETSAFETYINSTRUCTIONS);
        layoutIds.put(R.layout.bottom_sheet_user_guide, LAYOUT_BOTTOMSHEETUSERGUIDE);
        layoutIds.put(R.layout.bt_popup_content, LAYOUT_BTPOPUPCONTENT);
        layoutIds.put(R.layout.fragment_common_alert, LAYOUT_FRAGMENTCOMMONALERT);
        layoutIds.put(R.layout.fragment_device_model, LAYOUT_FRAGMENTDEVICEMODEL);
        layoutIds.put(R.layout.fragment_device_settings, LAYOUT_FRAGMENTDEVICESETTINGS);
        layoutIds.put(R.layout.fragment_device_type, LAYOUT_FRAGMENTDEVICETYPE);
        layoutIds.put(R.layout.fragment_glucometer, LAYOUT_FRAGMENTGLUCOMETER);
        layoutIds.put(R.layout.fragment_glucose_test, LAYOUT_FRAGMENTGLUCOSETEST);
        layoutIds.put(R.layout.fragment_meter_pairing, LAYOUT_FRAGMENTMETERPAIRING);
        layoutIds.put(R.layout.fragment_my_test, LAYOUT_FRAGMENTMYTEST);
        layoutIds.put(R.layout.fragment_user_guide_web_view, LAYOUT_FRAGMENTUSERGUIDEWEBVIEW);
        layoutIds.put(R.layout.fragment_view_all_history, LAYOUT_FRAGMENTVIEWALLHISTORY);
        layoutIds.put(R.layout.glucose_record_data_item, LAYOUT_GLUCOSERECORDDATAITEM);
        layoutIds.put(R.layout.item_device_model, LAYOUT_ITEMDEVICEMODEL);
        layoutIds.put(R.layout.item_device_no_data, LAYOUT_ITEMDEVICENODATA);
        layoutIds.put(R.layout.item_device_paired, LAYOUT_ITEMDEVICEPAIRED);
        layoutIds.put(R.layout.item_device_settings, LAYOUT_ITEMDEVICESETTINGS);
        layoutIds.put(R.layout.item_device_type, LAYOUT_ITEMDEVICETYPE);
        layoutIds.put(R.layout.item_empty_history_list, LAYOUT_ITEMEMPTYHISTORYLIST);
        layoutIds.put(R.layout.item_history_list, LAYOUT_ITEMHISTORYLIST);
        layoutIds.put(R.layout.item_instruction, LAYOUT_ITEMINSTRUCTION);
        layoutIds.put(R.layout.item_my_test, LAYOUT_ITEMMYTEST);
        layoutIds.put(R.layout.item_paired_device, LAYOUT_ITEMPAIREDDEVICE);
    }

    /**
     * Returns a new list with fresh mapper instances on every call: the androidx base adapters
     * mapper plus the base and repository modules' mappers. Layouts absent from layoutIds get null
     * from this class, so one of these has to resolve them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for exactly the three mappers added below.
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.solreren.base.DataBinderMapperImpl());
        result.add(new com.solreren.repository.DataBinderMapperImpl());
        return result;
    }


    /**
     * No instance state to set up; both lookup tables are static.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Builds the binding for a single inflated root view. The result is null when layoutId is not
     * one of this module's layouts; otherwise the view must carry the tag expected for that
     * layout, and a missing or different tag throws instead of returning null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout resource id absent from the table yields 0 here, the SparseIntArray default,
        // which skips to the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only positive local ids belong to this module; for a foreign layout the view's tag is
        // never read.
        if (localizedLayoutId > 0) {
            // The tag is read once before the switch so every known layout shares the null check;
            // a null tag throws RuntimeException rather than the IllegalArgumentException used for
            // a wrong tag.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.item_history_list maps to 24; a root tagged
            // "layout/item_history_list_0" yields ItemHistoryListBindingImpl, while any other
            // non-null tag throws IllegalArgumentException naming the layout and the tag received.
            switch (localizedLayoutId) {
                case LAYOUT_BOTTOMSHEETDELETERECORD:
                    // equals is called on the string literal, so the comparison accepts any tag
                    // object; a tag of another type fails the match and reaches the throw.
                    if ("layout/bottom_sheet_delete_record_0".equals(tag)) {
                        return new BottomSheetDeleteRecordBindingImpl(component, view);
                    }
                    // The message names the layout and echoes the received tag, so a mismatch can
                    // be traced from the exception alone.
                    throw new IllegalArgumentException("The tag for bottom_sheet_delete_record is invalid. Received: " + tag);
                // Every case follows the same pattern of one accepted tag string and otherwise an
                // exception; no case falls through, since each either returns or throws.
                case LAYOUT_BOTTOMSHEETPAIRDEVICE:
                    if ("layout/bottom_sheet_pair_device_0".equals(tag)) {
                        return new BottomSheetPairDeviceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pair_device is invalid. Received: " + tag);
                case LAYOUT_BOTTOMSHEETREMOVEDEVICE:
                    if ("layout/bottom_sheet_remove_device_0".equals(tag)) {
                        return new BottomSheetRemoveDeviceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_remove_device is invalid. Received: " + tag);
                case LAYOUT_BOTTOMSHEETSAFETYINSTRUCTIONS:
                    if ("layout/bottom_sheet_safety_instructions_0".equals(tag)) {
                        return new BottomSheetSafetyInstructionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_safety_instructions is invalid. Received: " + tag);
                case LAYOUT_BOTTOMSHEETUSERGUIDE:
                    if ("layout/bottom_sheet_user_guide_0".equals(tag)) {
                        return new BottomSheetUserGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_user_guide is invalid. Received: " + tag);
                case LAYOUT_BTPOPUPCONTENT:
                    if ("layout/bt_popup_content_0".equals(tag)) {
                        return new BtPopupContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bt_popup_content is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTCOMMONALERT:
                    if ("layout/fragment_common_alert_0".equals(tag)) {
                        return new FragmentCommonAlertBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_alert is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTDEVICEMODEL:
                    if ("layout/fragment_device_model_0".equals(tag)) {
                        return new FragmentDeviceModelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_device_model is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTDEVICESETTINGS:
                    if ("layout/fragment_device_settings_0".equals(tag)) {
                        return new FragmentDeviceSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_device_settings is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTDEVICETYPE:
                    if ("layout/fragment_device_type_0".equals(tag)) {
                        return new FragmentDeviceTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_device_type is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTGLUCOMETER:
                    if ("layout/fragment_glucometer_0".equals(tag)) {
                        return new FragmentGlucometerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_glucometer is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTGLUCOSETEST:
                    if ("layout/fragment_glucose_test_0".equals(tag)) {
                        return new FragmentGlucoseTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_glucose_test is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMETERPAIRING:
                    if ("layout/fragment_meter_pairing_0".equals(tag)) {
                        return new FragmentMeterPairingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_meter_pairing is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMYTEST:
                    if ("layout/fragment_my_test_0".equals(tag)) {
                        return new FragmentMyTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_test is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTUSERGUIDEWEBVIEW:
                    if ("layout/fragment_user_guide_web_view_0".equals(tag)) {
                        return new FragmentUserGuideWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_guide_web_view is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTVIEWALLHISTORY:
                    if ("layout/fragment_view_all_history_0".equals(tag)) {
                        return new FragmentViewAllHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_view_all_history is invalid. Received: " + tag);
                case LAYOUT_GLUCOSERECORDDATAITEM:
                    if ("layout/glucose_record_data_item_0".equals(tag)) {
                        return new GlucoseRecordDataItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for glucose_record_data_item is invalid. Received: " + tag);
                case LAYOUT_ITEMDEVICEMODEL:
                    if ("layout/item_device_model_0".equals(tag)) {
                        return new ItemDeviceModelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_device_model is invalid. Received: " + tag);
                case LAYOUT_ITEMDEVICENODATA:
                    if ("layout/item_device_no_data_0".equals(tag)) {
                        return new ItemDeviceNoDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_device_no_data is invalid. Received: " + tag);
                case LAYOUT_ITEMDEVICEPAIRED:
                    if ("layout/item_device_paired_0".equals(tag)) {
                        return new ItemDevicePairedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_device_paired is invalid. Received: " + tag);
                case LAYOUT_ITEMDEVICESETTINGS:
                    if ("layout/item_device_settings_0".equals(tag)) {
                        return new ItemDeviceSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_device_settings is invalid. Received: " + tag);
                case LAYOUT_ITEMDEVICETYPE:
                    if ("layout/item_device_type_0".equals(tag)) {
                        return new ItemDeviceTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_device_type is invalid. Received: " + tag);
                case LAYOUT_ITEMEMPTYHISTORYLIST:
                    if ("layout/item_empty_history_list_0".equals(tag)) {
                        return new ItemEmptyHistoryListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_empty_history_list is invalid. Received: " + tag);
                case LAYOUT_ITEMHISTORYLIST:
                    if ("layout/item_history_list_0".equals(tag)) {
                        return new ItemHistoryListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_history_list is invalid. Received: " + tag);
                case LAYOUT_ITEMINSTRUCTION:
                    if ("layout/item_instruction_0".equals(tag)) {
                        return new ItemInstructionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_instruction is invalid. Received: " + tag);
                case LAYOUT_ITEMMYTEST:
                    if ("layout/item_my_test_0".equals(tag)) {
                        return new ItemMyTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_test is invalid. Received: " + tag);
                case LAYOUT_ITEMPAIREDDEVICE:
                    if ("layout/item_paired_device_0".equals(tag)) {
                        return new ItemPairedDeviceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_paired_device is invalid. Received: " + tag);
                // Reached only by a value in layoutIds that has no case; each constant from 1 to
                // 27 has one, so this catches only an entry added to the table without a case.
                default:
                    return null;
            }
        }
        // Null is the expected result for a layout of another module, not an error.
        return null;
    }

    /**
     * Variant for layouts inflated as several root views. It builds no binding: it returns null
     * when views is null or empty, when layoutId is not this module's, or when the first view has
     * a tag, and it throws only when the first view of a known layout has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // The checks are ordered so views[0] is read only after the array is known to be
        // non-empty; for example, a known layout with views[0] tagged returns null, and the same
        // layout with views[0] untagged throws.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for one of this module's layouts whose first root view has no tag, giving
        // the same error as the null-tag case of the single-view getDataBinder.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Returns the variable name stored for a binding variable id in InnerBrLookup; SparseArray.get
     * gives null for any id outside 0 to 21.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Reverse of the tag check in getDataBinder: returns the layout resource id for a tag, or 0
     * when the tag is null or unknown.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 straight away, the same result the map lookup below gives for any
        // unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only after the null check, since unboxing a missing entry would
        // throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class: its name table is filled when InnerBrLookup is first touched, which within
     * this class happens only in convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 22 matches the ids 0 through 21 put below.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(22);

        static {
            // Id 0 is "_all"; ids 1 to 21 pair with the variable names in alphabetical order.
            sKeys.put(0, "_all");
            sKeys.put(1, "buttonText");
            sKeys.put(2, "count");
            sKeys.put(3, "data");
            sKeys.put(4, "descriptionText");
            sKeys.put(5, "device");
            sKeys.put(6, "deviceDetails");
            sKeys.put(7, "enabled");
            sKeys.put(8, "eventHandler");
            sKeys.put(9, "handler");
            sKeys.put(10, "iconResId");
            sKeys.put(11, "instruction");
            sKeys.put(12, "isConnected");
            sKeys.put(13, "item");
            sKeys.put(14, "listener");
            sKeys.put(15, "model");
            sKeys.put(16, "showDetails");
            sKeys.put(17, "subtitleText");
            sKeys.put(18, "testData");
            sKeys.put(19, "toggleState");
            sKeys.put(20, "viewModel");
            sKeys.put(21, "visible");
        }
    }

    /**
     * Holder class built on the first call to getLayoutId; maps each tag string accepted in
     * getDataBinder back to its layout resource id.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(27);

        static {
            // Tags here must match the literals in getDataBinder exactly; a tag present in one
            // place but not the other makes getLayoutId and getDataBinder disagree about that
            // layout.
            sKeys.put("layout/bottom_sheet_delete_record_0", com.solreren.cgm.R.layout.bottom_sheet_delete_record);
            sKeys.put("layout/bottom_sheet_pair_device_0", com.solreren.cgm.R.layout.bottom_sheet_pair_device);
            sKeys.put("layout/bottom_sheet_remove_device_0", com.solreren.cgm.R.layout.bottom_sheet_remove_device);
            sKeys.put("layout/bottom_sheet_safety_instructions_0", com.solreren.cgm.R.layout.bottom_sheet_safety_instructions);
            sKeys.put("layout/bottom_sheet_user_guide_0", com.solreren.cgm.R.layout.bottom_sheet_user_guide);
            sKeys.put("layout/bt_popup_content_0", com.solreren.cgm.R.layout.bt_popup_content);
            sKeys.put("layout/fragment_common_alert_0", com.solreren.cgm.R.layout.fragment_common_alert);
            sKeys.put("layout/fragment_device_model_0", com.solreren.cgm.R.layout.fragment_device_model);
            sKeys.put("layout/fragment_device_settings_0", com.solreren.cgm.R.layout.fragment_device_settings);
            sKeys.put("layout/fragment_device_type_0", com.solreren.cgm.R.layout.fragment_device_type);
            sKeys.put("layout/fragment_glucometer_0", com.solreren.cgm.R.layout.fragment_glucometer);
            sKeys.put("layout/fragment_glucose_test_0", com.solreren.cgm.R.layout.fragment_glucose_test);
            sKeys.put("layout/fragment_meter_pairing_0", com.solreren.cgm.R.layout.fragment_meter_pairing);
            sKeys.put("layout/fragment_my_test_0", com.solreren.cgm.R.layout.fragment_my_test);
            sKeys.put("layout/fragment_user_guide_web_view_0", com.solreren.cgm.R.layout.fragment_user_guide_web_view);
            sKeys.put("layout/fragment_view_all_history_0", com.solreren.cgm.R.layout.fragment_view_all_history);
            sKeys.put("layout/glucose_record_data_item_0", com.solreren.cgm.R.layout.glucose_record_data_item);
            sKeys.put("layout/item_device_model_0", com.solreren.cgm.R.layout.item_device_model);
            sKeys.put("layout/item_device_no_data_0", com.solreren.cgm.R.layout.item_device_no_data);
            sKeys.put("layout/item_device_paired_0", com.solreren.cgm.R.layout.item_device_paired);
            sKeys.put("layout/item_device_settings_0", com.solreren.cgm.R.layout.item_device_settings);
            sKeys.put("layout/item_device_type_0", com.solreren.cgm.R.layout.item_device_type);
            sKeys.put("layout/item_empty_history_list_0", com.solreren.cgm.R.layout.item_empty_history_list);
            sKeys.put("layout/item_history_list_0", com.solreren.cgm.R.layout.item_history_list);
            sKeys.put("layout/item_instruction_0", com.solreren.cgm.R.layout.item_instruction);
            sKeys.put("layout/item_my_test_0", com.solreren.cgm.R.layout.item_my_test);
            sKeys.put("layout/item_paired_device_0", com.solreren.cgm.R.layout.item_paired_device);
        }
    }
}
