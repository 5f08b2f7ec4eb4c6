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
 * Reads WeCareMessage rows and maps each one to a WeCareMessage, along with its nested
 * MessageAttribute, QuoteMessage and AttributeData. Both queries use SELECT *, so every column
 * named below must exist in the table or the lookup throws before any row is read.
 */
public final class ChatMessageDao_Impl implements ChatMessageDao {

  /**
   * Every query in this class runs against this database, through DBUtil.performSuspending.
   */
  private final RoomDatabase __db;

  /**
   * Returns the rows in one channel that have isDeletePossible = 1 and isMyMessage = 1. The result
   * is never null; if no row matches, the list is empty. Rows come back in SQLite's own order,
   * since the query has no ORDER BY.
   */
  @Override
  public Object getDeletePossibleMessages(String channelId,
      Continuation<? super List<WeCareMessage>> $completion) {
    // IN (1) matches only the stored integer 1. A row with isDeletePossible = 2, or with
    // isMyMessage = 2, is left out even though the mapping below reads any nonzero isMyMessage as
    // true.
    final String _sql = "SELECT * FROM WeCareMessage WHERE isDeletePossible IN (1) AND channelId IN (?) AND isMyMessage IN (1) ";
    // The flags are read-only and no transaction. The block runs on the connection Room hands
    // over, and its return value resumes the caller's continuation.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // The finally block closes the statement on every path. That includes a failed column lookup
      // and an exception thrown by a constructor during mapping.
      try {
        int _argIndex = 1;
        // A null channelId is bound as SQL NULL. "channelId IN (NULL)" is never true, so a null id
        // gives an empty list, not the rows whose channelId is NULL.
        if (channelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelId);
        }
        // Column positions are resolved once, before the loop, and reused for every row.
        // getColumnIndexOrThrow throws if a name is absent, so renaming an entity column without
        // renaming it here makes the query fail at once rather than return wrong data.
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
        // Rows are added in the order step() returns them.
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        while (_stmt.step()) {
          final Integer _tmpUid;
          if (_stmt.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            // The column is read as a 64-bit value and narrowed to int. A stored value outside the
            // int range wraps instead of failing; for example, 2147483648 becomes -2147483648.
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
          // Stored as an integer: NULL stays null, 0 is false, and any other value is true, so a
          // stored 5 reads as true.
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
          // This flag is kept as the raw Integer, not turned into a Boolean, so the caller sees
          // the stored value itself.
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
            // This is the only attribute column read without a null check. It feeds a primitive
            // long, so a NULL size becomes SQLite's integer value for NULL, which is 0.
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
            // The quote stays null only when both of its columns are NULL. One non-null column is
            // enough to build a QuoteMessage, and the other field is then null.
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
            // Same rule as the quote: an AttributeData is built if atb_data_data_id or
            // atb_data_user_id is non-null. It is separate from the "userId" column, which belongs
            // to MessageAttribute itself.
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
            // Arguments are positional and follow the MessageAttribute constructor, not the column
            // order. The quote sits between fileDuration and type, and data sits between isDeleted
            // and role. Reordering the constructor's parameters of the same type would compile but
            // silently swap values.
            _tmpAttributes = new MessageAttribute(_tmpAtbAuthor,_tmpAtbMime,_tmpAtbAwsKey,_tmpAtbFrw,_tmpAtbUrl,_tmpAtbStatus,_tmpAtbText,_tmpAtbFileSize,_tmpAtbFileDuration,_tmpQuotedMessage,_tmpAtbType,_tmpAtbMsgUid,_tmpIsDeleted,_tmpData,_tmpRole,_tmpUserId);
          }
          // Positional as well: attributes goes between processingStatus and decodedPath, and
          // isDeletePossible comes last. Reordering WeCareMessage's String or Integer parameters
          // would not be caught by the compiler.
          final WeCareMessage _item = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttributes,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns the newest message in a channel, or null if the channel has no rows. A null channelId
   * also gives null, because "IN (NULL)" matches nothing.
   */
  @Override
  public Object getLastMessage(String channelId,
      Continuation<? super WeCareMessage> $completion) {
    // messageIndex decides first, and timestamp only breaks ties. For example, (index 8, ts 50)
    // beats (index 7, ts 200), and between (7, 100) and (7, 200) the second wins. With DESC,
    // SQLite sorts NULL messageIndex values last, so such a row is returned only when no row in
    // the channel has an index.
    final String _sql = "SELECT * FROM WeCareMessage Where channelId IN (?) ORDER BY messageIndex DESC,timestamp DESC  Limit 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bound the same way as in getDeletePossibleMessages, so null and a missing channel give
        // the same result.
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
        // At most one row can come back because of LIMIT 1, so a single step() replaces the loop.
        // The row mapping below matches getDeletePossibleMessages column for column.
        final WeCareMessage _result;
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
          // As in the list query, a row whose only non-null attribute column is atb_file_size
          // still gets a MessageAttribute, with every other field null.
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
            // A NULL atb_file_size reads as 0 here too. A caller cannot tell "no size" from a size
            // of zero.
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
            _tmpAttributes = new MessageAttribute(_tmpAtbAuthor,_tmpAtbMime,_tmpAtbAwsKey,_tmpAtbFrw,_tmpAtbUrl,_tmpAtbStatus,_tmpAtbText,_tmpAtbFileSize,_tmpAtbFileDuration,_tmpQuotedMessage,_tmpAtbType,_tmpAtbMsgUid,_tmpIsDeleted,_tmpData,_tmpRole,_tmpUserId);
          }
          // Same positional argument order as in getDeletePossibleMessages. A change to the
          // constructor has to be made in both places.
          _result = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttributes,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible);
        } else {
          // No row means null, not an exception, so callers must handle a channel with no
          // messages.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

}
