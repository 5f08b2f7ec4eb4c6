/*
 * Room implementation of ChatDao over the WeCareChat table. Writes go through two adapters built
 * once, an insert-or-replace and a delete by uid, while reads prepare a SELECT, map each row to a
 * WeCareChat and close the statement. Blocking writes run in a transaction on a writable
 * connection and blocking reads on a read-only connection without one, both through
 * DBUtil.performBlocking. getChatDetailsDB wraps the same full-table read in LiveData driven by
 * the invalidation tracker, while getChatDetails hands off to the ChatDao default helper. The
 * adapters and the database handle are set in the constructor and shared by every method.
 */
package com.solreren.repository.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.solreren.repository.common.model.chat.WeCareChat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChatDao_Impl implements ChatDao {
    /**
     * Binds only uid when deleting, so the entity's other properties play no part in which row
     * goes.
     */
    private final EntityDeleteOrUpdateAdapter<WeCareChat> __deleteAdapterOfWeCareChat;
    /**
     * Shared by all three insertAll overloads, so they all follow the same conflict rule.
     */
    private final EntityInsertAdapter<WeCareChat> __insertAdapterOfWeCareChat;
    /**
     * Supplies the connections, transactions and invalidation tracker that every call uses; it is
     * passed in by the caller and never replaced.
     */
    private final RoomDatabase __db;

    public ChatDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfWeCareChat = new EntityInsertAdapter<WeCareChat>() {
            @Override
            protected String createQuery() {
                // With OR REPLACE, a row that clashes on a key or unique constraint is removed and
                // the new one written in its place, so inserting the same chat twice leaves one
                // row instead of failing.
                return "INSERT OR REPLACE INTO `WeCareChat` (`uid`,`memberSid`,`friendlyName`,`identity`,`userAvatar`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final WeCareChat entity) {
                if (entity.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    // The Integer is unboxed and widened to long for binding.
                    statement.bindLong(1, (long)entity.getUid());
                }
                if (entity.getUserSid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserSid());
                }
                if (entity.getFriendlyName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getFriendlyName());
                }
                if (entity.getIdentity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getIdentity());
                }
                if (entity.getUserAvatar() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getUserAvatar());
                }
            }
        };
        this.__deleteAdapterOfWeCareChat = new EntityDeleteOrUpdateAdapter<WeCareChat>() {
            @Override
            protected String createQuery() {
                return "DELETE FROM `WeCareChat` WHERE `uid` = ?";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final WeCareChat entity) {
                // With a null uid the WHERE clause compares uid to NULL, which is never true, so
                // no row is deleted.
                if (entity.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)entity.getUid());
                }
            }
        };
    }

    /**
     * No type converters are needed because every column maps straight to a long or a text value.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final WeCareChat... weCareChat) {
        // A null argument fails with NullPointerException before any database work starts.
        if (weCareChat == null) {
            throw new NullPointerException();
        }
        // Not read-only and inside a transaction, so the batch is written as a whole or rolled
        // back if a row fails; an empty array writes nothing.
        DBUtil.performBlocking(this.__db, false, true, connection -> {
            this.__insertAdapterOfWeCareChat.insert(connection, weCareChat);
            return null;
        });
    }

    @Override
    public void insertAll(final List<WeCareChat> weCareChat) {
        if (weCareChat == null) {
            throw new NullPointerException();
        }
        // Follows the same path as the varargs form, inserting the rows in the list's iteration
        // order.
        DBUtil.performBlocking(this.__db, false, true, connection -> {
            this.__insertAdapterOfWeCareChat.insert(connection, weCareChat);
            return null;
        });
    }

    /**
     * The suspending form as Java sees it: the returned Object is either the result or the
     * coroutine suspension marker, and completion reaches the continuation. It runs in a write
     * transaction like the blocking overloads.
     */
    @Override
    public Object insertAll(final WeCareChat weCareChat, final Continuation<? super Unit> continuation) {
        if (weCareChat == null) {
            throw new NullPointerException();
        }
        return DBUtil.performSuspending(this.__db, false, true, connection -> {
            this.__insertAdapterOfWeCareChat.insert(connection, weCareChat);
            // Unit.INSTANCE is the value with which a Kotlin suspend function returning Unit
            // completes.
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * While observed, the LiveData reruns the lambda whenever the tracker sees WeCareChat change,
     * and false keeps the query out of a transaction. Row order is not defined because the SELECT
     * has no ORDER BY.
     */
    @Override
    public LiveData<List<WeCareChat>> getChatDetailsDB() {
        return this.__db.getInvalidationTracker().createLiveData(new String[] { "WeCareChat" }, false, connection -> {
            final SQLiteStatement _stmt = connection.prepare("SELECT * FROM WeCareChat");
            try {
                // Column positions are resolved by name once per query rather than once per row,
                // and getColumnIndexOrThrow throws if a name is missing from the result.
                final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                final int _columnIndexOfUserSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSid");
                final int _columnIndexOfFriendlyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friendlyName");
                final int _columnIndexOfIdentity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identity");
                final int _columnIndexOfUserAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userAvatar");
                final List<WeCareChat> _result = new ArrayList<WeCareChat>();
                // step() moves to the next row and returns false after the last one, so an empty
                // table gives an empty list, never null.
                while (_stmt.step()) {
                    final WeCareChat _item = new WeCareChat();
                    final Integer _tmpUid;
                    if (_stmt.isNull(_columnIndexOfUid)) {
                        _tmpUid = null;
                    }
                    else {
                        // The value is read as a 64-bit integer and narrowed to int.
                        _tmpUid = (int)_stmt.getLong(_columnIndexOfUid);
                    }
                    _item.setUid(_tmpUid);
                    final String _tmpUserSid;
                    if (_stmt.isNull(_columnIndexOfUserSid)) {
                        _tmpUserSid = null;
                    }
                    else {
                        _tmpUserSid = _stmt.getText(_columnIndexOfUserSid);
                    }
                    // The memberSid column goes into userSid, mirroring how the insert adapter
                    // binds it.
                    _item.setUserSid(_tmpUserSid);
                    final String _tmpFriendlyName;
                    if (_stmt.isNull(_columnIndexOfFriendlyName)) {
                        _tmpFriendlyName = null;
                    }
                    else {
                        _tmpFriendlyName = _stmt.getText(_columnIndexOfFriendlyName);
                    }
                    _item.setFriendlyName(_tmpFriendlyName);
                    final String _tmpIdentity;
                    if (_stmt.isNull(_columnIndexOfIdentity)) {
                        _tmpIdentity = null;
                    }
                    else {
                        _tmpIdentity = _stmt.getText(_columnIndexOfIdentity);
                    }
                    _item.setIdentity(_tmpIdentity);
                    final String _tmpUserAvatar;
                    if (_stmt.isNull(_columnIndexOfUserAvatar)) {
                        _tmpUserAvatar = null;
                    }
                    else {
                        _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar);
                    }
                    _item.setUserAvatar(_tmpUserAvatar);
                    _result.add(_item);
                }
                return _result;
            }
            finally {
                // Closing in finally releases the prepared statement even when mapping a row
                // throws.
                _stmt.close();
            }
        });
    }

    @Override
    public LiveData<List<WeCareChat>> getChatDetails() {
        // Delegates to the ChatDao helper rather than running a query in this class.
        return DefaultImpls.getChatDetails(this);
    }

    /**
     * Uses a read-only connection with no transaction. The mapping matches getChatDetailsDB, but
     * it runs once and blocks the caller until the list is built.
     */
    @Override
    public List<WeCareChat> getAll() {
        return DBUtil.performBlocking(this.__db, true, false, connection -> {
            final SQLiteStatement _stmt = connection.prepare("SELECT * FROM WeCareChat");
            try {
                final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                final int _columnIndexOfUserSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSid");
                final int _columnIndexOfFriendlyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friendlyName");
                final int _columnIndexOfIdentity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identity");
                final int _columnIndexOfUserAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userAvatar");
                final List<WeCareChat> _result = new ArrayList<WeCareChat>();
                while (_stmt.step()) {
                    final WeCareChat _item = new WeCareChat();
                    final Integer _tmpUid;
                    if (_stmt.isNull(_columnIndexOfUid)) {
                        _tmpUid = null;
                    }
                    else {
                        _tmpUid = (int)_stmt.getLong(_columnIndexOfUid);
                    }
                    _item.setUid(_tmpUid);
                    final String _tmpUserSid;
                    if (_stmt.isNull(_columnIndexOfUserSid)) {
                        _tmpUserSid = null;
                    }
                    else {
                        _tmpUserSid = _stmt.getText(_columnIndexOfUserSid);
                    }
                    _item.setUserSid(_tmpUserSid);
                    final String _tmpFriendlyName;
                    if (_stmt.isNull(_columnIndexOfFriendlyName)) {
                        _tmpFriendlyName = null;
                    }
                    else {
                        _tmpFriendlyName = _stmt.getText(_columnIndexOfFriendlyName);
                    }
                    _item.setFriendlyName(_tmpFriendlyName);
                    final String _tmpIdentity;
                    if (_stmt.isNull(_columnIndexOfIdentity)) {
                        _tmpIdentity = null;
                    }
                    else {
                        _tmpIdentity = _stmt.getText(_columnIndexOfIdentity);
                    }
                    _item.setIdentity(_tmpIdentity);
                    final String _tmpUserAvatar;
                    if (_stmt.isNull(_columnIndexOfUserAvatar)) {
                        _tmpUserAvatar = null;
                    }
                    else {
                        _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar);
                    }
                    _item.setUserAvatar(_tmpUserAvatar);
                    _result.add(_item);
                }
                return _result;
            }
            finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List<WeCareChat> loadAllByIds(final String memberSids) {
        return DBUtil.performBlocking(this.__db, true, false, connection -> {
            // The IN list has a single placeholder, so the argument is matched as one whole value,
            // and a row qualifies only when memberSid equals it.
            final SQLiteStatement _stmt = connection.prepare("SELECT * FROM WeCareChat WHERE memberSid IN (?)");
            try {
                int _argIndex = 1;
                // A null argument binds NULL, and memberSid IN (NULL) matches no row, which yields
                // an empty list.
                if (memberSids == null) {
                    _stmt.bindNull(_argIndex);
                }
                else {
                    _stmt.bindText(_argIndex, memberSids);
                }
                final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                final int _columnIndexOfUserSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSid");
                final int _columnIndexOfFriendlyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friendlyName");
                final int _columnIndexOfIdentity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identity");
                final int _columnIndexOfUserAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userAvatar");
                final List<WeCareChat> _result = new ArrayList<WeCareChat>();
                while (_stmt.step()) {
                    final WeCareChat _item = new WeCareChat();
                    final Integer _tmpUid;
                    if (_stmt.isNull(_columnIndexOfUid)) {
                        _tmpUid = null;
                    }
                    else {
                        _tmpUid = (int)_stmt.getLong(_columnIndexOfUid);
                    }
                    _item.setUid(_tmpUid);
                    final String _tmpUserSid;
                    if (_stmt.isNull(_columnIndexOfUserSid)) {
                        _tmpUserSid = null;
                    }
                    else {
                        _tmpUserSid = _stmt.getText(_columnIndexOfUserSid);
                    }
                    _item.setUserSid(_tmpUserSid);
                    final String _tmpFriendlyName;
                    if (_stmt.isNull(_columnIndexOfFriendlyName)) {
                        _tmpFriendlyName = null;
                    }
                    else {
                        _tmpFriendlyName = _stmt.getText(_columnIndexOfFriendlyName);
                    }
                    _item.setFriendlyName(_tmpFriendlyName);
                    final String _tmpIdentity;
                    if (_stmt.isNull(_columnIndexOfIdentity)) {
                        _tmpIdentity = null;
                    }
                    else {
                        _tmpIdentity = _stmt.getText(_columnIndexOfIdentity);
                    }
                    _item.setIdentity(_tmpIdentity);
                    final String _tmpUserAvatar;
                    if (_stmt.isNull(_columnIndexOfUserAvatar)) {
                        _tmpUserAvatar = null;
                    }
                    else {
                        _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar);
                    }
                    _item.setUserAvatar(_tmpUserAvatar);
                    _result.add(_item);
                }
                return _result;
            }
            finally {
                _stmt.close();
            }
        });
    }

    /**
     * Removes the row whose uid equals the entity's inside a write transaction; finding no
     * matching row is not an error.
     */
    @Override
    public void delete(final WeCareChat weCareChat) {
        if (weCareChat == null) {
            throw new NullPointerException();
        }
        DBUtil.performBlocking(this.__db, false, true, connection -> {
            this.__deleteAdapterOfWeCareChat.handle(connection, weCareChat);
            return null;
        });
    }

    /**
     * Clears every row of the table with one statement inside a write transaction, and the
     * invalidation tracker sees the change, so getChatDetailsDB observers receive a fresh, empty
     * list.
     */
    @Override
    public void deleteChatDetails() {
        DBUtil.performBlocking(this.__db, false, true, connection -> {
            final SQLiteStatement _stmt = connection.prepare("DELETE FROM WeCareChat");
            try {
                // A DELETE yields no rows, so a single step() runs it to completion.
                _stmt.step();
                return null;
            }
            finally {
                _stmt.close();
            }
        });
    }
}
