/*
 * Two-value choice between emoji and sticker.
 */
package com.solreren.chat.message.ui;

public enum EmojiStickerSelector {
    EMOJI,
    STICKER
}
