/*
 * Upgrades a version 5 database to version 6 by adding a nullable activityDuration column to
 * UserActivity, so existing rows hold NULL there.
 */
package com.solreren.repository.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class ActivityDatabase_AutoMigration_5_6_Impl extends Migration {
  public ActivityDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection db) {
    SQLite.execSQL(db, "ALTER TABLE `UserActivity` ADD COLUMN `activityDuration` INTEGER DEFAULT NULL");
  }
}
