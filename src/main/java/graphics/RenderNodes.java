/*
 * Wraps the platform RenderNode constructor, available from API level 29, using the given name.
 */
package graphics;

import android.graphics.RenderNode;

public abstract class RenderNodes {
    public static RenderNode create(String name) {
        return new RenderNode(name);
    }
}
