/*
 * Maps WeCareChannel objects to and from rows of the WeCareChannel SQLite table through a
 * RoomDatabase, implementing ChatChannelDao. Writes go either through three entity adapters built
 * once in the constructor (insert-or-replace, delete by id, update by id) or through plain
 * statements, and each runs inside a database transaction via DBUtil. One-shot reads run read-only
 * through suspending calls. LiveData reads are registered with the database's invalidation
 * tracker, so they re-run whenever the WeCareChannel table changes. Every row read resolves the
 * same 21 columns by name and rebuilds a WeCareChannel with its 21-argument constructor, turning
 * SQL NULL into Java null for boxed fields and 0/1 integers into booleans; several methods only
 * forward to ChatChannelDao.DefaultImpls.
 */
package com.solreren.repository.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.solreren.repository.common.model.chat.WeCareChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The class holds only the database and three adapters, all final and set once in the constructor,
 * so every method shares them without further setup or teardown.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatChannelDao_Impl implements ChatChannelDao {
  // Database that every adapter, one-shot query and LiveData in this class runs against; it is
  // never reassigned after construction.
  private final RoomDatabase __db;

  // Builds and binds the insert-or-replace statement; insertSuspend is its only user, and its 21
  // placeholders follow the column list in the same order.
  private final EntityInsertAdapter<WeCareChannel> __insertAdapterOfWeCareChannel;

  // Deletes a single row matched by id; the delete method is its only user.
  private final EntityDeleteOrUpdateAdapter<WeCareChannel> __deleteAdapterOfWeCareChannel;

  // Rewrites all 21 columns of the row whose id matches; updateSuspend is its only user.
  private final EntityDeleteOrUpdateAdapter<WeCareChannel> __updateAdapterOfWeCareChannel;

  // Only wires each adapter to its SQL text and binding logic; no statement is prepared or run
  // here, since adapters prepare against the connection handed to them when a DAO method executes.
  public ChatChannelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWeCareChannel = new EntityInsertAdapter<WeCareChannel>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a primary-key or unique
        // constraint removes that row first and then inserts, so re-inserting a channel overwrites
        // it instead of failing. This column order fixes the placeholder numbers used in bind
        // below: 1 is id, 5 is channelSid, 21 is coachLinkStatus.
        return "INSERT OR REPLACE INTO `WeCareChannel` (`id`,`chatID`,`userId`,`name`,`channelSid`,`memberSid`,`avatar`,`avatarThumb`,`dob`,`gender`,`isLocked`,`patientId`,`onlineStatus`,`isTyping`,`lastMessageType`,`readStatus`,`lastMessage`,`timeStamp`,`lastMessageCount`,`lastMessageTime`,`coachLinkStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each getter to its 1-based placeholder; every boxed getter that returns null binds
      // SQL NULL, otherwise a long or text. For example, a channel with name null and channelID
      // "abc" binds NULL at 4 and text at 5.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WeCareChannel entity) {
        // id is boxed, so a channel without an id writes NULL into the id column rather than
        // failing here.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getChatID() == null) {
          statement.bindNull(2);
        } else {
          // The Integer chat ID is unboxed and widened to long for binding; the readers narrow it
          // back with an int cast.
          statement.bindLong(2, entity.getChatID());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          // userId is bound as a full long, and the readers keep it as Long, so no narrowing
          // happens for this column.
          statement.bindLong(3, entity.getUserId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        // The getter named getChannelID feeds the column named channelSid; renaming either side
        // must keep this pairing here, in the update adapter and in every reader.
        if (entity.getChannelID() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getChannelID());
        }
        if (entity.getMemberSid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMemberSid());
        }
        // getUserAvatar feeds the column avatar, another place where field and column names
        // differ.
        if (entity.getUserAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserAvatar());
        }
        if (entity.getAvatarThumb() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getAvatarThumb());
        }
        if (entity.getDob() == null) {
          statement.bindNull(9);
        } else {
          // Date of birth is stored as text exactly as the getter returns it; no date parsing or
          // formatting happens in this class.
          statement.bindText(9, entity.getDob());
        }
        if (entity.getGender() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getGender());
        }
        // isLocked is a primitive boolean, so it is always bound, as 1 for true and 0 for false,
        // and never as NULL.
        final int _tmp = entity.isLocked() ? 1 : 0;
        statement.bindLong(11, _tmp);
        if (entity.getPatientId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPatientId());
        }
        if (entity.getOnlineStatus() == null) {
          statement.bindNull(13);
        } else {
          // onlineStatus is an Integer widened to long; the readers cast it back to int.
          statement.bindLong(13, entity.getOnlineStatus());
        }
        // isTyping is a nullable Boolean and keeps three states in the column: null binds NULL,
        // true binds 1, false binds 0.
        final Integer _tmp_1 = entity.isTyping() == null ? null : (entity.isTyping() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_1);
        }
        // lastMessageType is bound without a null check, matching the primitive int the readers
        // pass back to the constructor, so the column always receives a number.
        statement.bindLong(15, entity.getLastMessageType());
        if (entity.getReadStatus() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getReadStatus());
        }
        if (entity.getLastMessage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getLastMessage());
        }
        if (entity.getTimeStamp() == null) {
          statement.bindNull(18);
        } else {
          // timeStamp is a numeric column; it is the sort key for getAllChannelsRecent, so its
          // scale decides that list's order.
          statement.bindLong(18, entity.getTimeStamp());
        }
        if (entity.getLastMessageCount() == null) {
          statement.bindNull(19);
        } else {
          // lastMessageCount is the value summed by both unread-count queries and the sort key for
          // getAllChannelsRead; leaving it null keeps the row out of the sums.
          statement.bindLong(19, entity.getLastMessageCount());
        }
        if (entity.getLastMessageTime() == null) {
          statement.bindNull(20);
        } else {
          // lastMessageTime is stored as text, separate from the numeric timeStamp, and plays no
          // part in any ordering here.
          statement.bindText(20, entity.getLastMessageTime());
        }
        if (entity.getCoachLinkStatus() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getCoachLinkStatus());
        }
      }
    };
    // Only the id is bound for a delete; every other field of the passed channel is ignored.
    this.__deleteAdapterOfWeCareChannel = new EntityDeleteOrUpdateAdapter<WeCareChannel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `WeCareChannel` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WeCareChannel entity) {
        // With a null id the WHERE clause compares against NULL, which is never true in SQL, so
        // nothing is deleted and no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Binds 22 values: the 21 new column values, then the id again for the WHERE clause.
    this.__updateAdapterOfWeCareChannel = new EntityDeleteOrUpdateAdapter<WeCareChannel>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and surface as an exception,
        // unlike the insert, which replaces the clashing row. Setting id to its own value leaves
        // the key unchanged, since the same getter feeds both the first and the last placeholder.
        return "UPDATE OR ABORT `WeCareChannel` SET `id` = ?,`chatID` = ?,`userId` = ?,`name` = ?,`channelSid` = ?,`memberSid` = ?,`avatar` = ?,`avatarThumb` = ?,`dob` = ?,`gender` = ?,`isLocked` = ?,`patientId` = ?,`onlineStatus` = ?,`isTyping` = ?,`lastMessageType` = ?,`readStatus` = ?,`lastMessage` = ?,`timeStamp` = ?,`lastMessageCount` = ?,`lastMessageTime` = ?,`coachLinkStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WeCareChannel entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getChatID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getChatID());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getChannelID() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getChannelID());
        }
        if (entity.getMemberSid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMemberSid());
        }
        if (entity.getUserAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserAvatar());
        }
        if (entity.getAvatarThumb() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getAvatarThumb());
        }
        if (entity.getDob() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDob());
        }
        if (entity.getGender() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getGender());
        }
        // Booleans are encoded exactly as in the insert adapter, so readers decode rows from
        // either write path the same way.
        final int _tmp = entity.isLocked() ? 1 : 0;
        statement.bindLong(11, _tmp);
        if (entity.getPatientId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPatientId());
        }
        if (entity.getOnlineStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getOnlineStatus());
        }
        final Integer _tmp_1 = entity.isTyping() == null ? null : (entity.isTyping() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_1);
        }
        statement.bindLong(15, entity.getLastMessageType());
        if (entity.getReadStatus() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getReadStatus());
        }
        if (entity.getLastMessage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getLastMessage());
        }
        if (entity.getTimeStamp() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getTimeStamp());
        }
        if (entity.getLastMessageCount() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getLastMessageCount());
        }
        if (entity.getLastMessageTime() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getLastMessageTime());
        }
        if (entity.getCoachLinkStatus() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getCoachLinkStatus());
        }
        // Placeholder 22 is the WHERE id value; a null id matches no row, so updating a channel
        // that has no id changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getId());
        }
      }
    };
  }

  // Reports the type converters this DAO needs; the list is empty because every field maps
  // straight to an integer or text column.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspends until the delete adapter has run; the flags ask DBUtil for a writable connection
  // (read-only false) inside a transaction (true). Unit.INSTANCE is Kotlin's no-value result for a
  // suspend function.
  @Override
  public Object delete(final WeCareChannel channel, final Continuation<? super Unit> $completion) {
    // Because the delete runs in a transaction, LiveData queries watching WeCareChannel are
    // notified once it commits.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfWeCareChannel.handle(_connection, channel);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Removes every row of WeCareChannel and blocks the calling thread until the transaction
  // finishes; it uses the same writable, transactional flags as the suspending deletes.
  @Override
  public void deleteChannelAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM WeCareChannel";
      // The statement is prepared on the connection DBUtil supplies, and the finally block closes
      // it even when step throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE yields no rows, so step is called once just to execute it; the lambda returns
        // null because this method is void.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending counterpart of deleteChannelAll with the same SQL and transaction flags; the caller
  // resumes after the delete instead of blocking.
  @Override
  public Object deleteChannelAllSuspend(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM WeCareChannel";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // Closing in finally releases the prepared statement whether the delete succeeded or
        // threw, before DBUtil ends the transaction.
        _stmt.close();
      }
    }, $completion);
  }

  // Reads every row once on a read-only connection without a transaction; the query has no ORDER
  // BY, so the list order is not fixed. An empty table yields an empty list, never null.
  @Override
  public Object getAllChannels(final Continuation<? super List<WeCareChannel>> $completion) {
    // The SQL string is built outside the lambda and captured, so the same text is prepared each
    // time the block runs.
    final String _sql = "SELECT * FROM WeCareChannel";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name because of SELECT *, so a change in the table's
        // column order does not break the mapping; a missing column throws here, before any row is
        // read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfChatID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatID");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfChannelID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelSid");
        final int _columnIndexOfMemberSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSid");
        final int _columnIndexOfUserAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final int _columnIndexOfAvatarThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatarThumb");
        final int _columnIndexOfDob = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dob");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfOnlineStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineStatus");
        final int _columnIndexOfIsTyping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTyping");
        final int _columnIndexOfLastMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageType");
        final int _columnIndexOfReadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readStatus");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfLastMessageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageCount");
        final int _columnIndexOfLastMessageTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageTime");
        final int _columnIndexOfCoachLinkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coachLinkStatus");
        // A fresh ArrayList per call means callers own the list and no state carries over between
        // calls.
        final List<WeCareChannel> _result = new ArrayList<WeCareChannel>();
        // step moves to the next row and returns false after the last; each pass builds a new
        // WeCareChannel.
        while (_stmt.step()) {
          final WeCareChannel _item;
          final Long _tmpId;
          // Every boxed field checks isNull first, because getLong on a NULL column returns 0 and
          // would turn a missing id into 0.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Integer _tmpChatID;
          if (_stmt.isNull(_columnIndexOfChatID)) {
            _tmpChatID = null;
          } else {
            // chatID is read as a long and cast to int; values outside the int range lose their
            // high bits, so 4294967297 becomes 1.
            _tmpChatID = (int) (_stmt.getLong(_columnIndexOfChatID));
          }
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpChannelID;
          if (_stmt.isNull(_columnIndexOfChannelID)) {
            _tmpChannelID = null;
          } else {
            _tmpChannelID = _stmt.getText(_columnIndexOfChannelID);
          }
          final String _tmpMemberSid;
          if (_stmt.isNull(_columnIndexOfMemberSid)) {
            _tmpMemberSid = null;
          } else {
            _tmpMemberSid = _stmt.getText(_columnIndexOfMemberSid);
          }
          final String _tmpUserAvatar;
          if (_stmt.isNull(_columnIndexOfUserAvatar)) {
            _tmpUserAvatar = null;
          } else {
            _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar);
          }
          final String _tmpAvatarThumb;
          if (_stmt.isNull(_columnIndexOfAvatarThumb)) {
            _tmpAvatarThumb = null;
          } else {
            _tmpAvatarThumb = _stmt.getText(_columnIndexOfAvatarThumb);
          }
          final String _tmpDob;
          if (_stmt.isNull(_columnIndexOfDob)) {
            _tmpDob = null;
          } else {
            _tmpDob = _stmt.getText(_columnIndexOfDob);
          }
          final String _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender);
          }
          final boolean _tmpIsLocked;
          final int _tmp;
          // isLocked is read without a null check; SQLite reports NULL as 0 for integer reads, so
          // a NULL in this column becomes false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp != 0;
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Integer _tmpOnlineStatus;
          if (_stmt.isNull(_columnIndexOfOnlineStatus)) {
            _tmpOnlineStatus = null;
          } else {
            _tmpOnlineStatus = (int) (_stmt.getLong(_columnIndexOfOnlineStatus));
          }
          final Boolean _tmpIsTyping;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTyping));
          }
          // Decodes the tri-state typing column: NULL stays null, 0 becomes false and any other
          // number becomes true, so a stored 2 reads as true.
          _tmpIsTyping = _tmp_1 == null ? null : _tmp_1 != 0;
          final int _tmpLastMessageType;
          // lastMessageType also skips the null check; a NULL here reads as 0.
          _tmpLastMessageType = (int) (_stmt.getLong(_columnIndexOfLastMessageType));
          final Integer _tmpReadStatus;
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null;
          } else {
            // readStatus is narrowed to int the same way as chatID and onlineStatus, keeping its
            // null distinct from 0.
            _tmpReadStatus = (int) (_stmt.getLong(_columnIndexOfReadStatus));
          }
          final String _tmpLastMessage;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage);
          }
          final Long _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp);
          }
          final Long _tmpLastMessageCount;
          if (_stmt.isNull(_columnIndexOfLastMessageCount)) {
            _tmpLastMessageCount = null;
          } else {
            _tmpLastMessageCount = _stmt.getLong(_columnIndexOfLastMessageCount);
          }
          final String _tmpLastMessageTime;
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null;
          } else {
            _tmpLastMessageTime = _stmt.getText(_columnIndexOfLastMessageTime);
          }
          final String _tmpCoachLinkStatus;
          if (_stmt.isNull(_columnIndexOfCoachLinkStatus)) {
            _tmpCoachLinkStatus = null;
          } else {
            _tmpCoachLinkStatus = _stmt.getText(_columnIndexOfCoachLinkStatus);
          }
          // Arguments must stay in the constructor's parameter order; the 21 temporaries are
          // passed in the same order as the column list.
          _item = new WeCareChannel(_tmpId,_tmpChatID,_tmpUserId,_tmpName,_tmpChannelID,_tmpMemberSid,_tmpUserAvatar,_tmpAvatarThumb,_tmpDob,_tmpGender,_tmpIsLocked,_tmpPatientId,_tmpOnlineStatus,_tmpIsTyping,_tmpLastMessageType,_tmpReadStatus,_tmpLastMessage,_tmpTimeStamp,_tmpLastMessageCount,_tmpLastMessageTime,_tmpCoachLinkStatus);
          _result.add(_item);
        }
        // The list is returned only after every row is read, and the statement is then closed in
        // finally.
        return _result;
      }finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns a LiveData that recomputes this query whenever the WeCareChannel table is invalidated
  // by a write, so observers see new lists after inserts, updates and deletes. Rows come in
  // descending lastMessageCount; SQLite sorts NULL lowest, so with counts 5, NULL and 2 the order
  // is 5, 2, NULL.
  @Override
  public LiveData<List<WeCareChannel>> getAllChannelsRead() {
    final String _sql = "SELECT * FROM WeCareChannel ORDER BY lastMessageCount DESC";
    // The table-name array tells the invalidation tracker which table to watch; false means each
    // recomputation is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"WeCareChannel"}, false, (_connection) -> {
      // The statement is prepared anew on every recomputation, since the lambda runs again after
      // each invalidation.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfChatID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatID");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfChannelID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelSid");
        final int _columnIndexOfMemberSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSid");
        final int _columnIndexOfUserAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final int _columnIndexOfAvatarThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatarThumb");
        final int _columnIndexOfDob = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dob");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfOnlineStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineStatus");
        final int _columnIndexOfIsTyping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTyping");
        final int _columnIndexOfLastMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageType");
        final int _columnIndexOfReadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readStatus");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfLastMessageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageCount");
        final int _columnIndexOfLastMessageTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageTime");
        final int _columnIndexOfCoachLinkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coachLinkStatus");
        // A new list is built on each recomputation, so observers receive a fresh list instance
        // every time rather than a modified one.
        final List<WeCareChannel> _result = new ArrayList<WeCareChannel>();
        while (_stmt.step()) {
          final WeCareChannel _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Integer _tmpChatID;
          if (_stmt.isNull(_columnIndexOfChatID)) {
            _tmpChatID = null;
          } else {
            _tmpChatID = (int) (_stmt.getLong(_columnIndexOfChatID));
          }
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpChannelID;
          if (_stmt.isNull(_columnIndexOfChannelID)) {
            _tmpChannelID = null;
          } else {
            _tmpChannelID = _stmt.getText(_columnIndexOfChannelID);
          }
          final String _tmpMemberSid;
          if (_stmt.isNull(_columnIndexOfMemberSid)) {
            _tmpMemberSid = null;
          } else {
            _tmpMemberSid = _stmt.getText(_columnIndexOfMemberSid);
          }
          final String _tmpUserAvatar;
          if (_stmt.isNull(_columnIndexOfUserAvatar)) {
            _tmpUserAvatar = null;
          } else {
            _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar);
          }
          final String _tmpAvatarThumb;
          if (_stmt.isNull(_columnIndexOfAvatarThumb)) {
            _tmpAvatarThumb = null;
          } else {
            _tmpAvatarThumb = _stmt.getText(_columnIndexOfAvatarThumb);
          }
          final String _tmpDob;
          if (_stmt.isNull(_columnIndexOfDob)) {
            _tmpDob = null;
          } else {
            _tmpDob = _stmt.getText(_columnIndexOfDob);
          }
          final String _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender);
          }
          final boolean _tmpIsLocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp != 0;
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Integer _tmpOnlineStatus;
          if (_stmt.isNull(_columnIndexOfOnlineStatus)) {
            _tmpOnlineStatus = null;
          } else {
            _tmpOnlineStatus = (int) (_stmt.getLong(_columnIndexOfOnlineStatus));
          }
          final Boolean _tmpIsTyping;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTyping));
          }
          _tmpIsTyping = _tmp_1 == null ? null : _tmp_1 != 0;
          final int _tmpLastMessageType;
          _tmpLastMessageType = (int) (_stmt.getLong(_columnIndexOfLastMessageType));
          final Integer _tmpReadStatus;
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null;
          } else {
            _tmpReadStatus = (int) (_stmt.getLong(_columnIndexOfReadStatus));
          }
          final String _tmpLastMessage;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage);
          }
          final Long _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp);
          }
          final Long _tmpLastMessageCount;
          if (_stmt.isNull(_columnIndexOfLastMessageCount)) {
            _tmpLastMessageCount = null;
          } else {
            _tmpLastMessageCount = _stmt.getLong(_columnIndexOfLastMessageCount);
          }
          final String _tmpLastMessageTime;
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null;
          } else {
            _tmpLastMessageTime = _stmt.getText(_columnIndexOfLastMessageTime);
          }
          final String _tmpCoachLinkStatus;
          if (_stmt.isNull(_columnIndexOfCoachLinkStatus)) {
            _tmpCoachLinkStatus = null;
          } else {
            _tmpCoachLinkStatus = _stmt.getText(_columnIndexOfCoachLinkStatus);
          }
          // This mapping must stay identical to the one in getAllChannels; a field added to
          // WeCareChannel needs a column lookup, a read block and a constructor argument in every
          // reader.
          _item = new WeCareChannel(_tmpId,_tmpChatID,_tmpUserId,_tmpName,_tmpChannelID,_tmpMemberSid,_tmpUserAvatar,_tmpAvatarThumb,_tmpDob,_tmpGender,_tmpIsLocked,_tmpPatientId,_tmpOnlineStatus,_tmpIsTyping,_tmpLastMessageType,_tmpReadStatus,_tmpLastMessage,_tmpTimeStamp,_tmpLastMessageCount,_tmpLastMessageTime,_tmpCoachLinkStatus);
          _result.add(_item);
        }
        return _result;
      }finally {
        // Closing in finally matters here because the lambda may run many times over the
        // LiveData's life, and each run prepares its own statement.
        _stmt.close();
      }
    });
  }

  // Same live list as getAllChannelsRead but ordered by timeStamp descending; with stamps 300,
  // NULL and 100 the order is 300, 100, NULL.
  @Override
  public LiveData<List<WeCareChannel>> getAllChannelsRecent() {
    final String _sql = "SELECT * FROM WeCareChannel ORDER BY timeStamp DESC";
    // Only WeCareChannel is watched, so writes to any other table never refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"WeCareChannel"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfChatID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatID");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfChannelID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelSid");
        final int _columnIndexOfMemberSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSid");
        final int _columnIndexOfUserAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final int _columnIndexOfAvatarThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatarThumb");
        final int _columnIndexOfDob = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dob");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfOnlineStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineStatus");
        final int _columnIndexOfIsTyping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTyping");
        final int _columnIndexOfLastMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageType");
        final int _columnIndexOfReadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readStatus");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfLastMessageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageCount");
        final int _columnIndexOfLastMessageTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageTime");
        final int _columnIndexOfCoachLinkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coachLinkStatus");
        final List<WeCareChannel> _result = new ArrayList<WeCareChannel>();
        while (_stmt.step()) {
          final WeCareChannel _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Integer _tmpChatID;
          if (_stmt.isNull(_columnIndexOfChatID)) {
            _tmpChatID = null;
          } else {
            _tmpChatID = (int) (_stmt.getLong(_columnIndexOfChatID));
          }
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpChannelID;
          if (_stmt.isNull(_columnIndexOfChannelID)) {
            _tmpChannelID = null;
          } else {
            _tmpChannelID = _stmt.getText(_columnIndexOfChannelID);
          }
          final String _tmpMemberSid;
          if (_stmt.isNull(_columnIndexOfMemberSid)) {
            _tmpMemberSid = null;
          } else {
            _tmpMemberSid = _stmt.getText(_columnIndexOfMemberSid);
          }
          final String _tmpUserAvatar;
          if (_stmt.isNull(_columnIndexOfUserAvatar)) {
            _tmpUserAvatar = null;
          } else {
            _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar);
          }
          final String _tmpAvatarThumb;
          if (_stmt.isNull(_columnIndexOfAvatarThumb)) {
            _tmpAvatarThumb = null;
          } else {
            _tmpAvatarThumb = _stmt.getText(_columnIndexOfAvatarThumb);
          }
          final String _tmpDob;
          if (_stmt.isNull(_columnIndexOfDob)) {
            _tmpDob = null;
          } else {
            _tmpDob = _stmt.getText(_columnIndexOfDob);
          }
          final String _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender);
          }
          final boolean _tmpIsLocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp != 0;
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Integer _tmpOnlineStatus;
          if (_stmt.isNull(_columnIndexOfOnlineStatus)) {
            _tmpOnlineStatus = null;
          } else {
            _tmpOnlineStatus = (int) (_stmt.getLong(_columnIndexOfOnlineStatus));
          }
          final Boolean _tmpIsTyping;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTyping));
          }
          _tmpIsTyping = _tmp_1 == null ? null : _tmp_1 != 0;
          final int _tmpLastMessageType;
          _tmpLastMessageType = (int) (_stmt.getLong(_columnIndexOfLastMessageType));
          final Integer _tmpReadStatus;
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null;
          } else {
            _tmpReadStatus = (int) (_stmt.getLong(_columnIndexOfReadStatus));
          }
          final String _tmpLastMessage;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage);
          }
          final Long _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp);
          }
          final Long _tmpLastMessageCount;
          if (_stmt.isNull(_columnIndexOfLastMessageCount)) {
            _tmpLastMessageCount = null;
          } else {
            _tmpLastMessageCount = _stmt.getLong(_columnIndexOfLastMessageCount);
          }
          final String _tmpLastMessageTime;
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null;
          } else {
            _tmpLastMessageTime = _stmt.getText(_columnIndexOfLastMessageTime);
          }
          final String _tmpCoachLinkStatus;
          if (_stmt.isNull(_columnIndexOfCoachLinkStatus)) {
            _tmpCoachLinkStatus = null;
          } else {
            _tmpCoachLinkStatus = _stmt.getText(_columnIndexOfCoachLinkStatus);
          }
          _item = new WeCareChannel(_tmpId,_tmpChatID,_tmpUserId,_tmpName,_tmpChannelID,_tmpMemberSid,_tmpUserAvatar,_tmpAvatarThumb,_tmpDob,_tmpGender,_tmpIsLocked,_tmpPatientId,_tmpOnlineStatus,_tmpIsTyping,_tmpLastMessageType,_tmpReadStatus,_tmpLastMessage,_tmpTimeStamp,_tmpLastMessageCount,_tmpLastMessageTime,_tmpCoachLinkStatus);
          _result.add(_item);
        }
        return _result;
      }finally {
        _stmt.close();
      }
    });
  }

  // Forwards to the default body declared on ChatChannelDao, which Kotlin keeps in
  // ChatChannelDao.DefaultImpls; what it returns is decided there, and passing this lets that body
  // call the queries in this class.
  @Override
  public LiveData<List<WeCareChannel>> getAllRead() {
    return ChatChannelDao.DefaultImpls.getAllRead(this);
  }

  // Also forwards, with this instance, to its default body in ChatChannelDao.DefaultImpls.
  @Override
  public LiveData<List<WeCareChannel>> getAllRecent() {
    return ChatChannelDao.DefaultImpls.getAllRecent(this);
  }

  // Live list of rows whose channelSid equals channelID; it is a list because nothing in the query
  // limits matches to one row.
  @Override
  public LiveData<List<WeCareChannel>> getChannel(final String channelID) {
    final String _sql = "SELECT * FROM WeCareChannel Where channelSid=?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"WeCareChannel"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The placeholder is bound inside the lambda, so each recomputation rebinds the same
        // captured channelID.
        int _argIndex = 1;
        // A null channelID binds NULL, and channelSid = NULL is never true in SQL, so the list is
        // empty even for rows whose channelSid is NULL.
        if (channelID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelID);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfChatID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatID");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfChannelID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelSid");
        final int _columnIndexOfMemberSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSid");
        final int _columnIndexOfUserAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final int _columnIndexOfAvatarThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatarThumb");
        final int _columnIndexOfDob = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dob");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfOnlineStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineStatus");
        final int _columnIndexOfIsTyping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTyping");
        final int _columnIndexOfLastMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageType");
        final int _columnIndexOfReadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readStatus");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfLastMessageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageCount");
        final int _columnIndexOfLastMessageTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageTime");
        final int _columnIndexOfCoachLinkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coachLinkStatus");
        final List<WeCareChannel> _result = new ArrayList<WeCareChannel>();
        // Every matching row is added; with no ORDER BY their order is whatever SQLite returns.
        while (_stmt.step()) {
          final WeCareChannel _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Integer _tmpChatID;
          if (_stmt.isNull(_columnIndexOfChatID)) {
            _tmpChatID = null;
          } else {
            _tmpChatID = (int) (_stmt.getLong(_columnIndexOfChatID));
          }
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpChannelID;
          if (_stmt.isNull(_columnIndexOfChannelID)) {
            _tmpChannelID = null;
          } else {
            _tmpChannelID = _stmt.getText(_columnIndexOfChannelID);
          }
          final String _tmpMemberSid;
          if (_stmt.isNull(_columnIndexOfMemberSid)) {
            _tmpMemberSid = null;
          } else {
            _tmpMemberSid = _stmt.getText(_columnIndexOfMemberSid);
          }
          final String _tmpUserAvatar;
          if (_stmt.isNull(_columnIndexOfUserAvatar)) {
            _tmpUserAvatar = null;
          } else {
            _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar);
          }
          final String _tmpAvatarThumb;
          if (_stmt.isNull(_columnIndexOfAvatarThumb)) {
            _tmpAvatarThumb = null;
          } else {
            _tmpAvatarThumb = _stmt.getText(_columnIndexOfAvatarThumb);
          }
          final String _tmpDob;
          if (_stmt.isNull(_columnIndexOfDob)) {
            _tmpDob = null;
          } else {
            _tmpDob = _stmt.getText(_columnIndexOfDob);
          }
          final String _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender);
          }
          final boolean _tmpIsLocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp != 0;
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Integer _tmpOnlineStatus;
          if (_stmt.isNull(_columnIndexOfOnlineStatus)) {
            _tmpOnlineStatus = null;
          } else {
            _tmpOnlineStatus = (int) (_stmt.getLong(_columnIndexOfOnlineStatus));
          }
          final Boolean _tmpIsTyping;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTyping));
          }
          _tmpIsTyping = _tmp_1 == null ? null : _tmp_1 != 0;
          final int _tmpLastMessageType;
          _tmpLastMessageType = (int) (_stmt.getLong(_columnIndexOfLastMessageType));
          final Integer _tmpReadStatus;
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null;
          } else {
            _tmpReadStatus = (int) (_stmt.getLong(_columnIndexOfReadStatus));
          }
          final String _tmpLastMessage;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage);
          }
          final Long _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp);
          }
          final Long _tmpLastMessageCount;
          if (_stmt.isNull(_columnIndexOfLastMessageCount)) {
            _tmpLastMessageCount = null;
          } else {
            _tmpLastMessageCount = _stmt.getLong(_columnIndexOfLastMessageCount);
          }
          final String _tmpLastMessageTime;
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null;
          } else {
            _tmpLastMessageTime = _stmt.getText(_columnIndexOfLastMessageTime);
          }
          final String _tmpCoachLinkStatus;
          if (_stmt.isNull(_columnIndexOfCoachLinkStatus)) {
            _tmpCoachLinkStatus = null;
          } else {
            _tmpCoachLinkStatus = _stmt.getText(_columnIndexOfCoachLinkStatus);
          }
          _item = new WeCareChannel(_tmpId,_tmpChatID,_tmpUserId,_tmpName,_tmpChannelID,_tmpMemberSid,_tmpUserAvatar,_tmpAvatarThumb,_tmpDob,_tmpGender,_tmpIsLocked,_tmpPatientId,_tmpOnlineStatus,_tmpIsTyping,_tmpLastMessageType,_tmpReadStatus,_tmpLastMessage,_tmpTimeStamp,_tmpLastMessageCount,_tmpLastMessageTime,_tmpCoachLinkStatus);
          _result.add(_item);
        }
        return _result;
      }finally {
        _stmt.close();
      }
    });
  }

  // Forwards, with the channel ID, to its default body in ChatChannelDao.DefaultImpls.
  @Override
  public LiveData<WeCareChannel> getChannelDetail(final String channelID) {
    return ChatChannelDao.DefaultImpls.getChannelDetail(this, channelID);
  }

  // Same query as getChannel but emits only the first matching row, or null when none matches;
  // without ORDER BY, which of several matches comes first is not fixed.
  @Override
  public LiveData<WeCareChannel> getChannelFirstOne(final String channelID) {
    final String _sql = "SELECT * FROM WeCareChannel Where channelSid=?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"WeCareChannel"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (channelID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelID);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfChatID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatID");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfChannelID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelSid");
        final int _columnIndexOfMemberSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSid");
        final int _columnIndexOfUserAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final int _columnIndexOfAvatarThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatarThumb");
        final int _columnIndexOfDob = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dob");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfOnlineStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineStatus");
        final int _columnIndexOfIsTyping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTyping");
        final int _columnIndexOfLastMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageType");
        final int _columnIndexOfReadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readStatus");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfLastMessageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageCount");
        final int _columnIndexOfLastMessageTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageTime");
        final int _columnIndexOfCoachLinkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coachLinkStatus");
        final WeCareChannel _result;
        // A single step reads at most one row; any further matches stay unread when the statement
        // is closed.
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Integer _tmpChatID;
          if (_stmt.isNull(_columnIndexOfChatID)) {
            _tmpChatID = null;
          } else {
            _tmpChatID = (int) (_stmt.getLong(_columnIndexOfChatID));
          }
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpChannelID;
          if (_stmt.isNull(_columnIndexOfChannelID)) {
            _tmpChannelID = null;
          } else {
            _tmpChannelID = _stmt.getText(_columnIndexOfChannelID);
          }
          final String _tmpMemberSid;
          if (_stmt.isNull(_columnIndexOfMemberSid)) {
            _tmpMemberSid = null;
          } else {
            _tmpMemberSid = _stmt.getText(_columnIndexOfMemberSid);
          }
          final String _tmpUserAvatar;
          if (_stmt.isNull(_columnIndexOfUserAvatar)) {
            _tmpUserAvatar = null;
          } else {
            _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar);
          }
          final String _tmpAvatarThumb;
          if (_stmt.isNull(_columnIndexOfAvatarThumb)) {
            _tmpAvatarThumb = null;
          } else {
            _tmpAvatarThumb = _stmt.getText(_columnIndexOfAvatarThumb);
          }
          final String _tmpDob;
          if (_stmt.isNull(_columnIndexOfDob)) {
            _tmpDob = null;
          } else {
            _tmpDob = _stmt.getText(_columnIndexOfDob);
          }
          final String _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender);
          }
          final boolean _tmpIsLocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp != 0;
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Integer _tmpOnlineStatus;
          if (_stmt.isNull(_columnIndexOfOnlineStatus)) {
            _tmpOnlineStatus = null;
          } else {
            _tmpOnlineStatus = (int) (_stmt.getLong(_columnIndexOfOnlineStatus));
          }
          final Boolean _tmpIsTyping;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTyping));
          }
          _tmpIsTyping = _tmp_1 == null ? null : _tmp_1 != 0;
          final int _tmpLastMessageType;
          _tmpLastMessageType = (int) (_stmt.getLong(_columnIndexOfLastMessageType));
          final Integer _tmpReadStatus;
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null;
          } else {
            _tmpReadStatus = (int) (_stmt.getLong(_columnIndexOfReadStatus));
          }
          final String _tmpLastMessage;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage);
          }
          final Long _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp);
          }
          final Long _tmpLastMessageCount;
          if (_stmt.isNull(_columnIndexOfLastMessageCount)) {
            _tmpLastMessageCount = null;
          } else {
            _tmpLastMessageCount = _stmt.getLong(_columnIndexOfLastMessageCount);
          }
          final String _tmpLastMessageTime;
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null;
          } else {
            _tmpLastMessageTime = _stmt.getText(_columnIndexOfLastMessageTime);
          }
          final String _tmpCoachLinkStatus;
          if (_stmt.isNull(_columnIndexOfCoachLinkStatus)) {
            _tmpCoachLinkStatus = null;
          } else {
            _tmpCoachLinkStatus = _stmt.getText(_columnIndexOfCoachLinkStatus);
          }
          _result = new WeCareChannel(_tmpId,_tmpChatID,_tmpUserId,_tmpName,_tmpChannelID,_tmpMemberSid,_tmpUserAvatar,_tmpAvatarThumb,_tmpDob,_tmpGender,_tmpIsLocked,_tmpPatientId,_tmpOnlineStatus,_tmpIsTyping,_tmpLastMessageType,_tmpReadStatus,_tmpLastMessage,_tmpTimeStamp,_tmpLastMessageCount,_tmpLastMessageTime,_tmpCoachLinkStatus);
        } else {
          // No match gives observers a null value rather than an exception, and a later insert of
          // a matching row makes the next recomputation emit it.
          _result = null;
        }
        return _result;
      }finally {
        _stmt.close();
      }
    });
  }

  // One-shot suspending lookup by channelSid that returns the first match or null; it runs
  // read-only without a transaction and does not track later changes.
  @Override
  public Object getOneChannelSuspend(final String sid,
      final Continuation<? super WeCareChannel> $completion) {
    final String _sql = "SELECT * FROM WeCareChannel Where channelSid=?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in getChannel, a null sid can never match, because a comparison with NULL is not
        // true.
        if (sid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, sid);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfChatID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatID");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfChannelID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelSid");
        final int _columnIndexOfMemberSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSid");
        final int _columnIndexOfUserAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final int _columnIndexOfAvatarThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatarThumb");
        final int _columnIndexOfDob = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dob");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfOnlineStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineStatus");
        final int _columnIndexOfIsTyping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTyping");
        final int _columnIndexOfLastMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageType");
        final int _columnIndexOfReadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readStatus");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfLastMessageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageCount");
        final int _columnIndexOfLastMessageTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageTime");
        final int _columnIndexOfCoachLinkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coachLinkStatus");
        final WeCareChannel _result;
        // Only the first row is mapped; it is taken as is, with no check that it is the only
        // match.
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Integer _tmpChatID;
          if (_stmt.isNull(_columnIndexOfChatID)) {
            _tmpChatID = null;
          } else {
            _tmpChatID = (int) (_stmt.getLong(_columnIndexOfChatID));
          }
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpChannelID;
          if (_stmt.isNull(_columnIndexOfChannelID)) {
            _tmpChannelID = null;
          } else {
            _tmpChannelID = _stmt.getText(_columnIndexOfChannelID);
          }
          final String _tmpMemberSid;
          if (_stmt.isNull(_columnIndexOfMemberSid)) {
            _tmpMemberSid = null;
          } else {
            _tmpMemberSid = _stmt.getText(_columnIndexOfMemberSid);
          }
          final String _tmpUserAvatar;
          if (_stmt.isNull(_columnIndexOfUserAvatar)) {
            _tmpUserAvatar = null;
          } else {
            _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar);
          }
          final String _tmpAvatarThumb;
          if (_stmt.isNull(_columnIndexOfAvatarThumb)) {
            _tmpAvatarThumb = null;
          } else {
            _tmpAvatarThumb = _stmt.getText(_columnIndexOfAvatarThumb);
          }
          final String _tmpDob;
          if (_stmt.isNull(_columnIndexOfDob)) {
            _tmpDob = null;
          } else {
            _tmpDob = _stmt.getText(_columnIndexOfDob);
          }
          final String _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender);
          }
          final boolean _tmpIsLocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp != 0;
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Integer _tmpOnlineStatus;
          if (_stmt.isNull(_columnIndexOfOnlineStatus)) {
            _tmpOnlineStatus = null;
          } else {
            _tmpOnlineStatus = (int) (_stmt.getLong(_columnIndexOfOnlineStatus));
          }
          final Boolean _tmpIsTyping;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTyping));
          }
          _tmpIsTyping = _tmp_1 == null ? null : _tmp_1 != 0;
          final int _tmpLastMessageType;
          _tmpLastMessageType = (int) (_stmt.getLong(_columnIndexOfLastMessageType));
          final Integer _tmpReadStatus;
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null;
          } else {
            _tmpReadStatus = (int) (_stmt.getLong(_columnIndexOfReadStatus));
          }
          final String _tmpLastMessage;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage);
          }
          final Long _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp);
          }
          final Long _tmpLastMessageCount;
          if (_stmt.isNull(_columnIndexOfLastMessageCount)) {
            _tmpLastMessageCount = null;
          } else {
            _tmpLastMessageCount = _stmt.getLong(_columnIndexOfLastMessageCount);
          }
          final String _tmpLastMessageTime;
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null;
          } else {
            _tmpLastMessageTime = _stmt.getText(_columnIndexOfLastMessageTime);
          }
          final String _tmpCoachLinkStatus;
          if (_stmt.isNull(_columnIndexOfCoachLinkStatus)) {
            _tmpCoachLinkStatus = null;
          } else {
            _tmpCoachLinkStatus = _stmt.getText(_columnIndexOfCoachLinkStatus);
          }
          _result = new WeCareChannel(_tmpId,_tmpChatID,_tmpUserId,_tmpName,_tmpChannelID,_tmpMemberSid,_tmpUserAvatar,_tmpAvatarThumb,_tmpDob,_tmpGender,_tmpIsLocked,_tmpPatientId,_tmpOnlineStatus,_tmpIsTyping,_tmpLastMessageType,_tmpReadStatus,_tmpLastMessage,_tmpTimeStamp,_tmpLastMessageCount,_tmpLastMessageTime,_tmpCoachLinkStatus);
        } else {
          // The continuation receives null when no row matches, so callers must handle a missing
          // channel.
          _result = null;
        }
        return _result;
      }finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Forwards to its default body in ChatChannelDao.DefaultImpls, which decides how the internal
  // total below is exposed.
  @Override
  public LiveData<Long> getUnReadCount() {
    return ChatChannelDao.DefaultImpls.getUnReadCount(this);
  }

  // Live total of lastMessageCount over all rows where it is not NULL; with counts 3, NULL and 5
  // the value is 8.
  @Override
  public LiveData<Long> getUnReadCountInternal() {
    // SQLite reads not null after a column as IS NOT NULL; SUM skips NULL values on its own as
    // well, so the filter leaves the total unchanged.
    final String _sql = "SELECT SUM(lastMessageCount) FROM WeCareChannel Where lastMessageCount not null";
    return __db.getInvalidationTracker().createLiveData(new String[] {"WeCareChannel"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Long _result;
        // An aggregate without GROUP BY always yields exactly one row, so this step returns true
        // even for an empty table.
        if (_stmt.step()) {
          final Long _tmp;
          // SUM over no non-NULL values returns NULL in SQLite, so an empty table, or one where
          // every count is NULL, emits null rather than 0; column index 0 is the sole SUM column.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      }finally {
        _stmt.close();
      }
    });
  }

  // Inserts or replaces the channel through the insert adapter inside a writable transaction,
  // which also triggers the LiveData queries above.
  @Override
  public Object insertSuspend(final WeCareChannel channel,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfWeCareChannel.insert(_connection, channel);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Despite the IN clause, one channelSid is bound, so this behaves like channelSid = ? and
  // returns the first matching row or null.
  @Override
  public Object loadAllByIds(final String channelSid,
      final Continuation<? super WeCareChannel> $completion) {
    // IN with one placeholder compares against a single value; a string such as "a,b" matches only
    // a row whose channelSid is literally "a,b", not rows "a" and "b".
    final String _sql = "SELECT * FROM WeCareChannel WHERE channelSid IN (?)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (channelSid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelSid);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfChatID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatID");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfChannelID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelSid");
        final int _columnIndexOfMemberSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSid");
        final int _columnIndexOfUserAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final int _columnIndexOfAvatarThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatarThumb");
        final int _columnIndexOfDob = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dob");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfOnlineStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineStatus");
        final int _columnIndexOfIsTyping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTyping");
        final int _columnIndexOfLastMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageType");
        final int _columnIndexOfReadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readStatus");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfLastMessageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageCount");
        final int _columnIndexOfLastMessageTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessageTime");
        final int _columnIndexOfCoachLinkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coachLinkStatus");
        final WeCareChannel _result;
        // Like getOneChannelSuspend, at most one row is read even if several share the channelSid.
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Integer _tmpChatID;
          if (_stmt.isNull(_columnIndexOfChatID)) {
            _tmpChatID = null;
          } else {
            _tmpChatID = (int) (_stmt.getLong(_columnIndexOfChatID));
          }
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpChannelID;
          if (_stmt.isNull(_columnIndexOfChannelID)) {
            _tmpChannelID = null;
          } else {
            _tmpChannelID = _stmt.getText(_columnIndexOfChannelID);
          }
          final String _tmpMemberSid;
          if (_stmt.isNull(_columnIndexOfMemberSid)) {
            _tmpMemberSid = null;
          } else {
            _tmpMemberSid = _stmt.getText(_columnIndexOfMemberSid);
          }
          final String _tmpUserAvatar;
          if (_stmt.isNull(_columnIndexOfUserAvatar)) {
            _tmpUserAvatar = null;
          } else {
            _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar);
          }
          final String _tmpAvatarThumb;
          if (_stmt.isNull(_columnIndexOfAvatarThumb)) {
            _tmpAvatarThumb = null;
          } else {
            _tmpAvatarThumb = _stmt.getText(_columnIndexOfAvatarThumb);
          }
          final String _tmpDob;
          if (_stmt.isNull(_columnIndexOfDob)) {
            _tmpDob = null;
          } else {
            _tmpDob = _stmt.getText(_columnIndexOfDob);
          }
          final String _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender);
          }
          final boolean _tmpIsLocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp != 0;
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Integer _tmpOnlineStatus;
          if (_stmt.isNull(_columnIndexOfOnlineStatus)) {
            _tmpOnlineStatus = null;
          } else {
            _tmpOnlineStatus = (int) (_stmt.getLong(_columnIndexOfOnlineStatus));
          }
          final Boolean _tmpIsTyping;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTyping));
          }
          _tmpIsTyping = _tmp_1 == null ? null : _tmp_1 != 0;
          final int _tmpLastMessageType;
          _tmpLastMessageType = (int) (_stmt.getLong(_columnIndexOfLastMessageType));
          final Integer _tmpReadStatus;
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null;
          } else {
            _tmpReadStatus = (int) (_stmt.getLong(_columnIndexOfReadStatus));
          }
          final String _tmpLastMessage;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage);
          }
          final Long _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp);
          }
          final Long _tmpLastMessageCount;
          if (_stmt.isNull(_columnIndexOfLastMessageCount)) {
            _tmpLastMessageCount = null;
          } else {
            _tmpLastMessageCount = _stmt.getLong(_columnIndexOfLastMessageCount);
          }
          final String _tmpLastMessageTime;
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null;
          } else {
            _tmpLastMessageTime = _stmt.getText(_columnIndexOfLastMessageTime);
          }
          final String _tmpCoachLinkStatus;
          if (_stmt.isNull(_columnIndexOfCoachLinkStatus)) {
            _tmpCoachLinkStatus = null;
          } else {
            _tmpCoachLinkStatus = _stmt.getText(_columnIndexOfCoachLinkStatus);
          }
          _result = new WeCareChannel(_tmpId,_tmpChatID,_tmpUserId,_tmpName,_tmpChannelID,_tmpMemberSid,_tmpUserAvatar,_tmpAvatarThumb,_tmpDob,_tmpGender,_tmpIsLocked,_tmpPatientId,_tmpOnlineStatus,_tmpIsTyping,_tmpLastMessageType,_tmpReadStatus,_tmpLastMessage,_tmpTimeStamp,_tmpLastMessageCount,_tmpLastMessageTime,_tmpCoachLinkStatus);
        } else {
          _result = null;
        }
        return _result;
      }finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Sets isTyping on every row at once because the UPDATE has no WHERE clause; true writes 1 and
  // false writes 0 everywhere, so afterwards no row holds NULL.
  @Override
  public Object resetTyping(final boolean isTyping,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE WeCareChannel SET isTyping=?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The primitive flag is encoded as 1 or 0, the same encoding the readers decode back to
        // true or false.
        final int _tmp = isTyping ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // step executes the update; the number of changed rows is not read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Runs the update adapter inside a writable transaction; the row is found by the channel's id,
  // so the id must be set for any change to happen.
  @Override
  public Object updateSuspend(final WeCareChannel channel,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfWeCareChannel.handle(_connection, channel);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Forwards the patient ID to its default body in ChatChannelDao.DefaultImpls.
  @Override
  public LiveData<Long> getUnReadCount(final long patientId) {
    return ChatChannelDao.DefaultImpls.getUnReadCount(this, patientId);
  }

  // Like the unfiltered total but summed only over rows whose patientId equals the given value;
  // rows with a NULL patientId never count.
  @Override
  public LiveData<Long> getUnReadCountInternal(final long patientId) {
    // IN (?) with one bound value acts as an equality test on patientId.
    final String _sql = "SELECT SUM(lastMessageCount) FROM WeCareChannel Where  patientId IN (?) AND lastMessageCount not null";
    return __db.getInvalidationTracker().createLiveData(new String[] {"WeCareChannel"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // patientId is a primitive long, so it is always bound as a number and never as NULL.
        _stmt.bindLong(_argIndex, patientId);
        final Long _result;
        // One row always comes back, as in the unfiltered total; when no row for this patient has
        // a count, the value is null rather than 0.
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      }finally {
        _stmt.close();
      }
    });
  }
}
