/*
 * Stores, reads, pages and deletes UserActivity records in the userActivity table of a Room
 * database, mapping each of the eleven columns to an entity getter or constructor argument. Both
 * insert methods share one insert adapter whose INSERT OR REPLACE statement binds the entity field
 * by field. Every read prepares its own SELECT, resolves column indexes once and walks the rows
 * into new UserActivity objects. Blocking methods go through DBUtil.performBlocking; the
 * suspending methods and the paging source go through DBUtil.performSuspending and return through
 * a Kotlin Continuation. The dataSyncStatus flag ties the methods together: inserts store it as 1,
 * 0 or NULL, updateSyncStatus sets it to 1, and the sync-based read and delete filter on it.
 */
package com.solreren.repository.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.solreren.repository.patient.model.UserActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseDao_Impl implements ExerciseDao {
  private final RoomDatabase db;

  // Built once in the constructor and reused by both insert methods. It owns the SQL text and the
  // per-column binding, so those methods only supply the connection and the entities.
  private final EntityInsertAdapter<UserActivity> insertAdapterOfUserActivity;

  // Keeps the database and builds the insert adapter; no SQL runs here, because statements are
  // prepared only when a method is called.
  public ExerciseDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    // Placeholders are numbered from 1 in the order of the column list in createQuery, and bind
    // must use the same numbering. Swapping two columns in one place but not the other would store
    // values in the wrong columns without any error whenever their types are compatible.
    this.insertAdapterOfUserActivity = new EntityInsertAdapter<UserActivity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that when a row collides with an existing one on a primary key or
        // unique constraint, the old row is removed and this one is written in full, so every
        // column is overwritten rather than merged. The capitalised table name still reaches the
        // same table as the other queries, because SQLite matches table names case-insensitively.
        return "INSERT OR REPLACE INTO `UserActivity` (`id`,`activityDate`,`activity`,`timeCovered`,`activityDuration`,`challenge`,`comment`,`updatedAt`,`createdAt`,`dataSyncStatus`,`clientId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final UserActivity entity) {
        // Each nullable field follows this pattern: a Java null becomes SQL NULL through bindNull,
        // otherwise the value is bound with the matching type. Passing a null Long to bindLong
        // would throw while unboxing, which is why the check comes first.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getActivityDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getActivityDate());
        }
        if (entity.getActivity() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getActivity());
        }
        if (entity.getTimeCovered() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTimeCovered());
        }
        if (entity.getActivityDuration() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getActivityDuration());
        }
        if (entity.getChallenge() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getChallenge());
        }
        if (entity.getComment() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getComment());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCreatedAt());
        }
        // The Boolean is stored as an integer: true binds 1, false binds 0, and null binds NULL,
        // so all three states survive the round trip. deleteAllSyncedData and the sync-status read
        // match on these exact values.
        final Integer _tmp = entity.getDataSyncStatus() == null ? null : (entity.getDataSyncStatus() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        if (entity.getClientId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getClientId());
        }
      }
    };
  }

  // Lists the type converters this DAO needs. The list is empty because every column maps to a
  // string or a number, and the Boolean is converted to 0/1 inline.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllData() {
    // The flags are read-only false and in-transaction true, so the delete runs on a writable
    // connection inside a transaction.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // With no WHERE clause, every row is removed whether synced or not. The statement is stepped
      // once because DELETE returns no rows.
      final String _sql = "DELETE FROM userActivity";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        // Closing in finally releases the prepared statement even when step throws.
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteAllSyncedData() {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // Only rows whose flag is exactly 1 are removed; rows holding 0 or NULL stay. For example, a
      // table whose rows have flags 1, 0 and NULL keeps two rows.
      final String _sql = "DELETE FROM userActivity WHERE dataSyncStatus = 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteExerciseEntry(final String clientId) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM userActivity WHERE clientId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null clientId binds NULL. Because clientId = NULL is never true in SQL, the call then
        // deletes nothing instead of failing.
        if (clientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clientId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<UserActivity> getAllData() {
    // activityDate is compared as text, so newest-first order holds only when every stored date
    // uses one fixed-width, most-significant-first format. Rows with a NULL activityDate sort last
    // under DESC.
    final String _sql = "SELECT * FROM userActivity ORDER BY activityDate DESC";
    // The flags are read-only true and transaction false, so the query runs without a write
    // transaction, and the list built inside the block becomes the method's return value.
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by name once, before the loop, so the column order of SELECT *
        // does not matter. A missing column throws here, before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfActivityDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDate");
        final int _columnIndexOfActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activity");
        final int _columnIndexOfTimeCovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeCovered");
        final int _columnIndexOfActivityDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDuration");
        final int _columnIndexOfChallenge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "challenge");
        final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        // A table with no rows yields this empty list rather than null.
        final List<UserActivity> _result = new ArrayList<UserActivity>();
        while (_stmt.step()) {
          final UserActivity _item;
          final Long _tmpId;
          // Each column is tested with isNull before it is read, because SQLite returns 0 for a
          // NULL integer column. Without the check, a missing id would come back as 0 instead of
          // null.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpActivityDate;
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmpActivityDate = null;
          } else {
            _tmpActivityDate = _stmt.getText(_columnIndexOfActivityDate);
          }
          final String _tmpActivity;
          if (_stmt.isNull(_columnIndexOfActivity)) {
            _tmpActivity = null;
          } else {
            _tmpActivity = _stmt.getText(_columnIndexOfActivity);
          }
          final String _tmpTimeCovered;
          if (_stmt.isNull(_columnIndexOfTimeCovered)) {
            _tmpTimeCovered = null;
          } else {
            _tmpTimeCovered = _stmt.getText(_columnIndexOfTimeCovered);
          }
          final Integer _tmpActivityDuration;
          if (_stmt.isNull(_columnIndexOfActivityDuration)) {
            _tmpActivityDuration = null;
          } else {
            // The stored integer is read as a long and narrowed to int to fit the entity's Integer
            // field.
            _tmpActivityDuration = (int) (_stmt.getLong(_columnIndexOfActivityDuration));
          }
          final String _tmpChallenge;
          if (_stmt.isNull(_columnIndexOfChallenge)) {
            _tmpChallenge = null;
          } else {
            _tmpChallenge = _stmt.getText(_columnIndexOfChallenge);
          }
          final String _tmpComment;
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final Boolean _tmpDataSyncStatus;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          }
          // Any nonzero stored value reads back as true, zero as false and NULL as null. For
          // example, a stored 2 becomes true even though the insert path writes only 1 or 0.
          _tmpDataSyncStatus = _tmp == null ? null : _tmp != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          // Arguments follow the entity constructor's parameter order position by position.
          // Adjacent fields of the same type, such as challenge and comment, would swap silently
          // if the order changed.
          _item = new UserActivity(_tmpId,_tmpActivityDate,_tmpActivity,_tmpTimeCovered,_tmpActivityDuration,_tmpChallenge,_tmpComment,_tmpUpdatedAt,_tmpCreatedAt,_tmpDataSyncStatus,_tmpClientId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a paging source that loads the same newest-first query one page at a time, instead of
  // building the whole table into one list as getAllData does.
  @Override
  @NonNull
  public PagingSource<Integer, UserActivity> getExerciseDataPaged() {
    // Page offsets count positions in this ordering, so changing the ORDER BY changes which rows
    // each page holds.
    final String _sql = "SELECT * FROM userActivity ORDER BY activityDate DESC";
    final RoomRawQuery _rawStmt = new RoomRawQuery(_sql);
    // Passing the table name registers it for change tracking. A write to userActivity invalidates
    // this source, so the pager creates a fresh one and reloads.
    return new LimitOffsetPagingSource<UserActivity>(_rawStmt, db, "userActivity") {
      @Override
      @NonNull
      protected Object convertRows(@NonNull final RoomRawQuery _rawStmt,
          final int limit, @NonNull final Continuation<? super List<? extends UserActivity>> $completion) {
        // The paging source calls this for each page. The work runs as a suspending read, and the
        // returned Object is either the row list or the coroutine suspension marker.
        return DBUtil.performSuspending(db, true, false, (_connection) -> {
          // This prepares the query handed in by the paging source, not the outer one. Its binding
          // function is then applied to the statement, so any arguments that query carries are
          // bound before stepping.
          final SQLiteStatement _stmt = _connection.prepare(_rawStmt.getSql());
          _rawStmt.getBindingFunction().invoke(_stmt);
          try {
            // The same name-based column lookup and row mapping as getAllData, applied to one page
            // of rows.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfActivityDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDate");
            final int _columnIndexOfActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activity");
            final int _columnIndexOfTimeCovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeCovered");
            final int _columnIndexOfActivityDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDuration");
            final int _columnIndexOfChallenge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "challenge");
            final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
            final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
            final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
            final List<UserActivity> _result = new ArrayList<UserActivity>();
            while (_stmt.step()) {
              final UserActivity _item;
              final Long _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getLong(_columnIndexOfId);
              }
              final String _tmpActivityDate;
              if (_stmt.isNull(_columnIndexOfActivityDate)) {
                _tmpActivityDate = null;
              } else {
                _tmpActivityDate = _stmt.getText(_columnIndexOfActivityDate);
              }
              final String _tmpActivity;
              if (_stmt.isNull(_columnIndexOfActivity)) {
                _tmpActivity = null;
              } else {
                _tmpActivity = _stmt.getText(_columnIndexOfActivity);
              }
              final String _tmpTimeCovered;
              if (_stmt.isNull(_columnIndexOfTimeCovered)) {
                _tmpTimeCovered = null;
              } else {
                _tmpTimeCovered = _stmt.getText(_columnIndexOfTimeCovered);
              }
              final Integer _tmpActivityDuration;
              if (_stmt.isNull(_columnIndexOfActivityDuration)) {
                _tmpActivityDuration = null;
              } else {
                _tmpActivityDuration = (int) (_stmt.getLong(_columnIndexOfActivityDuration));
              }
              final String _tmpChallenge;
              if (_stmt.isNull(_columnIndexOfChallenge)) {
                _tmpChallenge = null;
              } else {
                _tmpChallenge = _stmt.getText(_columnIndexOfChallenge);
              }
              final String _tmpComment;
              if (_stmt.isNull(_columnIndexOfComment)) {
                _tmpComment = null;
              } else {
                _tmpComment = _stmt.getText(_columnIndexOfComment);
              }
              final String _tmpUpdatedAt;
              if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
              }
              final String _tmpCreatedAt;
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
              }
              final Boolean _tmpDataSyncStatus;
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
              }
              // The same three-way flag decoding as in getAllData: nonzero is true, zero is false
              // and NULL is null.
              _tmpDataSyncStatus = _tmp == null ? null : _tmp != 0;
              final String _tmpClientId;
              if (_stmt.isNull(_columnIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _stmt.getText(_columnIndexOfClientId);
              }
              _item = new UserActivity(_tmpId,_tmpActivityDate,_tmpActivity,_tmpTimeCovered,_tmpActivityDuration,_tmpChallenge,_tmpComment,_tmpUpdatedAt,_tmpCreatedAt,_tmpDataSyncStatus,_tmpClientId);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  // Returns the rows whose flag equals the argument: false selects rows stored as 0, and true
  // selects rows stored as 1. Rows with a NULL flag match neither, since a comparison with NULL is
  // never true in SQL.
  @Override
  @NonNull
  public List<UserActivity> getExerciseDataWithSyncFalse(final boolean status) {
    final String _sql = "SELECT * FROM userActivity WHERE dataSyncStatus = ?";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The Boolean is bound as 1 or 0 to match the encoding written by the insert adapter.
        _stmt.bindLong(_argIndex, status ? 1L : 0L);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfActivityDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDate");
        final int _columnIndexOfActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activity");
        final int _columnIndexOfTimeCovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeCovered");
        final int _columnIndexOfActivityDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDuration");
        final int _columnIndexOfChallenge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "challenge");
        final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<UserActivity> _result = new ArrayList<UserActivity>();
        while (_stmt.step()) {
          final UserActivity _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpActivityDate;
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmpActivityDate = null;
          } else {
            _tmpActivityDate = _stmt.getText(_columnIndexOfActivityDate);
          }
          final String _tmpActivity;
          if (_stmt.isNull(_columnIndexOfActivity)) {
            _tmpActivity = null;
          } else {
            _tmpActivity = _stmt.getText(_columnIndexOfActivity);
          }
          final String _tmpTimeCovered;
          if (_stmt.isNull(_columnIndexOfTimeCovered)) {
            _tmpTimeCovered = null;
          } else {
            _tmpTimeCovered = _stmt.getText(_columnIndexOfTimeCovered);
          }
          final Integer _tmpActivityDuration;
          if (_stmt.isNull(_columnIndexOfActivityDuration)) {
            _tmpActivityDuration = null;
          } else {
            _tmpActivityDuration = (int) (_stmt.getLong(_columnIndexOfActivityDuration));
          }
          final String _tmpChallenge;
          if (_stmt.isNull(_columnIndexOfChallenge)) {
            _tmpChallenge = null;
          } else {
            _tmpChallenge = _stmt.getText(_columnIndexOfChallenge);
          }
          final String _tmpComment;
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final Boolean _tmpDataSyncStatus;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          }
          _tmpDataSyncStatus = _tmp == null ? null : _tmp != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          _item = new UserActivity(_tmpId,_tmpActivityDate,_tmpActivity,_tmpTimeCovered,_tmpActivityDuration,_tmpChallenge,_tmpComment,_tmpUpdatedAt,_tmpCreatedAt,_tmpDataSyncStatus,_tmpClientId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending read of rows whose activityDate lies in the closed text range from startDate to
  // endDate, newest first and capped at limit rows. With a limit of 5 and eight matching rows, the
  // five rows with the latest dates are returned.
  @Override
  @Nullable
  public Object getExerciseDataWithinRange(final String startDate, final String endDate,
      final int limit, @NonNull final Continuation<? super List<UserActivity>> $completion) {
    // BETWEEN includes both ends and compares text, so a startDate that sorts after endDate gives
    // an empty range. A null bound makes the test NULL for every row, which also returns an empty
    // list.
    final String _sql = "SELECT * FROM userActivity WHERE activityDate BETWEEN ? AND ? ORDER BY activityDate DESC LIMIT ?";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (startDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDate);
        }
        _argIndex = 2;
        if (endDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, endDate);
        }
        _argIndex = 3;
        // SQLite treats a negative LIMIT as no limit and a LIMIT of 0 as no rows. For example, -1
        // returns every row in the range.
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfActivityDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDate");
        final int _columnIndexOfActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activity");
        final int _columnIndexOfTimeCovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeCovered");
        final int _columnIndexOfActivityDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDuration");
        final int _columnIndexOfChallenge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "challenge");
        final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<UserActivity> _result = new ArrayList<UserActivity>();
        while (_stmt.step()) {
          final UserActivity _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpActivityDate;
          if (_stmt.isNull(_columnIndexOfActivityDate)) {
            _tmpActivityDate = null;
          } else {
            _tmpActivityDate = _stmt.getText(_columnIndexOfActivityDate);
          }
          final String _tmpActivity;
          if (_stmt.isNull(_columnIndexOfActivity)) {
            _tmpActivity = null;
          } else {
            _tmpActivity = _stmt.getText(_columnIndexOfActivity);
          }
          final String _tmpTimeCovered;
          if (_stmt.isNull(_columnIndexOfTimeCovered)) {
            _tmpTimeCovered = null;
          } else {
            _tmpTimeCovered = _stmt.getText(_columnIndexOfTimeCovered);
          }
          final Integer _tmpActivityDuration;
          if (_stmt.isNull(_columnIndexOfActivityDuration)) {
            _tmpActivityDuration = null;
          } else {
            _tmpActivityDuration = (int) (_stmt.getLong(_columnIndexOfActivityDuration));
          }
          final String _tmpChallenge;
          if (_stmt.isNull(_columnIndexOfChallenge)) {
            _tmpChallenge = null;
          } else {
            _tmpChallenge = _stmt.getText(_columnIndexOfChallenge);
          }
          final String _tmpComment;
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final Boolean _tmpDataSyncStatus;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          }
          _tmpDataSyncStatus = _tmp == null ? null : _tmp != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          _item = new UserActivity(_tmpId,_tmpActivityDate,_tmpActivity,_tmpTimeCovered,_tmpActivityDuration,_tmpChallenge,_tmpComment,_tmpUpdatedAt,_tmpCreatedAt,_tmpDataSyncStatus,_tmpClientId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Inserts the whole list in one write transaction through the shared adapter, and resumes with
  // the row IDs in the list's order. An exception on any entity ends the transaction without
  // committing the batch.
  @Override
  @Nullable
  public Object insertAllExerciseData(final List<UserActivity> exerciseDataList,
      @NonNull final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      return insertAdapterOfUserActivity.insertAndReturnIdsList(_connection, exerciseDataList);
    }, $completion);
  }

  // Single-row form of the same insert. The result is the row ID that SQLite reports for the
  // inserted row, including a row that replaced an older one.
  @Override
  @Nullable
  public Object insertExerciseData(final UserActivity exerciseData,
      @NonNull final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      return insertAdapterOfUserActivity.insertAndReturnId(_connection, exerciseData);
    }, $completion);
  }

  // Sets the flag to 1 and overwrites the id column with serverId for the row whose clientId
  // matches. Both changes happen in one statement inside a transaction, so they are applied
  // together.
  @Override
  public void updateSyncStatus(final Long serverId, final String clientId) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // Rows are matched by clientId rather than id because id is the value being replaced.
      final String _sql = "UPDATE userActivity SET dataSyncStatus = 1, id = ? WHERE clientId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null serverId sets id to NULL but still sets the flag to 1.
        if (serverId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, serverId);
        }
        _argIndex = 2;
        // A null clientId matches no row, so nothing is updated and no error is raised.
        if (clientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clientId);
        }
        // The statement runs once and the method returns nothing, so the caller cannot tell
        // whether any row matched.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }
}
