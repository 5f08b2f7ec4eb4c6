/*
 * Enumerates six input modes, one of them NONE.
 */
package com.solreren.chat.message.ui;

public enum InputSelector {
    NONE,
    MAP,
    DM,
    EMOJI,
    PHONE,
    PICTURE
}
