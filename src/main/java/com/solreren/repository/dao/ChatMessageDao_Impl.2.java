package com.solreren.repository.dao;

import androidx.lifecycle.LiveData;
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

/**
 * Maps WeCareMessage rows to WeCareMessage objects, including the nested attribute, quote and data
 * columns. Rows can be read once or as observable LiveData. The two queries map rows the same way,
 * so a change to one mapping must be copied to the other.
 */
public final class ChatMessageDao_Impl implements ChatMessageDao {
  /**
   * Both queries take their connection, and getAllLiveData also its invalidation tracker, from
   * this database.
   */
  private final RoomDatabase __db;

  /**
   * Loads every row in one pass. There is no ORDER BY, so the list order is whatever SQLite
   * returns and is not guaranteed to follow messageIndex or timestamp.
   */
  @Override
  public List<WeCareMessage> getAll() {
    final String _sql = "SELECT * FROM WeCareMessage";
    // This call blocks the calling thread until the whole list is built. The two flags ask for a
    // read-only connection and no wrapping transaction.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name, so the order in which SELECT * returns them does not matter.
        // If any of these names is absent from the table, the lookup throws before the first row
        // is read, and no partial list is returned.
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
        // These three attribute columns carry no atb_ prefix. The attribute's user id is read from
        // the plain "userId" column.
        final int _columnIndexOfMessageAttributeIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfMessageAttributeRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _columnIndexOfMessageAttributeUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfMessageAttributeQuoteMessagePrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_prv");
        final int _columnIndexOfMessageAttributeQuoteMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_qt_msg_id");
        final int _columnIndexOfMessageAttributeDataDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_data_id");
        final int _columnIndexOfMessageAttributeDataUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "atb_data_user_id");
        // An empty table gives an empty list, never null.
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        // Each step advances one row; it returns false after the last row, which ends the loop.
        while (_stmt.step()) {
          final WeCareMessage _item;
          final Integer _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            // The stored 64-bit value is narrowed to int, so anything outside the int range wraps;
            // for example, 2147483648 reads back as -2147483648. The same narrowing applies to
            // progress, processing status, message status, the 0/1 flag columns and is_deleted.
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
          // The flag is read as an Integer first, so a NULL column can be told apart from a stored
          // 0 before the conversion to Boolean.
          final Boolean _tmpIsConsumed_1;
          if (_tmpIsConsumed == null) {
            _tmpIsConsumed_1 = null;
          } else {
            // Any non-zero value counts as true, so 2 or -1 both give true. A NULL column stays
            // null rather than becoming false.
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
            // Same rule as isConsumed: non-zero is true and NULL stays null.
            _tmpIsMyMessage_1 = _tmpIsMyMessage != 0;
          }
          final Integer _tmpIsDeletePossibleMessage;
          if (_stmt.isNull(_columnIndexOfIsDeletePossibleMessage)) {
            _tmpIsDeletePossibleMessage = null;
          } else {
            // isDeletePossible is kept as the raw Integer, not turned into a Boolean like
            // isConsumed and isMyMessage. Callers therefore see any stored number, not just true
            // or false.
            _tmpIsDeletePossibleMessage = (int) (_stmt.getLong(_columnIndexOfIsDeletePossibleMessage));
          }
          final MessageAttribute _tmpAttribute;
          // The attribute is null only when all eighteen of its columns are NULL, including the
          // quote, data and file size columns. A single non-null column, for example atb_mime
          // alone, still produces a MessageAttribute. Its other fields are then null, and its file
          // size is 0.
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
            // File size is read into a primitive long with no NULL check, so a NULL in
            // atb_file_size comes back as 0 rather than null. It is the only attribute column read
            // this way.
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
            // A QuoteMessage is built when either of its two columns is non-null; the missing one
            // is passed as null. It is null only when both columns are NULL.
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
            // Same rule as the quote: AttributeData exists when either the data id or the data
            // user id column is non-null.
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
            // Arguments follow the constructor's parameter order, not the column order. The quote
            // message comes right after file duration, and data sits between isDeleted and role.
            // Most of these are Strings, so swapping two still compiles, and any reordering must
            // be checked against the constructor.
            _tmpAttribute = new MessageAttribute(_tmpMAuthor,_tmpMMime,_tmpMAwsKey,_tmpMFrw,_tmpMUrl,_tmpMStatus,_tmpMText,_tmpMFileSize,_tmpMFileDuration,_tmpMQuoteMessage,_tmpMType,_tmpMMsgUid,_tmpMIsDeleted,_tmpMData,_tmpMRole,_tmpMUserId);
          }
          // The attribute is the eleventh argument, between processing status and decoded path.
          // The two converted flags go in as Boolean, while isDeletePossible goes in as the raw
          // Integer.
          _item = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed_1,_tmpMessageStatus,_tmpIsMyMessage_1,_tmpIsDeletePossibleMessage);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or the row mapping
        // throws.
        _stmt.close();
      }
    });
  }

  /**
   * Same query and row mapping as getAll, delivered as LiveData that refreshes whenever the table
   * changes.
   */
  @Override
  public LiveData<List<WeCareMessage>> getAllLiveData() {
    final String _sql = "SELECT * FROM WeCareMessage";
    // The query runs again whenever the WeCareMessage table is invalidated while the LiveData is
    // observed, and each run emits a new full list. The false flag means a run is not wrapped in a
    // transaction. The table name listed here must match the table in the query, or changes to the
    // messages will not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WeCareMessage"}, false, _connection -> {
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
          // Same all-columns-NULL rule as in getAll: any one non-null attribute column yields a
          // MessageAttribute.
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
            // As in getAll, a NULL file size reads as 0 because the value lands in a primitive
            // long.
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
            // The argument order must match the MessageAttribute constructor, exactly as in
            // getAll.
            _tmpAttribute = new MessageAttribute(_tmpMAuthor,_tmpMMime,_tmpMAwsKey,_tmpMFrw,_tmpMUrl,_tmpMStatus,_tmpMText,_tmpMFileSize,_tmpMFileDuration,_tmpMQuoteMessage,_tmpMType,_tmpMMsgUid,_tmpMIsDeleted,_tmpMData,_tmpMRole,_tmpMUserId);
          }
          // Same argument order as in getAll; the attribute is again the eleventh argument.
          _item = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed_1,_tmpMessageStatus,_tmpIsMyMessage_1,_tmpIsDeletePossibleMessage);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed on every run, including runs that throw, since the LiveData may
        // repeat this query many times.
        _stmt.close();
      }
    });
  }

}
