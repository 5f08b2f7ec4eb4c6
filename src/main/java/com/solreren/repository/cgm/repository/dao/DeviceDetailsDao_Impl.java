/*
 * Implements DeviceDetailsDao on a Room database. Each method wraps one SQL statement in a block
 * that DBUtil runs, either blocking the caller or suspending a coroutine, and closes the statement
 * in a finally block. Reads pass read-only with no transaction, and writes pass a writable
 * connection inside a transaction. Inserts go through one shared EntityInsertAdapter that binds
 * sixteen DeviceDetails columns in a fixed order, and the two reads rebuild DeviceDetails from the
 * same sixteen columns. Nullable fields map to SQL NULL both ways, and Boolean flags are stored as
 * 1 or 0.
 */
package com.solreren.repository.cgm.repository.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.solreren.repository.cgm.repository.model.DeviceDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DeviceDetailsDao_Impl implements DeviceDetailsDao {
    /**
     * Every method hands this database to DBUtil, which supplies the connection and the
     * transaction.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by each insertDeviceData call; it pairs the INSERT
     * text with the binder below.
     */
    private final EntityInsertAdapter<DeviceDetails> __insertAdapterOfDeviceDetails;

    public DeviceDetailsDao_Impl(final RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfDeviceDetails = new EntityInsertAdapter<DeviceDetails>() {
            @Override
            protected String createQuery() {
                // With OR REPLACE, a row that would break a uniqueness constraint is deleted and
                // replaced, and the insert does not fail.
                return "INSERT OR REPLACE INTO `DeviceDetails` (`id`,`macAddress`,`deviceType`,`deviceId`,`glucoseSequenceNumber`,`deviceName`,`deviceModel`,`deviceModelName`,`deviceManufacturer`,`serialNumber`,`order`,`sync`,`isPaired`,`isConnected`,`isPairedInCurrentDevice`,`isLastItem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, DeviceDetails deviceDetails) {
                if (deviceDetails.getId() == null) {
                    statement.bindNull(1);
                } else {
                    // getId is a Long that is unboxed for bindLong only after the null check, so a
                    // null id never throws here.
                    statement.bindLong(1, deviceDetails.getId());
                }
                if (deviceDetails.getMacAddress() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, deviceDetails.getMacAddress());
                }
                if (deviceDetails.getDeviceType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, deviceDetails.getDeviceType());
                }
                if (deviceDetails.getDeviceId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, deviceDetails.getDeviceId());
                }
                if (deviceDetails.getGlucoseSequenceNumber() == null) {
                    statement.bindNull(5);
                } else {
                    // The Integer is passed as an int and widened to long, because SQLite binds
                    // integers as 64-bit values.
                    statement.bindLong(5, deviceDetails.getGlucoseSequenceNumber().intValue());
                }
                if (deviceDetails.getDeviceName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, deviceDetails.getDeviceName());
                }
                if (deviceDetails.getDeviceModel() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, deviceDetails.getDeviceModel());
                }
                if (deviceDetails.getDeviceModelName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, deviceDetails.getDeviceModelName());
                }
                if (deviceDetails.getDeviceManufacturer() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, deviceDetails.getDeviceManufacturer());
                }
                if (deviceDetails.getSerialNumber() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, deviceDetails.getSerialNumber());
                }
                if (deviceDetails.getOrder() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, deviceDetails.getOrder());
                }
                if (deviceDetails.getSync() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, deviceDetails.getSync());
                }
                // isPaired is a String and is bound as text, unlike the three Boolean flags after
                // it, which are stored as integers.
                if (deviceDetails.isPaired() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, deviceDetails.isPaired());
                }
                // Declared ahead of the other two flags but set only after column 15 is bound; its
                // 1, 0 or NULL result follows the same rule.
                Integer lastItem = null;
                // Boolean to integer: TRUE binds 1, FALSE binds 0, and null binds NULL.
                Integer connected = deviceDetails.isConnected() == null ? null : Integer.valueOf(deviceDetails.isConnected().booleanValue() ? 1 : 0);
                if (connected == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, connected.intValue());
                }
                // Same conversion for column 15, e.g. Boolean.FALSE is stored as 0.
                Integer pairedInCurrentDevice = deviceDetails.isPairedInCurrentDevice() == null ? null : Integer.valueOf(deviceDetails.isPairedInCurrentDevice().booleanValue() ? 1 : 0);
                if (pairedInCurrentDevice == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, pairedInCurrentDevice.intValue());
                }
                if (deviceDetails.isLastItem() != null) {
                    lastItem = Integer.valueOf(deviceDetails.isLastItem().booleanValue() ? 1 : 0);
                }
                if (lastItem == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, lastItem.intValue());
                }
            }
        };
    }

    /**
     * Returns an empty list because every field binds directly as text, integer or NULL, so no
     * type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAllNonExistingDevice(final List<Long> deviceIds, Continuation<? super Unit> continuation) {
        // The SQL is built on each call because its length depends on the list. For example, three
        // ids give DELETE FROM DeviceDetails WHERE id NOT IN (?,?,?).
        final StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM DeviceDetails WHERE id NOT IN (");
        // An empty list gives NOT IN (). SQLite accepts that, and it matches every row, so every
        // device is deleted. If the list holds a null, id NOT IN the list is never true in SQL, so
        // no row is deleted.
        StringUtil.appendPlaceholders(sb, deviceIds.size());
        sb.append(')');
        // Suspends the caller and runs the delete on a writable connection inside a transaction;
        // the builder's text is read only inside the block.
        return DBUtil.performSuspending(this.__db, false, true, new Function1<SQLiteConnection, Unit>() {
            @Override
            public Unit invoke(SQLiteConnection connection) {
                SQLiteStatement statement = connection.prepare(sb.toString());
                try {
                    // Parameter indexes start at 1 and follow the list's iteration order, so they
                    // match the placeholders one for one.
                    int i = 1;
                    for (Long l : deviceIds) {
                        if (l == null) {
                            statement.bindNull(i);
                        } else {
                            statement.bindLong(i, l);
                        }
                        i++;
                    }
                    // A single step runs the DELETE; it returns no rows.
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    // Closing in finally frees the prepared statement even when binding or
                    // stepping throws.
                    statement.close();
                }
            }
        }, continuation);
    }

    @Override
    public void deleteDeviceData() {
        // Blocks the calling thread until the write transaction ends, and removes every row in the
        // table.
        DBUtil.performBlocking(this.__db, false, true, new Function1<SQLiteConnection, Void>() {
            @Override
            public Void invoke(SQLiteConnection connection) {
                SQLiteStatement statement = connection.prepare("DELETE FROM DeviceDetails");
                try {
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
        });
    }

    @Override
    public void deleteDeviceWithId(final long deviceId) {
        DBUtil.performBlocking(this.__db, false, true, new Function1<SQLiteConnection, Void>() {
            @Override
            public Void invoke(SQLiteConnection connection) {
                SQLiteStatement statement = connection.prepare("DELETE FROM DeviceDetails WHERE id = ?");
                try {
                    // Deletes the rows whose id equals deviceId; an id with no row changes nothing
                    // and raises no error.
                    statement.bindLong(1, deviceId);
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
        });
    }

    @Override
    public List<DeviceDetails> getAllData() {
        // Blocks the caller on a read-only query with no transaction. It returns every row, or an
        // empty list when the table is empty.
        return (List) DBUtil.performBlocking(this.__db, true, false, new Function1<SQLiteConnection, List<DeviceDetails>>() {
            @Override
            public List<DeviceDetails> invoke(SQLiteConnection connection) {
                SQLiteStatement statement = connection.prepare("SELECT * FROM DeviceDetails");
                try {
                    // Column positions are resolved by name once, before the loop; a missing
                    // column throws here and no wrong index is read.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int macAddressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "macAddress");
                    int deviceTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceType");
                    int deviceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceId");
                    int glucoseSequenceNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "glucoseSequenceNumber");
                    int deviceNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceName");
                    int deviceModelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceModel");
                    int deviceModelNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceModelName");
                    int deviceManufacturerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceManufacturer");
                    int serialNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serialNumber");
                    int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order");
                    int syncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sync");
                    int isPairedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isPaired");
                    int isConnectedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isConnected");
                    int isPairedInCurrentDeviceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isPairedInCurrentDevice");
                    int isLastItemIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isLastItem");
                    ArrayList result = new ArrayList();
                    // Each step that returns true moves to the next row; false ends the loop after
                    // the last row.
                    while (statement.step()) {
                        Long id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                        String deviceMacAddress = statement.isNull(macAddressIndex) ? null : statement.getText(macAddressIndex);
                        String deviceType = statement.isNull(deviceTypeIndex) ? null : statement.getText(deviceTypeIndex);
                        String deviceId = statement.isNull(deviceIdIndex) ? null : statement.getText(deviceIdIndex);
                        // Narrowed from long to int, so a stored value outside the int range would
                        // lose its high bits.
                        Integer glucoseSequenceNumber = statement.isNull(glucoseSequenceNumberIndex) ? null : Integer.valueOf((int) statement.getLong(glucoseSequenceNumberIndex));
                        String deviceName = statement.isNull(deviceNameIndex) ? null : statement.getText(deviceNameIndex);
                        String deviceModel = statement.isNull(deviceModelIndex) ? null : statement.getText(deviceModelIndex);
                        String deviceModelName = statement.isNull(deviceModelNameIndex) ? null : statement.getText(deviceModelNameIndex);
                        String deviceManufacturer = statement.isNull(deviceManufacturerIndex) ? null : statement.getText(deviceManufacturerIndex);
                        String serialNumber = statement.isNull(serialNumberIndex) ? null : statement.getText(serialNumberIndex);
                        String order = statement.isNull(orderIndex) ? null : statement.getText(orderIndex);
                        String sync = statement.isNull(syncIndex) ? null : statement.getText(syncIndex);
                        // The argument order must match the DeviceDetails constructor. isPaired is
                        // read back as text, and each of the last three flags is true for any
                        // nonzero integer, e.g. 1 gives true and 0 gives false.
                        result.add(new DeviceDetails(id, deviceMacAddress, deviceType, deviceId, glucoseSequenceNumber, deviceName, deviceModel, deviceModelName, deviceManufacturer, serialNumber, order, sync, statement.isNull(isPairedIndex) ? null : statement.getText(isPairedIndex), statement.isNull(isConnectedIndex) ? null : Boolean.valueOf(((int) statement.getLong(isConnectedIndex)) != 0), statement.isNull(isPairedInCurrentDeviceIndex) ? null : Boolean.valueOf(((int) statement.getLong(isPairedInCurrentDeviceIndex)) != 0), statement.isNull(isLastItemIndex) ? null : Boolean.valueOf(((int) statement.getLong(isLastItemIndex)) != 0)));
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
        });
    }

    @Override
    public List<DeviceDetails> getDeviceDataWithAddress(final String macAddress) {
        // Same read-only blocking query and row mapping as getAllData, limited to one MAC address.
        return (List) DBUtil.performBlocking(this.__db, true, false, new Function1<SQLiteConnection, List<DeviceDetails>>() {
            @Override
            public List<DeviceDetails> invoke(SQLiteConnection connection) {
                SQLiteStatement statement = connection.prepare("SELECT * FROM DeviceDetails WHERE macAddress = ?");
                try {
                    String str = macAddress;
                    // A null address binds NULL, and macAddress = NULL is never true in SQL, so a
                    // null argument returns an empty list.
                    if (str == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, str);
                    }
                    // The parameter is bound and the columns are resolved before the first step;
                    // the mapping below repeats getAllData column for column.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int macAddressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "macAddress");
                    int deviceTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceType");
                    int deviceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceId");
                    int glucoseSequenceNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "glucoseSequenceNumber");
                    int deviceNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceName");
                    int deviceModelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceModel");
                    int deviceModelNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceModelName");
                    int deviceManufacturerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceManufacturer");
                    int serialNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serialNumber");
                    int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order");
                    int syncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sync");
                    int isPairedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isPaired");
                    int isConnectedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isConnected");
                    int isPairedInCurrentDeviceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isPairedInCurrentDevice");
                    int isLastItemIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isLastItem");
                    ArrayList result = new ArrayList();
                    while (statement.step()) {
                        Long id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                        String deviceMacAddress = statement.isNull(macAddressIndex) ? null : statement.getText(macAddressIndex);
                        String deviceType = statement.isNull(deviceTypeIndex) ? null : statement.getText(deviceTypeIndex);
                        String deviceId = statement.isNull(deviceIdIndex) ? null : statement.getText(deviceIdIndex);
                        Integer glucoseSequenceNumber = statement.isNull(glucoseSequenceNumberIndex) ? null : Integer.valueOf((int) statement.getLong(glucoseSequenceNumberIndex));
                        String deviceName = statement.isNull(deviceNameIndex) ? null : statement.getText(deviceNameIndex);
                        String deviceModel = statement.isNull(deviceModelIndex) ? null : statement.getText(deviceModelIndex);
                        String deviceModelName = statement.isNull(deviceModelNameIndex) ? null : statement.getText(deviceModelNameIndex);
                        String deviceManufacturer = statement.isNull(deviceManufacturerIndex) ? null : statement.getText(deviceManufacturerIndex);
                        String serialNumber = statement.isNull(serialNumberIndex) ? null : statement.getText(serialNumberIndex);
                        String order = statement.isNull(orderIndex) ? null : statement.getText(orderIndex);
                        String sync = statement.isNull(syncIndex) ? null : statement.getText(syncIndex);
                        result.add(new DeviceDetails(id, deviceMacAddress, deviceType, deviceId, glucoseSequenceNumber, deviceName, deviceModel, deviceModelName, deviceManufacturer, serialNumber, order, sync, statement.isNull(isPairedIndex) ? null : statement.getText(isPairedIndex), statement.isNull(isConnectedIndex) ? null : Boolean.valueOf(((int) statement.getLong(isConnectedIndex)) != 0), statement.isNull(isPairedInCurrentDeviceIndex) ? null : Boolean.valueOf(((int) statement.getLong(isPairedInCurrentDeviceIndex)) != 0), statement.isNull(isLastItemIndex) ? null : Boolean.valueOf(((int) statement.getLong(isLastItemIndex)) != 0)));
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
        });
    }

    @Override
    public Object insertDeviceData(final DeviceDetails data, Continuation<? super Long> continuation) {
        // Suspends on a writable connection inside a transaction. insertAndReturnId runs the
        // shared INSERT OR REPLACE with the binder above and returns the row id SQLite reports for
        // that row.
        return DBUtil.performSuspending(this.__db, false, true, new Function1<SQLiteConnection, Long>() {
            @Override
            public Long invoke(SQLiteConnection connection) {
                return Long.valueOf(__insertAdapterOfDeviceDetails.insertAndReturnId(connection, data));
            }
        }, continuation);
    }
}
