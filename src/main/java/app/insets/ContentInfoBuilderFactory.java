/*
 * Returns a new platform ContentInfo builder for the given clip and source, both passed unchanged.
 */
package app.insets;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class ContentInfoBuilderFactory {

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
