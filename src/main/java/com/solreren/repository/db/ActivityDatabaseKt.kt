/*
 * Defines the five schema steps that take the activity database from version 1 to 6, each a single
 * SQL statement that Room runs inside its migration. The first four steps each create one new
 * table, and the last adds a column. Room runs only the steps between the stored version and the
 * target, so a file at version 3 gets 3→4, 4→5 and 5→6 in that order. After migrating, Room checks
 * the tables against the entity classes, so column names, types and NOT NULL flags here must match
 * them.
 */
@file:JvmName("ActivityDatabaseKt")

package com.solreren.repository.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_ACTIVITY_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE `MoodData` (`id` INTEGER, `date` TEXT, `formattedDate` TEXT, `formattedTime` TEXT, `weekDay` TEXT, `moodIcon` INTEGER, `moodFeeling` TEXT, `mood` TEXT, `createdAt` TEXT, `feelings` TEXT, `showDate` INTEGER, `divValue` INTEGER, `dataSyncStatus` INTEGER NOT NULL, `clientId` TEXT, PRIMARY KEY(`id`))")
    }
}
val MIGRATION_ACTIVITY_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE `UserFluid` (`id` INTEGER, `intakeDate` TEXT NOT NULL, `waterGlassesCount` INTEGER NOT NULL, `fluidGlassesCount` INTEGER NOT NULL, `updatedAt` TEXT, `dataSyncStatus` INTEGER, `clientId` TEXT, PRIMARY KEY(`id`))")
    }
}
val MIGRATION_ACTIVITY_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE `UserDiet` (`id` INTEGER, `intakeDate` TEXT NOT NULL, `following` INTEGER NOT NULL, `comment` TEXT," +
                "`updatedAt` TEXT " +
                ",`createdAt` TEXT, `dataSyncStatus` INTEGER, `clientId` TEXT, PRIMARY KEY(`id`))")
    }
}
val MIGRATION_ACTIVITY_4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE `UserActivity` (`id` INTEGER, `activityDate` TEXT NOT NULL, `activity` TEXT NOT NULL, `timeCovered` TEXT," +
                "`challenge` TEXT " +
                ",`comment` TEXT, `updatedAt` TEXT " +
                ",`createdAt` TEXT,`dataSyncStatus` INTEGER, `clientId` TEXT, PRIMARY KEY(`id`))")
    }
}
val MIGRATION_ACTIVITY_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The new column is nullable and has no default, so existing rows read null for
        // activityDuration.
        database.execSQL("ALTER TABLE `UserActivity` ADD COLUMN `activityDuration` INTEGER")
    }
}
