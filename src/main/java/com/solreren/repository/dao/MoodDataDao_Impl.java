/*
 * Stores and reads MoodData records in the moodData table of a RoomDatabase, using fourteen
 * columns. Inserts go through one shared INSERT OR REPLACE adapter, and the DELETE and UPDATE
 * statements run on a writable connection inside a transaction. Queries run on read-only
 * connections and rebuild each row into a MoodData using the same column-by-column decoding. One
 * ActivityTypeConverter turns the mood and the feelings list into text and back, and Boolean
 * fields are stored as 0/1 integers. The dataSyncStatus flag ties the methods together: inserts
 * record it, updateSyncStatus sets it to 1 per clientId, and deleteAllSyncedData and the filtered
 * queries select on it.
 */
package com.solreren.repository.dao;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.solreren.repository.patient.model.Mood;
import com.solreren.repository.patient.model.Feeling;
import com.solreren.repository.patient.model.MoodData;
import com.solreren.repository.type.converters.ActivityTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MoodDataDao_Impl implements MoodDataDao {
  // Every method gets its connection from this database through DBUtil. The paging source also
  // receives it so it can watch the moodData table for changes.
  private final RoomDatabase __db;

  // Shared by insertMoodData and insertAllMoodData, so single and bulk inserts use the same SQL
  // text and the same placeholder order.
  private final EntityInsertAdapter<MoodData> __insertAdapterOfMoodData;

  // One converter instance serves the insert binding and every read path. Because it is built
  // here, getRequiredConverters has nothing to ask the database for.
  private final ActivityTypeConverter __activityTypeConverter = new ActivityTypeConverter();

  // Only stores the database and builds the insert adapter. No statement is prepared and no
  // connection is opened until one of the DAO methods runs.
  public MoodDataDao_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    this.__insertAdapterOfMoodData = new EntityInsertAdapter<MoodData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that when a new row breaks a uniqueness constraint, SQLite deletes the
        // existing row and inserts the new one instead of failing. The column order here fixes
        // placeholders 1 to 14 used by bind below, so adding or moving a column means changing
        // both places together.
        return "INSERT OR REPLACE INTO `MoodData` (`id`,`date`,`formattedDate`,`formattedTime`,`weekDay`,`moodIcon`,`moodFeeling`,`mood`,`createdAt`,`feelings`,`showDate`,`divValue`,`dataSyncStatus`,`clientId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds all fourteen placeholders on every call, either to a value or to NULL. When a
      // statement is reused across a list of entities, no value from an earlier entity can stay in
      // place.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MoodData entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          // The boxed Long id is unboxed only in this branch, so a null id is written as SQL NULL
          // rather than throwing.
          statement.bindLong(1, entity.getId());
        }
        if (entity.getDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDate());
        }
        if (entity.getFormattedDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFormattedDate());
        }
        if (entity.getFormattedTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFormattedTime());
        }
        if (entity.getWeekDay() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWeekDay());
        }
        if (entity.getMoodIcon() == null) {
          statement.bindNull(6);
        } else {
          // moodIcon is an Integer and is widened to long for bindLong. Reads narrow it back with
          // an int cast.
          statement.bindLong(6, entity.getMoodIcon());
        }
        if (entity.getMoodFeeling() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMoodFeeling());
        }
        // The converter's text form of the mood goes into column 8. If the converter returns null,
        // NULL is stored, and on read that NULL is handed straight back to fromStringMood.
        final String _tmp = __activityTypeConverter.moodToString(entity.getMood());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp);
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCreatedAt());
        }
        // The whole feelings list is stored as one text value in column 10. stringToMoodList turns
        // it back into a List of Feeling when rows are read.
        final String _tmp_1 = __activityTypeConverter.listToString(entity.getFeelings());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_1);
        }
        // showDate has three states that are kept apart: true is stored as 1, false as 0, and null
        // as NULL. The read side maps them back the same way, so a null flag survives a round
        // trip.
        final Integer _tmp_2;
        if (entity.getShowDate() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getShowDate() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        // divValue follows the same three-state mapping as showDate. For example, Boolean.FALSE is
        // stored as 0 and read back as false, not as null.
        final Integer _tmp_3;
        if (entity.getDivValue() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getDivValue() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        // dataSyncStatus is a primitive boolean, so column 13 always holds 1 or 0 for rows written
        // here, never NULL. deleteAllSyncedData and the dataSyncStatus filters compare against
        // exactly these two values.
        final int _tmp_4 = entity.getDataSyncStatus() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        if (entity.getClientId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getClientId());
        }
      }
    };
  }

  // Empty because the converter field is created by this class itself. The database does not need
  // to supply any converter instance for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes every row whether it is synced or not. The arguments false, true ask for a writable
  // connection inside a transaction, and the call blocks the current thread until the delete
  // finishes.
  @Override
  public void deleteAllData() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM moodData";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE. The number of affected rows is not read, so the caller
        // cannot tell how many rows were removed.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally frees the prepared statement even when step throws, so a failed
        // delete does not leave the statement open on the connection.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllSyncedData() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Matches only rows whose flag is 1. Rows written with dataSyncStatus false are stored as 0
      // and stay in the table.
      final String _sql = "DELETE FROM moodData WHERE dataSyncStatus = 1";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteMoodEntry(@NonNull final String clientId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // SQLite table names are not case-sensitive, so mooddata names the same table as moodData.
      // If no row has this clientId, the statement changes nothing and raises no error.
      final String _sql = "DELETE FROM mooddata WHERE clientId = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (clientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clientId);
        }
        // Runs the delete once; the affected-row count is not returned to the caller.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<MoodData> getAllData() {
    // The arguments true, false ask for a read-only connection with no transaction. The lambda's
    // return value becomes the method's result once the blocking call finishes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Rows come back in descending text order of createdAt, so the order is chronological only
      // if createdAt is stored in a format that sorts that way.
      final String _sql = "SELECT * FROM moodData ORDER BY createdAt DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column index is looked up by name once, before the loop, and a missing column
        // throws at this point. Looking up by name keeps the mapping correct even if SELECT *
        // returns the columns in a different order from the insert.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfFormattedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedTime");
        final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
        final int _columnIndexOfMoodIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodIcon");
        final int _columnIndexOfMoodFeeling = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodFeeling");
        final int _columnIndexOfMood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mood");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelings");
        final int _columnIndexOfShowDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showDate");
        final int _columnIndexOfDivValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "divValue");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        // If the table is empty, the loop never runs and an empty list is returned rather than
        // null.
        final List<MoodData> _result = new ArrayList<MoodData>();
        while (_stmt.step()) {
          final MoodData _item;
          final Long _tmpId;
          // isNull is checked before getLong because getLong returns a primitive and cannot signal
          // NULL. Without this check a NULL id would come back as a number instead of null.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final String _tmpFormattedTime;
          if (_stmt.isNull(_columnIndexOfFormattedTime)) {
            _tmpFormattedTime = null;
          } else {
            _tmpFormattedTime = _stmt.getText(_columnIndexOfFormattedTime);
          }
          final String _tmpWeekDay;
          if (_stmt.isNull(_columnIndexOfWeekDay)) {
            _tmpWeekDay = null;
          } else {
            _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
          }
          final Integer _tmpMoodIcon;
          if (_stmt.isNull(_columnIndexOfMoodIcon)) {
            _tmpMoodIcon = null;
          } else {
            // The stored 64-bit value is narrowed with an int cast, which keeps the low 32 bits.
            // Values written through insertMoodData started as Integer, so they come back
            // unchanged.
            _tmpMoodIcon = (int) (_stmt.getLong(_columnIndexOfMoodIcon));
          }
          final String _tmpMoodFeeling;
          if (_stmt.isNull(_columnIndexOfMoodFeeling)) {
            _tmpMoodFeeling = null;
          } else {
            _tmpMoodFeeling = _stmt.getText(_columnIndexOfMoodFeeling);
          }
          final Mood _tmpMood;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMood);
          }
          // The converter is called even when the column is NULL, so what a missing mood becomes
          // is decided entirely by fromStringMood.
          _tmpMood = __activityTypeConverter.fromStringMood(_tmp);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final List<Feeling> _tmpFeelings;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfFeelings)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFeelings);
          }
          // stringToMoodList receives null for a NULL feelings column, so whether the result is
          // null or an empty list depends on the converter.
          _tmpFeelings = __activityTypeConverter.stringToMoodList(_tmp_1);
          final Boolean _tmpShowDate;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfShowDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfShowDate));
          }
          // Decodes the flag in three ways: NULL gives null, 0 gives false, and any other value
          // gives true. For example, a stored 2 would also read as true.
          _tmpShowDate = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpDivValue;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfDivValue)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDivValue));
          }
          _tmpDivValue = _tmp_3 == null ? null : _tmp_3 != 0;
          final boolean _tmpDataSyncStatus;
          final int _tmp_4;
          // There is no isNull check here because the field is a primitive boolean. The stored
          // value is read directly, and any value other than 0 becomes true.
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_4 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          // The values are passed by position, so the argument order must match the MoodData
          // constructor exactly. Swapping two fields of the same type would compile but put data
          // in the wrong field.
          _item = new MoodData(_tmpId,_tmpDate,_tmpFormattedDate,_tmpFormattedTime,_tmpWeekDay,_tmpMoodIcon,_tmpMoodFeeling,_tmpMood,_tmpCreatedAt,_tmpFeelings,_tmpShowDate,_tmpDivValue,_tmpDataSyncStatus,_tmpClientId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Despite its name, the sync filter is whatever flag the caller passes. Passing true returns
  // synced rows instead of unsynced ones.
  @Override
  @NonNull
  public List<MoodData> getUnSyncedMoodDataForToday(final boolean dataSyncStatus,
      @NonNull final String todaysDate) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // SUBSTR(date, 1, 10) takes the first ten characters of the stored date. For a row to match,
      // those ten characters must equal todaysDate exactly; a stored value shorter than ten
      // characters is compared as a whole.
      final String _sql = "SELECT * FROM moodData WHERE dataSyncStatus = ? AND SUBSTR(date, 1, 10) = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The boolean is turned into 1 or 0 so it matches how bind stores dataSyncStatus. Passing
        // false selects the rows stored with 0.
        final int _tmp = dataSyncStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (todaysDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, todaysDate);
        }
        // From here on, the row decoding is the same as in getAllData. The only difference is the
        // filtered query, and no ORDER BY is applied, so the row order is not specified.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfFormattedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedTime");
        final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
        final int _columnIndexOfMoodIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodIcon");
        final int _columnIndexOfMoodFeeling = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodFeeling");
        final int _columnIndexOfMood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mood");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelings");
        final int _columnIndexOfShowDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showDate");
        final int _columnIndexOfDivValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "divValue");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<MoodData> _result = new ArrayList<MoodData>();
        while (_stmt.step()) {
          final MoodData _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final String _tmpFormattedTime;
          if (_stmt.isNull(_columnIndexOfFormattedTime)) {
            _tmpFormattedTime = null;
          } else {
            _tmpFormattedTime = _stmt.getText(_columnIndexOfFormattedTime);
          }
          final String _tmpWeekDay;
          if (_stmt.isNull(_columnIndexOfWeekDay)) {
            _tmpWeekDay = null;
          } else {
            _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
          }
          final Integer _tmpMoodIcon;
          if (_stmt.isNull(_columnIndexOfMoodIcon)) {
            _tmpMoodIcon = null;
          } else {
            _tmpMoodIcon = (int) (_stmt.getLong(_columnIndexOfMoodIcon));
          }
          final String _tmpMoodFeeling;
          if (_stmt.isNull(_columnIndexOfMoodFeeling)) {
            _tmpMoodFeeling = null;
          } else {
            _tmpMoodFeeling = _stmt.getText(_columnIndexOfMoodFeeling);
          }
          final Mood _tmpMood;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfMood);
          }
          // The mood text is decoded through the shared converter in the same way as on every
          // other read path.
          _tmpMood = __activityTypeConverter.fromStringMood(_tmp_1);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final List<Feeling> _tmpFeelings;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfFeelings)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfFeelings);
          }
          _tmpFeelings = __activityTypeConverter.stringToMoodList(_tmp_2);
          final Boolean _tmpShowDate;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfShowDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfShowDate));
          }
          _tmpShowDate = _tmp_3 == null ? null : _tmp_3 != 0;
          final Boolean _tmpDivValue;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfDivValue)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDivValue));
          }
          _tmpDivValue = _tmp_4 == null ? null : _tmp_4 != 0;
          final boolean _tmpDataSyncStatus;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          // Any nonzero stored flag reads as true, so the returned rows carry the same flag value
          // the filter selected.
          _tmpDataSyncStatus = _tmp_5 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          _item = new MoodData(_tmpId,_tmpDate,_tmpFormattedDate,_tmpFormattedTime,_tmpWeekDay,_tmpMoodIcon,_tmpMoodFeeling,_tmpMood,_tmpCreatedAt,_tmpFeelings,_tmpShowDate,_tmpDivValue,_tmpDataSyncStatus,_tmpClientId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Marks every row with the given clientId as synced and, in the same statement, replaces its id
  // with the given value. The update runs in a blocking write transaction.
  @Override
  public void updateSyncStatus(final Long id, @NonNull final String clientId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Both columns change in one UPDATE. A null id argument writes NULL into id, and a clientId
      // that matches no row leaves the table unchanged without an error.
      final String _sql = "UPDATE moodData SET dataSyncStatus = 1, id = ? WHERE clientId = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        _argIndex = 2;
        if (clientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clientId);
        }
        // The statement runs once; whether any row was updated is not reported back to the caller.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // A suspend function seen from Java: it returns either the list of row ids or the coroutine
  // suspension marker, and the real result is delivered through $completion. All rows are inserted
  // inside one transaction, so a failure part-way rolls back the whole batch.
  @Override
  public Object insertAllMoodData(final List<MoodData> moods,
      final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The returned row ids follow the order of the input list. Each insert uses OR REPLACE, so
      // an entity that conflicts with a stored row replaces that row.
      return __insertAdapterOfMoodData.insertAndReturnIdsList(_connection, moods);
    }, $completion);
  }

  // Inserts a single entity through the shared adapter inside a write transaction. It resumes
  // $completion with the row id of the newly inserted row.
  @Override
  public Object insertMoodData(final MoodData moodData,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // If the insert replaced an older row, the returned id belongs to the new row that took its
      // place.
      return __insertAdapterOfMoodData.insertAndReturnId(_connection, moodData);
    }, $completion);
  }

  // A suspend query that returns at most limit rows whose createdAt lies in the given range,
  // newest text first.
  @Override
  public Object getMoodDataWithinRange(@NonNull final String startTime,
      @NonNull final String endTime, final int limit,
      final Continuation<? super List<MoodData>> $completion) {
    // BETWEEN includes both ends, so rows equal to startTime or to endTime are returned. Because
    // the bounds are bound as text, rows are compared by text order, and a startTime greater than
    // endTime matches nothing.
    final String _sql = "SELECT * FROM moodData WHERE createdAt BETWEEN ? AND ? ORDER BY createdAt DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (startTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startTime);
        }
        _argIndex = 2;
        if (endTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, endTime);
        }
        _argIndex = 3;
        // The limit is bound as an integer. In SQLite, a limit of 0 returns no rows and a negative
        // limit removes the cap.
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfFormattedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedTime");
        final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
        final int _columnIndexOfMoodIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodIcon");
        final int _columnIndexOfMoodFeeling = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodFeeling");
        final int _columnIndexOfMood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mood");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelings");
        final int _columnIndexOfShowDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showDate");
        final int _columnIndexOfDivValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "divValue");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        // This list is the value the suspend call returns through $completion; it is empty when no
        // row falls in the range.
        final List<MoodData> _result = new ArrayList<MoodData>();
        while (_stmt.step()) {
          final MoodData _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final String _tmpFormattedTime;
          if (_stmt.isNull(_columnIndexOfFormattedTime)) {
            _tmpFormattedTime = null;
          } else {
            _tmpFormattedTime = _stmt.getText(_columnIndexOfFormattedTime);
          }
          final String _tmpWeekDay;
          if (_stmt.isNull(_columnIndexOfWeekDay)) {
            _tmpWeekDay = null;
          } else {
            _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
          }
          final Integer _tmpMoodIcon;
          if (_stmt.isNull(_columnIndexOfMoodIcon)) {
            _tmpMoodIcon = null;
          } else {
            _tmpMoodIcon = (int) (_stmt.getLong(_columnIndexOfMoodIcon));
          }
          final String _tmpMoodFeeling;
          if (_stmt.isNull(_columnIndexOfMoodFeeling)) {
            _tmpMoodFeeling = null;
          } else {
            _tmpMoodFeeling = _stmt.getText(_columnIndexOfMoodFeeling);
          }
          final Mood _tmpMood;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMood);
          }
          _tmpMood = __activityTypeConverter.fromStringMood(_tmp);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final List<Feeling> _tmpFeelings;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfFeelings)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFeelings);
          }
          _tmpFeelings = __activityTypeConverter.stringToMoodList(_tmp_1);
          final Boolean _tmpShowDate;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfShowDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfShowDate));
          }
          _tmpShowDate = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpDivValue;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfDivValue)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDivValue));
          }
          _tmpDivValue = _tmp_3 == null ? null : _tmp_3 != 0;
          final boolean _tmpDataSyncStatus;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_4 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          _item = new MoodData(_tmpId,_tmpDate,_tmpFormattedDate,_tmpFormattedTime,_tmpWeekDay,_tmpMoodIcon,_tmpMoodFeeling,_tmpMood,_tmpCreatedAt,_tmpFeelings,_tmpShowDate,_tmpDivValue,_tmpDataSyncStatus,_tmpClientId);
          // Each decoded row is added in the order given by ORDER BY, so the first element has the
          // greatest createdAt text.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // The name refers to unsynced rows, but the filter value comes from the caller. It is matched
  // against the stored 0/1 flag, and no order is applied to the rows.
  @Override
  @NonNull
  public List<MoodData> getMoodDataWithSyncFalse(final boolean dataSyncStatus) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM moodData WHERE dataSyncStatus = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        // Converts the flag the same way bind does, so passing false selects rows inserted with
        // dataSyncStatus false.
        final int _tmp = dataSyncStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfFormattedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedTime");
        final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
        final int _columnIndexOfMoodIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodIcon");
        final int _columnIndexOfMoodFeeling = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodFeeling");
        final int _columnIndexOfMood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mood");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelings");
        final int _columnIndexOfShowDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showDate");
        final int _columnIndexOfDivValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "divValue");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<MoodData> _result = new ArrayList<MoodData>();
        while (_stmt.step()) {
          final MoodData _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final String _tmpFormattedTime;
          if (_stmt.isNull(_columnIndexOfFormattedTime)) {
            _tmpFormattedTime = null;
          } else {
            _tmpFormattedTime = _stmt.getText(_columnIndexOfFormattedTime);
          }
          final String _tmpWeekDay;
          if (_stmt.isNull(_columnIndexOfWeekDay)) {
            _tmpWeekDay = null;
          } else {
            _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
          }
          final Integer _tmpMoodIcon;
          if (_stmt.isNull(_columnIndexOfMoodIcon)) {
            _tmpMoodIcon = null;
          } else {
            _tmpMoodIcon = (int) (_stmt.getLong(_columnIndexOfMoodIcon));
          }
          final String _tmpMoodFeeling;
          if (_stmt.isNull(_columnIndexOfMoodFeeling)) {
            _tmpMoodFeeling = null;
          } else {
            _tmpMoodFeeling = _stmt.getText(_columnIndexOfMoodFeeling);
          }
          final Mood _tmpMood;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfMood);
          }
          _tmpMood = __activityTypeConverter.fromStringMood(_tmp_1);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final List<Feeling> _tmpFeelings;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfFeelings)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfFeelings);
          }
          _tmpFeelings = __activityTypeConverter.stringToMoodList(_tmp_2);
          final Boolean _tmpShowDate;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfShowDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfShowDate));
          }
          _tmpShowDate = _tmp_3 == null ? null : _tmp_3 != 0;
          final Boolean _tmpDivValue;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfDivValue)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDivValue));
          }
          _tmpDivValue = _tmp_4 == null ? null : _tmp_4 != 0;
          final boolean _tmpDataSyncStatus;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_5 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          _item = new MoodData(_tmpId,_tmpDate,_tmpFormattedDate,_tmpFormattedTime,_tmpWeekDay,_tmpMoodIcon,_tmpMoodFeeling,_tmpMood,_tmpCreatedAt,_tmpFeelings,_tmpShowDate,_tmpDivValue,_tmpDataSyncStatus,_tmpClientId);
          // Rows are added as the cursor returns them, with no sorting afterwards.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a PagingSource over the whole table, ordered by createdAt descending. The Paging
  // library then loads it one page at a time instead of all at once.
  @Override
  @NonNull
  public PagingSource<Integer, MoodData> getMoodDataPaged() {
    final String _sql = "SELECT * FROM moodData ORDER BY createdAt DESC";
    // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page. It watches the
    // moodData table named here and invalidates itself when that table changes, so new inserts and
    // deletes reach the UI through a fresh source.
    return new LimitOffsetPagingSource<MoodData>(new RoomRawQuery(_sql), __db, "moodData") {
      @Override
      @NonNull
      protected Object convertRows(@NonNull final RoomRawQuery _query,
          final int limit,
          @NonNull final Continuation<? super List<? extends MoodData>> $completion) {
        // Called for each page load with the query already carrying its page bounds. The page's
        // rows are read on a read-only connection without a transaction.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final String _sql_1 = _query.getSql();
          final SQLiteStatement _stmt = _connection.prepare(_sql_1);
          // The binding function fills in the page's LIMIT and OFFSET arguments. It must run after
          // prepare and before the first step, or the query would run with unbound parameters.
          _query.getBindingFunction().invoke(_stmt);
          try {
            // Column indexes are looked up again on every page because each page prepares a new
            // statement.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
            final int _columnIndexOfFormattedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedTime");
            final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
            final int _columnIndexOfMoodIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodIcon");
            final int _columnIndexOfMoodFeeling = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodFeeling");
            final int _columnIndexOfMood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mood");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
            final int _columnIndexOfFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelings");
            final int _columnIndexOfShowDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showDate");
            final int _columnIndexOfDivValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "divValue");
            final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
            final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
            final List<MoodData> _result = new ArrayList<MoodData>();
            while (_stmt.step()) {
              final MoodData _item;
              final Long _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getLong(_columnIndexOfId);
              }
              final String _tmpDate;
              if (_stmt.isNull(_columnIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _stmt.getText(_columnIndexOfDate);
              }
              final String _tmpFormattedDate;
              if (_stmt.isNull(_columnIndexOfFormattedDate)) {
                _tmpFormattedDate = null;
              } else {
                _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
              }
              final String _tmpFormattedTime;
              if (_stmt.isNull(_columnIndexOfFormattedTime)) {
                _tmpFormattedTime = null;
              } else {
                _tmpFormattedTime = _stmt.getText(_columnIndexOfFormattedTime);
              }
              final String _tmpWeekDay;
              if (_stmt.isNull(_columnIndexOfWeekDay)) {
                _tmpWeekDay = null;
              } else {
                _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
              }
              final Integer _tmpMoodIcon;
              if (_stmt.isNull(_columnIndexOfMoodIcon)) {
                _tmpMoodIcon = null;
              } else {
                _tmpMoodIcon = (int) (_stmt.getLong(_columnIndexOfMoodIcon));
              }
              final String _tmpMoodFeeling;
              if (_stmt.isNull(_columnIndexOfMoodFeeling)) {
                _tmpMoodFeeling = null;
              } else {
                _tmpMoodFeeling = _stmt.getText(_columnIndexOfMoodFeeling);
              }
              final Mood _tmpMood;
              final String _tmp;
              if (_stmt.isNull(_columnIndexOfMood)) {
                _tmp = null;
              } else {
                _tmp = _stmt.getText(_columnIndexOfMood);
              }
              // Page rows go through the same mood conversion as the other queries, so paged and
              // unpaged reads give equal MoodData objects for the same row.
              _tmpMood = __activityTypeConverter.fromStringMood(_tmp);
              final String _tmpCreatedAt;
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
              }
              final List<Feeling> _tmpFeelings;
              final String _tmp_1;
              if (_stmt.isNull(_columnIndexOfFeelings)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfFeelings);
              }
              _tmpFeelings = __activityTypeConverter.stringToMoodList(_tmp_1);
              final Boolean _tmpShowDate;
              final Integer _tmp_2;
              if (_stmt.isNull(_columnIndexOfShowDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfShowDate));
              }
              _tmpShowDate = _tmp_2 == null ? null : _tmp_2 != 0;
              final Boolean _tmpDivValue;
              final Integer _tmp_3;
              if (_stmt.isNull(_columnIndexOfDivValue)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDivValue));
              }
              _tmpDivValue = _tmp_3 == null ? null : _tmp_3 != 0;
              final boolean _tmpDataSyncStatus;
              final int _tmp_4;
              _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
              // The flag is read without a null check, just as in the other queries.
              _tmpDataSyncStatus = _tmp_4 != 0;
              final String _tmpClientId;
              if (_stmt.isNull(_columnIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _stmt.getText(_columnIndexOfClientId);
              }
              _item = new MoodData(_tmpId,_tmpDate,_tmpFormattedDate,_tmpFormattedTime,_tmpWeekDay,_tmpMoodIcon,_tmpMoodFeeling,_tmpMood,_tmpCreatedAt,_tmpFeelings,_tmpShowDate,_tmpDivValue,_tmpDataSyncStatus,_tmpClientId);
              _result.add(_item);
            }
            // Returns only this page's rows; the paging source works out the keys for the previous
            // and next pages from the limit and offset it used.
            return _result;
          } finally {
            // Closes the page statement whether decoding succeeds or throws.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }
}
