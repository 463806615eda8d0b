/*
 * Stores and reads PostDetails rows in a Room database. Each structured field becomes a JSON
 * string column through one EvsaRaConverters instance on the way in, and is parsed back by the
 * same instance on the way out. Writes go through an insertion adapter that replaces any row with
 * the same id, inside a transaction. Reads select by id, either once while blocking the caller or
 * as a Flow that re-runs the same query whenever the PostDetails table changes. Both read paths
 * map only the first returned row and give null when none matches.
 */
package com.sylaria.mobile.evsara_data.local;

import android.database.Cursor;

import com.sylaria.mobile.core.model.SocialMediaPlatform;
import com.sylaria.mobile.evsara_domain.model.local.posts.details.Campaign;
import com.sylaria.mobile.evsara_domain.model.local.posts.details.Event;
import com.sylaria.mobile.evsara_domain.model.local.posts.details.MentionInfo;
import com.sylaria.mobile.evsara_domain.model.local.posts.details.PageLocation;
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails;
import com.sylaria.mobile.evsara_domain.model.local.posts.details.WebsiteDetails;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import profile.ProfileStatus;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PostDetailsDaoImpl implements PostDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PostDetails> __insertionAdapterOfPostDetails;

  private final EntityDeletionOrUpdateAdapter<PostDetails> __deletionAdapterOfPostDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The insert adapter and both read paths share this one converter, so every JSON string written
   * here and every string parsed here go through the same object.
   */
  private final EvsaRaConverters __metaInformationConverter = new EvsaRaConverters();

  public PostDetailsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostDetails = new EntityInsertionAdapter<PostDetails>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes insert an upsert: a second PostDetails with an existing id
        // replaces the old row instead of failing on the key.
        return "INSERT OR REPLACE INTO `PostDetails` (`id`,`pageLocation`,`campaign`,`event`,`websiteDetailsMap`,`accountCompletionState`,`mentions`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PostDetails entity) {
        // Placeholder indexes start at 1 and follow the column order in the query above;
        // reordering either side shifts values into the wrong columns.
        statement.bindLong(1, entity.getId());
        final String _tmp = __metaInformationConverter.pageLocationToJson(entity.getPageLocation());
        // Only pageLocation, campaign and event get a null check. For example, when campaignToJson
        // returns null, column 3 is stored as SQL NULL, and the read paths later pass a null
        // string to jsonToCampaign.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __metaInformationConverter.campaignToJson(entity.getCampaign());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __metaInformationConverter.eventToJson(entity.getEvent());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        // These three columns are bound with bindString and no null check, so their converters
        // must return a non-null string for every entity inserted here.
        statement.bindString(5, __metaInformationConverter.websiteDetailsMapToJson(entity.getWebsiteDetailsMap()));
        statement.bindString(6, __metaInformationConverter.accountStateToJson(entity.getAccountCompletionState()));
        statement.bindString(7, __metaInformationConverter.mentionListToJson(entity.getMentions()));
      }
    };
    // Rows are matched by id alone; the other fields of the passed entity have no effect on which
    // row is removed.
    this.__deletionAdapterOfPostDetails = new EntityDeletionOrUpdateAdapter<PostDetails>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PostDetails` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PostDetails entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // One shared compiled statement that removes every row of the table each time it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PostDetails";
        return _query;
      }
    };
  }

  /**
   * Empty because the converter is created directly as a field above rather than supplied by the
   * database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PostDetails postDetails) {
    // Fails fast when the current thread is inside a suspending transaction, so this blocking
    // write never runs nested in one.
    __db.assertNotSuspendingTransaction();
    // If the adapter's insert throws, setTransactionSuccessful is skipped and the endTransaction
    // in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostDetails.insert(postDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<PostDetails> observeById(final int id) {
    final String _sql = "SELECT * FROM PostDetails WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table-name array tells Room which table's invalidations re-run the callable. Each
    // emission is a freshly mapped PostDetails, or null once no row matches; false means the query
    // runs outside a transaction.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"PostDetails"}, new Callable<PostDetails>() {
      @Override
      public PostDetails call() {
        // A new cursor is opened for each emission and is closed in finally, even when a converter
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a result missing any of these seven columns throws here
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pageLocation");
          final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfWebsiteDetailsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteDetailsMap");
          final int _cursorIndexOfAccountCompletionState = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCompletionState");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final PostDetails _result;
          // Only the first row is mapped; an empty result gives null rather than an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPageLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPageLocation);
            }
            final PageLocation _tmpPageLocation;
            _tmpPageLocation = __metaInformationConverter.jsonToPageLocation(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCampaign)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCampaign);
            }
            final Campaign _tmpCampaign;
            _tmpCampaign = __metaInformationConverter.jsonToCampaign(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEvent);
            }
            final Event _tmpEvent;
            _tmpEvent = __metaInformationConverter.jsonToEvent(_tmp_2);
            final String _tmp_3;
            // No isNull check here, because the insert above always binds a string to
            // websiteDetailsMap, accountCompletionState and mentions.
            _tmp_3 = _cursor.getString(_cursorIndexOfWebsiteDetailsMap);
            final Map<SocialMediaPlatform, WebsiteDetails> _tmpWebsiteDetailsMap;
            _tmpWebsiteDetailsMap = __metaInformationConverter.jsonToWebsiteDetailsMap(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAccountCompletionState);
            final Map<String, ProfileStatus> _tmpAccountCompletionState;
            _tmpAccountCompletionState = __metaInformationConverter.jsonToAccountState(_tmp_4);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMentions);
            final List<MentionInfo> _tmpMentions;
            _tmpMentions = __metaInformationConverter.jsonToMentionList(_tmp_5);
            _result = new PostDetails(_tmpId,_tmpPageLocation,_tmpCampaign,_tmpEvent,_tmpWebsiteDetailsMap,_tmpAccountCompletionState,_tmpMentions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The Flow re-runs the same bound statement on every change, so the statement is returned to
      // the pool only when this callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PostDetails getById(final int id) {
    final String _sql = "SELECT * FROM PostDetails WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Checked after binding but before querying, so a blocking read from inside a suspending
    // transaction is rejected.
    __db.assertNotSuspendingTransaction();
    final PostDetails _result;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pageLocation");
      final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfWebsiteDetailsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteDetailsMap");
      final int _cursorIndexOfAccountCompletionState = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCompletionState");
      final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPageLocation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPageLocation);
        }
        final PageLocation _tmpPageLocation;
        _tmpPageLocation = __metaInformationConverter.jsonToPageLocation(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCampaign)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCampaign);
        }
        final Campaign _tmpCampaign;
        _tmpCampaign = __metaInformationConverter.jsonToCampaign(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEvent);
        }
        final Event _tmpEvent;
        _tmpEvent = __metaInformationConverter.jsonToEvent(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfWebsiteDetailsMap);
        final Map<SocialMediaPlatform, WebsiteDetails> _tmpWebsiteDetailsMap;
        _tmpWebsiteDetailsMap = __metaInformationConverter.jsonToWebsiteDetailsMap(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAccountCompletionState);
        final Map<String, ProfileStatus> _tmpAccountCompletionState;
        _tmpAccountCompletionState = __metaInformationConverter.jsonToAccountState(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMentions);
        final List<MentionInfo> _tmpMentions;
        _tmpMentions = __metaInformationConverter.jsonToMentionList(_tmp_5);
        _result = new PostDetails(_tmpId,_tmpPageLocation,_tmpCampaign,_tmpEvent,_tmpWebsiteDetailsMap,_tmpAccountCompletionState,_tmpMentions);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the Flow path, the statement is released as soon as this single query finishes,
      // together with the cursor.
      _cursor.close();
      _statement.release();
    }
  }
}
