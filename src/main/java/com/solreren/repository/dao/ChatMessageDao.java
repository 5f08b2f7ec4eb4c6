/*
 * Declares operations on WeCareMessage rows, many of them paired as a blocking method and a Kotlin
 * suspend form. The suspend form takes a trailing Continuation and returns Object, as compiled
 * suspend functions do. Messages are looked up by conversation sid, message sid, device UUID or a
 * name argument, and are also exposed as LiveData, a PagingSource and counts.
 */
package com.solreren.repository.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import com.solreren.repository.common.model.chat.WeCareMessage;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChatMessageDao {
    /**
     * Takes a plain array, unlike ChatDao, whose insert takes varargs.
     */
    Object insertAll(WeCareMessage[] messages, Continuation<? super Unit> continuation);

    Object insertSuspend(WeCareMessage weCareMessage, Continuation<? super Unit> continuation);

    void delete(WeCareMessage weCareMessage);

    void deleteSuspend(WeCareMessage weCareMessage);

    void update(WeCareMessage weCareMessage);

    Object updateSuspend(WeCareMessage weCareMessage, Continuation<? super Unit> continuation);

    void deleteMessageAll();

    /**
     * Takes the message index as a primitive long, so it can never be null.
     */
    Object updateReadStatus(String conversationSid, long messageIndex, Continuation<? super Unit> continuation);

    Object loadAllByIdsSuspend(String conversationSid, Continuation<? super List<WeCareMessage>> continuation);

    List<WeCareMessage> loadAllByIds(String conversationSid);

    List<WeCareMessage> getAllNewMessages(String conversationSid);

    Object getAllNewMessagesSuspend(String username, Continuation<? super List<WeCareMessage>> continuation);

    /**
     * Completes with a single WeCareMessage rather than a list.
     */
    Object getLastMessage(String conversationSid, Continuation<? super WeCareMessage> continuation);

    WeCareMessage getMessage(String conversationSid, String messageSid);

    Object getMessageById(String conversationSid, Continuation<? super List<WeCareMessage>> continuation);

    Object getPendingMessageToCorrectStatus(String username, Continuation<? super List<WeCareMessage>> continuation);

    List<WeCareMessage> loadAllByDeviceUUID(String deviceUUID);

    Object loadAllByDeviceUUIDSuspend(String username, Continuation<? super List<WeCareMessage>> continuation);

    LiveData<List<WeCareMessage>> getMessages(String conversationSid);

    /**
     * Returns a PagingSource keyed by Integer for the paging library.
     */
    PagingSource<Integer, WeCareMessage> getMessagesLiveDataPageList(String username);

    /**
     * A no-argument overload, separate from the per-conversation getAllNewMessages above.
     */
    List<WeCareMessage> getAllNewMessages();

    LiveData<List<WeCareMessage>> getMessagesLiveData(String username);

    List<WeCareMessage> getAll();

    LiveData<List<WeCareMessage>> getAllLiveData();

    Object getDeletePossibleMessages(String memberSid, Continuation<? super List<WeCareMessage>> continuation);

    LiveData<Integer> getMessageCount(String conversationSid);

    LiveData<Integer> getMessageCountLiveData(String username);

    Object getMessageIndexCountOne(String conversationSid, Continuation<? super Long> continuation);

    /**
     * This blocking form returns a primitive long, while getMessageMaxIndex and
     * getMessageMaxIndexValueSuspend complete with a boxed Long.
     */
    long getMessageMaxIndexValue(String conversationSid);

    Object getMessageMaxIndex(String conversationSid, Continuation<? super Long> continuation);

    Object getMessageMaxIndexValueSuspend(String username, Continuation<? super Long> continuation);

    /**
     * getMessages and getMessageCount are served by ChatMessageLiveData helpers instead of
     * queries. Implementations route those two calls through here.
     */
    public static final class DefaultImpls {
        @Deprecated
        public static LiveData<List<WeCareMessage>> getMessages(ChatMessageDao dao, String conversationSid) {
            return ChatMessageLiveData.messagesLiveData(dao, conversationSid);
        }

        @Deprecated
        public static LiveData<Integer> getMessageCount(ChatMessageDao dao, String conversationSid) {
            return ChatMessageLiveData.messageCountLiveData(dao, conversationSid);
        }
    }
}
