/*
 * Holds the country table in its own Room database, served as one lazily built instance per
 * process through the same double-checked locking as the other databases, but without a write
 * executor.
 */
package com.solreren.repository.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.solreren.base.model.Country
import com.solreren.repository.dao.CountryCodeDao

@Database(
    entities = [Country::class],
    version = 3,
    exportSchema = false
)
abstract class MasterDatabase : RoomDatabase() {
    abstract fun countryCodeDao(): CountryCodeDao

    companion object {
        private const val DATABASE_NAME = "MasterDatabase.db"

        @Volatile
        private var INSTANCE: MasterDatabase? = null
        fun getDatabase(context: Context): MasterDatabase {
            if (INSTANCE != null) return INSTANCE!!
            synchronized(this) {
                INSTANCE?.let { return it }
                // Using applicationContext keeps the singleton from holding on to the caller's
                // Activity or Service for the life of the process.
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    MasterDatabase::class.java,
                    DATABASE_NAME
                ).addMigrations(MIGRATION_MASTER_1_2, MIGRATION_MASTER_2_3)
                    .build()
                return INSTANCE!!
            }
        }
    }
}
