/*
 * Abstract binding for the device type screen's layout. It holds public final references to the
 * layout's views, each set once by the constructor, plus an event handler variable that subclasses
 * store. The static inflate methods inflate R.layout.fragment_device_type and return the concrete
 * binding built for that layout.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import com.solreren.cgm.R;

    public abstract class FragmentDeviceTypeBinding extends androidx.databinding.ViewDataBinding {

        public final android.widget.ImageButton backButton;

        public final android.view.View headerView;

        /**
         * This field is protected so the subclass setter can write it. It stays null until
         * setEventHandler runs, and getEventHandler returns it as is.
         */
        protected com.solreren.cgm.ui.fragment.DeviceTypeFragment.EventHandler mEventHandler;

        public final androidx.constraintlayout.widget.Guideline startGuideline;

        public final androidx.constraintlayout.widget.Guideline topGuideline;

        public final androidx.recyclerview.widget.RecyclerView deviceList;

        public final androidx.constraintlayout.widget.Guideline bottomGuideline;

        public final android.widget.LinearLayout contentLayout;

        public final android.widget.ProgressBar loadingIndicator;

        /**
         * Falls back to the process-wide default DataBindingComponent, which may be null if none
         * was set.
         */
        public static FragmentDeviceTypeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {

            Object component = androidx.databinding.DataBindingUtil.getDefaultComponent();

            return inflate(inflater, root, attachToRoot, component);

        }

        /**
         * inflateInternal inflates the layout under root, attaching it only if attachToRoot is
         * true. The cast holds because this layout's binding extends this class.
         */
        public static FragmentDeviceTypeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {

            return (FragmentDeviceTypeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_type, root, attachToRoot, component);

        }

        public final android.widget.TextView titleText;

        /**
         * Views arrive already cast and in this order, which the subclass call must match.
         * localFieldCount is the number of observable fields the subclass tracks.
         */
        protected FragmentDeviceTypeBinding(Object bindingComponent, View root, int localFieldCount

                , android.widget.ImageButton backButton

                , androidx.recyclerview.widget.RecyclerView deviceList

                , android.view.View headerView

                , androidx.constraintlayout.widget.Guideline startGuideline

                , android.widget.TextView titleText

                , android.widget.LinearLayout contentLayout

                , android.widget.ProgressBar loadingIndicator

                , androidx.constraintlayout.widget.Guideline topGuideline

                , androidx.constraintlayout.widget.Guideline bottomGuideline

                ) {

            super(bindingComponent, root, localFieldCount);

            this.backButton = backButton;

            this.deviceList = deviceList;

            this.headerView = headerView;

            this.startGuideline = startGuideline;

            this.titleText = titleText;

            this.contentLayout = contentLayout;

            this.loadingIndicator = loadingIndicator;

            this.topGuideline = topGuideline;

            this.bottomGuideline = bottomGuideline;

        }

        /**
         * The implementation stores the handler, marks it dirty and requests a rebind.
         */
        public abstract void setEventHandler(com.solreren.cgm.ui.fragment.DeviceTypeFragment.EventHandler EventHandler);

    
    @androidx.annotation.Nullable
    public com.solreren.cgm.ui.fragment.DeviceTypeFragment.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
