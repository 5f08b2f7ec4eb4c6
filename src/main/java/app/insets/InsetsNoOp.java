/*
 * Holds one static method that takes no arguments and has an empty body.
 */
package app.insets;

public abstract class InsetsNoOp {

    public static void noOp() {
    }
}
