/*
 * Stores and reads Country rows through a Room database handle to fulfil the CountryCodeDao
 * contract. Two adapters built once in the constructor hold the insert and delete statements. Each
 * write method runs them inside DBUtil.performSuspending in a write transaction, while getAll uses
 * a read-only connection with no transaction. Writes use insert-or-replace, so inserting a country
 * whose key already exists overwrites that row instead of failing. Seen from Java, every method is
 * a suspend function: it returns an Object and completes through the given continuation.
 */
package com.solreren.repository.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.solreren.base.model.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CountryCodeDao_Impl implements CountryCodeDao {
    /**
     * Every method borrows connections from this database; the adapters hold no connection of
     * their own and only supply SQL and bindings.
     */
    private final RoomDatabase __db;

    private final EntityInsertAdapter<Country> __insertAdapterOfCountry;

    private final EntityDeleteOrUpdateAdapter<Country> __deleteAdapterOfCountry;

    public CountryCodeDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Binds all nine values in the order of the INSERT column list; bind positions 1 to 9 must
        // stay aligned with that list if either one changes.
        this.__insertAdapterOfCountry = new EntityInsertAdapter<Country>() {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a Country built with id 0 is written
                // without an id of its own and the table's key rules decide the stored id. Any
                // other id replaces the row that already has it.
                return "INSERT OR REPLACE INTO `Country` (`id`,`name`,`lookupKey`,`countryCode`,`listOrder`,`groupId`,`createdTime`,`isSMSEnabled`,`isInviteEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, Country entity) {
                // id is a primitive long here, so it is always bound, and a default of 0 reaches
                // the nullif above.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                if (entity.getLookupKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getLookupKey());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getCountryCode());
                }
                // listOrder and groupId are nullable Integers; null is stored as SQL NULL rather
                // than 0, and getAll turns it back into null.
                if (entity.getListOrder() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getListOrder().intValue());
                }
                if (entity.getGroupId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getGroupId().intValue());
                }
                statement.bindLong(7, entity.getCreatedTime());
                // Booleans are stored as integers, true as 1 and false as 0; getAll reads any
                // non-zero value back as true.
                final int _tmp = entity.isSMSEnabled() ? 1 : 0;
                statement.bindLong(8, _tmp);
                final int _tmp_1 = entity.isInviteEnabled() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
            }
        };
        // Deletes by id alone, so the other fields of the passed Country are ignored; a Country
        // whose id matches no row deletes nothing.
        this.__deleteAdapterOfCountry = new EntityDeleteOrUpdateAdapter<Country>() {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Country` WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, Country entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public Object insertAll(final List<Country> data, Continuation<? super Unit> continuation) {
        // The arguments are database, read-only false and in-transaction true, so the whole list
        // goes in one transaction and an exception on any element rolls back the earlier ones.
        return DBUtil.performSuspending(__db, false, true, (connection) -> {
            __insertAdapterOfCountry.insert(connection, data);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object insertAll(final Country country, Continuation<? super Unit> continuation) {
        // Single-entity overload of the same insert; a Country with an existing id replaces that
        // row.
        return DBUtil.performSuspending(__db, false, true, (connection) -> {
            __insertAdapterOfCountry.insert(connection, country);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object delete(final Country country, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (connection) -> {
            __deleteAdapterOfCountry.handle(connection, country);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteCountries(Continuation<? super Unit> continuation) {
        // Clears the whole table in one statement; step() runs it once, and the finally block
        // closes the statement even if execution throws.
        return DBUtil.performSuspending(__db, false, true, (connection) -> {
            final String _sql = "DELETE FROM Country";
            final SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<Country>> continuation) {
        // Read-only true and in-transaction false, so this read takes no write lock.
        return DBUtil.performSuspending(__db, true, false, (connection) -> {
            final String _sql = "SELECT * FROM Country";
            final SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                // Column positions are looked up by name once, before the loop, because SELECT *
                // returns columns in table order; a missing column throws here instead of filling
                // the wrong field.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfLookupKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lookupKey");
                final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
                final int _columnIndexOfListOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listOrder");
                final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
                final int _columnIndexOfCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdTime");
                final int _columnIndexOfIsSMSEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSMSEnabled");
                final int _columnIndexOfIsInviteEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isInviteEnabled");
                final List<Country> _result = new ArrayList<Country>();
                // Each step() moves to the next row and returns false after the last one, so an
                // empty table yields an empty list, never null.
                while (_stmt.step()) {
                    final Country _item;
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName);
                    }
                    final String _tmpLookupKey;
                    if (_stmt.isNull(_columnIndexOfLookupKey)) {
                        _tmpLookupKey = null;
                    } else {
                        _tmpLookupKey = _stmt.getText(_columnIndexOfLookupKey);
                    }
                    final String _tmpCountryCode;
                    if (_stmt.isNull(_columnIndexOfCountryCode)) {
                        _tmpCountryCode = null;
                    } else {
                        _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
                    }
                    final Integer _tmpListOrder;
                    if (_stmt.isNull(_columnIndexOfListOrder)) {
                        _tmpListOrder = null;
                    } else {
                        _tmpListOrder = (int) (_stmt.getLong(_columnIndexOfListOrder));
                    }
                    final Integer _tmpGroupId;
                    if (_stmt.isNull(_columnIndexOfGroupId)) {
                        _tmpGroupId = null;
                    } else {
                        _tmpGroupId = (int) (_stmt.getLong(_columnIndexOfGroupId));
                    }
                    final long _tmpCreatedTime;
                    _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime);
                    final boolean _tmpIsSMSEnabled;
                    final int _tmp;
                    // Example: a stored 1 gives true, 0 gives false, and any other non-zero value
                    // also gives true.
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsSMSEnabled));
                    _tmpIsSMSEnabled = _tmp != 0;
                    final boolean _tmpIsInviteEnabled;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsInviteEnabled));
                    _tmpIsInviteEnabled = _tmp_1 != 0;
                    _item = new Country(_tmpId, _tmpName, _tmpLookupKey, _tmpCountryCode, _tmpListOrder, _tmpGroupId, _tmpCreatedTime, _tmpIsSMSEnabled, _tmpIsInviteEnabled);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    /**
     * These statements bind only longs, text and NULL, so this DAO registers no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
