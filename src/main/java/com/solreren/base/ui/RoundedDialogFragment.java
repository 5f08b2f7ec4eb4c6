package com.solreren.base.ui;

import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.solreren.base.R;

public class RoundedDialogFragment extends DialogFragment {
    /**
     * Only the latest toast is kept, so onPause can cancel it.
     */
    private Toast toast;

    public RoundedDialogFragment() {
        super();
    }

    @Override
    public int getTheme() {
        return R.style.RoundedDialog;

    }

    /**
     * Each call replaces the stored toast; an earlier one still showing is not cancelled.
     */
    public void showToast(int resId) {
        toast = Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    public void showToastMessage(String message) {
        // A null or empty message shows nothing and leaves the stored toast untouched.
        if (message == null || message.length() == 0) {
            return;
        }
        toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the last toast shown, then drops the reference so a second onPause call has nothing
        // to cancel.
        if (toast != null) {
            toast.cancel();
        }
        toast = null;
    }
}
