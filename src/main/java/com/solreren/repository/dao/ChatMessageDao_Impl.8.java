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
 * Maps rows of WeCareMessage, including the embedded MessageAttribute with its nested QuoteMessage
 * and AttributeData, to message objects. Both queries repeat the same per-row mapping, so any
 * column change has to be made in both bodies.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDao_Impl implements ChatMessageDao {
  // Both queries run against this database, and the prepared statements are tied to the connection
  // each call receives.
  private final RoomDatabase __db;

  // Loads every message whose atb_msg_uid equals msgUid. The Object return type and Continuation
  // parameter are how a Kotlin suspend function appears from Java. All rows are read into memory
  // before the call resumes, and each row becomes a new WeCareMessage.
  @Override
  public Object loadAllByDeviceUUIDSuspend(final String msgUid,
      final Continuation<? super List<WeCareMessage>> $completion) {
    // With a single placeholder, IN (?) matches exactly like equality on atb_msg_uid. There is no
    // ORDER BY, so rows come back in whatever order SQLite yields them, and callers must not rely
    // on that order.
    final String _sql = "SELECT * FROM WeCareMessage WHERE atb_msg_uid IN (?)";
    // Runs as a read-only query outside a transaction. The lambda's return value, the filled list,
    // becomes the result of the suspended call.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding NULL turns the filter into "atb_msg_uid IN (NULL)", which SQL never treats as
        // true. A null msgUid therefore returns an empty list, not the rows whose atb_msg_uid is
        // NULL.
        if (msgUid == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, msgUid);
        }
        // These indexes are computed once, before the first step, and reused for every row.
        final int _cursorIndexOfUid = SQLiteStatementUtil.c(_stmt, "uid");
        final int _cursorIndexOfMessageIndex = SQLiteStatementUtil.c(_stmt, "messageIndex");
        final int _cursorIndexOfBody = SQLiteStatementUtil.c(_stmt, "body");
        final int _cursorIndexOfAuthor = SQLiteStatementUtil.c(_stmt, "author");
        final int _cursorIndexOfMessageId = SQLiteStatementUtil.c(_stmt, "messageId");
        final int _cursorIndexOfTime = SQLiteStatementUtil.c(_stmt, "time");
        final int _cursorIndexOfFormattedDate = SQLiteStatementUtil.c(_stmt, "formattedDate");
        final int _cursorIndexOfTimestamp = SQLiteStatementUtil.c(_stmt, "timestamp");
        final int _cursorIndexOfProgress = SQLiteStatementUtil.c(_stmt, "progress");
        final int _cursorIndexOfProcessingStatus = SQLiteStatementUtil.c(_stmt, "processingStatus");
        final int _cursorIndexOfDecodedPath = SQLiteStatementUtil.c(_stmt, "decodedPath");
        final int _cursorIndexOfDecodedPathThumb = SQLiteStatementUtil.c(_stmt, "decodedPathThumb");
        final int _cursorIndexOfChannelId = SQLiteStatementUtil.c(_stmt, "channelId");
        final int _cursorIndexOfIsConsumed = SQLiteStatementUtil.c(_stmt, "isConsumed");
        final int _cursorIndexOfMessageStatus = SQLiteStatementUtil.c(_stmt, "messageStatus");
        final int _cursorIndexOfIsMyMessage = SQLiteStatementUtil.c(_stmt, "isMyMessage");
        final int _cursorIndexOfIsDeletePossible = SQLiteStatementUtil.c(_stmt, "isDeletePossible");
        final int _cursorIndexOfAttributeAuthor = SQLiteStatementUtil.c(_stmt, "atb_author");
        final int _cursorIndexOfAttributeMime = SQLiteStatementUtil.c(_stmt, "atb_mime");
        final int _cursorIndexOfAttributeAwsKey = SQLiteStatementUtil.c(_stmt, "atb_aws_key");
        final int _cursorIndexOfAttributeFrw = SQLiteStatementUtil.c(_stmt, "atb_frw");
        final int _cursorIndexOfAttributeUrl = SQLiteStatementUtil.c(_stmt, "atb_url");
        final int _cursorIndexOfAttributeStatus = SQLiteStatementUtil.c(_stmt, "atb_status");
        final int _cursorIndexOfAttributeText = SQLiteStatementUtil.c(_stmt, "atb_text");
        final int _cursorIndexOfAttributeFileSize = SQLiteStatementUtil.c(_stmt, "atb_file_size");
        final int _cursorIndexOfAttributeFileDuration = SQLiteStatementUtil.c(_stmt, "atb_file_duration");
        final int _cursorIndexOfAttributeType = SQLiteStatementUtil.c(_stmt, "atb_type");
        final int _cursorIndexOfAttributeMsgUid = SQLiteStatementUtil.c(_stmt, "atb_msg_uid");
        final int _cursorIndexOfAttributeIsDeleted = SQLiteStatementUtil.c(_stmt, "is_deleted");
        final int _cursorIndexOfAttributeRole = SQLiteStatementUtil.c(_stmt, "role");
        final int _cursorIndexOfAttributeUserId = SQLiteStatementUtil.c(_stmt, "userId");
        final int _cursorIndexOfAttributeQuoteMessagePrv = SQLiteStatementUtil.c(_stmt, "atb_qt_msg_prv");
        final int _cursorIndexOfAttributeQuoteMessageMsgId = SQLiteStatementUtil.c(_stmt, "atb_qt_msg_id");
        final int _cursorIndexOfAttributeDataDataId = SQLiteStatementUtil.c(_stmt, "atb_data_data_id");
        final int _cursorIndexOfAttributeDataUserId = SQLiteStatementUtil.c(_stmt, "atb_data_user_id");
        // The list exists before stepping, so a query with no matching rows returns an empty list,
        // never null.
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        // step() returns false after the last row. Each pass maps exactly one row and appends it,
        // so result order is row order.
        while (_stmt.step()) {
          final Integer _tmpUid;
          if (_stmt.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            // Narrowing to int keeps only the low 32 bits. A stored 4294967297 (2^32 + 1) reads
            // back as 1, and 2147483648 reads back as -2147483648. The same holds for every (int)
            // read in this loop.
            _tmpUid = (int) (_stmt.getLong(_cursorIndexOfUid));
          }
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_cursorIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            // messageIndex and timestamp are read as full 64-bit Long values with no narrowing,
            // unlike the Integer fields.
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
          // Any non-zero integer counts as true, so both 1 and 2 give true and 0 gives false. NULL
          // stays null and is not defaulted to false.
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
          // Same rule as isConsumed: non-zero is true, 0 is false, and NULL stays null.
          _tmpIsMyMessage = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_cursorIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            // isDeletePossible stays an Integer, not a Boolean, so a stored 2 arrives as 2 rather
            // than true.
            _tmpIsDeletePossible = (int) (_stmt.getLong(_cursorIndexOfIsDeletePossible));
          }
          // The embedded attribute is null only when all of its columns are null
          final MessageAttribute _tmpAttribute;
          // atb_file_size is among the tested columns, so any non-NULL file size, even 0, is
          // enough to build an attribute. A row where only a nested column is set, for example
          // atb_qt_msg_id alone, also yields a non-null attribute whose plain fields are null.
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
            // The file size goes into a primitive long with no NULL check, so a NULL atb_file_size
            // reads as 0 whenever the attribute is built. Here a stored 0 and a NULL cannot be
            // told apart.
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
            // QuoteMessage is null only when both of its columns are NULL. If just one is set, for
            // example atb_qt_msg_id present and atb_qt_msg_prv NULL, a QuoteMessage is still built
            // with a null first field.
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
            // AttributeData is null only when both atb_data_data_id and atb_data_user_id are NULL.
            // If only one is set, an AttributeData is built with the other field null.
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
            // Arguments are positional and do not follow the read order above. quoteMessage sits
            // between fileDuration and type, and data sits between is_deleted and role. Moving the
            // reads is harmless, but this list must stay in step with the MessageAttribute
            // constructor, since swapping two neighbouring String arguments would still compile.
            _tmpAttribute = new MessageAttribute(_tmpAtb_author,_tmpAtb_mime,_tmpAtb_awsKey,_tmpAtb_frw,_tmpAtb_url,_tmpAtb_status,_tmpAtb_text,_tmpAtb_fileSize,_tmpAtb_fileDuration,_tmpAtb_quoteMessage,_tmpAtb_type,_tmpAtb_msgUid,_tmpAtb_is_deleted,_tmpAtb_data,_tmpAtb_role,_tmpAtb_userId);
          }
          // attribute is passed right after processingStatus and before decodedPath. Keep this
          // list in step with the WeCareMessage constructor, because adjacent String or Integer
          // arguments would swap without a compile error.
          _result.add(new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible));
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when binding, stepping or
        // reading a column throws. In that case no partial list is returned.
        _stmt.close();
      }
    }, $completion);
  }

  // Loads every message whose messageId equals the given value, blocking until done. Mapping is
  // identical to the suspending query, including the NULL and narrowing rules.
  @Override
  public List<WeCareMessage> loadAllByIds(final String msgUid) {
    // A single placeholder makes IN (?) behave as equality on messageId. Without ORDER BY the row
    // order is not fixed.
    final String _sql = "SELECT * FROM WeCareMessage WHERE messageId IN (?)";
    // Read-only and outside a transaction. The calling thread blocks until every row has been read
    // and mapped.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null argument gives "messageId IN (NULL)", which matches no row, so the result is an
        // empty list.
        if (msgUid == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, msgUid);
        }
        final int _cursorIndexOfUid = SQLiteStatementUtil.c(_stmt, "uid");
        final int _cursorIndexOfMessageIndex = SQLiteStatementUtil.c(_stmt, "messageIndex");
        final int _cursorIndexOfBody = SQLiteStatementUtil.c(_stmt, "body");
        final int _cursorIndexOfAuthor = SQLiteStatementUtil.c(_stmt, "author");
        final int _cursorIndexOfMessageId = SQLiteStatementUtil.c(_stmt, "messageId");
        final int _cursorIndexOfTime = SQLiteStatementUtil.c(_stmt, "time");
        final int _cursorIndexOfFormattedDate = SQLiteStatementUtil.c(_stmt, "formattedDate");
        final int _cursorIndexOfTimestamp = SQLiteStatementUtil.c(_stmt, "timestamp");
        final int _cursorIndexOfProgress = SQLiteStatementUtil.c(_stmt, "progress");
        final int _cursorIndexOfProcessingStatus = SQLiteStatementUtil.c(_stmt, "processingStatus");
        final int _cursorIndexOfDecodedPath = SQLiteStatementUtil.c(_stmt, "decodedPath");
        final int _cursorIndexOfDecodedPathThumb = SQLiteStatementUtil.c(_stmt, "decodedPathThumb");
        final int _cursorIndexOfChannelId = SQLiteStatementUtil.c(_stmt, "channelId");
        final int _cursorIndexOfIsConsumed = SQLiteStatementUtil.c(_stmt, "isConsumed");
        final int _cursorIndexOfMessageStatus = SQLiteStatementUtil.c(_stmt, "messageStatus");
        final int _cursorIndexOfIsMyMessage = SQLiteStatementUtil.c(_stmt, "isMyMessage");
        final int _cursorIndexOfIsDeletePossible = SQLiteStatementUtil.c(_stmt, "isDeletePossible");
        final int _cursorIndexOfAttributeAuthor = SQLiteStatementUtil.c(_stmt, "atb_author");
        final int _cursorIndexOfAttributeMime = SQLiteStatementUtil.c(_stmt, "atb_mime");
        final int _cursorIndexOfAttributeAwsKey = SQLiteStatementUtil.c(_stmt, "atb_aws_key");
        final int _cursorIndexOfAttributeFrw = SQLiteStatementUtil.c(_stmt, "atb_frw");
        final int _cursorIndexOfAttributeUrl = SQLiteStatementUtil.c(_stmt, "atb_url");
        final int _cursorIndexOfAttributeStatus = SQLiteStatementUtil.c(_stmt, "atb_status");
        final int _cursorIndexOfAttributeText = SQLiteStatementUtil.c(_stmt, "atb_text");
        final int _cursorIndexOfAttributeFileSize = SQLiteStatementUtil.c(_stmt, "atb_file_size");
        final int _cursorIndexOfAttributeFileDuration = SQLiteStatementUtil.c(_stmt, "atb_file_duration");
        final int _cursorIndexOfAttributeType = SQLiteStatementUtil.c(_stmt, "atb_type");
        final int _cursorIndexOfAttributeMsgUid = SQLiteStatementUtil.c(_stmt, "atb_msg_uid");
        final int _cursorIndexOfAttributeIsDeleted = SQLiteStatementUtil.c(_stmt, "is_deleted");
        final int _cursorIndexOfAttributeRole = SQLiteStatementUtil.c(_stmt, "role");
        final int _cursorIndexOfAttributeUserId = SQLiteStatementUtil.c(_stmt, "userId");
        final int _cursorIndexOfAttributeQuoteMessagePrv = SQLiteStatementUtil.c(_stmt, "atb_qt_msg_prv");
        final int _cursorIndexOfAttributeQuoteMessageMsgId = SQLiteStatementUtil.c(_stmt, "atb_qt_msg_id");
        final int _cursorIndexOfAttributeDataDataId = SQLiteStatementUtil.c(_stmt, "atb_data_data_id");
        final int _cursorIndexOfAttributeDataUserId = SQLiteStatementUtil.c(_stmt, "atb_data_user_id");
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        while (_stmt.step()) {
          final Integer _tmpUid;
          if (_stmt.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            // Values beyond the int range wrap here: 4294967297 becomes 1.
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
          // Non-zero maps to true, 0 to false, and NULL to null.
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
          // Any single non-NULL column here, atb_file_size included, produces an attribute instead
          // of null.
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
            // A NULL atb_file_size reads as 0 here, the same as a stored 0, because the target is
            // a primitive long.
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
            // A QuoteMessage is built as soon as either of its two columns is non-NULL. The other
            // field is then left null.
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
            // Either non-NULL column is enough to build an AttributeData, with the missing one
            // left null.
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
            // This positional order must match the MessageAttribute constructor, not the column
            // read order. quoteMessage comes after fileDuration, and data comes after is_deleted.
            _tmpAttribute = new MessageAttribute(_tmpAtb_author,_tmpAtb_mime,_tmpAtb_awsKey,_tmpAtb_frw,_tmpAtb_url,_tmpAtb_status,_tmpAtb_text,_tmpAtb_fileSize,_tmpAtb_fileDuration,_tmpAtb_quoteMessage,_tmpAtb_type,_tmpAtb_msgUid,_tmpAtb_is_deleted,_tmpAtb_data,_tmpAtb_role,_tmpAtb_userId);
          }
          // Argument order follows the WeCareMessage constructor, with attribute placed after
          // processingStatus.
          _result.add(new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible));
        }
        return _result;
      } finally {
        // The statement is closed whether the loop finishes or throws.
        _stmt.close();
      }
    });
  }

}
