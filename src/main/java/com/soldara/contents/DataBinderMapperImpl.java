/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a local number from 1 to 13 by layoutIdMap. The root view's tag is then checked
 * against the one tag string that layout carries, and the matching binding class is built.
 * getLayoutId runs the other way, from a tag string back to a layout id, and convertBrIdToString
 * turns a binding variable id into its name; both tables live in nested holder classes, so they
 * are filled only when first used.
 */
package com.soldara.contents;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldara.contents.databinding.FragmentAudioDetailsBindingImpl;
import com.soldara.contents.databinding.FragmentContentDetailsBindingImpl;
import com.soldara.contents.databinding.FragmentDocumentDetailsBindingImpl;
import com.soldara.contents.databinding.FragmentVideoPlayerBindingImpl;
import com.soldara.contents.databinding.FragmentViewAllBindingImpl;
import com.soldara.contents.databinding.HomePageBannerItemBindingImpl;
import com.soldara.contents.databinding.HomePageCategoryGridItemBindingImpl;
import com.soldara.contents.databinding.HomePageCategoryListItemBindingImpl;
import com.soldara.contents.databinding.HomePageGridItemBindingImpl;
import com.soldara.contents.databinding.HomePageListItemBindingImpl;
import com.soldara.contents.databinding.HomePageRailItemBindingImpl;
import com.soldara.contents.databinding.ProgrammeGridItemBindingImpl;
import com.soldara.contents.databinding.ProgrammeListItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this module's. Each number here must match a case in getDataBinder,
   * and each layout must also appear in InnerLayoutIdLookup, so adding a layout means changing all
   * three places.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(13);

  static {
    layoutIdMap.put(R.layout.fragment_audio_details, 1);
    layoutIdMap.put(R.layout.fragment_content_details, 2);
    layoutIdMap.put(R.layout.fragment_document_details, 3);
    layoutIdMap.put(R.layout.fragment_video_player, 4);
    layoutIdMap.put(R.layout.fragment_view_all, 5);
    layoutIdMap.put(R.layout.home_page_banner_item, 6);
    layoutIdMap.put(R.layout.home_page_category_grid_item, 7);
    layoutIdMap.put(R.layout.home_page_category_list_item, 8);
    layoutIdMap.put(R.layout.home_page_grid_item, 9);
    layoutIdMap.put(R.layout.home_page_list_item, 10);
    layoutIdMap.put(R.layout.home_page_rail_item, 11);
    layoutIdMap.put(R.layout.programme_grid_item, 12);
    layoutIdMap.put(R.layout.programme_list_item, 13);
  }

  /**
   * Returns a new list on each call, holding a fresh instance of each dependent mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below: the library's base adapters and the
    // mappers in the com.solreren.base and com.solreren.repository packages.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solreren.base.DataBinderMapperImpl());
    result.add(new com.solreren.repository.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layout id maps to 0 and falls through to the final return null without reading
    // the tag.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root has no tag is rejected before the switch, with RuntimeException
      // rather than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string. For example, home_page_grid_item gives local
      // number 9, so a root tagged "layout/home_page_grid_item_0" yields a new
      // HomePageGridItemBindingImpl, and any other tag throws with the received tag in the
      // message.
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/fragment_audio_details_0".equals(tag)) {
            return new FragmentAudioDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_details is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/fragment_content_details_0".equals(tag)) {
            return new FragmentContentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_details is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/fragment_document_details_0".equals(tag)) {
            return new FragmentDocumentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_details is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/fragment_view_all_0".equals(tag)) {
            return new FragmentViewAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_all is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/home_page_banner_item_0".equals(tag)) {
            return new HomePageBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_banner_item is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/home_page_category_grid_item_0".equals(tag)) {
            return new HomePageCategoryGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_category_grid_item is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/home_page_category_list_item_0".equals(tag)) {
            return new HomePageCategoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_category_list_item is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/home_page_grid_item_0".equals(tag)) {
            return new HomePageGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_grid_item is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/home_page_list_item_0".equals(tag)) {
            return new HomePageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_list_item is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/home_page_rail_item_0".equals(tag)) {
            return new HomePageRailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_rail_item is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/programme_grid_item_0".equals(tag)) {
            return new ProgrammeGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for programme_grid_item is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/programme_list_item_0".equals(tag)) {
            return new ProgrammeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for programme_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIdMap, because every case above either returns
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a listed layout whose first view lacks a tag
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 8 have names, and SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag not in the table both give 0. For example, "layout/fragment_view_all_0"
    // gives R.layout.fragment_view_all.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The table is held in a nested class, so it is filled only when convertBrIdToString first reads
   * sKeys, because Java initializes a nested class on first use.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "eventHandler");
      sKeys.put(3, "flagOne");
      sKeys.put(4, "flagTwo");
      sKeys.put(5, "item");
      sKeys.put(6, "mediaContent");
      sKeys.put(7, "position");
      sKeys.put(8, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each of the 13 root tags back to its layout id. The keys are the same strings
     * getDataBinder compares against, so the two must change together.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/fragment_audio_details_0", com.soldara.contents.R.layout.fragment_audio_details);
      sKeys.put("layout/fragment_content_details_0", com.soldara.contents.R.layout.fragment_content_details);
      sKeys.put("layout/fragment_document_details_0", com.soldara.contents.R.layout.fragment_document_details);
      sKeys.put("layout/fragment_video_player_0", com.soldara.contents.R.layout.fragment_video_player);
      sKeys.put("layout/fragment_view_all_0", com.soldara.contents.R.layout.fragment_view_all);
      sKeys.put("layout/home_page_banner_item_0", com.soldara.contents.R.layout.home_page_banner_item);
      sKeys.put("layout/home_page_category_grid_item_0", com.soldara.contents.R.layout.home_page_category_grid_item);
      sKeys.put("layout/home_page_category_list_item_0", com.soldara.contents.R.layout.home_page_category_list_item);
      sKeys.put("layout/home_page_grid_item_0", com.soldara.contents.R.layout.home_page_grid_item);
      sKeys.put("layout/home_page_list_item_0", com.soldara.contents.R.layout.home_page_list_item);
      sKeys.put("layout/home_page_rail_item_0", com.soldara.contents.R.layout.home_page_rail_item);
      sKeys.put("layout/programme_grid_item_0", com.soldara.contents.R.layout.programme_grid_item);
      sKeys.put("layout/programme_list_item_0", com.soldara.contents.R.layout.programme_list_item);
    }
  }
}
