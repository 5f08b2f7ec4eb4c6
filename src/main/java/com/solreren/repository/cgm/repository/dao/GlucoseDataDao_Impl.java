/*
 * Maps GlucoseListData objects to and from rows of the GlucoseListData table in a Room database
 * and runs this DAO's inserts, updates, deletes, counts and listings against it. Writes go through
 * one reusable insert adapter or through UPDATE and DELETE statements with hand-bound parameters,
 * and each runs on a connection that DBUtil takes from the shared RoomDatabase for that call.
 * Reads prepare a SELECT, look up each column's position by name once, then build one
 * GlucoseListData per row, passing the sourceData and insulin text columns through one shared
 * converter instance. Results come back as blocking calls, coroutine suspensions, flows that
 * re-query when the table changes, or a limit/offset paging source. The dataSyncStatus column,
 * written as 0 or 1, links the parts: both updates reset it to 0, and the sync-aware reads, counts
 * and deletes filter on it.
 */
package com.solreren.repository.cgm.repository.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.coroutines.FlowUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.solreren.base.model.GlucoseListData;
import com.solreren.base.model.InsulinDetails;
import com.solreren.base.model.SourceData;
import com.solreren.repository.cgm.repository.GlucometerTestDataDeviceTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Keeps no mutable state beyond three final references: the database, the insert adapter and the
 * converter. One instance can therefore serve all callers, while DBUtil and FlowUtil take care of
 * connections and threading on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GlucoseDataDao_Impl implements GlucoseDataDao {
  // Source of connections for every method; no connection is held between calls, because each
  // DBUtil or FlowUtil call obtains one, runs its block and releases it.
  private final RoomDatabase __db;

  // Single insert adapter shared by insertGlucoseData and insertAllGlucoseData. It owns both the
  // SQL text and the field-to-placeholder binding, so a new column must be added to the column
  // list and to bind at the same position, or values land in the wrong columns.
  private final EntityInsertAdapter<GlucoseListData> __insertAdapterOfGlucoseListData;

  // Created once with the DAO and used by every path that writes or reads the sourceData and
  // insulin columns, so stored text and parsed objects always pass through the same conversion
  // rules.
  private final GlucometerTestDataDeviceTypeConverter __glucometerTestDataDeviceTypeConverter = new GlucometerTestDataDeviceTypeConverter();

  // Only stores the database and builds the adapter; nothing touches the database here, so
  // constructing the DAO is cheap and cannot fail on schema problems.
  public GlucoseDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGlucoseListData = new EntityInsertAdapter<GlucoseListData>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE means a row that collides on the primary key or on a unique column first
        // deletes the existing row and then writes the new one. Re-inserting a record whose id
        // already exists therefore overwrites every column, including dataSyncStatus, instead of
        // failing. The 29 placeholders pair one to one with the 29 listed columns.
        return "INSERT OR REPLACE INTO `GlucoseListData` (`id`,`source`,`dateTime`,`unit`,`mealContext`,`mealType`,`value`,`insulinDose`,`sourceData`,`insulin`,`formattedDate`,`time`,`dosageImage`,`mealText`,`glucoseValue`,`glucoseUnits`,`glucoseType`,`fbsMaxGlucose`,`fbsMinGlucose`,`rbsMaxGlucose`,`ppbsMaxGlucose`,`ppbsMinGlucose`,`rbsMinGlucose`,`minMaxImage`,`showdate`,`graphXAxisIndex`,`dataSyncStatus`,`clientId`,`remarks`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list in createQuery exactly: placeholder 1
      // is id and placeholder 29 is remarks. Each nullable wrapper field is checked and written as
      // SQL NULL when absent, because the typed bind calls take primitives or non-null text.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final GlucoseListData entity) {
        // A null id is written as NULL, which leaves the choice of key to the table definition;
        // the id the insert ends up with is what insertAndReturnId and insertAndReturnIdsList hand
        // back.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getSource() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSource());
        }
        if (entity.getDateTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDateTime());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUnit());
        }
        if (entity.getMealContext() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMealContext());
        }
        if (entity.getMealType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMealType());
        }
        // value and insulinDose are Long fields and are stored as integers, so they sort and
        // compare numerically in SQL, unlike the text columns.
        if (entity.getValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getValue());
        }
        if (entity.getInsulinDose() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getInsulinDose());
        }
        // sourceData is not a column type SQLite knows, so it is turned into text by the shared
        // converter first. Whatever the converter returns, including null, decides what is stored,
        // and the read paths hand that same text back to fromStringToSourceData.
        final String _tmp = __glucometerTestDataDeviceTypeConverter.sourceDataToString(entity.getSourceData());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp);
        }
        // The insulinDetails property is stored in a column named insulin, not insulinDetails; the
        // read paths look up the same insulin name, and the two UPDATE statements write that
        // column directly.
        final String _tmp_1 = __glucometerTestDataDeviceTypeConverter.insulinDetailsToString(entity.getInsulinDetails());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_1);
        }
        if (entity.getFormattedDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getFormattedDate());
        }
        if (entity.getTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getTime());
        }
        if (entity.getDosageImage() == null) {
          statement.bindNull(13);
        } else {
          // dosageImage is an Integer widened to a long for binding; reads narrow it back with an
          // int cast, so any value that came from an Integer survives the round trip unchanged.
          statement.bindLong(13, entity.getDosageImage());
        }
        if (entity.getMealText() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getMealText());
        }
        if (entity.getGlucoseValue() == null) {
          statement.bindNull(15);
        } else {
          // glucoseValue is kept as text in its own column, separate from the integer value
          // column; nothing in this class keeps the two in step, and the updates change only
          // value.
          statement.bindText(15, entity.getGlucoseValue());
        }
        if (entity.getGlucoseUnits() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getGlucoseUnits());
        }
        if (entity.getGlucoseType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getGlucoseType());
        }
        if (entity.getFbsMaxGlucose() == null) {
          statement.bindNull(18);
        } else {
          // The fasting, random and post-meal limits (fbs, rbs, ppbs) are each stored as nullable
          // integers in their own column, bound in the order the column list names them rather
          // than grouped by kind.
          statement.bindLong(18, entity.getFbsMaxGlucose());
        }
        if (entity.getFbsMinGlucose() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getFbsMinGlucose());
        }
        if (entity.getRbsMaxGlucose() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getRbsMaxGlucose());
        }
        if (entity.getPpbsMaxGlucose() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getPpbsMaxGlucose());
        }
        if (entity.getPpbsMinGlucose() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getPpbsMinGlucose());
        }
        if (entity.getRbsMinGlucose() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getRbsMinGlucose());
        }
        if (entity.getMinMaxImage() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getMinMaxImage());
        }
        // showdate has three states: null becomes NULL, true becomes 1 and false becomes 0. Going
        // through an Integer keeps the null case separate from false, so the read side can restore
        // all three.
        final Integer _tmp_2 = entity.getShowdate() == null ? null : (entity.getShowdate() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_2);
        }
        if (entity.getGraphXAxisIndex() == null) {
          statement.bindNull(26);
        } else {
          // The Float is widened to double for binding, which is exact; reads narrow it back to
          // float, so a stored 0.1f comes back as the same 0.1f.
          statement.bindDouble(26, entity.getGraphXAxisIndex());
        }
        // dataSyncStatus is a primitive boolean, so this column always gets 0 or 1 and is never
        // NULL on insert; the filters on dataSyncStatus = 0 and = 1 depend on that.
        final int _tmp_3 = entity.getDataSyncStatus() ? 1 : 0;
        statement.bindLong(27, _tmp_3);
        if (entity.getClientId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getClientId());
        }
        if (entity.getRemarks() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getRemarks());
        }
      }
    };
  }

  // Runs synchronously on the caller's thread; DBUtil.performBlocking refuses to run on the main
  // thread unless the database allows main-thread queries. Removes every row whatever its sync
  // state, including rows not yet uploaded.
  @Override
  public void deleteAllData() {
    // The flags mean not read-only and inside a transaction, so the delete commits as a unit and
    // observers of the table are notified once it ends.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM glucoseListData";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the whole DELETE; no row count is read back, so deleting from an
        // empty table just does nothing. The finally block releases the statement even when step
        // throws.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // The block has to produce a value for DBUtil even though the method is void, so it returns
      // null.
      return null;
    });
  }

  // Clears only rows marked as uploaded (dataSyncStatus = 1); rows still at 0 remain for a later
  // sync. A NULL status would also stay, since NULL = 1 is not true in SQL, although the insert
  // adapter never writes NULL there.
  @Override
  public void deleteAllSyncedData() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM glucoseListData WHERE dataSyncStatus = 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes every row whose clientId equals the argument, so duplicates sharing a clientId all go.
  // Passing null binds NULL, and because clientId = NULL is never true in SQL, nothing is deleted.
  @Override
  public void deleteGlucoseEntry(final String clientId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM glucoseListData WHERE clientId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (clientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clientId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns a cold Flow: each collector runs the query, then runs it again whenever Room reports a
  // change to the GlucoseListData table, emitting the whole list each time rather than a diff.
  @Override
  public Flow<List<GlucoseListData>> getAllData() {
    // dateTime is compared as text, so the newest-first order only holds when the stored strings
    // are fixed width with the most significant field first; with mixed widths, "9" sorts above
    // "10" because the character '9' is greater than '1'.
    final String _sql = "SELECT * FROM GlucoseListData ORDER BY dateTime DESC";
    // The false flag means the query does not run inside a transaction. The table list names what
    // to observe; SQLite table names ignore case, so writes through the lowercase glucoseListData
    // statements elsewhere in this class touch the same observed table.
    return FlowUtil.createFlow(__db, false, new String[] {"GlucoseListData"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // With SELECT * the column positions depend on the table layout, so each index is looked
        // up by name once before the loop; a missing column throws here, before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateTime");
        final int _columnIndexOfUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unit");
        final int _columnIndexOfMealContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealContext");
        final int _columnIndexOfMealType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealType");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final int _columnIndexOfInsulinDose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "insulinDose");
        final int _columnIndexOfSourceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceData");
        // The insulinDetails property comes from the column named insulin, matching the name the
        // insert adapter writes.
        final int _columnIndexOfInsulinDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "insulin");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfDosageImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dosageImage");
        final int _columnIndexOfMealText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealText");
        final int _columnIndexOfGlucoseValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseValue");
        final int _columnIndexOfGlucoseUnits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseUnits");
        final int _columnIndexOfGlucoseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseType");
        final int _columnIndexOfFbsMaxGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fbsMaxGlucose");
        final int _columnIndexOfFbsMinGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fbsMinGlucose");
        final int _columnIndexOfRbsMaxGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rbsMaxGlucose");
        final int _columnIndexOfPpbsMaxGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ppbsMaxGlucose");
        final int _columnIndexOfPpbsMinGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ppbsMinGlucose");
        final int _columnIndexOfRbsMinGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rbsMinGlucose");
        final int _columnIndexOfMinMaxImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minMaxImage");
        final int _columnIndexOfShowdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showdate");
        final int _columnIndexOfGraphXAxisIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "graphXAxisIndex");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final int _columnIndexOfRemarks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remarks");
        // An empty table gives an empty list, never null, because the list exists before the first
        // step.
        final List<GlucoseListData> _result = new ArrayList<GlucoseListData>();
        // step moves to the next row and returns false after the last one, so the loop reads each
        // row exactly once.
        while (_stmt.step()) {
          final GlucoseListData _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final String _tmpDateTime;
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmpDateTime = null;
          } else {
            _tmpDateTime = _stmt.getText(_columnIndexOfDateTime);
          }
          final String _tmpUnit;
          if (_stmt.isNull(_columnIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _stmt.getText(_columnIndexOfUnit);
          }
          final String _tmpMealContext;
          if (_stmt.isNull(_columnIndexOfMealContext)) {
            _tmpMealContext = null;
          } else {
            _tmpMealContext = _stmt.getText(_columnIndexOfMealContext);
          }
          final String _tmpMealType;
          if (_stmt.isNull(_columnIndexOfMealType)) {
            _tmpMealType = null;
          } else {
            _tmpMealType = _stmt.getText(_columnIndexOfMealType);
          }
          final Long _tmpValue;
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getLong(_columnIndexOfValue);
          }
          final Long _tmpInsulinDose;
          if (_stmt.isNull(_columnIndexOfInsulinDose)) {
            _tmpInsulinDose = null;
          } else {
            _tmpInsulinDose = _stmt.getLong(_columnIndexOfInsulinDose);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSourceData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSourceData);
          }
          // The converter gets the raw column text, or null for a NULL column, and its result goes
          // straight into the object without further checks here.
          final SourceData _tmpSourceData = __glucometerTestDataDeviceTypeConverter.fromStringToSourceData(_tmp);
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfInsulinDetails)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInsulinDetails);
          }
          final InsulinDetails _tmpInsulinDetails = __glucometerTestDataDeviceTypeConverter.fromStringToInsulinDetails(_tmp_1);
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final Integer _tmpDosageImage;
          if (_stmt.isNull(_columnIndexOfDosageImage)) {
            _tmpDosageImage = null;
          } else {
            // The column is read as a long and cast to int; values first written from an Integer
            // come back unchanged, while a long above the int range would keep only its low 32
            // bits, so 2^32 + 5 reads as 5.
            _tmpDosageImage = (int) (_stmt.getLong(_columnIndexOfDosageImage));
          }
          final String _tmpMealText;
          if (_stmt.isNull(_columnIndexOfMealText)) {
            _tmpMealText = null;
          } else {
            _tmpMealText = _stmt.getText(_columnIndexOfMealText);
          }
          final String _tmpGlucoseValue;
          if (_stmt.isNull(_columnIndexOfGlucoseValue)) {
            _tmpGlucoseValue = null;
          } else {
            _tmpGlucoseValue = _stmt.getText(_columnIndexOfGlucoseValue);
          }
          final String _tmpGlucoseUnits;
          if (_stmt.isNull(_columnIndexOfGlucoseUnits)) {
            _tmpGlucoseUnits = null;
          } else {
            _tmpGlucoseUnits = _stmt.getText(_columnIndexOfGlucoseUnits);
          }
          final String _tmpGlucoseType;
          if (_stmt.isNull(_columnIndexOfGlucoseType)) {
            _tmpGlucoseType = null;
          } else {
            _tmpGlucoseType = _stmt.getText(_columnIndexOfGlucoseType);
          }
          final Long _tmpFbsMaxGlucose;
          if (_stmt.isNull(_columnIndexOfFbsMaxGlucose)) {
            _tmpFbsMaxGlucose = null;
          } else {
            _tmpFbsMaxGlucose = _stmt.getLong(_columnIndexOfFbsMaxGlucose);
          }
          final Long _tmpFbsMinGlucose;
          if (_stmt.isNull(_columnIndexOfFbsMinGlucose)) {
            _tmpFbsMinGlucose = null;
          } else {
            _tmpFbsMinGlucose = _stmt.getLong(_columnIndexOfFbsMinGlucose);
          }
          final Long _tmpRbsMaxGlucose;
          if (_stmt.isNull(_columnIndexOfRbsMaxGlucose)) {
            _tmpRbsMaxGlucose = null;
          } else {
            _tmpRbsMaxGlucose = _stmt.getLong(_columnIndexOfRbsMaxGlucose);
          }
          final Long _tmpPpbsMaxGlucose;
          if (_stmt.isNull(_columnIndexOfPpbsMaxGlucose)) {
            _tmpPpbsMaxGlucose = null;
          } else {
            _tmpPpbsMaxGlucose = _stmt.getLong(_columnIndexOfPpbsMaxGlucose);
          }
          final Long _tmpPpbsMinGlucose;
          if (_stmt.isNull(_columnIndexOfPpbsMinGlucose)) {
            _tmpPpbsMinGlucose = null;
          } else {
            _tmpPpbsMinGlucose = _stmt.getLong(_columnIndexOfPpbsMinGlucose);
          }
          final Long _tmpRbsMinGlucose;
          if (_stmt.isNull(_columnIndexOfRbsMinGlucose)) {
            _tmpRbsMinGlucose = null;
          } else {
            _tmpRbsMinGlucose = _stmt.getLong(_columnIndexOfRbsMinGlucose);
          }
          final Integer _tmpMinMaxImage;
          if (_stmt.isNull(_columnIndexOfMinMaxImage)) {
            _tmpMinMaxImage = null;
          } else {
            _tmpMinMaxImage = (int) (_stmt.getLong(_columnIndexOfMinMaxImage));
          }
          final Boolean _tmpShowdate;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfShowdate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfShowdate));
          }
          // Rebuilds the three-state flag: NULL gives null, 0 gives false and any other number
          // gives true, so a stored 2 also reads as true.
          _tmpShowdate = _tmp_2 == null ? null : _tmp_2 != 0;
          final Float _tmpGraphXAxisIndex;
          if (_stmt.isNull(_columnIndexOfGraphXAxisIndex)) {
            _tmpGraphXAxisIndex = null;
          } else {
            // Narrows the stored double back to float; since the insert only ever widened a float,
            // the original value comes back exactly.
            _tmpGraphXAxisIndex = (float) (_stmt.getDouble(_columnIndexOfGraphXAxisIndex));
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_3;
          // No NULL check is made for this primitive field: SQLite returns 0 when reading a NULL
          // as an integer, so such a row would read as not synced.
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          _tmpDataSyncStatus = _tmp_3 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          final String _tmpRemarks;
          if (_stmt.isNull(_columnIndexOfRemarks)) {
            _tmpRemarks = null;
          } else {
            _tmpRemarks = _stmt.getText(_columnIndexOfRemarks);
          }
          // Arguments follow the order of the GlucoseListData constructor, the same order as the
          // insert column list; inserting or moving a field means changing this call, the adapter
          // and the column lookups together.
          _item = new GlucoseListData(_tmpId,_tmpSource,_tmpDateTime,_tmpUnit,_tmpMealContext,_tmpMealType,_tmpValue,_tmpInsulinDose,_tmpSourceData,_tmpInsulinDetails,_tmpFormattedDate,_tmpTime,_tmpDosageImage,_tmpMealText,_tmpGlucoseValue,_tmpGlucoseUnits,_tmpGlucoseType,_tmpFbsMaxGlucose,_tmpFbsMinGlucose,_tmpRbsMaxGlucose,_tmpPpbsMaxGlucose,_tmpPpbsMinGlucose,_tmpRbsMinGlucose,_tmpMinMaxImage,_tmpShowdate,_tmpGraphXAxisIndex,_tmpDataSyncStatus,_tmpClientId,_tmpRemarks);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the native statement even when a column lookup or a
        // converter throws partway through the rows.
        _stmt.close();
      }
    });
  }

  // Seen from Java, a suspending method takes a Continuation and returns Object, which is either
  // the Integer result or a marker that the call has suspended; the value finally reaches the
  // caller through $completion. The flags mean read-only and no transaction.
  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM GlucoseListData";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // COUNT(*) always yields exactly one non-null row, so the result here is the row count,
        // which is 0 for an empty table; the null branches only keep the nullable Integer shape.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // The bound flag picks the rows: false matches dataSyncStatus = 0, the records not yet uploaded,
  // and true matches 1. There is no ORDER BY, so SQL does not fix the order of the list. Runs
  // blocking and read-only.
  @Override
  public List<GlucoseListData> getTestDataWithSyncFalse(final boolean status) {
    final String _sql = "SELECT * FROM glucoseListData WHERE dataSyncStatus = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The boolean is turned into 1 or 0 in the same way the insert adapter stores
        // dataSyncStatus, so the equality test lines up with the stored values.
        final int _tmp = status ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The binding must happen before the first step; the column lookups only read result-set
        // metadata, so their position after the bind does not matter.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateTime");
        final int _columnIndexOfUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unit");
        final int _columnIndexOfMealContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealContext");
        final int _columnIndexOfMealType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealType");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final int _columnIndexOfInsulinDose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "insulinDose");
        final int _columnIndexOfSourceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceData");
        final int _columnIndexOfInsulinDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "insulin");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfDosageImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dosageImage");
        final int _columnIndexOfMealText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealText");
        final int _columnIndexOfGlucoseValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseValue");
        final int _columnIndexOfGlucoseUnits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseUnits");
        final int _columnIndexOfGlucoseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseType");
        final int _columnIndexOfFbsMaxGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fbsMaxGlucose");
        final int _columnIndexOfFbsMinGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fbsMinGlucose");
        final int _columnIndexOfRbsMaxGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rbsMaxGlucose");
        final int _columnIndexOfPpbsMaxGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ppbsMaxGlucose");
        final int _columnIndexOfPpbsMinGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ppbsMinGlucose");
        final int _columnIndexOfRbsMinGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rbsMinGlucose");
        final int _columnIndexOfMinMaxImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minMaxImage");
        final int _columnIndexOfShowdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showdate");
        final int _columnIndexOfGraphXAxisIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "graphXAxisIndex");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final int _columnIndexOfRemarks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remarks");
        final List<GlucoseListData> _result = new ArrayList<GlucoseListData>();
        while (_stmt.step()) {
          final GlucoseListData _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final String _tmpDateTime;
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmpDateTime = null;
          } else {
            _tmpDateTime = _stmt.getText(_columnIndexOfDateTime);
          }
          final String _tmpUnit;
          if (_stmt.isNull(_columnIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _stmt.getText(_columnIndexOfUnit);
          }
          final String _tmpMealContext;
          if (_stmt.isNull(_columnIndexOfMealContext)) {
            _tmpMealContext = null;
          } else {
            _tmpMealContext = _stmt.getText(_columnIndexOfMealContext);
          }
          final String _tmpMealType;
          if (_stmt.isNull(_columnIndexOfMealType)) {
            _tmpMealType = null;
          } else {
            _tmpMealType = _stmt.getText(_columnIndexOfMealType);
          }
          final Long _tmpValue;
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getLong(_columnIndexOfValue);
          }
          final Long _tmpInsulinDose;
          if (_stmt.isNull(_columnIndexOfInsulinDose)) {
            _tmpInsulinDose = null;
          } else {
            _tmpInsulinDose = _stmt.getLong(_columnIndexOfInsulinDose);
          }
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSourceData)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSourceData);
          }
          // Same conversion as in getAllData; both lists rebuild sourceData the same way, so an
          // object looks alike whichever query returned it.
          final SourceData _tmpSourceData = __glucometerTestDataDeviceTypeConverter.fromStringToSourceData(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfInsulinDetails)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfInsulinDetails);
          }
          final InsulinDetails _tmpInsulinDetails = __glucometerTestDataDeviceTypeConverter.fromStringToInsulinDetails(_tmp_2);
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final Integer _tmpDosageImage;
          if (_stmt.isNull(_columnIndexOfDosageImage)) {
            _tmpDosageImage = null;
          } else {
            _tmpDosageImage = (int) (_stmt.getLong(_columnIndexOfDosageImage));
          }
          final String _tmpMealText;
          if (_stmt.isNull(_columnIndexOfMealText)) {
            _tmpMealText = null;
          } else {
            _tmpMealText = _stmt.getText(_columnIndexOfMealText);
          }
          final String _tmpGlucoseValue;
          if (_stmt.isNull(_columnIndexOfGlucoseValue)) {
            _tmpGlucoseValue = null;
          } else {
            _tmpGlucoseValue = _stmt.getText(_columnIndexOfGlucoseValue);
          }
          final String _tmpGlucoseUnits;
          if (_stmt.isNull(_columnIndexOfGlucoseUnits)) {
            _tmpGlucoseUnits = null;
          } else {
            _tmpGlucoseUnits = _stmt.getText(_columnIndexOfGlucoseUnits);
          }
          final String _tmpGlucoseType;
          if (_stmt.isNull(_columnIndexOfGlucoseType)) {
            _tmpGlucoseType = null;
          } else {
            _tmpGlucoseType = _stmt.getText(_columnIndexOfGlucoseType);
          }
          final Long _tmpFbsMaxGlucose;
          if (_stmt.isNull(_columnIndexOfFbsMaxGlucose)) {
            _tmpFbsMaxGlucose = null;
          } else {
            _tmpFbsMaxGlucose = _stmt.getLong(_columnIndexOfFbsMaxGlucose);
          }
          final Long _tmpFbsMinGlucose;
          if (_stmt.isNull(_columnIndexOfFbsMinGlucose)) {
            _tmpFbsMinGlucose = null;
          } else {
            _tmpFbsMinGlucose = _stmt.getLong(_columnIndexOfFbsMinGlucose);
          }
          final Long _tmpRbsMaxGlucose;
          if (_stmt.isNull(_columnIndexOfRbsMaxGlucose)) {
            _tmpRbsMaxGlucose = null;
          } else {
            _tmpRbsMaxGlucose = _stmt.getLong(_columnIndexOfRbsMaxGlucose);
          }
          final Long _tmpPpbsMaxGlucose;
          if (_stmt.isNull(_columnIndexOfPpbsMaxGlucose)) {
            _tmpPpbsMaxGlucose = null;
          } else {
            _tmpPpbsMaxGlucose = _stmt.getLong(_columnIndexOfPpbsMaxGlucose);
          }
          final Long _tmpPpbsMinGlucose;
          if (_stmt.isNull(_columnIndexOfPpbsMinGlucose)) {
            _tmpPpbsMinGlucose = null;
          } else {
            _tmpPpbsMinGlucose = _stmt.getLong(_columnIndexOfPpbsMinGlucose);
          }
          final Long _tmpRbsMinGlucose;
          if (_stmt.isNull(_columnIndexOfRbsMinGlucose)) {
            _tmpRbsMinGlucose = null;
          } else {
            _tmpRbsMinGlucose = _stmt.getLong(_columnIndexOfRbsMinGlucose);
          }
          final Integer _tmpMinMaxImage;
          if (_stmt.isNull(_columnIndexOfMinMaxImage)) {
            _tmpMinMaxImage = null;
          } else {
            _tmpMinMaxImage = (int) (_stmt.getLong(_columnIndexOfMinMaxImage));
          }
          final Boolean _tmpShowdate;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfShowdate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfShowdate));
          }
          _tmpShowdate = _tmp_3 == null ? null : _tmp_3 != 0;
          final Float _tmpGraphXAxisIndex;
          if (_stmt.isNull(_columnIndexOfGraphXAxisIndex)) {
            _tmpGraphXAxisIndex = null;
          } else {
            _tmpGraphXAxisIndex = (float) (_stmt.getDouble(_columnIndexOfGraphXAxisIndex));
          }
          final boolean _tmpDataSyncStatus;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          // As in the other readers, any non-zero value reads as synced, matching the 1 the insert
          // adapter writes for true.
          _tmpDataSyncStatus = _tmp_4 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          final String _tmpRemarks;
          if (_stmt.isNull(_columnIndexOfRemarks)) {
            _tmpRemarks = null;
          } else {
            _tmpRemarks = _stmt.getText(_columnIndexOfRemarks);
          }
          _item = new GlucoseListData(_tmpId,_tmpSource,_tmpDateTime,_tmpUnit,_tmpMealContext,_tmpMealType,_tmpValue,_tmpInsulinDose,_tmpSourceData,_tmpInsulinDetails,_tmpFormattedDate,_tmpTime,_tmpDosageImage,_tmpMealText,_tmpGlucoseValue,_tmpGlucoseUnits,_tmpGlucoseType,_tmpFbsMaxGlucose,_tmpFbsMinGlucose,_tmpRbsMaxGlucose,_tmpPpbsMaxGlucose,_tmpPpbsMinGlucose,_tmpRbsMinGlucose,_tmpMinMaxImage,_tmpShowdate,_tmpGraphXAxisIndex,_tmpDataSyncStatus,_tmpClientId,_tmpRemarks);
          _result.add(_item);
        }
        // Returns every matching row at once; with many unsynced records this list holds all of
        // them in memory, unlike the paged listing below.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Gives a PagingSource that loads the table newest first in pages using LIMIT and OFFSET. It
  // observes glucoseListData, so any write to that table invalidates the source and the pager
  // builds a new one, reloading instead of showing shifted offsets.
  @Override
  public PagingSource<Integer, GlucoseListData> getTestListPaged() {
    final String _sql = "SELECT * FROM glucoseListData ORDER BY dateTime DESC";
    // The raw query carries only the base SQL and binds no arguments; the paging source wraps it
    // with the limit and offset of each page.
    final RoomRawQuery _rawStmt = new RoomRawQuery(_sql);
    return new LimitOffsetPagingSource<GlucoseListData>(_rawStmt, __db, "glucoseListData") {
      // Called by the paging source once per page load; the query passed in is the page query it
      // built, so the rows read here are one page, not the whole table.
      @Override
      protected @Nullable Object convertRows(RoomRawQuery query, int limit,
          final Continuation<? super List<? extends GlucoseListData>> $completion) {
        // Read-only and outside a transaction, and suspending, so page loads stay off the caller's
        // thread through the coroutine machinery.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // Prepares the SQL from the page query rather than the local _sql, because only that
          // text includes the page window.
          final SQLiteStatement _stmt = _connection.prepare(query.getSql());
          // Applies the page query's own arguments to the statement; it has to run before the
          // first step, or the statement would run with unbound placeholders.
          query.getBindingFunction().invoke(_stmt);
          try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
            final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateTime");
            final int _columnIndexOfUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unit");
            final int _columnIndexOfMealContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealContext");
            final int _columnIndexOfMealType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealType");
            final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
            final int _columnIndexOfInsulinDose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "insulinDose");
            final int _columnIndexOfSourceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceData");
            final int _columnIndexOfInsulinDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "insulin");
            final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            final int _columnIndexOfDosageImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dosageImage");
            final int _columnIndexOfMealText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealText");
            final int _columnIndexOfGlucoseValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseValue");
            final int _columnIndexOfGlucoseUnits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseUnits");
            final int _columnIndexOfGlucoseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "glucoseType");
            final int _columnIndexOfFbsMaxGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fbsMaxGlucose");
            final int _columnIndexOfFbsMinGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fbsMinGlucose");
            final int _columnIndexOfRbsMaxGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rbsMaxGlucose");
            final int _columnIndexOfPpbsMaxGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ppbsMaxGlucose");
            final int _columnIndexOfPpbsMinGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ppbsMinGlucose");
            final int _columnIndexOfRbsMinGlucose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rbsMinGlucose");
            final int _columnIndexOfMinMaxImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minMaxImage");
            final int _columnIndexOfShowdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showdate");
            final int _columnIndexOfGraphXAxisIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "graphXAxisIndex");
            final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
            final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
            final int _columnIndexOfRemarks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remarks");
            final List<GlucoseListData> _result = new ArrayList<GlucoseListData>();
            // Reads up to one page of rows; when the offset is past the end of the table, step
            // returns false at once and the page is empty.
            while (_stmt.step()) {
              final GlucoseListData _item;
              final Long _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getLong(_columnIndexOfId);
              }
              final String _tmpSource;
              if (_stmt.isNull(_columnIndexOfSource)) {
                _tmpSource = null;
              } else {
                _tmpSource = _stmt.getText(_columnIndexOfSource);
              }
              final String _tmpDateTime;
              if (_stmt.isNull(_columnIndexOfDateTime)) {
                _tmpDateTime = null;
              } else {
                _tmpDateTime = _stmt.getText(_columnIndexOfDateTime);
              }
              final String _tmpUnit;
              if (_stmt.isNull(_columnIndexOfUnit)) {
                _tmpUnit = null;
              } else {
                _tmpUnit = _stmt.getText(_columnIndexOfUnit);
              }
              final String _tmpMealContext;
              if (_stmt.isNull(_columnIndexOfMealContext)) {
                _tmpMealContext = null;
              } else {
                _tmpMealContext = _stmt.getText(_columnIndexOfMealContext);
              }
              final String _tmpMealType;
              if (_stmt.isNull(_columnIndexOfMealType)) {
                _tmpMealType = null;
              } else {
                _tmpMealType = _stmt.getText(_columnIndexOfMealType);
              }
              final Long _tmpValue;
              if (_stmt.isNull(_columnIndexOfValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _stmt.getLong(_columnIndexOfValue);
              }
              final Long _tmpInsulinDose;
              if (_stmt.isNull(_columnIndexOfInsulinDose)) {
                _tmpInsulinDose = null;
              } else {
                _tmpInsulinDose = _stmt.getLong(_columnIndexOfInsulinDose);
              }
              final String _tmp;
              if (_stmt.isNull(_columnIndexOfSourceData)) {
                _tmp = null;
              } else {
                _tmp = _stmt.getText(_columnIndexOfSourceData);
              }
              // The paged rows go through the same converter calls as the full lists, so a record
              // looks the same in every listing.
              final SourceData _tmpSourceData = __glucometerTestDataDeviceTypeConverter.fromStringToSourceData(_tmp);
              final String _tmp_1;
              if (_stmt.isNull(_columnIndexOfInsulinDetails)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfInsulinDetails);
              }
              final InsulinDetails _tmpInsulinDetails = __glucometerTestDataDeviceTypeConverter.fromStringToInsulinDetails(_tmp_1);
              final String _tmpFormattedDate;
              if (_stmt.isNull(_columnIndexOfFormattedDate)) {
                _tmpFormattedDate = null;
              } else {
                _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
              }
              final String _tmpTime;
              if (_stmt.isNull(_columnIndexOfTime)) {
                _tmpTime = null;
              } else {
                _tmpTime = _stmt.getText(_columnIndexOfTime);
              }
              final Integer _tmpDosageImage;
              if (_stmt.isNull(_columnIndexOfDosageImage)) {
                _tmpDosageImage = null;
              } else {
                _tmpDosageImage = (int) (_stmt.getLong(_columnIndexOfDosageImage));
              }
              final String _tmpMealText;
              if (_stmt.isNull(_columnIndexOfMealText)) {
                _tmpMealText = null;
              } else {
                _tmpMealText = _stmt.getText(_columnIndexOfMealText);
              }
              final String _tmpGlucoseValue;
              if (_stmt.isNull(_columnIndexOfGlucoseValue)) {
                _tmpGlucoseValue = null;
              } else {
                _tmpGlucoseValue = _stmt.getText(_columnIndexOfGlucoseValue);
              }
              final String _tmpGlucoseUnits;
              if (_stmt.isNull(_columnIndexOfGlucoseUnits)) {
                _tmpGlucoseUnits = null;
              } else {
                _tmpGlucoseUnits = _stmt.getText(_columnIndexOfGlucoseUnits);
              }
              final String _tmpGlucoseType;
              if (_stmt.isNull(_columnIndexOfGlucoseType)) {
                _tmpGlucoseType = null;
              } else {
                _tmpGlucoseType = _stmt.getText(_columnIndexOfGlucoseType);
              }
              final Long _tmpFbsMaxGlucose;
              if (_stmt.isNull(_columnIndexOfFbsMaxGlucose)) {
                _tmpFbsMaxGlucose = null;
              } else {
                _tmpFbsMaxGlucose = _stmt.getLong(_columnIndexOfFbsMaxGlucose);
              }
              final Long _tmpFbsMinGlucose;
              if (_stmt.isNull(_columnIndexOfFbsMinGlucose)) {
                _tmpFbsMinGlucose = null;
              } else {
                _tmpFbsMinGlucose = _stmt.getLong(_columnIndexOfFbsMinGlucose);
              }
              final Long _tmpRbsMaxGlucose;
              if (_stmt.isNull(_columnIndexOfRbsMaxGlucose)) {
                _tmpRbsMaxGlucose = null;
              } else {
                _tmpRbsMaxGlucose = _stmt.getLong(_columnIndexOfRbsMaxGlucose);
              }
              final Long _tmpPpbsMaxGlucose;
              if (_stmt.isNull(_columnIndexOfPpbsMaxGlucose)) {
                _tmpPpbsMaxGlucose = null;
              } else {
                _tmpPpbsMaxGlucose = _stmt.getLong(_columnIndexOfPpbsMaxGlucose);
              }
              final Long _tmpPpbsMinGlucose;
              if (_stmt.isNull(_columnIndexOfPpbsMinGlucose)) {
                _tmpPpbsMinGlucose = null;
              } else {
                _tmpPpbsMinGlucose = _stmt.getLong(_columnIndexOfPpbsMinGlucose);
              }
              final Long _tmpRbsMinGlucose;
              if (_stmt.isNull(_columnIndexOfRbsMinGlucose)) {
                _tmpRbsMinGlucose = null;
              } else {
                _tmpRbsMinGlucose = _stmt.getLong(_columnIndexOfRbsMinGlucose);
              }
              final Integer _tmpMinMaxImage;
              if (_stmt.isNull(_columnIndexOfMinMaxImage)) {
                _tmpMinMaxImage = null;
              } else {
                _tmpMinMaxImage = (int) (_stmt.getLong(_columnIndexOfMinMaxImage));
              }
              final Boolean _tmpShowdate;
              final Integer _tmp_2;
              if (_stmt.isNull(_columnIndexOfShowdate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfShowdate));
              }
              _tmpShowdate = _tmp_2 == null ? null : _tmp_2 != 0;
              final Float _tmpGraphXAxisIndex;
              if (_stmt.isNull(_columnIndexOfGraphXAxisIndex)) {
                _tmpGraphXAxisIndex = null;
              } else {
                _tmpGraphXAxisIndex = (float) (_stmt.getDouble(_columnIndexOfGraphXAxisIndex));
              }
              final boolean _tmpDataSyncStatus;
              final int _tmp_3;
              _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
              _tmpDataSyncStatus = _tmp_3 != 0;
              final String _tmpClientId;
              if (_stmt.isNull(_columnIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _stmt.getText(_columnIndexOfClientId);
              }
              final String _tmpRemarks;
              if (_stmt.isNull(_columnIndexOfRemarks)) {
                _tmpRemarks = null;
              } else {
                _tmpRemarks = _stmt.getText(_columnIndexOfRemarks);
              }
              _item = new GlucoseListData(_tmpId,_tmpSource,_tmpDateTime,_tmpUnit,_tmpMealContext,_tmpMealType,_tmpValue,_tmpInsulinDose,_tmpSourceData,_tmpInsulinDetails,_tmpFormattedDate,_tmpTime,_tmpDosageImage,_tmpMealText,_tmpGlucoseValue,_tmpGlucoseUnits,_tmpGlucoseType,_tmpFbsMaxGlucose,_tmpFbsMinGlucose,_tmpRbsMaxGlucose,_tmpPpbsMaxGlucose,_tmpPpbsMinGlucose,_tmpRbsMinGlucose,_tmpMinMaxImage,_tmpShowdate,_tmpGraphXAxisIndex,_tmpDataSyncStatus,_tmpClientId,_tmpRemarks);
              _result.add(_item);
            }
            // The page list is handed back through $completion; the paging source then uses its
            // size to work out the keys of the pages before and after it.
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  // Emits the number of rows still waiting to be uploaded, and emits it again after each change to
  // the table. Either update method resets a row to 0, so editing a synced record raises this
  // count by one.
  @Override
  public Flow<Integer> getUnSyncedCount() {
    final String _sql = "SELECT COUNT(*) FROM GlucoseListData WHERE dataSyncStatus = 0";
    return FlowUtil.createFlow(__db, false, new String[] {"GlucoseListData"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // As with getCount, COUNT(*) always returns one row, so a table with no pending rows emits
        // 0, not null.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Inserts the whole list in one transaction, so if one row fails the whole batch rolls back. The
  // returned list holds one id per element in input order, and an empty input gives an empty list.
  // Rows that collide on a key replace the existing rows, as set by OR REPLACE.
  @Override
  public Object insertAllGlucoseData(final List<GlucoseListData> glucoseData,
      final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfGlucoseListData.insertAndReturnIdsList(_connection, glucoseData);
    }, $completion);
  }

  // Inserts or replaces one record and returns its id through $completion; this runs in a write
  // transaction, so table observers such as getAllData and getUnSyncedCount re-query after it
  // commits.
  @Override
  public Object insertGlucoseData(final GlucoseListData glucoseData,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfGlucoseListData.insertAndReturnId(_connection, glucoseData);
    }, $completion);
  }

  // Changes the editable fields of the rows with the given clientId and marks them unsynced again.
  // Columns not named in the SQL, such as dateTime, glucoseValue, sourceData and the limit
  // columns, keep their old values. No count of changed rows is returned.
  @Override
  public void updateGlucoseData(final String clientId, final String mealType,
      final String mealContext, final Long insulinDose, final Long glucose,
      final String insulinType, final String time, final String remarks) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Setting dataSyncStatus = 0 in the same statement keeps the edit and the pending-upload
      // mark atomic, so no row can hold new values while still marked as synced.
      final String _sql = "UPDATE glucoseListData SET dataSyncStatus = 0,insulinDose = ?,mealContext = ?, mealType = ?, value = ?, insulin = ?, time = ? , remarks = ? WHERE clientId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders follow the SQL, not the parameter list: insulinDose is placeholder 1 though
        // it is the fourth argument, and clientId is the last placeholder though it comes first.
        // Any reordering of the SET clause has to be matched here.
        int _argIndex = 1;
        if (insulinDose == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, insulinDose);
        }
        _argIndex = 2;
        if (mealContext == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mealContext);
        }
        _argIndex = 3;
        if (mealType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mealType);
        }
        _argIndex = 4;
        if (glucose == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // The glucose argument goes into the value column as an integer; the text column
          // glucoseValue is left unchanged.
          _stmt.bindLong(_argIndex, glucose);
        }
        _argIndex = 5;
        if (insulinType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // insulinType is written into the insulin column as-is, without the converter, so it
          // must already be text in the form fromStringToInsulinDetails reads back on the next
          // query.
          _stmt.bindText(_argIndex, insulinType);
        }
        _argIndex = 6;
        if (time == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, time);
        }
        _argIndex = 7;
        if (remarks == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, remarks);
        }
        _argIndex = 8;
        // A null clientId binds NULL, and clientId = NULL matches no row, so the update then
        // changes nothing and reports nothing.
        if (clientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clientId);
        }
        // Runs the update once; when no row matches, step simply finishes without error.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Same update as updateGlucoseData but matched on the id column, which targets at most one row
  // if id is the table's key; dataSyncStatus is reset to 0 in the same statement.
  @Override
  public void updateGlucoseDataWithId(final Long id, final String mealType, final String mealContext,
      final Long insulinDose, final Long glucose, final String insulinDetails, final String time,
      final String remarks) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE glucoseListData SET dataSyncStatus = 0,insulinDose = ?,mealContext = ?, mealType = ?, value = ?, insulin = ?, time = ? , remarks = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (insulinDose == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, insulinDose);
        }
        _argIndex = 2;
        if (mealContext == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mealContext);
        }
        _argIndex = 3;
        if (mealType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mealType);
        }
        _argIndex = 4;
        if (glucose == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, glucose);
        }
        _argIndex = 5;
        if (insulinDetails == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // As in updateGlucoseData, this string is stored directly in the insulin column and must
          // already be in the format the converter reads back.
          _stmt.bindText(_argIndex, insulinDetails);
        }
        _argIndex = 6;
        if (time == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, time);
        }
        _argIndex = 7;
        if (remarks == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, remarks);
        }
        _argIndex = 8;
        // A null id binds NULL, so id = NULL matches nothing and no row is updated.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list: the only converter used is built directly in the field above, so the
  // database builder does not need to be supplied with any converter instance for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
