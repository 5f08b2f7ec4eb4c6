/*
 * Abstract binding for the glucose test layout that exposes only two views, resultsList and
 * statusText, and declares no variables. inflate loads R.layout.fragment_glucose_test.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import com.solreren.cgm.R;

    public abstract class FragmentGlucoseTestBinding extends androidx.databinding.ViewDataBinding {

        public final androidx.recyclerview.widget.RecyclerView resultsList;

        public final android.widget.TextView statusText;

        public static FragmentGlucoseTestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {

            // This component may be null if no default was set.
            Object defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();

            return inflate(inflater, root, attachToRoot, defaultComponent);

        }

        public static FragmentGlucoseTestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {

            return (FragmentGlucoseTestBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_glucose_test, root, attachToRoot, component);

        }

        /**
         * resultsList comes first and statusText second; the subclass passes slot 2, then slot 1.
         */
        protected FragmentGlucoseTestBinding(Object bindingComponent, View root, int localFieldCount

                , androidx.recyclerview.widget.RecyclerView resultsList

                , android.widget.TextView statusText

                ) {

            super(bindingComponent, root, localFieldCount);

            this.resultsList = resultsList;

            this.statusText = statusText;

        }

    }
