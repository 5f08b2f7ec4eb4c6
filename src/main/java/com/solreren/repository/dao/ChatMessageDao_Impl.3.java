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
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation that turns WeCareMessage rows into objects. The attachment fields are
 * stored as flat columns in the same table, mostly prefixed "atb_", and are rebuilt here into a
 * nested MessageAttribute, QuoteMessage and AttributeData. Both queries map every row the same
 * way, so a change to one mapping must be copied to the other.
 */
public final class ChatMessageDao_Impl implements ChatMessageDao {
  private final RoomDatabase __db;

  @Override
  public List<WeCareMessage> getAllNewMessages() {
    // Only rows whose messageStatus is 1, 3 or 5 are returned. Sorting by channelId keeps each
    // channel's messages together. There is no secondary sort, so the order of messages within a
    // channel is not fixed.
    final String _sql = "SELECT * FROM WeCareMessage WHERE messageStatus IN(1,3,5) ORDER by channelId";
    // The first flag marks the work as read-only and the second runs it without a transaction. The
    // call blocks the calling thread until all rows are mapped.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once per query, so their position in "SELECT *" does not
        // matter. If any named column is missing from the table, the lookup throws before any row
        // is read.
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
        // The "_1" suffix separates the attachment's author column "atb_author" from the top-level
        // "author" above.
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
        // Although they are not prefixed, "is_deleted", "role" and "userId" belong to the embedded
        // attribute. The top-level "userId" is different from "atb_data_user_id", which feeds the
        // nested AttributeData.
        final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfQuotedMsgPrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _columnIndexOfQuotedMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _columnIndexOfDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        // This is the nested data's user id. It is a different column from "userId", which is read
        // two lines earlier.
        final int _columnIndexOfUserId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        // If no rows match, an empty list is returned; the result is never null.
        final List<WeCareMessage> _result = new ArrayList<>();
        // step() moves to the next row and returns false after the last one, so each pass maps
        // exactly one row.
        while (_stmt.step()) {
          final WeCareMessage _item;
          final Integer _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            // The narrowing cast keeps only the low 32 bits of the stored integer. A uid above
            // Integer.MAX_VALUE would wrap to a negative or different value.
            _tmpUid = (int) _stmt.getLong(_columnIndexOfUid);
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            // Unlike uid, messageIndex keeps the full 64-bit value.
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
          // Any non-zero stored value reads as true. For example, 2 gives true and 0 gives false,
          // while NULL stays null rather than becoming false.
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
          // The same null-preserving conversion is used here. A NULL isMyMessage stays null, so
          // callers must handle three states.
          _tmpIsMyMessage = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_columnIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            // This stays an Integer rather than a Boolean, so whatever number is stored is passed
            // through unchanged.
            _tmpIsDeletePossible = (int) _stmt.getLong(_columnIndexOfIsDeletePossible);
          }
          final MessageAttribute _tmpAttachmentAttribute;
          // The attachment is null only when every one of its eighteen columns is NULL. If even
          // one column holds a value, a MessageAttribute is built and the other fields stay null.
          // For example, a row with only atb_url set gives an attribute whose other fields, except
          // fileSize, are null.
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
            // fileSize is a primitive long and is read without a NULL check. SQLite returns 0 when
            // an integer is read from a NULL column, so a present attribute with no stored size
            // gets fileSize 0, not null.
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
            // The QuoteMessage is null only when both of its columns are NULL. If one is set, an
            // object is built and the missing field is null.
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
            // The same all-NULL rule applies here. AttributeData exists when either data id or
            // user id is present.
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
            // The constructor takes arguments by position, and the order is not the column order.
            // The quoted message comes between fileDuration and type, and data comes before role
            // and userId. If MessageAttribute's parameters are reordered, this call must be
            // reordered too.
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
          // The arguments are positional. The attachment goes between processingStatus and
          // decodedPath, not at the end where its columns are read. This call must follow
          // WeCareMessage's constructor order exactly.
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
        // The statement is closed in finally, so it is released even if a column lookup or a row
        // mapping throws partway through.
        _stmt.close();
      }
    });
  }

  /**
   * This is the continuation-passing form of a Kotlin suspend function. The return value is either
   * the list or the coroutine suspension marker, and the real result reaches the caller through
   * the continuation.
   */
  @Override
  public Object getAllNewMessagesSuspend(String channelId,
      Continuation<? super List<WeCareMessage>> continuation) {
    // A single channel is bound into "IN (?)". If channelId is null, NULL is bound, and "channelId
    // IN (NULL)" is never true in SQL, so the result is an empty list, not every channel. This
    // query also accepts status 4, which the blocking query does not, and it has no ORDER BY, so
    // row order is not fixed.
    final String _sql = "SELECT * FROM WeCareMessage WHERE messageStatus IN(1,3,4,5) AND channelId IN (?)";
    // The work runs as a suspending, read-only operation without a transaction, and the result is
    // resumed on the continuation passed as the last argument.
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bind indexes start at 1, and this query has exactly one placeholder.
        int _argIndex = 1;
        // A null channelId is bound as SQL NULL, which matches no rows (see the query above).
        if (channelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelId);
        }
        // Column lookup is the same as in the blocking query. Any missing column throws before the
        // filter runs.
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
        // If nothing matches, including when channelId is null, the caller gets an empty list.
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
          // The same rule as the blocking query applies: an attachment exists if any of its
          // columns is non-NULL.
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
            // A NULL atb_file_size reads as 0 here, because the primitive long cannot hold null.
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
            // The quote is null only when both quote columns are NULL.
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
            // The data object is null only when both data columns are NULL.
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
            // The positional order must match MessageAttribute's constructor, which differs from
            // the column order.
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
          // The positional order must match WeCareMessage's constructor. The attachment sits
          // between processingStatus and decodedPath.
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
        // The statement is closed in finally, so it is released even when mapping throws.
        _stmt.close();
      }
    }, continuation);
  }
}
