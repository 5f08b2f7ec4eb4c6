package com.solreren.repository.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.solreren.repository.common.model.chat.MessageAttribute;
import com.solreren.repository.common.model.chat.WeCareMessage;
import com.solreren.repository.patient.model.AttributeData;
import com.solreren.repository.patient.model.QuoteMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style DAO implementation that maps rows of the WeCareMessage table to WeCareMessage
 * objects, including the nested MessageAttribute, QuoteMessage and AttributeData built from the
 * atb_* and related columns.
 */
public final class ChatMessageDao_Impl implements ChatMessageDao {
    /**
     * Every query and update goes through this database via DBUtil, which supplies the connection
     * each lambda runs on.
     */
    private final RoomDatabase __db;

    /**
     * Suspending lookup by message id. The IN list holds a single placeholder, so messageIds is
     * bound as one text value and compared whole against messageId. A comma-joined string is not
     * split into separate ids.
     */
    @Override
    public Object loadAllByIdsSuspend(String messageIds, Continuation<? super List<WeCareMessage>> continuation) {
        // Runs as a read-only suspending call outside a transaction. The list built inside the
        // lambda is what the continuation receives.
        return DBUtil.performSuspending(__db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM WeCareMessage WHERE messageId IN (?)");
            List<WeCareMessage> messages;
            try {
                // A null messageIds binds SQL NULL. In SQL, messageId IN (NULL) is never true, so
                // the result is an empty list rather than an error.
                if (messageIds == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, messageIds);
                }
                // Column indices are resolved once per query, before the loop. Each lookup throws
                // if SELECT * no longer returns a column of that name, so renaming a column breaks
                // this mapping until these names change too.
                int uidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uid");
                int messageIndexColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messageIndex");
                int bodyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "body");
                int authorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "author");
                int messageIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messageId");
                int timeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
                int formattedDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "formattedDate");
                int timestampColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
                int progressColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "progress");
                int processingStatusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "processingStatus");
                int decodedPathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "decodedPath");
                int decodedPathThumbColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "decodedPathThumb");
                int channelIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channelId");
                int isConsumedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isConsumed");
                int messageStatusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messageStatus");
                int isMyMessageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isMyMessage");
                int isDeletePossibleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDeletePossible");
                int atbAuthorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_author");
                int atbMimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_mime");
                int atbAwsKeyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_aws_key");
                int atbFrwColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_frw");
                int atbUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_url");
                int atbStatusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_status");
                int atbTextColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_text");
                int atbFileSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_file_size");
                int atbFileDurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_file_duration");
                int atbTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_type");
                int atbMsgUidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_msg_uid");
                int isDeletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_deleted");
                int roleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role");
                int userIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
                int atbQtMsgPrvColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_qt_msg_prv");
                int atbQtMsgIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_qt_msg_id");
                int atbDataDataIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_data_data_id");
                int atbDataUserIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_data_user_id");
                // No matching rows still gives an empty list, never null.
                messages = new ArrayList<>();
                while (statement.step()) {
                    boolean uidIsNull = statement.isNull(uidColumn);
                    // Declared inside the loop so it starts as null for every row and no
                    // AttributeData user id carries over from the previous row.
                    String dataUserId = null;
                    Integer uid;
                    if (uidIsNull) {
                        uid = null;
                    } else {
                        // The stored integer is read as a long and narrowed to int. A value
                        // outside the int range keeps only its low 32 bits, and the same holds for
                        // every other (int) cast below.
                        uid = (int) statement.getLong(uidColumn);
                    }
                    Long messageIndex = statement.isNull(messageIndexColumn) ? null : Long.valueOf(statement.getLong(messageIndexColumn));
                    String body = statement.isNull(bodyColumn) ? null : statement.getText(bodyColumn);
                    String author = statement.isNull(authorColumn) ? null : statement.getText(authorColumn);
                    String messageId = statement.isNull(messageIdColumn) ? null : statement.getText(messageIdColumn);
                    String time = statement.isNull(timeColumn) ? null : statement.getText(timeColumn);
                    String formattedDate = statement.isNull(formattedDateColumn) ? null : statement.getText(formattedDateColumn);
                    Long timestamp = statement.isNull(timestampColumn) ? null : Long.valueOf(statement.getLong(timestampColumn));
                    Integer progress = statement.isNull(progressColumn) ? null : Integer.valueOf((int) statement.getLong(progressColumn));
                    Integer processingStatus = statement.isNull(processingStatusColumn) ? null : Integer.valueOf((int) statement.getLong(processingStatusColumn));
                    String decodedPath = statement.isNull(decodedPathColumn) ? null : statement.getText(decodedPathColumn);
                    String decodedPathThumb = statement.isNull(decodedPathThumbColumn) ? null : statement.getText(decodedPathThumbColumn);
                    String messageChannelId = statement.isNull(channelIdColumn) ? null : statement.getText(channelIdColumn);
                    Integer consumedValue;
                    if (statement.isNull(isConsumedColumn)) {
                        consumedValue = null;
                    } else {
                        consumedValue = (int) statement.getLong(isConsumedColumn);
                    }
                    // Booleans are stored as integers. Any nonzero value reads as true, 0 as
                    // false, and NULL stays null, so callers see three states.
                    Boolean isConsumed = consumedValue == null ? null : Boolean.valueOf(consumedValue.intValue() != 0);
                    Integer messageStatus;
                    if (statement.isNull(messageStatusColumn)) {
                        messageStatus = null;
                    } else {
                        messageStatus = (int) statement.getLong(messageStatusColumn);
                    }
                    Integer myMessageValue;
                    if (statement.isNull(isMyMessageColumn)) {
                        myMessageValue = null;
                    } else {
                        myMessageValue = (int) statement.getLong(isMyMessageColumn);
                    }
                    Boolean isMyMessage = myMessageValue == null ? null : Boolean.valueOf(myMessageValue.intValue() != 0);
                    Integer isDeletePossible;
                    if (statement.isNull(isDeletePossibleColumn)) {
                        isDeletePossible = null;
                    } else {
                        isDeletePossible = (int) statement.getLong(isDeletePossibleColumn);
                    }
                    // The embedded attribute is null only when all of its columns are null
                    MessageAttribute attribute;
                    // is_deleted, role and userId carry no atb_ prefix but still belong to the
                    // attribute, so they take part in this check. As a result, a message saved
                    // with a MessageAttribute whose fields are all null reads back with a null
                    // attribute.
                    if (statement.isNull(atbAuthorColumn) && statement.isNull(atbMimeColumn) && (statement.isNull(atbAwsKeyColumn)
                            && (statement.isNull(atbFrwColumn) && (statement.isNull(atbUrlColumn) && (statement.isNull(atbStatusColumn)
                            && (statement.isNull(atbTextColumn) && (statement.isNull(atbFileSizeColumn) && (statement.isNull(atbFileDurationColumn)
                            && (statement.isNull(atbTypeColumn) && (statement.isNull(atbMsgUidColumn) && (statement.isNull(isDeletedColumn)
                            && (statement.isNull(roleColumn) && (statement.isNull(userIdColumn) && (statement.isNull(atbQtMsgPrvColumn)
                            && (statement.isNull(atbQtMsgIdColumn) && (statement.isNull(atbDataDataIdColumn) && statement.isNull(atbDataUserIdColumn))))))))))))))))) {
                        attribute = null;
                    } else {
                        String atbAuthor = statement.isNull(atbAuthorColumn) ? null : statement.getText(atbAuthorColumn);
                        String atbMime = statement.isNull(atbMimeColumn) ? null : statement.getText(atbMimeColumn);
                        String atbAwsKey = statement.isNull(atbAwsKeyColumn) ? null : statement.getText(atbAwsKeyColumn);
                        String atbFrw = statement.isNull(atbFrwColumn) ? null : statement.getText(atbFrwColumn);
                        String atbUrl = statement.isNull(atbUrlColumn) ? null : statement.getText(atbUrlColumn);
                        String atbStatus = statement.isNull(atbStatusColumn) ? null : statement.getText(atbStatusColumn);
                        String atbText = statement.isNull(atbTextColumn) ? null : statement.getText(atbTextColumn);
                        // Read into a primitive long with no null check. SQLite returns 0 when a
                        // NULL is read as an integer, so a missing file size becomes 0 here
                        // instead of null.
                        long atbFileSize = statement.getLong(atbFileSizeColumn);
                        Long atbFileDuration = statement.isNull(atbFileDurationColumn) ? null : Long.valueOf(statement.getLong(atbFileDurationColumn));
                        String atbType = statement.isNull(atbTypeColumn) ? null : statement.getText(atbTypeColumn);
                        String atbMsgUid = statement.isNull(atbMsgUidColumn) ? null : statement.getText(atbMsgUidColumn);
                        Integer isDeleted;
                        if (statement.isNull(isDeletedColumn)) {
                            isDeleted = null;
                        } else {
                            isDeleted = (int) statement.getLong(isDeletedColumn);
                        }
                        String role = statement.isNull(roleColumn) ? null : statement.getText(roleColumn);
                        String userId = statement.isNull(userIdColumn) ? null : statement.getText(userIdColumn);
                        QuoteMessage quoteMessage;
                        // The quote is built when at least one of its two columns is non-null. A
                        // QuoteMessage can therefore have a null preview or a null id, but never
                        // both.
                        if (statement.isNull(atbQtMsgPrvColumn) && statement.isNull(atbQtMsgIdColumn)) {
                            quoteMessage = null;
                        } else {
                            String quotePreview;
                            if (statement.isNull(atbQtMsgPrvColumn)) {
                                quotePreview = null;
                            } else {
                                quotePreview = statement.getText(atbQtMsgPrvColumn);
                            }
                            String quoteId;
                            if (statement.isNull(atbQtMsgIdColumn)) {
                                quoteId = null;
                            } else {
                                quoteId = statement.getText(atbQtMsgIdColumn);
                            }
                            quoteMessage = new QuoteMessage(quotePreview, quoteId);
                        }
                        AttributeData attributeData;
                        // Same rule as the quote: AttributeData exists when either the data id or
                        // the user id is present, and the missing half is passed as null.
                        if (statement.isNull(atbDataDataIdColumn) && statement.isNull(atbDataUserIdColumn)) {
                            attributeData = null;
                        } else {
                            String dataId = statement.isNull(atbDataDataIdColumn) ? null : statement.getText(atbDataDataIdColumn);
                            if (!statement.isNull(atbDataUserIdColumn)) {
                                dataUserId = statement.getText(atbDataUserIdColumn);
                            }
                            attributeData = new AttributeData(dataId, dataUserId);
                        }
                        attribute = new MessageAttribute(atbAuthor, atbMime, atbAwsKey, atbFrw, atbUrl, atbStatus, atbText, atbFileSize, atbFileDuration, quoteMessage, atbType, atbMsgUid,
                                isDeleted, attributeData, role, userId);
                    }
                    // Arguments are positional. Several neighbouring parameters share a type, such
                    // as the Strings and the Integers, so swapping two of them still compiles and
                    // silently mixes up fields. The order must follow the WeCareMessage
                    // constructor exactly.
                    messages.add(new WeCareMessage(uid, messageIndex, body, author, messageId, time, formattedDate, timestamp, progress, processingStatus, attribute, decodedPath,
                            decodedPathThumb, messageChannelId, isConsumed, messageStatus, isMyMessage, isDeletePossible));
                }
            } finally {
                // Closing in finally also releases the statement when a column lookup or a
                // constructor throws partway through the rows.
                statement.close();
            }
            return messages;
        }, continuation);
    }

    /**
     * Blocking update. It runs on the calling thread as a writable operation inside a transaction,
     * with the row work delegated to performUpdate.
     */
    @Override
    public void update(WeCareMessage message) {
        DBUtil.performBlocking(__db, false, true, connection -> performUpdate(message, connection));
    }

    /**
     * Marks messages in a channel as consumed, up to and including messageIndex.
     */
    @Override
    public Object updateReadStatus(String channelId, long messageIndex, Continuation<? super Unit> continuation) {
        // Writable suspending call inside a transaction.
        return DBUtil.performSuspending(__db, false, true, connection -> {
            // Only rows with messageStatus 2 are touched. Rows that are already consumed are
            // rewritten with the same value, so repeating the call changes nothing further. A null
            // channelId binds NULL, which matches no rows, so nothing is updated.
            SQLiteStatement statement = connection.prepare("UPDATE WeCareMessage  SET isConsumed=1 Where channelId IN (?) AND messageIndex<=? AND  messageStatus IN(2)");
            try {
                if (channelId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, channelId);
                }
                // The comparison is inclusive: the message at exactly this index is marked too.
                // For example, 10 marks every status-2 row with index 0 through 10.
                statement.bindLong(2, messageIndex);
                // A single step executes the UPDATE. The number of affected rows is not reported
                // back to the caller.
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /**
     * Suspending counterpart of update. It runs writable inside a transaction, with the row work
     * delegated to performUpdateSuspend.
     */
    @Override
    public Object updateSuspend(WeCareMessage message, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, connection -> performUpdateSuspend(message, connection),
                continuation);
    }

    /**
     * Blocking read of a channel's messages whose messageStatus is 1, 3 or 5. A null channelId
     * binds NULL, which matches nothing, so the result is an empty list.
     */
    @Override
    public List<WeCareMessage> getAllNewMessages(String channelId) {
        // Read-only and outside a transaction. It blocks the calling thread until every row is
        // mapped.
        return (List) DBUtil.performBlocking(__db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM WeCareMessage WHERE messageStatus IN(1,3,5) AND channelId IN (?)");
            List<WeCareMessage> messages;
            try {
                if (channelId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, channelId);
                }
                // The row mapping from here on repeats loadAllByIdsSuspend column for column. A
                // schema change has to be made in both places or one of the queries will throw or
                // build objects incorrectly.
                int uidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uid");
                int messageIndexColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messageIndex");
                int bodyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "body");
                int authorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "author");
                int messageIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messageId");
                int timeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
                int formattedDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "formattedDate");
                int timestampColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
                int progressColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "progress");
                int processingStatusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "processingStatus");
                int decodedPathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "decodedPath");
                int decodedPathThumbColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "decodedPathThumb");
                int channelIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channelId");
                int isConsumedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isConsumed");
                int messageStatusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messageStatus");
                int isMyMessageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isMyMessage");
                int isDeletePossibleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDeletePossible");
                int atbAuthorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_author");
                int atbMimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_mime");
                int atbAwsKeyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_aws_key");
                int atbFrwColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_frw");
                int atbUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_url");
                int atbStatusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_status");
                int atbTextColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_text");
                int atbFileSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_file_size");
                int atbFileDurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_file_duration");
                int atbTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_type");
                int atbMsgUidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_msg_uid");
                int isDeletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_deleted");
                int roleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role");
                int userIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
                int atbQtMsgPrvColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_qt_msg_prv");
                int atbQtMsgIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_qt_msg_id");
                int atbDataDataIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_data_data_id");
                int atbDataUserIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "atb_data_user_id");
                messages = new ArrayList<>();
                while (statement.step()) {
                    boolean uidIsNull = statement.isNull(uidColumn);
                    // Reset per row, for the same reason as in loadAllByIdsSuspend.
                    String dataUserId = null;
                    Integer uid;
                    if (uidIsNull) {
                        uid = null;
                    } else {
                        uid = (int) statement.getLong(uidColumn);
                    }
                    Long messageIndex = statement.isNull(messageIndexColumn) ? null : Long.valueOf(statement.getLong(messageIndexColumn));
                    String body = statement.isNull(bodyColumn) ? null : statement.getText(bodyColumn);
                    String author = statement.isNull(authorColumn) ? null : statement.getText(authorColumn);
                    String messageId = statement.isNull(messageIdColumn) ? null : statement.getText(messageIdColumn);
                    String time = statement.isNull(timeColumn) ? null : statement.getText(timeColumn);
                    String formattedDate = statement.isNull(formattedDateColumn) ? null : statement.getText(formattedDateColumn);
                    Long timestamp = statement.isNull(timestampColumn) ? null : Long.valueOf(statement.getLong(timestampColumn));
                    Integer progress = statement.isNull(progressColumn) ? null : Integer.valueOf((int) statement.getLong(progressColumn));
                    Integer processingStatus = statement.isNull(processingStatusColumn) ? null : Integer.valueOf((int) statement.getLong(processingStatusColumn));
                    String decodedPath = statement.isNull(decodedPathColumn) ? null : statement.getText(decodedPathColumn);
                    String decodedPathThumb = statement.isNull(decodedPathThumbColumn) ? null : statement.getText(decodedPathThumbColumn);
                    String messageChannelId = statement.isNull(channelIdColumn) ? null : statement.getText(channelIdColumn);
                    Integer consumedValue;
                    if (statement.isNull(isConsumedColumn)) {
                        consumedValue = null;
                    } else {
                        consumedValue = (int) statement.getLong(isConsumedColumn);
                    }
                    Boolean isConsumed = consumedValue == null ? null : Boolean.valueOf(consumedValue.intValue() != 0);
                    Integer messageStatus;
                    if (statement.isNull(messageStatusColumn)) {
                        messageStatus = null;
                    } else {
                        messageStatus = (int) statement.getLong(messageStatusColumn);
                    }
                    Integer myMessageValue;
                    if (statement.isNull(isMyMessageColumn)) {
                        myMessageValue = null;
                    } else {
                        myMessageValue = (int) statement.getLong(isMyMessageColumn);
                    }
                    Boolean isMyMessage = myMessageValue == null ? null : Boolean.valueOf(myMessageValue.intValue() != 0);
                    Integer isDeletePossible;
                    if (statement.isNull(isDeletePossibleColumn)) {
                        isDeletePossible = null;
                    } else {
                        isDeletePossible = (int) statement.getLong(isDeletePossibleColumn);
                    }
                    // The embedded attribute is null only when all of its columns are null
                    MessageAttribute attribute;
                    // Same all-null rule as above, including is_deleted, role and userId. An
                    // attribute stored with every field null comes back as null.
                    if (statement.isNull(atbAuthorColumn) && statement.isNull(atbMimeColumn) && (statement.isNull(atbAwsKeyColumn)
                            && (statement.isNull(atbFrwColumn) && (statement.isNull(atbUrlColumn) && (statement.isNull(atbStatusColumn)
                            && (statement.isNull(atbTextColumn) && (statement.isNull(atbFileSizeColumn) && (statement.isNull(atbFileDurationColumn)
                            && (statement.isNull(atbTypeColumn) && (statement.isNull(atbMsgUidColumn) && (statement.isNull(isDeletedColumn)
                            && (statement.isNull(roleColumn) && (statement.isNull(userIdColumn) && (statement.isNull(atbQtMsgPrvColumn)
                            && (statement.isNull(atbQtMsgIdColumn) && (statement.isNull(atbDataDataIdColumn) && statement.isNull(atbDataUserIdColumn))))))))))))))))) {
                        attribute = null;
                    } else {
                        String atbAuthor = statement.isNull(atbAuthorColumn) ? null : statement.getText(atbAuthorColumn);
                        String atbMime = statement.isNull(atbMimeColumn) ? null : statement.getText(atbMimeColumn);
                        String atbAwsKey = statement.isNull(atbAwsKeyColumn) ? null : statement.getText(atbAwsKeyColumn);
                        String atbFrw = statement.isNull(atbFrwColumn) ? null : statement.getText(atbFrwColumn);
                        String atbUrl = statement.isNull(atbUrlColumn) ? null : statement.getText(atbUrlColumn);
                        String atbStatus = statement.isNull(atbStatusColumn) ? null : statement.getText(atbStatusColumn);
                        String atbText = statement.isNull(atbTextColumn) ? null : statement.getText(atbTextColumn);
                        // Primitive read without a null check, so a NULL file size becomes 0 here
                        // as well.
                        long atbFileSize = statement.getLong(atbFileSizeColumn);
                        Long atbFileDuration = statement.isNull(atbFileDurationColumn) ? null : Long.valueOf(statement.getLong(atbFileDurationColumn));
                        String atbType = statement.isNull(atbTypeColumn) ? null : statement.getText(atbTypeColumn);
                        String atbMsgUid = statement.isNull(atbMsgUidColumn) ? null : statement.getText(atbMsgUidColumn);
                        Integer isDeleted;
                        if (statement.isNull(isDeletedColumn)) {
                            isDeleted = null;
                        } else {
                            isDeleted = (int) statement.getLong(isDeletedColumn);
                        }
                        String role = statement.isNull(roleColumn) ? null : statement.getText(roleColumn);
                        String userId = statement.isNull(userIdColumn) ? null : statement.getText(userIdColumn);
                        QuoteMessage quoteMessage;
                        if (statement.isNull(atbQtMsgPrvColumn) && statement.isNull(atbQtMsgIdColumn)) {
                            quoteMessage = null;
                        } else {
                            String quotePreview;
                            if (statement.isNull(atbQtMsgPrvColumn)) {
                                quotePreview = null;
                            } else {
                                quotePreview = statement.getText(atbQtMsgPrvColumn);
                            }
                            String quoteId;
                            if (statement.isNull(atbQtMsgIdColumn)) {
                                quoteId = null;
                            } else {
                                quoteId = statement.getText(atbQtMsgIdColumn);
                            }
                            quoteMessage = new QuoteMessage(quotePreview, quoteId);
                        }
                        AttributeData attributeData;
                        if (statement.isNull(atbDataDataIdColumn) && statement.isNull(atbDataUserIdColumn)) {
                            attributeData = null;
                        } else {
                            String dataId = statement.isNull(atbDataDataIdColumn) ? null : statement.getText(atbDataDataIdColumn);
                            if (!statement.isNull(atbDataUserIdColumn)) {
                                dataUserId = statement.getText(atbDataUserIdColumn);
                            }
                            attributeData = new AttributeData(dataId, dataUserId);
                        }
                        attribute = new MessageAttribute(atbAuthor, atbMime, atbAwsKey, atbFrw, atbUrl, atbStatus, atbText, atbFileSize, atbFileDuration, quoteMessage, atbType, atbMsgUid,
                                isDeleted, attributeData, role, userId);
                    }
                    // Constructor arguments are positional and must keep the same order as in
                    // loadAllByIdsSuspend.
                    messages.add(new WeCareMessage(uid, messageIndex, body, author, messageId, time, formattedDate, timestamp, progress, processingStatus, attribute, decodedPath,
                            decodedPathThumb, messageChannelId, isConsumed, messageStatus, isMyMessage, isDeletePossible));
                }
            } finally {
                // Released even when mapping fails partway through the rows.
                statement.close();
            }
            return messages;
        });
    }
}
