/*
 * Applies element-wide queries to a single GlanceModifier element. The any and all checks both
 * reduce to the predicate's result on that one element. Folding calls the operation once with the
 * initial value and the element.
 */
package app.glance;

import androidx.glance.GlanceModifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class GlanceElementPredicates {

    public static boolean anyElementMatches(
            GlanceModifier.Element element,
            Function1 predicate
    ) {
        return (Boolean) predicate.invoke(element);
    }

    public static boolean allElementsMatch(
            GlanceModifier.Element element,
            Function1 predicate
    ) {
        return (Boolean) predicate.invoke(element);
    }

    public static Object foldElement(
            GlanceModifier.Element element,
            Object initial,
            Function2 operation
    ) {
        return operation.invoke(initial, element);
    }
}
