/*
 * Maps this package's layout resources to their binding classes and answers the lookups the
 * data-binding library makes by layout id, by view tag and by binding-variable id. A static
 * SparseIntArray turns each R.layout id into a local number from 1 to 47. getDataBinder switches
 * on that number, checks that the root view's tag names the same layout, and then builds the
 * matching binding class. getLayoutId goes the other way, from a tag string to an R.layout id,
 * through a HashMap keyed by the same tag strings, and convertBrIdToString turns an integer
 * variable id into its name. All tables are filled once in static initializers and only read
 * afterwards.
 */
package com.solreren.healthvault;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.databinding.AbnormalityQuestionListItemBindingImpl;
import com.solreren.healthvault.databinding.AbnormalityVitalsListItemBindingImpl;
import com.solreren.healthvault.databinding.BottomSheetEditTrackersBindingImpl;
import com.solreren.healthvault.databinding.BottomSheetFilePickerHealthVaultBindingImpl;
import com.solreren.healthvault.databinding.CategoryItemBindingImpl;
import com.solreren.healthvault.databinding.DialogBmiInfoBindingImpl;
import com.solreren.healthvault.databinding.FragmentAbnormalityQuestionBindingImpl;
import com.solreren.healthvault.databinding.FragmentBottomSheetAddWeightBindingImpl;
import com.solreren.healthvault.databinding.FragmentBottomSheetDialogVitalsBindingImpl;
import com.solreren.healthvault.databinding.FragmentDocumentationBindingImpl;
import com.solreren.healthvault.databinding.FragmentHealthVaultBindingImpl;
import com.solreren.healthvault.databinding.FragmentInputVitalsBindingImpl;
import com.solreren.healthvault.databinding.FragmentInsightBindingImpl;
import com.solreren.healthvault.databinding.FragmentJournalBindingImpl;
import com.solreren.healthvault.databinding.FragmentJournalDetailsBindingImpl;
import com.solreren.healthvault.databinding.FragmentJournalHomeBindingImpl;
import com.solreren.healthvault.databinding.FragmentLabReportDetailsBindingImpl;
import com.solreren.healthvault.databinding.FragmentLabReportsBindingImpl;
import com.solreren.healthvault.databinding.FragmentMoodTrackingBottomSheetBindingImpl;
import com.solreren.healthvault.databinding.FragmentSleepJournalBindingImpl;
import com.solreren.healthvault.databinding.FragmentSleepTrackingBindingImpl;
import com.solreren.healthvault.databinding.FragmentViewAllVitalsBindingImpl;
import com.solreren.healthvault.databinding.FragmentVitalNavigationBottomSheetBindingImpl;
import com.solreren.healthvault.databinding.FragmentVitalsBindingImpl;
import com.solreren.healthvault.databinding.FragmentVitalsSummaryBindingImpl;
import com.solreren.healthvault.databinding.FragmentVitalsTooltipBindingImpl;
import com.solreren.healthvault.databinding.FragmentWeightTrackBindingImpl;
import com.solreren.healthvault.databinding.FragmentWeightTrackListBindingImpl;
import com.solreren.healthvault.databinding.IntakeImageListItemBindingImpl;
import com.solreren.healthvault.databinding.IntakeListItemBindingImpl;
import com.solreren.healthvault.databinding.LabReportDetailsItemBindingImpl;
import com.solreren.healthvault.databinding.LabTestsInputItemBindingImpl;
import com.solreren.healthvault.databinding.LabTestsInputSpinnerItemBindingImpl;
import com.solreren.healthvault.databinding.LabTestsInsightItemBindingImpl;
import com.solreren.healthvault.databinding.LabTestsListItemBindingImpl;
import com.solreren.healthvault.databinding.LabTestsOtherCategoryInsightItemBindingImpl;
import com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBindingImpl;
import com.solreren.healthvault.databinding.LayoutAdditionalInfoSymptomsBindingImpl;
import com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1BindingImpl;
import com.solreren.healthvault.databinding.LayoutWeekJournalHeaderBindingImpl;
import com.solreren.healthvault.databinding.ListItemSymptomsInputBindingImpl;
import com.solreren.healthvault.databinding.ListItemWeekJournalBindingImpl;
import com.solreren.healthvault.databinding.ListItemWeightBindingImpl;
import com.solreren.healthvault.databinding.OtherCategoryLabTestsInputItemBindingImpl;
import com.solreren.healthvault.databinding.ToolTipListItemBindingImpl;
import com.solreren.healthvault.databinding.VitalSummaryListItemBindingImpl;
import com.solreren.healthvault.databinding.YearListItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, so every instance answers identically. The three tables (the
 * local-number array, the variable-name array and the tag map) must agree with one another: a
 * layout added to one but not the others is either never bound or never found by tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run from 1 to 47 in alphabetical order of the layout names and start at 1 on
   * purpose. SparseIntArray.get returns 0 for a missing key, so 0 must stay free to mean "not a
   * layout of this package". The numbers are private and only used inside this class, so
   * renumbering after an insertion affects nothing outside it.
   */
  private static final int LAYOUT_ABNORMALITYQUESTIONLISTITEM = 1;

  private static final int LAYOUT_ABNORMALITYVITALSLISTITEM = 2;

  private static final int LAYOUT_BOTTOMSHEETEDITTRACKERS = 3;

  private static final int LAYOUT_BOTTOMSHEETFILEPICKERHEALTHVAULT = 4;

  private static final int LAYOUT_CATEGORYITEM = 5;

  private static final int LAYOUT_DIALOGBMIINFO = 6;

  private static final int LAYOUT_FRAGMENTABNORMALITYQUESTION = 7;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETADDWEIGHT = 8;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETDIALOGVITALS = 9;

  private static final int LAYOUT_FRAGMENTDOCUMENTATION = 10;

  private static final int LAYOUT_FRAGMENTHEALTHVAULT = 11;

  private static final int LAYOUT_FRAGMENTINPUTVITALS = 12;

  private static final int LAYOUT_FRAGMENTINSIGHT = 13;

  private static final int LAYOUT_FRAGMENTJOURNAL = 14;

  private static final int LAYOUT_FRAGMENTJOURNALDETAILS = 15;

  private static final int LAYOUT_FRAGMENTJOURNALHOME = 16;

  private static final int LAYOUT_FRAGMENTLABREPORTDETAILS = 17;

  private static final int LAYOUT_FRAGMENTLABREPORTS = 18;

  private static final int LAYOUT_FRAGMENTMOODTRACKINGBOTTOMSHEET = 19;

  private static final int LAYOUT_FRAGMENTSLEEPJOURNAL = 20;

  private static final int LAYOUT_FRAGMENTSLEEPTRACKING = 21;

  private static final int LAYOUT_FRAGMENTVIEWALLVITALS = 22;

  private static final int LAYOUT_FRAGMENTVITALNAVIGATIONBOTTOMSHEET = 23;

  private static final int LAYOUT_FRAGMENTVITALS = 24;

  private static final int LAYOUT_FRAGMENTVITALSSUMMARY = 25;

  private static final int LAYOUT_FRAGMENTVITALSTOOLTIP = 26;

  private static final int LAYOUT_FRAGMENTWEIGHTTRACK = 27;

  private static final int LAYOUT_FRAGMENTWEIGHTTRACKLIST = 28;

  private static final int LAYOUT_INTAKEIMAGELISTITEM = 29;

  private static final int LAYOUT_INTAKELISTITEM = 30;

  private static final int LAYOUT_LABREPORTDETAILSITEM = 31;

  private static final int LAYOUT_LABTESTSINPUTITEM = 32;

  private static final int LAYOUT_LABTESTSINPUTSPINNERITEM = 33;

  private static final int LAYOUT_LABTESTSINSIGHTITEM = 34;

  private static final int LAYOUT_LABTESTSLISTITEM = 35;

  private static final int LAYOUT_LABTESTSOTHERCATEGORYINSIGHTITEM = 36;

  private static final int LAYOUT_LAYOUTACTIVITYWEEKDAYDETAIL = 37;

  private static final int LAYOUT_LAYOUTADDITIONALINFOSYMPTOMS = 38;

  private static final int LAYOUT_LAYOUTLISTITEMACTIVITYWEEKDAY1 = 39;

  private static final int LAYOUT_LAYOUTWEEKJOURNALHEADER = 40;

  private static final int LAYOUT_LISTITEMSYMPTOMSINPUT = 41;

  private static final int LAYOUT_LISTITEMWEEKJOURNAL = 42;

  private static final int LAYOUT_LISTITEMWEIGHT = 43;

  private static final int LAYOUT_OTHERCATEGORYLABTESTSINPUTITEM = 44;

  private static final int LAYOUT_TOOLTIPLISTITEM = 45;

  private static final int LAYOUT_VITALSUMMARYLISTITEM = 46;

  /**
   * The highest local number, 47, equals the number of layouts handled here and the initial
   * capacities given to both lookup tables below.
   */
  private static final int LAYOUT_YEARLISTITEM = 47;

  /**
   * Keyed by the resource id from R.layout, with the local number from the constants above as
   * value. A SparseIntArray avoids boxing the int keys and returns 0 for any id not put here,
   * which getDataBinder treats as a miss.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each put pairs one R.layout id with its local constant; there are 47 puts, one per constant.
    // A layout missing here makes getDataBinder return null for it even though a switch case
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abnormality_question_list_item, LAYOUT_ABNORMALITYQUESTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abnormality_vitals_list_item, LAYOUT_ABNORMALITYVITALSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_edit_trackers, LAYOUT_BOTTOMSHEETEDITTRACKERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_file_picker_health_vault, LAYOUT_BOTTOMSHEETFILEPICKERHEALTHVAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item, LAYOUT_CATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bmi_info, LAYOUT_DIALOGBMIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_abnormality_question, LAYOUT_FRAGMENTABNORMALITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_add_weight, LAYOUT_FRAGMENTBOTTOMSHEETADDWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_dialog_vitals, LAYOUT_FRAGMENTBOTTOMSHEETDIALOGVITALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_documentation, LAYOUT_FRAGMENTDOCUMENTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_vault, LAYOUT_FRAGMENTHEALTHVAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_vitals, LAYOUT_FRAGMENTINPUTVITALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insight, LAYOUT_FRAGMENTINSIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journal, LAYOUT_FRAGMENTJOURNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journal_details, LAYOUT_FRAGMENTJOURNALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journal_home, LAYOUT_FRAGMENTJOURNALHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lab_report_details, LAYOUT_FRAGMENTLABREPORTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lab_reports, LAYOUT_FRAGMENTLABREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mood_tracking_bottom_sheet, LAYOUT_FRAGMENTMOODTRACKINGBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep_journal, LAYOUT_FRAGMENTSLEEPJOURNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep_tracking, LAYOUT_FRAGMENTSLEEPTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_all_vitals, LAYOUT_FRAGMENTVIEWALLVITALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vital_navigation_bottom_sheet, LAYOUT_FRAGMENTVITALNAVIGATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vitals, LAYOUT_FRAGMENTVITALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vitals_summary, LAYOUT_FRAGMENTVITALSSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vitals_tooltip, LAYOUT_FRAGMENTVITALSTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weight_track, LAYOUT_FRAGMENTWEIGHTTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weight_track_list, LAYOUT_FRAGMENTWEIGHTTRACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intake_image_list_item, LAYOUT_INTAKEIMAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intake_list_item, LAYOUT_INTAKELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lab_report_details_item, LAYOUT_LABREPORTDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lab_tests_input_item, LAYOUT_LABTESTSINPUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lab_tests_input_spinner_item, LAYOUT_LABTESTSINPUTSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lab_tests_insight_item, LAYOUT_LABTESTSINSIGHTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lab_tests_list_item, LAYOUT_LABTESTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lab_tests_other_category_insight_item, LAYOUT_LABTESTSOTHERCATEGORYINSIGHTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_activity_week_day_detail, LAYOUT_LAYOUTACTIVITYWEEKDAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_additional_info_symptoms, LAYOUT_LAYOUTADDITIONALINFOSYMPTOMS);
    // For layout_list_item_activity_week_day_1 the tag checked later is
    // "layout/layout_list_item_activity_week_day_1_0", so the layout's own trailing "_1" and the
    // tag's "_0" suffix sit side by side and must not be confused when editing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_item_activity_week_day_1, LAYOUT_LAYOUTLISTITEMACTIVITYWEEKDAY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_week_journal_header, LAYOUT_LAYOUTWEEKJOURNALHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_symptoms_input, LAYOUT_LISTITEMSYMPTOMSINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_week_journal, LAYOUT_LISTITEMWEEKJOURNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_weight, LAYOUT_LISTITEMWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_category_lab_tests_input_item, LAYOUT_OTHERCATEGORYLABTESTSINPUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_tip_list_item, LAYOUT_TOOLTIPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_summary_list_item, LAYOUT_VITALSUMMARYLISTITEM);
    // Last of the 47 entries. Its value 47 is the largest local number, matching the final case of
    // the switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.year_list_item, LAYOUT_YEARLISTITEM);
  }

  /**
   * Returns the mappers of four other packages, built fresh on each call, in a fixed order: the
   * library's base adapters first, then the base, insulin and repository packages. The list
   * capacity of 4 matches the four adds, so the list never grows while being filled.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Fully qualified because every one of these classes shares the simple name
    // DataBinderMapperImpl with this class, so none of them can be imported.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solreren.base.DataBinderMapperImpl());
    result.add(new com.solreren.insulin.DataBinderMapperImpl());
    result.add(new com.solreren.repository.DataBinderMapperImpl());
    return result;
  }

  /**
   * Creates the binding for a single root view. The R.layout id is first turned into a local
   * number. A miss yields null. On a hit the view must carry a tag, and that tag must equal
   * "layout/<name>_0" for the same layout, or an exception is thrown. For example,
   * R.layout.category_item maps to 5, case 5 expects the tag "layout/category_item_0", and on a
   * match a new CategoryItemBindingImpl is returned for that view and component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not put in the static block, including ids that belong to other packages,
    // comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive number means the layout belongs to this package; everything else skips
    // straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch so that one null check covers all 47 cases.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported with an unchecked RuntimeException rather than a null return,
        // so the caller sees the failure at once instead of getting no binding.
        throw new RuntimeException("view must have a tag");
      }
      // Every one of the 47 cases either returns a new binding or throws, so control never falls
      // out of this switch for a number the lookup can produce.
      switch(localizedLayoutId) {
        case  LAYOUT_ABNORMALITYQUESTIONLISTITEM: {
          // equals is called on the literal, so a tag of any type other than String simply fails
          // the comparison and reaches the throw below. It cannot cause a ClassCastException or a
          // NullPointerException.
          if ("layout/abnormality_question_list_item_0".equals(tag)) {
            return new AbnormalityQuestionListItemBindingImpl(component, view);
          }
          // Reached when the layout id matched but the tag names some other layout or variant. The
          // message includes the received tag to show what was actually found.
          throw new IllegalArgumentException("The tag for abnormality_question_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ABNORMALITYVITALSLISTITEM: {
          if ("layout/abnormality_vitals_list_item_0".equals(tag)) {
            return new AbnormalityVitalsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abnormality_vitals_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETEDITTRACKERS: {
          if ("layout/bottom_sheet_edit_trackers_0".equals(tag)) {
            return new BottomSheetEditTrackersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_edit_trackers is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFILEPICKERHEALTHVAULT: {
          if ("layout/bottom_sheet_file_picker_health_vault_0".equals(tag)) {
            return new BottomSheetFilePickerHealthVaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_file_picker_health_vault is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYITEM: {
          if ("layout/category_item_0".equals(tag)) {
            return new CategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBMIINFO: {
          if ("layout/dialog_bmi_info_0".equals(tag)) {
            return new DialogBmiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bmi_info is invalid. Received: " + tag);
        }
        // The case order follows the local numbers, so a layout's position here matches its
        // position in the constants and in the static block above.
        case  LAYOUT_FRAGMENTABNORMALITYQUESTION: {
          if ("layout/fragment_abnormality_question_0".equals(tag)) {
            return new FragmentAbnormalityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_abnormality_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETADDWEIGHT: {
          if ("layout/fragment_bottom_sheet_add_weight_0".equals(tag)) {
            return new FragmentBottomSheetAddWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_add_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETDIALOGVITALS: {
          if ("layout/fragment_bottom_sheet_dialog_vitals_0".equals(tag)) {
            return new FragmentBottomSheetDialogVitalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_dialog_vitals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTATION: {
          if ("layout/fragment_documentation_0".equals(tag)) {
            return new FragmentDocumentationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_documentation is invalid. Received: " + tag);
        }
        // Each case builds its binding from the same component and view it was given, so the
        // component passed in by the caller reaches every binding unchanged.
        case  LAYOUT_FRAGMENTHEALTHVAULT: {
          if ("layout/fragment_health_vault_0".equals(tag)) {
            return new FragmentHealthVaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_vault is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTVITALS: {
          if ("layout/fragment_input_vitals_0".equals(tag)) {
            return new FragmentInputVitalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_vitals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSIGHT: {
          if ("layout/fragment_insight_0".equals(tag)) {
            return new FragmentInsightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNAL: {
          if ("layout/fragment_journal_0".equals(tag)) {
            return new FragmentJournalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNALDETAILS: {
          if ("layout/fragment_journal_details_0".equals(tag)) {
            return new FragmentJournalDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journal_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNALHOME: {
          if ("layout/fragment_journal_home_0".equals(tag)) {
            return new FragmentJournalHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journal_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABREPORTDETAILS: {
          if ("layout/fragment_lab_report_details_0".equals(tag)) {
            return new FragmentLabReportDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lab_report_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABREPORTS: {
          if ("layout/fragment_lab_reports_0".equals(tag)) {
            return new FragmentLabReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lab_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOODTRACKINGBOTTOMSHEET: {
          if ("layout/fragment_mood_tracking_bottom_sheet_0".equals(tag)) {
            return new FragmentMoodTrackingBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mood_tracking_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPJOURNAL: {
          if ("layout/fragment_sleep_journal_0".equals(tag)) {
            return new FragmentSleepJournalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_journal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPTRACKING: {
          if ("layout/fragment_sleep_tracking_0".equals(tag)) {
            return new FragmentSleepTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWALLVITALS: {
          if ("layout/fragment_view_all_vitals_0".equals(tag)) {
            return new FragmentViewAllVitalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_all_vitals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVITALNAVIGATIONBOTTOMSHEET: {
          if ("layout/fragment_vital_navigation_bottom_sheet_0".equals(tag)) {
            return new FragmentVitalNavigationBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vital_navigation_bottom_sheet is invalid. Received: " + tag);
        }
        // fragment_vitals, fragment_vitals_summary and fragment_vitals_tooltip share a prefix.
        // Each is told apart only by the whole tag string, because equals must match exactly.
        case  LAYOUT_FRAGMENTVITALS: {
          if ("layout/fragment_vitals_0".equals(tag)) {
            return new FragmentVitalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vitals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVITALSSUMMARY: {
          if ("layout/fragment_vitals_summary_0".equals(tag)) {
            return new FragmentVitalsSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vitals_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVITALSTOOLTIP: {
          if ("layout/fragment_vitals_tooltip_0".equals(tag)) {
            return new FragmentVitalsTooltipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vitals_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEIGHTTRACK: {
          if ("layout/fragment_weight_track_0".equals(tag)) {
            return new FragmentWeightTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weight_track is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEIGHTTRACKLIST: {
          if ("layout/fragment_weight_track_list_0".equals(tag)) {
            return new FragmentWeightTrackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weight_track_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INTAKEIMAGELISTITEM: {
          if ("layout/intake_image_list_item_0".equals(tag)) {
            return new IntakeImageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for intake_image_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INTAKELISTITEM: {
          if ("layout/intake_list_item_0".equals(tag)) {
            return new IntakeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for intake_list_item is invalid. Received: " + tag);
        }
        // From here on the cases cover list and item layouts. Their check and throw work the same
        // way as the fragment cases above.
        case  LAYOUT_LABREPORTDETAILSITEM: {
          if ("layout/lab_report_details_item_0".equals(tag)) {
            return new LabReportDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lab_report_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LABTESTSINPUTITEM: {
          if ("layout/lab_tests_input_item_0".equals(tag)) {
            return new LabTestsInputItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lab_tests_input_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LABTESTSINPUTSPINNERITEM: {
          if ("layout/lab_tests_input_spinner_item_0".equals(tag)) {
            return new LabTestsInputSpinnerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lab_tests_input_spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LABTESTSINSIGHTITEM: {
          if ("layout/lab_tests_insight_item_0".equals(tag)) {
            return new LabTestsInsightItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lab_tests_insight_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LABTESTSLISTITEM: {
          if ("layout/lab_tests_list_item_0".equals(tag)) {
            return new LabTestsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lab_tests_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LABTESTSOTHERCATEGORYINSIGHTITEM: {
          if ("layout/lab_tests_other_category_insight_item_0".equals(tag)) {
            return new LabTestsOtherCategoryInsightItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lab_tests_other_category_insight_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIVITYWEEKDAYDETAIL: {
          if ("layout/layout_activity_week_day_detail_0".equals(tag)) {
            return new LayoutActivityWeekDayDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_week_day_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDITIONALINFOSYMPTOMS: {
          if ("layout/layout_additional_info_symptoms_0".equals(tag)) {
            return new LayoutAdditionalInfoSymptomsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_additional_info_symptoms is invalid. Received: " + tag);
        }
        // Expects "layout/layout_list_item_activity_week_day_1_0"; the "_1" belongs to the layout
        // name, and only the final "_0" is the tag suffix.
        case  LAYOUT_LAYOUTLISTITEMACTIVITYWEEKDAY1: {
          if ("layout/layout_list_item_activity_week_day_1_0".equals(tag)) {
            return new LayoutListItemActivityWeekDay1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_item_activity_week_day_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEEKJOURNALHEADER: {
          if ("layout/layout_week_journal_header_0".equals(tag)) {
            return new LayoutWeekJournalHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_week_journal_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSYMPTOMSINPUT: {
          if ("layout/list_item_symptoms_input_0".equals(tag)) {
            return new ListItemSymptomsInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_symptoms_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWEEKJOURNAL: {
          if ("layout/list_item_week_journal_0".equals(tag)) {
            return new ListItemWeekJournalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_week_journal is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWEIGHT: {
          if ("layout/list_item_weight_0".equals(tag)) {
            return new ListItemWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERCATEGORYLABTESTSINPUTITEM: {
          if ("layout/other_category_lab_tests_input_item_0".equals(tag)) {
            return new OtherCategoryLabTestsInputItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_category_lab_tests_input_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLTIPLISTITEM: {
          if ("layout/tool_tip_list_item_0".equals(tag)) {
            return new ToolTipListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_tip_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VITALSUMMARYLISTITEM: {
          if ("layout/vital_summary_list_item_0".equals(tag)) {
            return new VitalSummaryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vital_summary_list_item is invalid. Received: " + tag);
        }
        // Last case, local number 47. A new layout needs a constant, a put in the static block, a
        // case here and a key in InnerLayoutIdLookup.
        case  LAYOUT_YEARLISTITEM: {
          if ("layout/year_list_item_0".equals(tag)) {
            return new YearListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for year_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not found in the lookup. Known ids always return or
    // throw inside the switch above.
    return null;
  }

  /**
   * Variant for a layout given as several root views. A null or empty array gives null. For a
   * layout of this package it still demands a tag on the first view and throws if there is none.
   * Whatever the tag, every path ends in null, because no case here builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for ids outside this package and for ids inside it whose first view has a tag.
    return null;
  }

  /**
   * Returns the variable name stored for the given integer id, or null when the id is absent,
   * because SparseArray.get gives null for missing keys. For example, 22 yields "model", while 23
   * yields null since no entry uses it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Touching InnerBrLookup here is what first runs its static block, so the name table is only
    // filled when a name is first asked for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string into its R.layout id, with 0 as
   * the "unknown" result. For example, "layout/category_item_0" gives R.layout.category_item,
   * which getDataBinder then maps to local number 5.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so a null tag gives 0 instead of being passed to the map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only after the null check, because unboxing a null Integer would throw a
    // NullPointerException. Unknown tags therefore also give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested so that its table is built on first use rather than when the outer class loads, which
   * the JVM guarantees through lazy class initialization.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by integer variable id with the variable name as value. The 32 entries exceed the
     * initial capacity of 30, and the array grows as needed to hold them.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(30);

    static {
      // The ids are not contiguous: 0 to 39 holds a few low ids, 115 to 138 holds a consecutive
      // run, and 212 and 213 hold the last two. Any id between these gets null from
      // convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(3, "data");
      sKeys.put(5, "clickListener");
      sKeys.put(14, "listener");
      sKeys.put(22, "model");
      sKeys.put(39, "eventHandler");
      // From 115 the ids rise by one per entry up to 138, so each of those ids has exactly one
      // name.
      sKeys.put(115, "viewModel");
      sKeys.put(116, "summary");
      sKeys.put(117, "answered");
      sKeys.put(118, "b");
      sKeys.put(119, "bmi");
      sKeys.put(120, "bmiCategory");
      sKeys.put(121, "callBack");
      sKeys.put(122, "f");
      sKeys.put(123, "formModel");
      sKeys.put(124, "g");
      sKeys.put(125, "healthVaultViewModel");
      sKeys.put(126, "input");
      sKeys.put(127, "note");
      sKeys.put(128, "position");
      sKeys.put(129, "tooltipText");
      sKeys.put(130, "unit");
      sKeys.put(131, "updated");
      sKeys.put(132, "valueChangeListener");
      sKeys.put(133, "vitalsSummaryModel");
      sKeys.put(134, "w");
      sKeys.put(135, "weight");
      sKeys.put(136, "weightModel");
      sKeys.put(137, "year");
      sKeys.put(138, "yearListener");
      // The last two ids stand apart from the run ending at 138, and both must stay unique keys. A
      // second put with the same id would replace the earlier name.
      sKeys.put(212, "dayIndex");
      sKeys.put(213, "weekModel");
    }
  }

  /**
   * Built on first call to getLayoutId, through the same nested-class laziness as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string with the R.layout id as value. Its keys must match, character
     * for character, the literals getDataBinder compares against, or getLayoutId and getDataBinder
     * will disagree about a layout.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(47);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same form getDataBinder expects,
      // so a tag found on a view resolves here to the layout id that getDataBinder accepts for
      // that same view.
      sKeys.put("layout/abnormality_question_list_item_0", com.solreren.healthvault.R.layout.abnormality_question_list_item);
      sKeys.put("layout/abnormality_vitals_list_item_0", com.solreren.healthvault.R.layout.abnormality_vitals_list_item);
      sKeys.put("layout/bottom_sheet_edit_trackers_0", com.solreren.healthvault.R.layout.bottom_sheet_edit_trackers);
      sKeys.put("layout/bottom_sheet_file_picker_health_vault_0", com.solreren.healthvault.R.layout.bottom_sheet_file_picker_health_vault);
      sKeys.put("layout/category_item_0", com.solreren.healthvault.R.layout.category_item);
      sKeys.put("layout/dialog_bmi_info_0", com.solreren.healthvault.R.layout.dialog_bmi_info);
      sKeys.put("layout/fragment_abnormality_question_0", com.solreren.healthvault.R.layout.fragment_abnormality_question);
      sKeys.put("layout/fragment_bottom_sheet_add_weight_0", com.solreren.healthvault.R.layout.fragment_bottom_sheet_add_weight);
      sKeys.put("layout/fragment_bottom_sheet_dialog_vitals_0", com.solreren.healthvault.R.layout.fragment_bottom_sheet_dialog_vitals);
      sKeys.put("layout/fragment_documentation_0", com.solreren.healthvault.R.layout.fragment_documentation);
      sKeys.put("layout/fragment_health_vault_0", com.solreren.healthvault.R.layout.fragment_health_vault);
      sKeys.put("layout/fragment_input_vitals_0", com.solreren.healthvault.R.layout.fragment_input_vitals);
      sKeys.put("layout/fragment_insight_0", com.solreren.healthvault.R.layout.fragment_insight);
      sKeys.put("layout/fragment_journal_0", com.solreren.healthvault.R.layout.fragment_journal);
      sKeys.put("layout/fragment_journal_details_0", com.solreren.healthvault.R.layout.fragment_journal_details);
      sKeys.put("layout/fragment_journal_home_0", com.solreren.healthvault.R.layout.fragment_journal_home);
      sKeys.put("layout/fragment_lab_report_details_0", com.solreren.healthvault.R.layout.fragment_lab_report_details);
      sKeys.put("layout/fragment_lab_reports_0", com.solreren.healthvault.R.layout.fragment_lab_reports);
      sKeys.put("layout/fragment_mood_tracking_bottom_sheet_0", com.solreren.healthvault.R.layout.fragment_mood_tracking_bottom_sheet);
      sKeys.put("layout/fragment_sleep_journal_0", com.solreren.healthvault.R.layout.fragment_sleep_journal);
      sKeys.put("layout/fragment_sleep_tracking_0", com.solreren.healthvault.R.layout.fragment_sleep_tracking);
      sKeys.put("layout/fragment_view_all_vitals_0", com.solreren.healthvault.R.layout.fragment_view_all_vitals);
      sKeys.put("layout/fragment_vital_navigation_bottom_sheet_0", com.solreren.healthvault.R.layout.fragment_vital_navigation_bottom_sheet);
      sKeys.put("layout/fragment_vitals_0", com.solreren.healthvault.R.layout.fragment_vitals);
      sKeys.put("layout/fragment_vitals_summary_0", com.solreren.healthvault.R.layout.fragment_vitals_summary);
      sKeys.put("layout/fragment_vitals_tooltip_0", com.solreren.healthvault.R.layout.fragment_vitals_tooltip);
      sKeys.put("layout/fragment_weight_track_0", com.solreren.healthvault.R.layout.fragment_weight_track);
      sKeys.put("layout/fragment_weight_track_list_0", com.solreren.healthvault.R.layout.fragment_weight_track_list);
      sKeys.put("layout/intake_image_list_item_0", com.solreren.healthvault.R.layout.intake_image_list_item);
      sKeys.put("layout/intake_list_item_0", com.solreren.healthvault.R.layout.intake_list_item);
      sKeys.put("layout/lab_report_details_item_0", com.solreren.healthvault.R.layout.lab_report_details_item);
      sKeys.put("layout/lab_tests_input_item_0", com.solreren.healthvault.R.layout.lab_tests_input_item);
      sKeys.put("layout/lab_tests_input_spinner_item_0", com.solreren.healthvault.R.layout.lab_tests_input_spinner_item);
      sKeys.put("layout/lab_tests_insight_item_0", com.solreren.healthvault.R.layout.lab_tests_insight_item);
      sKeys.put("layout/lab_tests_list_item_0", com.solreren.healthvault.R.layout.lab_tests_list_item);
      sKeys.put("layout/lab_tests_other_category_insight_item_0", com.solreren.healthvault.R.layout.lab_tests_other_category_insight_item);
      sKeys.put("layout/layout_activity_week_day_detail_0", com.solreren.healthvault.R.layout.layout_activity_week_day_detail);
      sKeys.put("layout/layout_additional_info_symptoms_0", com.solreren.healthvault.R.layout.layout_additional_info_symptoms);
      // Key for layout_list_item_activity_week_day_1; the whole string, including both the "_1"
      // and the "_0", has to match for the lookup to succeed.
      sKeys.put("layout/layout_list_item_activity_week_day_1_0", com.solreren.healthvault.R.layout.layout_list_item_activity_week_day_1);
      sKeys.put("layout/layout_week_journal_header_0", com.solreren.healthvault.R.layout.layout_week_journal_header);
      sKeys.put("layout/list_item_symptoms_input_0", com.solreren.healthvault.R.layout.list_item_symptoms_input);
      sKeys.put("layout/list_item_week_journal_0", com.solreren.healthvault.R.layout.list_item_week_journal);
      sKeys.put("layout/list_item_weight_0", com.solreren.healthvault.R.layout.list_item_weight);
      sKeys.put("layout/other_category_lab_tests_input_item_0", com.solreren.healthvault.R.layout.other_category_lab_tests_input_item);
      sKeys.put("layout/tool_tip_list_item_0", com.solreren.healthvault.R.layout.tool_tip_list_item);
      sKeys.put("layout/vital_summary_list_item_0", com.solreren.healthvault.R.layout.vital_summary_list_item);
      // Last of the 47 keys, one for each layout in the local-number array. A layout put there but
      // missing here would still bind by id, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/year_list_item_0", com.solreren.healthvault.R.layout.year_list_item);
    }
  }
}
