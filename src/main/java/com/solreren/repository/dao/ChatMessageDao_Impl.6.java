package com.solreren.repository.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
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
import kotlin.jvm.functions.Function1;

/**
 * Room-generated implementation of {@link ChatMessageDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDao_Impl implements ChatMessageDao {
  // Every query in this class runs against this database and relies on its invalidation tracker.
  private final RoomDatabase __db;

  // Returns the highest messageIndex stored for channelId. The result is null when the channel has
  // no rows or every index in it is NULL, because MAX skips NULLs.
  @Override
  public Object getMessageMaxIndexValueSuspend(final String channelId,
      final Continuation<? super Long> $completion) {
    // MAX over zero matching rows still returns one row holding NULL. An empty or unknown channel
    // yields null, not 0, so a caller adding 1 for the next index must handle null first.
    final String _sql = "SELECT MAX(messageIndex) FROM WeCareMessage Where channelId IN (?)";
    // Runs on a read-only connection outside a transaction and suspends instead of blocking the
    // caller.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null channelId binds SQL NULL, and "channelId IN (NULL)" is never true. A null id
        // therefore matches no rows instead of failing.
        if (channelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelId);
        }
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (long) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          // An aggregate query always returns a row, so this branch runs only if step() reports
          // none.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally keeps the statement from staying open when binding or reading throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<WeCareMessage>> getMessages(final String channelId) {
    // Forwards to the interface's default body, and this class adds nothing to it.
    return ChatMessageDao.DefaultImpls.getMessages(this, channelId);
  }

  // Observable list of one channel's messages, newest first, rebuilt whenever the table changes.
  @Override
  public LiveData<List<WeCareMessage>> getMessagesLiveData(final String channelId) {
    // The highest messageIndex comes first, and timestamp only orders rows with an equal index.
    // SQLite sorts NULL below every value, so rows with a NULL messageIndex end up last.
    final String _sql = "SELECT * FROM WeCareMessage Where channelId IN (?) ORDER BY messageIndex DESC,timestamp DESC";
    // The query reruns each time the WeCareMessage table is invalidated, and observers receive a
    // new list. Writes to other tables never trigger it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"WeCareMessage"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (channelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, channelId);
        }
        // Indices are resolved by name once per query, not per row, so the column order of "SELECT
        // *" does not matter. A missing column throws and fails the whole load rather than
        // returning partial rows.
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
        // An empty channel yields an empty list, never null.
        final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
        while (_stmt.step()) {
          final Integer _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            // The uid is narrowed from long to int, as are progress, status and the flag columns.
            // A stored value past 2147483647 would wrap, so these values must stay within 32-bit
            // range.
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
            // Any nonzero integer maps to true and 0 maps to false. NULL stays null instead of
            // defaulting to false, so callers see three states.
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
          // isDeletePossible stays an Integer rather than becoming a Boolean like isConsumed, so
          // callers compare its number.
          final Integer _tmpIsDeletePossible;
          if (_stmt.isNull(_columnIndexOfIsDeletePossible)) {
            _tmpIsDeletePossible = null;
          } else {
            _tmpIsDeletePossible = (int) (_stmt.getLong(_columnIndexOfIsDeletePossible));
          }
          final MessageAttribute _tmpMessageAttribute;
          // The embedded attribute stays null only when all eighteen of its columns are NULL. A
          // single non-NULL column, even a nested quote or data column, builds a MessageAttribute
          // with every other field null.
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
            // File size is read as a primitive without a NULL check, so a NULL atb_file_size
            // becomes 0 in any built attribute. A row whose only non-NULL attribute column is role
            // still yields a file size of 0.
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
            // The quote is null only when both quote columns are NULL. One present value gives a
            // QuoteMessage whose other field is null.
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
            // Attribute data follows the same rule. Both id columns NULL means no AttributeData,
            // and either one present creates it.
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
            // Arguments follow the MessageAttribute constructor, not the column order. The quote
            // sits between file duration and type, and the attribute data sits between is_deleted
            // and role.
            _tmpMessageAttribute = new MessageAttribute(_tmpAtbAuthor,_tmpAtbMime,_tmpAtbAwsKey,_tmpAtbFrw,_tmpAtbUrl,_tmpAtbStatus,_tmpAtbText,_tmpAtbFileSize,_tmpAtbFileDuration,_tmpQuoteMsg,_tmpAtbType,_tmpAtbMsgUid,_tmpIsDeleted,_tmpAttData,_tmpRole,_tmpUserId);
          }
          // The attribute is passed between processingStatus and decodedPath, matching the
          // WeCareMessage constructor. Rows are appended in cursor order, so the list keeps the
          // query's ORDER BY.
          _result.add(new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpMessageAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same SQL and ordering as getMessagesLiveData, but each load reads one page instead of
  // the whole channel.
  @Override
  public PagingSource<Integer, WeCareMessage> getMessagesLiveDataPageList(final String channelId) {
    final String _sql = "SELECT * FROM WeCareMessage Where channelId IN (?) ORDER BY messageIndex DESC,timestamp DESC";
    // The bind lambda only records how to bind channelId. It is invoked again on every statement
    // prepared for a page, so each page filters on the same id. It returns Unit.INSTANCE because
    // it serves as a Kotlin Function1.
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql, (SQLiteStatement _stmt) -> {
      int _argIndex = 1;
      if (channelId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, channelId);
      }
      return Unit.INSTANCE;
    });
    // The paging source watches the WeCareMessage table and invalidates itself on any change, so
    // the pager reloads from a fresh source.
    return new LimitOffsetPagingSource<WeCareMessage>(_rawQuery, __db, "WeCareMessage") {
      @Override
      protected Object convertRows(final RoomRawQuery _rawQuery,
          final int limit, final Continuation<? super List<? extends WeCareMessage>> $completion) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_rawQuery.getSql());
          // Binding must happen after prepare and before the first step(). Otherwise the
          // placeholder reads as NULL and no rows match.
          _rawQuery.getBindingFunction().invoke(_stmt);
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
            // Row mapping here is identical to getMessagesLiveData, so a change to WeCareMessage
            // columns must be made in both places.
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
              // As in the list query, any single non-NULL attribute column builds the attribute.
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
                // A NULL file size reads as 0 here as well.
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
              _result.add(new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpMessageAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible));
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
      }
    };
  }
}
