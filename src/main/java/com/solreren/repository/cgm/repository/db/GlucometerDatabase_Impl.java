/*
 * Binds three tables and their DAOs to a Room database at schema version 4. createOpenDelegate
 * supplies the SQL that builds or drops the tables. It also supplies the expected layout that
 * onValidateSchema compares against the live database on open. The InvalidationTracker watches the
 * same three table names so observers hear about writes. getAutoMigrations hands Room its single
 * step from version 3, and each DAO accessor lazily builds one implementation bound to this
 * database, all three sharing a lock on the instance. The table names in clearAllTables, the
 * tracker, the DDL and the validation must stay in agreement, or one of them will miss a table.
 */
package com.solreren.repository.cgm.repository.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.solreren.repository.cgm.repository.dao.DeviceDetailsDao;
import com.solreren.repository.cgm.repository.dao.DeviceDetailsDao_Impl;
import com.solreren.repository.cgm.repository.dao.GlucometerTestDataDao;
import com.solreren.repository.cgm.repository.dao.GlucometerTestDataDao_Impl;
import com.solreren.repository.cgm.repository.dao.GlucoseDataDao;
import com.solreren.repository.cgm.repository.dao.GlucoseDataDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlucometerDatabase_Impl extends GlucometerDatabase {
  // Cached DAO, written at most once under the instance lock. It is volatile so that a thread
  // reading it without the lock sees a fully built object, which the unlocked fast path in
  // deviceDetailsDao relies on.
  private volatile DeviceDetailsDao _deviceDetailsDao;

  // Cached DAO for testDataDao, guarded the same way as _deviceDetailsDao.
  private volatile GlucometerTestDataDao _glucometerTestDataDao;

  // Cached DAO for glucoseDataDao, guarded the same way as _deviceDetailsDao.
  private volatile GlucoseDataDao _glucoseDataDao;

  @Override
  public void clearAllTables() {
    // Deletes all rows from the three tables through the base class. false tells performClear
    // there are no foreign keys to handle, which matches the empty foreign-key sets expected in
    // onValidateSchema.
    super.performClear(false, "DeviceDetails", "GlucometerTestData", "GlucoseListData");
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has FTS shadow tables and no view depends on these tables, so
    // only the three named tables are watched.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "DeviceDetails","GlucometerTestData","GlucoseListData");
  }

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 4 must equal the target of the 3 to 4 migration. The first string is the same value
    // createAllTables writes into room_master_table, and Room compares the stored value with it on
    // open to detect a schema change made without a version bump.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(4, "61d077708e656bde9c081427062210f2", "375897928b53c2d4d1ddd5910f92bfb5") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Runs when the database is first built or rebuilt; IF NOT EXISTS lets it rerun without
        // error. DeviceDetails id is a nullable INTEGER with a table-level primary key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DeviceDetails` (`id` INTEGER, `macAddress` TEXT, `deviceType` TEXT, `deviceId` TEXT, `glucoseSequenceNumber` INTEGER, `deviceName` TEXT, `deviceModel` TEXT, `deviceModelName` TEXT, `deviceManufacturer` TEXT, `serialNumber` TEXT, `order` TEXT, `sync` TEXT, `isPaired` TEXT, `isConnected` INTEGER, `isPairedInCurrentDevice` INTEGER, `isLastItem` INTEGER, PRIMARY KEY(`id`))");
        // The unique index makes a second row with the same macAddress fail on a plain insert,
        // though SQLite still allows several NULL addresses. Validation expects this exact name,
        // uniqueness and ASC order.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeviceDetails_macAddress` ON `DeviceDetails` (`macAddress`)");
        // AUTOINCREMENT lets SQLite assign the id when none is given. dataSyncStatus is the only
        // NOT NULL column here, so every insert must supply it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `GlucometerTestData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `patientId` INTEGER, `patientHealthDeviceId` INTEGER, `glucoseConcentration` INTEGER, `sequenceNumber` INTEGER, `timeStamp` TEXT, `glucoseConcentrationUnits` TEXT, `bloodType` TEXT, `sampleLocation` TEXT, `mealContext` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `PatientHealthDevice` TEXT, `timeOffsetInSec` INTEGER, `dataSyncStatus` INTEGER NOT NULL)");
        // Of these 29 columns, graphXAxisIndex is the only REAL one and dataSyncStatus again the
        // only NOT NULL one.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `GlucoseListData` (`id` INTEGER, `source` TEXT, `dateTime` TEXT, `unit` TEXT, `mealContext` TEXT, `mealType` TEXT, `value` INTEGER, `insulinDose` INTEGER, `sourceData` TEXT, `insulin` TEXT, `formattedDate` TEXT, `time` TEXT, `dosageImage` INTEGER, `mealText` TEXT, `glucoseValue` TEXT, `glucoseUnits` TEXT, `glucoseType` TEXT, `fbsMaxGlucose` INTEGER, `fbsMinGlucose` INTEGER, `rbsMaxGlucose` INTEGER, `ppbsMaxGlucose` INTEGER, `ppbsMinGlucose` INTEGER, `rbsMinGlucose` INTEGER, `minMaxImage` INTEGER, `showdate` INTEGER, `graphXAxisIndex` REAL, `dataSyncStatus` INTEGER NOT NULL, `clientId` TEXT, `remarks` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keeps the identity hash in one row with a fixed id. INSERT OR REPLACE overwrites that
        // row on a repeat run instead of failing on the key.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61d077708e656bde9c081427062210f2')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // room_master_table is left in place. Its row is overwritten by the INSERT OR REPLACE when
        // createAllTables runs again.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DeviceDetails`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `GlucometerTestData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `GlucoseListData`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Attaches the tracker built by createInvalidationTracker to this connection, so later
        // writes to the three tables reach observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes Room's FTS sync triggers before migrations run; each table created above is an
        // ordinary table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected columns, sized for the 16 columns. Column arguments are the name, declared
        // type, not-null flag, position in the primary key (1 for id, 0 elsewhere), default value
        // (none) and origin.
        final Map<String, TableInfo.Column> _columnsDeviceDetails = new HashMap<String, TableInfo.Column>(16);
        _columnsDeviceDetails.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("glucoseSequenceNumber", new TableInfo.Column("glucoseSequenceNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("deviceModelName", new TableInfo.Column("deviceModelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("deviceManufacturer", new TableInfo.Column("deviceManufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("order", new TableInfo.Column("order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("sync", new TableInfo.Column("sync", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("isPaired", new TableInfo.Column("isPaired", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("isConnected", new TableInfo.Column("isConnected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("isPairedInCurrentDevice", new TableInfo.Column("isPairedInCurrentDevice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDetails.put("isLastItem", new TableInfo.Column("isLastItem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDeviceDetails = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDeviceDetails = new HashSet<TableInfo.Index>(1);
        // Must match the index made in createAllTables; a different name, uniqueness or sort order
        // fails validation.
        _indicesDeviceDetails.add(new TableInfo.Index("index_DeviceDetails_macAddress", true, Arrays.asList("macAddress"), Arrays.asList("ASC")));
        final TableInfo _infoDeviceDetails = new TableInfo("DeviceDetails", _columnsDeviceDetails, _foreignKeysDeviceDetails, _indicesDeviceDetails);
        // Reads the live table's columns, foreign keys and indices from SQLite. equals compares
        // them with the expected description, so a missing or altered table fails here.
        final TableInfo _existingDeviceDetails = TableInfo.read(connection, "DeviceDetails");
        if (!_infoDeviceDetails.equals(_existingDeviceDetails)) {
          // Returning on the first mismatch means the message names only the first bad table, and
          // later tables go unchecked. Room refuses to open the database and reports this
          // Expected/Found text.
          return new RoomOpenDelegate.ValidationResult(false, "DeviceDetails(com.solreren.repository.cgm.repository.model.DeviceDetails).\n"
                  + " Expected:\n" + _infoDeviceDetails + "\n"
                  + " Found:\n" + _existingDeviceDetails);
        }
        // Sized for 15 columns. dataSyncStatus is flagged not null to mirror its NOT NULL in the
        // DDL, and id is primary key position 1 even though it is declared with AUTOINCREMENT.
        final Map<String, TableInfo.Column> _columnsGlucometerTestData = new HashMap<String, TableInfo.Column>(15);
        _columnsGlucometerTestData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("patientId", new TableInfo.Column("patientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("patientHealthDeviceId", new TableInfo.Column("patientHealthDeviceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("glucoseConcentration", new TableInfo.Column("glucoseConcentration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("glucoseConcentrationUnits", new TableInfo.Column("glucoseConcentrationUnits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("bloodType", new TableInfo.Column("bloodType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("sampleLocation", new TableInfo.Column("sampleLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("mealContext", new TableInfo.Column("mealContext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("PatientHealthDevice", new TableInfo.Column("PatientHealthDevice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("timeOffsetInSec", new TableInfo.Column("timeOffsetInSec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucometerTestData.put("dataSyncStatus", new TableInfo.Column("dataSyncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysGlucometerTestData = new HashSet<TableInfo.ForeignKey>(0);
        // The index set is empty, so the live table must carry no indices for validation to pass.
        final Set<TableInfo.Index> _indicesGlucometerTestData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlucometerTestData = new TableInfo("GlucometerTestData", _columnsGlucometerTestData, _foreignKeysGlucometerTestData, _indicesGlucometerTestData);
        final TableInfo _existingGlucometerTestData = TableInfo.read(connection, "GlucometerTestData");
        if (!_infoGlucometerTestData.equals(_existingGlucometerTestData)) {
          return new RoomOpenDelegate.ValidationResult(false, "GlucometerTestData(com.solreren.repository.cgm.repository.model.GlucometerTestData).\n"
                  + " Expected:\n" + _infoGlucometerTestData + "\n"
                  + " Found:\n" + _existingGlucometerTestData);
        }
        // 29 entries, matching the GlucoseListData DDL column for column; adding a column to one
        // side only breaks the open.
        final Map<String, TableInfo.Column> _columnsGlucoseListData = new HashMap<String, TableInfo.Column>(29);
        _columnsGlucoseListData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("mealContext", new TableInfo.Column("mealContext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("mealType", new TableInfo.Column("mealType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("value", new TableInfo.Column("value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("insulinDose", new TableInfo.Column("insulinDose", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("sourceData", new TableInfo.Column("sourceData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("insulin", new TableInfo.Column("insulin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("formattedDate", new TableInfo.Column("formattedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("dosageImage", new TableInfo.Column("dosageImage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("mealText", new TableInfo.Column("mealText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("glucoseValue", new TableInfo.Column("glucoseValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("glucoseUnits", new TableInfo.Column("glucoseUnits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("glucoseType", new TableInfo.Column("glucoseType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("fbsMaxGlucose", new TableInfo.Column("fbsMaxGlucose", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("fbsMinGlucose", new TableInfo.Column("fbsMinGlucose", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("rbsMaxGlucose", new TableInfo.Column("rbsMaxGlucose", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("ppbsMaxGlucose", new TableInfo.Column("ppbsMaxGlucose", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("ppbsMinGlucose", new TableInfo.Column("ppbsMinGlucose", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("rbsMinGlucose", new TableInfo.Column("rbsMinGlucose", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("minMaxImage", new TableInfo.Column("minMaxImage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("showdate", new TableInfo.Column("showdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The REAL type here must agree with the REAL declared in the DDL, or the comparison
        // fails.
        _columnsGlucoseListData.put("graphXAxisIndex", new TableInfo.Column("graphXAxisIndex", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("dataSyncStatus", new TableInfo.Column("dataSyncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseListData.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysGlucoseListData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGlucoseListData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlucoseListData = new TableInfo("GlucoseListData", _columnsGlucoseListData, _foreignKeysGlucoseListData, _indicesGlucoseListData);
        final TableInfo _existingGlucoseListData = TableInfo.read(connection, "GlucoseListData");
        if (!_infoGlucoseListData.equals(_existingGlucoseListData)) {
          // The message names an entity class from a different package than the other two tables,
          // which helps locate its source when this check fails.
          return new RoomOpenDelegate.ValidationResult(false, "GlucoseListData(com.solreren.base.model.GlucoseListData).\n"
                  + " Expected:\n" + _infoGlucoseListData + "\n"
                  + " Found:\n" + _existingGlucoseListData);
        }
        // Reached only when all three tables matched; a true result with a null message lets the
        // open proceed.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation lists, so Room can check
    // that each needed converter was supplied when the database was built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceDetailsDao.class, DeviceDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlucometerTestDataDao.class, GlucometerTestDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlucoseDataDao.class, GlucoseDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because the single auto-migration needs no spec class.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The only registered step is 3 to 4; the autoMigrationSpecs argument is not read because no
    // spec is required.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new GlucometerDatabase_AutoMigration_3_4_Impl());
    return _autoMigrations;
  }

  @Override
  public DeviceDetailsDao deviceDetailsDao() {
    // Fast path: once the DAO exists, callers read the volatile field without taking the lock.
    if (_deviceDetailsDao != null) {
      return _deviceDetailsDao;
    } else {
      // Locks the database instance, a lock shared by all three accessors, and rechecks the field
      // so two racing first callers create only one DeviceDetailsDao_Impl.
      synchronized(this) {
        if(_deviceDetailsDao == null) {
          _deviceDetailsDao = new DeviceDetailsDao_Impl(this);
        }
        return _deviceDetailsDao;
      }
    }
  }

  @Override
  public GlucometerTestDataDao testDataDao() {
    // Same double-checked pattern as deviceDetailsDao, returning the cached GlucometerTestDataDao
    // once it is built.
    if (_glucometerTestDataDao != null) {
      return _glucometerTestDataDao;
    } else {
      // The recheck under the instance lock ensures a single GlucometerTestDataDao_Impl per
      // database even when first calls race.
      synchronized(this) {
        if(_glucometerTestDataDao == null) {
          _glucometerTestDataDao = new GlucometerTestDataDao_Impl(this);
        }
        return _glucometerTestDataDao;
      }
    }
  }

  @Override
  public GlucoseDataDao glucoseDataDao() {
    // Same double-checked pattern, returning the cached GlucoseDataDao once it is built.
    if (_glucoseDataDao != null) {
      return _glucoseDataDao;
    } else {
      // The recheck under the shared instance lock keeps this to one GlucoseDataDao_Impl per
      // database instance.
      synchronized(this) {
        if(_glucoseDataDao == null) {
          _glucoseDataDao = new GlucoseDataDao_Impl(this);
        }
        return _glucoseDataDao;
      }
    }
  }
}
