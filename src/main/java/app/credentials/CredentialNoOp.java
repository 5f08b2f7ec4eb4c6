/*
 * Holds one static method that takes no arguments and does nothing.
 */
package app.credentials;

public abstract class CredentialNoOp {

    public static void noOp() {
    }
}
