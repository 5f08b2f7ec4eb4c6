/*
 * Releases an arbitrary resource by its runtime type: AutoCloseable first, then executor services,
 * then several Android types with release or recycle methods. Anything else is rejected through
 * UnsupportedCloser.
 */
package app.closer;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public abstract class ResourceCloser {

    public static void close(Object o) {
        try {
            // Checks run in order, so an object matching several types takes the first matching
            // branch.
            if (o instanceof AutoCloseable) {
                ((AutoCloseable) o).close();
            } else if (o instanceof ExecutorService) {
                ExecutorShutdown.shutdownAndAwait((ExecutorService) o);
            } else if (o instanceof TypedArray) {
                ((TypedArray) o).recycle();
            } else if (o instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) o).release();
            } else if (o instanceof MediaDrm) {
                ((MediaDrm) o).release();
            } else if (o instanceof DrmManagerClient) {
                ((DrmManagerClient) o).release();
            } else if (o instanceof ContentProviderClient) {
                ((ContentProviderClient) o).release();
            } else {
                // A null argument matches no instanceof test and also ends here with
                // IllegalArgumentException.
                UnsupportedCloser.throwUnsupported(o);
            }
        } catch (Throwable t) {
            // Preserve exact exception type and stack trace.
            throw sneakyThrow(t);
        }
    }

    /**
     * The generic cast to T is erased at runtime, so any checked exception escapes without
     * wrapping or a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
