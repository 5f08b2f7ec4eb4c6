/*
 * Declares the Room database for chats, messages and channels, and keeps one instance of it per
 * process, built lazily on the first getDatabase call. Consumers reach the tables through the
 * three DAO accessors. They can also submit writes to a single-thread executor, which runs them
 * one at a time in submission order. The file is opened at schema version 8, and an older stored
 * version is upgraded by the seven migrations registered in the builder.
 */
package com.solreren.repository.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.solreren.repository.common.model.chat.WeCareChannel
import com.solreren.repository.common.model.chat.WeCareChat
import com.solreren.repository.common.model.chat.WeCareMessage
import com.solreren.repository.dao.ChatChannelDao
import com.solreren.repository.dao.ChatDao
import com.solreren.repository.dao.ChatMessageDao
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Database(
    entities = [WeCareChat::class, WeCareMessage::class, WeCareChannel::class],
    version = 8,
    exportSchema = false
)
abstract class ChatDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatDao
    abstract fun chatMessagesDao(): ChatMessageDao
    abstract fun chatChannelDao(): ChatChannelDao

    companion object {
        private const val DATABASE_NAME = "ChatDatabase.db"
        private const val NUMBER_OF_THREADS = 1

        @Volatile
        private var INSTANCE: ChatDatabase? = null
        private val databaseWriteExecutor: ExecutorService =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS)

        fun getDatabase(context: Context): ChatDatabase {
            if (INSTANCE != null) return INSTANCE!!
            synchronized(this) {
                // Checked again under the lock, so a thread that waited while another built the
                // database returns that instance instead of building a second one.
                INSTANCE?.let { return it }
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    ChatDatabase::class.java,
                    DATABASE_NAME
                )
                    .addMigrations(
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5,
                        MIGRATION_5_6,
                        MIGRATION_6_7,
                        MIGRATION_7_8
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
