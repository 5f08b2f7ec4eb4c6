/*
 * Implements the activity database at schema version 6 over five tables: SleepData, MoodData,
 * UserFluid, UserDiet and UserActivity. createOpenDelegate supplies the SQL that builds a fresh
 * schema, the drop statements, and a validation step that compares each table read from disk with
 * the layout the entities expect, stopping at the first difference. A version 5 file reaches
 * version 6 through the single auto-migration returned by getAutoMigrations. The six DAO accessors
 * each build their DAO once, on first call, and hand every later caller that same instance. The
 * five table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a new table must be added in all of them.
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

import com.solreren.repository.dao.ActivityJournalDao;
import com.solreren.repository.dao.ActivityJournalDao_Impl;
import com.solreren.repository.dao.DietDataDao;
import com.solreren.repository.dao.DietDataDao_Impl;
import com.solreren.repository.dao.ExerciseDao;
import com.solreren.repository.dao.ExerciseDao_Impl;
import com.solreren.repository.dao.FluidDataDao;
import com.solreren.repository.dao.FluidDataDao_Impl;
import com.solreren.repository.dao.MoodDataDao;
import com.solreren.repository.dao.MoodDataDao_Impl;
import com.solreren.repository.dao.SleepDataDao;
import com.solreren.repository.dao.SleepDataDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ActivityDatabase_Impl extends ActivityDatabase {
  // Each DAO field stays null until its accessor first runs; volatile lets the unlocked null check
  // in the accessors see a fully built instance that another thread published under the lock.
  private volatile SleepDataDao _sleepDataDao;

  private volatile MoodDataDao _moodDataDao;

  private volatile FluidDataDao _fluidDataDao;

  private volatile DietDataDao _dietDataDao;

  private volatile ExerciseDao _exerciseDao;

  private volatile ActivityJournalDao _activityJournalDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 6 must match the target of ActivityDatabase_AutoMigration_5_6_Impl. The first hash
    // literal is the same string createAllTables writes into room_master_table, so the two
    // literals have to stay identical.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(6, "f1895fd115e007621ce23ff446bd4a2a", "3a4c820b352d9bf6abf15dcc4a8a01d9") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection db) {
        // Runs against an empty database. Every table keys on a nullable INTEGER id; in SQLite a
        // single INTEGER primary key column aliases the rowid, so inserting a row with a null id
        // assigns the next rowid. dataSyncStatus is NOT NULL here and in MoodData but nullable in
        // the other three tables, and onValidateSchema mirrors that difference.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `SleepData` (`id` INTEGER, `date` TEXT, `createdAt` TEXT, `formattedDate` TEXT, `weekDay` TEXT, `hours` TEXT, `patterns` TEXT, `formattedHours` TEXT, `dataSyncStatus` INTEGER NOT NULL, `clientId` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MoodData` (`id` INTEGER, `date` TEXT, `formattedDate` TEXT, `formattedTime` TEXT, `weekDay` TEXT, `moodIcon` INTEGER, `moodFeeling` TEXT, `mood` TEXT, `createdAt` TEXT, `feelings` TEXT, `showDate` INTEGER, `divValue` INTEGER, `dataSyncStatus` INTEGER NOT NULL, `clientId` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `UserFluid` (`id` INTEGER, `intakeDate` TEXT NOT NULL, `waterGlassesCount` INTEGER NOT NULL, `fluidGlassesCount` INTEGER NOT NULL, `updatedAt` TEXT, `dataSyncStatus` INTEGER, `clientId` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `UserDiet` (`id` INTEGER, `intakeDate` TEXT NOT NULL, `following` INTEGER NOT NULL, `comment` TEXT, `updatedAt` TEXT, `createdAt` TEXT, `dataSyncStatus` INTEGER, `clientId` TEXT, PRIMARY KEY(`id`))");
        // A fresh install gets activityDuration directly, matching the column the 5 to 6 migration
        // adds to upgraded files, so both paths end with the same UserActivity columns and pass
        // the same validation.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `UserActivity` (`id` INTEGER, `activityDate` TEXT NOT NULL, `activity` TEXT NOT NULL, `timeCovered` TEXT, `activityDuration` INTEGER, `challenge` TEXT, `comment` TEXT, `updatedAt` TEXT, `createdAt` TEXT, `dataSyncStatus` INTEGER, `clientId` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is not an entity table: it holds a single row, id 42, carrying the
        // identity hash that is checked when the file is opened, and INSERT OR REPLACE keeps it at
        // one row.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1895fd115e007621ce23ff446bd4a2a')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection db) {
        // Drops only the five entity tables and leaves room_master_table in place; IF EXISTS lets
        // each statement succeed on a partly built file.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `SleepData`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `MoodData`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `UserFluid`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `UserDiet`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `UserActivity`");
      }

      // Nothing runs after the tables are first created, so a new database starts with no rows.
      @Override
      public void onCreate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection db) {
        // Hooks the invalidation tracker built in createInvalidationTracker to this connection, so
        // changes to the five tracked tables reach their observers.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection db) {
        // Removes full-text sync triggers before any migration SQL runs, so altering tables does
        // not fire them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection db) {
      }

      // Checks the tables in the order SleepData, MoodData, UserFluid, UserDiet, UserActivity and
      // returns a failing result for the first whose on-disk shape differs, with the expected and
      // found descriptions in its message. Each Column takes name, declared type, not-null flag,
      // position in the primary key (1 for id, 0 for columns outside the key) and a null default
      // value.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection db) {
        // The capacity equals the column count, 10 here; it only sizes the map and does not limit
        // the entries.
        final Map<String, TableInfo.Column> _columnsSleepData = new HashMap<String, TableInfo.Column>(10);
        _columnsSleepData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("formattedDate", new TableInfo.Column("formattedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("weekDay", new TableInfo.Column("weekDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("hours", new TableInfo.Column("hours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("patterns", new TableInfo.Column("patterns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("formattedHours", new TableInfo.Column("formattedHours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The true flag mirrors dataSyncStatus INTEGER NOT NULL in the SleepData create statement;
        // if the two disagreed, validation would fail on every open.
        _columnsSleepData.put("dataSyncStatus", new TableInfo.Column("dataSyncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected; adding either to the entity means adding it
        // here and in the create SQL, or the comparison below fails.
        final Set<TableInfo.ForeignKey> _foreignKeysSleepData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSleepData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepData = new TableInfo("SleepData", _columnsSleepData, _foreignKeysSleepData, _indicesSleepData);
        final TableInfo _existingSleepData = TableInfo.read(db, "SleepData");
        // TableInfo.read describes the table as it exists in the file; any difference in columns,
        // key, foreign keys or indices makes equals false and ends validation with that table.
        if (!_infoSleepData.equals(_existingSleepData)) {
          return new RoomOpenDelegate.ValidationResult(false, "SleepData(com.solreren.repository.patient.model.SleepData).\n"
                  + " Expected:\n" + _infoSleepData + "\n"
                  + " Found:\n" + _existingSleepData);
        }
        final Map<String, TableInfo.Column> _columnsMoodData = new HashMap<String, TableInfo.Column>(14);
        _columnsMoodData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("formattedDate", new TableInfo.Column("formattedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("weekDay", new TableInfo.Column("weekDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("moodIcon", new TableInfo.Column("moodIcon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("moodFeeling", new TableInfo.Column("moodFeeling", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("mood", new TableInfo.Column("mood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("feelings", new TableInfo.Column("feelings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("showDate", new TableInfo.Column("showDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("divValue", new TableInfo.Column("divValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // As in SleepData, MoodData requires dataSyncStatus to be non-null.
        _columnsMoodData.put("dataSyncStatus", new TableInfo.Column("dataSyncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodData.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMoodData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMoodData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoodData = new TableInfo("MoodData", _columnsMoodData, _foreignKeysMoodData, _indicesMoodData);
        final TableInfo _existingMoodData = TableInfo.read(db, "MoodData");
        if (!_infoMoodData.equals(_existingMoodData)) {
          return new RoomOpenDelegate.ValidationResult(false, "MoodData(com.solreren.repository.patient.model.MoodData).\n"
                  + " Expected:\n" + _infoMoodData + "\n"
                  + " Found:\n" + _existingMoodData);
        }
        final Map<String, TableInfo.Column> _columnsUserFluid = new HashMap<String, TableInfo.Column>(7);
        _columnsUserFluid.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // intakeDate, waterGlassesCount and fluidGlassesCount carry true because the UserFluid
        // create statement declares them NOT NULL.
        _columnsUserFluid.put("intakeDate", new TableInfo.Column("intakeDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFluid.put("waterGlassesCount", new TableInfo.Column("waterGlassesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFluid.put("fluidGlassesCount", new TableInfo.Column("fluidGlassesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFluid.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike SleepData and MoodData, UserFluid, UserDiet and UserActivity declare
        // dataSyncStatus nullable, so the flag here is false.
        _columnsUserFluid.put("dataSyncStatus", new TableInfo.Column("dataSyncStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFluid.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserFluid = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUserFluid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFluid = new TableInfo("UserFluid", _columnsUserFluid, _foreignKeysUserFluid, _indicesUserFluid);
        final TableInfo _existingUserFluid = TableInfo.read(db, "UserFluid");
        if (!_infoUserFluid.equals(_existingUserFluid)) {
          return new RoomOpenDelegate.ValidationResult(false, "UserFluid(com.solreren.repository.patient.model.UserFluid).\n"
                  + " Expected:\n" + _infoUserFluid + "\n"
                  + " Found:\n" + _existingUserFluid);
        }
        final Map<String, TableInfo.Column> _columnsUserDiet = new HashMap<String, TableInfo.Column>(8);
        _columnsUserDiet.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // intakeDate and following are the two not-null columns of UserDiet, as in its create
        // statement.
        _columnsUserDiet.put("intakeDate", new TableInfo.Column("intakeDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDiet.put("following", new TableInfo.Column("following", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDiet.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDiet.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDiet.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDiet.put("dataSyncStatus", new TableInfo.Column("dataSyncStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDiet.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserDiet = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUserDiet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDiet = new TableInfo("UserDiet", _columnsUserDiet, _foreignKeysUserDiet, _indicesUserDiet);
        final TableInfo _existingUserDiet = TableInfo.read(db, "UserDiet");
        if (!_infoUserDiet.equals(_existingUserDiet)) {
          return new RoomOpenDelegate.ValidationResult(false, "UserDiet(com.solreren.repository.patient.model.UserDiet).\n"
                  + " Expected:\n" + _infoUserDiet + "\n"
                  + " Found:\n" + _existingUserDiet);
        }
        final Map<String, TableInfo.Column> _columnsUserActivity = new HashMap<String, TableInfo.Column>(11);
        _columnsUserActivity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("activityDate", new TableInfo.Column("activityDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("activity", new TableInfo.Column("activity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("timeCovered", new TableInfo.Column("timeCovered", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // activityDuration is expected as a nullable INTEGER; it exists only after the 5 to 6
        // migration or a fresh create, so a UserActivity table without it fails the check below.
        _columnsUserActivity.put("activityDuration", new TableInfo.Column("activityDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("challenge", new TableInfo.Column("challenge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("dataSyncStatus", new TableInfo.Column("dataSyncStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserActivity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUserActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivity = new TableInfo("UserActivity", _columnsUserActivity, _foreignKeysUserActivity, _indicesUserActivity);
        final TableInfo _existingUserActivity = TableInfo.read(db, "UserActivity");
        if (!_infoUserActivity.equals(_existingUserActivity)) {
          return new RoomOpenDelegate.ValidationResult(false, "UserActivity(com.solreren.repository.patient.model.UserActivity).\n"
                  + " Expected:\n" + _infoUserActivity + "\n"
                  + " Found:\n" + _existingUserActivity);
        }
        // Reached only when all five tables matched their expected layout.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views; only the
    // five named tables are tracked.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SleepData","MoodData","UserFluid","UserDiet","UserActivity");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of the five tables while keeping the tables themselves; the false flag fits
    // a schema whose validation expects no foreign keys.
    super.performClear(false, "SleepData", "MoodData", "UserFluid", "UserDiet", "UserActivity");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation reports needing, so
    // the base class can check those converters were supplied.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SleepDataDao.class, SleepDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MoodDataDao.class, MoodDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FluidDataDao.class, FluidDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DietDataDao.class, DietDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseDao.class, ExerciseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivityJournalDao.class, ActivityJournalDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the one auto-migration in getAutoMigrations needs no spec class.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The supplied spec map is not read because the only migration here takes no spec; the list
    // covers just the 5 to 6 step.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new ActivityDatabase_AutoMigration_5_6_Impl());
    return _autoMigrations;
  }

  @Override
  public SleepDataDao sleepDataDao() {
    // Fast path without locking once the DAO exists. On first use, the lock plus the second null
    // check ensure only one SleepDataDao_Impl is built even when several threads arrive together;
    // the constructor argument binds it to this database.
    if (_sleepDataDao != null) {
      return _sleepDataDao;
    } else {
      synchronized(this) {
        if(_sleepDataDao == null) {
          _sleepDataDao = new SleepDataDao_Impl(this);
        }
        return _sleepDataDao;
      }
    }
  }

  @Override
  public MoodDataDao moodDataDao() {
    // Same once-only creation as sleepDataDao, here for MoodDataDao_Impl.
    if (_moodDataDao != null) {
      return _moodDataDao;
    } else {
      synchronized(this) {
        if(_moodDataDao == null) {
          _moodDataDao = new MoodDataDao_Impl(this);
        }
        return _moodDataDao;
      }
    }
  }

  @Override
  public FluidDataDao fluidDataDao() {
    if (_fluidDataDao != null) {
      return _fluidDataDao;
    } else {
      synchronized(this) {
        if(_fluidDataDao == null) {
          _fluidDataDao = new FluidDataDao_Impl(this);
        }
        return _fluidDataDao;
      }
    }
  }

  @Override
  public DietDataDao dietDataDao() {
    if (_dietDataDao != null) {
      return _dietDataDao;
    } else {
      synchronized(this) {
        if(_dietDataDao == null) {
          _dietDataDao = new DietDataDao_Impl(this);
        }
        return _dietDataDao;
      }
    }
  }

  @Override
  public ExerciseDao exerciseDao() {
    if (_exerciseDao != null) {
      return _exerciseDao;
    } else {
      // Every accessor locks on this same database object, so first-time creation of different
      // DAOs also waits on one another; once the fields are set, the unlocked path avoids the lock
      // entirely.
      synchronized(this) {
        if(_exerciseDao == null) {
          _exerciseDao = new ExerciseDao_Impl(this);
        }
        return _exerciseDao;
      }
    }
  }

  @Override
  public ActivityJournalDao activityJournalDao() {
    if (_activityJournalDao != null) {
      return _activityJournalDao;
    } else {
      synchronized(this) {
        if(_activityJournalDao == null) {
          _activityJournalDao = new ActivityJournalDao_Impl(this);
        }
        return _activityJournalDao;
      }
    }
  }
}
