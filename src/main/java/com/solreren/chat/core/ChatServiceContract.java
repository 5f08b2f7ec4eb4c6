/*
 * Sends chat commands to two background services, ChatService and ChannelWatcher, by building an
 * explicit Intent whose action string names the command and starting the target service. Every
 * public method funnels through startServiceSafely, which starts the service only when an
 * application context is available and logs instead of throwing if starting fails. The singleton
 * holds no state, so calls are independent of one another; the receiving service interprets the
 * action and any extras.
 */
package com.solreren.chat.core;

import android.content.Context;
import android.content.Intent;

import com.solreren.base.helper.AppContextProvider;
import com.solreren.base.util.LoggerKt;
import com.solreren.chat.channel.ChannelWatcher;

public final class ChatServiceContract {
    public static final ChatServiceContract INSTANCE = new ChatServiceContract();

    private ChatServiceContract() {
    }

    /**
     * Each set bit in mask replaces one argument with null before delegating: 1 diabetesStages, 2
     * status, 4 gender, 8 search, 16 doctorId. For example, mask 10 nulls status and search and
     * keeps the other three.
     */
    public static void syncChannelsWithFilter$default(ChatServiceContract chatServiceContract, String diabetesStages, String status, String gender, String search, Long doctorId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            diabetesStages = null;
        }
        if ((mask & 2) != 0) {
            status = null;
        }
        if ((mask & 4) != 0) {
            gender = null;
        }
        if ((mask & 8) != 0) {
            search = null;
        }
        if ((mask & 16) != 0) {
            doctorId = null;
        }
        chatServiceContract.syncChannelsWithFilter(diabetesStages, status, gender, search, doctorId);
    }

    /**
     * Any exception from resolving the context or starting the service is logged under the tag
     * startService and swallowed, so callers get no exception when a command is not delivered.
     */
    private final void startServiceSafely(Intent intent) {
        try {
            Context appContext = AppContextProvider.Companion.getInstance().getAppContext();
            if (appContext != null) {
                appContext.startService(intent);
            }
        } catch (Exception e) {
            LoggerKt.logError(this, "startService", e);
        }
    }

    public final void startChatService() {
        Intent intent = new Intent(AppContextProvider.Companion.getInstance().getAppContext(), ChatService.class);
        intent.setAction("Action.Init");
        startServiceSafely(intent);
    }

    /**
     * Tells ChannelWatcher to log out before ChatService, each through its own intent carrying the
     * same Logout action.
     */
    public final void logout() {
        sendLogoutToWatcher();
        Intent intent = new Intent(AppContextProvider.Companion.getInstance().getAppContext(), ChatService.class);
        intent.setAction("Action.Logout");
        startServiceSafely(intent);
    }

    public final void markAllChannelsRead() {
        Intent intent = new Intent(AppContextProvider.Companion.getInstance().getAppContext(), ChannelWatcher.class);
        intent.setAction("Action.Mark.All.Read");
        startServiceSafely(intent);
    }

    /**
     * Uses the same Status action as requestChatStatus; only the target service class differs, so
     * the class decides which service answers.
     */
    public final void requestWatcherStatus() {
        Intent intent = new Intent(AppContextProvider.Companion.getInstance().getAppContext(), ChannelWatcher.class);
        intent.setAction("Action.Status");
        startServiceSafely(intent);
    }

    public final void requestChatStatus() {
        Intent intent = new Intent(AppContextProvider.Companion.getInstance().getAppContext(), ChatService.class);
        intent.setAction("Action.Status");
        startServiceSafely(intent);
    }

    private final void sendLogoutToWatcher() {
        Intent intent = new Intent(AppContextProvider.Companion.getInstance().getAppContext(), ChannelWatcher.class);
        intent.setAction("Action.Logout");
        startServiceSafely(intent);
    }

    /**
     * Every filter key is put into the extras even when its value is null; doctorId, being a Long,
     * goes through the Serializable putExtra overload and has to be read back as a Serializable.
     */
    public final void syncChannelsWithFilter(String diabetesStages, String status, String gender, String search, Long doctorId) {
        Context appContext = AppContextProvider.Companion.getInstance().getAppContext();
        Intent intent = new Intent(appContext, ChatService.class);
        intent.setAction("Action.Channel.Sync.With.Filter");
        intent.putExtra("status", status);
        intent.putExtra("gender", gender);
        intent.putExtra("diabetesStages", diabetesStages);
        intent.putExtra("search", search);
        intent.putExtra("doctorId", doctorId);
        startServiceSafely(intent);
    }

    /**
     * FCM setup and removal both go to ChatService and differ only in their action string.
     */
    public final void setupFcm() {
        Intent intent = new Intent(AppContextProvider.Companion.getInstance().getAppContext(), ChatService.class);
        intent.setAction("Action.setup.fcm");
        startServiceSafely(intent);
    }

    /**
     * Unfiltered channel sync targets ChannelWatcher, while the filtered variant targets
     * ChatService.
     */
    public final void syncChannels() {
        Intent intent = new Intent(AppContextProvider.Companion.getInstance().getAppContext(), ChannelWatcher.class);
        intent.setAction("Action.Channel.Sync");
        startServiceSafely(intent);
    }

    public final void removeFcm() {
        Intent intent = new Intent(AppContextProvider.Companion.getInstance().getAppContext(), ChatService.class);
        intent.setAction("Action.remove.fcm");
        startServiceSafely(intent);
    }
}
