/*
 * Maps this module's layout ids to binding classes. getDataBinder translates the Android layout id
 * to a local constant via layoutIdMap, checks the root view's tag and builds the binding only for
 * the single known tag; unknown layouts return null. collectDependencies lists the mappers of the
 * other modules this one relies on.
 */
package com.solreren.notification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.notification.databinding.ListItemNotificationPlaceholderBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LISTITEMNOTIFICATIONPLACEHOLDER = 1;

  private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.list_item_notification_placeholder, LAYOUT_LISTITEMNOTIFICATIONPLACEHOLDER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solreren.base.DataBinderMapperImpl());
    result.add(new com.solreren.chat.DataBinderMapperImpl());
    result.add(new com.solreren.repository.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key and the local constants start at 1, so 0
    // means the layout is not handled here.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LISTITEMNOTIFICATIONPLACEHOLDER: {
          // The _0 tag is the only variant accepted; any other tag on a known layout throws
          // instead of returning null.
          if ("layout/list_item_notification_placeholder_0".equals(tag)) {
            return new ListItemNotificationPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notification_placeholder is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/list_item_notification_placeholder_0".equals(tag) ? R.layout.list_item_notification_placeholder : 0;
  }
}
