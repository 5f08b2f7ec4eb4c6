package com.solreren.repository.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.solreren.repository.common.model.chat.MessageAttribute;
import com.solreren.repository.common.model.chat.WeCareMessage;
import com.solreren.repository.patient.model.AttributeData;
import com.solreren.repository.patient.model.QuoteMessage;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * This implements ChatMessageDao on top of __db. Each query prepares a statement on the connection
 * it is given and binds parameters by position starting at 1. It then maps the rows and closes the
 * statement in a finally block.
 */
public final class ChatMessageDao_Impl implements ChatMessageDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<Integer> getMessageCount(final String channelId) {
    // This delegates to the interface's Kotlin default body and passes this instance, so that body
    // can call the queries implemented in this class.
    return ChatMessageDao.DefaultImpls.getMessageCount(ChatMessageDao_Impl.this, channelId);
  }

  @Override
  public LiveData<Integer> getMessageCountLiveData(final String channelId) {
    // A single-value IN (?) behaves as equality. A null channelId binds NULL, and NULL never
    // compares equal, so the count is 0 rather than the number of rows without a channel.
    final String _sql = "SELECT COUNT(*) FROM WeCareMessage Where channelId IN (?)";
    // The LiveData re-runs the query whenever WeCareMessage is invalidated. Only tables listed in
    // this array trigger a refresh, so a query that starts reading another table must add it here.
    // The false flag runs the read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WeCareMessage"}, false, new Function1<SQLiteConnection, Integer>() {
      @Override
      @Nullable
      public Integer invoke(@NonNull final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // bindNull keeps the placeholder filled when channelId is null. Such a comparison
          // matches no rows.
          if (channelId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, channelId);
          }
          final Integer _result;
          // COUNT(*) always yields one non-null row, so in practice the result is never null. The
          // int cast would wrap counts above Integer.MAX_VALUE.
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
          // Closing in finally releases the statement even when binding or reading throws.
          _stmt.close();
        }
      }
    });
  }

  @Override
  public Object getMessageIndexCountOne(final String channelId,
      final Continuation<? super Long> arg1) {
    // This counts only rows of the channel whose messageStatus is 2 and messageIndex is 1. As with
    // the other counts, a null channelId gives 0.
    final String _sql = "SELECT Count(*) FROM WeCareMessage Where channelId IN (?) AND messageStatus IN(2) AND messageIndex IN (1)";
    // The flags mark the work as read-only and not wrapped in a transaction. The value reaches the
    // caller through arg1, and the returned Object is either that value or the coroutine
    // suspension marker.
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

  @Override
  public Object getMessageMaxIndex(final String channelId,
      final Continuation<? super Long> arg1) {
    // MAX always returns exactly one row. When the channel has no message with status 2, that
    // value is NULL and the caller receives null, not 0.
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

  @Override
  public long getMessageMaxIndexValue(final String channelId) {
    // Unlike getMessageMaxIndex, this does not filter on messageStatus. MAX over no rows still
    // returns one row holding NULL, and getLong reads NULL as 0. An empty channel and a channel
    // whose highest index is 0 therefore both return 0.
    final String _sql = "SELECT MAX(messageIndex) FROM WeCareMessage Where channelId IN (?)";
    // This runs on the calling thread and blocks it until the query finishes.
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
          if (_stmt.step()) {
            // No isNull check is needed here because the result is a primitive long. A NULL from
            // MAX over no rows reads as 0.
            _result = _stmt.getLong(0);
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  @Override
  public WeCareMessage getMessage(final String channelId, final String msgUid) {
    // The first placeholder is the message uid and the second the channel, the reverse of the
    // method's parameter order. Binding them the other way round would match nothing rather than
    // fail.
    final String _sql = "SELECT * FROM WeCareMessage WHERE atb_msg_uid IN (?) AND channelId IN (?)";
    return DBUtil.performBlocking(__db, true, false, new Function1<SQLiteConnection, WeCareMessage>() {
      @Override
      @Nullable
      public WeCareMessage invoke(@NonNull final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (msgUid == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, msgUid);
          }
          // The second placeholder in the SQL is channelId, so it is bound at index 2 after
          // msgUid.
          _argIndex = 2;
          if (channelId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, channelId);
          }
          // Columns are looked up by name once per statement, so the column order of SELECT * does
          // not matter. A column missing from the table throws here instead of reading the wrong
          // value later.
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
          // Only the first matching row is mapped. Further rows with the same uid and channel are
          // ignored, and no match returns null.
          if (_stmt.step()) {
            final Integer _tmpUid;
            if (_stmt.isNull(_columnIndexOfUid)) {
              _tmpUid = null;
            } else {
              // The column is narrowed to int, so a stored value above Integer.MAX_VALUE would
              // wrap. Progress, processingStatus, messageStatus and isDeletePossible are narrowed
              // the same way.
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
            // isConsumed is stored as an integer. NULL stays null, 0 becomes false, and any other
            // value, such as 2 or -1, becomes true.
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
            // isMyMessage follows the same rule as isConsumed: NULL stays null and only 0 maps to
            // false.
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
            // An embedded MessageAttribute is left null only when all eighteen of its columns are
            // NULL, including the quote and data columns. A single non-null column, even
            // atb_file_size, yields an attribute whose other fields are null.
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
              // atb_file_size is read into a primitive long without a null check, so once the
              // attribute exists a NULL in this column becomes 0.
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
              // The quote stays null only when both of its columns are NULL. Either one being set
              // creates a QuoteMessage whose other field is null.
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
              // AttributeData follows the same rule: it is null only when both its data id and
              // user id columns are NULL.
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
              // Arguments follow the MessageAttribute constructor, not the column order. The quote
              // message sits between file duration and type, and the data object between isDeleted
              // and role. Most neighbours are Strings, so a swap on either side would still
              // compile and silently mix up fields.
              _tmpAttribute = new MessageAttribute(_tmpAtbAuthor,_tmpAtbMime,_tmpAtbAwsKey,_tmpAtbFrw,_tmpAtbUrl,_tmpAtbStatus,_tmpAtbText,_tmpAtbFileSize,_tmpAtbFileDuration,_tmpQuoteMessage,_tmpAtbType,_tmpAtbMsgUid,_tmpIsDeleted,_tmpData,_tmpRole,_tmpUserId);
            }
            // The attribute is the eleventh argument, between processingStatus and decodedPath, to
            // match the WeCareMessage constructor. Adjacent String arguments would accept a
            // swapped order without any compile error.
            _result = new WeCareMessage(_tmpUid,_tmpMessageIndex,_tmpBody,_tmpAuthor,_tmpMessageId,_tmpTime,_tmpFormattedDate,_tmpTimestamp,_tmpProgress,_tmpProcessingStatus,_tmpAttribute,_tmpDecodedPath,_tmpDecodedPathThumb,_tmpChannelId,_tmpIsConsumed,_tmpMessageStatus,_tmpIsMyMessage,_tmpIsDeletePossible);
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

  @Override
  public Object getMessageById(final String messageId,
      final Continuation<? super List<WeCareMessage>> arg1) {
    // messageId is not treated as unique. Every matching row is returned, and no match gives an
    // empty list, never null.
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
          // The list is created before stepping, so an empty result is still a valid list.
          final List<WeCareMessage> _result = new ArrayList<WeCareMessage>();
          // There is no ORDER BY, so the list follows whatever order SQLite returns the rows in.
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
            // As in getMessage, the attribute is null only when all eighteen of its columns are
            // NULL.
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
              // As in getMessage, a NULL file size is read as 0 because the field is a primitive
              // long.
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
              // The argument order must match the MessageAttribute constructor, just as in
              // getMessage.
              _tmpAttribute = new MessageAttribute(_tmpAtbAuthor,_tmpAtbMime,_tmpAtbAwsKey,_tmpAtbFrw,_tmpAtbUrl,_tmpAtbStatus,_tmpAtbText,_tmpAtbFileSize,_tmpAtbFileDuration,_tmpQuoteMessage,_tmpAtbType,_tmpAtbMsgUid,_tmpIsDeleted,_tmpData,_tmpRole,_tmpUserId);
            }
            // The argument order must match the WeCareMessage constructor, with the attribute in
            // eleventh place.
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
}
