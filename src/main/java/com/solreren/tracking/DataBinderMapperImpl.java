/*
 * Turns this module's fourteen bound layouts into their binding classes, and maps BR ids and root
 * view tags back and forth. A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP
 * to a small local id starting at 1. That local id picks the switch case in getDataBinder, and the
 * root view's tag must then equal that layout's "layout/<name>_0" string before the binding is
 * built. getLayoutId does the reverse lookup from tag to resource id through InnerLayoutIdLookup,
 * and convertBrIdToString names BR ids through InnerBrLookup. collectDependencies lists the
 * mappers of the other modules this one relies on.
 */
package com.solreren.tracking;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.tracking.databinding.BottomSheetFilePickerDailyIntakeBindingImpl;
import com.solreren.tracking.databinding.ExerciseCategoryListItemBindingImpl;
import com.solreren.tracking.databinding.ExerciseDurationListItemBindingImpl;
import com.solreren.tracking.databinding.ExerciseSubCategoryListItemBindingImpl;
import com.solreren.tracking.databinding.FragmentAddNoteDialogBindingImpl;
import com.solreren.tracking.databinding.FragmentDailyIntakeBindingImpl;
import com.solreren.tracking.databinding.FragmentDietPlanScreenBindingImpl;
import com.solreren.tracking.databinding.FragmentExerciseBindingImpl;
import com.solreren.tracking.databinding.FragmentExercisePlanScreenBindingImpl;
import com.solreren.tracking.databinding.FragmentFluidIntakeBindingImpl;
import com.solreren.tracking.databinding.FragmentFluidPlanScreenBindingImpl;
import com.solreren.tracking.databinding.FragmentMedicationPlanScreenBindingImpl;
import com.solreren.tracking.databinding.FragmentPolarQuestionBindingImpl;
import com.solreren.tracking.databinding.PlanItemsBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The tables must stay in step. A layout added to INTERNAL_LAYOUT_ID_LOOKUP also needs a local id
 * constant, a switch case with its tag string, and an entry in InnerLayoutIdLookup. If the case is
 * left out, getDataBinder returns null for that layout; if the tag entry is left out, getLayoutId
 * returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids begin at 1 because SparseIntArray.get returns 0 for an unknown key, and
     * getDataBinder treats 0 as "not one of this module's layouts".
     */
    private static final int LAYOUT_BOTTOMSHEETFILEPICKERDAILYINTAKE = 1;

    private static final int LAYOUT_EXERCISECATEGORYLISTITEM = 2;

    private static final int LAYOUT_EXERCISEDURATIONLISTITEM = 3;

    private static final int LAYOUT_EXERCISESUBCATEGORYLISTITEM = 4;

    private static final int LAYOUT_FRAGMENTADDNOTEDIALOG = 5;

    private static final int LAYOUT_FRAGMENTDAILYINTAKE = 6;

    private static final int LAYOUT_FRAGMENTDIETPLANSCREEN = 7;

    private static final int LAYOUT_FRAGMENTEXERCISE = 8;

    private static final int LAYOUT_FRAGMENTEXERCISEPLANSCREEN = 9;

    private static final int LAYOUT_FRAGMENTFLUIDINTAKE = 10;

    private static final int LAYOUT_FRAGMENTFLUIDPLANSCREEN = 11;

    private static final int LAYOUT_FRAGMENTMEDICATIONPLANSCREEN = 12;

    private static final int LAYOUT_FRAGMENTPOLARQUESTION = 13;

    /**
     * This is the highest local id. It equals the number of layouts and the starting capacity of
     * both lookup tables.
     */
    private static final int LAYOUT_PLANITEMS = 14;

    /**
     * Maps each R.layout resource id to its local id. It is filled once when the class loads and
     * is only read after that.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_file_picker_daily_intake, LAYOUT_BOTTOMSHEETFILEPICKERDAILYINTAKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_category_list_item, LAYOUT_EXERCISECATEGORYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_duration_list_item, LAYOUT_EXERCISEDURATIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_sub_category_list_item, LAYOUT_EXERCISESUBCATEGORYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_note_dialog, LAYOUT_FRAGMENTADDNOTEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_intake, LAYOUT_FRAGMENTDAILYINTAKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diet_plan_screen, LAYOUT_FRAGMENTDIETPLANSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exercise, LAYOUT_FRAGMENTEXERCISE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exercise_plan_screen, LAYOUT_FRAGMENTEXERCISEPLANSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fluid_intake, LAYOUT_FRAGMENTFLUIDINTAKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fluid_plan_screen, LAYOUT_FRAGMENTFLUIDPLANSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_medication_plan_screen, LAYOUT_FRAGMENTMEDICATIONPLANSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_polar_question, LAYOUT_FRAGMENTPOLARQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_items, LAYOUT_PLANITEMS);
    }

    /**
     * Returns a new list on each call. It holds the androidx base adapters mapper and the mappers
     * of the base, healthvault and repository modules, so layouts and BR ids outside this module
     * can be resolved through them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.solreren.base.DataBinderMapperImpl());
        result.add(new com.solreren.healthvault.DataBinderMapperImpl());
        result.add(new com.solreren.repository.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout with a single root view. It returns null when layoutId is
     * not one of this module's layouts, throws RuntimeException when the root has no tag, and
     * throws IllegalArgumentException when the tag differs from the one expected for that layout.
     * Example: R.layout.plan_items maps to local id 14, so a root tagged "layout/plan_items_0"
     * yields a PlanItemsBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown resource id comes back as 0 here, which skips the whole switch and ends at
        // the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A null tag fails here for every layout, before any case is tried.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_BOTTOMSHEETFILEPICKERDAILYINTAKE: {
                    // Calling equals on the literal lets a tag of any type be compared without a
                    // cast; anything other than this exact string simply fails the match.
                    if ("layout/bottom_sheet_file_picker_daily_intake_0".equals(tag)) {
                        return new BottomSheetFilePickerDailyIntakeBindingImpl(component, view);
                    }
                    // Reaching this line means the layout id is known but the root carries a
                    // different tag, such as another layout's tag.
                    throw new IllegalArgumentException("The tag for bottom_sheet_file_picker_daily_intake is invalid. Received: " + tag);
                }
                case  LAYOUT_EXERCISECATEGORYLISTITEM: {
                    if ("layout/exercise_category_list_item_0".equals(tag)) {
                        return new ExerciseCategoryListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for exercise_category_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EXERCISEDURATIONLISTITEM: {
                    if ("layout/exercise_duration_list_item_0".equals(tag)) {
                        return new ExerciseDurationListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for exercise_duration_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EXERCISESUBCATEGORYLISTITEM: {
                    if ("layout/exercise_sub_category_list_item_0".equals(tag)) {
                        return new ExerciseSubCategoryListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for exercise_sub_category_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTADDNOTEDIALOG: {
                    if ("layout/fragment_add_note_dialog_0".equals(tag)) {
                        return new FragmentAddNoteDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_note_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDAILYINTAKE: {
                    if ("layout/fragment_daily_intake_0".equals(tag)) {
                        return new FragmentDailyIntakeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_daily_intake is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIETPLANSCREEN: {
                    if ("layout/fragment_diet_plan_screen_0".equals(tag)) {
                        return new FragmentDietPlanScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_diet_plan_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEXERCISE: {
                    if ("layout/fragment_exercise_0".equals(tag)) {
                        return new FragmentExerciseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_exercise is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEXERCISEPLANSCREEN: {
                    if ("layout/fragment_exercise_plan_screen_0".equals(tag)) {
                        return new FragmentExercisePlanScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_exercise_plan_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFLUIDINTAKE: {
                    if ("layout/fragment_fluid_intake_0".equals(tag)) {
                        return new FragmentFluidIntakeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fluid_intake is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFLUIDPLANSCREEN: {
                    if ("layout/fragment_fluid_plan_screen_0".equals(tag)) {
                        return new FragmentFluidPlanScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fluid_plan_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMEDICATIONPLANSCREEN: {
                    if ("layout/fragment_medication_plan_screen_0".equals(tag)) {
                        return new FragmentMedicationPlanScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_medication_plan_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPOLARQUESTION: {
                    if ("layout/fragment_polar_question_0".equals(tag)) {
                        return new FragmentPolarQuestionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_polar_question is invalid. Received: " + tag);
                }
                case  LAYOUT_PLANITEMS: {
                    if ("layout/plan_items_0".equals(tag)) {
                        return new PlanItemsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for plan_items is invalid. Received: " + tag);
                }
            }
        }
        // Only resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP reach this line, because each
        // of the fourteen local ids has a case that either returns or throws.
        return null;
    }

    /**
     * Overload for a layout inflated as several root views. For a known layout id it only checks
     * that the first view has a tag, and throws if it does not. Every other path returns null, so
     * none of this module's layouts is built through this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps views[0] from
        // being read out of range.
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
   * Returns the variable name for a BR id, or null when the id has no entry, because
   * SparseArray.get yields null for a missing key. Example: 22 gives "model".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the getDataBinder lookup: turns a root view tag into its R.layout id. A null tag,
   * or any tag not in InnerLayoutIdLookup, gives 0, the same value INTERNAL_LAYOUT_ID_LOOKUP
   * returns for an absent key.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because an unknown tag returns a null Integer, and unboxing that
    // directly would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The BR id to name table sits in a nested class, so the JVM builds it only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * 16 is only the starting capacity. The table holds 17 entries, and SparseArray grows as
     * needed.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(16);

    static {
      // Id 0 is "_all", the id that stands for a change to every property. The ids are sparse, so
      // gaps such as 4 to 13 have no name and return null.
      sKeys.put(0, "_all");
      sKeys.put(3, "category");
      sKeys.put(14, "listener");
      sKeys.put(22, "model");
      sKeys.put(39, "eventHandler");
      sKeys.put(115, "viewModel");
      sKeys.put(201, "color");
      sKeys.put(202, "colorValue");
      sKeys.put(203, "count");
      sKeys.put(204, "diet");
      sKeys.put(205, "goal");
      sKeys.put(206, "goalValue");
      sKeys.put(207, "j");
      sKeys.put(208, "showProgress");
      sKeys.put(209, "textColor");
      sKeys.put(210, "tintColor");
      sKeys.put(211, "state");
    }
  }

  /**
   * Tag to R.layout id table, the inverse of getDataBinder's tag checks combined with
   * INTERNAL_LAYOUT_ID_LOOKUP. Like InnerBrLookup, it is built only on first use, by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(14);

    static {
      // Each key must be exactly the string getDataBinder compares for the same layout; otherwise
      // getLayoutId and getDataBinder disagree on which tag belongs to which layout.
      sKeys.put("layout/bottom_sheet_file_picker_daily_intake_0", com.solreren.tracking.R.layout.bottom_sheet_file_picker_daily_intake);
      sKeys.put("layout/exercise_category_list_item_0", com.solreren.tracking.R.layout.exercise_category_list_item);
      sKeys.put("layout/exercise_duration_list_item_0", com.solreren.tracking.R.layout.exercise_duration_list_item);
      sKeys.put("layout/exercise_sub_category_list_item_0", com.solreren.tracking.R.layout.exercise_sub_category_list_item);
      sKeys.put("layout/fragment_add_note_dialog_0", com.solreren.tracking.R.layout.fragment_add_note_dialog);
      sKeys.put("layout/fragment_daily_intake_0", com.solreren.tracking.R.layout.fragment_daily_intake);
      sKeys.put("layout/fragment_diet_plan_screen_0", com.solreren.tracking.R.layout.fragment_diet_plan_screen);
      sKeys.put("layout/fragment_exercise_0", com.solreren.tracking.R.layout.fragment_exercise);
      sKeys.put("layout/fragment_exercise_plan_screen_0", com.solreren.tracking.R.layout.fragment_exercise_plan_screen);
      sKeys.put("layout/fragment_fluid_intake_0", com.solreren.tracking.R.layout.fragment_fluid_intake);
      sKeys.put("layout/fragment_fluid_plan_screen_0", com.solreren.tracking.R.layout.fragment_fluid_plan_screen);
      sKeys.put("layout/fragment_medication_plan_screen_0", com.solreren.tracking.R.layout.fragment_medication_plan_screen);
      sKeys.put("layout/fragment_polar_question_0", com.solreren.tracking.R.layout.fragment_polar_question);
      sKeys.put("layout/plan_items_0", com.solreren.tracking.R.layout.plan_items);
    }
  }
}
