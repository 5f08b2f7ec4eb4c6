/*
 * Builds the chat database's seven migrations, from version 1 through 8, all from the same
 * drop-and-recreate routine. Each migration discards the three chat tables and creates them again
 * with their indexes, so every step ends on the same schema and every cached row is lost. The
 * steps are exposed as top-level values so each one can be registered on its own.
 */
@file:JvmName("ChatDatabaseKt")

package com.solreren.repository.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The chat tables are a cache of the conversations held on the chat server. The schemas before
 * version 8 are not kept, so each step rebuilds the three tables in the form ChatDatabase_Impl
 * creates; the channels and messages are fetched again on the next sync.
 */
private fun chatMigration(from: Int, to: Int): Migration = object : Migration(from, to) {
    // The drops come before the creates because CREATE TABLE IF NOT EXISTS would otherwise keep an
    // older table in its old shape.
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS `WeCareMessage`")
        database.execSQL("DROP TABLE IF EXISTS `WeCareChannel`")
        database.execSQL("DROP TABLE IF EXISTS `WeCareChat`")
        // Every message column is nullable, and uid is assigned by AUTOINCREMENT when an insert
        // leaves it null.
        database.execSQL("CREATE TABLE IF NOT EXISTS `WeCareMessage` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `messageIndex` INTEGER, `body` TEXT, `author` TEXT, `messageId` TEXT, `time` TEXT, `formattedDate` TEXT, `timestamp` INTEGER, `progress` INTEGER, `processingStatus` INTEGER, `decodedPath` TEXT, `decodedPathThumb` TEXT, `channelId` TEXT, `isConsumed` INTEGER, `messageStatus` INTEGER, `isMyMessage` INTEGER, `isDeletePossible` INTEGER, `atb_author` TEXT, `atb_mime` TEXT, `atb_aws_key` TEXT, `atb_frw` TEXT, `atb_url` TEXT, `atb_status` TEXT, `atb_text` TEXT, `atb_file_size` INTEGER, `atb_file_duration` INTEGER, `atb_type` TEXT, `atb_msg_uid` TEXT, `is_deleted` INTEGER, `role` TEXT, `userId` TEXT, `atb_qt_msg_prv` TEXT, `atb_qt_msg_id` TEXT, `atb_data_data_id` TEXT, `atb_data_user_id` TEXT)")
        // At most one message may exist per channel, timestamp and author; a second insert with
        // the same three values breaks the unique index.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WeCareMessage_channelId_timestamp_author` ON `WeCareMessage` (`channelId`, `timestamp`, `author`)")
        // isLocked and lastMessageType are the only NOT NULL columns here, so every channel insert
        // must supply both.
        database.execSQL("CREATE TABLE IF NOT EXISTS `WeCareChannel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chatID` INTEGER, `userId` INTEGER, `name` TEXT, `channelSid` TEXT, `memberSid` TEXT, `avatar` TEXT, `avatarThumb` TEXT, `dob` TEXT, `gender` TEXT, `isLocked` INTEGER NOT NULL, `patientId` INTEGER, `onlineStatus` INTEGER, `isTyping` INTEGER, `lastMessageType` INTEGER NOT NULL, `readStatus` INTEGER, `lastMessage` TEXT, `timeStamp` INTEGER, `lastMessageCount` INTEGER, `lastMessageTime` TEXT, `coachLinkStatus` TEXT)")
        // Allows one channel row per channelSid.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WeCareChannel_channelSid` ON `WeCareChannel` (`channelSid`)")
        // The chat uid is a plain primary key with no AUTOINCREMENT, so inserts supply it
        // themselves.
        database.execSQL("CREATE TABLE IF NOT EXISTS `WeCareChat` (`uid` INTEGER, `memberSid` TEXT, `friendlyName` TEXT, `identity` TEXT, `userAvatar` TEXT, PRIMARY KEY(`uid`))")
    }
}

/**
 * A database at version 3 runs the steps from 3 to 4 through 7 to 8 in turn; each rebuilds the
 * tables, so the end state matches a single step.
 */
val MIGRATION_1_2: Migration = chatMigration(1, 2)
val MIGRATION_2_3: Migration = chatMigration(2, 3)
val MIGRATION_3_4: Migration = chatMigration(3, 4)
val MIGRATION_4_5: Migration = chatMigration(4, 5)
val MIGRATION_5_6: Migration = chatMigration(5, 6)
val MIGRATION_6_7: Migration = chatMigration(6, 7)
val MIGRATION_7_8: Migration = chatMigration(7, 8)
