/*
 * Holds one static method that takes no arguments and does nothing.
 */
package app.textclass;

public abstract class TextClassifierNoOp {

    public static void noOp() {
    }
}
