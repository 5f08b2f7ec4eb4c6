/*
 * Creates a TextClassificationContext builder by passing a package name and a widget type straight
 * to the platform constructor.
 */
package app.textclass;

import android.view.textclassifier.TextClassificationContext;

public abstract class TextClassificationContextFactory {

    public static TextClassificationContext.Builder createBuilder(String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }
}
