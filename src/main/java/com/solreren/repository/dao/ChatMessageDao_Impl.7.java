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
 * ChatMessageDao backed by __db. Each method runs on a Room connection and maps WeCareMessage rows
 * field by field, including the columns of the embedded MessageAttribute, QuoteMessage and
 * AttributeData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDao_Impl implements ChatMessageDao {
  private final RoomDatabase __db;

  // Suspending read of one channel's messages whose processingStatus is 1 or 2.
  @Override
  public Object getPendingMessageToCorrectStatus(final String channelId,
      final Continuation<? super List<WeCareMessage>> continuation) {
    // With one bound value, IN (?) acts as an equality test. Only rows whose processingStatus is 1
    // or 2 match, and a NULL status never does. There is no ORDER BY, so row order is whatever
    // SQLite returns.
    final String _sql = "SELECT * FROM WeCareMessage Where channelId IN (?) AND processingStatus IN(1,2)";
    // The flags request a read-only connection with no transaction. The list is handed back
    // through the continuation once every row has been mapped.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null channelId binds NULL, and channelId IN (NULL) is never true. The call then
        // returns an empty list rather than failing.
        if (channelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelId);
        }
        // Indexes are resolved by name once, before any row is stepped. A column absent from the
        // result throws here, so renaming a column without updating these names fails on every
        // call, even on an empty table.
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
        // An empty result yields an empty list, never null.
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        while (_stmt.step()) {
          final WeCareMessage _item;
          // Every column is null-checked before it is read, so a NULL cell becomes a Java null
          // instead of 0 or an empty string. The attribute's file size is the one exception.
          final Integer _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            // The 64-bit value is narrowed to int, so anything beyond int range wraps: 2147483648
            // reads as -2147483648. The same narrowing applies to progress, processingStatus,
            // messageStatus and is_deleted.
            _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            // Kept as a 64-bit Long, so message indexes and timestamps are never narrowed.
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
          // The integer is read first so that a NULL cell can stay null instead of becoming false.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsConsumed)) {
            _tmp = null;
          } else {
            // SQLite has no boolean type, so the flag is stored as an integer and converted below.
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsConsumed));
          }
          // Any non-zero value reads as true, for example 2 gives true and 0 gives false. NULL
          // stays null rather than becoming false.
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
            // Kept as an Integer rather than turned into a Boolean like isConsumed and
            // isMyMessage, so any stored number passes through unchanged.
            _tmpIsDeletePossible = (int) (_stmt.getLong(_columnIndexOfIsDeletePossible));
          }
          final MessageAttribute _tmpAttachedMessage;
          // The attribute stays null only when all eighteen of its columns are NULL, including
          // is_deleted, role and userId, which belong to the attribute even without the atb_
          // prefix. A single non-NULL column, say atb_mime alone, yields an attribute whose other
          // fields are all null.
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
            // Read without a NULL check, so a NULL atb_file_size becomes 0 whenever some other
            // attribute column is set. The all-NULL test above still treats it as NULL.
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
            // The quote is built when either of its two columns is set, so it may carry a null
            // preview or a null id. Only both NULL gives a null quote.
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
            // AttributeData follows the same rule over atb_data_data_id and atb_data_user_id: it
            // is null only when both are NULL.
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
            // The constructor order differs from the column order: the quote goes between
            // fileDuration and type, and data goes between isDeleted and role.
            _tmpAttachedMessage = new MessageAttribute(_tmpAuthor_1,_tmpMime,_tmpAwsKey,_tmpFrw,_tmpUrl,_tmpStatus,_tmpText,_tmpFileSize,_tmpFileDuration,_tmpQuoteMessage,_tmpType,_tmpMsgUid,_tmpIsDeleted,_tmpData,_tmpRole,_tmpUserId);
          }
          // Arguments follow WeCareMessage's constructor, not the index lookups above: the
          // attribute sits between processingStatus and decodedPath.
          _item = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttachedMessage,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding, index lookup or row mapping
        // throws.
        _stmt.close();
      }
    }, continuation);
  }

  // Suspending insert of every message in the array, with the row work done by
  // _lambda$insertAll$0.
  @Override
  public Object insertAll(final WeCareMessage[] messages,
      final Continuation<? super Unit> continuation) {
    // getClass() throws NullPointerException for a null array here, before any database work is
    // scheduled.
    messages.getClass();
    // The flags request a writable connection inside a transaction. An exception part-way through
    // rolls back the whole array rather than leaving some messages stored.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> _lambda$insertAll$0(messages, _connection), continuation);
  }

  @Override
  public Object insertSuspend(final WeCareMessage message, final Continuation<? super Unit> continuation) {
    // A null message fails here with NullPointerException, before the write is queued.
    message.getClass();
    // The flags request a writable connection inside a transaction, with the row work done by
    // _lambda$insertSuspend$1.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> _lambda$insertSuspend$1(message, _connection), continuation);
  }


  // Blocking read of the messages whose attribute's atb_msg_uid equals deviceUuid.
  @Override
  public List<WeCareMessage> loadAllByDeviceUUID(final String deviceUuid) {
    // The parameter is compared with atb_msg_uid, the attribute's column, and with no other
    // column. Rows without an attribute therefore never match.
    final String _sql = "SELECT * FROM WeCareMessage WHERE atb_msg_uid IN (?)";
    // This runs synchronously and blocks the calling thread until all rows are mapped, unlike the
    // suspending read above.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null deviceUuid binds NULL, which matches no row, so the result is an empty list.
        if (deviceUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceUuid);
        }
        // Indexes are looked up once per call. A missing column throws before any row is read.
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
          // The attribute is null only when all eighteen of its columns are NULL, is_deleted, role
          // and userId among them. Any one set column produces an attribute.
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
            // A NULL atb_file_size reads as 0 here, because the primitive long has no null.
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
        // The statement is released whether the loop finishes or throws.
        _stmt.close();
      }
    });
  }

}
