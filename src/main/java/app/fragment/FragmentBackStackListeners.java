/*
 * Provides empty static handlers for back-stack progress and entry events, so calling them leaves
 * the listener and event untouched.
 */
package app.fragment;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentBackStackListeners {

    public static void onBackStackBackProgressed(
            FragmentManager.OnBackStackChangedListener listener,
            BackEventCompat event
    ) {
    }

    public static void onBackStackEntered(FragmentManager.OnBackStackChangedListener listener) {
    }
}
