/*
 * Declares an abstract class that has no members of its own at all.
 */
package app.insets;

public abstract class InsetsPlaceholderTwo {
}
