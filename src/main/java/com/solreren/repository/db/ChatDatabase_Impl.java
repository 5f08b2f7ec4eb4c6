/*
 * Implements the chat database on Room. It hands out one lazily built instance of each of three
 * DAOs. It also supplies the open delegate that creates, drops and validates the WeCareMessage,
 * WeCareChannel and WeCareChat tables. The library calls createAllTables for a new database file
 * and the migrate hooks around an upgrade. It then calls onValidateSchema to compare the tables on
 * disk with the expected shape, and onOpen, which starts the invalidation tracker built in
 * createInvalidationTracker. The same three table names appear in clearAllTables, the tracker, the
 * DDL, dropAllTables and the validation code, so adding or renaming a table means changing every
 * one of these places.
 */
package com.solreren.repository.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.solreren.repository.dao.ChatChannelDao;
import com.solreren.repository.dao.ChatChannelDao_Impl;
import com.solreren.repository.dao.ChatDao;
import com.solreren.repository.dao.ChatDao_Impl;
import com.solreren.repository.dao.ChatMessageDao;
import com.solreren.repository.dao.ChatMessageDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // Cached DAO instance, null until first requested. Volatile so that a thread reading a non-null
  // value outside the lock also sees the fully built object; the two fields below follow the same
  // rule.
  private volatile ChatMessageDao _chatMessageDao;

  // Filled on the first call to chatChannelDao and never reset afterwards.
  private volatile ChatChannelDao _chatChannelDao;

  // Filled on the first call to chatDao and never reset afterwards.
  private volatile ChatDao _chatDao;

  @Override
  @NonNull
  public ChatChannelDao chatChannelDao() {
    // Double-checked locking: once the DAO exists, this unsynchronized read is the fast path. If
    // two threads both see null, the first to take the lock builds the DAO, and the second
    // rechecks inside the lock and returns that same instance instead of building another.
    if (_chatChannelDao != null) {
      return _chatChannelDao;
    } else {
      synchronized(this) {
        if(_chatChannelDao == null) {
          // The DAO is given this database, so its queries run through it; each database object
          // ends up with exactly one DAO of this type.
          _chatChannelDao = new ChatChannelDao_Impl(this);
        }
        return _chatChannelDao;
      }
    }
  }

  @Override
  @NonNull
  public ChatDao chatDao() {
    // Same double-checked pattern as chatChannelDao, guarded by _chatDao.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  @NonNull
  public ChatMessageDao chatMessagesDao() {
    // Same pattern again; the method name chatMessagesDao differs from the field and type names
    // because it must match the abstract method it overrides.
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDao_Impl(this);
        }
        return _chatMessageDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Deletes every row from the three chat tables. The list must name each table created in
    // createAllTables, or rows in any table left out would survive a clear.
    super.performClear(false, "WeCareMessage", "WeCareChannel", "WeCareChat");
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search shadow tables and no views, so both maps are empty and the
    // tracker watches only the three real tables named below.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Observers registered through this tracker are notified after writes to any table in this
    // list; a table missing from it would not trigger refreshes.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "WeCareMessage", "WeCareChannel", "WeCareChat");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so this returns a fresh empty list and the specs map
    // passed in is never read.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs a spec class, which keeps it consistent with
    // getAutoMigrations.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, so the
    // library can match them against the converters registered when the database is built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatChannelDao.class, ChatChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 8 plus two identity hashes. The first hash is the value stored in
    // room_master_table below, and the library compares the stored value with it on open to detect
    // a schema change made without a version bump.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(8, "eec60289d6bcabdbe9a9dde424fc9139", "7c3233a24dedb7b22ac4b95cbd28a8a9") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Every column may be null. uid is an auto-incrementing integer key, so an insert that
        // leaves uid null gets the next row id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `WeCareMessage` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `messageIndex` INTEGER, `body` TEXT, `author` TEXT, `messageId` TEXT, `time` TEXT, `formattedDate` TEXT, `timestamp` INTEGER, `progress` INTEGER, `processingStatus` INTEGER, `decodedPath` TEXT, `decodedPathThumb` TEXT, `channelId` TEXT, `isConsumed` INTEGER, `messageStatus` INTEGER, `isMyMessage` INTEGER, `isDeletePossible` INTEGER, `atb_author` TEXT, `atb_mime` TEXT, `atb_aws_key` TEXT, `atb_frw` TEXT, `atb_url` TEXT, `atb_status` TEXT, `atb_text` TEXT, `atb_file_size` INTEGER, `atb_file_duration` INTEGER, `atb_type` TEXT, `atb_msg_uid` TEXT, `is_deleted` INTEGER, `role` TEXT, `userId` TEXT, `atb_qt_msg_prv` TEXT, `atb_qt_msg_id` TEXT, `atb_data_data_id` TEXT, `atb_data_user_id` TEXT)");
        // Unique over channelId, timestamp and author. For example, a second row with channelId
        // c1, timestamp 1000 and author a conflicts with an existing row holding the same three
        // values. SQLite treats NULLs as distinct in a unique index, so rows with a null in any of
        // the three never conflict.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_WeCareMessage_channelId_timestamp_author` ON `WeCareMessage` (`channelId`, `timestamp`, `author`)");
        // Only isLocked and lastMessageType are NOT NULL, matching the not-null flags set to true
        // for those two columns in onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `WeCareChannel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chatID` INTEGER, `userId` INTEGER, `name` TEXT, `channelSid` TEXT, `memberSid` TEXT, `avatar` TEXT, `avatarThumb` TEXT, `dob` TEXT, `gender` TEXT, `isLocked` INTEGER NOT NULL, `patientId` INTEGER, `onlineStatus` INTEGER, `isTyping` INTEGER, `lastMessageType` INTEGER NOT NULL, `readStatus` INTEGER, `lastMessage` TEXT, `timeStamp` INTEGER, `lastMessageCount` INTEGER, `lastMessageTime` TEXT, `coachLinkStatus` TEXT)");
        // Allows at most one channel row per non-null channelSid.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_WeCareChannel_channelSid` ON `WeCareChannel` (`channelSid`)");
        // uid is the primary key here but, unlike the keys of the other two tables, has no
        // AUTOINCREMENT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `WeCareChat` (`uid` INTEGER, `memberSid` TEXT, `friendlyName` TEXT, `identity` TEXT, `userAvatar` TEXT, PRIMARY KEY(`uid`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into the single bookkeeping row with id 42. INSERT OR REPLACE
        // overwrites that row on repeat runs instead of adding a second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eec60289d6bcabdbe9a9dde424fc9139')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the three data tables. SQLite removes each table's indexes along with it, and
        // room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `WeCareMessage`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `WeCareChannel`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `WeCareChat`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on this connection so the tracker from createInvalidationTracker
        // can notify observers; it runs on every open, not only after creation.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes any full-text-search sync triggers before migration steps change the tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk. The first table that differs ends validation with a failure that names the
        // table and prints both shapes. Tables are checked in the order message, channel, chat,
        // and the result is a success only when all three match. The capacity 35 equals the number
        // of columns put below.
        final Map<String, TableInfo.Column> _columnsWeCareMessage = new HashMap<String, TableInfo.Column>(35);
        // The Column arguments are name, SQL type, not-null flag, position in the primary key (1
        // for the key, 0 otherwise), default value and origin. uid has not-null false because the
        // DDL does not declare it NOT NULL.
        _columnsWeCareMessage.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("messageIndex", new TableInfo.Column("messageIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("formattedDate", new TableInfo.Column("formattedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("processingStatus", new TableInfo.Column("processingStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("decodedPath", new TableInfo.Column("decodedPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("decodedPathThumb", new TableInfo.Column("decodedPathThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("isConsumed", new TableInfo.Column("isConsumed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("messageStatus", new TableInfo.Column("messageStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("isMyMessage", new TableInfo.Column("isMyMessage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("isDeletePossible", new TableInfo.Column("isDeletePossible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_author", new TableInfo.Column("atb_author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_mime", new TableInfo.Column("atb_mime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_aws_key", new TableInfo.Column("atb_aws_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_frw", new TableInfo.Column("atb_frw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_url", new TableInfo.Column("atb_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_status", new TableInfo.Column("atb_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_text", new TableInfo.Column("atb_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_file_size", new TableInfo.Column("atb_file_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_file_duration", new TableInfo.Column("atb_file_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_type", new TableInfo.Column("atb_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_msg_uid", new TableInfo.Column("atb_msg_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_qt_msg_prv", new TableInfo.Column("atb_qt_msg_prv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_qt_msg_id", new TableInfo.Column("atb_qt_msg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_data_data_id", new TableInfo.Column("atb_data_data_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareMessage.put("atb_data_user_id", new TableInfo.Column("atb_data_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWeCareMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWeCareMessage = new HashSet<TableInfo.Index>(1);
        // Must match the index created in createAllTables in name, uniqueness, column order and
        // sort order; changing only one side makes validation fail.
        _indicesWeCareMessage.add(new TableInfo.Index("index_WeCareMessage_channelId_timestamp_author", true, Arrays.asList("channelId", "timestamp", "author"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoWeCareMessage = new TableInfo("WeCareMessage", _columnsWeCareMessage, _foreignKeysWeCareMessage, _indicesWeCareMessage);
        final TableInfo _existingWeCareMessage = TableInfo.read(connection, "WeCareMessage");
        // The comparison covers the table's columns among other parts, so an extra or retyped
        // column on disk also lands here.
        if (! _infoWeCareMessage.equals(_existingWeCareMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "WeCareMessage(com.solreren.repository.common.model.chat.WeCareMessage).\n"
                  + " Expected:\n" + _infoWeCareMessage + "\n"
                  + " Found:\n" + _existingWeCareMessage);
        }
        // Same check for the channel table, which has 21 columns.
        final Map<String, TableInfo.Column> _columnsWeCareChannel = new HashMap<String, TableInfo.Column>(21);
        _columnsWeCareChannel.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("chatID", new TableInfo.Column("chatID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("channelSid", new TableInfo.Column("channelSid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("memberSid", new TableInfo.Column("memberSid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("avatarThumb", new TableInfo.Column("avatarThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("dob", new TableInfo.Column("dob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is true only for isLocked and lastMessageType, mirroring the NOT NULL
        // clauses in the channel DDL.
        _columnsWeCareChannel.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("patientId", new TableInfo.Column("patientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("onlineStatus", new TableInfo.Column("onlineStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("isTyping", new TableInfo.Column("isTyping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("lastMessageType", new TableInfo.Column("lastMessageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("lastMessageCount", new TableInfo.Column("lastMessageCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("lastMessageTime", new TableInfo.Column("lastMessageTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChannel.put("coachLinkStatus", new TableInfo.Column("coachLinkStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWeCareChannel = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWeCareChannel = new HashSet<TableInfo.Index>(1);
        _indicesWeCareChannel.add(new TableInfo.Index("index_WeCareChannel_channelSid", true, Arrays.asList("channelSid"), Arrays.asList("ASC")));
        final TableInfo _infoWeCareChannel = new TableInfo("WeCareChannel", _columnsWeCareChannel, _foreignKeysWeCareChannel, _indicesWeCareChannel);
        final TableInfo _existingWeCareChannel = TableInfo.read(connection, "WeCareChannel");
        if (! _infoWeCareChannel.equals(_existingWeCareChannel)) {
          return new RoomOpenDelegate.ValidationResult(false, "WeCareChannel(com.solreren.repository.common.model.chat.WeCareChannel).\n"
                  + " Expected:\n" + _infoWeCareChannel + "\n"
                  + " Found:\n" + _existingWeCareChannel);
        }
        // Same check for WeCareChat; it has no indexes, so its index set stays empty.
        final Map<String, TableInfo.Column> _columnsWeCareChat = new HashMap<String, TableInfo.Column>(5);
        _columnsWeCareChat.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChat.put("memberSid", new TableInfo.Column("memberSid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChat.put("friendlyName", new TableInfo.Column("friendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChat.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeCareChat.put("userAvatar", new TableInfo.Column("userAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWeCareChat = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWeCareChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeCareChat = new TableInfo("WeCareChat", _columnsWeCareChat, _foreignKeysWeCareChat, _indicesWeCareChat);
        final TableInfo _existingWeCareChat = TableInfo.read(connection, "WeCareChat");
        if (! _infoWeCareChat.equals(_existingWeCareChat)) {
          return new RoomOpenDelegate.ValidationResult(false, "WeCareChat(com.solreren.repository.common.model.chat.WeCareChat).\n"
                  + " Expected:\n" + _infoWeCareChat + "\n"
                  + " Found:\n" + _existingWeCareChat);
        }
        // Reached only when all three tables matched their expected shapes.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }
}
