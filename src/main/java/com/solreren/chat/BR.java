/*
 * Fixed int ids for bindable property names, with none as 0. Only none and messageItem (83) have
 * names in DataBinderMapperImpl's reverse lookup, so convertBrIdToString returns null for every
 * other id here.
 */
package com.solreren.chat;

public abstract class BR {
    public static final int none = 0;
    /**
     * Ids are not assigned in declaration order: count is 81 while message is 20 and listener is
     * 14.
     */
    public static final int count = 81;
    public static final int handler = 82;
    public static final int messageItem = 83;
    public static final int viewModel = 84;
    public static final int contentText = 215;
    public static final int message = 20;
    public static final int nameText = 216;
    public static final int timeText = 217;
    public static final int timeLabel = 218;
    public static final int readFlag = 219;
    public static final int senderName = 220;
    public static final int uploadingFlag = 221;
    public static final int fileName = 222;
    public static final int listener = 14;
    public static final int selected = 207;
    public static final int statusText = 223;
    public static final int titleText = 29;
    public static final int caption = 224;
    public static final int messageBody = 225;
    public static final int receiptVisible = 226;
    public static final int label = 227;
    public static final int command = 228;
}
