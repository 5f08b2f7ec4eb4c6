/*
 * Returns a fresh, empty EditorBoundsInfo builder from its no-argument platform constructor.
 */
package app.text;

import android.view.inputmethod.EditorBoundsInfo;

public abstract class EditorBoundsInfoBuilderFactory {

    public static EditorBoundsInfo.Builder createBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
