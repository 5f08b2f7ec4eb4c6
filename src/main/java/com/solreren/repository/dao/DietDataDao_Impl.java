/*
 * Persists UserDiet entries locally and tracks their sync state through the nullable
 * dataSyncStatus column and a clientId that identifies a row apart from its id. Entries go in
 * through one insert-or-replace adapter. updateSyncStatus then marks the row with a given clientId
 * as synced and writes the id it is given, and deleteAllSyncedData can later drop rows marked
 * synced. Reads come as blocking lists, a suspending date-range query or a PagingSource ordered by
 * intakeDate, newest first. Every reader maps rows to UserDiet with its own copy of the same
 * column-by-column code, so a schema change must be made in each copy.
 */
package com.solreren.repository.dao;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.solreren.repository.patient.model.UserDiet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class DietDataDao_Impl implements DietDataDao {
    /**
     * Every method borrows connections from this database, and the paging source also uses it to
     * watch the userDiet table for changes.
     */
    private final RoomDatabase __db;

    private final EntityInsertAdapter<UserDiet> __insertAdapterOfUserDiet;

    public DietDataDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Built once and reused for every insert; bind fills eight positions in the column order
        // of its INSERT.
        this.__insertAdapterOfUserDiet = new EntityInsertAdapter<UserDiet>() {
            @Override
            protected String createQuery() {
                // id is bound exactly as given, with no nullif, so an explicit id replaces any row
                // holding it. OR REPLACE also resolves a clash on any other unique constraint the
                // table has.
                return "INSERT OR REPLACE INTO `UserDiet` (`id`,`intakeDate`,`following`,`comment`,`updatedAt`,`createdAt`,`dataSyncStatus`,`clientId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, UserDiet entity) {
                // id is a nullable Long, so an entry that has no id yet is written with NULL in
                // that column.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                // intakeDate is stored as the given text, with no parsing or format check; the
                // range and ordering queries below compare it as a string.
                if (entity.getIntakeDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getIntakeDate());
                }
                // following is a primitive boolean, stored as 1 or 0.
                final int _tmp = entity.isFollowing() ? 1 : 0;
                statement.bindLong(3, _tmp);
                if (entity.getComment() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getComment());
                }
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getUpdatedAt());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getCreatedAt());
                }
                // dataSyncStatus has three states: null stays NULL, true becomes 1 and false
                // becomes 0. The readers below map these back the same way, so NULL never turns
                // into false.
                final Integer _tmp_1;
                final Boolean _tmpDataSyncStatus = entity.getDataSyncStatus();
                if (_tmpDataSyncStatus == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _tmpDataSyncStatus ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                // A row inserted with a null clientId cannot later be matched by updateSyncStatus
                // or deleteDietEntry, because both look rows up with clientId = ?.
                if (entity.getClientId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getClientId());
                }
            }
        };
    }

    @Override
    public Object insertDietData(final UserDiet userDiet, Continuation<? super Long> continuation) {
        // Runs in a write transaction and resolves to the row id of the inserted or replacing row.
        return DBUtil.performSuspending(__db, false, true, (connection) -> __insertAdapterOfUserDiet.insertAndReturnId(connection, userDiet), continuation);
    }

    @Override
    public Object insertAllDietData(final List<UserDiet> userDiet, Continuation<? super List<Long>> continuation) {
        // Inserts the whole list in one transaction and resolves to one row id per element, in
        // list order.
        return DBUtil.performSuspending(__db, false, true, (connection) -> __insertAdapterOfUserDiet.insertAndReturnIdsList(connection, userDiet), continuation);
    }

    @Override
    public void updateSyncStatus(final Long id, final String clientId) {
        // Blocks the caller while it runs in a write transaction; it returns nothing and does not
        // report how many rows matched.
        DBUtil.performBlocking(__db, false, true, (connection) -> {
            // Finds the row by clientId, because id is the value being overwritten. Example:
            // updateSyncStatus(42, "c1") sets id to 42 and dataSyncStatus to 1 on the row whose
            // clientId is "c1".
            final String _sql = "UPDATE userDiet SET dataSyncStatus = 1, id = ? WHERE clientId = ?";
            final SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null id is bound as NULL, which clears the row's id.
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, id);
                }
                _argIndex = 2;
                // A null clientId is bound as NULL; clientId = NULL is never true in SQL, so the
                // update then changes no row.
                if (clientId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, clientId);
                }
                // step() runs the update once, and the finally block closes the statement even if
                // it throws.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List<UserDiet> getDietDataWithSyncFalse(final boolean isSynced) {
        // Blocking and read-only, with no transaction.
        return DBUtil.performBlocking(__db, true, false, (connection) -> {
            // Example: isSynced false binds 0 and returns only rows stored with status 0. Rows
            // whose status is NULL match neither 0 nor 1, so this method never returns them.
            final String _sql = "SELECT * FROM userDiet WHERE dataSyncStatus = ?";
            final SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                int _argIndex = 1;
                final int _tmp = isSynced ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                // Column positions are resolved by name once per query; getColumnIndexOrThrow
                // fails at once if the table lacks a column the entity needs.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfIntakeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intakeDate");
                final int _columnIndexOfFollowing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "following");
                final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
                final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                final List<UserDiet> _result = new ArrayList<UserDiet>();
                // Nullable text and Long columns become null on SQL NULL, and following is true
                // for any non-zero value; an empty result gives an empty list.
                while (_stmt.step()) {
                    final UserDiet _item;
                    final Long _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                    }
                    final String _tmpIntakeDate;
                    if (_stmt.isNull(_columnIndexOfIntakeDate)) {
                        _tmpIntakeDate = null;
                    } else {
                        _tmpIntakeDate = _stmt.getText(_columnIndexOfIntakeDate);
                    }
                    final boolean _tmpFollowing;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFollowing));
                    _tmpFollowing = _tmp_1 != 0;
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
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                    }
                    // Keeps all three states: NULL stays null, 0 is false and any other value is
                    // true.
                    _tmpDataSyncStatus = _tmp_2 == null ? null : _tmp_2 != 0;
                    final String _tmpClientId;
                    if (_stmt.isNull(_columnIndexOfClientId)) {
                        _tmpClientId = null;
                    } else {
                        _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                    }
                    // The argument order must match the UserDiet constructor; the column lookups
                    // above are by name, so table column order does not matter.
                    _item = new UserDiet(_tmpId, _tmpIntakeDate, _tmpFollowing, _tmpComment, _tmpUpdatedAt, _tmpCreatedAt, _tmpDataSyncStatus, _tmpClientId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public PagingSource<Integer, UserDiet> getDietDataPaged() {
        // Newest first. intakeDate is text, so rows are ordered by string comparison, which
        // follows calendar order only if every stored date uses one fixed-width format.
        final String _sql = "SELECT * FROM userDiet ORDER BY intakeDate DESC";
        final RoomRawQuery _rawStatement = new RoomRawQuery(_sql);
        // The table name given here is what the paging source watches, so writes to userDiet
        // invalidate it and make the pager load again.
        return new LimitOffsetPagingSource<UserDiet>(_rawStatement, __db, "userDiet") {
            @Override
            protected Object convertRows(final RoomRawQuery rawQuery,
                    final int limit, final Continuation<? super List<? extends UserDiet>> continuation) {
                // Called for each page load; runs read-only with no transaction of its own.
                return DBUtil.performSuspending(__db, true, false, (connection) -> {
                    // The SQL and its bindings come from the rawQuery the paging source hands in
                    // for this page, not from _sql above, so the page's row bounds apply.
                    final String _sql_1 = rawQuery.getSql();
                    final SQLiteStatement _stmt = connection.prepare(_sql_1);
                    // Applies the page query's argument bindings to the prepared statement before
                    // the first step.
                    rawQuery.getBindingFunction().invoke(_stmt);
                    try {
                        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        final int _columnIndexOfIntakeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intakeDate");
                        final int _columnIndexOfFollowing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "following");
                        final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
                        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
                        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                        final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                        final List<UserDiet> _result = new ArrayList<UserDiet>();
                        while (_stmt.step()) {
                            final UserDiet _item;
                            final Long _tmpId;
                            if (_stmt.isNull(_columnIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _stmt.getLong(_columnIndexOfId);
                            }
                            final String _tmpIntakeDate;
                            if (_stmt.isNull(_columnIndexOfIntakeDate)) {
                                _tmpIntakeDate = null;
                            } else {
                                _tmpIntakeDate = _stmt.getText(_columnIndexOfIntakeDate);
                            }
                            final boolean _tmpFollowing;
                            final int _tmp;
                            _tmp = (int) (_stmt.getLong(_columnIndexOfFollowing));
                            _tmpFollowing = _tmp != 0;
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
                            final Integer _tmp_1;
                            if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                            }
                            // The same three-state mapping as the other readers: NULL stays null,
                            // 0 is false, non-zero is true.
                            _tmpDataSyncStatus = _tmp_1 == null ? null : _tmp_1 != 0;
                            final String _tmpClientId;
                            if (_stmt.isNull(_columnIndexOfClientId)) {
                                _tmpClientId = null;
                            } else {
                                _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                            }
                            _item = new UserDiet(_tmpId, _tmpIntakeDate, _tmpFollowing, _tmpComment, _tmpUpdatedAt, _tmpCreatedAt, _tmpDataSyncStatus, _tmpClientId);
                            _result.add(_item);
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
    public void deleteAllSyncedData() {
        // Deletes only rows with status 1; rows with 0 or NULL stay, so entries not yet marked
        // synced survive.
        DBUtil.performBlocking(__db, false, true, (connection) -> {
            final String _sql = "DELETE FROM userDiet WHERE dataSyncStatus = 1";
            final SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteDietEntry(final String clientId) {
        // Deletes by clientId, the same key updateSyncStatus uses; a null clientId is bound as
        // NULL and so deletes nothing.
        DBUtil.performBlocking(__db, false, true, (connection) -> {
            final String _sql = "DELETE FROM userDiet WHERE clientId = ?";
            final SQLiteStatement _stmt = connection.prepare(_sql);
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
    public void deleteAllData() {
        // Empties the table whatever each row's sync status, including rows not yet synced.
        DBUtil.performBlocking(__db, false, true, (connection) -> {
            final String _sql = "DELETE FROM userDiet";
            final SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List<UserDiet> getAllData() {
        return DBUtil.performBlocking(__db, true, false, (connection) -> {
            // Same order as the paging query, but it loads every row into one list in a single
            // call.
            final String _sql = "SELECT * FROM userDiet ORDER BY intakeDate DESC";
            final SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfIntakeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intakeDate");
                final int _columnIndexOfFollowing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "following");
                final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
                final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                final List<UserDiet> _result = new ArrayList<UserDiet>();
                while (_stmt.step()) {
                    final UserDiet _item;
                    final Long _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                    }
                    final String _tmpIntakeDate;
                    if (_stmt.isNull(_columnIndexOfIntakeDate)) {
                        _tmpIntakeDate = null;
                    } else {
                        _tmpIntakeDate = _stmt.getText(_columnIndexOfIntakeDate);
                    }
                    final boolean _tmpFollowing;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfFollowing));
                    _tmpFollowing = _tmp != 0;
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
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                    }
                    _tmpDataSyncStatus = _tmp_1 == null ? null : _tmp_1 != 0;
                    final String _tmpClientId;
                    if (_stmt.isNull(_columnIndexOfClientId)) {
                        _tmpClientId = null;
                    } else {
                        _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                    }
                    _item = new UserDiet(_tmpId, _tmpIntakeDate, _tmpFollowing, _tmpComment, _tmpUpdatedAt, _tmpCreatedAt, _tmpDataSyncStatus, _tmpClientId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Retrieves diet data within a specified date range, ordered by intake date in descending order.
     *
     * @param startDate  The start date for the range (inclusive), compared against the `intakeDate` column.
     * @param endDate    The end date for the range (inclusive), compared against the `intakeDate` column.
     * @param limit      The maximum number of diet entries to return.
     * @param continuation Coroutine continuation for resuming the suspend function.
     * @return A list of [UserDiet] objects matching the criteria.
     */
    @Override
    public Object getDietDataWithinRange(final String startDate, final String endDate,
            final int limit, Continuation<? super List<UserDiet>> continuation) {
        // Runs read-only with no transaction and completes through the continuation.
        return DBUtil.performSuspending(__db, true, false, (connection) -> {
            // BETWEEN compares text. Example: startDate "b" and endDate "d" match intakeDate "b",
            // "c", "c2" and "d" but not "d1". A null bound makes the test NULL, so nothing
            // matches, and a startDate after the endDate also returns no rows.
            final String _sql = "SELECT * FROM userDiet WHERE intakeDate BETWEEN ? AND ? ORDER BY intakeDate DESC LIMIT ?";
            final SQLiteStatement _stmt = connection.prepare(_sql);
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
                // In SQLite a negative LIMIT means no limit and 0 returns no rows; limit 7 returns
                // at most the 7 latest entries in range.
                _stmt.bindLong(_argIndex, limit);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfIntakeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intakeDate");
                final int _columnIndexOfFollowing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "following");
                final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
                final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                final List<UserDiet> _result = new ArrayList<UserDiet>();
                // Rows arrive in descending intakeDate order, and stepping stops once the LIMIT is
                // reached.
                while (_stmt.step()) {
                    final UserDiet _item;
                    final Long _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                    }
                    final String _tmpIntakeDate;
                    if (_stmt.isNull(_columnIndexOfIntakeDate)) {
                        _tmpIntakeDate = null;
                    } else {
                        _tmpIntakeDate = _stmt.getText(_columnIndexOfIntakeDate);
                    }
                    final boolean _tmpFollowing;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfFollowing));
                    _tmpFollowing = _tmp != 0;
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
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                    }
                    _tmpDataSyncStatus = _tmp_1 == null ? null : _tmp_1 != 0;
                    final String _tmpClientId;
                    if (_stmt.isNull(_columnIndexOfClientId)) {
                        _tmpClientId = null;
                    } else {
                        _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                    }
                    _item = new UserDiet(_tmpId, _tmpIntakeDate, _tmpFollowing, _tmpComment, _tmpUpdatedAt, _tmpCreatedAt, _tmpDataSyncStatus, _tmpClientId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    /**
     * All bound values are longs, text or NULL, so this DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
