/*
 * Declares the operations on WeCareChat rows: blocking inserts from varargs or a list, one
 * suspending insert, two LiveData views, blocking reads, and deletes of one row or all rows.
 * ChatDao_Impl implements it, and getChatDetails goes through the DefaultImpls helper instead of
 * running a query.
 */
package com.solreren.repository.dao;

import androidx.lifecycle.LiveData;

import com.solreren.repository.common.model.chat.WeCareChat;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChatDao {
    void insertAll(WeCareChat... weCareChatArr);

    void insertAll(List<WeCareChat> list);

    Object insertAll(WeCareChat weCareChat, Continuation<? super Unit> continuation);

    LiveData<List<WeCareChat>> getChatDetailsDB();

    LiveData<List<WeCareChat>> getChatDetails();

    List<WeCareChat> getAll();

    List<WeCareChat> loadAllByIds(String memberSid);

    void delete(WeCareChat weCareChat);

    void deleteChatDetails();

    /**
     * getChatDetails is served by ChatDetailsLiveData rather than by a query.
     */
    public static final class DefaultImpls {
        @Deprecated
        public static LiveData<List<WeCareChat>> getChatDetails(ChatDao dao) {
            return ChatDetailsLiveData.observeChatDetailsDirect(dao);
        }
    }
}
