/*
 * Reads and writes UserFluid records in the userFluid table through prepared SQLite statements run
 * by Room's DBUtil. Reads run with the read-only flag and no transaction, and writes run inside a
 * write transaction. Blocking methods hold the calling thread, while the Continuation-taking
 * methods suspend. One shared insert adapter serves both insert methods with replace-on-conflict
 * semantics. Every query decodes the same seven columns by name into the UserFluid constructor,
 * storing the Boolean sync flag as 1, 0 or NULL.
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

import com.solreren.repository.patient.model.UserFluid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FluidDataDao_Impl implements FluidDataDao {
  // Every statement runs on a connection from this database; the two flags passed to DBUtil select
  // read-only access and whether a transaction wraps the work.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by insertFluidData and insertAllFluidData, so both
  // use the same SQL and the same column binding.
  private final EntityInsertAdapter<UserFluid> __insertAdapterOfUserFluid;

  public FluidDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserFluid = new EntityInsertAdapter<UserFluid>() {
      @Override
      @NonNull
      protected String createQuery() {
        // On a uniqueness or key conflict, OR REPLACE deletes the old row and inserts this one
        // instead of failing. The seven placeholders map, in order, to bind indices 1 to 7 below.
        return "INSERT OR REPLACE INTO `UserFluid` (`id`,`intakeDate`,`waterGlassesCount`,`fluidGlassesCount`,`updatedAt`,`dataSyncStatus`,`clientId`) VALUES (?,?,?,?,?,?,?)";
      }

      // Binds in column order. Nullable boxed fields become SQL NULL, while the two glass counts
      // are primitives and are always bound as integers.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserFluid entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getIntakeDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getIntakeDate());
        }
        statement.bindLong(3, entity.getWaterGlasses());
        statement.bindLong(4, entity.getFluidGlasses());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUpdatedAt());
        }
        // Converts the Boolean flag to an integer: true gives 1, false gives 0, and null stays
        // NULL.
        final Integer _tmp = entity.getDataSyncStatus() == null ? null : (entity.getDataSyncStatus() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (entity.getClientId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getClientId());
        }
      }
    };
  }

  // Returns an empty list because every column maps to text, an integer or a Boolean stored as an
  // integer, so no type converter is involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllData() {
    // The arguments are read-only false and transaction true, so the delete blocks the caller
    // until the write transaction finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM userFluid";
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
  public void deleteAllSyncedData() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM userFluid WHERE dataSyncStatus = 1";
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
  public void deleteFluidEntry(@Nullable final String clientId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM userFluid WHERE clientId = ?";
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
  @NonNull
  public List<UserFluid> getAllData() {
    // Ordering compares the stored intakeDate strings, so the results are newest first only when
    // the string order follows the date order.
    final String _sql = "SELECT * FROM userFluid ORDER BY intakeDate DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop; a missing column throws,
        // so a column rename must be mirrored here.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIntakeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intakeDate");
        final int _columnIndexOfWaterGlasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waterGlassesCount");
        final int _columnIndexOfFluidGlasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fluidGlassesCount");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<UserFluid> _result = new ArrayList<UserFluid>();
        // Each step advances one row. An empty table yields an empty list, not null.
        while (_stmt.step()) {
          final UserFluid _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // The stored id is read as a long and narrowed to int to fit UserFluid's Integer id.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpIntakeDate;
          if (_stmt.isNull(_columnIndexOfIntakeDate)) {
            _tmpIntakeDate = null;
          } else {
            _tmpIntakeDate = _stmt.getText(_columnIndexOfIntakeDate);
          }
          final int _tmpWaterGlasses;
          _tmpWaterGlasses = (int) (_stmt.getLong(_columnIndexOfWaterGlasses));
          final int _tmpFluidGlasses;
          _tmpFluidGlasses = (int) (_stmt.getLong(_columnIndexOfFluidGlasses));
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final Boolean _tmpDataSyncStatus;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          }
          // Any nonzero value reads as true; for example, 1 gives true, 0 gives false and NULL
          // gives null.
          _tmpDataSyncStatus = _tmp == null ? null : _tmp != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          // The constructor arguments follow the same order as the table columns.
          _item = new UserFluid(_tmpId,_tmpIntakeDate,_tmpWaterGlasses,_tmpFluidGlasses,_tmpUpdatedAt,_tmpDataSyncStatus,_tmpClientId);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even if decoding a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public PagingSource<Integer, UserFluid> getFluidDataPaged() {
    final String _sql = "SELECT * FROM userFluid ORDER BY intakeDate DESC";
    return new LimitOffsetPagingSource<UserFluid>(new RoomRawQuery(_sql), __db, "userFluid") {
      @Override
      @NonNull
      protected Object convertRows(@NonNull final RoomRawQuery query, final int itemCount,
          @NonNull final Continuation<? super List<? extends UserFluid>> $completion) {
        // Runs as a suspending read-only operation, completing through $completion rather than
        // blocking.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement stmt = _connection.prepare(query.getSql());
          // Applies the paging arguments to the statement; this must happen before the first step,
          // or the placeholders would run unbound.
          query.getBindingFunction().invoke(stmt);
          try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            final int _columnIndexOfIntakeDate = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "intakeDate");
            final int _columnIndexOfWaterGlasses = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "waterGlassesCount");
            final int _columnIndexOfFluidGlasses = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "fluidGlassesCount");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "updatedAt");
            final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dataSyncStatus");
            final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "clientId");
            final List<UserFluid> _result = new ArrayList<UserFluid>();
            while (stmt.step()) {
              final UserFluid _item;
              final Integer _tmpId;
              if (stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = (int) (stmt.getLong(_columnIndexOfId));
              }
              final String _tmpIntakeDate;
              if (stmt.isNull(_columnIndexOfIntakeDate)) {
                _tmpIntakeDate = null;
              } else {
                _tmpIntakeDate = stmt.getText(_columnIndexOfIntakeDate);
              }
              final int _tmpWaterGlasses;
              _tmpWaterGlasses = (int) (stmt.getLong(_columnIndexOfWaterGlasses));
              final int _tmpFluidGlasses;
              _tmpFluidGlasses = (int) (stmt.getLong(_columnIndexOfFluidGlasses));
              final String _tmpUpdatedAt;
              if (stmt.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = stmt.getText(_columnIndexOfUpdatedAt);
              }
              final Boolean _tmpDataSyncStatus;
              final Integer _tmp;
              if (stmt.isNull(_columnIndexOfDataSyncStatus)) {
                _tmp = null;
              } else {
                _tmp = (int) (stmt.getLong(_columnIndexOfDataSyncStatus));
              }
              _tmpDataSyncStatus = _tmp == null ? null : _tmp != 0;
              final String _tmpClientId;
              if (stmt.isNull(_columnIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = stmt.getText(_columnIndexOfClientId);
              }
              _item = new UserFluid(_tmpId,_tmpIntakeDate,_tmpWaterGlasses,_tmpFluidGlasses,_tmpUpdatedAt,_tmpDataSyncStatus,_tmpClientId);
              _result.add(_item);
            }
            return _result;
          } finally {
            stmt.close();
          }
        }, $completion);
      }
    };
  }

  @Override
  @NonNull
  public List<UserFluid> getFluidDataWithSyncFalse(final boolean status) {
    // Returns rows whose flag equals the given status (true matches 1, false matches 0); rows with
    // a NULL flag match neither. The query has no ORDER BY, so the row order is whatever SQLite
    // yields.
    final String _sql = "SELECT * FROM userFluid WHERE dataSyncStatus = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the status as 1 or 0, the same encoding the insert adapter writes.
        final int _tmp = status ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIntakeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intakeDate");
        final int _columnIndexOfWaterGlasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waterGlassesCount");
        final int _columnIndexOfFluidGlasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fluidGlassesCount");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<UserFluid> _result = new ArrayList<UserFluid>();
        while (_stmt.step()) {
          final UserFluid _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpIntakeDate;
          if (_stmt.isNull(_columnIndexOfIntakeDate)) {
            _tmpIntakeDate = null;
          } else {
            _tmpIntakeDate = _stmt.getText(_columnIndexOfIntakeDate);
          }
          final int _tmpWaterGlasses;
          _tmpWaterGlasses = (int) (_stmt.getLong(_columnIndexOfWaterGlasses));
          final int _tmpFluidGlasses;
          _tmpFluidGlasses = (int) (_stmt.getLong(_columnIndexOfFluidGlasses));
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final Boolean _tmpDataSyncStatus;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
          }
          // Decodes the flag the same way as the other reads, so every row returned here has a
          // non-null flag equal to status.
          _tmpDataSyncStatus = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          _item = new UserFluid(_tmpId,_tmpIntakeDate,_tmpWaterGlasses,_tmpFluidGlasses,_tmpUpdatedAt,_tmpDataSyncStatus,_tmpClientId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getFluidDataWithinRange(@Nullable final String startDate,
      @Nullable final String endDate, final int limit,
      @NonNull final Continuation<? super List<UserFluid>> $completion) {
    final String _sql = "SELECT * FROM userFluid WHERE intakeDate BETWEEN ? AND ? ORDER BY intakeDate DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (startDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDate);
        }
        // The indices must follow the placeholder order: start, end, then limit.
        _argIndex = 2;
        if (endDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, endDate);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIntakeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intakeDate");
        final int _columnIndexOfWaterGlasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waterGlassesCount");
        final int _columnIndexOfFluidGlasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fluidGlassesCount");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final List<UserFluid> _result = new ArrayList<UserFluid>();
        while (_stmt.step()) {
          final UserFluid _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpIntakeDate;
          if (_stmt.isNull(_columnIndexOfIntakeDate)) {
            _tmpIntakeDate = null;
          } else {
            _tmpIntakeDate = _stmt.getText(_columnIndexOfIntakeDate);
          }
          final int _tmpWaterGlasses;
          _tmpWaterGlasses = (int) (_stmt.getLong(_columnIndexOfWaterGlasses));
          final int _tmpFluidGlasses;
          _tmpFluidGlasses = (int) (_stmt.getLong(_columnIndexOfFluidGlasses));
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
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
          _item = new UserFluid(_tmpId,_tmpIntakeDate,_tmpWaterGlasses,_tmpFluidGlasses,_tmpUpdatedAt,_tmpDataSyncStatus,_tmpClientId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insertAllFluidData(@NonNull final List<UserFluid> userFluid,
      @NonNull final Continuation<? super List<Long>> $completion) {
    // Rejects a null list before any database work starts.
    if (userFluid == null) throw new NullPointerException();
    // The whole list is inserted in one write transaction, and the returned row ids follow the
    // list order. A conflicting row is replaced rather than causing a failure.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfUserFluid.insertAndReturnIdsList(_connection, userFluid);
    }, $completion);
  }

  @Override
  public Object insertFluidData(@NonNull final UserFluid userFluid,
      @NonNull final Continuation<? super Long> $completion) {
    // Rejects a null entity before dispatch; the suspend result is the inserted row id.
    if (userFluid == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfUserFluid.insertAndReturnId(_connection, userFluid);
    }, $completion);
  }

  @Override
  public void updateFluidData(@Nullable final String date, final int fluidGlasses,
      final int waterGlasses, @Nullable final String clientId, final boolean dataSyncStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The five placeholders are bound, in order, to the fluid count, water count, flag, clientId
      // and date below.
      final String _sql = "UPDATE userFluid SET fluidGlassesCount = ?, waterGlassesCount = ?, dataSyncStatus = ?, clientId = ? WHERE intakeDate = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fluidGlasses);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, waterGlasses);
        _argIndex = 3;
        final int _tmp = dataSyncStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        if (clientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clientId);
        }
        _argIndex = 5;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateSyncStatus(@Nullable final Long id, @Nullable final String clientId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The flag is written as the literal 1, matching the encoding used by the insert adapter and
      // the read decoders.
      final String _sql = "UPDATE userFluid SET dataSyncStatus = 1, id = ? WHERE clientId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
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
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }
}
