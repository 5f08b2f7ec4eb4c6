/*
 * Starts a TextClassification request builder for the span of the text from startIndex to
 * endIndex, with all three arguments passed unchanged.
 */
package app.textclass;

import android.view.textclassifier.TextClassification;

public abstract class TextClassificationRequestFactory {

    public static TextClassification.Request.Builder createRequestBuilder(
            CharSequence text,
            int startIndex,
            int endIndex
    ) {
        return new TextClassification.Request.Builder(text, startIndex, endIndex);
    }
}
