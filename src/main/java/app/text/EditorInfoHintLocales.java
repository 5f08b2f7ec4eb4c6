/*
 * Assigns the given locale list directly to the editor info's hintLocales field, replacing any
 * earlier value.
 */
package app.text;

import android.os.LocaleList;
import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoHintLocales {

    public static void setHintLocales(EditorInfo editorInfo, LocaleList list) {
        editorInfo.hintLocales = list;
    }
}
