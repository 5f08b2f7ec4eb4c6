/*
 * Callbacks that report an error message, completion, or a saved File.
 */
package com.solreren.repository.api;

import java.io.File;

public interface OnEventListener {
    void onError(String str);

    void onComplete();

    void onFileSaved(File file);
}
