/*
 * Resolves the layout resource ids of this module's screens and list rows to their binding classes
 * for the data binding library. It also translates between binding variable ids and their names.
 * Each layout id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 15.
 * The switch in getDataBinder uses that number to pick the class, once the root view's tag matches
 * the expected "layout/<name>_0" string. getLayoutId goes the other way, from such a tag string
 * back to the resource id, and collectDependencies supplies the mappers of other modules so
 * layouts not listed here can be resolved there.
 */
package com.solreren.insulin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.insulin.databinding.BottomSheetPrescriptionBindingImpl;
import com.solreren.insulin.databinding.DialogPrescriptionBindingImpl;
import com.solreren.insulin.databinding.FragmentInsulinRbsPatientListBindingImpl;
import com.solreren.insulin.databinding.InsulinInputListItemBindingImpl;
import com.solreren.insulin.databinding.InsulinRbsCurrentDossageListItemBindingImpl;
import com.solreren.insulin.databinding.InsulinRbsDailyDataItemBindingImpl;
import com.solreren.insulin.databinding.InsulinRbsDayListItemBindingImpl;
import com.solreren.insulin.databinding.InsulinRbsHistoryDataItemBindingImpl;
import com.solreren.insulin.databinding.InsulinRbsListItemBindingImpl;
import com.solreren.insulin.databinding.InsulinRbsPatientListItemBindingImpl;
import com.solreren.insulin.databinding.InsulinRbsSummaryListItemBindingImpl;
import com.solreren.insulin.databinding.ItemGlucoseHistoryBindingImpl;
import com.solreren.insulin.databinding.ItemInsulinDoseBindingImpl;
import com.solreren.insulin.databinding.ItemMealTypeBindingImpl;
import com.solreren.insulin.databinding.LayoutProfilePatientInsulinBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout not handled here; each number must be unique and match
   * exactly one case in the switch.
   */
  private static final int LAYOUT_BOTTOMSHEETPRESCRIPTION = 1;

  private static final int LAYOUT_DIALOGPRESCRIPTION = 2;

  private static final int LAYOUT_FRAGMENTINSULINRBSPATIENTLIST = 3;

  private static final int LAYOUT_INSULININPUTLISTITEM = 4;

  private static final int LAYOUT_INSULINRBSCURRENTDOSSAGELISTITEM = 5;

  private static final int LAYOUT_INSULINRBSDAILYDATAITEM = 6;

  private static final int LAYOUT_INSULINRBSDAYLISTITEM = 7;

  private static final int LAYOUT_INSULINRBSHISTORYDATAITEM = 8;

  private static final int LAYOUT_INSULINRBSLISTITEM = 9;

  private static final int LAYOUT_INSULINRBSPATIENTLISTITEM = 10;

  private static final int LAYOUT_INSULINRBSSUMMARYLISTITEM = 11;

  private static final int LAYOUT_ITEMGLUCOSEHISTORY = 12;

  private static final int LAYOUT_ITEMINSULINDOSE = 13;

  private static final int LAYOUT_ITEMMEALTYPE = 14;

  private static final int LAYOUT_LAYOUTPROFILEPATIENTINSULIN = 15;

  /**
   * Keys are R.layout ids and values the local numbers above; the capacity of 15 matches the
   * fifteen put calls below, and the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Adding a layout needs three matching entries: a put here, a case in getDataBinder, and a tag
    // string in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_prescription, LAYOUT_BOTTOMSHEETPRESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prescription, LAYOUT_DIALOGPRESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insulin_rbs_patient_list, LAYOUT_FRAGMENTINSULINRBSPATIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insulin_input_list_item, LAYOUT_INSULININPUTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insulin_rbs_current_dossage_list_item, LAYOUT_INSULINRBSCURRENTDOSSAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insulin_rbs_daily_data_item, LAYOUT_INSULINRBSDAILYDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insulin_rbs_day_list_item, LAYOUT_INSULINRBSDAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insulin_rbs_history_data_item, LAYOUT_INSULINRBSHISTORYDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insulin_rbs_list_item, LAYOUT_INSULINRBSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insulin_rbs_patient_list_item, LAYOUT_INSULINRBSPATIENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insulin_rbs_summary_list_item, LAYOUT_INSULINRBSSUMMARYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_glucose_history, LAYOUT_ITEMGLUCOSEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_insulin_dose, LAYOUT_ITEMINSULINDOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meal_type, LAYOUT_ITEMMEALTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_patient_insulin, LAYOUT_LAYOUTPROFILEPATIENTINSULIN);
  }

  /**
   * Returns the mappers of the base adapters library and of the base and repository modules, so
   * binding classes and variable ids declared outside this module can also be looked up; a new
   * list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solreren.base.DataBinderMapperImpl());
    result.add(new com.solreren.repository.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view and returns null when layoutId is not
   * in INTERNAL_LAYOUT_ID_LOOKUP, leaving the layout to another mapper. For a known layout, a view
   * without a tag throws RuntimeException. A tag other than the expected string throws
   * IllegalArgumentException, so a mismatched view never gets a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
    // Example: R.layout.dialog_prescription gives 2, which selects the LAYOUT_DIALOGPRESCRIPTION
    // case, while an id that was never put gives 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared with String.equals, so a tag object of any other type never matches
      // and takes the throw path.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETPRESCRIPTION: {
          // The "_0"-suffixed string is the only tag accepted for this layout; every case below
          // repeats the pattern with its own layout name.
          if ("layout/bottom_sheet_prescription_0".equals(tag)) {
            return new BottomSheetPrescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_prescription is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRESCRIPTION: {
          if ("layout/dialog_prescription_0".equals(tag)) {
            return new DialogPrescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prescription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSULINRBSPATIENTLIST: {
          if ("layout/fragment_insulin_rbs_patient_list_0".equals(tag)) {
            return new FragmentInsulinRbsPatientListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insulin_rbs_patient_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INSULININPUTLISTITEM: {
          if ("layout/insulin_input_list_item_0".equals(tag)) {
            return new InsulinInputListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for insulin_input_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INSULINRBSCURRENTDOSSAGELISTITEM: {
          if ("layout/insulin_rbs_current_dossage_list_item_0".equals(tag)) {
            return new InsulinRbsCurrentDossageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for insulin_rbs_current_dossage_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INSULINRBSDAILYDATAITEM: {
          if ("layout/insulin_rbs_daily_data_item_0".equals(tag)) {
            return new InsulinRbsDailyDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for insulin_rbs_daily_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INSULINRBSDAYLISTITEM: {
          if ("layout/insulin_rbs_day_list_item_0".equals(tag)) {
            return new InsulinRbsDayListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for insulin_rbs_day_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INSULINRBSHISTORYDATAITEM: {
          if ("layout/insulin_rbs_history_data_item_0".equals(tag)) {
            return new InsulinRbsHistoryDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for insulin_rbs_history_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INSULINRBSLISTITEM: {
          if ("layout/insulin_rbs_list_item_0".equals(tag)) {
            return new InsulinRbsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for insulin_rbs_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INSULINRBSPATIENTLISTITEM: {
          if ("layout/insulin_rbs_patient_list_item_0".equals(tag)) {
            return new InsulinRbsPatientListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for insulin_rbs_patient_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INSULINRBSSUMMARYLISTITEM: {
          if ("layout/insulin_rbs_summary_list_item_0".equals(tag)) {
            return new InsulinRbsSummaryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for insulin_rbs_summary_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGLUCOSEHISTORY: {
          if ("layout/item_glucose_history_0".equals(tag)) {
            return new ItemGlucoseHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_glucose_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSULINDOSE: {
          if ("layout/item_insulin_dose_0".equals(tag)) {
            return new ItemInsulinDoseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_insulin_dose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEALTYPE: {
          if ("layout/item_meal_type_0".equals(tag)) {
            return new ItemMealTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_meal_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEPATIENTINSULIN: {
          if ("layout/layout_profile_patient_insulin_0".equals(tag)) {
            return new LayoutProfilePatientInsulinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_patient_insulin is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids unknown here, since every known case either returns or throws.
    return null;
  }

  /**
   * Variant for layouts with several root views. Null or empty views returns null. For a known
   * layout the first view's tag must be non-null or RuntimeException is thrown, but null is still
   * returned after that check, because no case here builds a binding from a views array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a variable id back to its name through InnerBrLookup; an id not listed there yields null,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Inverse of the tag check in getDataBinder: for example, "layout/item_meal_type_0" yields
   * R.layout.item_meal_type. A null or unknown tag yields 0, the same not-found value used for
   * local layout numbers.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The table sits in a nested class, so it is filled only when convertBrIdToString first touches
   * it. Its ten keys equal the BR constants and must stay in step with BR when variables are added
   * or renumbered.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(39, "eventHandler");
      sKeys.put(47, "bindingVariableId");
      sKeys.put(49, "hideInsulinSection");
      sKeys.put(78, "patient");
      sKeys.put(80, "prescription");
      sKeys.put(88, "rbsModel");
      sKeys.put(95, "schedule");
      sKeys.put(99, "showEmptyState");
      sKeys.put(115, "viewModel");
    }
  }

  /**
   * Uses the same lazy holder for tag strings. Each key is the exact string getDataBinder accepts
   * for that layout, so both places must spell the layout names identically.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/bottom_sheet_prescription_0", com.solreren.insulin.R.layout.bottom_sheet_prescription);
      sKeys.put("layout/dialog_prescription_0", com.solreren.insulin.R.layout.dialog_prescription);
      sKeys.put("layout/fragment_insulin_rbs_patient_list_0", com.solreren.insulin.R.layout.fragment_insulin_rbs_patient_list);
      sKeys.put("layout/insulin_input_list_item_0", com.solreren.insulin.R.layout.insulin_input_list_item);
      sKeys.put("layout/insulin_rbs_current_dossage_list_item_0", com.solreren.insulin.R.layout.insulin_rbs_current_dossage_list_item);
      sKeys.put("layout/insulin_rbs_daily_data_item_0", com.solreren.insulin.R.layout.insulin_rbs_daily_data_item);
      sKeys.put("layout/insulin_rbs_day_list_item_0", com.solreren.insulin.R.layout.insulin_rbs_day_list_item);
      sKeys.put("layout/insulin_rbs_history_data_item_0", com.solreren.insulin.R.layout.insulin_rbs_history_data_item);
      sKeys.put("layout/insulin_rbs_list_item_0", com.solreren.insulin.R.layout.insulin_rbs_list_item);
      sKeys.put("layout/insulin_rbs_patient_list_item_0", com.solreren.insulin.R.layout.insulin_rbs_patient_list_item);
      sKeys.put("layout/insulin_rbs_summary_list_item_0", com.solreren.insulin.R.layout.insulin_rbs_summary_list_item);
      sKeys.put("layout/item_glucose_history_0", com.solreren.insulin.R.layout.item_glucose_history);
      sKeys.put("layout/item_insulin_dose_0", com.solreren.insulin.R.layout.item_insulin_dose);
      sKeys.put("layout/item_meal_type_0", com.solreren.insulin.R.layout.item_meal_type);
      sKeys.put("layout/layout_profile_patient_insulin_0", com.solreren.insulin.R.layout.layout_profile_patient_insulin);
    }
  }
}
