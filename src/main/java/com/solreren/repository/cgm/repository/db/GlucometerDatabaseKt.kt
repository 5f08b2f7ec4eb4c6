/*
 * Defines the two Room migrations that GlucometerDatabase registers. The first creates the
 * GlucoseListData table and the second adds a remarks column. JvmName fixes the Java class name
 * under which these top-level values are reached. Room runs each migrate call while upgrading the
 * database file, before the DAOs use it.
 */
@file:JvmName("GlucometerDatabaseKt")

package com.solreren.repository.cgm.repository.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Only dataSyncStatus is NOT NULL, and every other column accepts null. Room checks the
        // resulting table against the entity's expected schema after migrating. A mismatch in
        // names, types or nullability makes opening the database fail.
        database.execSQL("CREATE TABLE `GlucoseListData` (" +
                "`id` INTEGER, " +
                "`source` TEXT, " +
                "`dateTime` TEXT, " +
                "`unit` TEXT, " +
                "`mealContext` TEXT, " +
                "`mealType` TEXT, " +
                "`value` INTEGER, " +
                "`insulinDose` INTEGER, " +
                "`sourceData` TEXT, " +
                "`insulin` TEXT, " +
                "`formattedDate` TEXT, " +
                "`time` TEXT, " +
                "`clientId` TEXT, " +
                "`dosageImage` INTEGER, " +
                "`mealText` TEXT, " +
                "`glucoseValue` TEXT, " +
                "`glucoseUnits` TEXT, " +
                "`glucoseType` TEXT, " +
                "`fbsMaxGlucose` INTEGER, " +
                "`fbsMinGlucose` INTEGER, " +
                "`rbsMaxGlucose` INTEGER, " +
                "`ppbsMaxGlucose` INTEGER, " +
                "`ppbsMinGlucose` INTEGER, " +
                "`rbsMinGlucose` INTEGER, " +
                "`minMaxImage` INTEGER, " +
                "`showdate` INTEGER, " +
                "`graphXAxisIndex` REAL, " +
                "`dataSyncStatus` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`))")
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The table must already exist, which the 2→3 step ensures on older files. Existing rows
        // get remarks NULL because no default is given.
        database.execSQL("ALTER TABLE GlucoseListData ADD COLUMN remarks TEXT")
    }
}
