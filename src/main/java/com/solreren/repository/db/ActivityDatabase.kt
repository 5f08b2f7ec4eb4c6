/*
 * Declares the Room database that holds mood, fluid, diet, activity and sleep records, and hands
 * out one shared instance per process. Callers get the database through getDatabase and then reach
 * each table through its DAO accessor. Writes can be sent to the single-thread executor so they
 * run one after another, off the caller's thread. When the stored file is at an older schema
 * version, the registered migrations run in order up to version 6.
 */
package com.solreren.repository.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.solreren.repository.dao.ActivityJournalDao
import com.solreren.repository.dao.DietDataDao
import com.solreren.repository.dao.ExerciseDao
import com.solreren.repository.dao.FluidDataDao
import com.solreren.repository.dao.MoodDataDao
import com.solreren.repository.dao.SleepDataDao
import com.solreren.repository.patient.model.MoodData
import com.solreren.repository.patient.model.SleepData
import com.solreren.repository.patient.model.UserActivity
import com.solreren.repository.patient.model.UserDiet
import com.solreren.repository.patient.model.UserFluid
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The version must equal the target of the last migration, here 5 to 6. Room fails at open when no
 * chain of migrations leads from the stored version to this one.
 */
@Database(
    entities = [MoodData::class, UserFluid::class, UserDiet::class, UserActivity::class, SleepData::class],
    version = 6,
    exportSchema = false
)
abstract class ActivityDatabase : RoomDatabase() {
    abstract fun moodDataDao(): MoodDataDao
    abstract fun fluidDataDao(): FluidDataDao
    abstract fun dietDataDao(): DietDataDao
    abstract fun activityJournalDao(): ActivityJournalDao
    abstract fun exerciseDao(): ExerciseDao
    abstract fun sleepDataDao(): SleepDataDao

    companion object {
        private const val DATABASE_NAME = "activity.db"
        private const val NUMBER_OF_THREADS = 1

        @Volatile
        private var INSTANCE: ActivityDatabase? = null
        /**
         * Uses a single thread, so tasks submitted here run one at a time in the order they were
         * submitted.
         */
        private val databaseWriteExecutor: ExecutorService =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS)

        fun getDatabase(context: Context): ActivityDatabase {
            if (INSTANCE != null) return INSTANCE!!
            synchronized(this) {
                if (INSTANCE != null) return INSTANCE!!
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    ActivityDatabase::class.java,
                    DATABASE_NAME
                )
                    .addMigrations(
                        MIGRATION_ACTIVITY_1_2, MIGRATION_ACTIVITY_2_3, MIGRATION_ACTIVITY_3_4, MIGRATION_ACTIVITY_4_5,
                        MIGRATION_ACTIVITY_5_6
                    )
                    .build()
                return INSTANCE!!
            }
        }

        fun getDatabaseWriteExecutor(): ExecutorService {
            return databaseWriteExecutor
        }
    }
}
