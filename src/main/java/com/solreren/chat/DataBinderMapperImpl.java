/*
 * Resolves this module's 13 chat layouts to their binding classes and back. layoutIdToCode first
 * turns a layout resource id into a case code from 1 to 13. getDataBinder then requires the root
 * view's tag to equal the matching "layout/<name>_0" string before it builds that binding.
 * getLayoutId runs the reverse path, from tag to layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString maps property ids to names through InnerBrLookup. The tables must stay in
 * step: a layout present in one but not the other resolves in one direction only.
 */
package com.solreren.chat;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.chat.databinding.ChannelListItemBindingImpl;
import com.solreren.chat.databinding.ChatAttachementRecipientHolderBindingImpl;
import com.solreren.chat.databinding.ChatAttachementSenderHolderBindingImpl;
import com.solreren.chat.databinding.ChatEmtpyHolderBindingImpl;
import com.solreren.chat.databinding.ChatReciepentAudioHolderBindingImpl;
import com.solreren.chat.databinding.ChatRecipientHolderBindingImpl;
import com.solreren.chat.databinding.ChatRecipientHvHolderBindingImpl;
import com.solreren.chat.databinding.ChatSenderAudioHolderBindingImpl;
import com.solreren.chat.databinding.ChatSenderHolderBindingImpl;
import com.solreren.chat.databinding.ChatSenderHvHolderBindingImpl;
import com.solreren.chat.databinding.CommandListItemBindingImpl;
import com.solreren.chat.databinding.FragmentChannelsBindingImpl;
import com.solreren.chat.databinding.FragmentMessageBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so codes start at 1 and 0 means the layout
     * is not one of this module's. The capacity of 13 matches the number of entries.
     */
    private static final SparseIntArray layoutIdToCode = new SparseIntArray(13);

    static {
        // Each code here must equal a case label in getDataBinder. Adding a layout needs an entry
        // here, a new case, and a tag entry in InnerLayoutIdLookup.
        layoutIdToCode.put(R.layout.channel_list_item, 1);
        layoutIdToCode.put(R.layout.chat_attachement_recipient_holder, 2);
        layoutIdToCode.put(R.layout.chat_attachement_sender_holder, 3);
        layoutIdToCode.put(R.layout.chat_emtpy_holder, 4);
        layoutIdToCode.put(R.layout.chat_reciepent_audio_holder, 5);
        layoutIdToCode.put(R.layout.chat_recipient_holder, 6);
        layoutIdToCode.put(R.layout.chat_recipient_hv_holder, 7);
        layoutIdToCode.put(R.layout.chat_sender_audio_holder, 8);
        layoutIdToCode.put(R.layout.chat_sender_holder, 9);
        layoutIdToCode.put(R.layout.chat_sender_hv_holder, 10);
        layoutIdToCode.put(R.layout.command_list_item, 11);
        layoutIdToCode.put(R.layout.fragment_channels, 12);
        layoutIdToCode.put(R.layout.fragment_message, 13);
    }

    @Override
    public List collectDependencies() {
        // The capacity of 4 matches the four mappers added, one for each of the other packages
        // listed.
        ArrayList result = new ArrayList(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.solreren.base.DataBinderMapperImpl());
        result.add(new com.solreren.healthvault.DataBinderMapperImpl());
        result.add(new com.solreren.repository.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: for chat_sender_holder the code is 9, so the tag must be
        // "layout/chat_sender_holder_0" and the result is a ChatSenderHolderBindingImpl. An
        // unlisted layout gives 0 and falls through to the null return.
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // For a layout of this module, a missing tag is an error rather than a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws, so no case falls through into the
            // next one.
            switch (localizedLayoutId) {
                case 1:
                    // The literal is the receiver of equals, so a non-String tag never matches; it
                    // ends in the exception, which prints it with toString.
                    if ("layout/channel_list_item_0".equals(tag)) {
                        return new ChannelListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for channel_list_item is invalid. Received: " + tag);
                case 2:
                    if ("layout/chat_attachement_recipient_holder_0".equals(tag)) {
                        return new ChatAttachementRecipientHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_attachement_recipient_holder is invalid. Received: " + tag);
                case 3:
                    if ("layout/chat_attachement_sender_holder_0".equals(tag)) {
                        return new ChatAttachementSenderHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_attachement_sender_holder is invalid. Received: " + tag);
                case 4:
                    if ("layout/chat_emtpy_holder_0".equals(tag)) {
                        return new ChatEmtpyHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_emtpy_holder is invalid. Received: " + tag);
                case 5:
                    if ("layout/chat_reciepent_audio_holder_0".equals(tag)) {
                        return new ChatReciepentAudioHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_reciepent_audio_holder is invalid. Received: " + tag);
                case 6:
                    if ("layout/chat_recipient_holder_0".equals(tag)) {
                        return new ChatRecipientHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_recipient_holder is invalid. Received: " + tag);
                case 7:
                    if ("layout/chat_recipient_hv_holder_0".equals(tag)) {
                        return new ChatRecipientHvHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_recipient_hv_holder is invalid. Received: " + tag);
                case 8:
                    if ("layout/chat_sender_audio_holder_0".equals(tag)) {
                        return new ChatSenderAudioHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_sender_audio_holder is invalid. Received: " + tag);
                case 9:
                    if ("layout/chat_sender_holder_0".equals(tag)) {
                        return new ChatSenderHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_sender_holder is invalid. Received: " + tag);
                case 10:
                    if ("layout/chat_sender_hv_holder_0".equals(tag)) {
                        return new ChatSenderHvHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_sender_hv_holder is invalid. Received: " + tag);
                case 11:
                    if ("layout/command_list_item_0".equals(tag)) {
                        return new CommandListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for command_list_item is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_channels_0".equals(tag)) {
                        return new FragmentChannelsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_channels is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_message_0".equals(tag)) {
                        return new FragmentMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
            }
        }
        // Reached only when the layout id has no code in layoutIdToCode, so other mappers' layouts
        // are left alone.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length checks come before views[0] so an empty or null array cannot throw
        // an index or null error. Only the first view's tag is checked. When no exception is
        // thrown, the result is null for every input, including this module's layouts.
        if (views != null && views.length != 0 && layoutIdToCode.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key. For example, 83 gives "messageItem" and
        // 84 gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag gives null from the map; it is mapped to 0 here instead of being unboxed,
        // which would throw.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Nested holder class: Java initialises it on first use, so this table is only built the first
     * time convertBrIdToString runs.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 2 matches the two entries; only ids 0 and 83 have names here.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

        static {
            sKeys.put(0, "none");
            sKeys.put(83, "messageItem");
        }
    }

    /**
     * Like InnerBrLookup, this table is built the first time getLayoutId is called with a non-null
     * tag.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys must be exactly the tag strings checked in getDataBinder. There is one entry for
         * each of the 13 layouts in layoutIdToCode, so a tag that getDataBinder accepts maps back
         * to the same layout id.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(13);

        static {
            sKeys.put("layout/channel_list_item_0", com.solreren.chat.R.layout.channel_list_item);
            sKeys.put("layout/chat_attachement_recipient_holder_0", com.solreren.chat.R.layout.chat_attachement_recipient_holder);
            sKeys.put("layout/chat_attachement_sender_holder_0", com.solreren.chat.R.layout.chat_attachement_sender_holder);
            sKeys.put("layout/chat_emtpy_holder_0", com.solreren.chat.R.layout.chat_emtpy_holder);
            sKeys.put("layout/chat_reciepent_audio_holder_0", com.solreren.chat.R.layout.chat_reciepent_audio_holder);
            sKeys.put("layout/chat_recipient_holder_0", com.solreren.chat.R.layout.chat_recipient_holder);
            sKeys.put("layout/chat_recipient_hv_holder_0", com.solreren.chat.R.layout.chat_recipient_hv_holder);
            sKeys.put("layout/chat_sender_audio_holder_0", com.solreren.chat.R.layout.chat_sender_audio_holder);
            sKeys.put("layout/chat_sender_holder_0", com.solreren.chat.R.layout.chat_sender_holder);
            sKeys.put("layout/chat_sender_hv_holder_0", com.solreren.chat.R.layout.chat_sender_hv_holder);
            sKeys.put("layout/command_list_item_0", com.solreren.chat.R.layout.command_list_item);
            sKeys.put("layout/fragment_channels_0", com.solreren.chat.R.layout.fragment_channels);
            sKeys.put("layout/fragment_message_0", com.solreren.chat.R.layout.fragment_message);
        }
    }
}
