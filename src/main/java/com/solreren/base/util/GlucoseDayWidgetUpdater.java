/*
 * Single-method callback that asks its implementer to refresh a widget.
 */
package com.solreren.base.util;

public interface GlucoseDayWidgetUpdater {
    void updateWidget();
}
