/*
 * Stores and loads chat messages in the WeCareMessage SQLite table for ChatMessageDao callers.
 * Writes go through three adapters built once in the constructor. Each adapter binds a message's
 * 35 columns, or only uid when deleting, to numbered parameters, and flattens the optional
 * MessageAttribute, with its nested QuoteMessage and AttributeData, into the trailing attribute
 * columns. Reads run SQL on a connection supplied by DBUtil, by InvalidationTracker LiveData or by
 * a paging source. They look up column positions by name and rebuild a nested object only when at
 * least one of its columns holds a value. Booleans are stored as 0/1 integers, and the blocking,
 * suspending, LiveData and paging variants share the same row mapping.
 */
package com.solreren.repository.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.solreren.repository.common.model.chat.MessageAttribute;
import com.solreren.repository.common.model.chat.WeCareMessage;
import com.solreren.repository.patient.model.AttributeData;
import com.solreren.repository.patient.model.QuoteMessage;
import java.util.Collections;
import java.util.List;
import androidx.lifecycle.LiveData;
import androidx.room.util.SQLiteStatementUtil;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import androidx.annotation.Nullable;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import androidx.paging.PagingSource;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import kotlin.Unit;

// Room implementation of ChatMessageDao: adapters for inserting, deleting and updating
// WeCareMessage rows.
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDao_Impl implements ChatMessageDao {
  // Database every statement runs against. Blocking and suspending calls borrow connections from
  // it through DBUtil, LiveData queries use its invalidation tracker, and the paging source
  // receives it so that page loads and table-change invalidation refer to the same database.
  private final RoomDatabase __db;

  // Writes complete rows with INSERT OR REPLACE. insertAll and insertSuspend both use it inside a
  // write transaction. The SQL text is fixed, so each entity only goes through the binding step
  // below before the statement runs.
  private final EntityInsertAdapter<WeCareMessage> __insertAdapterOfWeCareMessage;

  // Removes one row matched by uid. getUid() is the only value it reads from the entity, so the
  // other fields of the object passed to delete have no effect on which row disappears.
  private final EntityDeleteOrUpdateAdapter<WeCareMessage> __deleteAdapterOfWeCareMessage;

  // Rewrites all 35 columns of the row whose uid equals the entity's uid. update and updateSuspend
  // both use it, and both run it inside a write transaction.
  private final EntityDeleteOrUpdateAdapter<WeCareMessage> __updateAdapterOfWeCareMessage;

  // Builds the three adapters once per DAO instance. The anonymous classes keep no fields of their
  // own, so the same adapters serve every later write made through this object against the given
  // database.
  public ChatMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWeCareMessage = new EntityInsertAdapter<WeCareMessage>() {
      @Override
      protected String createQuery() {
        // This column list fixes parameter positions 1 to 35 for bind below. The 17 top-level
        // message columns come first, then the 18 attribute columns, ending with the quote pair
        // and then the data pair. On a primary-key or unique conflict, SQLite deletes the existing
        // row and inserts this one, so inserting a message whose key is already stored replaces
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `WeCareMessage` (`uid`,`messageIndex`,`body`,`author`,`messageId`,`time`,`formattedDate`,`timestamp`,`progress`,`processingStatus`,`decodedPath`,`decodedPathThumb`,`channelId`,`isConsumed`,`messageStatus`,`isMyMessage`,`isDeletePossible`,`atb_author`,`atb_mime`,`atb_aws_key`,`atb_frw`,`atb_url`,`atb_status`,`atb_text`,`atb_file_size`,`atb_file_duration`,`atb_type`,`atb_msg_uid`,`is_deleted`,`role`,`userId`,`atb_qt_msg_prv`,`atb_qt_msg_id`,`atb_data_data_id`,`atb_data_user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each getter to its fixed position. A null wrapper value goes to bindNull instead of
      // being unboxed, because unboxing null would throw NullPointerException. Integer and Long
      // getters widen to long for bindLong, and String getters go to bindText. Every one of the 35
      // positions is set on each call, so nothing stays over from an earlier entity bound to the
      // same statement.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WeCareMessage entity) {
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getUid());
        }
        if (entity.getMessageIndex() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getMessageIndex());
        }
        if (entity.getBody() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBody());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAuthor());
        }
        if (entity.getMessageId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMessageId());
        }
        if (entity.getTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTime());
        }
        if (entity.getFormattedDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getFormattedDate());
        }
        if (entity.getTimestamp() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getTimestamp());
        }
        if (entity.getProgress() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getProgress());
        }
        // Position 10 is the processingStatus column, and its value comes from
        // getProgressStatus(). The getter and the column have different names, so renaming either
        // one must keep this pairing, and the readers must keep passing processingStatus into the
        // tenth constructor slot.
        if (entity.getProgressStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getProgressStatus());
        }
        if (entity.getDecodedPath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDecodedPath());
        }
        if (entity.getDecodedPathThumb() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDecodedPathThumb());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getChannelId());
        }
        // Converts a nullable Boolean to an SQLite integer with three states: true becomes 1,
        // false becomes 0 and null stays NULL. The readers reverse this with a non-zero test.
        // isConsumed() is called twice here, so it must return the same value both times for the
        // stored flag to match the object.
        final Integer _tmp = entity.isConsumed() == null ? null : (entity.isConsumed() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        if (entity.getMessageStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getMessageStatus());
        }
        // Uses the same three-state encoding as isConsumed. Storing true as 1 is what lets
        // getDeletePossibleMessages filter with isMyMessage IN (1).
        final Integer _tmp_1 = entity.isMyMessage() == null ? null : (entity.isMyMessage() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_1);
        }
        // isDeletePossible is already an Integer, so it is stored as given with no boolean
        // conversion. The reader returns it as an Integer too, and getDeletePossibleMessages
        // selects rows where it equals 1.
        if (entity.isDeletePossible() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.isDeletePossible());
        }
        // Flattens the embedded attribute into positions 18 to 35. When the attribute is present,
        // each field is bound on its own. When it is absent, the else branch fills the same 18
        // positions with NULL, so an absent attribute and a stored one are told apart only by what
        // lands in these columns.
        final MessageAttribute _tmpAttribute = entity.getAttribute();
        if (_tmpAttribute != null) {
          if (_tmpAttribute.getMessageAuthor() == null) {
            statement.bindNull(18);
          } else {
            statement.bindText(18, _tmpAttribute.getMessageAuthor());
          }
          if (_tmpAttribute.getMimeType() == null) {
            statement.bindNull(19);
          } else {
            statement.bindText(19, _tmpAttribute.getMimeType());
          }
          if (_tmpAttribute.getAwsKey() == null) {
            statement.bindNull(20);
          } else {
            statement.bindText(20, _tmpAttribute.getAwsKey());
          }
          if (_tmpAttribute.getForwarded() == null) {
            statement.bindNull(21);
          } else {
            statement.bindText(21, _tmpAttribute.getForwarded());
          }
          if (_tmpAttribute.getUrl() == null) {
            statement.bindNull(22);
          } else {
            statement.bindText(22, _tmpAttribute.getUrl());
          }
          if (_tmpAttribute.getStatus() == null) {
            statement.bindNull(23);
          } else {
            statement.bindText(23, _tmpAttribute.getStatus());
          }
          if (_tmpAttribute.getText() == null) {
            statement.bindNull(24);
          } else {
            statement.bindText(24, _tmpAttribute.getText());
          }
          // File size is a primitive long, so it is bound whenever an attribute exists. A stored
          // attribute therefore always leaves atb_file_size non-NULL, which lets the readers tell
          // a present attribute from an absent one even when its other fields are null. For
          // example, an attribute with only fileSize 0 is written as 0 and read back as a
          // MessageAttribute with fileSize 0, not as null.
          statement.bindLong(25, _tmpAttribute.getFileSize());
          if (_tmpAttribute.getFileDuration() == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmpAttribute.getFileDuration());
          }
          if (_tmpAttribute.getType() == null) {
            statement.bindNull(27);
          } else {
            statement.bindText(27, _tmpAttribute.getType());
          }
          if (_tmpAttribute.getDeviceMsgUid() == null) {
            statement.bindNull(28);
          } else {
            statement.bindText(28, _tmpAttribute.getDeviceMsgUid());
          }
          // isDeleted is an Integer flag that goes into the is_deleted column unchanged. Unlike
          // isConsumed, it is not converted through Boolean, so any integer the object carries is
          // kept.
          if (_tmpAttribute.isDeleted() == null) {
            statement.bindNull(29);
          } else {
            statement.bindLong(29, _tmpAttribute.isDeleted());
          }
          if (_tmpAttribute.getRole() == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, _tmpAttribute.getRole());
          }
          if (_tmpAttribute.getUserId() == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmpAttribute.getUserId());
          }
          // The quote pair occupies positions 32 and 33. The readers build a QuoteMessage only
          // when one of these columns is non-NULL. A quote whose preview and id are both null
          // therefore writes two NULLs and comes back as a null quote, not as an empty object.
          final QuoteMessage _tmpQuote = _tmpAttribute.getQuote();
          if (_tmpQuote != null) {
            if (_tmpQuote.getMessagePreview() == null) {
              statement.bindNull(32);
            } else {
              statement.bindText(32, _tmpQuote.getMessagePreview());
            }
            if (_tmpQuote.getMessageID2() == null) {
              statement.bindNull(33);
            } else {
              statement.bindText(33, _tmpQuote.getMessageID2());
            }
          } else {
            // A missing quote clears both quote positions, so the binding below starts at 34 with
            // the earlier positions already set.
            statement.bindNull(32);
            statement.bindNull(33);
          }
          // The data pair occupies positions 34 and 35 and follows the quote's rule. A missing
          // AttributeData writes two NULLs. An AttributeData whose data id and user id are both
          // null also writes two NULLs, and the readers then return null for it.
          final AttributeData _tmpData = _tmpAttribute.getData();
          if (_tmpData != null) {
            if (_tmpData.getDataId() == null) {
              statement.bindNull(34);
            } else {
              statement.bindText(34, _tmpData.getDataId());
            }
            if (_tmpData.getUserId() == null) {
              statement.bindNull(35);
            } else {
              statement.bindText(35, _tmpData.getUserId());
            }
          } else {
            statement.bindNull(34);
            statement.bindNull(35);
          }
        } else {
          // With no attribute, all 18 attribute positions get NULL, including atb_file_size.
          // Reading the row back therefore passes a null attribute to WeCareMessage, so storing
          // and loading keep "no attribute" as it was.
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
        }
      }
    };
    // Deletion is keyed only on uid. Each entity passed to handle runs one DELETE with its uid
    // bound to the single parameter.
    this.__deleteAdapterOfWeCareMessage = new EntityDeleteOrUpdateAdapter<WeCareMessage>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `WeCareMessage` WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WeCareMessage entity) {
        // A null uid binds NULL. Because uid = NULL is never true in SQL, such an entity deletes
        // nothing and does not fail.
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getUid());
        }
      }
    };
    // Update adapter. Positions 1 to 35 mirror the insert binding exactly, and position 36 repeats
    // uid for the WHERE clause.
    this.__updateAdapterOfWeCareMessage = new EntityDeleteOrUpdateAdapter<WeCareMessage>() {
      @Override
      protected String createQuery() {
        // The SET list names the same 35 columns in the same order as the insert, followed by
        // WHERE uid = ? as parameter 36. With OR REPLACE, if the new values collide with another
        // row's unique key, SQLite deletes that other row and the update goes ahead. uid is both
        // matched and rewritten from the same getter, so a message's uid stays the same through
        // this statement.
        return "UPDATE OR REPLACE `WeCareMessage` SET `uid` = ?,`messageIndex` = ?,`body` = ?,`author` = ?,`messageId` = ?,`time` = ?,`formattedDate` = ?,`timestamp` = ?,`progress` = ?,`processingStatus` = ?,`decodedPath` = ?,`decodedPathThumb` = ?,`channelId` = ?,`isConsumed` = ?,`messageStatus` = ?,`isMyMessage` = ?,`isDeletePossible` = ?,`atb_author` = ?,`atb_mime` = ?,`atb_aws_key` = ?,`atb_frw` = ?,`atb_url` = ?,`atb_status` = ?,`atb_text` = ?,`atb_file_size` = ?,`atb_file_duration` = ?,`atb_type` = ?,`atb_msg_uid` = ?,`is_deleted` = ?,`role` = ?,`userId` = ?,`atb_qt_msg_prv` = ?,`atb_qt_msg_id` = ?,`atb_data_data_id` = ?,`atb_data_user_id` = ? WHERE `uid` = ?";
      }

      // Parameter positions must match the SET list. Moving a field here without changing the SQL
      // would write its value into a different column without any error, since the statement only
      // knows positions.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WeCareMessage entity) {
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getUid());
        }
        if (entity.getMessageIndex() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getMessageIndex());
        }
        if (entity.getBody() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBody());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAuthor());
        }
        if (entity.getMessageId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMessageId());
        }
        if (entity.getTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTime());
        }
        if (entity.getFormattedDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getFormattedDate());
        }
        if (entity.getTimestamp() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getTimestamp());
        }
        if (entity.getProgress() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getProgress());
        }
        if (entity.getProgressStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getProgressStatus());
        }
        if (entity.getDecodedPath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDecodedPath());
        }
        if (entity.getDecodedPathThumb() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDecodedPathThumb());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getChannelId());
        }
        // Same 1/0/NULL conversion as the insert adapter, so an update leaves isConsumed in the
        // encoding the readers expect.
        final Integer _tmp = entity.isConsumed() == null ? null : (entity.isConsumed() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        if (entity.getMessageStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getMessageStatus());
        }
        final Integer _tmp_1 = entity.isMyMessage() == null ? null : (entity.isMyMessage() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_1);
        }
        if (entity.isDeletePossible() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.isDeletePossible());
        }
        // Attribute flattening is identical to the insert adapter, so an update never leaves
        // attribute values from the old row in place. If the updated message has a null attribute,
        // all 18 attribute columns are cleared.
        final MessageAttribute _tmpAttribute = entity.getAttribute();
        if (_tmpAttribute != null) {
          if (_tmpAttribute.getMessageAuthor() == null) {
            statement.bindNull(18);
          } else {
            statement.bindText(18, _tmpAttribute.getMessageAuthor());
          }
          if (_tmpAttribute.getMimeType() == null) {
            statement.bindNull(19);
          } else {
            statement.bindText(19, _tmpAttribute.getMimeType());
          }
          if (_tmpAttribute.getAwsKey() == null) {
            statement.bindNull(20);
          } else {
            statement.bindText(20, _tmpAttribute.getAwsKey());
          }
          if (_tmpAttribute.getForwarded() == null) {
            statement.bindNull(21);
          } else {
            statement.bindText(21, _tmpAttribute.getForwarded());
          }
          if (_tmpAttribute.getUrl() == null) {
            statement.bindNull(22);
          } else {
            statement.bindText(22, _tmpAttribute.getUrl());
          }
          if (_tmpAttribute.getStatus() == null) {
            statement.bindNull(23);
          } else {
            statement.bindText(23, _tmpAttribute.getStatus());
          }
          if (_tmpAttribute.getText() == null) {
            statement.bindNull(24);
          } else {
            statement.bindText(24, _tmpAttribute.getText());
          }
          statement.bindLong(25, _tmpAttribute.getFileSize());
          if (_tmpAttribute.getFileDuration() == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmpAttribute.getFileDuration());
          }
          if (_tmpAttribute.getType() == null) {
            statement.bindNull(27);
          } else {
            statement.bindText(27, _tmpAttribute.getType());
          }
          if (_tmpAttribute.getDeviceMsgUid() == null) {
            statement.bindNull(28);
          } else {
            statement.bindText(28, _tmpAttribute.getDeviceMsgUid());
          }
          if (_tmpAttribute.isDeleted() == null) {
            statement.bindNull(29);
          } else {
            statement.bindLong(29, _tmpAttribute.isDeleted());
          }
          if (_tmpAttribute.getRole() == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, _tmpAttribute.getRole());
          }
          if (_tmpAttribute.getUserId() == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmpAttribute.getUserId());
          }
          // A quote removed from the message sets both quote columns to NULL in the stored row, so
          // the next read returns no quote.
          final QuoteMessage _tmpQuote = _tmpAttribute.getQuote();
          if (_tmpQuote != null) {
            if (_tmpQuote.getMessagePreview() == null) {
              statement.bindNull(32);
            } else {
              statement.bindText(32, _tmpQuote.getMessagePreview());
            }
            if (_tmpQuote.getMessageID2() == null) {
              statement.bindNull(33);
            } else {
              statement.bindText(33, _tmpQuote.getMessageID2());
            }
          } else {
            statement.bindNull(32);
            statement.bindNull(33);
          }
          final AttributeData _tmpData = _tmpAttribute.getData();
          if (_tmpData != null) {
            if (_tmpData.getDataId() == null) {
              statement.bindNull(34);
            } else {
              statement.bindText(34, _tmpData.getDataId());
            }
            if (_tmpData.getUserId() == null) {
              statement.bindNull(35);
            } else {
              statement.bindText(35, _tmpData.getUserId());
            }
          } else {
            statement.bindNull(34);
            statement.bindNull(35);
          }
        } else {
          // Clearing all 18 attribute positions here is what removes a previously stored
          // attachment when the updated message no longer has one.
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
        }
        // Position 36 is the WHERE key. It comes from the same getUid() as position 1, so the row
        // is matched and rewritten with the same uid. A null uid matches no row, and the update
        // then changes nothing.
        if (entity.getUid() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, entity.getUid());
        }
      }
    };
  }

  // Deletes the row whose uid matches the argument, on the calling thread. performBlocking is
  // asked for a writable connection (read-only false) inside a transaction (true), so the DELETE
  // has committed by the time the method returns.
  @Override
  public void delete(final WeCareMessage weCareMessage) {
    // The block returns null only because performBlocking needs a result value. handle's row count
    // is not passed back to the caller.
    DBUtil.performBlocking(__db, false, true, __c -> {
      __deleteAdapterOfWeCareMessage.handle(__c, weCareMessage);
      return null;
    });
  }

  // Uses the same statement and connection mode as delete. It also goes through performBlocking,
  // so it runs on the calling thread and returns after the DELETE has run.
  @Override
  public void deleteSuspend(final WeCareMessage weCareMessage) {
    DBUtil.performBlocking(__db, false, true, __c -> {
      __deleteAdapterOfWeCareMessage.handle(__c, weCareMessage);
      return null;
    });
  }

  // Clears the whole table with one statement inside a write transaction. As after any write to
  // this table, the invalidation tracker then refreshes LiveData built on WeCareMessage, which
  // emits empty lists.
  @Override
  public void deleteMessageAll() {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final String _sql = "DELETE FROM WeCareMessage";
      // The statement has no parameters, so it is prepared and stepped with no binding.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // step() runs the DELETE. A DELETE produces no rows, so its boolean result is not needed,
        // and null satisfies the block's return type.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the prepared statement even when step() throws.
        _stmt.close();
      }
    });
  }

  // No TypeConverter classes are needed. Every column here holds text, an integer or NULL, and the
  // bind and read code converts booleans inline. The empty list reports that no converters have to
  // be supplied for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads every message in the table with no WHERE or ORDER BY. The list follows the order SQLite
  // happens to scan the table in, not message index or time, so callers that need an order must
  // sort it themselves.
  @Override
  public List<WeCareMessage> getAll() {
    // SELECT * returns every column. The name lookups below, not the column order, decide which
    // value goes where, so reordering columns in the table does not break this method.
    final String _sql = "SELECT * FROM WeCareMessage";
    // Opens a read-only connection (true) without a transaction (false). A single SELECT already
    // sees one consistent snapshot while it runs.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before stepping, so each row only does
        // positional reads. getColumnIndexOrThrow throws if SELECT * no longer returns a column
        // with that name, so a renamed column fails at the start of the query instead of producing
        // wrong data.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
        final int _columnIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
        final int _columnIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
        final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _columnIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
        final int _columnIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
        final int _columnIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
        final int _columnIndexOfIsDeletePossibleMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
        final int _columnIndexOfMessageAttributeAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
        final int _columnIndexOfMessageAttributeMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
        final int _columnIndexOfMessageAttributeAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
        final int _columnIndexOfMessageAttributeFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
        final int _columnIndexOfMessageAttributeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
        final int _columnIndexOfMessageAttributeStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
        final int _columnIndexOfMessageAttributeText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
        final int _columnIndexOfMessageAttributeFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
        final int _columnIndexOfMessageAttributeFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
        final int _columnIndexOfMessageAttributeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
        final int _columnIndexOfMessageAttributeMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
        final int _columnIndexOfMessageAttributeIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfMessageAttributeRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _columnIndexOfMessageAttributeUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfMessageAttributeQuoteMessagePrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _columnIndexOfMessageAttributeQuoteMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _columnIndexOfMessageAttributeDataDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _columnIndexOfMessageAttributeDataUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        // An empty table leaves the loop without any iteration and returns an empty list, never
        // null.
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        // Each step() moves to the next row and returns false after the last, so every iteration
        // builds exactly one WeCareMessage.
        while (_stmt.step()) {
          final WeCareMessage _item;
          final Integer _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            // uid is read as a long and narrowed to int, which keeps only the low 32 bits. Stored
            // values must stay within the int range to come back unchanged. For example, a stored
            // 4294967297 would come back as 1.
            _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            // messageIndex, and timestamp below, stay long with no narrowing, so their full stored
            // range comes back.
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final Long _tmpTimestamp;
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          }
          final Integer _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            // progress and processingStatus are narrowed to int like uid, so the same int-range
            // rule applies to them.
            _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          }
          final Integer _tmpProcessingStatus;
          if (_stmt.isNull(_columnIndexOfProcessingStatus)) {
            _tmpProcessingStatus = null;
          } else {
            _tmpProcessingStatus = (int) (_stmt.getLong(_columnIndexOfProcessingStatus));
          }
          final String _tmpDecodedPath;
          if (_stmt.isNull(_columnIndexOfDecodedPath)) {
            _tmpDecodedPath = null;
          } else {
            _tmpDecodedPath = _stmt.getText(_columnIndexOfDecodedPath);
          }
          final String _tmpDecodedPathThumb;
          if (_stmt.isNull(_columnIndexOfDecodedPathThumb)) {
            _tmpDecodedPathThumb = null;
          } else {
            _tmpDecodedPathThumb = _stmt.getText(_columnIndexOfDecodedPathThumb);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_columnIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
          }
          final Integer _tmpIsConsumed;
          if (_stmt.isNull(_columnIndexOfIsConsumed)) {
            _tmpIsConsumed = null;
          } else {
            // isConsumed is first read as a nullable integer so that NULL can be told apart from 0
            // before the boolean conversion.
            _tmpIsConsumed = (int) (_stmt.getLong(_columnIndexOfIsConsumed));
          }
          // Converts the integer back to Boolean: NULL stays null, 0 becomes false and any other
          // value becomes true. A stored 2 would read as true, even though the adapters only store
          // 0 or 1.
          final Boolean _tmpIsConsumed_1;
          if (_tmpIsConsumed == null) {
            _tmpIsConsumed_1 = null;
          } else {
            _tmpIsConsumed_1 = _tmpIsConsumed != 0;
          }
          final Integer _tmpMessageStatus;
          if (_stmt.isNull(_columnIndexOfMessageStatus)) {
            _tmpMessageStatus = null;
          } else {
            _tmpMessageStatus = (int) (_stmt.getLong(_columnIndexOfMessageStatus));
          }
          final Integer _tmpIsMyMessage;
          if (_stmt.isNull(_columnIndexOfIsMyMessage)) {
            _tmpIsMyMessage = null;
          } else {
            _tmpIsMyMessage = (int) (_stmt.getLong(_columnIndexOfIsMyMessage));
          }
          final Boolean _tmpIsMyMessage_1;
          if (_tmpIsMyMessage == null) {
            _tmpIsMyMessage_1 = null;
          } else {
            _tmpIsMyMessage_1 = _tmpIsMyMessage != 0;
          }
          final Integer _tmpIsDeletePossibleMessage;
          if (_stmt.isNull(_columnIndexOfIsDeletePossibleMessage)) {
            _tmpIsDeletePossibleMessage = null;
          } else {
            // isDeletePossible is passed on as the raw integer, with no conversion to Boolean,
            // matching how the adapters store it.
            _tmpIsDeletePossibleMessage = (int) (_stmt.getLong(_columnIndexOfIsDeletePossibleMessage));
          }
          final MessageAttribute _tmpAttribute;
          // The && chain stops at the first non-NULL attribute column. A row with atb_mime set and
          // every other attribute column NULL still produces a MessageAttribute, with all its
          // other fields null and its file size read from a NULL column. A row written with a null
          // attribute has all 18 columns NULL and gets a null attribute.
          if (_stmt.isNull(_columnIndexOfMessageAttributeAuthor) && _stmt.isNull(_columnIndexOfMessageAttributeMime) && _stmt.isNull(_columnIndexOfMessageAttributeAwsKey) && _stmt.isNull(_columnIndexOfMessageAttributeFrw) && _stmt.isNull(_columnIndexOfMessageAttributeUrl) && _stmt.isNull(_columnIndexOfMessageAttributeStatus) && _stmt.isNull(_columnIndexOfMessageAttributeText) && _stmt.isNull(_columnIndexOfMessageAttributeFileSize) && _stmt.isNull(_columnIndexOfMessageAttributeFileDuration) && _stmt.isNull(_columnIndexOfMessageAttributeType) && _stmt.isNull(_columnIndexOfMessageAttributeMsgUid) && _stmt.isNull(_columnIndexOfMessageAttributeIsDeleted) && _stmt.isNull(_columnIndexOfMessageAttributeRole) && _stmt.isNull(_columnIndexOfMessageAttributeUserId) && _stmt.isNull(_columnIndexOfMessageAttributeQuoteMessagePrv) && _stmt.isNull(_columnIndexOfMessageAttributeQuoteMessageId) && _stmt.isNull(_columnIndexOfMessageAttributeDataDataId) && _stmt.isNull(_columnIndexOfMessageAttributeDataUserId)) {
            _tmpAttribute = null;
          } else {
            final String _tmpMAuthor;
            if (_stmt.isNull(_columnIndexOfMessageAttributeAuthor)) {
              _tmpMAuthor = null;
            } else {
              _tmpMAuthor = _stmt.getText(_columnIndexOfMessageAttributeAuthor);
            }
            final String _tmpMMime;
            if (_stmt.isNull(_columnIndexOfMessageAttributeMime)) {
              _tmpMMime = null;
            } else {
              _tmpMMime = _stmt.getText(_columnIndexOfMessageAttributeMime);
            }
            final String _tmpMAwsKey;
            if (_stmt.isNull(_columnIndexOfMessageAttributeAwsKey)) {
              _tmpMAwsKey = null;
            } else {
              _tmpMAwsKey = _stmt.getText(_columnIndexOfMessageAttributeAwsKey);
            }
            final String _tmpMFrw;
            if (_stmt.isNull(_columnIndexOfMessageAttributeFrw)) {
              _tmpMFrw = null;
            } else {
              _tmpMFrw = _stmt.getText(_columnIndexOfMessageAttributeFrw);
            }
            final String _tmpMUrl;
            if (_stmt.isNull(_columnIndexOfMessageAttributeUrl)) {
              _tmpMUrl = null;
            } else {
              _tmpMUrl = _stmt.getText(_columnIndexOfMessageAttributeUrl);
            }
            final String _tmpMStatus;
            if (_stmt.isNull(_columnIndexOfMessageAttributeStatus)) {
              _tmpMStatus = null;
            } else {
              _tmpMStatus = _stmt.getText(_columnIndexOfMessageAttributeStatus);
            }
            final String _tmpMText;
            if (_stmt.isNull(_columnIndexOfMessageAttributeText)) {
              _tmpMText = null;
            } else {
              _tmpMText = _stmt.getText(_columnIndexOfMessageAttributeText);
            }
            final long _tmpMFileSize;
            // File size is read with no isNull check into a primitive long. This branch runs only
            // when some attribute column is non-NULL, and for rows written by the adapters that
            // also means atb_file_size holds the size that was bound.
            _tmpMFileSize = _stmt.getLong(_columnIndexOfMessageAttributeFileSize);
            final Long _tmpMFileDuration;
            if (_stmt.isNull(_columnIndexOfMessageAttributeFileDuration)) {
              _tmpMFileDuration = null;
            } else {
              // File duration, unlike file size, is nullable, so a NULL column comes back as a
              // null Long.
              _tmpMFileDuration = _stmt.getLong(_columnIndexOfMessageAttributeFileDuration);
            }
            final String _tmpMType;
            if (_stmt.isNull(_columnIndexOfMessageAttributeType)) {
              _tmpMType = null;
            } else {
              _tmpMType = _stmt.getText(_columnIndexOfMessageAttributeType);
            }
            final String _tmpMMsgUid;
            if (_stmt.isNull(_columnIndexOfMessageAttributeMsgUid)) {
              _tmpMMsgUid = null;
            } else {
              _tmpMMsgUid = _stmt.getText(_columnIndexOfMessageAttributeMsgUid);
            }
            final Integer _tmpMIsDeleted;
            if (_stmt.isNull(_columnIndexOfMessageAttributeIsDeleted)) {
              _tmpMIsDeleted = null;
            } else {
              _tmpMIsDeleted = (int) (_stmt.getLong(_columnIndexOfMessageAttributeIsDeleted));
            }
            final String _tmpMRole;
            if (_stmt.isNull(_columnIndexOfMessageAttributeRole)) {
              _tmpMRole = null;
            } else {
              _tmpMRole = _stmt.getText(_columnIndexOfMessageAttributeRole);
            }
            final String _tmpMUserId;
            if (_stmt.isNull(_columnIndexOfMessageAttributeUserId)) {
              _tmpMUserId = null;
            } else {
              _tmpMUserId = _stmt.getText(_columnIndexOfMessageAttributeUserId);
            }
            final QuoteMessage _tmpMQuoteMessage;
            // A quote is rebuilt only when at least one of its two columns is non-NULL. Example:
            // preview "hi" with a NULL id gives QuoteMessage("hi", null), while two NULLs give a
            // null quote.
            if (_stmt.isNull(_columnIndexOfMessageAttributeQuoteMessagePrv) && _stmt.isNull(_columnIndexOfMessageAttributeQuoteMessageId)) {
              _tmpMQuoteMessage = null;
            } else {
              final String _tmpPrv;
              if (_stmt.isNull(_columnIndexOfMessageAttributeQuoteMessagePrv)) {
                _tmpPrv = null;
              } else {
                _tmpPrv = _stmt.getText(_columnIndexOfMessageAttributeQuoteMessagePrv);
              }
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfMessageAttributeQuoteMessageId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfMessageAttributeQuoteMessageId);
              }
              _tmpMQuoteMessage = new QuoteMessage(_tmpPrv,_tmpId);
            }
            final AttributeData _tmpMData;
            // The data pair follows the same rule as the quote: atb_data_data_id and
            // atb_data_user_id both NULL gives a null AttributeData, and one value is enough to
            // build it.
            if (_stmt.isNull(_columnIndexOfMessageAttributeDataDataId) && _stmt.isNull(_columnIndexOfMessageAttributeDataUserId)) {
              _tmpMData = null;
            } else {
              final String _tmpDataId;
              if (_stmt.isNull(_columnIndexOfMessageAttributeDataDataId)) {
                _tmpDataId = null;
              } else {
                _tmpDataId = _stmt.getText(_columnIndexOfMessageAttributeDataDataId);
              }
              final String _tmpDataUserId;
              if (_stmt.isNull(_columnIndexOfMessageAttributeDataUserId)) {
                _tmpDataUserId = null;
              } else {
                _tmpDataUserId = _stmt.getText(_columnIndexOfMessageAttributeDataUserId);
              }
              _tmpMData = new AttributeData(_tmpDataId,_tmpDataUserId);
            }
            // Constructor order differs from column order. The quote comes right after file
            // duration, then type, msg uid and is_deleted, then the data object, role and user id.
            // Keep this order in step with MessageAttribute's constructor when adding fields.
            _tmpAttribute = new MessageAttribute(_tmpMAuthor,_tmpMMime,_tmpMAwsKey,_tmpMFrw,_tmpMUrl,_tmpMStatus,_tmpMText,_tmpMFileSize,_tmpMFileDuration,_tmpMQuoteMessage,_tmpMType,_tmpMMsgUid,_tmpMIsDeleted,_tmpMData,_tmpMRole,_tmpMUserId);
          }
          // The attribute is the eleventh argument, between processingStatus and decodedPath,
          // although its columns come last in the row. The two booleans passed are the converted
          // values, not the raw integers.
          _item = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed_1,_tmpMessageStatus,_tmpIsMyMessage_1,_tmpIsDeletePossibleMessage);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns LiveData over the whole table. Once observed, it runs the query on a background
  // connection, and runs it again whenever the invalidation tracker reports a change to
  // WeCareMessage, such as an insert, update or delete made through this DAO.
  @Override
  public LiveData<List<WeCareMessage>> getAllLiveData() {
    final String _sql = "SELECT * FROM WeCareMessage";
    // The table array names what to watch, and false runs each computation outside a transaction.
    // The block is the same row mapping as getAll, so every run yields a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WeCareMessage"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions are resolved again on every recomputation, because each run prepares a new
        // statement.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
        final int _columnIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
        final int _columnIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
        final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _columnIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
        final int _columnIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
        final int _columnIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
        final int _columnIndexOfIsDeletePossibleMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
        final int _columnIndexOfMessageAttributeAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
        final int _columnIndexOfMessageAttributeMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
        final int _columnIndexOfMessageAttributeAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
        final int _columnIndexOfMessageAttributeFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
        final int _columnIndexOfMessageAttributeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
        final int _columnIndexOfMessageAttributeStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
        final int _columnIndexOfMessageAttributeText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
        final int _columnIndexOfMessageAttributeFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
        final int _columnIndexOfMessageAttributeFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
        final int _columnIndexOfMessageAttributeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
        final int _columnIndexOfMessageAttributeMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
        final int _columnIndexOfMessageAttributeIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfMessageAttributeRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _columnIndexOfMessageAttributeUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfMessageAttributeQuoteMessagePrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _columnIndexOfMessageAttributeQuoteMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _columnIndexOfMessageAttributeDataDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _columnIndexOfMessageAttributeDataUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        // A new list per run means observers receive a different instance after every change,
        // never an earlier list changed in place.
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        while (_stmt.step()) {
          final WeCareMessage _item;
          final Integer _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final Long _tmpTimestamp;
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          }
          final Integer _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          }
          final Integer _tmpProcessingStatus;
          if (_stmt.isNull(_columnIndexOfProcessingStatus)) {
            _tmpProcessingStatus = null;
          } else {
            _tmpProcessingStatus = (int) (_stmt.getLong(_columnIndexOfProcessingStatus));
          }
          final String _tmpDecodedPath;
          if (_stmt.isNull(_columnIndexOfDecodedPath)) {
            _tmpDecodedPath = null;
          } else {
            _tmpDecodedPath = _stmt.getText(_columnIndexOfDecodedPath);
          }
          final String _tmpDecodedPathThumb;
          if (_stmt.isNull(_columnIndexOfDecodedPathThumb)) {
            _tmpDecodedPathThumb = null;
          } else {
            _tmpDecodedPathThumb = _stmt.getText(_columnIndexOfDecodedPathThumb);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_columnIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
          }
          final Integer _tmpIsConsumed;
          if (_stmt.isNull(_columnIndexOfIsConsumed)) {
            _tmpIsConsumed = null;
          } else {
            _tmpIsConsumed = (int) (_stmt.getLong(_columnIndexOfIsConsumed));
          }
          final Boolean _tmpIsConsumed_1;
          if (_tmpIsConsumed == null) {
            _tmpIsConsumed_1 = null;
          } else {
            _tmpIsConsumed_1 = _tmpIsConsumed != 0;
          }
          final Integer _tmpMessageStatus;
          if (_stmt.isNull(_columnIndexOfMessageStatus)) {
            _tmpMessageStatus = null;
          } else {
            _tmpMessageStatus = (int) (_stmt.getLong(_columnIndexOfMessageStatus));
          }
          final Integer _tmpIsMyMessage;
          if (_stmt.isNull(_columnIndexOfIsMyMessage)) {
            _tmpIsMyMessage = null;
          } else {
            _tmpIsMyMessage = (int) (_stmt.getLong(_columnIndexOfIsMyMessage));
          }
          final Boolean _tmpIsMyMessage_1;
          if (_tmpIsMyMessage == null) {
            _tmpIsMyMessage_1 = null;
          } else {
            _tmpIsMyMessage_1 = _tmpIsMyMessage != 0;
          }
          final Integer _tmpIsDeletePossibleMessage;
          if (_stmt.isNull(_columnIndexOfIsDeletePossibleMessage)) {
            _tmpIsDeletePossibleMessage = null;
          } else {
            _tmpIsDeletePossibleMessage = (int) (_stmt.getLong(_columnIndexOfIsDeletePossibleMessage));
          }
          final MessageAttribute _tmpAttribute;
          // Same presence test as getAll. If all 18 attribute columns are NULL, the emitted
          // message has no attribute.
          if (_stmt.isNull(_columnIndexOfMessageAttributeAuthor) && _stmt.isNull(_columnIndexOfMessageAttributeMime) && _stmt.isNull(_columnIndexOfMessageAttributeAwsKey) && _stmt.isNull(_columnIndexOfMessageAttributeFrw) && _stmt.isNull(_columnIndexOfMessageAttributeUrl) && _stmt.isNull(_columnIndexOfMessageAttributeStatus) && _stmt.isNull(_columnIndexOfMessageAttributeText) && _stmt.isNull(_columnIndexOfMessageAttributeFileSize) && _stmt.isNull(_columnIndexOfMessageAttributeFileDuration) && _stmt.isNull(_columnIndexOfMessageAttributeType) && _stmt.isNull(_columnIndexOfMessageAttributeMsgUid) && _stmt.isNull(_columnIndexOfMessageAttributeIsDeleted) && _stmt.isNull(_columnIndexOfMessageAttributeRole) && _stmt.isNull(_columnIndexOfMessageAttributeUserId) && _stmt.isNull(_columnIndexOfMessageAttributeQuoteMessagePrv) && _stmt.isNull(_columnIndexOfMessageAttributeQuoteMessageId) && _stmt.isNull(_columnIndexOfMessageAttributeDataDataId) && _stmt.isNull(_columnIndexOfMessageAttributeDataUserId)) {
            _tmpAttribute = null;
          } else {
            final String _tmpMAuthor;
            if (_stmt.isNull(_columnIndexOfMessageAttributeAuthor)) {
              _tmpMAuthor = null;
            } else {
              _tmpMAuthor = _stmt.getText(_columnIndexOfMessageAttributeAuthor);
            }
            final String _tmpMMime;
            if (_stmt.isNull(_columnIndexOfMessageAttributeMime)) {
              _tmpMMime = null;
            } else {
              _tmpMMime = _stmt.getText(_columnIndexOfMessageAttributeMime);
            }
            final String _tmpMAwsKey;
            if (_stmt.isNull(_columnIndexOfMessageAttributeAwsKey)) {
              _tmpMAwsKey = null;
            } else {
              _tmpMAwsKey = _stmt.getText(_columnIndexOfMessageAttributeAwsKey);
            }
            final String _tmpMFrw;
            if (_stmt.isNull(_columnIndexOfMessageAttributeFrw)) {
              _tmpMFrw = null;
            } else {
              _tmpMFrw = _stmt.getText(_columnIndexOfMessageAttributeFrw);
            }
            final String _tmpMUrl;
            if (_stmt.isNull(_columnIndexOfMessageAttributeUrl)) {
              _tmpMUrl = null;
            } else {
              _tmpMUrl = _stmt.getText(_columnIndexOfMessageAttributeUrl);
            }
            final String _tmpMStatus;
            if (_stmt.isNull(_columnIndexOfMessageAttributeStatus)) {
              _tmpMStatus = null;
            } else {
              _tmpMStatus = _stmt.getText(_columnIndexOfMessageAttributeStatus);
            }
            final String _tmpMText;
            if (_stmt.isNull(_columnIndexOfMessageAttributeText)) {
              _tmpMText = null;
            } else {
              _tmpMText = _stmt.getText(_columnIndexOfMessageAttributeText);
            }
            final long _tmpMFileSize;
            // Primitive read, so this field never turns into null the way the other attribute
            // fields can.
            _tmpMFileSize = _stmt.getLong(_columnIndexOfMessageAttributeFileSize);
            final Long _tmpMFileDuration;
            if (_stmt.isNull(_columnIndexOfMessageAttributeFileDuration)) {
              _tmpMFileDuration = null;
            } else {
              _tmpMFileDuration = _stmt.getLong(_columnIndexOfMessageAttributeFileDuration);
            }
            final String _tmpMType;
            if (_stmt.isNull(_columnIndexOfMessageAttributeType)) {
              _tmpMType = null;
            } else {
              _tmpMType = _stmt.getText(_columnIndexOfMessageAttributeType);
            }
            final String _tmpMMsgUid;
            if (_stmt.isNull(_columnIndexOfMessageAttributeMsgUid)) {
              _tmpMMsgUid = null;
            } else {
              _tmpMMsgUid = _stmt.getText(_columnIndexOfMessageAttributeMsgUid);
            }
            final Integer _tmpMIsDeleted;
            if (_stmt.isNull(_columnIndexOfMessageAttributeIsDeleted)) {
              _tmpMIsDeleted = null;
            } else {
              _tmpMIsDeleted = (int) (_stmt.getLong(_columnIndexOfMessageAttributeIsDeleted));
            }
            final String _tmpMRole;
            if (_stmt.isNull(_columnIndexOfMessageAttributeRole)) {
              _tmpMRole = null;
            } else {
              _tmpMRole = _stmt.getText(_columnIndexOfMessageAttributeRole);
            }
            final String _tmpMUserId;
            if (_stmt.isNull(_columnIndexOfMessageAttributeUserId)) {
              _tmpMUserId = null;
            } else {
              _tmpMUserId = _stmt.getText(_columnIndexOfMessageAttributeUserId);
            }
            final QuoteMessage _tmpMQuoteMessage;
            if (_stmt.isNull(_columnIndexOfMessageAttributeQuoteMessagePrv) && _stmt.isNull(_columnIndexOfMessageAttributeQuoteMessageId)) {
              _tmpMQuoteMessage = null;
            } else {
              final String _tmpPrv;
              if (_stmt.isNull(_columnIndexOfMessageAttributeQuoteMessagePrv)) {
                _tmpPrv = null;
              } else {
                _tmpPrv = _stmt.getText(_columnIndexOfMessageAttributeQuoteMessagePrv);
              }
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfMessageAttributeQuoteMessageId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfMessageAttributeQuoteMessageId);
              }
              _tmpMQuoteMessage = new QuoteMessage(_tmpPrv,_tmpId);
            }
            final AttributeData _tmpMData;
            if (_stmt.isNull(_columnIndexOfMessageAttributeDataDataId) && _stmt.isNull(_columnIndexOfMessageAttributeDataUserId)) {
              _tmpMData = null;
            } else {
              final String _tmpDataId;
              if (_stmt.isNull(_columnIndexOfMessageAttributeDataDataId)) {
                _tmpDataId = null;
              } else {
                _tmpDataId = _stmt.getText(_columnIndexOfMessageAttributeDataDataId);
              }
              final String _tmpDataUserId;
              if (_stmt.isNull(_columnIndexOfMessageAttributeDataUserId)) {
                _tmpDataUserId = null;
              } else {
                _tmpDataUserId = _stmt.getText(_columnIndexOfMessageAttributeDataUserId);
              }
              _tmpMData = new AttributeData(_tmpDataId,_tmpDataUserId);
            }
            // Arguments follow MessageAttribute's constructor, which places the quote and data
            // objects between the flat fields rather than at the end.
            _tmpAttribute = new MessageAttribute(_tmpMAuthor,_tmpMMime,_tmpMAwsKey,_tmpMFrw,_tmpMUrl,_tmpMStatus,_tmpMText,_tmpMFileSize,_tmpMFileDuration,_tmpMQuoteMessage,_tmpMType,_tmpMMsgUid,_tmpMIsDeleted,_tmpMData,_tmpMRole,_tmpMUserId);
          }
          // The attribute built above goes into the eleventh slot. The converted booleans fill
          // slots fifteen and seventeen, with messageStatus between them.
          _item = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed_1,_tmpMessageStatus,_tmpIsMyMessage_1,_tmpIsDeletePossibleMessage);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking read of all messages, across every channel, whose messageStatus is 1, 3 or 5,
  // returned grouped by channelId.
  @Override
  public List<WeCareMessage> getAllNewMessages() {
    // ORDER BY channelId groups each channel's rows together, but order within a channel is not
    // specified. A row with NULL messageStatus never matches the IN list and is left out. NULL
    // channel ids sort first, because SQLite orders NULL before any value in ascending order.
    final String _sql = "SELECT * FROM WeCareMessage WHERE messageStatus IN(1,3,5) ORDER by channelId";
    // Read-only connection with no transaction, on the calling thread, so the caller must not be a
    // thread that has to stay responsive.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
        final int _columnIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
        final int _columnIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
        final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _columnIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
        final int _columnIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
        final int _columnIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
        final int _columnIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
        // The _1 suffix keeps atb_author apart from the top-level author column resolved just
        // above. Both names end in author but point at different positions.
        final int _columnIndexOfAuthor_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
        final int _columnIndexOfMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
        final int _columnIndexOfAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
        final int _columnIndexOfForward = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
        final int _columnIndexOfFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
        final int _columnIndexOfMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfQuotedMsgPrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _columnIndexOfQuotedMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _columnIndexOfDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _columnIndexOfUserId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        // The list stays empty when no row has one of the three statuses.
        final List<WeCareMessage> _result = new ArrayList<>();
        while (_stmt.step()) {
          final WeCareMessage _item;
          final Integer _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = (int) _stmt.getLong(_columnIndexOfUid);
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final Long _tmpTimestamp;
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          }
          final Integer _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = (int) _stmt.getLong(_columnIndexOfProgress);
          }
          final Integer _tmpProcessingStatus;
          if (_stmt.isNull(_columnIndexOfProcessingStatus)) {
            _tmpProcessingStatus = null;
          } else {
            _tmpProcessingStatus = (int) _stmt.getLong(_columnIndexOfProcessingStatus);
          }
          final String _tmpDecodedPath;
          if (_stmt.isNull(_columnIndexOfDecodedPath)) {
            _tmpDecodedPath = null;
          } else {
            _tmpDecodedPath = _stmt.getText(_columnIndexOfDecodedPath);
          }
          final String _tmpDecodedPathThumb;
          if (_stmt.isNull(_columnIndexOfDecodedPathThumb)) {
            _tmpDecodedPathThumb = null;
          } else {
            _tmpDecodedPathThumb = _stmt.getText(_columnIndexOfDecodedPathThumb);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_columnIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsConsumed)) {
            _tmp = null;
          } else {
            _tmp = (int) _stmt.getLong(_columnIndexOfIsConsumed);
          }
          final Boolean _tmpIsConsumed;
          // Shorter form of the same conversion used in getAll: null stays null, and any non-zero
          // value is true.
          _tmpIsConsumed = _tmp == null ? null : _tmp != 0;
          final Integer _tmpMessageStatus;
          if (_stmt.isNull(_columnIndexOfMessageStatus)) {
            _tmpMessageStatus = null;
          } else {
            _tmpMessageStatus = (int) _stmt.getLong(_columnIndexOfMessageStatus);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsMyMessage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) _stmt.getLong(_columnIndexOfIsMyMessage);
          }
          final Boolean _tmpIsMyMessage;
          // isMyMessage uses the same null, zero and non-zero mapping. This is the flag
          // getDeletePossibleMessages filters on with the value 1.
          _tmpIsMyMessage = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_columnIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            _tmpIsDeletePossible = (int) _stmt.getLong(_columnIndexOfIsDeletePossible);
          }
          final MessageAttribute _tmpAttachmentAttribute;
          // The condition is the 18-column test from the other readers, only wrapped across lines.
          // The order of the terms only affects how soon the && chain stops, not the result.
          if (_stmt.isNull(_columnIndexOfAuthor_1) && _stmt.isNull(_columnIndexOfMime)
              && _stmt.isNull(_columnIndexOfAwsKey) && _stmt.isNull(_columnIndexOfForward)
              && _stmt.isNull(_columnIndexOfUrl) && _stmt.isNull(_columnIndexOfStatus)
              && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfFileSize)
              && _stmt.isNull(_columnIndexOfFileDuration) && _stmt.isNull(_columnIndexOfType)
              && _stmt.isNull(_columnIndexOfMsgUid) && _stmt.isNull(_columnIndexOfIsDeleted)
              && _stmt.isNull(_columnIndexOfRole) && _stmt.isNull(_columnIndexOfUserId)
              && _stmt.isNull(_columnIndexOfQuotedMsgPrv) &&
              _stmt.isNull(_columnIndexOfQuotedMsgId) && _stmt.isNull(_columnIndexOfDataId) &&
              _stmt.isNull(_columnIndexOfUserId_1)) {
            _tmpAttachmentAttribute = null;
          } else {
            final String _tmpAuthor_1;
            if (_stmt.isNull(_columnIndexOfAuthor_1)) {
              _tmpAuthor_1 = null;
            } else {
              _tmpAuthor_1 = _stmt.getText(_columnIndexOfAuthor_1);
            }
            final String _tmpMime;
            if (_stmt.isNull(_columnIndexOfMime)) {
              _tmpMime = null;
            } else {
              _tmpMime = _stmt.getText(_columnIndexOfMime);
            }
            final String _tmpAwsKey;
            if (_stmt.isNull(_columnIndexOfAwsKey)) {
              _tmpAwsKey = null;
            } else {
              _tmpAwsKey = _stmt.getText(_columnIndexOfAwsKey);
            }
            final String _tmpForward;
            if (_stmt.isNull(_columnIndexOfForward)) {
              _tmpForward = null;
            } else {
              _tmpForward = _stmt.getText(_columnIndexOfForward);
            }
            final String _tmpUrl;
            if (_stmt.isNull(_columnIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _stmt.getText(_columnIndexOfUrl);
            }
            final String _tmpStatus;
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _stmt.getText(_columnIndexOfStatus);
            }
            final String _tmpText;
            if (_stmt.isNull(_columnIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _stmt.getText(_columnIndexOfText);
            }
            final long _tmpFileSize;
            // Read unconditionally. For adapter-written rows that reach this branch, the column
            // holds the size bound at insert or update time.
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
            final Long _tmpFileDuration;
            if (_stmt.isNull(_columnIndexOfFileDuration)) {
              _tmpFileDuration = null;
            } else {
              _tmpFileDuration = _stmt.getLong(_columnIndexOfFileDuration);
            }
            final String _tmpType;
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType);
            }
            final String _tmpMsgUid;
            if (_stmt.isNull(_columnIndexOfMsgUid)) {
              _tmpMsgUid = null;
            } else {
              _tmpMsgUid = _stmt.getText(_columnIndexOfMsgUid);
            }
            final Integer _tmpIsDeleted;
            if (_stmt.isNull(_columnIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = (int) _stmt.getLong(_columnIndexOfIsDeleted);
            }
            final String _tmpRole;
            if (_stmt.isNull(_columnIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _stmt.getText(_columnIndexOfRole);
            }
            final String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }
            // A quote needs at least one of atb_qt_msg_prv and atb_qt_msg_id to hold a value.
            final QuoteMessage _tmpQuotedMessage;
            if (_stmt.isNull(_columnIndexOfQuotedMsgPrv) &&
                _stmt.isNull(_columnIndexOfQuotedMsgId)) {
              _tmpQuotedMessage = null;
            } else {
              final String _tmpPrv;
              if (_stmt.isNull(_columnIndexOfQuotedMsgPrv)) {
                _tmpPrv = null;
              } else {
                _tmpPrv = _stmt.getText(_columnIndexOfQuotedMsgPrv);
              }
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfQuotedMsgId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfQuotedMsgId);
              }
              _tmpQuotedMessage = new QuoteMessage(_tmpPrv, _tmpId);
            }
            final AttributeData _tmpData;
            if (_stmt.isNull(_columnIndexOfDataId) && _stmt.isNull(_columnIndexOfUserId_1)) {
              _tmpData = null;
            } else {
              final String _tmpDataId;
              if (_stmt.isNull(_columnIndexOfDataId)) {
                _tmpDataId = null;
              } else {
                _tmpDataId = _stmt.getText(_columnIndexOfDataId);
              }
              final String _tmpId_1;
              if (_stmt.isNull(_columnIndexOfUserId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _stmt.getText(_columnIndexOfUserId_1);
              }
              _tmpData = new AttributeData(_tmpDataId, _tmpId_1);
            }
            // Same constructor order as the other readers: the quoted message is the tenth
            // argument and the data object the fourteenth.
            _tmpAttachmentAttribute = new MessageAttribute(
                _tmpAuthor_1,
                _tmpMime,
                _tmpAwsKey,
                _tmpForward,
                _tmpUrl,
                _tmpStatus,
                _tmpText,
                _tmpFileSize,
                _tmpFileDuration,
                _tmpQuotedMessage,
                _tmpType,
                _tmpMsgUid,
                _tmpIsDeleted,
                _tmpData,
                _tmpRole,
                _tmpUserId);
          }
          // The attribute goes into slot eleven and the channel id into slot fourteen. Next come
          // isConsumed, messageStatus and isMyMessage, with isDeletePossible last.
          _item = new WeCareMessage(
              _tmpUid,
              _tmpMessageIndex,
              _tmpBody,
              _tmpAuthor,
              _tmpMessageId,
              _tmpTime,
              _tmpFormattedDate,
              _tmpTimestamp,
              _tmpProgress,
              _tmpProcessingStatus,
              _tmpAttachmentAttribute,
              _tmpDecodedPath,
              _tmpDecodedPathThumb,
              _tmpChannelId,
              _tmpIsConsumed,
              _tmpMessageStatus,
              _tmpIsMyMessage,
              _tmpIsDeletePossible);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending read of one channel's messages whose messageStatus is 1, 3, 4 or 5. This set
  // includes 4, unlike the two getAllNewMessages overloads, which match 1, 3 and 5.
  @Override
  public Object getAllNewMessagesSuspend(String channelId,
      Continuation<? super List<WeCareMessage>> continuation) {
    // channelId IN (?) with a single placeholder works as an equality test. A null channelId binds
    // NULL, and IN (NULL) matches no row, so the result is an empty list rather than the messages
    // whose channel is NULL.
    final String _sql = "SELECT * FROM WeCareMessage WHERE messageStatus IN(1,3,4,5) AND channelId IN (?)";
    // The block runs on a connection Room obtains for the coroutine. The method returns whatever
    // performSuspending returns, which may be the coroutine suspension marker while the query is
    // still pending, with the list delivered through the continuation.
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The single parameter always sits at position 1. _argIndex only names it.
        int _argIndex = 1;
        if (channelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelId);
        }
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
        final int _columnIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
        final int _columnIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
        final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _columnIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
        final int _columnIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
        final int _columnIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
        final int _columnIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
        final int _columnIndexOfAuthor_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
        final int _columnIndexOfMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
        final int _columnIndexOfAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
        final int _columnIndexOfForward = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
        final int _columnIndexOfFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
        final int _columnIndexOfMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfQuotedMsgPrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _columnIndexOfQuotedMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _columnIndexOfDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _columnIndexOfUserId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        // No ORDER BY, so the list follows the scan order SQLite chooses.
        final List<WeCareMessage> _result = new ArrayList<>();
        while (_stmt.step()) {
          final WeCareMessage _item;
          final Integer _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = (int) _stmt.getLong(_columnIndexOfUid);
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final Long _tmpTimestamp;
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          }
          final Integer _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = (int) _stmt.getLong(_columnIndexOfProgress);
          }
          final Integer _tmpProcessingStatus;
          if (_stmt.isNull(_columnIndexOfProcessingStatus)) {
            _tmpProcessingStatus = null;
          } else {
            _tmpProcessingStatus = (int) _stmt.getLong(_columnIndexOfProcessingStatus);
          }
          final String _tmpDecodedPath;
          if (_stmt.isNull(_columnIndexOfDecodedPath)) {
            _tmpDecodedPath = null;
          } else {
            _tmpDecodedPath = _stmt.getText(_columnIndexOfDecodedPath);
          }
          final String _tmpDecodedPathThumb;
          if (_stmt.isNull(_columnIndexOfDecodedPathThumb)) {
            _tmpDecodedPathThumb = null;
          } else {
            _tmpDecodedPathThumb = _stmt.getText(_columnIndexOfDecodedPathThumb);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_columnIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsConsumed)) {
            _tmp = null;
          } else {
            _tmp = (int) _stmt.getLong(_columnIndexOfIsConsumed);
          }
          final Boolean _tmpIsConsumed;
          _tmpIsConsumed = _tmp == null ? null : _tmp != 0;
          final Integer _tmpMessageStatus;
          if (_stmt.isNull(_columnIndexOfMessageStatus)) {
            _tmpMessageStatus = null;
          } else {
            _tmpMessageStatus = (int) _stmt.getLong(_columnIndexOfMessageStatus);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsMyMessage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) _stmt.getLong(_columnIndexOfIsMyMessage);
          }
          final Boolean _tmpIsMyMessage;
          _tmpIsMyMessage = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_columnIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            _tmpIsDeletePossible = (int) _stmt.getLong(_columnIndexOfIsDeletePossible);
          }
          final MessageAttribute _tmpAttachmentAttribute;
          // The attribute is built if any column from atb_author through atb_data_user_id holds a
          // value.
          if (_stmt.isNull(_columnIndexOfAuthor_1) && _stmt.isNull(_columnIndexOfMime)
              && _stmt.isNull(_columnIndexOfAwsKey) && _stmt.isNull(_columnIndexOfForward)
              && _stmt.isNull(_columnIndexOfUrl) && _stmt.isNull(_columnIndexOfStatus)
              && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfFileSize)
              && _stmt.isNull(_columnIndexOfFileDuration) && _stmt.isNull(_columnIndexOfType)
              && _stmt.isNull(_columnIndexOfMsgUid) && _stmt.isNull(_columnIndexOfIsDeleted)
              && _stmt.isNull(_columnIndexOfRole) && _stmt.isNull(_columnIndexOfUserId)
              && _stmt.isNull(_columnIndexOfQuotedMsgPrv) &&
              _stmt.isNull(_columnIndexOfQuotedMsgId) && _stmt.isNull(_columnIndexOfDataId) &&
              _stmt.isNull(_columnIndexOfUserId_1)) {
            _tmpAttachmentAttribute = null;
          } else {
            final String _tmpAuthor_1;
            if (_stmt.isNull(_columnIndexOfAuthor_1)) {
              _tmpAuthor_1 = null;
            } else {
              _tmpAuthor_1 = _stmt.getText(_columnIndexOfAuthor_1);
            }
            final String _tmpMime;
            if (_stmt.isNull(_columnIndexOfMime)) {
              _tmpMime = null;
            } else {
              _tmpMime = _stmt.getText(_columnIndexOfMime);
            }
            final String _tmpAwsKey;
            if (_stmt.isNull(_columnIndexOfAwsKey)) {
              _tmpAwsKey = null;
            } else {
              _tmpAwsKey = _stmt.getText(_columnIndexOfAwsKey);
            }
            final String _tmpForward;
            if (_stmt.isNull(_columnIndexOfForward)) {
              _tmpForward = null;
            } else {
              _tmpForward = _stmt.getText(_columnIndexOfForward);
            }
            final String _tmpUrl;
            if (_stmt.isNull(_columnIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _stmt.getText(_columnIndexOfUrl);
            }
            final String _tmpStatus;
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _stmt.getText(_columnIndexOfStatus);
            }
            final String _tmpText;
            if (_stmt.isNull(_columnIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _stmt.getText(_columnIndexOfText);
            }
            final long _tmpFileSize;
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
            final Long _tmpFileDuration;
            if (_stmt.isNull(_columnIndexOfFileDuration)) {
              _tmpFileDuration = null;
            } else {
              _tmpFileDuration = _stmt.getLong(_columnIndexOfFileDuration);
            }
            final String _tmpType;
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType);
            }
            final String _tmpMsgUid;
            if (_stmt.isNull(_columnIndexOfMsgUid)) {
              _tmpMsgUid = null;
            } else {
              _tmpMsgUid = _stmt.getText(_columnIndexOfMsgUid);
            }
            final Integer _tmpIsDeleted;
            if (_stmt.isNull(_columnIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = (int) _stmt.getLong(_columnIndexOfIsDeleted);
            }
            final String _tmpRole;
            if (_stmt.isNull(_columnIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _stmt.getText(_columnIndexOfRole);
            }
            final String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }
            final QuoteMessage _tmpQuotedMessage;
            if (_stmt.isNull(_columnIndexOfQuotedMsgPrv) &&
                _stmt.isNull(_columnIndexOfQuotedMsgId)) {
              _tmpQuotedMessage = null;
            } else {
              final String _tmpPrv;
              if (_stmt.isNull(_columnIndexOfQuotedMsgPrv)) {
                _tmpPrv = null;
              } else {
                _tmpPrv = _stmt.getText(_columnIndexOfQuotedMsgPrv);
              }
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfQuotedMsgId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfQuotedMsgId);
              }
              _tmpQuotedMessage = new QuoteMessage(_tmpPrv, _tmpId);
            }
            final AttributeData _tmpData;
            if (_stmt.isNull(_columnIndexOfDataId) && _stmt.isNull(_columnIndexOfUserId_1)) {
              _tmpData = null;
            } else {
              final String _tmpDataId;
              if (_stmt.isNull(_columnIndexOfDataId)) {
                _tmpDataId = null;
              } else {
                _tmpDataId = _stmt.getText(_columnIndexOfDataId);
              }
              final String _tmpId_1;
              if (_stmt.isNull(_columnIndexOfUserId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _stmt.getText(_columnIndexOfUserId_1);
              }
              _tmpData = new AttributeData(_tmpDataId, _tmpId_1);
            }
            _tmpAttachmentAttribute = new MessageAttribute(
                _tmpAuthor_1,
                _tmpMime,
                _tmpAwsKey,
                _tmpForward,
                _tmpUrl,
                _tmpStatus,
                _tmpText,
                _tmpFileSize,
                _tmpFileDuration,
                _tmpQuotedMessage,
                _tmpType,
                _tmpMsgUid,
                _tmpIsDeleted,
                _tmpData,
                _tmpRole,
                _tmpUserId);
          }
          // One message per row, built from the locals above and appended at once.
          _item = new WeCareMessage(
              _tmpUid,
              _tmpMessageIndex,
              _tmpBody,
              _tmpAuthor,
              _tmpMessageId,
              _tmpTime,
              _tmpFormattedDate,
              _tmpTimestamp,
              _tmpProgress,
              _tmpProcessingStatus,
              _tmpAttachmentAttribute,
              _tmpDecodedPath,
              _tmpDecodedPathThumb,
              _tmpChannelId,
              _tmpIsConsumed,
              _tmpMessageStatus,
              _tmpIsMyMessage,
              _tmpIsDeletePossible);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Returns, through the continuation, one channel's messages that have isDeletePossible 1 and
  // isMyMessage 1. A message with either flag NULL, 0 or any other value is left out.
  @Override
  public Object getDeletePossibleMessages(String channelId,
      Continuation<? super List<WeCareMessage>> $completion) {
    // Both flags are compared with the integer 1. A boolean isMyMessage true, stored as 1,
    // matches. A stored 2 would not match, even though the reader would turn it into true.
    final String _sql = "SELECT * FROM WeCareMessage WHERE isDeletePossible IN (1) AND channelId IN (?) AND isMyMessage IN (1) ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null channel binds NULL and so finds nothing.
        if (channelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelId);
        }
        // These locals use the _cursorIndexOf prefix, but they hold the same statement column
        // positions as the _columnIndexOf locals elsewhere.
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _cursorIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _cursorIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _cursorIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _cursorIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _cursorIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _cursorIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _cursorIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
        final int _cursorIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
        final int _cursorIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
        final int _cursorIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _cursorIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
        final int _cursorIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
        final int _cursorIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
        final int _cursorIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
        final int _cursorIndexOfAtbAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
        final int _cursorIndexOfAtbMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
        final int _cursorIndexOfAtbAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
        final int _cursorIndexOfAtbFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
        final int _cursorIndexOfAtbUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
        final int _cursorIndexOfAtbStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
        final int _cursorIndexOfAtbText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
        final int _cursorIndexOfAtbFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
        final int _cursorIndexOfAtbFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
        final int _cursorIndexOfAtbType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
        final int _cursorIndexOfAtbMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
        final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfAtbQtMsgPrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _cursorIndexOfAtbQtMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _cursorIndexOfAtbDataDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _cursorIndexOfAtbDataUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        // The loop builds each message directly. When nothing matches, the list stays empty.
        while (_stmt.step()) {
          final Integer _tmpUid;
          if (_stmt.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = (int) (_stmt.getLong(_cursorIndexOfUid));
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_cursorIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_cursorIndexOfMessageIndex);
          }
          final String _tmpBody;
          if (_stmt.isNull(_cursorIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_cursorIndexOfBody);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_cursorIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_cursorIndexOfAuthor);
          }
          final String _tmpMessageId;
          if (_stmt.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_cursorIndexOfMessageId);
          }
          final String _tmpTime;
          if (_stmt.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_cursorIndexOfTime);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_cursorIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_cursorIndexOfFormattedDate);
          }
          final Long _tmpTimestamp;
          if (_stmt.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp);
          }
          final Integer _tmpProgress;
          if (_stmt.isNull(_cursorIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = (int) (_stmt.getLong(_cursorIndexOfProgress));
          }
          final Integer _tmpProcessingStatus;
          if (_stmt.isNull(_cursorIndexOfProcessingStatus)) {
            _tmpProcessingStatus = null;
          } else {
            _tmpProcessingStatus = (int) (_stmt.getLong(_cursorIndexOfProcessingStatus));
          }
          final String _tmpDecodedPath;
          if (_stmt.isNull(_cursorIndexOfDecodedPath)) {
            _tmpDecodedPath = null;
          } else {
            _tmpDecodedPath = _stmt.getText(_cursorIndexOfDecodedPath);
          }
          final String _tmpDecodedPathThumb;
          if (_stmt.isNull(_cursorIndexOfDecodedPathThumb)) {
            _tmpDecodedPathThumb = null;
          } else {
            _tmpDecodedPathThumb = _stmt.getText(_cursorIndexOfDecodedPathThumb);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_cursorIndexOfChannelId);
          }
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfIsConsumed)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfIsConsumed));
          }
          final Boolean _tmpIsConsumed;
          // isConsumed is converted here for the returned object, although the WHERE clause does
          // not look at it.
          _tmpIsConsumed = _tmp == null ? null : _tmp != 0;
          final Integer _tmpMessageStatus;
          if (_stmt.isNull(_cursorIndexOfMessageStatus)) {
            _tmpMessageStatus = null;
          } else {
            _tmpMessageStatus = (int) (_stmt.getLong(_cursorIndexOfMessageStatus));
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIsMyMessage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsMyMessage));
          }
          final Boolean _tmpIsMyMessage;
          _tmpIsMyMessage = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_cursorIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            _tmpIsDeletePossible = (int) (_stmt.getLong(_cursorIndexOfIsDeletePossible));
          }
          // The embedded attributes stay null only when all of their columns are null.
          final MessageAttribute _tmpAttributes;
          if (_stmt.isNull(_cursorIndexOfAtbAuthor) && _stmt.isNull(_cursorIndexOfAtbMime) && _stmt.isNull(_cursorIndexOfAtbAwsKey) && _stmt.isNull(_cursorIndexOfAtbFrw) && _stmt.isNull(_cursorIndexOfAtbUrl) && _stmt.isNull(_cursorIndexOfAtbStatus) && _stmt.isNull(_cursorIndexOfAtbText) && _stmt.isNull(_cursorIndexOfAtbFileSize) && _stmt.isNull(_cursorIndexOfAtbFileDuration) && _stmt.isNull(_cursorIndexOfAtbType) && _stmt.isNull(_cursorIndexOfAtbMsgUid) && _stmt.isNull(_cursorIndexOfIsDeleted) && _stmt.isNull(_cursorIndexOfRole) && _stmt.isNull(_cursorIndexOfUserId) && _stmt.isNull(_cursorIndexOfAtbQtMsgPrv) && _stmt.isNull(_cursorIndexOfAtbQtMsgId) && _stmt.isNull(_cursorIndexOfAtbDataDataId) && _stmt.isNull(_cursorIndexOfAtbDataUserId)) {
            _tmpAttributes = null;
          } else {
            final String _tmpAtbAuthor;
            if (_stmt.isNull(_cursorIndexOfAtbAuthor)) {
              _tmpAtbAuthor = null;
            } else {
              _tmpAtbAuthor = _stmt.getText(_cursorIndexOfAtbAuthor);
            }
            final String _tmpAtbMime;
            if (_stmt.isNull(_cursorIndexOfAtbMime)) {
              _tmpAtbMime = null;
            } else {
              _tmpAtbMime = _stmt.getText(_cursorIndexOfAtbMime);
            }
            final String _tmpAtbAwsKey;
            if (_stmt.isNull(_cursorIndexOfAtbAwsKey)) {
              _tmpAtbAwsKey = null;
            } else {
              _tmpAtbAwsKey = _stmt.getText(_cursorIndexOfAtbAwsKey);
            }
            final String _tmpAtbFrw;
            if (_stmt.isNull(_cursorIndexOfAtbFrw)) {
              _tmpAtbFrw = null;
            } else {
              _tmpAtbFrw = _stmt.getText(_cursorIndexOfAtbFrw);
            }
            final String _tmpAtbUrl;
            if (_stmt.isNull(_cursorIndexOfAtbUrl)) {
              _tmpAtbUrl = null;
            } else {
              _tmpAtbUrl = _stmt.getText(_cursorIndexOfAtbUrl);
            }
            final String _tmpAtbStatus;
            if (_stmt.isNull(_cursorIndexOfAtbStatus)) {
              _tmpAtbStatus = null;
            } else {
              _tmpAtbStatus = _stmt.getText(_cursorIndexOfAtbStatus);
            }
            final String _tmpAtbText;
            if (_stmt.isNull(_cursorIndexOfAtbText)) {
              _tmpAtbText = null;
            } else {
              _tmpAtbText = _stmt.getText(_cursorIndexOfAtbText);
            }
            final long _tmpAtbFileSize;
            // The only attribute field with no null path, so MessageAttribute always receives a
            // number here.
            _tmpAtbFileSize = _stmt.getLong(_cursorIndexOfAtbFileSize);
            final Long _tmpAtbFileDuration;
            if (_stmt.isNull(_cursorIndexOfAtbFileDuration)) {
              _tmpAtbFileDuration = null;
            } else {
              _tmpAtbFileDuration = _stmt.getLong(_cursorIndexOfAtbFileDuration);
            }
            final String _tmpAtbType;
            if (_stmt.isNull(_cursorIndexOfAtbType)) {
              _tmpAtbType = null;
            } else {
              _tmpAtbType = _stmt.getText(_cursorIndexOfAtbType);
            }
            final String _tmpAtbMsgUid;
            if (_stmt.isNull(_cursorIndexOfAtbMsgUid)) {
              _tmpAtbMsgUid = null;
            } else {
              _tmpAtbMsgUid = _stmt.getText(_cursorIndexOfAtbMsgUid);
            }
            final Integer _tmpIsDeleted;
            if (_stmt.isNull(_cursorIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = (int) (_stmt.getLong(_cursorIndexOfIsDeleted));
            }
            final String _tmpRole;
            if (_stmt.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _stmt.getText(_cursorIndexOfRole);
            }
            final String _tmpUserId;
            if (_stmt.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
            }
            final QuoteMessage _tmpQuotedMessage;
            if (_stmt.isNull(_cursorIndexOfAtbQtMsgPrv) && _stmt.isNull(_cursorIndexOfAtbQtMsgId)) {
              _tmpQuotedMessage = null;
            } else {
              final String _tmpPrv;
              if (_stmt.isNull(_cursorIndexOfAtbQtMsgPrv)) {
                _tmpPrv = null;
              } else {
                _tmpPrv = _stmt.getText(_cursorIndexOfAtbQtMsgPrv);
              }
              final String _tmpId;
              if (_stmt.isNull(_cursorIndexOfAtbQtMsgId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_cursorIndexOfAtbQtMsgId);
              }
              // The preview and id are passed in that order, matching QuoteMessage's constructor
              // as called everywhere else in this DAO.
              _tmpQuotedMessage = new QuoteMessage(_tmpPrv,_tmpId);
            }
            final AttributeData _tmpData;
            if (_stmt.isNull(_cursorIndexOfAtbDataDataId) && _stmt.isNull(_cursorIndexOfAtbDataUserId)) {
              _tmpData = null;
            } else {
              final String _tmpDataId;
              if (_stmt.isNull(_cursorIndexOfAtbDataDataId)) {
                _tmpDataId = null;
              } else {
                _tmpDataId = _stmt.getText(_cursorIndexOfAtbDataDataId);
              }
              final String _tmpUserId_1;
              if (_stmt.isNull(_cursorIndexOfAtbDataUserId)) {
                _tmpUserId_1 = null;
              } else {
                _tmpUserId_1 = _stmt.getText(_cursorIndexOfAtbDataUserId);
              }
              _tmpData = new AttributeData(_tmpDataId,_tmpUserId_1);
            }
            _tmpAttributes = new MessageAttribute(_tmpAtbAuthor,_tmpAtbMime,_tmpAtbAwsKey,_tmpAtbFrw,_tmpAtbUrl,_tmpAtbStatus,_tmpAtbText,_tmpAtbFileSize,_tmpAtbFileDuration,_tmpQuotedMessage,_tmpAtbType,_tmpAtbMsgUid,_tmpIsDeleted,_tmpData,_tmpRole,_tmpUserId);
          }
          // Built with the attribute in the eleventh slot, the same layout as the other readers.
          final WeCareMessage _item = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttributes,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Suspending lookup of a channel's latest message by index and time, or null when the channel
  // has no rows.
  @Override
  public Object getLastMessage(String channelId,
      Continuation<? super WeCareMessage> $completion) {
    // Sorts by messageIndex descending, breaks ties by timestamp descending, then keeps one row.
    // Example: rows (index 5, ts 100), (5, 200) and (4, 300) give the row with index 5 and
    // timestamp 200. NULL sorts lowest in SQLite, so a row with a NULL index wins only when no row
    // of the channel has an index.
    final String _sql = "SELECT * FROM WeCareMessage Where channelId IN (?) ORDER BY messageIndex DESC,timestamp DESC  Limit 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null channel binds NULL, matches nothing, and leads to the null result below.
        if (channelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelId);
        }
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _cursorIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _cursorIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _cursorIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _cursorIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _cursorIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _cursorIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _cursorIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
        final int _cursorIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
        final int _cursorIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
        final int _cursorIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _cursorIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
        final int _cursorIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
        final int _cursorIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
        final int _cursorIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
        final int _cursorIndexOfAtbAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
        final int _cursorIndexOfAtbMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
        final int _cursorIndexOfAtbAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
        final int _cursorIndexOfAtbFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
        final int _cursorIndexOfAtbUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
        final int _cursorIndexOfAtbStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
        final int _cursorIndexOfAtbText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
        final int _cursorIndexOfAtbFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
        final int _cursorIndexOfAtbFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
        final int _cursorIndexOfAtbType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
        final int _cursorIndexOfAtbMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
        final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfAtbQtMsgPrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _cursorIndexOfAtbQtMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _cursorIndexOfAtbDataDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _cursorIndexOfAtbDataUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        // A single result, so the first step decides between a built message and null.
        final WeCareMessage _result;
        // step() returns false when LIMIT 1 finds no row, which takes the null branch below.
        if (_stmt.step()) {
          final Integer _tmpUid;
          if (_stmt.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = (int) (_stmt.getLong(_cursorIndexOfUid));
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_cursorIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_cursorIndexOfMessageIndex);
          }
          final String _tmpBody;
          if (_stmt.isNull(_cursorIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_cursorIndexOfBody);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_cursorIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_cursorIndexOfAuthor);
          }
          final String _tmpMessageId;
          if (_stmt.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_cursorIndexOfMessageId);
          }
          final String _tmpTime;
          if (_stmt.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_cursorIndexOfTime);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_cursorIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_cursorIndexOfFormattedDate);
          }
          final Long _tmpTimestamp;
          if (_stmt.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp);
          }
          final Integer _tmpProgress;
          if (_stmt.isNull(_cursorIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = (int) (_stmt.getLong(_cursorIndexOfProgress));
          }
          final Integer _tmpProcessingStatus;
          if (_stmt.isNull(_cursorIndexOfProcessingStatus)) {
            _tmpProcessingStatus = null;
          } else {
            _tmpProcessingStatus = (int) (_stmt.getLong(_cursorIndexOfProcessingStatus));
          }
          final String _tmpDecodedPath;
          if (_stmt.isNull(_cursorIndexOfDecodedPath)) {
            _tmpDecodedPath = null;
          } else {
            _tmpDecodedPath = _stmt.getText(_cursorIndexOfDecodedPath);
          }
          final String _tmpDecodedPathThumb;
          if (_stmt.isNull(_cursorIndexOfDecodedPathThumb)) {
            _tmpDecodedPathThumb = null;
          } else {
            _tmpDecodedPathThumb = _stmt.getText(_cursorIndexOfDecodedPathThumb);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_cursorIndexOfChannelId);
          }
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfIsConsumed)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfIsConsumed));
          }
          final Boolean _tmpIsConsumed;
          _tmpIsConsumed = _tmp == null ? null : _tmp != 0;
          final Integer _tmpMessageStatus;
          if (_stmt.isNull(_cursorIndexOfMessageStatus)) {
            _tmpMessageStatus = null;
          } else {
            _tmpMessageStatus = (int) (_stmt.getLong(_cursorIndexOfMessageStatus));
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIsMyMessage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsMyMessage));
          }
          final Boolean _tmpIsMyMessage;
          _tmpIsMyMessage = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_cursorIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            _tmpIsDeletePossible = (int) (_stmt.getLong(_cursorIndexOfIsDeletePossible));
          }
          // The embedded attributes stay null only when all of their columns are null.
          final MessageAttribute _tmpAttributes;
          if (_stmt.isNull(_cursorIndexOfAtbAuthor) && _stmt.isNull(_cursorIndexOfAtbMime) && _stmt.isNull(_cursorIndexOfAtbAwsKey) && _stmt.isNull(_cursorIndexOfAtbFrw) && _stmt.isNull(_cursorIndexOfAtbUrl) && _stmt.isNull(_cursorIndexOfAtbStatus) && _stmt.isNull(_cursorIndexOfAtbText) && _stmt.isNull(_cursorIndexOfAtbFileSize) && _stmt.isNull(_cursorIndexOfAtbFileDuration) && _stmt.isNull(_cursorIndexOfAtbType) && _stmt.isNull(_cursorIndexOfAtbMsgUid) && _stmt.isNull(_cursorIndexOfIsDeleted) && _stmt.isNull(_cursorIndexOfRole) && _stmt.isNull(_cursorIndexOfUserId) && _stmt.isNull(_cursorIndexOfAtbQtMsgPrv) && _stmt.isNull(_cursorIndexOfAtbQtMsgId) && _stmt.isNull(_cursorIndexOfAtbDataDataId) && _stmt.isNull(_cursorIndexOfAtbDataUserId)) {
            _tmpAttributes = null;
          } else {
            final String _tmpAtbAuthor;
            if (_stmt.isNull(_cursorIndexOfAtbAuthor)) {
              _tmpAtbAuthor = null;
            } else {
              _tmpAtbAuthor = _stmt.getText(_cursorIndexOfAtbAuthor);
            }
            final String _tmpAtbMime;
            if (_stmt.isNull(_cursorIndexOfAtbMime)) {
              _tmpAtbMime = null;
            } else {
              _tmpAtbMime = _stmt.getText(_cursorIndexOfAtbMime);
            }
            final String _tmpAtbAwsKey;
            if (_stmt.isNull(_cursorIndexOfAtbAwsKey)) {
              _tmpAtbAwsKey = null;
            } else {
              _tmpAtbAwsKey = _stmt.getText(_cursorIndexOfAtbAwsKey);
            }
            final String _tmpAtbFrw;
            if (_stmt.isNull(_cursorIndexOfAtbFrw)) {
              _tmpAtbFrw = null;
            } else {
              _tmpAtbFrw = _stmt.getText(_cursorIndexOfAtbFrw);
            }
            final String _tmpAtbUrl;
            if (_stmt.isNull(_cursorIndexOfAtbUrl)) {
              _tmpAtbUrl = null;
            } else {
              _tmpAtbUrl = _stmt.getText(_cursorIndexOfAtbUrl);
            }
            final String _tmpAtbStatus;
            if (_stmt.isNull(_cursorIndexOfAtbStatus)) {
              _tmpAtbStatus = null;
            } else {
              _tmpAtbStatus = _stmt.getText(_cursorIndexOfAtbStatus);
            }
            final String _tmpAtbText;
            if (_stmt.isNull(_cursorIndexOfAtbText)) {
              _tmpAtbText = null;
            } else {
              _tmpAtbText = _stmt.getText(_cursorIndexOfAtbText);
            }
            final long _tmpAtbFileSize;
            _tmpAtbFileSize = _stmt.getLong(_cursorIndexOfAtbFileSize);
            final Long _tmpAtbFileDuration;
            if (_stmt.isNull(_cursorIndexOfAtbFileDuration)) {
              _tmpAtbFileDuration = null;
            } else {
              _tmpAtbFileDuration = _stmt.getLong(_cursorIndexOfAtbFileDuration);
            }
            final String _tmpAtbType;
            if (_stmt.isNull(_cursorIndexOfAtbType)) {
              _tmpAtbType = null;
            } else {
              _tmpAtbType = _stmt.getText(_cursorIndexOfAtbType);
            }
            final String _tmpAtbMsgUid;
            if (_stmt.isNull(_cursorIndexOfAtbMsgUid)) {
              _tmpAtbMsgUid = null;
            } else {
              _tmpAtbMsgUid = _stmt.getText(_cursorIndexOfAtbMsgUid);
            }
            final Integer _tmpIsDeleted;
            if (_stmt.isNull(_cursorIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = (int) (_stmt.getLong(_cursorIndexOfIsDeleted));
            }
            final String _tmpRole;
            if (_stmt.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _stmt.getText(_cursorIndexOfRole);
            }
            final String _tmpUserId;
            if (_stmt.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
            }
            final QuoteMessage _tmpQuotedMessage;
            if (_stmt.isNull(_cursorIndexOfAtbQtMsgPrv) && _stmt.isNull(_cursorIndexOfAtbQtMsgId)) {
              _tmpQuotedMessage = null;
            } else {
              final String _tmpPrv;
              if (_stmt.isNull(_cursorIndexOfAtbQtMsgPrv)) {
                _tmpPrv = null;
              } else {
                _tmpPrv = _stmt.getText(_cursorIndexOfAtbQtMsgPrv);
              }
              final String _tmpId;
              if (_stmt.isNull(_cursorIndexOfAtbQtMsgId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_cursorIndexOfAtbQtMsgId);
              }
              _tmpQuotedMessage = new QuoteMessage(_tmpPrv,_tmpId);
            }
            final AttributeData _tmpData;
            if (_stmt.isNull(_cursorIndexOfAtbDataDataId) && _stmt.isNull(_cursorIndexOfAtbDataUserId)) {
              _tmpData = null;
            } else {
              final String _tmpDataId;
              if (_stmt.isNull(_cursorIndexOfAtbDataDataId)) {
                _tmpDataId = null;
              } else {
                _tmpDataId = _stmt.getText(_cursorIndexOfAtbDataDataId);
              }
              final String _tmpUserId_1;
              if (_stmt.isNull(_cursorIndexOfAtbDataUserId)) {
                _tmpUserId_1 = null;
              } else {
                _tmpUserId_1 = _stmt.getText(_cursorIndexOfAtbDataUserId);
              }
              _tmpData = new AttributeData(_tmpDataId,_tmpUserId_1);
            }
            // Same argument order as the list readers: file size, duration and quote, then type,
            // msg uid, is_deleted, data, role and user id.
            _tmpAttributes = new MessageAttribute(_tmpAtbAuthor,_tmpAtbMime,_tmpAtbAwsKey,_tmpAtbFrw,_tmpAtbUrl,_tmpAtbStatus,_tmpAtbText,_tmpAtbFileSize,_tmpAtbFileDuration,_tmpQuotedMessage,_tmpAtbType,_tmpAtbMsgUid,_tmpIsDeleted,_tmpData,_tmpRole,_tmpUserId);
          }
          _result = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttributes,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible);
        } else {
          // No row for this channel gives null to the caller.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Delegates to the default body declared on ChatMessageDao, passing this DAO as the receiver it
  // runs against. The count is not queried in this method itself.
  @Override
  public LiveData<Integer> getMessageCount(final String channelId) {
    return ChatMessageDao.DefaultImpls.getMessageCount(ChatMessageDao_Impl.this, channelId);
  }

  // LiveData of the number of rows in one channel, queried again whenever the WeCareMessage table
  // is invalidated.
  @Override
  public LiveData<Integer> getMessageCountLiveData(final String channelId) {
    // COUNT(*) always returns exactly one row, so an empty or unknown channel gives 0, not null.
    // Example: three rows in the channel publish 3.
    final String _sql = "SELECT COUNT(*) FROM WeCareMessage Where channelId IN (?)";
    // The anonymous Function1 does the same job as the lambdas in other methods: it receives the
    // connection and returns the value to publish.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WeCareMessage"}, false, new Function1<SQLiteConnection, Integer>() {
      @Override
      @Nullable
      public Integer invoke(@NonNull final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (channelId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, channelId);
          }
          final Integer _result;
          // The aggregate row is always present, so this branch stores the count narrowed to int.
          if (_stmt.step()) {
            if (_stmt.isNull(0)) {
              _result = null;
            } else {
              _result = (int) (_stmt.getLong(0));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  // Suspending count of a channel's rows with messageStatus 2 and messageIndex exactly 1, returned
  // as a Long.
  @Override
  public Object getMessageIndexCountOne(final String channelId,
      final Continuation<? super Long> arg1) {
    // All three conditions must hold. Example: rows (status 2, index 1), (status 2, index 2) and
    // (status 1, index 1) in one channel give a count of 1.
    final String _sql = "SELECT Count(*) FROM WeCareMessage Where channelId IN (?) AND messageStatus IN(2) AND messageIndex IN (1)";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, Long>() {
      @Override
      @Nullable
      public Long invoke(@NonNull final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (channelId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, channelId);
          }
          final Long _result;
          // The count is read as a long with no narrowing, unlike getMessageCountLiveData, which
          // casts it to int.
          if (_stmt.step()) {
            if (_stmt.isNull(0)) {
              _result = null;
            } else {
              _result = _stmt.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, arg1);
  }

  // Suspending highest messageIndex among a channel's rows with messageStatus 2, or null when none
  // qualify.
  @Override
  public Object getMessageMaxIndex(final String channelId,
      final Continuation<? super Long> arg1) {
    // MAX skips NULL indexes. Example: status-2 rows with indexes 3, 8 and NULL give 8. With no
    // matching row, the single aggregate row holds NULL, and the isNull check below turns it into
    // a null Long.
    final String _sql = "SELECT MAX(messageIndex) FROM WeCareMessage Where channelId IN (?) AND messageStatus IN(2)";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, Long>() {
      @Override
      @Nullable
      public Long invoke(@NonNull final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (channelId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, channelId);
          }
          final Long _result;
          if (_stmt.step()) {
            if (_stmt.isNull(0)) {
              _result = null;
            } else {
              _result = _stmt.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, arg1);
  }

  // Blocking highest messageIndex of a channel, whatever the status, returned as a primitive long
  // that cannot carry null.
  @Override
  public long getMessageMaxIndexValue(final String channelId) {
    // Same MAX as getMessageMaxIndexValueSuspend. The difference is only in how an empty result is
    // returned.
    final String _sql = "SELECT MAX(messageIndex) FROM WeCareMessage Where channelId IN (?)";
    // The Function1 returns a boxed Long, which is unboxed into the method's long return value.
    return DBUtil.performBlocking(__db, true, false, new Function1<SQLiteConnection, Long>() {
      @Override
      @NonNull
      public Long invoke(@NonNull final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (channelId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, channelId);
          }
          final long _result;
          // An aggregate without GROUP BY returns exactly one row, so this branch runs. For a
          // channel with no rows MAX is NULL, which getLong reads as 0 through SQLite's integer
          // accessor, so 0 stands for "no messages" as well as a real index of 0.
          if (_stmt.step()) {
            _result = _stmt.getLong(0);
          } else {
            // Fallback of 0 for a statement that yields no row.
            _result = 0L;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  // Blocking lookup of one message by attribute msg uid within a channel. Returns null when
  // nothing matches, and reads only the first row when several match.
  @Override
  public WeCareMessage getMessage(final String channelId, final String msgUid) {
    // Placeholder one is atb_msg_uid and placeholder two is channelId, which is the reverse of the
    // method's parameter order.
    final String _sql = "SELECT * FROM WeCareMessage WHERE atb_msg_uid IN (?) AND channelId IN (?)";
    return DBUtil.performBlocking(__db, true, false, new Function1<SQLiteConnection, WeCareMessage>() {
      @Override
      @Nullable
      public WeCareMessage invoke(@NonNull final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // msgUid binds to position 1 to match the SQL. A null value matches no row.
          if (msgUid == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, msgUid);
          }
          // _argIndex moves to 2 for the channel argument, so the second placeholder gets
          // channelId.
          _argIndex = 2;
          if (channelId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, channelId);
          }
          final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
          final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
          final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
          final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
          final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
          final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
          final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
          final int _columnIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
          final int _columnIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
          final int _columnIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
          final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
          final int _columnIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
          final int _columnIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
          final int _columnIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
          final int _columnIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
          final int _columnIndexOfAtbAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
          final int _columnIndexOfAtbMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
          final int _columnIndexOfAtbAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
          final int _columnIndexOfAtbFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
          final int _columnIndexOfAtbUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
          final int _columnIndexOfAtbStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
          final int _columnIndexOfAtbText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
          final int _columnIndexOfAtbFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
          final int _columnIndexOfAtbFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
          final int _columnIndexOfAtbType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
          final int _columnIndexOfAtbMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
          final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
          final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
          final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
          final int _columnIndexOfAtbQtMsgPrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
          final int _columnIndexOfAtbQtMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
          final int _columnIndexOfAtbDataDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
          final int _columnIndexOfAtbDataUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
          final WeCareMessage _result;
          // Only one step: any further matches stay unread, and the statement is closed in
          // finally. With no ORDER BY, which of several matches comes first is up to SQLite.
          if (_stmt.step()) {
            final Integer _tmpUid;
            if (_stmt.isNull(_columnIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
            }
            final Long _tmpMessageIndex;
            if (_stmt.isNull(_columnIndexOfMessageIndex)) {
              _tmpMessageIndex = null;
            } else {
              _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
            }
            final String _tmpBody;
            if (_stmt.isNull(_columnIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _stmt.getText(_columnIndexOfBody);
            }
            final String _tmpAuthor;
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
            }
            final String _tmpMessageId;
            if (_stmt.isNull(_columnIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
            }
            final String _tmpTime;
            if (_stmt.isNull(_columnIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _stmt.getText(_columnIndexOfTime);
            }
            final String _tmpFormattedDate;
            if (_stmt.isNull(_columnIndexOfFormattedDate)) {
              _tmpFormattedDate = null;
            } else {
              _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
            }
            final Long _tmpTimestamp;
            if (_stmt.isNull(_columnIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            }
            final Integer _tmpProgress;
            if (_stmt.isNull(_columnIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
            }
            final Integer _tmpProcessingStatus;
            if (_stmt.isNull(_columnIndexOfProcessingStatus)) {
              _tmpProcessingStatus = null;
            } else {
              _tmpProcessingStatus = (int) (_stmt.getLong(_columnIndexOfProcessingStatus));
            }
            final String _tmpDecodedPath;
            if (_stmt.isNull(_columnIndexOfDecodedPath)) {
              _tmpDecodedPath = null;
            } else {
              _tmpDecodedPath = _stmt.getText(_columnIndexOfDecodedPath);
            }
            final String _tmpDecodedPathThumb;
            if (_stmt.isNull(_columnIndexOfDecodedPathThumb)) {
              _tmpDecodedPathThumb = null;
            } else {
              _tmpDecodedPathThumb = _stmt.getText(_columnIndexOfDecodedPathThumb);
            }
            final String _tmpChannelId;
            if (_stmt.isNull(_columnIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
            }
            final Integer _tmp;
            if (_stmt.isNull(_columnIndexOfIsConsumed)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsConsumed));
            }
            final Boolean _tmpIsConsumed;
            if (_tmp == null) {
              _tmpIsConsumed = null;
            } else {
              _tmpIsConsumed = _tmp != 0;
            }
            final Integer _tmpMessageStatus;
            if (_stmt.isNull(_columnIndexOfMessageStatus)) {
              _tmpMessageStatus = null;
            } else {
              _tmpMessageStatus = (int) (_stmt.getLong(_columnIndexOfMessageStatus));
            }
            final Integer _tmp_1;
            if (_stmt.isNull(_columnIndexOfIsMyMessage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsMyMessage));
            }
            final Boolean _tmpIsMyMessage;
            if (_tmp_1 == null) {
              _tmpIsMyMessage = null;
            } else {
              _tmpIsMyMessage = _tmp_1 != 0;
            }
            final Integer _tmpIsDeletePossible;
            if (_stmt.isNull(_columnIndexOfIsDeletePossible)) {
              _tmpIsDeletePossible = null;
            } else {
              _tmpIsDeletePossible = (int) (_stmt.getLong(_columnIndexOfIsDeletePossible));
            }
            final MessageAttribute _tmpAttribute;
            if (_stmt.isNull(_columnIndexOfAtbAuthor) && _stmt.isNull(_columnIndexOfAtbMime) && _stmt.isNull(_columnIndexOfAtbAwsKey) && _stmt.isNull(_columnIndexOfAtbFrw) && _stmt.isNull(_columnIndexOfAtbUrl) && _stmt.isNull(_columnIndexOfAtbStatus) && _stmt.isNull(_columnIndexOfAtbText) && _stmt.isNull(_columnIndexOfAtbFileSize) && _stmt.isNull(_columnIndexOfAtbFileDuration) && _stmt.isNull(_columnIndexOfAtbType) && _stmt.isNull(_columnIndexOfAtbMsgUid) && _stmt.isNull(_columnIndexOfIsDeleted) && _stmt.isNull(_columnIndexOfRole) && _stmt.isNull(_columnIndexOfUserId) && _stmt.isNull(_columnIndexOfAtbQtMsgPrv) && _stmt.isNull(_columnIndexOfAtbQtMsgId) && _stmt.isNull(_columnIndexOfAtbDataDataId) && _stmt.isNull(_columnIndexOfAtbDataUserId)) {
              _tmpAttribute = null;
            } else {
              final String _tmpAtbAuthor;
              if (_stmt.isNull(_columnIndexOfAtbAuthor)) {
                _tmpAtbAuthor = null;
              } else {
                _tmpAtbAuthor = _stmt.getText(_columnIndexOfAtbAuthor);
              }
              final String _tmpAtbMime;
              if (_stmt.isNull(_columnIndexOfAtbMime)) {
                _tmpAtbMime = null;
              } else {
                _tmpAtbMime = _stmt.getText(_columnIndexOfAtbMime);
              }
              final String _tmpAtbAwsKey;
              if (_stmt.isNull(_columnIndexOfAtbAwsKey)) {
                _tmpAtbAwsKey = null;
              } else {
                _tmpAtbAwsKey = _stmt.getText(_columnIndexOfAtbAwsKey);
              }
              final String _tmpAtbFrw;
              if (_stmt.isNull(_columnIndexOfAtbFrw)) {
                _tmpAtbFrw = null;
              } else {
                _tmpAtbFrw = _stmt.getText(_columnIndexOfAtbFrw);
              }
              final String _tmpAtbUrl;
              if (_stmt.isNull(_columnIndexOfAtbUrl)) {
                _tmpAtbUrl = null;
              } else {
                _tmpAtbUrl = _stmt.getText(_columnIndexOfAtbUrl);
              }
              final String _tmpAtbStatus;
              if (_stmt.isNull(_columnIndexOfAtbStatus)) {
                _tmpAtbStatus = null;
              } else {
                _tmpAtbStatus = _stmt.getText(_columnIndexOfAtbStatus);
              }
              final String _tmpAtbText;
              if (_stmt.isNull(_columnIndexOfAtbText)) {
                _tmpAtbText = null;
              } else {
                _tmpAtbText = _stmt.getText(_columnIndexOfAtbText);
              }
              final long _tmpAtbFileSize;
              _tmpAtbFileSize = _stmt.getLong(_columnIndexOfAtbFileSize);
              final Long _tmpAtbFileDuration;
              if (_stmt.isNull(_columnIndexOfAtbFileDuration)) {
                _tmpAtbFileDuration = null;
              } else {
                _tmpAtbFileDuration = _stmt.getLong(_columnIndexOfAtbFileDuration);
              }
              final String _tmpAtbType;
              if (_stmt.isNull(_columnIndexOfAtbType)) {
                _tmpAtbType = null;
              } else {
                _tmpAtbType = _stmt.getText(_columnIndexOfAtbType);
              }
              final String _tmpAtbMsgUid;
              if (_stmt.isNull(_columnIndexOfAtbMsgUid)) {
                _tmpAtbMsgUid = null;
              } else {
                _tmpAtbMsgUid = _stmt.getText(_columnIndexOfAtbMsgUid);
              }
              final Integer _tmpIsDeleted;
              if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                _tmpIsDeleted = null;
              } else {
                _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
              }
              final String _tmpRole;
              if (_stmt.isNull(_columnIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _stmt.getText(_columnIndexOfRole);
              }
              final String _tmpUserId;
              if (_stmt.isNull(_columnIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _stmt.getText(_columnIndexOfUserId);
              }
              final QuoteMessage _tmpQuoteMessage;
              if (_stmt.isNull(_columnIndexOfAtbQtMsgPrv) && _stmt.isNull(_columnIndexOfAtbQtMsgId)) {
                _tmpQuoteMessage = null;
              } else {
                final String _tmpAtbQtMsgPrv;
                if (_stmt.isNull(_columnIndexOfAtbQtMsgPrv)) {
                  _tmpAtbQtMsgPrv = null;
                } else {
                  _tmpAtbQtMsgPrv = _stmt.getText(_columnIndexOfAtbQtMsgPrv);
                }
                final String _tmpAtbQtMsgId;
                if (_stmt.isNull(_columnIndexOfAtbQtMsgId)) {
                  _tmpAtbQtMsgId = null;
                } else {
                  _tmpAtbQtMsgId = _stmt.getText(_columnIndexOfAtbQtMsgId);
                }
                _tmpQuoteMessage = new QuoteMessage(_tmpAtbQtMsgPrv,_tmpAtbQtMsgId);
              }
              final AttributeData _tmpData;
              if (_stmt.isNull(_columnIndexOfAtbDataDataId) && _stmt.isNull(_columnIndexOfAtbDataUserId)) {
                _tmpData = null;
              } else {
                final String _tmpAtbDataDataId;
                if (_stmt.isNull(_columnIndexOfAtbDataDataId)) {
                  _tmpAtbDataDataId = null;
                } else {
                  _tmpAtbDataDataId = _stmt.getText(_columnIndexOfAtbDataDataId);
                }
                final String _tmpAtbDataUserId;
                if (_stmt.isNull(_columnIndexOfAtbDataUserId)) {
                  _tmpAtbDataUserId = null;
                } else {
                  _tmpAtbDataUserId = _stmt.getText(_columnIndexOfAtbDataUserId);
                }
                _tmpData = new AttributeData(_tmpAtbDataDataId,_tmpAtbDataUserId);
              }
              _tmpAttribute = new MessageAttribute(_tmpAtbAuthor,_tmpAtbMime,_tmpAtbAwsKey,_tmpAtbFrw,_tmpAtbUrl,_tmpAtbStatus,_tmpAtbText,_tmpAtbFileSize,_tmpAtbFileDuration,_tmpQuoteMessage,_tmpAtbType,_tmpAtbMsgUid,_tmpIsDeleted,_tmpData,_tmpRole,_tmpUserId);
            }
            _result = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible);
          } else {
            // No match, including a null for either argument, returns null.
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  // Suspending list of rows whose messageId equals the argument. The result is a list because the
  // query can return several rows.
  @Override
  public Object getMessageById(final String messageId,
      final Continuation<? super List<WeCareMessage>> arg1) {
    // The double space before IN does not change the SQL. A null messageId binds NULL and finds
    // nothing.
    final String _sql = "SELECT * FROM WeCareMessage WHERE messageId  IN (?)";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, List<WeCareMessage>>() {
      @Override
      @NonNull
      public List<WeCareMessage> invoke(@NonNull final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (messageId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, messageId);
          }
          final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
          final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
          final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
          final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
          final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
          final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
          final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
          final int _columnIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
          final int _columnIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
          final int _columnIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
          final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
          final int _columnIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
          final int _columnIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
          final int _columnIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
          final int _columnIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
          final int _columnIndexOfAtbAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
          final int _columnIndexOfAtbMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
          final int _columnIndexOfAtbAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
          final int _columnIndexOfAtbFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
          final int _columnIndexOfAtbUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
          final int _columnIndexOfAtbStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
          final int _columnIndexOfAtbText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
          final int _columnIndexOfAtbFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
          final int _columnIndexOfAtbFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
          final int _columnIndexOfAtbType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
          final int _columnIndexOfAtbMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
          final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
          final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
          final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
          final int _columnIndexOfAtbQtMsgPrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
          final int _columnIndexOfAtbQtMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
          final int _columnIndexOfAtbDataDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
          final int _columnIndexOfAtbDataUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
          final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
          // Every match is read, in unspecified order because the query has no ORDER BY.
          while (_stmt.step()) {
            final WeCareMessage _item;
            final Integer _tmpUid;
            if (_stmt.isNull(_columnIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
            }
            final Long _tmpMessageIndex;
            if (_stmt.isNull(_columnIndexOfMessageIndex)) {
              _tmpMessageIndex = null;
            } else {
              _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
            }
            final String _tmpBody;
            if (_stmt.isNull(_columnIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _stmt.getText(_columnIndexOfBody);
            }
            final String _tmpAuthor;
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
            }
            final String _tmpMessageId;
            if (_stmt.isNull(_columnIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
            }
            final String _tmpTime;
            if (_stmt.isNull(_columnIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _stmt.getText(_columnIndexOfTime);
            }
            final String _tmpFormattedDate;
            if (_stmt.isNull(_columnIndexOfFormattedDate)) {
              _tmpFormattedDate = null;
            } else {
              _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
            }
            final Long _tmpTimestamp;
            if (_stmt.isNull(_columnIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            }
            final Integer _tmpProgress;
            if (_stmt.isNull(_columnIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
            }
            final Integer _tmpProcessingStatus;
            if (_stmt.isNull(_columnIndexOfProcessingStatus)) {
              _tmpProcessingStatus = null;
            } else {
              _tmpProcessingStatus = (int) (_stmt.getLong(_columnIndexOfProcessingStatus));
            }
            final String _tmpDecodedPath;
            if (_stmt.isNull(_columnIndexOfDecodedPath)) {
              _tmpDecodedPath = null;
            } else {
              _tmpDecodedPath = _stmt.getText(_columnIndexOfDecodedPath);
            }
            final String _tmpDecodedPathThumb;
            if (_stmt.isNull(_columnIndexOfDecodedPathThumb)) {
              _tmpDecodedPathThumb = null;
            } else {
              _tmpDecodedPathThumb = _stmt.getText(_columnIndexOfDecodedPathThumb);
            }
            final String _tmpChannelId;
            if (_stmt.isNull(_columnIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
            }
            final Integer _tmp;
            if (_stmt.isNull(_columnIndexOfIsConsumed)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsConsumed));
            }
            final Boolean _tmpIsConsumed;
            if (_tmp == null) {
              _tmpIsConsumed = null;
            } else {
              _tmpIsConsumed = _tmp != 0;
            }
            final Integer _tmpMessageStatus;
            if (_stmt.isNull(_columnIndexOfMessageStatus)) {
              _tmpMessageStatus = null;
            } else {
              _tmpMessageStatus = (int) (_stmt.getLong(_columnIndexOfMessageStatus));
            }
            final Integer _tmp_1;
            if (_stmt.isNull(_columnIndexOfIsMyMessage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsMyMessage));
            }
            final Boolean _tmpIsMyMessage;
            if (_tmp_1 == null) {
              _tmpIsMyMessage = null;
            } else {
              _tmpIsMyMessage = _tmp_1 != 0;
            }
            final Integer _tmpIsDeletePossible;
            if (_stmt.isNull(_columnIndexOfIsDeletePossible)) {
              _tmpIsDeletePossible = null;
            } else {
              _tmpIsDeletePossible = (int) (_stmt.getLong(_columnIndexOfIsDeletePossible));
            }
            final MessageAttribute _tmpAttribute;
            if (_stmt.isNull(_columnIndexOfAtbAuthor) && _stmt.isNull(_columnIndexOfAtbMime) && _stmt.isNull(_columnIndexOfAtbAwsKey) && _stmt.isNull(_columnIndexOfAtbFrw) && _stmt.isNull(_columnIndexOfAtbUrl) && _stmt.isNull(_columnIndexOfAtbStatus) && _stmt.isNull(_columnIndexOfAtbText) && _stmt.isNull(_columnIndexOfAtbFileSize) && _stmt.isNull(_columnIndexOfAtbFileDuration) && _stmt.isNull(_columnIndexOfAtbType) && _stmt.isNull(_columnIndexOfAtbMsgUid) && _stmt.isNull(_columnIndexOfIsDeleted) && _stmt.isNull(_columnIndexOfRole) && _stmt.isNull(_columnIndexOfUserId) && _stmt.isNull(_columnIndexOfAtbQtMsgPrv) && _stmt.isNull(_columnIndexOfAtbQtMsgId) && _stmt.isNull(_columnIndexOfAtbDataDataId) && _stmt.isNull(_columnIndexOfAtbDataUserId)) {
              _tmpAttribute = null;
            } else {
              final String _tmpAtbAuthor;
              if (_stmt.isNull(_columnIndexOfAtbAuthor)) {
                _tmpAtbAuthor = null;
              } else {
                _tmpAtbAuthor = _stmt.getText(_columnIndexOfAtbAuthor);
              }
              final String _tmpAtbMime;
              if (_stmt.isNull(_columnIndexOfAtbMime)) {
                _tmpAtbMime = null;
              } else {
                _tmpAtbMime = _stmt.getText(_columnIndexOfAtbMime);
              }
              final String _tmpAtbAwsKey;
              if (_stmt.isNull(_columnIndexOfAtbAwsKey)) {
                _tmpAtbAwsKey = null;
              } else {
                _tmpAtbAwsKey = _stmt.getText(_columnIndexOfAtbAwsKey);
              }
              final String _tmpAtbFrw;
              if (_stmt.isNull(_columnIndexOfAtbFrw)) {
                _tmpAtbFrw = null;
              } else {
                _tmpAtbFrw = _stmt.getText(_columnIndexOfAtbFrw);
              }
              final String _tmpAtbUrl;
              if (_stmt.isNull(_columnIndexOfAtbUrl)) {
                _tmpAtbUrl = null;
              } else {
                _tmpAtbUrl = _stmt.getText(_columnIndexOfAtbUrl);
              }
              final String _tmpAtbStatus;
              if (_stmt.isNull(_columnIndexOfAtbStatus)) {
                _tmpAtbStatus = null;
              } else {
                _tmpAtbStatus = _stmt.getText(_columnIndexOfAtbStatus);
              }
              final String _tmpAtbText;
              if (_stmt.isNull(_columnIndexOfAtbText)) {
                _tmpAtbText = null;
              } else {
                _tmpAtbText = _stmt.getText(_columnIndexOfAtbText);
              }
              final long _tmpAtbFileSize;
              _tmpAtbFileSize = _stmt.getLong(_columnIndexOfAtbFileSize);
              final Long _tmpAtbFileDuration;
              if (_stmt.isNull(_columnIndexOfAtbFileDuration)) {
                _tmpAtbFileDuration = null;
              } else {
                _tmpAtbFileDuration = _stmt.getLong(_columnIndexOfAtbFileDuration);
              }
              final String _tmpAtbType;
              if (_stmt.isNull(_columnIndexOfAtbType)) {
                _tmpAtbType = null;
              } else {
                _tmpAtbType = _stmt.getText(_columnIndexOfAtbType);
              }
              final String _tmpAtbMsgUid;
              if (_stmt.isNull(_columnIndexOfAtbMsgUid)) {
                _tmpAtbMsgUid = null;
              } else {
                _tmpAtbMsgUid = _stmt.getText(_columnIndexOfAtbMsgUid);
              }
              final Integer _tmpIsDeleted;
              if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                _tmpIsDeleted = null;
              } else {
                _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
              }
              final String _tmpRole;
              if (_stmt.isNull(_columnIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _stmt.getText(_columnIndexOfRole);
              }
              final String _tmpUserId;
              if (_stmt.isNull(_columnIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _stmt.getText(_columnIndexOfUserId);
              }
              final QuoteMessage _tmpQuoteMessage;
              if (_stmt.isNull(_columnIndexOfAtbQtMsgPrv) && _stmt.isNull(_columnIndexOfAtbQtMsgId)) {
                _tmpQuoteMessage = null;
              } else {
                final String _tmpAtbQtMsgPrv;
                if (_stmt.isNull(_columnIndexOfAtbQtMsgPrv)) {
                  _tmpAtbQtMsgPrv = null;
                } else {
                  _tmpAtbQtMsgPrv = _stmt.getText(_columnIndexOfAtbQtMsgPrv);
                }
                final String _tmpAtbQtMsgId;
                if (_stmt.isNull(_columnIndexOfAtbQtMsgId)) {
                  _tmpAtbQtMsgId = null;
                } else {
                  _tmpAtbQtMsgId = _stmt.getText(_columnIndexOfAtbQtMsgId);
                }
                _tmpQuoteMessage = new QuoteMessage(_tmpAtbQtMsgPrv,_tmpAtbQtMsgId);
              }
              final AttributeData _tmpData;
              if (_stmt.isNull(_columnIndexOfAtbDataDataId) && _stmt.isNull(_columnIndexOfAtbDataUserId)) {
                _tmpData = null;
              } else {
                final String _tmpAtbDataDataId;
                if (_stmt.isNull(_columnIndexOfAtbDataDataId)) {
                  _tmpAtbDataDataId = null;
                } else {
                  _tmpAtbDataDataId = _stmt.getText(_columnIndexOfAtbDataDataId);
                }
                final String _tmpAtbDataUserId;
                if (_stmt.isNull(_columnIndexOfAtbDataUserId)) {
                  _tmpAtbDataUserId = null;
                } else {
                  _tmpAtbDataUserId = _stmt.getText(_columnIndexOfAtbDataUserId);
                }
                _tmpData = new AttributeData(_tmpAtbDataDataId,_tmpAtbDataUserId);
              }
              _tmpAttribute = new MessageAttribute(_tmpAtbAuthor,_tmpAtbMime,_tmpAtbAwsKey,_tmpAtbFrw,_tmpAtbUrl,_tmpAtbStatus,_tmpAtbText,_tmpAtbFileSize,_tmpAtbFileDuration,_tmpQuoteMessage,_tmpAtbType,_tmpAtbMsgUid,_tmpIsDeleted,_tmpData,_tmpRole,_tmpUserId);
            }
            _item = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, arg1);
  }

  // Suspending highest messageIndex of a channel across all statuses. Returns null when the
  // channel has no rows or only NULL indexes.
  @Override
  public Object getMessageMaxIndexValueSuspend(final String channelId,
      final Continuation<? super Long> $completion) {
    final String _sql = "SELECT MAX(messageIndex) FROM WeCareMessage Where channelId IN (?)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (channelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelId);
        }
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          // Unlike getMessageMaxIndexValue, the NULL from MAX over an empty set stays null instead
          // of being read as a number.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The (long) cast on a long changes nothing, and the value is boxed into the Long
            // result.
            _tmp = (long) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Delegates to the default body declared for getMessages on ChatMessageDao, with this DAO as
  // receiver.
  @Override
  public LiveData<List<WeCareMessage>> getMessages(final String channelId) {
    return ChatMessageDao.DefaultImpls.getMessages(this, channelId);
  }

  // LiveData of one channel's messages, newest first, queried again after each change to the
  // WeCareMessage table.
  @Override
  public LiveData<List<WeCareMessage>> getMessagesLiveData(final String channelId) {
    // Same ordering as getLastMessage without the LIMIT: messageIndex descending, then timestamp
    // descending. Example: rows (7, 50), (7, 90) and (6, 10) arrive as (7, 90), (7, 50), (6, 10).
    final String _sql = "SELECT * FROM WeCareMessage Where channelId IN (?) ORDER BY messageIndex DESC,timestamp DESC";
    // The lambda captures channelId, so every recomputation binds the same channel.
    return __db.getInvalidationTracker().createLiveData(new String[] {"WeCareMessage"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (channelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelId);
        }
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
        final int _columnIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
        final int _columnIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
        final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _columnIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
        final int _columnIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
        final int _columnIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
        final int _columnIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
        final int _columnIndexOfAtbAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
        final int _columnIndexOfAtbMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
        final int _columnIndexOfAtbAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
        final int _columnIndexOfAtbFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
        final int _columnIndexOfAtbUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
        final int _columnIndexOfAtbStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
        final int _columnIndexOfAtbText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
        final int _columnIndexOfAtbFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
        final int _columnIndexOfAtbFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
        final int _columnIndexOfAtbType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
        final int _columnIndexOfAtbMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfAtbQtMsgPrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _columnIndexOfAtbQtMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _columnIndexOfAtbDataDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _columnIndexOfAtbDataUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        // Rows arrive already sorted by SQL, and the list keeps that order.
        while (_stmt.step()) {
          final Integer _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = (long) (_stmt.getLong(_columnIndexOfMessageIndex));
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final Long _tmpTimestamp;
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = (long) (_stmt.getLong(_columnIndexOfTimestamp));
          }
          final Integer _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          }
          final Integer _tmpProcessingStatus;
          if (_stmt.isNull(_columnIndexOfProcessingStatus)) {
            _tmpProcessingStatus = null;
          } else {
            _tmpProcessingStatus = (int) (_stmt.getLong(_columnIndexOfProcessingStatus));
          }
          final String _tmpDecodedPath;
          if (_stmt.isNull(_columnIndexOfDecodedPath)) {
            _tmpDecodedPath = null;
          } else {
            _tmpDecodedPath = _stmt.getText(_columnIndexOfDecodedPath);
          }
          final String _tmpDecodedPathThumb;
          if (_stmt.isNull(_columnIndexOfDecodedPathThumb)) {
            _tmpDecodedPathThumb = null;
          } else {
            _tmpDecodedPathThumb = _stmt.getText(_columnIndexOfDecodedPathThumb);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_columnIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
          }
          // Declared before the raw integer so that both can be final. The conversion is the same
          // null, zero and non-zero mapping.
          final Boolean _tmpIsConsumed;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsConsumed)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsConsumed));
          }
          if (_tmp == null) {
            _tmpIsConsumed = null;
          } else {
            _tmpIsConsumed = _tmp != 0;
          }
          final Integer _tmpMessageStatus;
          if (_stmt.isNull(_columnIndexOfMessageStatus)) {
            _tmpMessageStatus = null;
          } else {
            _tmpMessageStatus = (int) (_stmt.getLong(_columnIndexOfMessageStatus));
          }
          final Boolean _tmpIsMyMessage;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsMyMessage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsMyMessage));
          }
          if (_tmp_1 == null) {
            _tmpIsMyMessage = null;
          } else {
            _tmpIsMyMessage = _tmp_1 != 0;
          }
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_columnIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            _tmpIsDeletePossible = (int) (_stmt.getLong(_columnIndexOfIsDeletePossible));
          }
          final MessageAttribute _tmpMessageAttribute;
          if (_stmt.isNull(_columnIndexOfAtbAuthor) && _stmt.isNull(_columnIndexOfAtbMime) && _stmt.isNull(_columnIndexOfAtbAwsKey) && _stmt.isNull(_columnIndexOfAtbFrw) && _stmt.isNull(_columnIndexOfAtbUrl) && _stmt.isNull(_columnIndexOfAtbStatus) && _stmt.isNull(_columnIndexOfAtbText) && _stmt.isNull(_columnIndexOfAtbFileSize) && _stmt.isNull(_columnIndexOfAtbFileDuration) && _stmt.isNull(_columnIndexOfAtbType) && _stmt.isNull(_columnIndexOfAtbMsgUid) && _stmt.isNull(_columnIndexOfIsDeleted) && _stmt.isNull(_columnIndexOfRole) && _stmt.isNull(_columnIndexOfUserId) && _stmt.isNull(_columnIndexOfAtbQtMsgPrv) && _stmt.isNull(_columnIndexOfAtbQtMsgId) && _stmt.isNull(_columnIndexOfAtbDataDataId) && _stmt.isNull(_columnIndexOfAtbDataUserId)) {
            _tmpMessageAttribute = null;
          } else {
            final String _tmpAtbAuthor;
            if (_stmt.isNull(_columnIndexOfAtbAuthor)) {
              _tmpAtbAuthor = null;
            } else {
              _tmpAtbAuthor = _stmt.getText(_columnIndexOfAtbAuthor);
            }
            final String _tmpAtbMime;
            if (_stmt.isNull(_columnIndexOfAtbMime)) {
              _tmpAtbMime = null;
            } else {
              _tmpAtbMime = _stmt.getText(_columnIndexOfAtbMime);
            }
            final String _tmpAtbAwsKey;
            if (_stmt.isNull(_columnIndexOfAtbAwsKey)) {
              _tmpAtbAwsKey = null;
            } else {
              _tmpAtbAwsKey = _stmt.getText(_columnIndexOfAtbAwsKey);
            }
            final String _tmpAtbFrw;
            if (_stmt.isNull(_columnIndexOfAtbFrw)) {
              _tmpAtbFrw = null;
            } else {
              _tmpAtbFrw = _stmt.getText(_columnIndexOfAtbFrw);
            }
            final String _tmpAtbUrl;
            if (_stmt.isNull(_columnIndexOfAtbUrl)) {
              _tmpAtbUrl = null;
            } else {
              _tmpAtbUrl = _stmt.getText(_columnIndexOfAtbUrl);
            }
            final String _tmpAtbStatus;
            if (_stmt.isNull(_columnIndexOfAtbStatus)) {
              _tmpAtbStatus = null;
            } else {
              _tmpAtbStatus = _stmt.getText(_columnIndexOfAtbStatus);
            }
            final String _tmpAtbText;
            if (_stmt.isNull(_columnIndexOfAtbText)) {
              _tmpAtbText = null;
            } else {
              _tmpAtbText = _stmt.getText(_columnIndexOfAtbText);
            }
            final long _tmpAtbFileSize;
            _tmpAtbFileSize = _stmt.getLong(_columnIndexOfAtbFileSize);
            final Long _tmpAtbFileDuration;
            if (_stmt.isNull(_columnIndexOfAtbFileDuration)) {
              _tmpAtbFileDuration = null;
            } else {
              _tmpAtbFileDuration = (long) (_stmt.getLong(_columnIndexOfAtbFileDuration));
            }
            final String _tmpAtbType;
            if (_stmt.isNull(_columnIndexOfAtbType)) {
              _tmpAtbType = null;
            } else {
              _tmpAtbType = _stmt.getText(_columnIndexOfAtbType);
            }
            final String _tmpAtbMsgUid;
            if (_stmt.isNull(_columnIndexOfAtbMsgUid)) {
              _tmpAtbMsgUid = null;
            } else {
              _tmpAtbMsgUid = _stmt.getText(_columnIndexOfAtbMsgUid);
            }
            final Integer _tmpIsDeleted;
            if (_stmt.isNull(_columnIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
            }
            final String _tmpRole;
            if (_stmt.isNull(_columnIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _stmt.getText(_columnIndexOfRole);
            }
            final String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }
            final QuoteMessage _tmpQuoteMsg;
            if (_stmt.isNull(_columnIndexOfAtbQtMsgPrv) && _stmt.isNull(_columnIndexOfAtbQtMsgId)) {
              _tmpQuoteMsg = null;
            } else {
              final String _tmpPrv;
              if (_stmt.isNull(_columnIndexOfAtbQtMsgPrv)) {
                _tmpPrv = null;
              } else {
                _tmpPrv = _stmt.getText(_columnIndexOfAtbQtMsgPrv);
              }
              final String _tmpMsgId;
              if (_stmt.isNull(_columnIndexOfAtbQtMsgId)) {
                _tmpMsgId = null;
              } else {
                _tmpMsgId = _stmt.getText(_columnIndexOfAtbQtMsgId);
              }
              _tmpQuoteMsg = new QuoteMessage(_tmpPrv,_tmpMsgId);
            }
            final AttributeData _tmpAttData;
            if (_stmt.isNull(_columnIndexOfAtbDataDataId) && _stmt.isNull(_columnIndexOfAtbDataUserId)) {
              _tmpAttData = null;
            } else {
              final String _tmpDataId;
              if (_stmt.isNull(_columnIndexOfAtbDataDataId)) {
                _tmpDataId = null;
              } else {
                _tmpDataId = _stmt.getText(_columnIndexOfAtbDataDataId);
              }
              final String _tmpData_userId;
              if (_stmt.isNull(_columnIndexOfAtbDataUserId)) {
                _tmpData_userId = null;
              } else {
                _tmpData_userId = _stmt.getText(_columnIndexOfAtbDataUserId);
              }
              _tmpAttData = new AttributeData(_tmpDataId,_tmpData_userId);
            }
            _tmpMessageAttribute = new MessageAttribute(_tmpAtbAuthor,_tmpAtbMime,_tmpAtbAwsKey,_tmpAtbFrw,_tmpAtbUrl,_tmpAtbStatus,_tmpAtbText,_tmpAtbFileSize,_tmpAtbFileDuration,_tmpQuoteMsg,_tmpAtbType,_tmpAtbMsgUid,_tmpIsDeleted,_tmpAttData,_tmpRole,_tmpUserId);
          }
          // Appended in query order, so index 0 holds the newest message.
          _result.add(new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpMessageAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // PagingSource over one channel's messages in the same newest-first order as
  // getMessagesLiveData, loaded page by page with LIMIT and OFFSET.
  @Override
  public PagingSource<Integer, WeCareMessage> getMessagesLiveDataPageList(final String channelId) {
    final String _sql = "SELECT * FROM WeCareMessage Where channelId IN (?) ORDER BY messageIndex DESC,timestamp DESC";
    // RoomRawQuery carries the SQL together with a binding function instead of bound values, so
    // the channel can be bound again each time a statement is prepared for a page or a count.
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql, (SQLiteStatement _stmt) -> {
      int _argIndex = 1;
      if (channelId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, channelId);
      }
      // The binding function returns Unit because it is a Kotlin function type called from Java.
      return Unit.INSTANCE;
    });
    // Passing the table name lets the paging source invalidate itself when WeCareMessage changes,
    // after which Paging asks for a new source and reloads.
    return new LimitOffsetPagingSource<WeCareMessage>(_rawQuery, __db, "WeCareMessage") {
      // Turns the rows of one page query into messages. The _rawQuery parameter shadows the outer
      // variable, so the SQL and binding used are those of the query handed in for this page.
      @Override
      protected Object convertRows(final RoomRawQuery _rawQuery,
          final int limit, final Continuation<? super List<? extends WeCareMessage>> $completion) {
        // Each page is read on a read-only connection with no transaction, suspending the paging
        // coroutine until the rows are built.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // Prepared from the SQL of the passed query, not from the outer _sql string.
          final SQLiteStatement _stmt = _connection.prepare(_rawQuery.getSql());
          // Applies the channel binding through the query's own function before the first step.
          _rawQuery.getBindingFunction().invoke(_stmt);
          // From here on, the per-row mapping is the same as getMessagesLiveData.
          try {
            final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
            final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
            final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
            final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
            final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
            final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
            final int _columnIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
            final int _columnIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
            final int _columnIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
            final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
            final int _columnIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
            final int _columnIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
            final int _columnIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
            final int _columnIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
            final int _columnIndexOfAtbAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
            final int _columnIndexOfAtbMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
            final int _columnIndexOfAtbAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
            final int _columnIndexOfAtbFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
            final int _columnIndexOfAtbUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
            final int _columnIndexOfAtbStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
            final int _columnIndexOfAtbText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
            final int _columnIndexOfAtbFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
            final int _columnIndexOfAtbFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
            final int _columnIndexOfAtbType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
            final int _columnIndexOfAtbMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
            final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            final int _columnIndexOfAtbQtMsgPrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
            final int _columnIndexOfAtbQtMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
            final int _columnIndexOfAtbDataDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
            final int _columnIndexOfAtbDataUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
            final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
            while (_stmt.step()) {
              final Integer _tmpUid;
              if (_stmt.isNull(_columnIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
              }
              final Long _tmpMessageIndex;
              if (_stmt.isNull(_columnIndexOfMessageIndex)) {
                _tmpMessageIndex = null;
              } else {
                _tmpMessageIndex = (long) (_stmt.getLong(_columnIndexOfMessageIndex));
              }
              final String _tmpBody;
              if (_stmt.isNull(_columnIndexOfBody)) {
                _tmpBody = null;
              } else {
                _tmpBody = _stmt.getText(_columnIndexOfBody);
              }
              final String _tmpAuthor;
              if (_stmt.isNull(_columnIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
              }
              final String _tmpMessageId;
              if (_stmt.isNull(_columnIndexOfMessageId)) {
                _tmpMessageId = null;
              } else {
                _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
              }
              final String _tmpTime;
              if (_stmt.isNull(_columnIndexOfTime)) {
                _tmpTime = null;
              } else {
                _tmpTime = _stmt.getText(_columnIndexOfTime);
              }
              final String _tmpFormattedDate;
              if (_stmt.isNull(_columnIndexOfFormattedDate)) {
                _tmpFormattedDate = null;
              } else {
                _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
              }
              final Long _tmpTimestamp;
              if (_stmt.isNull(_columnIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = (long) (_stmt.getLong(_columnIndexOfTimestamp));
              }
              final Integer _tmpProgress;
              if (_stmt.isNull(_columnIndexOfProgress)) {
                _tmpProgress = null;
              } else {
                _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
              }
              final Integer _tmpProcessingStatus;
              if (_stmt.isNull(_columnIndexOfProcessingStatus)) {
                _tmpProcessingStatus = null;
              } else {
                _tmpProcessingStatus = (int) (_stmt.getLong(_columnIndexOfProcessingStatus));
              }
              final String _tmpDecodedPath;
              if (_stmt.isNull(_columnIndexOfDecodedPath)) {
                _tmpDecodedPath = null;
              } else {
                _tmpDecodedPath = _stmt.getText(_columnIndexOfDecodedPath);
              }
              final String _tmpDecodedPathThumb;
              if (_stmt.isNull(_columnIndexOfDecodedPathThumb)) {
                _tmpDecodedPathThumb = null;
              } else {
                _tmpDecodedPathThumb = _stmt.getText(_columnIndexOfDecodedPathThumb);
              }
              final String _tmpChannelId;
              if (_stmt.isNull(_columnIndexOfChannelId)) {
                _tmpChannelId = null;
              } else {
                _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
              }
              final Boolean _tmpIsConsumed;
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfIsConsumed)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(_columnIndexOfIsConsumed));
              }
              if (_tmp == null) {
                _tmpIsConsumed = null;
              } else {
                _tmpIsConsumed = _tmp != 0;
              }
              final Integer _tmpMessageStatus;
              if (_stmt.isNull(_columnIndexOfMessageStatus)) {
                _tmpMessageStatus = null;
              } else {
                _tmpMessageStatus = (int) (_stmt.getLong(_columnIndexOfMessageStatus));
              }
              final Boolean _tmpIsMyMessage;
              final Integer _tmp_1;
              if (_stmt.isNull(_columnIndexOfIsMyMessage)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsMyMessage));
              }
              if (_tmp_1 == null) {
                _tmpIsMyMessage = null;
              } else {
                _tmpIsMyMessage = _tmp_1 != 0;
              }
              final Integer _tmpIsDeletePossible;
              if (_stmt.isNull(_columnIndexOfIsDeletePossible)) {
                _tmpIsDeletePossible = null;
              } else {
                _tmpIsDeletePossible = (int) (_stmt.getLong(_columnIndexOfIsDeletePossible));
              }
              final MessageAttribute _tmpMessageAttribute;
              if (_stmt.isNull(_columnIndexOfAtbAuthor) && _stmt.isNull(_columnIndexOfAtbMime) && _stmt.isNull(_columnIndexOfAtbAwsKey) && _stmt.isNull(_columnIndexOfAtbFrw) && _stmt.isNull(_columnIndexOfAtbUrl) && _stmt.isNull(_columnIndexOfAtbStatus) && _stmt.isNull(_columnIndexOfAtbText) && _stmt.isNull(_columnIndexOfAtbFileSize) && _stmt.isNull(_columnIndexOfAtbFileDuration) && _stmt.isNull(_columnIndexOfAtbType) && _stmt.isNull(_columnIndexOfAtbMsgUid) && _stmt.isNull(_columnIndexOfIsDeleted) && _stmt.isNull(_columnIndexOfRole) && _stmt.isNull(_columnIndexOfUserId) && _stmt.isNull(_columnIndexOfAtbQtMsgPrv) && _stmt.isNull(_columnIndexOfAtbQtMsgId) && _stmt.isNull(_columnIndexOfAtbDataDataId) && _stmt.isNull(_columnIndexOfAtbDataUserId)) {
                _tmpMessageAttribute = null;
              } else {
                final String _tmpAtbAuthor;
                if (_stmt.isNull(_columnIndexOfAtbAuthor)) {
                  _tmpAtbAuthor = null;
                } else {
                  _tmpAtbAuthor = _stmt.getText(_columnIndexOfAtbAuthor);
                }
                final String _tmpAtbMime;
                if (_stmt.isNull(_columnIndexOfAtbMime)) {
                  _tmpAtbMime = null;
                } else {
                  _tmpAtbMime = _stmt.getText(_columnIndexOfAtbMime);
                }
                final String _tmpAtbAwsKey;
                if (_stmt.isNull(_columnIndexOfAtbAwsKey)) {
                  _tmpAtbAwsKey = null;
                } else {
                  _tmpAtbAwsKey = _stmt.getText(_columnIndexOfAtbAwsKey);
                }
                final String _tmpAtbFrw;
                if (_stmt.isNull(_columnIndexOfAtbFrw)) {
                  _tmpAtbFrw = null;
                } else {
                  _tmpAtbFrw = _stmt.getText(_columnIndexOfAtbFrw);
                }
                final String _tmpAtbUrl;
                if (_stmt.isNull(_columnIndexOfAtbUrl)) {
                  _tmpAtbUrl = null;
                } else {
                  _tmpAtbUrl = _stmt.getText(_columnIndexOfAtbUrl);
                }
                final String _tmpAtbStatus;
                if (_stmt.isNull(_columnIndexOfAtbStatus)) {
                  _tmpAtbStatus = null;
                } else {
                  _tmpAtbStatus = _stmt.getText(_columnIndexOfAtbStatus);
                }
                final String _tmpAtbText;
                if (_stmt.isNull(_columnIndexOfAtbText)) {
                  _tmpAtbText = null;
                } else {
                  _tmpAtbText = _stmt.getText(_columnIndexOfAtbText);
                }
                final long _tmpAtbFileSize;
                _tmpAtbFileSize = _stmt.getLong(_columnIndexOfAtbFileSize);
                final Long _tmpAtbFileDuration;
                if (_stmt.isNull(_columnIndexOfAtbFileDuration)) {
                  _tmpAtbFileDuration = null;
                } else {
                  _tmpAtbFileDuration = (long) (_stmt.getLong(_columnIndexOfAtbFileDuration));
                }
                final String _tmpAtbType;
                if (_stmt.isNull(_columnIndexOfAtbType)) {
                  _tmpAtbType = null;
                } else {
                  _tmpAtbType = _stmt.getText(_columnIndexOfAtbType);
                }
                final String _tmpAtbMsgUid;
                if (_stmt.isNull(_columnIndexOfAtbMsgUid)) {
                  _tmpAtbMsgUid = null;
                } else {
                  _tmpAtbMsgUid = _stmt.getText(_columnIndexOfAtbMsgUid);
                }
                final Integer _tmpIsDeleted;
                if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                  _tmpIsDeleted = null;
                } else {
                  _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
                }
                final String _tmpRole;
                if (_stmt.isNull(_columnIndexOfRole)) {
                  _tmpRole = null;
                } else {
                  _tmpRole = _stmt.getText(_columnIndexOfRole);
                }
                final String _tmpUserId;
                if (_stmt.isNull(_columnIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                }
                final QuoteMessage _tmpQuoteMsg;
                if (_stmt.isNull(_columnIndexOfAtbQtMsgPrv) && _stmt.isNull(_columnIndexOfAtbQtMsgId)) {
                  _tmpQuoteMsg = null;
                } else {
                  final String _tmpPrv;
                  if (_stmt.isNull(_columnIndexOfAtbQtMsgPrv)) {
                    _tmpPrv = null;
                  } else {
                    _tmpPrv = _stmt.getText(_columnIndexOfAtbQtMsgPrv);
                  }
                  final String _tmpMsgId;
                  if (_stmt.isNull(_columnIndexOfAtbQtMsgId)) {
                    _tmpMsgId = null;
                  } else {
                    _tmpMsgId = _stmt.getText(_columnIndexOfAtbQtMsgId);
                  }
                  _tmpQuoteMsg = new QuoteMessage(_tmpPrv,_tmpMsgId);
                }
                final AttributeData _tmpAttData;
                if (_stmt.isNull(_columnIndexOfAtbDataDataId) && _stmt.isNull(_columnIndexOfAtbDataUserId)) {
                  _tmpAttData = null;
                } else {
                  final String _tmpDataId;
                  if (_stmt.isNull(_columnIndexOfAtbDataDataId)) {
                    _tmpDataId = null;
                  } else {
                    _tmpDataId = _stmt.getText(_columnIndexOfAtbDataDataId);
                  }
                  final String _tmpData_userId;
                  if (_stmt.isNull(_columnIndexOfAtbDataUserId)) {
                    _tmpData_userId = null;
                  } else {
                    _tmpData_userId = _stmt.getText(_columnIndexOfAtbDataUserId);
                  }
                  _tmpAttData = new AttributeData(_tmpDataId,_tmpData_userId);
                }
                _tmpMessageAttribute = new MessageAttribute(_tmpAtbAuthor,_tmpAtbMime,_tmpAtbAwsKey,_tmpAtbFrw,_tmpAtbUrl,_tmpAtbStatus,_tmpAtbText,_tmpAtbFileSize,_tmpAtbFileDuration,_tmpQuoteMsg,_tmpAtbType,_tmpAtbMsgUid,_tmpIsDeleted,_tmpAttData,_tmpRole,_tmpUserId);
              }
              // Messages are appended in the page query's order, which keeps the newest-first sort
              // within the page.
              _result.add(new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpMessageAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible));
            }
            // One page's rows. Paging places them according to the offset it asked for.
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  // Suspending list of a channel's messages whose processingStatus is 1 or 2.
  @Override
  public Object getPendingMessageToCorrectStatus(final String channelId,
      final Continuation<? super List<WeCareMessage>> continuation) {
    // Filters on processingStatus, the column written from getProgressStatus(), not on
    // messageStatus. NULL values do not match either number.
    final String _sql = "SELECT * FROM WeCareMessage Where channelId IN (?) AND processingStatus IN(1,2)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (channelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelId);
        }
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
        final int _columnIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
        final int _columnIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
        final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _columnIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
        final int _columnIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
        final int _columnIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
        final int _columnIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
        final int _columnIndexOfAuthor_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
        final int _columnIndexOfMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
        final int _columnIndexOfAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
        final int _columnIndexOfFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
        final int _columnIndexOfFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
        final int _columnIndexOfMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfPrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _columnIndexOfDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _columnIndexOfUserId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        while (_stmt.step()) {
          final WeCareMessage _item;
          final Integer _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final Long _tmpTimestamp;
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          }
          final Integer _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          }
          final Integer _tmpProcessingStatus;
          if (_stmt.isNull(_columnIndexOfProcessingStatus)) {
            _tmpProcessingStatus = null;
          } else {
            _tmpProcessingStatus = (int) (_stmt.getLong(_columnIndexOfProcessingStatus));
          }
          final String _tmpDecodedPath;
          if (_stmt.isNull(_columnIndexOfDecodedPath)) {
            _tmpDecodedPath = null;
          } else {
            _tmpDecodedPath = _stmt.getText(_columnIndexOfDecodedPath);
          }
          final String _tmpDecodedPathThumb;
          if (_stmt.isNull(_columnIndexOfDecodedPathThumb)) {
            _tmpDecodedPathThumb = null;
          } else {
            _tmpDecodedPathThumb = _stmt.getText(_columnIndexOfDecodedPathThumb);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_columnIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsConsumed)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsConsumed));
          }
          final Boolean _tmpIsConsumed;
          if (_tmp == null) {
            _tmpIsConsumed = null;
          } else {
            _tmpIsConsumed = _tmp != 0;
          }
          final Integer _tmpMessageStatus;
          if (_stmt.isNull(_columnIndexOfMessageStatus)) {
            _tmpMessageStatus = null;
          } else {
            _tmpMessageStatus = (int) (_stmt.getLong(_columnIndexOfMessageStatus));
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsMyMessage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsMyMessage));
          }
          final Boolean _tmpIsMyMessage;
          if (_tmp_1 == null) {
            _tmpIsMyMessage = null;
          } else {
            _tmpIsMyMessage = _tmp_1 != 0;
          }
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_columnIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            _tmpIsDeletePossible = (int) (_stmt.getLong(_columnIndexOfIsDeletePossible));
          }
          final MessageAttribute _tmpAttachedMessage;
          // Same 18-column presence test. Here the quote pair uses the short locals
          // _columnIndexOfPrv and _columnIndexOfId, and the data user id uses
          // _columnIndexOfUserId_1.
          if (_stmt.isNull(_columnIndexOfAuthor_1) && _stmt.isNull(_columnIndexOfMime) && _stmt.isNull(_columnIndexOfAwsKey) && _stmt.isNull(_columnIndexOfFrw) && _stmt.isNull(_columnIndexOfUrl) && _stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfFileSize) && _stmt.isNull(_columnIndexOfFileDuration) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfMsgUid) && _stmt.isNull(_columnIndexOfIsDeleted) && _stmt.isNull(_columnIndexOfRole) && _stmt.isNull(_columnIndexOfUserId) && _stmt.isNull(_columnIndexOfPrv) && _stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfDataId) && _stmt.isNull(_columnIndexOfUserId_1)) {
            _tmpAttachedMessage = null;
          } else {
            final String _tmpAuthor_1;
            if (_stmt.isNull(_columnIndexOfAuthor_1)) {
              _tmpAuthor_1 = null;
            } else {
              _tmpAuthor_1 = _stmt.getText(_columnIndexOfAuthor_1);
            }
            final String _tmpMime;
            if (_stmt.isNull(_columnIndexOfMime)) {
              _tmpMime = null;
            } else {
              _tmpMime = _stmt.getText(_columnIndexOfMime);
            }
            final String _tmpAwsKey;
            if (_stmt.isNull(_columnIndexOfAwsKey)) {
              _tmpAwsKey = null;
            } else {
              _tmpAwsKey = _stmt.getText(_columnIndexOfAwsKey);
            }
            final String _tmpFrw;
            if (_stmt.isNull(_columnIndexOfFrw)) {
              _tmpFrw = null;
            } else {
              _tmpFrw = _stmt.getText(_columnIndexOfFrw);
            }
            final String _tmpUrl;
            if (_stmt.isNull(_columnIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _stmt.getText(_columnIndexOfUrl);
            }
            final String _tmpStatus;
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _stmt.getText(_columnIndexOfStatus);
            }
            final String _tmpText;
            if (_stmt.isNull(_columnIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _stmt.getText(_columnIndexOfText);
            }
            final long _tmpFileSize;
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
            final Long _tmpFileDuration;
            if (_stmt.isNull(_columnIndexOfFileDuration)) {
              _tmpFileDuration = null;
            } else {
              _tmpFileDuration = _stmt.getLong(_columnIndexOfFileDuration);
            }
            final String _tmpType;
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType);
            }
            final String _tmpMsgUid;
            if (_stmt.isNull(_columnIndexOfMsgUid)) {
              _tmpMsgUid = null;
            } else {
              _tmpMsgUid = _stmt.getText(_columnIndexOfMsgUid);
            }
            final Integer _tmpIsDeleted;
            if (_stmt.isNull(_columnIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
            }
            final String _tmpRole;
            if (_stmt.isNull(_columnIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _stmt.getText(_columnIndexOfRole);
            }
            final String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }
            final QuoteMessage _tmpQuoteMessage;
            if (_stmt.isNull(_columnIndexOfPrv) && _stmt.isNull(_columnIndexOfId)) {
              _tmpQuoteMessage = null;
            } else {
              final String _tmpPrv;
              if (_stmt.isNull(_columnIndexOfPrv)) {
                _tmpPrv = null;
              } else {
                _tmpPrv = _stmt.getText(_columnIndexOfPrv);
              }
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId);
              }
              _tmpQuoteMessage = new QuoteMessage(_tmpPrv,_tmpId);
            }
            final AttributeData _tmpData;
            if (_stmt.isNull(_columnIndexOfDataId) && _stmt.isNull(_columnIndexOfUserId_1)) {
              _tmpData = null;
            } else {
              final String _tmpDataId;
              if (_stmt.isNull(_columnIndexOfDataId)) {
                _tmpDataId = null;
              } else {
                _tmpDataId = _stmt.getText(_columnIndexOfDataId);
              }
              final String _tmpUserId_1;
              if (_stmt.isNull(_columnIndexOfUserId_1)) {
                _tmpUserId_1 = null;
              } else {
                _tmpUserId_1 = _stmt.getText(_columnIndexOfUserId_1);
              }
              _tmpData = new AttributeData(_tmpDataId,_tmpUserId_1);
            }
            _tmpAttachedMessage = new MessageAttribute(_tmpAuthor_1,_tmpMime,_tmpAwsKey,_tmpFrw,_tmpUrl,_tmpStatus,_tmpText,_tmpFileSize,_tmpFileDuration,_tmpQuoteMessage,_tmpType,_tmpMsgUid,_tmpIsDeleted,_tmpData,_tmpRole,_tmpUserId);
          }
          // Message assembled with the attribute, named _tmpAttachedMessage here, in the eleventh
          // slot.
          _item = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttachedMessage,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Inserts or replaces all given messages in one write transaction. The continuation receives
  // Unit when the work is done.
  @Override
  public Object insertAll(final WeCareMessage[] messages,
      final Continuation<? super Unit> continuation) {
    // Calling getClass() on the array throws NullPointerException at once for a null argument,
    // before a connection is requested.
    messages.getClass();
    // Write connection in a transaction: either every row in the array is stored or, if one insert
    // throws, the transaction rolls back and none are. An empty array steps no INSERT.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> _lambda$insertAll$0(messages, _connection), continuation);
  }

  // Inserts or replaces one message in a write transaction. A message whose key is already stored
  // replaces that row.
  @Override
  public Object insertSuspend(final WeCareMessage message, final Continuation<? super Unit> continuation) {
    // Fails fast with NullPointerException for a null message, as insertAll does for a null array.
    message.getClass();
    // The lambda forwards to a private helper that calls the single-entity insert on the
    // transaction's connection.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> _lambda$insertSuspend$1(message, _connection), continuation);
  }


  // Blocking list of messages whose attribute msg uid equals the given value, across all channels.
  @Override
  public List<WeCareMessage> loadAllByDeviceUUID(final String deviceUuid) {
    // Matches atb_msg_uid, an attribute column. Messages without an attribute have NULL there and
    // are never returned.
    final String _sql = "SELECT * FROM WeCareMessage WHERE atb_msg_uid IN (?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds NULL and yields an empty list.
        if (deviceUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceUuid);
        }
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
        final int _columnIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
        final int _columnIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
        final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _columnIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
        final int _columnIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
        final int _columnIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
        final int _columnIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
        final int _columnIndexOfAuthor_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
        final int _columnIndexOfMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
        final int _columnIndexOfAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
        final int _columnIndexOfFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
        final int _columnIndexOfFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
        final int _columnIndexOfMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfPrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _columnIndexOfDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _columnIndexOfUserId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        while (_stmt.step()) {
          final WeCareMessage _item;
          final Integer _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_columnIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate);
          }
          final Long _tmpTimestamp;
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          }
          final Integer _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          }
          final Integer _tmpProcessingStatus;
          if (_stmt.isNull(_columnIndexOfProcessingStatus)) {
            _tmpProcessingStatus = null;
          } else {
            _tmpProcessingStatus = (int) (_stmt.getLong(_columnIndexOfProcessingStatus));
          }
          final String _tmpDecodedPath;
          if (_stmt.isNull(_columnIndexOfDecodedPath)) {
            _tmpDecodedPath = null;
          } else {
            _tmpDecodedPath = _stmt.getText(_columnIndexOfDecodedPath);
          }
          final String _tmpDecodedPathThumb;
          if (_stmt.isNull(_columnIndexOfDecodedPathThumb)) {
            _tmpDecodedPathThumb = null;
          } else {
            _tmpDecodedPathThumb = _stmt.getText(_columnIndexOfDecodedPathThumb);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_columnIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsConsumed)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsConsumed));
          }
          final Boolean _tmpIsConsumed;
          if (_tmp == null) {
            _tmpIsConsumed = null;
          } else {
            _tmpIsConsumed = _tmp != 0;
          }
          final Integer _tmpMessageStatus;
          if (_stmt.isNull(_columnIndexOfMessageStatus)) {
            _tmpMessageStatus = null;
          } else {
            _tmpMessageStatus = (int) (_stmt.getLong(_columnIndexOfMessageStatus));
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsMyMessage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsMyMessage));
          }
          final Boolean _tmpIsMyMessage;
          if (_tmp_1 == null) {
            _tmpIsMyMessage = null;
          } else {
            _tmpIsMyMessage = _tmp_1 != 0;
          }
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_columnIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            _tmpIsDeletePossible = (int) (_stmt.getLong(_columnIndexOfIsDeletePossible));
          }
          final MessageAttribute _tmpAttachedMessage;
          // The locals here are shorter (_columnIndexOfFrw, _columnIndexOfId) but point at the
          // same columns as the longer names in other readers.
          if (_stmt.isNull(_columnIndexOfAuthor_1) && _stmt.isNull(_columnIndexOfMime) && _stmt.isNull(_columnIndexOfAwsKey) && _stmt.isNull(_columnIndexOfFrw) && _stmt.isNull(_columnIndexOfUrl) && _stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfFileSize) && _stmt.isNull(_columnIndexOfFileDuration) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfMsgUid) && _stmt.isNull(_columnIndexOfIsDeleted) && _stmt.isNull(_columnIndexOfRole) && _stmt.isNull(_columnIndexOfUserId) && _stmt.isNull(_columnIndexOfPrv) && _stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfDataId) && _stmt.isNull(_columnIndexOfUserId_1)) {
            _tmpAttachedMessage = null;
          } else {
            final String _tmpAuthor_1;
            if (_stmt.isNull(_columnIndexOfAuthor_1)) {
              _tmpAuthor_1 = null;
            } else {
              _tmpAuthor_1 = _stmt.getText(_columnIndexOfAuthor_1);
            }
            final String _tmpMime;
            if (_stmt.isNull(_columnIndexOfMime)) {
              _tmpMime = null;
            } else {
              _tmpMime = _stmt.getText(_columnIndexOfMime);
            }
            final String _tmpAwsKey;
            if (_stmt.isNull(_columnIndexOfAwsKey)) {
              _tmpAwsKey = null;
            } else {
              _tmpAwsKey = _stmt.getText(_columnIndexOfAwsKey);
            }
            final String _tmpFrw;
            if (_stmt.isNull(_columnIndexOfFrw)) {
              _tmpFrw = null;
            } else {
              _tmpFrw = _stmt.getText(_columnIndexOfFrw);
            }
            final String _tmpUrl;
            if (_stmt.isNull(_columnIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _stmt.getText(_columnIndexOfUrl);
            }
            final String _tmpStatus;
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _stmt.getText(_columnIndexOfStatus);
            }
            final String _tmpText;
            if (_stmt.isNull(_columnIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _stmt.getText(_columnIndexOfText);
            }
            final long _tmpFileSize;
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
            final Long _tmpFileDuration;
            if (_stmt.isNull(_columnIndexOfFileDuration)) {
              _tmpFileDuration = null;
            } else {
              _tmpFileDuration = _stmt.getLong(_columnIndexOfFileDuration);
            }
            final String _tmpType;
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType);
            }
            final String _tmpMsgUid;
            if (_stmt.isNull(_columnIndexOfMsgUid)) {
              _tmpMsgUid = null;
            } else {
              _tmpMsgUid = _stmt.getText(_columnIndexOfMsgUid);
            }
            final Integer _tmpIsDeleted;
            if (_stmt.isNull(_columnIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
            }
            final String _tmpRole;
            if (_stmt.isNull(_columnIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _stmt.getText(_columnIndexOfRole);
            }
            final String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }
            final QuoteMessage _tmpQuoteMessage;
            if (_stmt.isNull(_columnIndexOfPrv) && _stmt.isNull(_columnIndexOfId)) {
              _tmpQuoteMessage = null;
            } else {
              final String _tmpPrv;
              if (_stmt.isNull(_columnIndexOfPrv)) {
                _tmpPrv = null;
              } else {
                _tmpPrv = _stmt.getText(_columnIndexOfPrv);
              }
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId);
              }
              _tmpQuoteMessage = new QuoteMessage(_tmpPrv,_tmpId);
            }
            final AttributeData _tmpData;
            if (_stmt.isNull(_columnIndexOfDataId) && _stmt.isNull(_columnIndexOfUserId_1)) {
              _tmpData = null;
            } else {
              final String _tmpDataId;
              if (_stmt.isNull(_columnIndexOfDataId)) {
                _tmpDataId = null;
              } else {
                _tmpDataId = _stmt.getText(_columnIndexOfDataId);
              }
              final String _tmpUserId_1;
              if (_stmt.isNull(_columnIndexOfUserId_1)) {
                _tmpUserId_1 = null;
              } else {
                _tmpUserId_1 = _stmt.getText(_columnIndexOfUserId_1);
              }
              _tmpData = new AttributeData(_tmpDataId,_tmpUserId_1);
            }
            _tmpAttachedMessage = new MessageAttribute(_tmpAuthor_1,_tmpMime,_tmpAwsKey,_tmpFrw,_tmpUrl,_tmpStatus,_tmpText,_tmpFileSize,_tmpFileDuration,_tmpQuoteMessage,_tmpType,_tmpMsgUid,_tmpIsDeleted,_tmpData,_tmpRole,_tmpUserId);
          }
          _item = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttachedMessage,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending form of loadAllByDeviceUUID, with the same SQL and mapping. The argument is named
  // msgUid here and is still compared with atb_msg_uid.
  @Override
  public Object loadAllByDeviceUUIDSuspend(final String msgUid,
      final Continuation<? super List<WeCareMessage>> $completion) {
    final String _sql = "SELECT * FROM WeCareMessage WHERE atb_msg_uid IN (?)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Position 1 is written directly instead of through an _argIndex variable, with the same
        // effect.
        if (msgUid == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, msgUid);
        }
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _cursorIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _cursorIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _cursorIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _cursorIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _cursorIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _cursorIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _cursorIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
        final int _cursorIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
        final int _cursorIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
        final int _cursorIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _cursorIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
        final int _cursorIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
        final int _cursorIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
        final int _cursorIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
        final int _cursorIndexOfAttributeAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
        final int _cursorIndexOfAttributeMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
        final int _cursorIndexOfAttributeAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
        final int _cursorIndexOfAttributeFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
        final int _cursorIndexOfAttributeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
        final int _cursorIndexOfAttributeStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
        final int _cursorIndexOfAttributeText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
        final int _cursorIndexOfAttributeFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
        final int _cursorIndexOfAttributeFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
        final int _cursorIndexOfAttributeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
        final int _cursorIndexOfAttributeMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
        final int _cursorIndexOfAttributeIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _cursorIndexOfAttributeRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _cursorIndexOfAttributeUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfAttributeQuoteMessagePrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _cursorIndexOfAttributeQuoteMessageMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _cursorIndexOfAttributeDataDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _cursorIndexOfAttributeDataUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        while (_stmt.step()) {
          final Integer _tmpUid;
          if (_stmt.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = (int) (_stmt.getLong(_cursorIndexOfUid));
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_cursorIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_cursorIndexOfMessageIndex);
          }
          final String _tmpBody;
          if (_stmt.isNull(_cursorIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_cursorIndexOfBody);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_cursorIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_cursorIndexOfAuthor);
          }
          final String _tmpMessageId;
          if (_stmt.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_cursorIndexOfMessageId);
          }
          final String _tmpTime;
          if (_stmt.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_cursorIndexOfTime);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_cursorIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_cursorIndexOfFormattedDate);
          }
          final Long _tmpTimestamp;
          if (_stmt.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp);
          }
          final Integer _tmpProgress;
          if (_stmt.isNull(_cursorIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = (int) (_stmt.getLong(_cursorIndexOfProgress));
          }
          final Integer _tmpProcessingStatus;
          if (_stmt.isNull(_cursorIndexOfProcessingStatus)) {
            _tmpProcessingStatus = null;
          } else {
            _tmpProcessingStatus = (int) (_stmt.getLong(_cursorIndexOfProcessingStatus));
          }
          final String _tmpDecodedPath;
          if (_stmt.isNull(_cursorIndexOfDecodedPath)) {
            _tmpDecodedPath = null;
          } else {
            _tmpDecodedPath = _stmt.getText(_cursorIndexOfDecodedPath);
          }
          final String _tmpDecodedPathThumb;
          if (_stmt.isNull(_cursorIndexOfDecodedPathThumb)) {
            _tmpDecodedPathThumb = null;
          } else {
            _tmpDecodedPathThumb = _stmt.getText(_cursorIndexOfDecodedPathThumb);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_cursorIndexOfChannelId);
          }
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfIsConsumed)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfIsConsumed));
          }
          final Boolean _tmpIsConsumed;
          _tmpIsConsumed = _tmp == null ? null : _tmp != 0;
          final Integer _tmpMessageStatus;
          if (_stmt.isNull(_cursorIndexOfMessageStatus)) {
            _tmpMessageStatus = null;
          } else {
            _tmpMessageStatus = (int) (_stmt.getLong(_cursorIndexOfMessageStatus));
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIsMyMessage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsMyMessage));
          }
          final Boolean _tmpIsMyMessage;
          _tmpIsMyMessage = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_cursorIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            _tmpIsDeletePossible = (int) (_stmt.getLong(_cursorIndexOfIsDeletePossible));
          }
          // The embedded attribute is null only when all of its columns are null
          final MessageAttribute _tmpAttribute;
          if (_stmt.isNull(_cursorIndexOfAttributeAuthor) && _stmt.isNull(_cursorIndexOfAttributeMime) && _stmt.isNull(_cursorIndexOfAttributeAwsKey) && _stmt.isNull(_cursorIndexOfAttributeFrw) && _stmt.isNull(_cursorIndexOfAttributeUrl) && _stmt.isNull(_cursorIndexOfAttributeStatus) && _stmt.isNull(_cursorIndexOfAttributeText) && _stmt.isNull(_cursorIndexOfAttributeFileSize) && _stmt.isNull(_cursorIndexOfAttributeFileDuration) && _stmt.isNull(_cursorIndexOfAttributeType) && _stmt.isNull(_cursorIndexOfAttributeMsgUid) && _stmt.isNull(_cursorIndexOfAttributeIsDeleted) && _stmt.isNull(_cursorIndexOfAttributeRole) && _stmt.isNull(_cursorIndexOfAttributeUserId) && _stmt.isNull(_cursorIndexOfAttributeQuoteMessagePrv) && _stmt.isNull(_cursorIndexOfAttributeQuoteMessageMsgId) && _stmt.isNull(_cursorIndexOfAttributeDataDataId) && _stmt.isNull(_cursorIndexOfAttributeDataUserId)) {
            _tmpAttribute = null;
          } else {
            final String _tmpAtb_author;
            if (_stmt.isNull(_cursorIndexOfAttributeAuthor)) {
              _tmpAtb_author = null;
            } else {
              _tmpAtb_author = _stmt.getText(_cursorIndexOfAttributeAuthor);
            }
            final String _tmpAtb_mime;
            if (_stmt.isNull(_cursorIndexOfAttributeMime)) {
              _tmpAtb_mime = null;
            } else {
              _tmpAtb_mime = _stmt.getText(_cursorIndexOfAttributeMime);
            }
            final String _tmpAtb_awsKey;
            if (_stmt.isNull(_cursorIndexOfAttributeAwsKey)) {
              _tmpAtb_awsKey = null;
            } else {
              _tmpAtb_awsKey = _stmt.getText(_cursorIndexOfAttributeAwsKey);
            }
            final String _tmpAtb_frw;
            if (_stmt.isNull(_cursorIndexOfAttributeFrw)) {
              _tmpAtb_frw = null;
            } else {
              _tmpAtb_frw = _stmt.getText(_cursorIndexOfAttributeFrw);
            }
            final String _tmpAtb_url;
            if (_stmt.isNull(_cursorIndexOfAttributeUrl)) {
              _tmpAtb_url = null;
            } else {
              _tmpAtb_url = _stmt.getText(_cursorIndexOfAttributeUrl);
            }
            final String _tmpAtb_status;
            if (_stmt.isNull(_cursorIndexOfAttributeStatus)) {
              _tmpAtb_status = null;
            } else {
              _tmpAtb_status = _stmt.getText(_cursorIndexOfAttributeStatus);
            }
            final String _tmpAtb_text;
            if (_stmt.isNull(_cursorIndexOfAttributeText)) {
              _tmpAtb_text = null;
            } else {
              _tmpAtb_text = _stmt.getText(_cursorIndexOfAttributeText);
            }
            final long _tmpAtb_fileSize;
            // Primitive read with no null test. Rows that reach this branch through the adapters
            // carry a stored size.
            _tmpAtb_fileSize = _stmt.getLong(_cursorIndexOfAttributeFileSize);
            final Long _tmpAtb_fileDuration;
            if (_stmt.isNull(_cursorIndexOfAttributeFileDuration)) {
              _tmpAtb_fileDuration = null;
            } else {
              _tmpAtb_fileDuration = _stmt.getLong(_cursorIndexOfAttributeFileDuration);
            }
            final String _tmpAtb_type;
            if (_stmt.isNull(_cursorIndexOfAttributeType)) {
              _tmpAtb_type = null;
            } else {
              _tmpAtb_type = _stmt.getText(_cursorIndexOfAttributeType);
            }
            final String _tmpAtb_msgUid;
            if (_stmt.isNull(_cursorIndexOfAttributeMsgUid)) {
              _tmpAtb_msgUid = null;
            } else {
              _tmpAtb_msgUid = _stmt.getText(_cursorIndexOfAttributeMsgUid);
            }
            final Integer _tmpAtb_is_deleted;
            if (_stmt.isNull(_cursorIndexOfAttributeIsDeleted)) {
              _tmpAtb_is_deleted = null;
            } else {
              _tmpAtb_is_deleted = (int) (_stmt.getLong(_cursorIndexOfAttributeIsDeleted));
            }
            final String _tmpAtb_role;
            if (_stmt.isNull(_cursorIndexOfAttributeRole)) {
              _tmpAtb_role = null;
            } else {
              _tmpAtb_role = _stmt.getText(_cursorIndexOfAttributeRole);
            }
            final String _tmpAtb_userId;
            if (_stmt.isNull(_cursorIndexOfAttributeUserId)) {
              _tmpAtb_userId = null;
            } else {
              _tmpAtb_userId = _stmt.getText(_cursorIndexOfAttributeUserId);
            }
            final QuoteMessage _tmpAtb_quoteMessage;
            if (_stmt.isNull(_cursorIndexOfAttributeQuoteMessagePrv) && _stmt.isNull(_cursorIndexOfAttributeQuoteMessageMsgId)) {
              _tmpAtb_quoteMessage = null;
            } else {
              final String _tmpPrv;
              if (_stmt.isNull(_cursorIndexOfAttributeQuoteMessagePrv)) {
                _tmpPrv = null;
              } else {
                _tmpPrv = _stmt.getText(_cursorIndexOfAttributeQuoteMessagePrv);
              }
              final String _tmpMsgId;
              if (_stmt.isNull(_cursorIndexOfAttributeQuoteMessageMsgId)) {
                _tmpMsgId = null;
              } else {
                _tmpMsgId = _stmt.getText(_cursorIndexOfAttributeQuoteMessageMsgId);
              }
              _tmpAtb_quoteMessage = new QuoteMessage(_tmpPrv,_tmpMsgId);
            }
            final AttributeData _tmpAtb_data;
            if (_stmt.isNull(_cursorIndexOfAttributeDataDataId) && _stmt.isNull(_cursorIndexOfAttributeDataUserId)) {
              _tmpAtb_data = null;
            } else {
              final String _tmpDataId;
              if (_stmt.isNull(_cursorIndexOfAttributeDataDataId)) {
                _tmpDataId = null;
              } else {
                _tmpDataId = _stmt.getText(_cursorIndexOfAttributeDataDataId);
              }
              final String _tmpUserId_1;
              if (_stmt.isNull(_cursorIndexOfAttributeDataUserId)) {
                _tmpUserId_1 = null;
              } else {
                _tmpUserId_1 = _stmt.getText(_cursorIndexOfAttributeDataUserId);
              }
              _tmpAtb_data = new AttributeData(_tmpDataId,_tmpUserId_1);
            }
            _tmpAttribute = new MessageAttribute(_tmpAtb_author,_tmpAtb_mime,_tmpAtb_awsKey,_tmpAtb_frw,_tmpAtb_url,_tmpAtb_status,_tmpAtb_text,_tmpAtb_fileSize,_tmpAtb_fileDuration,_tmpAtb_quoteMessage,_tmpAtb_type,_tmpAtb_msgUid,_tmpAtb_is_deleted,_tmpAtb_data,_tmpAtb_role,_tmpAtb_userId);
          }
          // Built inline and appended in the order the rows arrive.
          _result.add(new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Blocking list of messages whose messageId equals the argument. The argument is named msgUid
  // but is compared with the messageId column, not with atb_msg_uid.
  @Override
  public List<WeCareMessage> loadAllByIds(final String msgUid) {
    // One bound value, so a single id per call. Passing "a,b" matches only a messageId equal to
    // the text "a,b", not the two ids a and b.
    final String _sql = "SELECT * FROM WeCareMessage WHERE messageId IN (?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null argument binds NULL and returns an empty list.
        if (msgUid == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, msgUid);
        }
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _cursorIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _cursorIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _cursorIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _cursorIndexOfFormattedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedDate");
        final int _cursorIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _cursorIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _cursorIndexOfProcessingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingStatus");
        final int _cursorIndexOfDecodedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPath");
        final int _cursorIndexOfDecodedPathThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decodedPathThumb");
        final int _cursorIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _cursorIndexOfIsConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isConsumed");
        final int _cursorIndexOfMessageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageStatus");
        final int _cursorIndexOfIsMyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyMessage");
        final int _cursorIndexOfIsDeletePossible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletePossible");
        final int _cursorIndexOfAttributeAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_author");
        final int _cursorIndexOfAttributeMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_mime");
        final int _cursorIndexOfAttributeAwsKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_aws_key");
        final int _cursorIndexOfAttributeFrw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_frw");
        final int _cursorIndexOfAttributeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_url");
        final int _cursorIndexOfAttributeStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_status");
        final int _cursorIndexOfAttributeText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_text");
        final int _cursorIndexOfAttributeFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_size");
        final int _cursorIndexOfAttributeFileDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_file_duration");
        final int _cursorIndexOfAttributeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_type");
        final int _cursorIndexOfAttributeMsgUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_msg_uid");
        final int _cursorIndexOfAttributeIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _cursorIndexOfAttributeRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _cursorIndexOfAttributeUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfAttributeQuoteMessagePrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _cursorIndexOfAttributeQuoteMessageMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _cursorIndexOfAttributeDataDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _cursorIndexOfAttributeDataUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        while (_stmt.step()) {
          final Integer _tmpUid;
          if (_stmt.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = (int) (_stmt.getLong(_cursorIndexOfUid));
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_cursorIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_cursorIndexOfMessageIndex);
          }
          final String _tmpBody;
          if (_stmt.isNull(_cursorIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_cursorIndexOfBody);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_cursorIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_cursorIndexOfAuthor);
          }
          final String _tmpMessageId;
          if (_stmt.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_cursorIndexOfMessageId);
          }
          final String _tmpTime;
          if (_stmt.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_cursorIndexOfTime);
          }
          final String _tmpFormattedDate;
          if (_stmt.isNull(_cursorIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = _stmt.getText(_cursorIndexOfFormattedDate);
          }
          final Long _tmpTimestamp;
          if (_stmt.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp);
          }
          final Integer _tmpProgress;
          if (_stmt.isNull(_cursorIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = (int) (_stmt.getLong(_cursorIndexOfProgress));
          }
          final Integer _tmpProcessingStatus;
          if (_stmt.isNull(_cursorIndexOfProcessingStatus)) {
            _tmpProcessingStatus = null;
          } else {
            _tmpProcessingStatus = (int) (_stmt.getLong(_cursorIndexOfProcessingStatus));
          }
          final String _tmpDecodedPath;
          if (_stmt.isNull(_cursorIndexOfDecodedPath)) {
            _tmpDecodedPath = null;
          } else {
            _tmpDecodedPath = _stmt.getText(_cursorIndexOfDecodedPath);
          }
          final String _tmpDecodedPathThumb;
          if (_stmt.isNull(_cursorIndexOfDecodedPathThumb)) {
            _tmpDecodedPathThumb = null;
          } else {
            _tmpDecodedPathThumb = _stmt.getText(_cursorIndexOfDecodedPathThumb);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_cursorIndexOfChannelId);
          }
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfIsConsumed)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfIsConsumed));
          }
          final Boolean _tmpIsConsumed;
          _tmpIsConsumed = _tmp == null ? null : _tmp != 0;
          final Integer _tmpMessageStatus;
          if (_stmt.isNull(_cursorIndexOfMessageStatus)) {
            _tmpMessageStatus = null;
          } else {
            _tmpMessageStatus = (int) (_stmt.getLong(_cursorIndexOfMessageStatus));
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIsMyMessage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsMyMessage));
          }
          final Boolean _tmpIsMyMessage;
          _tmpIsMyMessage = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_cursorIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            _tmpIsDeletePossible = (int) (_stmt.getLong(_cursorIndexOfIsDeletePossible));
          }
          // The embedded attribute is null only when all of its columns are null
          final MessageAttribute _tmpAttribute;
          if (_stmt.isNull(_cursorIndexOfAttributeAuthor) && _stmt.isNull(_cursorIndexOfAttributeMime) && _stmt.isNull(_cursorIndexOfAttributeAwsKey) && _stmt.isNull(_cursorIndexOfAttributeFrw) && _stmt.isNull(_cursorIndexOfAttributeUrl) && _stmt.isNull(_cursorIndexOfAttributeStatus) && _stmt.isNull(_cursorIndexOfAttributeText) && _stmt.isNull(_cursorIndexOfAttributeFileSize) && _stmt.isNull(_cursorIndexOfAttributeFileDuration) && _stmt.isNull(_cursorIndexOfAttributeType) && _stmt.isNull(_cursorIndexOfAttributeMsgUid) && _stmt.isNull(_cursorIndexOfAttributeIsDeleted) && _stmt.isNull(_cursorIndexOfAttributeRole) && _stmt.isNull(_cursorIndexOfAttributeUserId) && _stmt.isNull(_cursorIndexOfAttributeQuoteMessagePrv) && _stmt.isNull(_cursorIndexOfAttributeQuoteMessageMsgId) && _stmt.isNull(_cursorIndexOfAttributeDataDataId) && _stmt.isNull(_cursorIndexOfAttributeDataUserId)) {
            _tmpAttribute = null;
          } else {
            final String _tmpAtb_author;
            if (_stmt.isNull(_cursorIndexOfAttributeAuthor)) {
              _tmpAtb_author = null;
            } else {
              _tmpAtb_author = _stmt.getText(_cursorIndexOfAttributeAuthor);
            }
            final String _tmpAtb_mime;
            if (_stmt.isNull(_cursorIndexOfAttributeMime)) {
              _tmpAtb_mime = null;
            } else {
              _tmpAtb_mime = _stmt.getText(_cursorIndexOfAttributeMime);
            }
            final String _tmpAtb_awsKey;
            if (_stmt.isNull(_cursorIndexOfAttributeAwsKey)) {
              _tmpAtb_awsKey = null;
            } else {
              _tmpAtb_awsKey = _stmt.getText(_cursorIndexOfAttributeAwsKey);
            }
            final String _tmpAtb_frw;
            if (_stmt.isNull(_cursorIndexOfAttributeFrw)) {
              _tmpAtb_frw = null;
            } else {
              _tmpAtb_frw = _stmt.getText(_cursorIndexOfAttributeFrw);
            }
            final String _tmpAtb_url;
            if (_stmt.isNull(_cursorIndexOfAttributeUrl)) {
              _tmpAtb_url = null;
            } else {
              _tmpAtb_url = _stmt.getText(_cursorIndexOfAttributeUrl);
            }
            final String _tmpAtb_status;
            if (_stmt.isNull(_cursorIndexOfAttributeStatus)) {
              _tmpAtb_status = null;
            } else {
              _tmpAtb_status = _stmt.getText(_cursorIndexOfAttributeStatus);
            }
            final String _tmpAtb_text;
            if (_stmt.isNull(_cursorIndexOfAttributeText)) {
              _tmpAtb_text = null;
            } else {
              _tmpAtb_text = _stmt.getText(_cursorIndexOfAttributeText);
            }
            final long _tmpAtb_fileSize;
            _tmpAtb_fileSize = _stmt.getLong(_cursorIndexOfAttributeFileSize);
            final Long _tmpAtb_fileDuration;
            if (_stmt.isNull(_cursorIndexOfAttributeFileDuration)) {
              _tmpAtb_fileDuration = null;
            } else {
              _tmpAtb_fileDuration = _stmt.getLong(_cursorIndexOfAttributeFileDuration);
            }
            final String _tmpAtb_type;
            if (_stmt.isNull(_cursorIndexOfAttributeType)) {
              _tmpAtb_type = null;
            } else {
              _tmpAtb_type = _stmt.getText(_cursorIndexOfAttributeType);
            }
            final String _tmpAtb_msgUid;
            if (_stmt.isNull(_cursorIndexOfAttributeMsgUid)) {
              _tmpAtb_msgUid = null;
            } else {
              _tmpAtb_msgUid = _stmt.getText(_cursorIndexOfAttributeMsgUid);
            }
            final Integer _tmpAtb_is_deleted;
            if (_stmt.isNull(_cursorIndexOfAttributeIsDeleted)) {
              _tmpAtb_is_deleted = null;
            } else {
              _tmpAtb_is_deleted = (int) (_stmt.getLong(_cursorIndexOfAttributeIsDeleted));
            }
            final String _tmpAtb_role;
            if (_stmt.isNull(_cursorIndexOfAttributeRole)) {
              _tmpAtb_role = null;
            } else {
              _tmpAtb_role = _stmt.getText(_cursorIndexOfAttributeRole);
            }
            final String _tmpAtb_userId;
            if (_stmt.isNull(_cursorIndexOfAttributeUserId)) {
              _tmpAtb_userId = null;
            } else {
              _tmpAtb_userId = _stmt.getText(_cursorIndexOfAttributeUserId);
            }
            final QuoteMessage _tmpAtb_quoteMessage;
            if (_stmt.isNull(_cursorIndexOfAttributeQuoteMessagePrv) && _stmt.isNull(_cursorIndexOfAttributeQuoteMessageMsgId)) {
              _tmpAtb_quoteMessage = null;
            } else {
              final String _tmpPrv;
              if (_stmt.isNull(_cursorIndexOfAttributeQuoteMessagePrv)) {
                _tmpPrv = null;
              } else {
                _tmpPrv = _stmt.getText(_cursorIndexOfAttributeQuoteMessagePrv);
              }
              final String _tmpMsgId;
              if (_stmt.isNull(_cursorIndexOfAttributeQuoteMessageMsgId)) {
                _tmpMsgId = null;
              } else {
                _tmpMsgId = _stmt.getText(_cursorIndexOfAttributeQuoteMessageMsgId);
              }
              _tmpAtb_quoteMessage = new QuoteMessage(_tmpPrv,_tmpMsgId);
            }
            final AttributeData _tmpAtb_data;
            if (_stmt.isNull(_cursorIndexOfAttributeDataDataId) && _stmt.isNull(_cursorIndexOfAttributeDataUserId)) {
              _tmpAtb_data = null;
            } else {
              final String _tmpDataId;
              if (_stmt.isNull(_cursorIndexOfAttributeDataDataId)) {
                _tmpDataId = null;
              } else {
                _tmpDataId = _stmt.getText(_cursorIndexOfAttributeDataDataId);
              }
              final String _tmpUserId_1;
              if (_stmt.isNull(_cursorIndexOfAttributeDataUserId)) {
                _tmpUserId_1 = null;
              } else {
                _tmpUserId_1 = _stmt.getText(_cursorIndexOfAttributeDataUserId);
              }
              _tmpAtb_data = new AttributeData(_tmpDataId,_tmpUserId_1);
            }
            _tmpAttribute = new MessageAttribute(_tmpAtb_author,_tmpAtb_mime,_tmpAtb_awsKey,_tmpAtb_frw,_tmpAtb_url,_tmpAtb_status,_tmpAtb_text,_tmpAtb_fileSize,_tmpAtb_fileDuration,_tmpAtb_quoteMessage,_tmpAtb_type,_tmpAtb_msgUid,_tmpAtb_is_deleted,_tmpAtb_data,_tmpAtb_role,_tmpAtb_userId);
          }
          // Appended per row, with the converted booleans and the raw isDeletePossible integer.
          _result.add(new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

    // Suspending form of loadAllByIds. It uses the same messageId match, written with plain local
    // names and ternaries instead of if/else blocks, and builds the same objects.
    @Override
    public Object loadAllByIdsSuspend(String messageIds, Continuation<? super List<WeCareMessage>> continuation) {
        return DBUtil.performSuspending(__db, true, false, connection -> {
            // The SQL is inline, and the whole argument is one bound value, so "a,b" matches only
            // a messageId equal to "a,b".
            SQLiteStatement statement = connection.prepare("SELECT * FROM WeCareMessage WHERE messageId IN (?)");
            // Declared outside the try so it can be returned after finally has closed the
            // statement.
            List<WeCareMessage> messages;
            try {
                if (messageIds == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, messageIds);
                }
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
                    // Reset to null at the start of every row, because it is assigned only when
                    // atb_data_user_id is non-NULL below. Declaring it per row keeps one message's
                    // data user id from carrying over to the next.
                    String dataUserId = null;
                    Integer uid;
                    if (uidIsNull) {
                        uid = null;
                    } else {
                        uid = (int) statement.getLong(uidColumn);
                    }
                    // Each ternary is the null-aware read used elsewhere: a NULL column gives
                    // null, otherwise the boxed value.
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
                    // Boolean.valueOf on the non-zero test gives the same true/false mapping as
                    // the other readers.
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
                    // The nested parentheses group the && terms from the right, which gives the
                    // same result as the flat chains in the other readers: true only when all 18
                    // attribute columns are NULL.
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
                        // Primitive read, as elsewhere. Within this branch, adapter-written rows
                        // hold a stored size here.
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
                            // Only the non-NULL case assigns. Otherwise dataUserId keeps the null
                            // it was given at the start of this row.
                            if (!statement.isNull(atbDataUserIdColumn)) {
                                dataUserId = statement.getText(atbDataUserIdColumn);
                            }
                            attributeData = new AttributeData(dataId, dataUserId);
                        }
                        // Arguments follow the same constructor order as the other readers, with
                        // quoteMessage tenth and attributeData fourteenth.
                        attribute = new MessageAttribute(atbAuthor, atbMime, atbAwsKey, atbFrw, atbUrl, atbStatus, atbText, atbFileSize, atbFileDuration, quoteMessage, atbType, atbMsgUid,
                                isDeleted, attributeData, role, userId);
                    }
                    // messageChannelId is the row's own channel column, passed fourteenth. The
                    // differing local name only avoids any clash with a channel parameter.
                    messages.add(new WeCareMessage(uid, messageIndex, body, author, messageId, time, formattedDate, timestamp, progress, processingStatus, attribute, decodedPath,
                            decodedPathThumb, messageChannelId, isConsumed, messageStatus, isMyMessage, isDeletePossible));
                }
            } finally {
                // Closes the statement whether the loop finished or a read threw.
                statement.close();
            }
            // Returned after the try, which is reached only when no exception escaped.
            return messages;
        }, continuation);
    }

    // Blocking update of the row with the message's uid, rewriting all 35 columns inside a write
    // transaction.
    @Override
    public void update(WeCareMessage message) {
        // performUpdate returns null because the block needs a result value, and update returns
        // nothing.
        DBUtil.performBlocking(__db, false, true, connection -> performUpdate(message, connection));
    }

    // Marks as consumed each status-2 message of a channel whose messageIndex is at most the given
    // value, inside a write transaction.
    @Override
    public Object updateReadStatus(String channelId, long messageIndex, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, connection -> {
            // Example: status-2 messages at indexes 3, 7 and 9 with messageIndex 7 get isConsumed
            // 1 on the first two only. Rows with a NULL index fail <= and stay unchanged, and rows
            // of other statuses are never touched.
            SQLiteStatement statement = connection.prepare("UPDATE WeCareMessage  SET isConsumed=1 Where channelId IN (?) AND messageIndex<=? AND  messageStatus IN(2)");
            try {
                // A null channel updates nothing, because channelId IN (NULL) matches no row.
                if (channelId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, channelId);
                }
                // messageIndex is a primitive long, so it is bound with no null branch.
                statement.bindLong(2, messageIndex);
                // step() runs the UPDATE. The number of changed rows is not read.
                statement.step();
                // Unit is the value a Kotlin suspend function with no result produces, and
                // performSuspending passes it to the continuation.
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // Suspending form of update, using the same adapter and the same write transaction. The result
    // Unit arrives through the continuation.
    @Override
    public Object updateSuspend(WeCareMessage message, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, connection -> performUpdateSuspend(message, connection),
                continuation);
    }

    // Blocking, channel-scoped overload of getAllNewMessages. It matches statuses 1, 3 and 5 only
    // and has no ORDER BY, unlike the overload with no arguments.
    @Override
    public List<WeCareMessage> getAllNewMessages(String channelId) {
        // The raw (List) cast turns the block's result into the declared return type.
        return (List) DBUtil.performBlocking(__db, true, false, connection -> {
            // The status set 1, 3, 5 differs from getAllNewMessagesSuspend, which also includes 4.
            // A null channel binds NULL and yields an empty list.
            SQLiteStatement statement = connection.prepare("SELECT * FROM WeCareMessage WHERE messageStatus IN(1,3,5) AND channelId IN (?)");
            List<WeCareMessage> messages;
            try {
                if (channelId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, channelId);
                }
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
                    // Per-row reset of the data user id, needed because it is assigned only
                    // conditionally further down.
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
                    // Right-nested AND chain, equivalent to requiring all 18 attribute columns to
                    // be NULL.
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
                    messages.add(new WeCareMessage(uid, messageIndex, body, author, messageId, time, formattedDate, timestamp, progress, processingStatus, attribute, decodedPath,
                            decodedPathThumb, messageChannelId, isConsumed, messageStatus, isMyMessage, isDeletePossible));
                }
            } finally {
                statement.close();
            }
            // Returned after the statement has been closed in finally.
            return messages;
        });
    }

  // Body of the insertAll block. It inserts each array element, in order, through the shared
  // INSERT OR REPLACE adapter on the connection opened for the transaction.
  private Unit _lambda$insertAll$0(final WeCareMessage[] messages, final SQLiteConnection _connection) {
    __insertAdapterOfWeCareMessage.insert(_connection, messages);
    return Unit.INSTANCE;
  }

  // Body of the insertSuspend block. The single-entity overload of insert runs one INSERT OR
  // REPLACE.
  private Unit _lambda$insertSuspend$1(final WeCareMessage message, final SQLiteConnection _connection) {
    __insertAdapterOfWeCareMessage.insert(_connection, message);
    return Unit.INSTANCE;
  }

  // Body of update's blocking block. handle binds the entity into the update statement and runs
  // it, and the affected-row count is not passed on.
  private Object performUpdate(final WeCareMessage message, final SQLiteConnection _connection) {
    __updateAdapterOfWeCareMessage.handle(_connection, message);
    return null;
  }

  // Body of updateSuspend's block. It returns Unit for the suspending caller after the update
  // statement has run.
  private Unit performUpdateSuspend(final WeCareMessage message, final SQLiteConnection _connection) {
    __updateAdapterOfWeCareMessage.handle(_connection, message);
    return Unit.INSTANCE;
  }
}
