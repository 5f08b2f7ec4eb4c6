/*
 * Callback invoked with the MenuItem chosen from a popup menu.
 */
package com.solreren.base.ui.menu.listener;

import com.solreren.base.ui.menu.model.MenuItem;

public interface PopupMenuCallBack {
    void onMenuItemSelected(MenuItem menuItem);
}
