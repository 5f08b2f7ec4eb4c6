/*
 * Implements the master database on Room with a single Country table. It hands out one lazily
 * built CountryCodeDao and supplies the open delegate that creates, drops and validates that table
 * at schema version 3. The library creates the table for a new database file and checks its shape
 * in onValidateSchema. It then starts the invalidation tracker in onOpen so that observers of
 * Country see writes. The table name Country recurs in clearAllTables, the tracker, the DDL,
 * dropAllTables and the validation code, and must be kept the same in each.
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

import com.solreren.repository.dao.CountryCodeDao;
import com.solreren.repository.dao.CountryCodeDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MasterDatabase_Impl extends MasterDatabase {
  // Cached DAO, null until first requested and volatile for the double-checked locking in
  // countryCodeDao.
  private volatile CountryCodeDao _countryCodeDao;

  @Override
  public void clearAllTables() {
    // Empties Country, the only table this database creates and tracks.
    super.performClear(false, "Country");
  }

  @Override
  @NonNull
  public CountryCodeDao countryCodeDao() {
    // Fast path once the DAO is built; the recheck under the lock makes concurrent first calls
    // share one instance.
    if (_countryCodeDao != null) {
      return _countryCodeDao;
    } else {
      synchronized(this) {
        if(_countryCodeDao == null) {
          _countryCodeDao = new CountryCodeDao_Impl(this);
        }
        return _countryCodeDao;
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so only writes to Country notify observers.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "Country");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, and the required spec set below is empty to match.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converter classes the Country DAO implementation reports needing, for the library to match
    // against the registered converters.
    _typeConvertersMap.put(CountryCodeDao.class, CountryCodeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 3 plus two identity hashes; the first is the value stored in
    // room_master_table and compared on open.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "6f3b34a44dcaf6400ce799b2ed5eed03", "269e90fbc0641fc2c707be07efc801ee") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Unlike the chat tables, id is declared NOT NULL. lookupKey, createdTime and both flag
        // columns must also be set on every insert.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Country` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lookupKey` TEXT NOT NULL, `countryCode` TEXT, `listOrder` INTEGER, `groupId` INTEGER, `createdTime` INTEGER NOT NULL, `isSMSEnabled` INTEGER NOT NULL, `isInviteEnabled` INTEGER NOT NULL)");
        // Allows one row per lookupKey. Because lookupKey is NOT NULL, every row takes part in
        // this uniqueness check.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Country_lookupKey` ON `Country` (`lookupKey`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the hash in the row with id 42, replacing rather than duplicating that row on
        // repeat runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f3b34a44dcaf6400ce799b2ed5eed03')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Country`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on every open, so observers registered on Country are notified
        // after writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes any full-text-search sync triggers before migration steps change the table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected shape of Country. id is the only key column (position 1), and unlike uid in the
        // chat tables its not-null flag is true to match the DDL. Any difference from what
        // TableInfo.read finds fails validation, with both shapes in the message.
        final Map<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(9);
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("lookupKey", new TableInfo.Column("lookupKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("listOrder", new TableInfo.Column("listOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("isSMSEnabled", new TableInfo.Column("isSMSEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("isInviteEnabled", new TableInfo.Column("isInviteEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(1);
        // Must match the unique index from createAllTables in name, column and sort order.
        _indicesCountry.add(new TableInfo.Index("index_Country_lookupKey", true, Arrays.asList("lookupKey"), Arrays.asList("ASC")));
        final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(connection, "Country");
        if (! _infoCountry.equals(_existingCountry)) {
          return new RoomOpenDelegate.ValidationResult(false, "Country(com.solreren.base.model.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Reached only when the Country table on disk matched its expected shape.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }
}
