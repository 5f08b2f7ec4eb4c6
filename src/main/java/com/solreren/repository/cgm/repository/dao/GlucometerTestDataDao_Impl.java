/*
 * Stores and reads glucometer readings in one SQLite table, GlucometerTestData, using Room's
 * connection helpers. New rows go through a single insert adapter. It binds fifteen columns in a
 * fixed order and replaces any row that clashes. Deletes and updates run their own SQL inside
 * write transactions. Each read that selects whole rows looks up its columns by name, then
 * rebuilds each row as a GlucometerTestData: 0/1 becomes a boolean and the stored device text goes
 * through the shared type converter. Methods without a Continuation block the caller until the
 * database work ends; those with one, and the paging source, are Kotlin suspending calls.
 */
package com.solreren.repository.cgm.repository.dao;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.solreren.repository.cgm.repository.GlucometerTestDataDeviceTypeConverter;
import com.solreren.repository.cgm.repository.model.GlucometerTestData;
import com.solreren.repository.cgm.repository.model.GlucometerTestDataDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements GlucometerTestDataDao over one RoomDatabase. Every method follows the same pattern
 * inside a lambda passed to DBUtil: prepare a statement on the connection it is given, bind
 * arguments by 1-based position, step, read the results, then close the statement in a finally
 * block. The unchecked warning is suppressed for the raw Collections.EMPTY_LIST returned at the
 * end of the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GlucometerTestDataDao_Impl implements GlucometerTestDataDao {
  // The database every call runs against. It is also handed to the paging source so that writes to
  // the table can invalidate loaded pages.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods. It owns the INSERT statement
  // text and the mapping from entity fields to bind positions.
  private final EntityInsertAdapter<GlucometerTestData> __insertAdapterOfGlucometerTestData;

  // One converter instance per DAO. The insert binding uses it to write the PatientHealthDevice
  // column, and every full-row read uses it to turn that column back into an object, so both
  // directions must stay in step.
  private final GlucometerTestDataDeviceTypeConverter __glucometerTestDataDeviceTypeConverter = new GlucometerTestDataDeviceTypeConverter();

  // Keeps the database reference and creates the insert adapter. The adapter is an anonymous
  // class, so it can reach the converter field, which is initialised before this constructor body
  // runs.
  public GlucometerTestDataDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGlucometerTestData = new EntityInsertAdapter<GlucometerTestData>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final GlucometerTestData entity) {
        // Each nullable field is tested first, and null is bound as SQL NULL instead of being
        // unboxed, which would throw. Position 1 pairs with the first column, `id`, in the list in
        // createQuery.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // Numeric fields from patientId through sequenceNumber are bound as 64-bit integers at
        // positions 2 to 5. Their types are read back by the query methods.
        if (entity.getPatientId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPatientId());
        }
        if (entity.getPatientHealthDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPatientHealthDeviceId());
        }
        // glucoseConcentration is stored as an integer. The readers map it back to a Long, so any
        // fractional reading must already be scaled before it reaches this entity.
        if (entity.getGlucoseConcentration() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getGlucoseConcentration());
        }
        if (entity.getSequenceNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSequenceNumber());
        }
        // Text fields occupy positions 6 to 12 in the same order as the column list. For example,
        // bloodType is the eighth column, so it is bound at index 8.
        if (entity.getTimeStamp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTimeStamp());
        }
        if (entity.getGlucoseConcentrationUnits() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getGlucoseConcentrationUnits());
        }
        if (entity.getBloodType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getBloodType());
        }
        if (entity.getSampleLocation() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSampleLocation());
        }
        if (entity.getMealContext() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getMealContext());
        }
        // createdAt and updatedAt are stored as plain text. The only other place that writes them
        // is updateTestDataWithTimeAndDeviceId.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getUpdatedAt());
        }
        // The device object is serialised by the converter before binding. A null from the
        // converter becomes SQL NULL in column 13, `PatientHealthDevice`.
        final String _tmp = __glucometerTestDataDeviceTypeConverter.glucometerTestDataDeviceToString(entity.getPatientHealthDevice());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, _tmp);
        }
        // timeOffsetInSec is bound as a long here, but readers cast it back to int, so values must
        // stay within int range to round-trip.
        if (entity.getTimeOffsetInSec() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getTimeOffsetInSec());
        }
        // dataSyncStatus is a primitive boolean, so it needs no null check and is always stored as
        // 1 or 0. The delete, select and update filters below compare against these same two
        // values.
        final int _tmp_1 = entity.getDataSyncStatus() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
      }

      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that violates a uniqueness
        // constraint before inserting the new one, so re-inserting a reading with the same key
        // overwrites it rather than failing. The fifteen placeholders must stay aligned with the
        // fifteen bind positions in bind().
        return "INSERT OR REPLACE INTO `GlucometerTestData` (`id`,`patientId`,`patientHealthDeviceId`,`glucoseConcentration`,`sequenceNumber`,`timeStamp`,`glucoseConcentrationUnits`,`bloodType`,`sampleLocation`,`mealContext`,`createdAt`,`updatedAt`,`PatientHealthDevice`,`timeOffsetInSec`,`dataSyncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  // Removes every row in the table. It runs as a write (read-only false) inside a transaction
  // (true) and blocks until done. It returns null only because the lambda must yield a value.
  @Override
  public void deleteAllData() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM GlucometerTestData";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step() executes the DELETE. The statement produces no rows, so its return value
        // is not needed.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the prepared statement even if step() throws. The same
        // pattern appears in every method below.
        _stmt.close();
      }
    });
  }

  // Deletes rows whose id is missing from the list and whose sync flag equals the argument,
  // keeping the listed ids. It is a suspending call, so it returns either the result or Kotlin's
  // suspension marker to the caller.
  @Override
  public Object deleteAllNonExistingData(final List<Long> list, final boolean dataSyncStatus,
      final Continuation<? super Unit> $completion) {
    // The SQL must be assembled before the database block because the number of placeholders
    // depends on the list size. For a list of 3 ids it becomes "DELETE FROM GlucometerTestData
    // where (id NOT IN (?,?,?) AND dataSyncStatus=?)".
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM GlucometerTestData where (id NOT IN (");
    final int _inputSize = list.size();
    // With an empty list no placeholders are added, giving "NOT IN ()". SQLite treats that as true
    // for every row, so every row with the matching dataSyncStatus is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND dataSyncStatus=");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Runs as a write inside a transaction. The list is read again inside the lambda, so it must
    // not change size between building the SQL and binding, or the placeholder count and the bound
    // values disagree.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : list) {
          // A null element is bound as NULL. Under SQL rules, a NULL inside NOT IN makes the test
          // unknown for every row whose id is not listed, so none of those rows is deleted when
          // the list holds a null.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // After the loop, the flag's position is the one after the last id. For 3 ids the flag
        // goes to index 4, matching the trailing "dataSyncStatus=?".
        _argIndex = 1 + _inputSize;
        // The boolean is turned into the same 1/0 encoding the insert adapter uses, so the
        // comparison can match stored rows.
        final int _tmp = dataSyncStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _stmt.step();
        // A suspending function returning Unit must hand back Unit.INSTANCE, not null, from the
        // block.
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes every row whose stored flag equals the argument. Passing true removes rows stored with
  // 1, and passing false removes rows stored with 0.
  @Override
  public void deleteAllSyncedData(final boolean dataSyncStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM GlucometerTestData where dataSyncStatus=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final int _tmp = dataSyncStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteGlucoseItem(final long id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM GlucometerTestData WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every reading, newest timeStamp first, as a fresh list. The arguments to
  // performBlocking mark this as a read-only call with no transaction.
  @Override
  public List<GlucometerTestData> getAllData() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // timeStamp is a text column, so DESC sorts by string comparison, not by time. For example,
      // "9" sorts above "10". Only a fixed-width, most-significant-first format gives true time
      // order. Rows with a NULL timeStamp come last, because SQLite ranks NULL below any value.
      final String _sql = "SELECT * FROM GlucometerTestData ORDER BY timeStamp DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column's index is found by name once, before the loop, so the mapping stays correct
        // whatever order the table's columns have under SELECT *. A missing column makes the
        // lookup throw instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfPatientHealthDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientHealthDeviceId");
        final int _columnIndexOfGlucoseConcentration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentration");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequenceNumber");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfGlucoseConcentrationUnits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentrationUnits");
        final int _columnIndexOfBloodType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bloodType");
        final int _columnIndexOfSampleLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleLocation");
        final int _columnIndexOfMealContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealContext");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfPatientHealthDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PatientHealthDevice");
        final int _columnIndexOfTimeOffsetInSec = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeOffsetInSec");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final List<GlucometerTestData> _result = new ArrayList<GlucometerTestData>();
        // step() advances one row at a time and returns false after the last row, so an empty
        // table yields an empty list rather than null.
        while (_stmt.step()) {
          final Long _tmpId;
          // Every nullable column is checked with isNull before reading, because getLong on a NULL
          // column yields 0, which would be indistinguishable from a real zero.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Long _tmpPatientHealthDeviceId;
          if (_stmt.isNull(_columnIndexOfPatientHealthDeviceId)) {
            _tmpPatientHealthDeviceId = null;
          } else {
            _tmpPatientHealthDeviceId = _stmt.getLong(_columnIndexOfPatientHealthDeviceId);
          }
          final Long _tmpGlucoseConcentration;
          if (_stmt.isNull(_columnIndexOfGlucoseConcentration)) {
            _tmpGlucoseConcentration = null;
          } else {
            _tmpGlucoseConcentration = _stmt.getLong(_columnIndexOfGlucoseConcentration);
          }
          final Integer _tmpSequenceNumber;
          if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
            _tmpSequenceNumber = null;
          } else {
            // sequenceNumber is read as a long and narrowed to int, keeping only the low 32 bits.
            // A stored 4294967297 would come back as 1.
            _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
          }
          final String _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getText(_columnIndexOfTimeStamp);
          }
          final String _tmpGlucoseConcentrationUnits;
          if (_stmt.isNull(_columnIndexOfGlucoseConcentrationUnits)) {
            _tmpGlucoseConcentrationUnits = null;
          } else {
            _tmpGlucoseConcentrationUnits = _stmt.getText(_columnIndexOfGlucoseConcentrationUnits);
          }
          final String _tmpBloodType;
          if (_stmt.isNull(_columnIndexOfBloodType)) {
            _tmpBloodType = null;
          } else {
            _tmpBloodType = _stmt.getText(_columnIndexOfBloodType);
          }
          final String _tmpSampleLocation;
          if (_stmt.isNull(_columnIndexOfSampleLocation)) {
            _tmpSampleLocation = null;
          } else {
            _tmpSampleLocation = _stmt.getText(_columnIndexOfSampleLocation);
          }
          final String _tmpMealContext;
          if (_stmt.isNull(_columnIndexOfMealContext)) {
            _tmpMealContext = null;
          } else {
            _tmpMealContext = _stmt.getText(_columnIndexOfMealContext);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          // The device column is read as text, or null, and always passed through the converter.
          // Whatever the converter returns for null becomes the entity's device.
          final GlucometerTestDataDevice _tmpPatientHealthDevice;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPatientHealthDevice)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPatientHealthDevice);
          }
          _tmpPatientHealthDevice = __glucometerTestDataDeviceTypeConverter.fromStringToglucometerTestDataDevice(_tmp);
          final Integer _tmpTimeOffsetInSec;
          if (_stmt.isNull(_columnIndexOfTimeOffsetInSec)) {
            _tmpTimeOffsetInSec = null;
          } else {
            _tmpTimeOffsetInSec = (int) (_stmt.getLong(_columnIndexOfTimeOffsetInSec));
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_1;
          // dataSyncStatus is read without a null check: a NULL reads as 0 and so becomes false.
          // Any non-zero value, such as 2, becomes true.
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_1 != 0;
          // The constructor arguments are positional and must follow the entity's own parameter
          // order. Swapping two values of the same type, such as two Strings, would compile but
          // store them in the wrong fields.
          _result.add(new GlucometerTestData(_tmpId,_tmpPatientId,_tmpPatientHealthDeviceId,_tmpGlucoseConcentration,_tmpSequenceNumber,_tmpTimeStamp,_tmpGlucoseConcentrationUnits,_tmpBloodType,_tmpSampleLocation,_tmpMealContext,_tmpCreatedAt,_tmpUpdatedAt,_tmpPatientHealthDevice,_tmpTimeOffsetInSec,_tmpDataSyncStatus));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the readings whose patientHealthDeviceId equals any value in the list, in no defined
  // order because the query has no ORDER BY.
  @Override
  public List<GlucometerTestData> getTestDataWithArrayOfIds(final List<Long> list) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Like the delete above, the IN list gets one placeholder per element. For two ids the SQL
    // ends in "IN (?,?)". An empty list gives "IN ()", which matches nothing, so the result is
    // empty.
    _stringBuilder.append("SELECT * FROM GlucometerTestData WHERE patientHealthDeviceId IN (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Each id is bound in list order starting at position 1. A null element is bound as NULL,
        // and since NULL never equals anything, that element matches no row.
        for (Long _item : list) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Column lookup reads only the statement's result shape, so doing it after binding does
        // not change which indices are found.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfPatientHealthDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientHealthDeviceId");
        final int _columnIndexOfGlucoseConcentration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentration");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequenceNumber");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfGlucoseConcentrationUnits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentrationUnits");
        final int _columnIndexOfBloodType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bloodType");
        final int _columnIndexOfSampleLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleLocation");
        final int _columnIndexOfMealContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealContext");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfPatientHealthDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PatientHealthDevice");
        final int _columnIndexOfTimeOffsetInSec = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeOffsetInSec");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final List<GlucometerTestData> _result = new ArrayList<GlucometerTestData>();
        // The row mapping below is the same as in getAllData, field for field. A change to the
        // entity's columns must be repeated in each of these read loops.
        while (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Long _tmpPatientHealthDeviceId;
          if (_stmt.isNull(_columnIndexOfPatientHealthDeviceId)) {
            _tmpPatientHealthDeviceId = null;
          } else {
            _tmpPatientHealthDeviceId = _stmt.getLong(_columnIndexOfPatientHealthDeviceId);
          }
          final Long _tmpGlucoseConcentration;
          if (_stmt.isNull(_columnIndexOfGlucoseConcentration)) {
            _tmpGlucoseConcentration = null;
          } else {
            _tmpGlucoseConcentration = _stmt.getLong(_columnIndexOfGlucoseConcentration);
          }
          final Integer _tmpSequenceNumber;
          if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
            _tmpSequenceNumber = null;
          } else {
            _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
          }
          final String _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getText(_columnIndexOfTimeStamp);
          }
          final String _tmpGlucoseConcentrationUnits;
          if (_stmt.isNull(_columnIndexOfGlucoseConcentrationUnits)) {
            _tmpGlucoseConcentrationUnits = null;
          } else {
            _tmpGlucoseConcentrationUnits = _stmt.getText(_columnIndexOfGlucoseConcentrationUnits);
          }
          final String _tmpBloodType;
          if (_stmt.isNull(_columnIndexOfBloodType)) {
            _tmpBloodType = null;
          } else {
            _tmpBloodType = _stmt.getText(_columnIndexOfBloodType);
          }
          final String _tmpSampleLocation;
          if (_stmt.isNull(_columnIndexOfSampleLocation)) {
            _tmpSampleLocation = null;
          } else {
            _tmpSampleLocation = _stmt.getText(_columnIndexOfSampleLocation);
          }
          final String _tmpMealContext;
          if (_stmt.isNull(_columnIndexOfMealContext)) {
            _tmpMealContext = null;
          } else {
            _tmpMealContext = _stmt.getText(_columnIndexOfMealContext);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final GlucometerTestDataDevice _tmpPatientHealthDevice;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPatientHealthDevice)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPatientHealthDevice);
          }
          _tmpPatientHealthDevice = __glucometerTestDataDeviceTypeConverter.fromStringToglucometerTestDataDevice(_tmp);
          final Integer _tmpTimeOffsetInSec;
          if (_stmt.isNull(_columnIndexOfTimeOffsetInSec)) {
            _tmpTimeOffsetInSec = null;
          } else {
            _tmpTimeOffsetInSec = (int) (_stmt.getLong(_columnIndexOfTimeOffsetInSec));
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_1 != 0;
          // One entity is added per matching row. Duplicate ids in the input list do not duplicate
          // rows, because IN only tests membership.
          _result.add(new GlucometerTestData(_tmpId,_tmpPatientId,_tmpPatientHealthDeviceId,_tmpGlucoseConcentration,_tmpSequenceNumber,_tmpTimeStamp,_tmpGlucoseConcentrationUnits,_tmpBloodType,_tmpSampleLocation,_tmpMealContext,_tmpCreatedAt,_tmpUpdatedAt,_tmpPatientHealthDevice,_tmpTimeOffsetInSec,_tmpDataSyncStatus));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the readings for one patientHealthDeviceId, ordered by sequenceNumber from highest to
  // lowest. Rows with a NULL sequenceNumber come last.
  @Override
  public List<GlucometerTestData> getTestDataWithDeviceId(final long id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM GlucometerTestData WHERE patientHealthDeviceId = ? ORDER BY sequenceNumber DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The single device id is bound at position 1. A device id with no rows gives an empty
        // list.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfPatientHealthDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientHealthDeviceId");
        final int _columnIndexOfGlucoseConcentration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentration");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequenceNumber");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfGlucoseConcentrationUnits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentrationUnits");
        final int _columnIndexOfBloodType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bloodType");
        final int _columnIndexOfSampleLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleLocation");
        final int _columnIndexOfMealContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealContext");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfPatientHealthDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PatientHealthDevice");
        final int _columnIndexOfTimeOffsetInSec = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeOffsetInSec");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final List<GlucometerTestData> _result = new ArrayList<GlucometerTestData>();
        while (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Long _tmpPatientHealthDeviceId;
          if (_stmt.isNull(_columnIndexOfPatientHealthDeviceId)) {
            _tmpPatientHealthDeviceId = null;
          } else {
            _tmpPatientHealthDeviceId = _stmt.getLong(_columnIndexOfPatientHealthDeviceId);
          }
          final Long _tmpGlucoseConcentration;
          if (_stmt.isNull(_columnIndexOfGlucoseConcentration)) {
            _tmpGlucoseConcentration = null;
          } else {
            _tmpGlucoseConcentration = _stmt.getLong(_columnIndexOfGlucoseConcentration);
          }
          final Integer _tmpSequenceNumber;
          if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
            _tmpSequenceNumber = null;
          } else {
            _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
          }
          final String _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getText(_columnIndexOfTimeStamp);
          }
          final String _tmpGlucoseConcentrationUnits;
          if (_stmt.isNull(_columnIndexOfGlucoseConcentrationUnits)) {
            _tmpGlucoseConcentrationUnits = null;
          } else {
            _tmpGlucoseConcentrationUnits = _stmt.getText(_columnIndexOfGlucoseConcentrationUnits);
          }
          final String _tmpBloodType;
          if (_stmt.isNull(_columnIndexOfBloodType)) {
            _tmpBloodType = null;
          } else {
            _tmpBloodType = _stmt.getText(_columnIndexOfBloodType);
          }
          final String _tmpSampleLocation;
          if (_stmt.isNull(_columnIndexOfSampleLocation)) {
            _tmpSampleLocation = null;
          } else {
            _tmpSampleLocation = _stmt.getText(_columnIndexOfSampleLocation);
          }
          final String _tmpMealContext;
          if (_stmt.isNull(_columnIndexOfMealContext)) {
            _tmpMealContext = null;
          } else {
            _tmpMealContext = _stmt.getText(_columnIndexOfMealContext);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final GlucometerTestDataDevice _tmpPatientHealthDevice;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPatientHealthDevice)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPatientHealthDevice);
          }
          _tmpPatientHealthDevice = __glucometerTestDataDeviceTypeConverter.fromStringToglucometerTestDataDevice(_tmp);
          final Integer _tmpTimeOffsetInSec;
          if (_stmt.isNull(_columnIndexOfTimeOffsetInSec)) {
            _tmpTimeOffsetInSec = null;
          } else {
            _tmpTimeOffsetInSec = (int) (_stmt.getLong(_columnIndexOfTimeOffsetInSec));
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_1 != 0;
          // Rows reach the list in the order SQLite returns them, so the descending sequence order
          // is kept.
          _result.add(new GlucometerTestData(_tmpId,_tmpPatientId,_tmpPatientHealthDeviceId,_tmpGlucoseConcentration,_tmpSequenceNumber,_tmpTimeStamp,_tmpGlucoseConcentrationUnits,_tmpBloodType,_tmpSampleLocation,_tmpMealContext,_tmpCreatedAt,_tmpUpdatedAt,_tmpPatientHealthDevice,_tmpTimeOffsetInSec,_tmpDataSyncStatus));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Filters on patientHealthDeviceId, not on the row's id column, exactly as
  // getTestDataWithDeviceId does, but without an ORDER BY, so row order is whatever SQLite
  // produces.
  @Override
  public List<GlucometerTestData> getTestDataWithId(final long id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM GlucometerTestData WHERE patientHealthDeviceId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The argument is compared with patientHealthDeviceId, so passing a row's own id only
        // matches if the two values happen to coincide.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfPatientHealthDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientHealthDeviceId");
        final int _columnIndexOfGlucoseConcentration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentration");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequenceNumber");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfGlucoseConcentrationUnits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentrationUnits");
        final int _columnIndexOfBloodType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bloodType");
        final int _columnIndexOfSampleLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleLocation");
        final int _columnIndexOfMealContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealContext");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfPatientHealthDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PatientHealthDevice");
        final int _columnIndexOfTimeOffsetInSec = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeOffsetInSec");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final List<GlucometerTestData> _result = new ArrayList<GlucometerTestData>();
        while (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Long _tmpPatientHealthDeviceId;
          if (_stmt.isNull(_columnIndexOfPatientHealthDeviceId)) {
            _tmpPatientHealthDeviceId = null;
          } else {
            _tmpPatientHealthDeviceId = _stmt.getLong(_columnIndexOfPatientHealthDeviceId);
          }
          final Long _tmpGlucoseConcentration;
          if (_stmt.isNull(_columnIndexOfGlucoseConcentration)) {
            _tmpGlucoseConcentration = null;
          } else {
            _tmpGlucoseConcentration = _stmt.getLong(_columnIndexOfGlucoseConcentration);
          }
          final Integer _tmpSequenceNumber;
          if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
            _tmpSequenceNumber = null;
          } else {
            _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
          }
          final String _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getText(_columnIndexOfTimeStamp);
          }
          final String _tmpGlucoseConcentrationUnits;
          if (_stmt.isNull(_columnIndexOfGlucoseConcentrationUnits)) {
            _tmpGlucoseConcentrationUnits = null;
          } else {
            _tmpGlucoseConcentrationUnits = _stmt.getText(_columnIndexOfGlucoseConcentrationUnits);
          }
          final String _tmpBloodType;
          if (_stmt.isNull(_columnIndexOfBloodType)) {
            _tmpBloodType = null;
          } else {
            _tmpBloodType = _stmt.getText(_columnIndexOfBloodType);
          }
          final String _tmpSampleLocation;
          if (_stmt.isNull(_columnIndexOfSampleLocation)) {
            _tmpSampleLocation = null;
          } else {
            _tmpSampleLocation = _stmt.getText(_columnIndexOfSampleLocation);
          }
          final String _tmpMealContext;
          if (_stmt.isNull(_columnIndexOfMealContext)) {
            _tmpMealContext = null;
          } else {
            _tmpMealContext = _stmt.getText(_columnIndexOfMealContext);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final GlucometerTestDataDevice _tmpPatientHealthDevice;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPatientHealthDevice)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPatientHealthDevice);
          }
          _tmpPatientHealthDevice = __glucometerTestDataDeviceTypeConverter.fromStringToglucometerTestDataDevice(_tmp);
          final Integer _tmpTimeOffsetInSec;
          if (_stmt.isNull(_columnIndexOfTimeOffsetInSec)) {
            _tmpTimeOffsetInSec = null;
          } else {
            _tmpTimeOffsetInSec = (int) (_stmt.getLong(_columnIndexOfTimeOffsetInSec));
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_1 != 0;
          // Mapping is identical to the other full-row readers, including the text-to-device
          // conversion and the 0/1 flag decoding.
          _result.add(new GlucometerTestData(_tmpId,_tmpPatientId,_tmpPatientHealthDeviceId,_tmpGlucoseConcentration,_tmpSequenceNumber,_tmpTimeStamp,_tmpGlucoseConcentrationUnits,_tmpBloodType,_tmpSampleLocation,_tmpMealContext,_tmpCreatedAt,_tmpUpdatedAt,_tmpPatientHealthDevice,_tmpTimeOffsetInSec,_tmpDataSyncStatus));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up the id of a row with the given sync flag and exact timeStamp text. It returns 0 when
  // no row matches.
  @Override
  public long getTestDataWithSyncFalse(final boolean dataSyncStatus, final String timeStamp) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Only the id column is selected, so the first and only result column is at index 0.
      final String _sql = "SELECT id FROM GlucometerTestData WHERE dataSyncStatus = ? AND timeStamp = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The flag goes to position 1 and the timestamp to position 2, in the order the
        // placeholders appear in the SQL.
        final int _tmp = dataSyncStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null timeStamp is bound as NULL. The test "timeStamp = NULL" is never true in SQL, so
        // that case always ends in the 0 result.
        if (timeStamp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, timeStamp);
        }
        final long _result;
        // Only the first row is read. If several rows share the flag and timestamp, which id comes
        // back is not fixed, because there is no ORDER BY. A NULL id would also read as 0.
        if (_stmt.step()) {
          _result = _stmt.getLong(0);
        } else {
          // 0 is returned when no row matches, so callers see a stored id of 0 and a missing row
          // as the same value.
          _result = 0L;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a paging source over the same newest-first query as getAllData, loading the table in
  // pages instead of all at once.
  @Override
  public PagingSource<Integer, GlucometerTestData> getTestListPaged() {
    final String _sql = "SELECT * FROM GlucometerTestData ORDER BY timeStamp DESC";
    // The query has no placeholders, so the raw query needs no bind arguments of its own.
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql);
    // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page. The table name
    // lets it watch GlucometerTestData and invalidate itself when that table changes.
    return new LimitOffsetPagingSource<GlucometerTestData>(_rawQuery, __db, "GlucometerTestData") {
      // Called for each page load. The query it receives already carries that page's limit and
      // offset, and it must be turned into entities with the same mapping as the other readers.
      @Override
      protected Object convertRows(final RoomRawQuery _refreshQuery,
          final int limitOffsetQuerySize,
          final Continuation<? super List<? extends GlucometerTestData>> $completion) {
        // A read-only suspending call with no transaction, run on the database's own executor
        // instead of blocking the caller.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // The page's SQL is taken from the refresh query instead of the one built above, because
          // only the refresh query has the paging clause added.
          final String _sql_1 = _refreshQuery.getSql();
          final SQLiteStatement _stmt = _connection.prepare(_sql_1);
          // The binding function fills any placeholders that the paging clause added, such as the
          // page size and offset. It must run before the first step().
          _refreshQuery.getBindingFunction().invoke(_stmt);
          try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
            final int _columnIndexOfPatientHealthDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientHealthDeviceId");
            final int _columnIndexOfGlucoseConcentration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentration");
            final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequenceNumber");
            final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
            final int _columnIndexOfGlucoseConcentrationUnits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentrationUnits");
            final int _columnIndexOfBloodType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bloodType");
            final int _columnIndexOfSampleLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleLocation");
            final int _columnIndexOfMealContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealContext");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
            final int _columnIndexOfPatientHealthDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PatientHealthDevice");
            final int _columnIndexOfTimeOffsetInSec = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeOffsetInSec");
            final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
            final List<GlucometerTestData> _result = new ArrayList<GlucometerTestData>();
            while (_stmt.step()) {
              final Long _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getLong(_columnIndexOfId);
              }
              final Long _tmpPatientId;
              if (_stmt.isNull(_columnIndexOfPatientId)) {
                _tmpPatientId = null;
              } else {
                _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
              }
              final Long _tmpPatientHealthDeviceId;
              if (_stmt.isNull(_columnIndexOfPatientHealthDeviceId)) {
                _tmpPatientHealthDeviceId = null;
              } else {
                _tmpPatientHealthDeviceId = _stmt.getLong(_columnIndexOfPatientHealthDeviceId);
              }
              final Long _tmpGlucoseConcentration;
              if (_stmt.isNull(_columnIndexOfGlucoseConcentration)) {
                _tmpGlucoseConcentration = null;
              } else {
                _tmpGlucoseConcentration = _stmt.getLong(_columnIndexOfGlucoseConcentration);
              }
              final Integer _tmpSequenceNumber;
              if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
                _tmpSequenceNumber = null;
              } else {
                _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
              }
              final String _tmpTimeStamp;
              if (_stmt.isNull(_columnIndexOfTimeStamp)) {
                _tmpTimeStamp = null;
              } else {
                _tmpTimeStamp = _stmt.getText(_columnIndexOfTimeStamp);
              }
              final String _tmpGlucoseConcentrationUnits;
              if (_stmt.isNull(_columnIndexOfGlucoseConcentrationUnits)) {
                _tmpGlucoseConcentrationUnits = null;
              } else {
                _tmpGlucoseConcentrationUnits = _stmt.getText(_columnIndexOfGlucoseConcentrationUnits);
              }
              final String _tmpBloodType;
              if (_stmt.isNull(_columnIndexOfBloodType)) {
                _tmpBloodType = null;
              } else {
                _tmpBloodType = _stmt.getText(_columnIndexOfBloodType);
              }
              final String _tmpSampleLocation;
              if (_stmt.isNull(_columnIndexOfSampleLocation)) {
                _tmpSampleLocation = null;
              } else {
                _tmpSampleLocation = _stmt.getText(_columnIndexOfSampleLocation);
              }
              final String _tmpMealContext;
              if (_stmt.isNull(_columnIndexOfMealContext)) {
                _tmpMealContext = null;
              } else {
                _tmpMealContext = _stmt.getText(_columnIndexOfMealContext);
              }
              final String _tmpCreatedAt;
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
              }
              final String _tmpUpdatedAt;
              if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
              }
              final GlucometerTestDataDevice _tmpPatientHealthDevice;
              final String _tmp;
              if (_stmt.isNull(_columnIndexOfPatientHealthDevice)) {
                _tmp = null;
              } else {
                _tmp = _stmt.getText(_columnIndexOfPatientHealthDevice);
              }
              _tmpPatientHealthDevice = __glucometerTestDataDeviceTypeConverter.fromStringToglucometerTestDataDevice(_tmp);
              final Integer _tmpTimeOffsetInSec;
              if (_stmt.isNull(_columnIndexOfTimeOffsetInSec)) {
                _tmpTimeOffsetInSec = null;
              } else {
                _tmpTimeOffsetInSec = (int) (_stmt.getLong(_columnIndexOfTimeOffsetInSec));
              }
              final boolean _tmpDataSyncStatus;
              final int _tmp_1;
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
              _tmpDataSyncStatus = _tmp_1 != 0;
              _result.add(new GlucometerTestData(_tmpId,_tmpPatientId,_tmpPatientHealthDeviceId,_tmpGlucoseConcentration,_tmpSequenceNumber,_tmpTimeStamp,_tmpGlucoseConcentrationUnits,_tmpBloodType,_tmpSampleLocation,_tmpMealContext,_tmpCreatedAt,_tmpUpdatedAt,_tmpPatientHealthDevice,_tmpTimeOffsetInSec,_tmpDataSyncStatus));
            }
            // Holds at most one page of rows. The paging library, not this method, joins pages
            // into one list.
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  // Returns every row whose stored flag equals the argument, in no defined order. Passing false
  // returns rows stored with 0, and passing true returns rows stored with 1.
  @Override
  public List<GlucometerTestData> getUnSyncedData(final boolean dataSyncStatus) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM GlucometerTestData WHERE dataSyncStatus = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The name _tmp is taken by this flag value in the same lambda, so the device and flag
        // temporaries further down are named _tmp_1 and _tmp_2.
        final int _tmp = dataSyncStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPatientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientId");
        final int _columnIndexOfPatientHealthDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patientHealthDeviceId");
        final int _columnIndexOfGlucoseConcentration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentration");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequenceNumber");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfGlucoseConcentrationUnits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseConcentrationUnits");
        final int _columnIndexOfBloodType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bloodType");
        final int _columnIndexOfSampleLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleLocation");
        final int _columnIndexOfMealContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealContext");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfPatientHealthDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PatientHealthDevice");
        final int _columnIndexOfTimeOffsetInSec = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeOffsetInSec");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final List<GlucometerTestData> _result = new ArrayList<GlucometerTestData>();
        while (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final Long _tmpPatientId;
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId);
          }
          final Long _tmpPatientHealthDeviceId;
          if (_stmt.isNull(_columnIndexOfPatientHealthDeviceId)) {
            _tmpPatientHealthDeviceId = null;
          } else {
            _tmpPatientHealthDeviceId = _stmt.getLong(_columnIndexOfPatientHealthDeviceId);
          }
          final Long _tmpGlucoseConcentration;
          if (_stmt.isNull(_columnIndexOfGlucoseConcentration)) {
            _tmpGlucoseConcentration = null;
          } else {
            _tmpGlucoseConcentration = _stmt.getLong(_columnIndexOfGlucoseConcentration);
          }
          final Integer _tmpSequenceNumber;
          if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
            _tmpSequenceNumber = null;
          } else {
            _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
          }
          final String _tmpTimeStamp;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getText(_columnIndexOfTimeStamp);
          }
          final String _tmpGlucoseConcentrationUnits;
          if (_stmt.isNull(_columnIndexOfGlucoseConcentrationUnits)) {
            _tmpGlucoseConcentrationUnits = null;
          } else {
            _tmpGlucoseConcentrationUnits = _stmt.getText(_columnIndexOfGlucoseConcentrationUnits);
          }
          final String _tmpBloodType;
          if (_stmt.isNull(_columnIndexOfBloodType)) {
            _tmpBloodType = null;
          } else {
            _tmpBloodType = _stmt.getText(_columnIndexOfBloodType);
          }
          final String _tmpSampleLocation;
          if (_stmt.isNull(_columnIndexOfSampleLocation)) {
            _tmpSampleLocation = null;
          } else {
            _tmpSampleLocation = _stmt.getText(_columnIndexOfSampleLocation);
          }
          final String _tmpMealContext;
          if (_stmt.isNull(_columnIndexOfMealContext)) {
            _tmpMealContext = null;
          } else {
            _tmpMealContext = _stmt.getText(_columnIndexOfMealContext);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final GlucometerTestDataDevice _tmpPatientHealthDevice;
          // Same text-to-device step as in the other readers, under a shifted temporary name
          // because _tmp already holds the bound flag.
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfPatientHealthDevice)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPatientHealthDevice);
          }
          _tmpPatientHealthDevice = __glucometerTestDataDeviceTypeConverter.fromStringToglucometerTestDataDevice(_tmp_1);
          final Integer _tmpTimeOffsetInSec;
          if (_stmt.isNull(_columnIndexOfTimeOffsetInSec)) {
            _tmpTimeOffsetInSec = null;
          } else {
            _tmpTimeOffsetInSec = (int) (_stmt.getLong(_columnIndexOfTimeOffsetInSec));
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_2;
          // The flag column is decoded as elsewhere: 0 or NULL gives false, anything else gives
          // true.
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_2 != 0;
          _result.add(new GlucometerTestData(_tmpId,_tmpPatientId,_tmpPatientHealthDeviceId,_tmpGlucoseConcentration,_tmpSequenceNumber,_tmpTimeStamp,_tmpGlucoseConcentrationUnits,_tmpBloodType,_tmpSampleLocation,_tmpMealContext,_tmpCreatedAt,_tmpUpdatedAt,_tmpPatientHealthDevice,_tmpTimeOffsetInSec,_tmpDataSyncStatus));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Inserts each entity through the adapter in one write transaction, so a failure part-way leaves
  // none of them stored. It suspends until the insert finishes.
  @Override
  public Object insertAllGlucometerData(final List<GlucometerTestData> data,
      final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The adapter returns one row id per entity, in list order. An empty input list performs no
      // inserts and gives an empty list of ids.
      return __insertAdapterOfGlucometerTestData.insertAndReturnIdsList(_connection, data);
    }, $completion);
  }

  // Inserts or replaces a single entity and suspends until the row id assigned by SQLite comes
  // back.
  @Override
  public Object insertGlucometerData(final GlucometerTestData data,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Uses the same INSERT OR REPLACE statement as the list insert, so a clashing row is
      // replaced, not rejected.
      return __insertAdapterOfGlucometerTestData.insertAndReturnId(_connection, data);
    }, $completion);
  }

  // Sets mealContext on the row with the given id and returns the number of rows changed: 1 when
  // the id exists, 0 when it does not.
  @Override
  public int updateTestDataMealContext(final long id, final String mealType) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE GlucometerTestData SET mealContext=? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null mealType is bound as NULL, which clears the column instead of leaving the old
        // value.
        if (mealType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mealType);
        }
        _argIndex = 2;
        // The id belongs to the WHERE clause, the second placeholder in the SQL, so it is bound at
        // position 2 after the new value.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        // The changed-row count is read on the same connection right after step(). Reading it
        // after another statement had run on this connection would report that statement's count
        // instead.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds rows by sequence number and device id, then overwrites their id, patientId, timestamps
  // and sync flag with the given values. It returns how many rows were changed.
  @Override
  public int updateTestDataWithTimeAndDeviceId(final long id, final long patientId,
      final int sequenceNumber, final long deviceId, final String createdDate,
      final String updateDate, final boolean dataSyncStatus) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Placeholders are numbered in the order they appear: positions 1 to 5 are the SET values
      // (id, patientId, createdAt, updatedAt, dataSyncStatus) and positions 6 and 7 are the WHERE
      // values (sequenceNumber, patientHealthDeviceId). Reordering the SQL requires renumbering
      // the binds below.
      final String _sql = "UPDATE GlucometerTestData SET id=?, patientId= ? ,createdAt=? , updatedAt=?,dataSyncStatus=? WHERE sequenceNumber = ? AND patientHealthDeviceId =? ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, patientId);
        _argIndex = 3;
        // Null dates are bound as NULL, so passing null clears createdAt or updatedAt rather than
        // keeping the stored value.
        if (createdDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, createdDate);
        }
        _argIndex = 4;
        if (updateDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, updateDate);
        }
        _argIndex = 5;
        // The flag is written as 1 or 0, the same encoding read by getUnSyncedData and the delete
        // filters.
        final int _tmp = dataSyncStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 6;
        // The int sequenceNumber is widened to long for binding and compared against the integer
        // stored by the insert adapter.
        _stmt.bindLong(_argIndex, sequenceNumber);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, deviceId);
        _stmt.step();
        // Returns 0 when no row has that sequence number and device id; otherwise it returns the
        // number of matching rows updated.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Tells Room that this DAO needs no type converters passed in from outside, since the device
  // converter is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }
}
