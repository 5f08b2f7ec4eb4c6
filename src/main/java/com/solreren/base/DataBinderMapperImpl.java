/*
 * Maps this module's layout resource ids to their binding classes for the data binding runtime. A
 * layout id is first turned into a dense code from 1 to 26 through layoutCodes. The view's tag
 * must then equal the expected "layout/<name>_0" string before the matching binding is built.
 * Layout ids this mapper does not know give null, and collectDependencies adds the library's base
 * adapters mapper. Two nested tables work in the other direction: binding variable ids to names,
 * and tag strings back to layout ids.
 */
package com.solreren.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.databinding.BottomSheetFilePickerBindingImpl;
import com.solreren.base.databinding.DialogFragmentPopupMenuBindingImpl;
import com.solreren.base.databinding.DialogFullScreenImageLayoutBindingImpl;
import com.solreren.base.databinding.FilterListItemBindingImpl;
import com.solreren.base.databinding.FragmentAlertBindingImpl;
import com.solreren.base.databinding.FragmentAlertHeightInchesBindingImpl;
import com.solreren.base.databinding.FragmentFilterDialogBindingImpl;
import com.solreren.base.databinding.FragmentHelpDocumentBindingImpl;
import com.solreren.base.databinding.FragmentMultiChipDialogBindingImpl;
import com.solreren.base.databinding.FragmentMultiGridDialogBindingImpl;
import com.solreren.base.databinding.FragmentSingleChipDialogBindingImpl;
import com.solreren.base.databinding.FragmentSortDialogBindingImpl;
import com.solreren.base.databinding.FragmentZenDialogBindingImpl;
import com.solreren.base.databinding.FragmentZenDialogWithCallbackBindingImpl;
import com.solreren.base.databinding.HelpItemBindingImpl;
import com.solreren.base.databinding.ItemCircleAvatarBindingImpl;
import com.solreren.base.databinding.ItemDropdownBindingImpl;
import com.solreren.base.databinding.ItemMenuBindingImpl;
import com.solreren.base.databinding.ItemMultiGridBindingImpl;
import com.solreren.base.databinding.LayoutCountryCodeDropdownBindingImpl;
import com.solreren.base.databinding.LayoutProfilePatientBindingImpl;
import com.solreren.base.databinding.LayoutResultMessageBindingImpl;
import com.solreren.base.databinding.LearnMoreItemBindingImpl;
import com.solreren.base.databinding.PopupContentBindingImpl;
import com.solreren.base.databinding.PopupListLayoutBindingImpl;
import com.solreren.base.databinding.SortListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local code. SparseIntArray.get returns 0 for an absent key,
   * and no code here is 0, so 0 means the layout does not belong to this mapper.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(26);

  static {
    // Codes 1 to 26 follow the layout names in alphabetical order, and each must match the case
    // label of the same layout in getDataBinder. Adding a layout needs a put here, a new case with
    // its tag, and a tag entry in InnerLayoutIdLookup.
    layoutCodes.put(R.layout.bottom_sheet_file_picker, 1);
    layoutCodes.put(R.layout.dialog_fragment_popup_menu, 2);
    layoutCodes.put(R.layout.dialog_full_screen_image_layout, 3);
    layoutCodes.put(R.layout.filter_list_item, 4);
    layoutCodes.put(R.layout.fragment_alert, 5);
    layoutCodes.put(R.layout.fragment_alert_height_inches, 6);
    layoutCodes.put(R.layout.fragment_filter_dialog, 7);
    layoutCodes.put(R.layout.fragment_help_document, 8);
    layoutCodes.put(R.layout.fragment_multi_chip_dialog, 9);
    layoutCodes.put(R.layout.fragment_multi_grid_dialog, 10);
    layoutCodes.put(R.layout.fragment_single_chip_dialog, 11);
    layoutCodes.put(R.layout.fragment_sort_dialog, 12);
    layoutCodes.put(R.layout.fragment_zen_dialog, 13);
    layoutCodes.put(R.layout.fragment_zen_dialog_with_callback, 14);
    layoutCodes.put(R.layout.help_item, 15);
    layoutCodes.put(R.layout.item_circle_avatar, 16);
    layoutCodes.put(R.layout.item_dropdown, 17);
    layoutCodes.put(R.layout.item_menu, 18);
    layoutCodes.put(R.layout.item_multi_grid, 19);
    layoutCodes.put(R.layout.layout_country_code_dropdown, 20);
    layoutCodes.put(R.layout.layout_profile_patient, 21);
    layoutCodes.put(R.layout.layout_result_message, 22);
    layoutCodes.put(R.layout.learn_more_item, 23);
    layoutCodes.put(R.layout.popup_content, 24);
    layoutCodes.put(R.layout.popup_list_layout, 25);
    layoutCodes.put(R.layout.sort_list_item, 26);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper from the data binding library is the only dependency listed, so its
    // mappings are used along with these.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id missing from layoutCodes gives 0, the whole block is skipped and null
    // is returned without reading the tag.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only for known layouts, so a foreign layout without a tag still gets
      // null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so the final return null is reached only
      // when localizedLayoutId is 0.
      switch(localizedLayoutId) {
        case  1: {
          // Exact string match: the whole tag must equal this literal, so a tag from another
          // layout, or the same name with a different suffix, fails.
          if("layout/bottom_sheet_file_picker_0".equals(tag)) {
            return new BottomSheetFilePickerBindingImpl(component, view);
          }
          // The received tag goes into the message, so the mismatching value appears in the
          // exception.
          throw new IllegalArgumentException("The tag for bottom_sheet_file_picker is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/dialog_fragment_popup_menu_0".equals(tag)) {
            return new DialogFragmentPopupMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_popup_menu is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/dialog_full_screen_image_layout_0".equals(tag)) {
            return new DialogFullScreenImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_full_screen_image_layout is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/filter_list_item_0".equals(tag)) {
            return new FilterListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_list_item is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_alert_0".equals(tag)) {
            return new FragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert is invalid. Received: " + tag);
        }
        case  6: {
          // Tags are compared whole, so fragment_alert_0 (case 5) and
          // fragment_alert_height_inches_0 (case 6) never match each other despite their shared
          // prefix.
          if("layout/fragment_alert_height_inches_0".equals(tag)) {
            return new FragmentAlertHeightInchesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_height_inches is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_filter_dialog_0".equals(tag)) {
            return new FragmentFilterDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_dialog is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_help_document_0".equals(tag)) {
            return new FragmentHelpDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_document is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_multi_chip_dialog_0".equals(tag)) {
            return new FragmentMultiChipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_chip_dialog is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_multi_grid_dialog_0".equals(tag)) {
            return new FragmentMultiGridDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_grid_dialog is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_single_chip_dialog_0".equals(tag)) {
            return new FragmentSingleChipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_chip_dialog is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_sort_dialog_0".equals(tag)) {
            return new FragmentSortDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sort_dialog is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_zen_dialog_0".equals(tag)) {
            return new FragmentZenDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zen_dialog is invalid. Received: " + tag);
        }
        case  14: {
          // Case 14 must stay paired with code 14 in layoutCodes. If the numbers drift apart, a
          // valid view would be checked against another layout's tag and throw.
          if("layout/fragment_zen_dialog_with_callback_0".equals(tag)) {
            return new FragmentZenDialogWithCallbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zen_dialog_with_callback is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/help_item_0".equals(tag)) {
            return new HelpItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_item is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/item_circle_avatar_0".equals(tag)) {
            return new ItemCircleAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_circle_avatar is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/item_dropdown_0".equals(tag)) {
            return new ItemDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dropdown is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/item_multi_grid_0".equals(tag)) {
            return new ItemMultiGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_grid is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/layout_country_code_dropdown_0".equals(tag)) {
            return new LayoutCountryCodeDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_country_code_dropdown is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/layout_profile_patient_0".equals(tag)) {
            return new LayoutProfilePatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_patient is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/layout_result_message_0".equals(tag)) {
            return new LayoutResultMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_result_message is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/learn_more_item_0".equals(tag)) {
            return new LearnMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learn_more_item is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/popup_content_0".equals(tag)) {
            return new PopupContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_content is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/popup_list_layout_0".equals(tag)) {
            return new PopupListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_list_layout is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/sort_list_item_0".equals(tag)) {
            // Last known layout; 26 here must equal the final code put into layoutCodes.
            return new SortListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known layouts with a tag also end here with null, because none of the 26 is handled as
    // multi-root.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for a missing key. Example: 17 gives "item", while 30 or any
    // negative id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map returns null for an unknown tag, which becomes 0 here instead of throwing a
    // NullPointerException on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Holds ids 0 to 29, 30 entries, which matches the initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Ids are dense and follow the names in alphabetical order after "_all" at 0, so adding a
      // variable shifts the ids of every name sorted after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionLabel");
      sKeys.put(2, "cancelLabel");
      sKeys.put(3, "category");
      sKeys.put(4, "checked");
      sKeys.put(5, "clickListener");
      sKeys.put(6, "colorRes");
      sKeys.put(7, "confirmLabel");
      sKeys.put(8, "contentDescription");
      sKeys.put(9, "dropDown");
      sKeys.put(10, "eventHandler");
      sKeys.put(11, "eventHandlers");
      sKeys.put(12, "fileClickHandler");
      sKeys.put(13, "helpData");
      sKeys.put(14, "helperText");
      sKeys.put(15, "iconResId");
      sKeys.put(16, "isExpanded");
      sKeys.put(17, "item");
      sKeys.put(18, "learnMoreListener");
      sKeys.put(19, "menuItem");
      sKeys.put(20, "message");
      sKeys.put(21, "messageText");
      sKeys.put(22, "model");
      sKeys.put(23, "patient");
      sKeys.put(24, "popupMenuCallBack");
      sKeys.put(25, "provider");
      sKeys.put(26, "showHeader");
      sKeys.put(27, "text");
      sKeys.put(28, "title");
      sKeys.put(29, "titleText");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder, also built lazily, on the first getLayoutId
   * call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 26 keys, one per layout in layoutCodes; each key must equal the string compared in
     * that layout's case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // The fully qualified R here is the same class as the unqualified R used in layoutCodes,
      // because this file sits in com.solreren.base and imports no other R.
      sKeys.put("layout/bottom_sheet_file_picker_0", com.solreren.base.R.layout.bottom_sheet_file_picker);
      sKeys.put("layout/dialog_fragment_popup_menu_0", com.solreren.base.R.layout.dialog_fragment_popup_menu);
      sKeys.put("layout/dialog_full_screen_image_layout_0", com.solreren.base.R.layout.dialog_full_screen_image_layout);
      sKeys.put("layout/filter_list_item_0", com.solreren.base.R.layout.filter_list_item);
      sKeys.put("layout/fragment_alert_0", com.solreren.base.R.layout.fragment_alert);
      sKeys.put("layout/fragment_alert_height_inches_0", com.solreren.base.R.layout.fragment_alert_height_inches);
      sKeys.put("layout/fragment_filter_dialog_0", com.solreren.base.R.layout.fragment_filter_dialog);
      sKeys.put("layout/fragment_help_document_0", com.solreren.base.R.layout.fragment_help_document);
      sKeys.put("layout/fragment_multi_chip_dialog_0", com.solreren.base.R.layout.fragment_multi_chip_dialog);
      sKeys.put("layout/fragment_multi_grid_dialog_0", com.solreren.base.R.layout.fragment_multi_grid_dialog);
      sKeys.put("layout/fragment_single_chip_dialog_0", com.solreren.base.R.layout.fragment_single_chip_dialog);
      sKeys.put("layout/fragment_sort_dialog_0", com.solreren.base.R.layout.fragment_sort_dialog);
      sKeys.put("layout/fragment_zen_dialog_0", com.solreren.base.R.layout.fragment_zen_dialog);
      sKeys.put("layout/fragment_zen_dialog_with_callback_0", com.solreren.base.R.layout.fragment_zen_dialog_with_callback);
      sKeys.put("layout/help_item_0", com.solreren.base.R.layout.help_item);
      sKeys.put("layout/item_circle_avatar_0", com.solreren.base.R.layout.item_circle_avatar);
      sKeys.put("layout/item_dropdown_0", com.solreren.base.R.layout.item_dropdown);
      sKeys.put("layout/item_menu_0", com.solreren.base.R.layout.item_menu);
      sKeys.put("layout/item_multi_grid_0", com.solreren.base.R.layout.item_multi_grid);
      sKeys.put("layout/layout_country_code_dropdown_0", com.solreren.base.R.layout.layout_country_code_dropdown);
      sKeys.put("layout/layout_profile_patient_0", com.solreren.base.R.layout.layout_profile_patient);
      sKeys.put("layout/layout_result_message_0", com.solreren.base.R.layout.layout_result_message);
      sKeys.put("layout/learn_more_item_0", com.solreren.base.R.layout.learn_more_item);
      sKeys.put("layout/popup_content_0", com.solreren.base.R.layout.popup_content);
      sKeys.put("layout/popup_list_layout_0", com.solreren.base.R.layout.popup_list_layout);
      // Example: getLayoutId("layout/sort_list_item_0") returns the sort_list_item id, layoutCodes
      // maps that id to 26, and case 26 accepts the same tag.
      sKeys.put("layout/sort_list_item_0", com.solreren.base.R.layout.sort_list_item);
    }
  }
}
