/*
 * Answers data-binding lookups for this package, though it has no layouts of its own. Its tag and
 * layout tables start empty and nothing adds to them, so the binder methods return null and the
 * layout lookup returns 0. Such lookups fall to the mappers that collectDependencies returns. Only
 * binding id 0 has a name, "_all".
 */
package com.solreren.repository;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Built empty in the static block, so get returns SparseIntArray's default of 0 for every
     * layout id.
     */
    private static final SparseIntArray tagLayoutIds;

    @Override
    public List collectDependencies() {
        // Lookups that this mapper cannot resolve go to these two mappers: the base adapters
        // mapper and the one in com.solreren.base.
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.solreren.base.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // With the table empty, get(i) is 0, so this check fails and the method falls through to
        // null.
        if (tagLayoutIds.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // A null or empty array returns null before viewArr[0] is read; otherwise the empty table
        // makes get(i) 0 and the method also returns null.
        if (viewArr == null || viewArr.length == 0 || tagLayoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, meaning no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id other than 0.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        tagLayoutIds = sparseIntArray;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
