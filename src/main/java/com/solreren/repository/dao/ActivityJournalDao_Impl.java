/*
 * Stores and loads five kinds of journal records (mood, activity, diet, fluid and sleep entries)
 * in a Room-managed SQLite database, one table per kind. The constructor builds one insert adapter
 * per record type; each adapter binds a record's fields to the numbered placeholders of an INSERT
 * OR REPLACE statement, and each insertAll method passes a whole list to its adapter inside a
 * write transaction. The read methods run fixed SELECT statements on read-only connections, look
 * up columns by name, rebuild each row into a record, and either collect every row or keep only
 * the first. Mood values, feeling lists and sleep-pattern lists pass through one shared converter
 * in both directions, so each bind-side conversion must stay the inverse of its read-side partner.
 * The last three methods forward to the interface's default bodies and pass this instance along.
 */
package com.solreren.repository.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.solreren.base.model.ActivityJournal;
import com.solreren.repository.patient.model.ActivityJournalOfflineList;
import com.solreren.repository.patient.model.Feeling;
import com.solreren.repository.patient.model.Mood;
import com.solreren.repository.patient.model.MoodData;
import com.solreren.repository.patient.model.SleepData;
import com.solreren.repository.patient.model.SleepPattern;
import com.solreren.repository.patient.model.UserActivity;
import com.solreren.repository.patient.model.UserDiet;
import com.solreren.repository.patient.model.UserFluid;
import com.solreren.repository.type.converters.ActivityTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the DAO contract over a single RoomDatabase. Each data method returns the result of
 * DBUtil.performSuspending, so these are Kotlin suspend entry points: the Object returned is
 * either the finished value or Kotlin's suspension marker, and in the second case the real value
 * is delivered later through the Continuation argument.
 */
public final class ActivityJournalDao_Impl implements ActivityJournalDao {
    /**
     * Every performSuspending call receives this database, which supplies the SQLiteConnection
     * that each lambda prepares statements on; no read or write in this class uses any other
     * connection source.
     */
    private final RoomDatabase __db;
    /**
     * A single converter instance is shared by all adapters and all readers. It turns Mood, the
     * Feeling list and the SleepPattern list into text for storage and back again. Because it is a
     * field initializer, it already exists when the constructor body creates the adapters that
     * capture it.
     */
    private final ActivityTypeConverter __activityTypeConverter = new ActivityTypeConverter();
    /**
     * Each adapter is built once in the constructor and reused by every call to its insertAll
     * method. The SQL text in createQuery and the bind logic for a table are therefore defined in
     * exactly one place.
     */
    private final EntityInsertAdapter<MoodData> __insertAdapterOfMoodData;
    private final EntityInsertAdapter<UserActivity> __insertAdapterOfUserActivity;
    private final EntityInsertAdapter<UserDiet> __insertAdapterOfUserDiet;
    private final EntityInsertAdapter<UserFluid> __insertAdapterOfUserFluid;
    private final EntityInsertAdapter<SleepData> __insertAdapterOfSleepData;
    /**
     * Only stores the database and builds the five adapters; no SQL runs here. In each adapter,
     * bind must fill placeholders in exactly the column order that its createQuery lists, because
     * the two are linked by position and not by name. Adding a column therefore means changing
     * both the column list and the bind numbering together.
     */
    public ActivityJournalDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfMoodData = new EntityInsertAdapter<MoodData>() {
            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final MoodData entity) {
                // Placeholders are numbered from 1. Each of the 14 placeholders is set on every
                // call, including the null branch, so the row written depends only on this entity.
                // A null id is written as SQL NULL, not as a default number.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getDate());
                }
                if (entity.getFormattedDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getFormattedDate());
                }
                if (entity.getFormattedTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getFormattedTime());
                }
                if (entity.getWeekDay() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getWeekDay());
                }
                if (entity.getMoodIcon() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getMoodIcon());
                }
                if (entity.getMoodFeeling() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getMoodFeeling());
                }
                // Mood is stored as whatever text moodToString returns, and a null result becomes
                // SQL NULL. getAllMoodData reads this column back through fromStringMood, so any
                // change to one of these converter methods must keep the round trip intact.
                final String _tmp = __activityTypeConverter.moodToString(entity.getMood());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, _tmp);
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getCreatedAt());
                }
                // The feelings list is flattened into one text column by listToString. On read it
                // is rebuilt with stringToMoodList, so the text format these two methods agree on
                // is the only thing stored for the list.
                final String _tmp_1 = __activityTypeConverter.listToString(entity.getFeelings());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, _tmp_1);
                }
                // A nullable Boolean is kept in three states: null becomes NULL, true becomes 1
                // and false becomes 0. For example, showDate set to false binds 0, and the reader
                // turns 0 back into false because 0 != 0 is false.
                final Integer _tmp_2 = entity.getShowDate() == null ? null : (entity.getShowDate() ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_2);
                }
                final Integer _tmp_3 = entity.getDivValue() == null ? null : (entity.getDivValue() ? 1 : 0);
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_3);
                }
                // dataSyncStatus is used here without a null check, so mood rows always get 0 or 1
                // in this column and never NULL. UserActivity, UserDiet and UserFluid, by
                // contrast, can write NULL for the same column.
                statement.bindLong(13, entity.getDataSyncStatus() ? 1L : 0L);
                if (entity.getClientId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getClientId());
                }
            }

            @Override
            @NonNull
            protected String createQuery() {
                // With INSERT OR REPLACE, a new row that collides with an existing one on a
                // uniqueness constraint, such as the primary key, causes SQLite to delete the old
                // row and insert this one. Saving a record whose id already exists therefore
                // overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `MoodData` (`id`,`date`,`formattedDate`,`formattedTime`,`weekDay`,`moodIcon`,`moodFeeling`,`mood`,`createdAt`,`feelings`,`showDate`,`divValue`,`dataSyncStatus`,`clientId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Activity rows follow the same null-to-NULL pattern over 11 columns. activityDuration is
        // the only numeric field; the rest are text apart from the sync flag.
        this.__insertAdapterOfUserActivity = new EntityInsertAdapter<UserActivity>() {
            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final UserActivity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getActivityDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getActivityDate());
                }
                if (entity.getActivity() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getActivity());
                }
                if (entity.getTimeCovered() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getTimeCovered());
                }
                if (entity.getActivityDuration() == null) {
                    statement.bindNull(5);
                } else {
                    // The duration is bound as a 64-bit integer. The readers narrow it back with
                    // an (int) cast, so only values that fit in an int come back unchanged.
                    statement.bindLong(5, entity.getActivityDuration());
                }
                if (entity.getChallenge() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getChallenge());
                }
                if (entity.getComment() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getComment());
                }
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getUpdatedAt());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getCreatedAt());
                }
                // Unlike MoodData, this sync flag is nullable. A record with no sync state stores
                // NULL here and reads back as null, not false.
                final Integer _tmp = entity.getDataSyncStatus() == null ? null : (entity.getDataSyncStatus() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp);
                }
                if (entity.getClientId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getClientId());
                }
            }

            @Override
            @NonNull
            protected String createQuery() {
                // The column order here must match placeholders 1 to 11 in bind above. For
                // example, `comment` is seventh in the list, so the comment text is bound at index
                // 7.
                return "INSERT OR REPLACE INTO `UserActivity` (`id`,`activityDate`,`activity`,`timeCovered`,`activityDuration`,`challenge`,`comment`,`updatedAt`,`createdAt`,`dataSyncStatus`,`clientId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Diet rows have 8 columns. `following` is the one field that is always present, and every
        // other field may be NULL apart from it.
        this.__insertAdapterOfUserDiet = new EntityInsertAdapter<UserDiet>() {
            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final UserDiet entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getIntakeDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getIntakeDate());
                }
                // isFollowing() is used without a null check, so the `following` column always
                // receives 0 or 1. The readers decode it as a plain boolean.
                final int _tmp = entity.isFollowing() ? 1 : 0;
                statement.bindLong(3, _tmp);
                if (entity.getComment() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getComment());
                }
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getUpdatedAt());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getCreatedAt());
                }
                // The diet sync flag is nullable and uses the same three-way encoding as the other
                // nullable flags: NULL, 1 or 0.
                final Integer _tmp_1 = entity.getDataSyncStatus() == null ? null : (entity.getDataSyncStatus() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                if (entity.getClientId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getClientId());
                }
            }

            @Override
            @NonNull
            protected String createQuery() {
                // The 8 listed columns match bind positions 1 to 8 in order. The statement has no
                // createdAt check or default, so the value bound at position 6 is stored as given,
                // NULL included.
                return "INSERT OR REPLACE INTO `UserDiet` (`id`,`intakeDate`,`following`,`comment`,`updatedAt`,`createdAt`,`dataSyncStatus`,`clientId`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // Fluid rows have no createdAt column. Their Java property names differ from their column
        // names: getWaterGlasses and getFluidGlasses are written to waterGlassesCount and
        // fluidGlassesCount.
        this.__insertAdapterOfUserFluid = new EntityInsertAdapter<UserFluid>() {
            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final UserFluid entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getIntakeDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getIntakeDate());
                }
                // Both glass counts are bound directly with no null branch, so these two columns
                // always get a number. Positions 3 and 4 line up with waterGlassesCount and
                // fluidGlassesCount in createQuery, and getAllFluidData looks them up under those
                // same Count names, so a rename has to change all three places.
                statement.bindLong(3, entity.getWaterGlasses());
                statement.bindLong(4, entity.getFluidGlasses());
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getUpdatedAt());
                }
                // The sync flag is nullable here. A null flag is stored as NULL, and
                // getAllFluidData turns that back into null.
                final Integer _tmp = entity.getDataSyncStatus() == null ? null : (entity.getDataSyncStatus() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp);
                }
                if (entity.getClientId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getClientId());
                }
            }

            @Override
            @NonNull
            protected String createQuery() {
                // Columns are listed in bind order: the glass counts sit at positions 3 and 4, and
                // updatedAt is at 5 because there is no createdAt column in this table.
                return "INSERT OR REPLACE INTO `UserFluid` (`id`,`intakeDate`,`waterGlassesCount`,`fluidGlassesCount`,`updatedAt`,`dataSyncStatus`,`clientId`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Sleep rows have 10 columns. The pattern list is converted to text, and the sync flag is
        // a plain boolean as in MoodData.
        this.__insertAdapterOfSleepData = new EntityInsertAdapter<SleepData>() {
            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final SleepData entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getDate());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getCreatedAt());
                }
                if (entity.getFormattedDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getFormattedDate());
                }
                if (entity.getWeekDay() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getWeekDay());
                }
                if (entity.getHours() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getHours());
                }
                // The pattern list is stored as the text returned by listToJson, and NULL is
                // written when that text is null. The readers decode it with stringToSleepList, so
                // the two methods must agree on one format.
                final String _tmp = __activityTypeConverter.listToJson(entity.getPatterns());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, _tmp);
                }
                if (entity.getFormattedHours() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getFormattedHours());
                }
                // No null check is made, so every sleep row stores 0 or 1 for its sync flag, and
                // the readers decode it without a NULL branch.
                statement.bindLong(9, entity.getDataSyncStatus() ? 1L : 0L);
                if (entity.getClientId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getClientId());
                }
            }

            @Override
            @NonNull
            protected String createQuery() {
                // Here date comes before createdAt, which matches bind positions 2 and 3. Swapping
                // either side alone would put each value in the other's column without raising any
                // error.
                return "INSERT OR REPLACE INTO `SleepData` (`id`,`date`,`createdAt`,`formattedDate`,`weekDay`,`hours`,`patterns`,`formattedHours`,`dataSyncStatus`,`clientId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    /**
     * Reports that the database does not need to supply any converter instance for this DAO; the
     * one converter it uses is created in its own field.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Passes false for read-only and true for transaction, so the batch runs on a writable
     * connection inside one transaction. If any row fails and the exception leaves the lambda, the
     * transaction is rolled back and none of the batch is kept. The list returned holds one row id
     * per input element, in input order.
     */
    @Override
    public Object insertAllMoodData(final List<MoodData> moodData,
            final Continuation<? super List<Long>> $completion) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            return __insertAdapterOfMoodData.insertAndReturnIdsList(_connection, moodData);
        }, $completion);
    }

    /**
     * Same write-transaction pattern for activity records. Each element goes through INSERT OR
     * REPLACE, so an element whose id already exists replaces that row and still contributes one
     * id to the result.
     */
    @Override
    public Object insertAllExerciseData(final List<UserActivity> exercise,
            final Continuation<? super List<Long>> $completion) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            return __insertAdapterOfUserActivity.insertAndReturnIdsList(_connection, exercise);
        }, $completion);
    }

    /**
     * Same batch insert for diet records, all in a single transaction so the list is written as a
     * unit.
     */
    @Override
    public Object insertAllDietData(final List<UserDiet> diet,
            final Continuation<? super List<Long>> $completion) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            return __insertAdapterOfUserDiet.insertAndReturnIdsList(_connection, diet);
        }, $completion);
    }

    /**
     * Same batch insert for fluid records. Both glass counts are always written as numbers,
     * whatever the rest of the record holds.
     */
    @Override
    public Object insertAllFluidData(final List<UserFluid> fluid,
            final Continuation<? super List<Long>> $completion) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            return __insertAdapterOfUserFluid.insertAndReturnIdsList(_connection, fluid);
        }, $completion);
    }

    /**
     * Same batch insert for sleep records. Pattern lists are serialized through the shared
     * converter while each row is bound.
     */
    @Override
    public Object insertAllSleepData(final List<SleepData> sleepData,
            final Continuation<? super List<Long>> $completion) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            return __insertAdapterOfSleepData.insertAndReturnIdsList(_connection, sleepData);
        }, $completion);
    }

    /**
     * Runs on a read-only connection with no transaction, which is enough for a single SELECT. The
     * table is named moodData here and `MoodData` in the insert; SQLite matches table names
     * without regard to case, so both refer to the same table. Sorting is on the stored date text,
     * so the order is by characters: descending, "9" comes before "10" because '9' is greater than
     * '1'.
     */
    @Override
    public Object getAllMoodData(final Continuation<? super List<MoodData>> $completion) {
        final String _sql = "SELECT * FROM moodData ORDER BY date DESC";
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Each index is looked up by name once, before the loop. The SELECT * column order
                // then does not matter, and a missing column throws here, before any row is read.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
                final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
                final int _columnIndexOfFormattedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedTime");
                final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
                final int _columnIndexOfMoodIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodIcon");
                final int _columnIndexOfMoodFeeling = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moodFeeling");
                final int _columnIndexOfMood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mood");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                final int _columnIndexOfFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelings");
                final int _columnIndexOfShowDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showDate");
                final int _columnIndexOfDivValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "divValue");
                final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                // When the table is empty the loop never runs, and the method returns this empty
                // list, not null.
                final List<MoodData> _result = new ArrayList<MoodData>();
                // step() moves to the next row and returns false after the last one, which ends
                // the loop.
                while (_stmt.step()) {
                    final MoodData _item;
                    final Long _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                    }
                    final String _tmpDate;
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null;
                    } else {
                        _tmpDate = _stmt.getText(_columnIndexOfDate);
                    }
                    final String _tmpFormattedDate;
                    if (_stmt.isNull(_columnIndexOfFormattedDate)) {
                        _tmpFormattedDate = null;
                    } else {
                        _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
                    }
                    final String _tmpFormattedTime;
                    if (_stmt.isNull(_columnIndexOfFormattedTime)) {
                        _tmpFormattedTime = null;
                    } else {
                        _tmpFormattedTime = _stmt.getText(_columnIndexOfFormattedTime);
                    }
                    final String _tmpWeekDay;
                    if (_stmt.isNull(_columnIndexOfWeekDay)) {
                        _tmpWeekDay = null;
                    } else {
                        _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
                    }
                    final Integer _tmpMoodIcon;
                    if (_stmt.isNull(_columnIndexOfMoodIcon)) {
                        _tmpMoodIcon = null;
                    } else {
                        // The stored 64-bit value is narrowed to int to match the Integer field in
                        // MoodData.
                        _tmpMoodIcon = (int) (_stmt.getLong(_columnIndexOfMoodIcon));
                    }
                    final String _tmpMoodFeeling;
                    if (_stmt.isNull(_columnIndexOfMoodFeeling)) {
                        _tmpMoodFeeling = null;
                    } else {
                        _tmpMoodFeeling = _stmt.getText(_columnIndexOfMoodFeeling);
                    }
                    final Mood _tmpMood;
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfMood)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfMood);
                    }
                    // The converter is called even when the column is NULL, with null as its
                    // argument, so what a NULL mood becomes depends entirely on fromStringMood.
                    _tmpMood = __activityTypeConverter.fromStringMood(_tmp);
                    final String _tmpCreatedAt;
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    } else {
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
                    }
                    final List<Feeling> _tmpFeelings;
                    final String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfFeelings)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfFeelings);
                    }
                    // Feelings are rebuilt from the stored text by stringToMoodList, the read-side
                    // partner of listToString in the mood adapter.
                    _tmpFeelings = __activityTypeConverter.stringToMoodList(_tmp_1);
                    final Boolean _tmpShowDate;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfShowDate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfShowDate));
                    }
                    // NULL stays null, 0 becomes false, and any other number becomes true. For
                    // example, a stored 2 reads as true even though bind only ever writes 1.
                    _tmpShowDate = _tmp_2 == null ? null : _tmp_2 != 0;
                    final Boolean _tmpDivValue;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfDivValue)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDivValue));
                    }
                    _tmpDivValue = _tmp_3 == null ? null : _tmp_3 != 0;
                    final boolean _tmpDataSyncStatus;
                    final int _tmp_4;
                    // There is no NULL check here. SQLite returns 0 from getLong on a NULL column,
                    // so a NULL sync flag would read back as false.
                    _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                    _tmpDataSyncStatus = _tmp_4 != 0;
                    final String _tmpClientId;
                    if (_stmt.isNull(_columnIndexOfClientId)) {
                        _tmpClientId = null;
                    } else {
                        _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                    }
                    // Arguments are passed by position and must follow the MoodData constructor's
                    // parameter order. Swapping two String arguments would still compile but would
                    // put each value in the wrong field.
                    _item = new MoodData(_tmpId,_tmpDate,_tmpFormattedDate,_tmpFormattedTime,_tmpWeekDay,_tmpMoodIcon,_tmpMoodFeeling,_tmpMood,_tmpCreatedAt,_tmpFeelings,_tmpShowDate,_tmpDivValue,_tmpDataSyncStatus,_tmpClientId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // The finally block releases the prepared statement even when a column lookup
                // throws or a row fails to convert.
                _stmt.close();
            }
        }, $completion);
    }

    /**
     * Reads every activity row, newest activityDate text first. The lowercase table name
     * useractivity resolves to the `UserActivity` table because SQLite ignores case in table
     * names.
     */
    @Override
    public Object getAllExerciseData(final Continuation<? super List<UserActivity>> $completion) {
        final String _sql = "SELECT * FROM useractivity ORDER BY activityDate DESC";
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfActivityDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDate");
                final int _columnIndexOfActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activity");
                final int _columnIndexOfTimeCovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeCovered");
                final int _columnIndexOfActivityDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDuration");
                final int _columnIndexOfChallenge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "challenge");
                final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
                final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                // Rows are added in the order the query returns them, so the list keeps the
                // descending activityDate order.
                final List<UserActivity> _result = new ArrayList<UserActivity>();
                while (_stmt.step()) {
                    final UserActivity _item;
                    final Long _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                    }
                    final String _tmpActivityDate;
                    if (_stmt.isNull(_columnIndexOfActivityDate)) {
                        _tmpActivityDate = null;
                    } else {
                        _tmpActivityDate = _stmt.getText(_columnIndexOfActivityDate);
                    }
                    final String _tmpActivity;
                    if (_stmt.isNull(_columnIndexOfActivity)) {
                        _tmpActivity = null;
                    } else {
                        _tmpActivity = _stmt.getText(_columnIndexOfActivity);
                    }
                    final String _tmpTimeCovered;
                    if (_stmt.isNull(_columnIndexOfTimeCovered)) {
                        _tmpTimeCovered = null;
                    } else {
                        _tmpTimeCovered = _stmt.getText(_columnIndexOfTimeCovered);
                    }
                    final Integer _tmpActivityDuration;
                    if (_stmt.isNull(_columnIndexOfActivityDuration)) {
                        _tmpActivityDuration = null;
                    } else {
                        // The duration is narrowed to int, matching the Integer type it had when
                        // bound through getActivityDuration.
                        _tmpActivityDuration = (int) (_stmt.getLong(_columnIndexOfActivityDuration));
                    }
                    final String _tmpChallenge;
                    if (_stmt.isNull(_columnIndexOfChallenge)) {
                        _tmpChallenge = null;
                    } else {
                        _tmpChallenge = _stmt.getText(_columnIndexOfChallenge);
                    }
                    final String _tmpComment;
                    if (_stmt.isNull(_columnIndexOfComment)) {
                        _tmpComment = null;
                    } else {
                        _tmpComment = _stmt.getText(_columnIndexOfComment);
                    }
                    final String _tmpUpdatedAt;
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null;
                    } else {
                        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
                    }
                    final String _tmpCreatedAt;
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    } else {
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
                    }
                    final Boolean _tmpDataSyncStatus;
                    final Integer _tmp;
                    if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                    }
                    // Keeps the nullable sync flag's three states: NULL gives null, 0 gives false,
                    // and any other value gives true.
                    _tmpDataSyncStatus = _tmp == null ? null : _tmp != 0;
                    final String _tmpClientId;
                    if (_stmt.isNull(_columnIndexOfClientId)) {
                        _tmpClientId = null;
                    } else {
                        _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                    }
                    // The eleven values are passed in the UserActivity constructor's parameter
                    // order, which matches the column order used when inserting.
                    _item = new UserActivity(_tmpId,_tmpActivityDate,_tmpActivity,_tmpTimeCovered,_tmpActivityDuration,_tmpChallenge,_tmpComment,_tmpUpdatedAt,_tmpCreatedAt,_tmpDataSyncStatus,_tmpClientId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    /**
     * Reads every diet row, newest intakeDate text first, on a read-only connection. An empty
     * table yields an empty list.
     */
    @Override
    public Object getAllDietData(final Continuation<? super List<UserDiet>> $completion) {
        final String _sql = "SELECT * FROM userDiet ORDER BY intakeDate DESC";
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfIntakeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intakeDate");
                final int _columnIndexOfFollowing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "following");
                final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
                final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                final List<UserDiet> _result = new ArrayList<UserDiet>();
                while (_stmt.step()) {
                    final UserDiet _item;
                    final Long _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                    }
                    final String _tmpIntakeDate;
                    if (_stmt.isNull(_columnIndexOfIntakeDate)) {
                        _tmpIntakeDate = null;
                    } else {
                        _tmpIntakeDate = _stmt.getText(_columnIndexOfIntakeDate);
                    }
                    final boolean _tmpFollowing;
                    final int _tmp;
                    // There is no NULL branch for following. A NULL in this column reads as 0 and
                    // therefore as false, which matches what bind always writes: 0 or 1.
                    _tmp = (int) (_stmt.getLong(_columnIndexOfFollowing));
                    _tmpFollowing = _tmp != 0;
                    final String _tmpComment;
                    if (_stmt.isNull(_columnIndexOfComment)) {
                        _tmpComment = null;
                    } else {
                        _tmpComment = _stmt.getText(_columnIndexOfComment);
                    }
                    final String _tmpUpdatedAt;
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null;
                    } else {
                        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
                    }
                    final String _tmpCreatedAt;
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    } else {
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
                    }
                    final Boolean _tmpDataSyncStatus;
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                    }
                    // The diet sync flag keeps null as null, so a row saved without sync state
                    // reads back without one.
                    _tmpDataSyncStatus = _tmp_1 == null ? null : _tmp_1 != 0;
                    final String _tmpClientId;
                    if (_stmt.isNull(_columnIndexOfClientId)) {
                        _tmpClientId = null;
                    } else {
                        _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                    }
                    // The eight values follow the UserDiet constructor's order: id, intakeDate,
                    // following, comment, updatedAt, createdAt, dataSyncStatus, clientId.
                    _item = new UserDiet(_tmpId,_tmpIntakeDate,_tmpFollowing,_tmpComment,_tmpUpdatedAt,_tmpCreatedAt,_tmpDataSyncStatus,_tmpClientId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    /**
     * Reads every fluid row, newest intakeDate text first. Unlike the other tables, the id here is
     * rebuilt as an Integer through an int cast, because UserFluid's constructor takes that type.
     */
    @Override
    public Object getAllFluidData(final Continuation<? super List<UserFluid>> $completion) {
        final String _sql = "SELECT * FROM userFluid ORDER BY intakeDate DESC";
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfIntakeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intakeDate");
                // The columns are looked up as waterGlassesCount and fluidGlassesCount, the names
                // used in the fluid insert statement, even though the record's properties are
                // called waterGlasses and fluidGlasses.
                final int _columnIndexOfWaterGlasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waterGlassesCount");
                final int _columnIndexOfFluidGlasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fluidGlassesCount");
                final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
                final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                final List<UserFluid> _result = new ArrayList<UserFluid>();
                while (_stmt.step()) {
                    final UserFluid _item;
                    final Integer _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    }
                    final String _tmpIntakeDate;
                    if (_stmt.isNull(_columnIndexOfIntakeDate)) {
                        _tmpIntakeDate = null;
                    } else {
                        _tmpIntakeDate = _stmt.getText(_columnIndexOfIntakeDate);
                    }
                    final int _tmpWaterGlasses;
                    // Both counts are read without NULL checks, so a NULL count becomes 0. The
                    // counts are then narrowed to int for the primitive constructor parameters.
                    _tmpWaterGlasses = (int) (_stmt.getLong(_columnIndexOfWaterGlasses));
                    final int _tmpFluidGlasses;
                    _tmpFluidGlasses = (int) (_stmt.getLong(_columnIndexOfFluidGlasses));
                    final String _tmpUpdatedAt;
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null;
                    } else {
                        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
                    }
                    final Boolean _tmpDataSyncStatus;
                    final Integer _tmp;
                    if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                    }
                    _tmpDataSyncStatus = _tmp == null ? null : _tmp != 0;
                    final String _tmpClientId;
                    if (_stmt.isNull(_columnIndexOfClientId)) {
                        _tmpClientId = null;
                    } else {
                        _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                    }
                    // The seven values follow the UserFluid constructor's order. There is no
                    // createdAt argument, matching the table's column list.
                    _item = new UserFluid(_tmpId,_tmpIntakeDate,_tmpWaterGlasses,_tmpFluidGlasses,_tmpUpdatedAt,_tmpDataSyncStatus,_tmpClientId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    /**
     * Sorts by createdAt text, while getLatestSleepData sorts by date. The first element of this
     * list is therefore not necessarily the record that getLatestSleepData returns.
     */
    @Override
    public Object getAllSleepData(final Continuation<? super List<SleepData>> $completion) {
        final String _sql = "SELECT * FROM sleepData ORDER BY createdAt DESC";
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
                final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
                final int _columnIndexOfHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hours");
                final int _columnIndexOfPatterns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patterns");
                final int _columnIndexOfFormattedHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedHours");
                final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                final List<SleepData> _result = new ArrayList<SleepData>();
                while (_stmt.step()) {
                    final SleepData _item;
                    final Integer _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        // The sleep id is rebuilt as an Integer through an int cast, as in the
                        // fluid reader.
                        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    }
                    final String _tmpDate;
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null;
                    } else {
                        _tmpDate = _stmt.getText(_columnIndexOfDate);
                    }
                    final String _tmpCreatedAt;
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    } else {
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
                    }
                    final String _tmpFormattedDate;
                    if (_stmt.isNull(_columnIndexOfFormattedDate)) {
                        _tmpFormattedDate = null;
                    } else {
                        _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
                    }
                    final String _tmpWeekDay;
                    if (_stmt.isNull(_columnIndexOfWeekDay)) {
                        _tmpWeekDay = null;
                    } else {
                        _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
                    }
                    final String _tmpHours;
                    if (_stmt.isNull(_columnIndexOfHours)) {
                        _tmpHours = null;
                    } else {
                        _tmpHours = _stmt.getText(_columnIndexOfHours);
                    }
                    final List<SleepPattern> _tmpPatterns;
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfPatterns)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPatterns);
                    }
                    // Patterns are rebuilt by stringToSleepList from the text that listToJson
                    // produced when the row was inserted.
                    _tmpPatterns = __activityTypeConverter.stringToSleepList(_tmp);
                    final String _tmpFormattedHours;
                    if (_stmt.isNull(_columnIndexOfFormattedHours)) {
                        _tmpFormattedHours = null;
                    } else {
                        _tmpFormattedHours = _stmt.getText(_columnIndexOfFormattedHours);
                    }
                    final boolean _tmpDataSyncStatus;
                    final int _tmp_1;
                    // The sleep sync flag is read as a plain boolean: 0 becomes false, any nonzero
                    // value becomes true, and NULL reads as 0 and therefore false.
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                    _tmpDataSyncStatus = _tmp_1 != 0;
                    final String _tmpClientId;
                    if (_stmt.isNull(_columnIndexOfClientId)) {
                        _tmpClientId = null;
                    } else {
                        _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                    }
                    // The ten values follow the SleepData constructor's order, which matches the
                    // column order in the sleep insert.
                    _item = new SleepData(_tmpId,_tmpDate,_tmpCreatedAt,_tmpFormattedDate,_tmpWeekDay,_tmpHours,_tmpPatterns,_tmpFormattedHours,_tmpDataSyncStatus,_tmpClientId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    /**
     * LIMIT 1 with a single step() gives the diet row with the greatest intakeDate text. If
     * several rows share that value, the query does not fix which one is returned.
     */
    @Override
    public Object getLatestDietData(final Continuation<? super UserDiet> $completion) {
        final String _sql = "SELECT * FROM userDiet ORDER BY intakeDate DESC LIMIT 1";
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfIntakeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intakeDate");
                final int _columnIndexOfFollowing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "following");
                final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
                final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                final UserDiet _result;
                // A single step() is enough because the query returns at most one row. If it
                // returns false, the table is empty.
                if (_stmt.step()) {
                    final Long _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                    }
                    final String _tmpIntakeDate;
                    if (_stmt.isNull(_columnIndexOfIntakeDate)) {
                        _tmpIntakeDate = null;
                    } else {
                        _tmpIntakeDate = _stmt.getText(_columnIndexOfIntakeDate);
                    }
                    final boolean _tmpFollowing;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfFollowing));
                    _tmpFollowing = _tmp != 0;
                    final String _tmpComment;
                    if (_stmt.isNull(_columnIndexOfComment)) {
                        _tmpComment = null;
                    } else {
                        _tmpComment = _stmt.getText(_columnIndexOfComment);
                    }
                    final String _tmpUpdatedAt;
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null;
                    } else {
                        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
                    }
                    final String _tmpCreatedAt;
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    } else {
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
                    }
                    final Boolean _tmpDataSyncStatus;
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                    }
                    _tmpDataSyncStatus = _tmp_1 == null ? null : _tmp_1 != 0;
                    final String _tmpClientId;
                    if (_stmt.isNull(_columnIndexOfClientId)) {
                        _tmpClientId = null;
                    } else {
                        _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                    }
                    _result = new UserDiet(_tmpId,_tmpIntakeDate,_tmpFollowing,_tmpComment,_tmpUpdatedAt,_tmpCreatedAt,_tmpDataSyncStatus,_tmpClientId);
                } else {
                    // An empty table yields null, not an exception, so callers have to handle a
                    // missing record.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    /**
     * Uses the same sort key as getAllExerciseData. When activityDate values differ, the row
     * returned here matches the first element of that list.
     */
    @Override
    public Object getLatestExerciseData(final Continuation<? super UserActivity> $completion) {
        final String _sql = "SELECT * FROM userActivity ORDER BY activityDate DESC LIMIT 1";
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfActivityDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDate");
                final int _columnIndexOfActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activity");
                final int _columnIndexOfTimeCovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeCovered");
                final int _columnIndexOfActivityDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDuration");
                final int _columnIndexOfChallenge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "challenge");
                final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
                final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                final UserActivity _result;
                if (_stmt.step()) {
                    final Long _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                    }
                    final String _tmpActivityDate;
                    if (_stmt.isNull(_columnIndexOfActivityDate)) {
                        _tmpActivityDate = null;
                    } else {
                        _tmpActivityDate = _stmt.getText(_columnIndexOfActivityDate);
                    }
                    final String _tmpActivity;
                    if (_stmt.isNull(_columnIndexOfActivity)) {
                        _tmpActivity = null;
                    } else {
                        _tmpActivity = _stmt.getText(_columnIndexOfActivity);
                    }
                    final String _tmpTimeCovered;
                    if (_stmt.isNull(_columnIndexOfTimeCovered)) {
                        _tmpTimeCovered = null;
                    } else {
                        _tmpTimeCovered = _stmt.getText(_columnIndexOfTimeCovered);
                    }
                    final Integer _tmpActivityDuration;
                    if (_stmt.isNull(_columnIndexOfActivityDuration)) {
                        _tmpActivityDuration = null;
                    } else {
                        _tmpActivityDuration = (int) (_stmt.getLong(_columnIndexOfActivityDuration));
                    }
                    final String _tmpChallenge;
                    if (_stmt.isNull(_columnIndexOfChallenge)) {
                        _tmpChallenge = null;
                    } else {
                        _tmpChallenge = _stmt.getText(_columnIndexOfChallenge);
                    }
                    final String _tmpComment;
                    if (_stmt.isNull(_columnIndexOfComment)) {
                        _tmpComment = null;
                    } else {
                        _tmpComment = _stmt.getText(_columnIndexOfComment);
                    }
                    final String _tmpUpdatedAt;
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null;
                    } else {
                        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
                    }
                    final String _tmpCreatedAt;
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    } else {
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
                    }
                    final Boolean _tmpDataSyncStatus;
                    final Integer _tmp;
                    if (_stmt.isNull(_columnIndexOfDataSyncStatus)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                    }
                    _tmpDataSyncStatus = _tmp == null ? null : _tmp != 0;
                    final String _tmpClientId;
                    if (_stmt.isNull(_columnIndexOfClientId)) {
                        _tmpClientId = null;
                    } else {
                        _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                    }
                    _result = new UserActivity(_tmpId,_tmpActivityDate,_tmpActivity,_tmpTimeCovered,_tmpActivityDuration,_tmpChallenge,_tmpComment,_tmpUpdatedAt,_tmpCreatedAt,_tmpDataSyncStatus,_tmpClientId);
                } else {
                    // Null signals that no activity row exists.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    /**
     * Picks the sleep row with the greatest date text, which can differ from the first row of
     * getAllSleepData, since that method sorts by createdAt.
     */
    @Override
    public Object getLatestSleepData(final Continuation<? super SleepData> $completion) {
        final String _sql = "SELECT * FROM sleepData ORDER BY date DESC LIMIT 1";
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
                final int _columnIndexOfWeekDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weekDay");
                final int _columnIndexOfHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hours");
                final int _columnIndexOfPatterns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patterns");
                final int _columnIndexOfFormattedHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedHours");
                final int _columnIndexOfDataSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSyncStatus");
                final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
                final SleepData _result;
                if (_stmt.step()) {
                    final Integer _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        // The id is narrowed to int to fit SleepData's Integer id, as in the list
                        // reader.
                        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    }
                    final String _tmpDate;
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null;
                    } else {
                        _tmpDate = _stmt.getText(_columnIndexOfDate);
                    }
                    final String _tmpCreatedAt;
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    } else {
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
                    }
                    final String _tmpFormattedDate;
                    if (_stmt.isNull(_columnIndexOfFormattedDate)) {
                        _tmpFormattedDate = null;
                    } else {
                        _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
                    }
                    final String _tmpWeekDay;
                    if (_stmt.isNull(_columnIndexOfWeekDay)) {
                        _tmpWeekDay = null;
                    } else {
                        _tmpWeekDay = _stmt.getText(_columnIndexOfWeekDay);
                    }
                    final String _tmpHours;
                    if (_stmt.isNull(_columnIndexOfHours)) {
                        _tmpHours = null;
                    } else {
                        _tmpHours = _stmt.getText(_columnIndexOfHours);
                    }
                    final List<SleepPattern> _tmpPatterns;
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfPatterns)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPatterns);
                    }
                    // The same converter call as in getAllSleepData, so one sleep row decodes
                    // identically through either method.
                    _tmpPatterns = __activityTypeConverter.stringToSleepList(_tmp);
                    final String _tmpFormattedHours;
                    if (_stmt.isNull(_columnIndexOfFormattedHours)) {
                        _tmpFormattedHours = null;
                    } else {
                        _tmpFormattedHours = _stmt.getText(_columnIndexOfFormattedHours);
                    }
                    final boolean _tmpDataSyncStatus;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDataSyncStatus));
                    _tmpDataSyncStatus = _tmp_1 != 0;
                    final String _tmpClientId;
                    if (_stmt.isNull(_columnIndexOfClientId)) {
                        _tmpClientId = null;
                    } else {
                        _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                    }
                    _result = new SleepData(_tmpId,_tmpDate,_tmpCreatedAt,_tmpFormattedDate,_tmpWeekDay,_tmpHours,_tmpPatterns,_tmpFormattedHours,_tmpDataSyncStatus,_tmpClientId);
                } else {
                    // Null is returned when the sleep table has no rows.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    // The following methods delegate to the interface's default implementations.
    @Override
    @NonNull
    public Object getAllActivityData(@NonNull final Continuation<? super ActivityJournalOfflineList> $completion) {
        // A Kotlin interface's default method bodies live in its nested DefaultImpls class as
        // static methods that take the receiver as their first argument. Passing this means any
        // DAO method those bodies call runs on this class.
        return ActivityJournalDao.DefaultImpls.getAllActivityData(this, $completion);
    }

    @Override
    @Nullable
    public Object getLatestActivityJournal(@NonNull final Continuation<? super ActivityJournal> $completion) {
        // Forwards to the interface's default body with this as receiver; the result, possibly
        // null, is delivered through the Continuation.
        return ActivityJournalDao.DefaultImpls.getLatestActivityJournal(this, $completion);
    }

    @Override
    @Nullable
    public Object saveJournalDataToDB(@NonNull final List<ActivityJournal> data,
            @NonNull final Continuation<? super Unit> $completion) {
        // Forwards the list and the continuation unchanged, with this as receiver. The method
        // finishes with Unit, so only its effect on the database matters.
        return ActivityJournalDao.DefaultImpls.saveJournalDataToDB(this, data, $completion);
    }
}
