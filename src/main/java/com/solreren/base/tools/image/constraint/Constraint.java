package com.solreren.base.tools.image.constraint;

import java.io.File;

/**
 * apply may return a different file, so callers should continue with the returned one.
 */
public interface Constraint {

    /**
     * Determines whether the passed image file fulfills this constraint
     *
     * @param imageFile the image file to verify
     * @return True if the image fulfills the constraint, false otherwise
     */
    boolean isValid(File imageFile);

    /**
     * Processes the image so it fulfills this constraint
     *
     * @param imageFile the image file to process
     * @return the resulting image file
     */
    File apply(File imageFile);
}
