/*
 * Defines the version-4 Room database that hands out the three DAOs. One instance is built lazily
 * and shared process-wide through double-checked locking. Migrations carry versions 2 and 3
 * forward to 4. A shared single-thread executor is also exposed.
 */
package com.solreren.repository.cgm.repository.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.solreren.base.model.GlucoseListData
import com.solreren.repository.cgm.repository.dao.DeviceDetailsDao
import com.solreren.repository.cgm.repository.dao.GlucometerTestDataDao
import com.solreren.repository.cgm.repository.dao.GlucoseDataDao
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Database(
    entities = [GlucoseListData::class],
    version = 4,
    exportSchema = true
)
abstract class GlucometerDatabase : RoomDatabase() {

    abstract fun deviceDetailsDao(): DeviceDetailsDao
    abstract fun testDataDao(): GlucometerTestDataDao
    abstract fun glucoseDataDao(): GlucoseDataDao

    companion object {
        // For Singleton instantiation
        @Volatile
        private var INSTANCE: GlucometerDatabase? = null

        /**
         * The first check skips the lock once the database is built. The second check, inside
         * synchronized, makes two racing callers create only one database. Using
         * applicationContext keeps the database from holding an Activity.
         */
        fun getDatabase(context: Context): GlucometerDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    GlucometerDatabase::class.java,
                    DATABASE_NAME
                )
                    .addMigrations(MIGRATION_2_3,
                        MIGRATION_3_4)
                    .build()
                    .also { INSTANCE = it }
            }
        }

        private const val DATABASE_NAME = "Glucometer.db"

        /**
         * Having one thread means submitted tasks run one at a time, in submission order.
         */
        private const val NUMBER_OF_THREADS = 1

        val databaseWriteExecutor: ExecutorService =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS)
    }
}
