/*
 * Stores and reads sleep records in the sleepdata table of a Room database, turning each SleepData
 * into a ten-column row and each row back into a SleepData. The insert adapter built in the
 * constructor binds every field by position for an insert-or-replace, and the patterns list passes
 * through the shared ActivityTypeConverter to become text. Every read method repeats the same
 * column lookup and per-row mapping, using the same converter to turn the stored text back into a
 * list. Writes run through DBUtil as writable transactions, while reads run as read-only work
 * outside a transaction. Suspending variants deliver their result through a coroutine
 * continuation, and a PagingSource serves date-ordered pages that reload when the table changes.
 */
package com.solreren.repository.dao;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.solreren.repository.patient.model.SleepData;
import com.solreren.repository.type.converters.ActivityTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The raw List built from stringToSleepList is passed to the SleepData constructor, and these
 * suppressions cover that unchecked conversion.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDataDao_Impl implements SleepDataDao {
  // Every method hands this database to DBUtil, which supplies the connection that each lambda
  // below prepares its statement on.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods, so the column order in its
  // SQL and the bind indexes in its bind method must change together.
  private final EntityInsertAdapter<SleepData> __insertAdapterOfSleepData;

  // One converter instance is shared by the insert binding and every read mapping, so the text
  // that listToJson writes for patterns must be text that stringToSleepList can read back.
  private final ActivityTypeConverter __activityTypeConverter = new ActivityTypeConverter();

  // The adapter created here only holds the SQL and the binding rules, and it touches no
  // connection until an insert runs.
  public SleepDataDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSleepData = new EntityInsertAdapter<SleepData>() {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that breaks a primary key or unique constraint is deleted and
        // replaced by the new one instead of failing, so re-inserting a record with an existing
        // key overwrites it. The ten placeholders match bind indexes 1 to 10 below, in the listed
        // column order.
        return "INSERT OR REPLACE INTO `SleepData` (`id`,`date`,`createdAt`,`formattedDate`,`weekDay`,`hours`,`patterns`,`formattedHours`,`dataSyncStatus`,`clientId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final SleepData entity) {
        // Each nullable field binds SQL NULL when absent, so a null never reaches bindLong or
        // bindText. Index 1 takes the Integer id, unboxed and widened to long.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDate());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCreatedAt());
        }
        if (entity.getFormattedDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFormattedDate());
        }
        if (entity.getWeekDay() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWeekDay());
        }
        if (entity.getHours() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getHours());
        }
        // The patterns list becomes text through the converter before binding, and whatever the
        // converter returns, including null, is stored unchanged in column 7.
        final String _tmp = __activityTypeConverter.listToJson(entity.getPatterns());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp);
        }
        if (entity.getFormattedHours() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getFormattedHours());
        }
        // dataSyncStatus is a primitive boolean, so it is never null. It is stored as 1 for true
        // and 0 for false, which are the exact values the dataSyncStatus = 1 and = 0 filters below
        // depend on.
        final int _tmp_1 = entity.getDataSyncStatus() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        // clientId is the column that deleteSleepEntry and updateSyncStatus match on, so a row
        // stored with a null clientId cannot be reached by either of them.
        if (entity.getClientId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getClientId());
        }
      }
    };
  }

  // Reports no converters that callers must supply, because the one converter this class uses is
  // created here as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllData() {
    // Removes every row whatever its sync state. SQLite ignores case in table names, so sleepdata
    // here names the same table as SleepData in the insert and sleepData in getAllData.
    final String _sql = "DELETE FROM sleepdata";
    // The arguments are isReadOnly false and inTransaction true, so the delete runs on a writable
    // connection inside a transaction, and the lambda's null result is discarded.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs a statement that returns no rows. Closing in finally releases the
        // statement even when step throws.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllSyncedData() {
    // Keeps the rows stored with 0 and drops the rows already marked synced with 1, such as rows
    // that updateSyncStatus has set.
    final String _sql = "DELETE FROM sleepdata WHERE dataSyncStatus = 1";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteSleepEntry(final String clientId) {
    // Binding a null clientId gives clientId = NULL, which SQL never treats as true, so nothing is
    // deleted. A non-null value deletes every row sharing that clientId, not only the first one.
    final String _sql = "DELETE FROM sleepdata WHERE clientId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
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
  public List<SleepData> getAllData() {
    // Newest first by createdAt, compared as stored text, so the order follows time only when
    // those strings sort in time order, as fixed-width year-first timestamps do.
    final String _sql = "SELECT * FROM sleepData ORDER BY createdAt DESC";
    // Read-only and outside a transaction, unlike the writes above.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name once per query instead of by position, so the mapping survives
        // a change in the table's column order. If any of the ten names is missing from SELECT *,
        // getColumnIndexOrThrow throws before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
        final int _columnIndexOfHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hours");
        final int _columnIndexOfPatterns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patterns");
        final int _columnIndexOfFormattedHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedHours");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<SleepData> _result = new ArrayList<SleepData>();
        // step returns false once the rows run out, so an empty table gives an empty list, never
        // null.
        while (_stmt.step()) {
          final Integer _tmpId;
          // SleepData holds the id as an Integer, so the 64-bit column value is narrowed with an
          // int cast. A NULL id stays null and does not become 0.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final String _tmpWeekDay;
          if (_stmt.isNull(_columnIndexOfWeekDay)) {
            _tmpWeekDay = null;
          } else {
            _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
          }
          final String _tmpHours;
          if (_stmt.isNull(_columnIndexOfHours)) {
            _tmpHours = null;
          } else {
            _tmpHours = _stmt.getText(_columnIndexOfHours);
          }
          // Patterns is read as text, with NULL kept as null, and handed to stringToSleepList,
          // which reverses the listToJson step used when binding.
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPatterns)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPatterns);
          }
          final List _tmpPatterns = __activityTypeConverter.stringToSleepList(_tmp);
          final String _tmpFormattedHours;
          if (_stmt.isNull(_columnIndexOfFormattedHours)) {
            _tmpFormattedHours = null;
          } else {
            _tmpFormattedHours = _stmt.getText(_columnIndexOfFormattedHours);
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_1;
          // There is no isNull check here. SQLite reads a NULL integer as 0, so such a row maps to
          // false, and any non-zero value maps to true.
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_1 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          // The constructor arguments follow the same order as the insert columns. Swapping two of
          // the String arguments would still compile but would silently put values in the wrong
          // fields.
          _result.add(new SleepData(_tmpId,_tmpDate,_tmpCreatedAt,_tmpFormattedDate,_tmpWeekDay,_tmpHours,_tmpPatterns,_tmpFormattedHours,_tmpDataSyncStatus,_tmpClientId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public PagingSource<Integer, SleepData> getSleepDataPaged() {
    // Ordered by date, not by createdAt as in getAllData, so pages follow the date column's text
    // order, newest first when that text sorts by time.
    final String _sql = "SELECT * FROM sleepdata ORDER BY date DESC";
    // Wraps the base SQL, which has no bind arguments. The paging source builds each page's query
    // from this.
    final RoomRawQuery _refreshTracker = new RoomRawQuery(_sql);
    // Passing the table name lets the source watch sleepdata and invalidate itself after a write
    // to it, such as the inserts, deletes or update in this class, so the pager then loads a fresh
    // source.
    return new LimitOffsetPagingSource<SleepData>(_refreshTracker, __db, "sleepdata") {
      @Override
      protected Object convertRows(final RoomRawQuery refreshTracker, final int limit,
          final Continuation<? super List<? extends SleepData>> continuation) {
        // convertRows only maps rows. The RoomRawQuery it receives carries the page's SQL and
        // bindings, and the list goes to the paging continuation instead of being returned
        // directly.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(refreshTracker.getSql());
          // Bindings must be applied before the first step. The base query has none, but the page
          // query passed in carries its own.
          refreshTracker.getBindingFunction().invoke(_stmt);
          try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
            final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
            final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
            final int _columnIndexOfHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hours");
            final int _columnIndexOfPatterns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patterns");
            final int _columnIndexOfFormattedHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedHours");
            final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
            final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
            final List<SleepData> _result = new ArrayList<SleepData>();
            // Each row is mapped field by field exactly as in getAllData, so a change to one
            // mapping must be repeated in every read method.
            while (_stmt.step()) {
              final Integer _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
              }
              final String _tmpDate;
              if (_stmt.isNull(_columnIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _stmt.getText(_columnIndexOfDate);
              }
              final String _tmpCreatedAt;
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
              }
              final String _tmpFormattedDate;
              if (_stmt.isNull(_columnIndexOfFormattedDate)) {
                _tmpFormattedDate = null;
              } else {
                _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
              }
              final String _tmpWeekDay;
              if (_stmt.isNull(_columnIndexOfWeekDay)) {
                _tmpWeekDay = null;
              } else {
                _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
              }
              final String _tmpHours;
              if (_stmt.isNull(_columnIndexOfHours)) {
                _tmpHours = null;
              } else {
                _tmpHours = _stmt.getText(_columnIndexOfHours);
              }
              final String _tmp;
              if (_stmt.isNull(_columnIndexOfPatterns)) {
                _tmp = null;
              } else {
                _tmp = _stmt.getText(_columnIndexOfPatterns);
              }
              // The same converter instance serves every page load, so pages decode patterns the
              // same way the blocking reads do.
              final List _tmpPatterns = __activityTypeConverter.stringToSleepList(_tmp);
              final String _tmpFormattedHours;
              if (_stmt.isNull(_columnIndexOfFormattedHours)) {
                _tmpFormattedHours = null;
              } else {
                _tmpFormattedHours = _stmt.getText(_columnIndexOfFormattedHours);
              }
              final boolean _tmpDataSyncStatus;
              final int _tmp_1;
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
              _tmpDataSyncStatus = _tmp_1 != 0;
              final String _tmpClientId;
              if (_stmt.isNull(_columnIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _stmt.getText(_columnIndexOfClientId);
              }
              _result.add(new SleepData(_tmpId,_tmpDate,_tmpCreatedAt,_tmpFormattedDate,_tmpWeekDay,_tmpHours,_tmpPatterns,_tmpFormattedHours,_tmpDataSyncStatus,_tmpClientId));
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, continuation);
      }
    };
  }

  @Override
  public List<SleepData> getSleepDataWithSyncFalse(final boolean dataSyncStatus) {
    // The caller's boolean selects the rows: true returns rows stored with 1 and false returns
    // rows stored with 0. There is no ORDER BY, so callers must not rely on the row order.
    final String _sql = "SELECT * FROM sleepdata WHERE dataSyncStatus = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The boolean binds as 1 or 0, matching how the insert adapter stored dataSyncStatus, so
        // the equality test finds the rows.
        final int _tmp = dataSyncStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
        final int _columnIndexOfHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hours");
        final int _columnIndexOfPatterns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patterns");
        final int _columnIndexOfFormattedHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedHours");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<SleepData> _result = new ArrayList<SleepData>();
        while (_stmt.step()) {
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final String _tmpWeekDay;
          if (_stmt.isNull(_columnIndexOfWeekDay)) {
            _tmpWeekDay = null;
          } else {
            _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
          }
          final String _tmpHours;
          if (_stmt.isNull(_columnIndexOfHours)) {
            _tmpHours = null;
          } else {
            _tmpHours = _stmt.getText(_columnIndexOfHours);
          }
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfPatterns)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPatterns);
          }
          // This is the same text-to-list step as in the other reads. The temporary is named
          // _tmp_1 here because _tmp already holds the bound flag.
          final List _tmpPatterns = __activityTypeConverter.stringToSleepList(_tmp_1);
          final String _tmpFormattedHours;
          if (_stmt.isNull(_columnIndexOfFormattedHours)) {
            _tmpFormattedHours = null;
          } else {
            _tmpFormattedHours = _stmt.getText(_columnIndexOfFormattedHours);
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_2;
          // Because rows are filtered on this column, every mapped flag equals the argument passed
          // in.
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_2 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          _result.add(new SleepData(_tmpId,_tmpDate,_tmpCreatedAt,_tmpFormattedDate,_tmpWeekDay,_tmpHours,_tmpPatterns,_tmpFormattedHours,_tmpDataSyncStatus,_tmpClientId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getSleepDataWithinRange(final String startDate, final String endDate,
      final int position, final Continuation<? super List<SleepData>> $completion) {
    // createdAt is compared as text and BETWEEN includes both ends, so a value equal to either
    // bound is kept. LIMIT then caps the count after the newest-first sort, so a position of 5
    // returns at most the 5 latest rows in range.
    final String _sql = "SELECT * FROM sleepdata WHERE createdAt BETWEEN ? AND ? ORDER BY createdAt DESC LIMIT ?";
    // In the suspending form, the list is delivered through $completion. The Object returned
    // follows Kotlin's convention: either the suspension marker or the finished result.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null bound makes BETWEEN evaluate to NULL, so no row matches and the list comes back
        // empty.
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
        // position is the row cap, not an offset. Zero returns no rows, and in SQLite a negative
        // LIMIT removes the cap.
        _stmt.bindLong(_argIndex, position);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
        final int _columnIndexOfHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hours");
        final int _columnIndexOfPatterns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patterns");
        final int _columnIndexOfFormattedHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedHours");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<SleepData> _result = new ArrayList<SleepData>();
        while (_stmt.step()) {
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final String _tmpWeekDay;
          if (_stmt.isNull(_columnIndexOfWeekDay)) {
            _tmpWeekDay = null;
          } else {
            _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
          }
          final String _tmpHours;
          if (_stmt.isNull(_columnIndexOfHours)) {
            _tmpHours = null;
          } else {
            _tmpHours = _stmt.getText(_columnIndexOfHours);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPatterns)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPatterns);
          }
          final List _tmpPatterns = __activityTypeConverter.stringToSleepList(_tmp);
          final String _tmpFormattedHours;
          if (_stmt.isNull(_columnIndexOfFormattedHours)) {
            _tmpFormattedHours = null;
          } else {
            _tmpFormattedHours = _stmt.getText(_columnIndexOfFormattedHours);
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_1 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          // Rows are appended in query order, so the list keeps the createdAt descending order
          // that the LIMIT was applied to.
          _result.add(new SleepData(_tmpId,_tmpDate,_tmpCreatedAt,_tmpFormattedDate,_tmpWeekDay,_tmpHours,_tmpPatterns,_tmpFormattedHours,_tmpDataSyncStatus,_tmpClientId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getSleepSyncedDataWithinRange(final String startDate, final String endDate,
      final int position, final Continuation<? super List<SleepData>> $completion) {
    // Same range and cap as getSleepDataWithinRange, restricted to rows marked synced with 1. The
    // cap applies after the filter, so a position of 3 yields up to 3 synced rows even when newer
    // unsynced rows fall in the range.
    final String _sql = "SELECT * FROM sleepdata WHERE createdAt BETWEEN ? AND ? AND dataSyncStatus = 1 ORDER BY createdAt DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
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
        // Index 3 is the LIMIT placeholder, the last question mark in the SQL, so both dates must
        // be bound first to keep the indexes aligned.
        _stmt.bindLong(_argIndex, position);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
        final int _columnIndexOfHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hours");
        final int _columnIndexOfPatterns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patterns");
        final int _columnIndexOfFormattedHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedHours");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<SleepData> _result = new ArrayList<SleepData>();
        while (_stmt.step()) {
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final String _tmpWeekDay;
          if (_stmt.isNull(_columnIndexOfWeekDay)) {
            _tmpWeekDay = null;
          } else {
            _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
          }
          final String _tmpHours;
          if (_stmt.isNull(_columnIndexOfHours)) {
            _tmpHours = null;
          } else {
            _tmpHours = _stmt.getText(_columnIndexOfHours);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPatterns)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPatterns);
          }
          final List _tmpPatterns = __activityTypeConverter.stringToSleepList(_tmp);
          final String _tmpFormattedHours;
          if (_stmt.isNull(_columnIndexOfFormattedHours)) {
            _tmpFormattedHours = null;
          } else {
            _tmpFormattedHours = _stmt.getText(_columnIndexOfFormattedHours);
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          // The filter on 1 means every row read here maps to true.
          _tmpDataSyncStatus = _tmp_1 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          _result.add(new SleepData(_tmpId,_tmpDate,_tmpCreatedAt,_tmpFormattedDate,_tmpWeekDay,_tmpHours,_tmpPatterns,_tmpFormattedHours,_tmpDataSyncStatus,_tmpClientId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getSleepUnSyncedDataWithinRange(final String startDate, final String endDate,
      final int position, final Continuation<? super List<SleepData>> $completion) {
    // Counterpart that keeps only rows stored with 0, which is what the insert writes for a
    // SleepData whose flag is false. Rows read here map to false.
    final String _sql = "SELECT * FROM sleepdata WHERE createdAt BETWEEN ? AND ? AND dataSyncStatus = 0 ORDER BY createdAt DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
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
        // As in the other range reads, the row cap binds as a long even though position is an int,
        // and the three indexes follow the order of the placeholders.
        _stmt.bindLong(_argIndex, position);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
        final int _columnIndexOfHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hours");
        final int _columnIndexOfPatterns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patterns");
        final int _columnIndexOfFormattedHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedHours");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<SleepData> _result = new ArrayList<SleepData>();
        while (_stmt.step()) {
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final String _tmpWeekDay;
          if (_stmt.isNull(_columnIndexOfWeekDay)) {
            _tmpWeekDay = null;
          } else {
            _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
          }
          final String _tmpHours;
          if (_stmt.isNull(_columnIndexOfHours)) {
            _tmpHours = null;
          } else {
            _tmpHours = _stmt.getText(_columnIndexOfHours);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPatterns)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPatterns);
          }
          final List _tmpPatterns = __activityTypeConverter.stringToSleepList(_tmp);
          final String _tmpFormattedHours;
          if (_stmt.isNull(_columnIndexOfFormattedHours)) {
            _tmpFormattedHours = null;
          } else {
            _tmpFormattedHours = _stmt.getText(_columnIndexOfFormattedHours);
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          // The conversion is kept for every row even though the filter fixes its value, so this
          // mapping stays identical to the other reads.
          _tmpDataSyncStatus = _tmp_1 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          _result.add(new SleepData(_tmpId,_tmpDate,_tmpCreatedAt,_tmpFormattedDate,_tmpWeekDay,_tmpHours,_tmpPatterns,_tmpFormattedHours,_tmpDataSyncStatus,_tmpClientId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insertAllSleepData(final List<SleepData> sleepData,
      final Continuation<? super List<Long>> $completion) {
    // Writable and inside one transaction, so the whole list is inserted together: an exception
    // from any row propagates and rolls the transaction back, and none of the list stays. An empty
    // list inserts nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insertAndReturnIdsList returns one row id per entity, in the same order as the input list.
      return __insertAdapterOfSleepData.insertAndReturnIdsList(_connection, sleepData);
    }, $completion);
  }

  @Override
  public Object insertSleepData(final SleepData sleepResponse,
      final Continuation<? super Long> $completion) {
    // Single-entity form of the insert, with the same replace-on-conflict rule. The Long delivered
    // through $completion is the row id of the written row.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfSleepData.insertAndReturnId(_connection, sleepResponse);
    }, $completion);
  }

  @Override
  public void updateSyncStatus(final Long newId, final String oldClientId) {
    // Marks rows as synced and rewrites their id in one statement, matching on clientId because
    // the id is the value being replaced. Every row sharing that clientId is updated.
    final String _sql = "UPDATE sleepdata SET dataSyncStatus = 1, id = ? WHERE clientId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null newId binds NULL for id. A null oldClientId makes clientId = NULL, which matches
        // no row, so nothing changes.
        if (newId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, newId);
        }
        _argIndex = 2;
        if (oldClientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldClientId);
        }
        // step runs the update inside the write transaction opened by performBlocking. The number
        // of rows changed is not reported to the caller.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }
}
