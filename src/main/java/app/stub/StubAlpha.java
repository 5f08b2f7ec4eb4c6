/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package app.stub;

public abstract class StubAlpha {
}
