/*
 * Adds the two country flags in turn. Existing rows receive 0 for each flag because of DEFAULT 0,
 * which SQLite requires when adding a NOT NULL column.
 */
@file:JvmName("MasterDatabaseKt")

package com.solreren.repository.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_MASTER_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Country ADD COLUMN isSMSEnabled INTEGER DEFAULT 0 NOT NULL")
    }
}

val MIGRATION_MASTER_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Country ADD COLUMN isInviteEnabled INTEGER DEFAULT 0 NOT NULL")
    }
}
