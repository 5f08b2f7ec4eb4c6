/*
 * Rejects any object with a message-less IllegalArgumentException, ignoring its value.
 */
package app.closer;

public abstract class UnsupportedCloser {

    public static void throwUnsupported(Object object) {
        throw new IllegalArgumentException();
    }
}
