/*
 * Holds a single static method that takes no arguments and has an empty body.
 */
package app.textclass;

public abstract class TextNoOp {

    public static void noOp() {
    }
}
