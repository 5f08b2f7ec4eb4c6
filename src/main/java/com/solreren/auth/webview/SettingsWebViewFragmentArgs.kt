/*
 * Reads the fragment's navigation arguments from a Bundle. It takes the int "key" entry, or 0 when
 * that key is absent.
 */
package com.solreren.auth.webview

import android.os.Bundle

data class SettingsWebViewFragmentArgs(val key: Int) {
    companion object {
        fun fromBundle(bundle: Bundle): SettingsWebViewFragmentArgs {
            bundle.setClassLoader(SettingsWebViewFragmentArgs::class.java.classLoader)
            val __key: Int
            if (bundle.containsKey("key")) {
                __key = bundle.getInt("key")
            } else {
                // 0 matches none of the page types that SettingsWebViewFragment handles.
                __key = 0
            }
            return SettingsWebViewFragmentArgs(__key)
        }
    }
}
