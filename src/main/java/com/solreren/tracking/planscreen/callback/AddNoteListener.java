/*
 * Callback that receives either the text of an added note or a cancellation.
 */
package com.solreren.tracking.planscreen.callback;

public interface AddNoteListener {
    void onNoteAdded(String note);
    void onCancelled();
}
