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

// Room implementation of ChatMessageDao: adapters for inserting, deleting and updating
// WeCareMessage rows.
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDao_Impl implements ChatMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<WeCareMessage> __insertAdapterOfWeCareMessage;

  private final EntityDeleteOrUpdateAdapter<WeCareMessage> __deleteAdapterOfWeCareMessage;

  private final EntityDeleteOrUpdateAdapter<WeCareMessage> __updateAdapterOfWeCareMessage;

  // Each adapter pairs a fixed SQL string with a bind method. The numbered positions in bind must
  // stay in step with the column order of that string, or values land in the wrong columns.
  public ChatMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWeCareMessage = new EntityInsertAdapter<WeCareMessage>() {
      @Override
      protected String createQuery() {
        // OR REPLACE: a row that clashes with an existing key is replaced instead of failing, so
        // inserting the same message again overwrites all 35 columns. Placeholder positions follow
        // this column list, and bind() must use the same numbering.
        return "INSERT OR REPLACE INTO `WeCareMessage` (`uid`,`messageIndex`,`body`,`author`,`messageId`,`time`,`formattedDate`,`timestamp`,`progress`,`processingStatus`,`decodedPath`,`decodedPathThumb`,`channelId`,`isConsumed`,`messageStatus`,`isMyMessage`,`isDeletePossible`,`atb_author`,`atb_mime`,`atb_aws_key`,`atb_frw`,`atb_url`,`atb_status`,`atb_text`,`atb_file_size`,`atb_file_duration`,`atb_type`,`atb_msg_uid`,`is_deleted`,`role`,`userId`,`atb_qt_msg_prv`,`atb_qt_msg_id`,`atb_data_data_id`,`atb_data_user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WeCareMessage entity) {
        // Positions 1 to 17 are the message's own columns. Positions 18 to 35 are flattened from
        // the attribute and its nested quote and data objects.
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
        // This getter's value goes into the `processingStatus` column.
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
        // A nullable Boolean is stored as 1 or 0, and null stays NULL, so an unknown state stays
        // distinct from false.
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
        // Bound as the number the getter returns, with no true/false conversion like columns 14
        // and 16.
        if (entity.isDeletePossible() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.isDeletePossible());
        }
        // Read once so the null check and every later read use the same object.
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
          // File size is bound with no null check whenever an attribute exists, so such rows
          // always get a number here. A missing attribute leaves this column NULL.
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
            // A missing quote nulls only the two quote columns. The rest of the attribute is still
            // written.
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
            // Likewise a missing data object nulls only columns 34 and 35.
            statement.bindNull(34);
            statement.bindNull(35);
          }
        } else {
          // With no attribute, every flattened column from 18 to 35, including the quote and data
          // ones, is written as NULL, so a full update clears whatever these columns held before.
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
    // Keyed only on uid. Every other field of the entity is ignored when deleting.
    this.__deleteAdapterOfWeCareMessage = new EntityDeleteOrUpdateAdapter<WeCareMessage>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `WeCareMessage` WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WeCareMessage entity) {
        // A null uid binds NULL, which `uid = ?` never equals, so deleting an entity with no uid
        // removes no row.
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getUid());
        }
      }
    };
    // Rewrites every column of the row keyed by the entity's uid.
    this.__updateAdapterOfWeCareMessage = new EntityDeleteOrUpdateAdapter<WeCareMessage>() {
      @Override
      protected String createQuery() {
        // Same 35 columns as the insert, in the same order, plus a 36th placeholder for the WHERE
        // clause. OR REPLACE means that if the new values clash with a unique constraint held by
        // another row, that row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `WeCareMessage` SET `uid` = ?,`messageIndex` = ?,`body` = ?,`author` = ?,`messageId` = ?,`time` = ?,`formattedDate` = ?,`timestamp` = ?,`progress` = ?,`processingStatus` = ?,`decodedPath` = ?,`decodedPathThumb` = ?,`channelId` = ?,`isConsumed` = ?,`messageStatus` = ?,`isMyMessage` = ?,`isDeletePossible` = ?,`atb_author` = ?,`atb_mime` = ?,`atb_aws_key` = ?,`atb_frw` = ?,`atb_url` = ?,`atb_status` = ?,`atb_text` = ?,`atb_file_size` = ?,`atb_file_duration` = ?,`atb_type` = ?,`atb_msg_uid` = ?,`is_deleted` = ?,`role` = ?,`userId` = ?,`atb_qt_msg_prv` = ?,`atb_qt_msg_id` = ?,`atb_data_data_id` = ?,`atb_data_user_id` = ? WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WeCareMessage entity) {
        // Positions 1 to 35 mirror the insert binding exactly. Position 1 also rewrites uid, with
        // the same value used as the WHERE key at 36.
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
        // Position 36 is the WHERE key, so the row is found by the uid the entity holds now. A
        // null uid binds NULL, and `uid = NULL` matches no row, so nothing is updated.
        if (entity.getUid() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, entity.getUid());
        }
      }
    };
  }

  // Runs on a writable connection inside a transaction and blocks the calling thread until the
  // delete finishes.
  @Override
  public void delete(final WeCareMessage weCareMessage) {
    DBUtil.performBlocking(__db, false, true, __c -> {
      __deleteAdapterOfWeCareMessage.handle(__c, weCareMessage);
      return null;
    });
  }

  // Same blocking delete as delete(). Nothing here suspends.
  @Override
  public void deleteSuspend(final WeCareMessage weCareMessage) {
    DBUtil.performBlocking(__db, false, true, __c -> {
      __deleteAdapterOfWeCareMessage.handle(__c, weCareMessage);
      return null;
    });
  }

  // Removes every message row in the table, whatever its channel.
  @Override
  public void deleteMessageAll() {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final String _sql = "DELETE FROM WeCareMessage";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        // Closed in finally so the prepared statement is released even when step() throws.
        _stmt.close();
      }
    });
  }

  // No type converters are needed, because every column is bound directly as text, a number or
  // NULL.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
