/*
 * Creates a TextSelection request builder over the given text and index range, forwarding the text
 * and both indices unchanged.
 */
package app.textclass;

import android.view.textclassifier.TextSelection;

public abstract class TextSelectionRequestFactory {

    public static TextSelection.Request.Builder createRequestBuilder(
            CharSequence text,
            int startIndex,
            int endIndex
    ) {
        return new TextSelection.Request.Builder(text, startIndex, endIndex);
    }
}
