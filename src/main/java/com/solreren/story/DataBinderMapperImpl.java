/*
 * Provides the data binding mapper for this module, which binds none of its own layouts and
 * instead hands the library the mappers of the modules it depends on.
 */
package com.solreren.story;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Its own layout table is empty, so both getDataBinder methods return null for every layoutId. collectDependencies lists the mappers
 * of the modules this one builds on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray layoutTagFlags;

    static {
        layoutTagFlags = new SparseIntArray(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, and this table is empty, so this test
        // returns before the tag check below is ever reached.
        if (layoutTagFlags.get(layoutId) <= 0) {
            return null;
        }
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns here, before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (layoutTagFlags.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(3);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.solreren.base.DataBinderMapperImpl());
        mappers.add(new com.solreren.repository.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 maps to "_all" and any other id gives null, while getLayoutId below gives 0
        // for any tag.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}
