/*
 * Binds the glucose test layout, which has no variables and no listeners, so a binding pass only
 * clears the dirty flags. Its work is locating the two child views and handing them to the base
 * class.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import com.solreren.cgm.R;

    public class FragmentGlucoseTestBindingImpl extends FragmentGlucoseTestBinding {


        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

        // view ids mapped to their index in the bindings array
        private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

        static {

            // R.id.testStatusText in slot 1 becomes the base class's statusText; slot 0 is the
            // root.
            sViewsWithIds.put(R.id.testStatusText, 1);

            sViewsWithIds.put(R.id.resultsList, 2);

        }

        private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

        // 0x1: rebind everything
        private long mDirtyFlags = -1L;

        /**
         * Only clears the flags, since there are no variables and therefore no views to update.
         */
        @Override

        protected void executeBindings() {

            synchronized (this) {

                mDirtyFlags = 0;

            }

        }

        /**
         * Returns true only before the first pass or after invalidateAll.
         */
        @Override

        public boolean hasPendingBindings() {

            synchronized (this) {

                if (mDirtyFlags != 0) {

                    return true;

                }

            }

            return false;

        }

        @Override

        public void invalidateAll() {

            synchronized (this) {

                mDirtyFlags = 0x1L;

            }

            requestRebind();

        }

        /**
         * There are no observable fields, so this always returns false.
         */
        @Override

        protected boolean onFieldChange(

                int localFieldId, Object object, int fieldId) {

            return false;

        }

        public FragmentGlucoseTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {

            // Three slots: the root at 0 plus two id-mapped views.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

        }

        private FragmentGlucoseTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

            super(bindingComponent, root, 0

                    , (androidx.recyclerview.widget.RecyclerView) bindings[2]

                    , (android.widget.TextView) bindings[1]

            );

            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

            this.mboundView0.setTag(null);

            setRootTag(root);

            // Schedules the first pass, which only clears the flags.
            invalidateAll();

        }

    
    /**
     * No variables exist, so every id is rejected with false and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }
}
