/*
 * Describes the Room migration that moves the database schema from version 3 to 4; its migrate
 * step runs no SQL against the connection.
 */
package com.solreren.repository.cgm.repository.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

final class GlucometerDatabase_AutoMigration_3_4_Impl extends Migration {
  public GlucometerDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
  }
}
