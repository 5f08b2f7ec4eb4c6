package com.solreren.base.ui;

import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.solreren.base.R;

public class RoundedDialogFragment extends DialogFragment {
    /**
     * Only the latest toast is kept, so v1 can cancel it.
     */
    private Toast toast;

    public RoundedDialogFragment() {
        super();
    }

    @Override
    public int J2() {
        return R.style.RoundedDialog;

    }

    /**
     * Each call replaces the stored toast; an earlier one still showing is not cancelled.
     */
    public void showToast(int resId) {
        toast = Toast.makeText(g0(), resId, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    public void showToastMessage(String message) {
        // A null or empty message shows nothing and leaves the stored toast untouched.
        if (message == null || message.length() == 0) {
            return;
        }
        toast = Toast.makeText(g0(), message, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    @Override
    public void v1() {
        super.v1();
        // Cancels the last toast shown, then drops the reference so a second v1 call has nothing
        // to cancel.
        if (toast != null) {
            toast.cancel();
        }
        toast = null;
    }
}
