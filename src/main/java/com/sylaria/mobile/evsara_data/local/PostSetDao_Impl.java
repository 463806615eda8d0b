/*
 * Stores PostSet objects in the PostSet table through Room and reads them back, one PostSet per
 * 27-column row. On the write side, two insertion adapters bind each PostSet field to a numbered
 * placeholder in the same column order; they differ only in how they handle a conflicting row. On
 * the read side, observeById, getBetween and getById run SELECT *, look up each column index by
 * name, and rebuild the PostSet field by field. The converter instances held in fields turn nested
 * objects, lists and dates into strings or longs on the way in and back on the way out. Every
 * encode has a matching decode that reads the same column, and that pairing is what lets a stored
 * row be read back.
 */
package com.sylaria.mobile.evsara_data.local;

import android.database.Cursor;

import com.sylaria.mobile.core.model.Tag;
import com.sylaria.mobile.core.model.TeamMember;
import com.sylaria.mobile.core.TagJsonConverter;
import com.sylaria.mobile.core.model.room.DateConverter;
import com.sylaria.mobile.core.model.room.TeamMemberConverter;
import com.sylaria.mobile.evsara_domain.model.local.posts.CampaignStub;
import com.sylaria.mobile.evsara_domain.model.local.posts.EventStub;
import com.sylaria.mobile.evsara_domain.model.local.posts.FacebookPost;
import com.sylaria.mobile.evsara_domain.model.local.posts.GooglePost;
import com.sylaria.mobile.evsara_domain.model.local.posts.InstagramShare;
import com.sylaria.mobile.evsara_domain.model.local.posts.LinkedInPost;
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.MetaInformation;
import com.sylaria.mobile.evsara_domain.model.local.posts.MediaItemListConverter;
import com.sylaria.mobile.evsara_domain.model.local.posts.PinterestPin;
import com.sylaria.mobile.evsara_domain.model.local.posts.PostJsonCodec;
import com.sylaria.mobile.evsara_domain.model.local.posts.PostPreview;
import com.sylaria.mobile.evsara_domain.model.local.posts.PostPreviewConverter;
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet;
import com.sylaria.mobile.publisher_daltebex.data.local.entity.PostSetFlag;
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSetOwnerUpdate;
import com.sylaria.mobile.evsara_domain.model.local.posts.TwitterTweet;
import com.sylaria.mobile.evsara_domain.model.local.posts.XingPost;
import com.sylaria.mobile.evsara_domain.model.local.posts.YoutubeVideo;
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostResultsInfo;
import com.sylaria.mobile.publisher.data.MediaItem;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements PostSetDao on one RoomDatabase. Its converter fields are plain instances shared by
 * every write and read this object performs, so a change to a converter's format affects all of
 * its methods at once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PostSetDao_Impl implements PostSetDao {
  // The database that every adapter, shared statement, transaction and query in this class runs
  // against; the constructor passes it to each adapter so they all write to the same connection
  // pool.
  private final RoomDatabase __db;

  // Used by insert. The REPLACE policy means that when a single post collides with a stored row,
  // every column of that row takes the new object's value, including columns the new object leaves
  // NULL.
  private final EntityInsertionAdapter<PostSet> __insertionAdapterOfPostSet;

  // Used by insertAll. It has the same bindings as the REPLACE adapter, but its IGNORE policy
  // keeps whatever row is already stored when a post collides with it.
  private final EntityInsertionAdapter<PostSet> __insertionAdapterOfPostSet2;

  // Deletes by the id column alone, so of the PostSet passed in only getId matters.
  private final EntityDeletionOrUpdateAdapter<PostSet> __deletionAdapterOfPostSet;

  // Writes only the owner column, plus id, of an existing row, using a PostSetOwnerUpdate rather
  // than a full PostSet, so all other columns keep their stored values.
  private final EntityDeletionOrUpdateAdapter<PostSetOwnerUpdate> __updateAdapterOfPostSetOwnerUpdate;

  // Removes every row whose filter column equals the bound string; it matches on filter rather
  // than on id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  // Empties the PostSet table with no condition.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One codec covers the cover image, flags, the share column, the seven per-network post columns,
  // event and campaign. The write adapters encode with it and the readers decode with the same
  // instance, so both directions must keep one string format.
  private final PostJsonCodec __postSetConverters = new PostJsonCodec();

  // Converts publishTime to a Long for column 9. getBetween uses it to convert its range bounds
  // too, so the bounds compare in the same unit as the stored values.
  private final DateConverter __dateConverters = new DateConverter();

  // Serialises the owner for column 12. The owner-update adapter and all three readers use it as
  // well, so the owner format is the same however the row was written.
  private final TeamMemberConverter __teamMemberConverters = new TeamMemberConverter();

  // Handles the tagsList column. On reads, a null result from parseTags is rejected with an
  // exception.
  private final TagJsonConverter __tagConverters = new TagJsonConverter();

  // Handles the mediaItems list column. Like the tags, the readers refuse a null decoded list.
  private final MediaItemListConverter __mediaItemConverters = new MediaItemListConverter();

  // This one instance converts two different columns, metaInformation (23) and results (24),
  // through separate method pairs.
  private final EvsaRaConverters __metaInformationConverters = new EvsaRaConverters();

  // Handles the postPreview column, which may be NULL in both directions.
  private final PostPreviewConverter __postPreviewConverters = new PostPreviewConverter();

  // Builds every adapter and shared statement once per DAO instance; the methods below reuse them
  // rather than preparing new SQL for each call.
  public PostSetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery and the indexes in bind must stay in step: placeholder n
    // receives column n, so inserting a column in the middle shifts every later index.
    this.__insertionAdapterOfPostSet = new EntityInsertionAdapter<PostSet>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes SQLite delete the conflicting existing row and insert this one,
        // rather than fail the statement.
        return "INSERT OR REPLACE INTO `PostSet` (`filter`,`hasDetails`,`id`,`parentId`,`title`,`subtitle`,`coverImage`,`flags`,`publishTime`,`postStatus`,`instagramShare`,`owner`,`tagsList`,`briefing`,`facebookPost`,`twitterTweet`,`linkedInPost`,`youtubeVideo`,`xingPost`,`googlePost`,`pinterestPin`,`mediaItems`,`metaInformation`,`results`,`event`,`campaign`,`postPreview`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the 27 placeholders from one PostSet. The index order follows the column list
      // exactly: 1 is filter, 9 is publishTime, 27 is postPreview.
      @Override
      protected void bind(SupportSQLiteStatement stmt, final PostSet value) {
        // Filter, title, subtitle, postStatus and briefing go straight from the getter to
        // bindString, with no null branch.
        stmt.bindString(1, value.getFilter());
        // The boolean is stored as 1 or 0. The readers turn it back with != 0, so any nonzero
        // stored value reads as true.
        final int _tmp = value.getHasDetails() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getParentId());
        stmt.bindString(5, value.getTitle());
        stmt.bindString(6, value.getSubtitle());
        // For nullable converted columns, a null converter result is bound as SQL NULL rather than
        // as a string. The readers check isNull on the same column before decoding, so NULL goes
        // back to the decoder as null.
        final String _tmp_1 = __postSetConverters.encodeMediaItem(value.getCoverImage());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Flags always get a string binding, whatever encodePostSetFlag returns; there is no NULL
        // path for column 8.
        stmt.bindString(8, __postSetConverters.encodePostSetFlag(value.getFlags()));
        // A null Date becomes a NULL timestamp here. All three readers throw IllegalStateException
        // when publishTime decodes to null, so such a row can be stored but not read back through
        // them.
        final Long _tmp_2 = __dateConverters.toTimestamp(value.getPublishTime());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // Column 11, the share object, gets its encoded string with no NULL branch, unlike the
        // owner column that follows.
        stmt.bindString(10, value.getPostStatus());
        stmt.bindString(11, __postSetConverters.encodeInstagramShare(value.getInstagramShare()));
        // The owner may be NULL in the table; the readers pass a NULL owner column to fromJson as
        // null.
        final String _tmp_3 = __teamMemberConverters.toJson(value.getOwner());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        // Tags may be stored as NULL. When read back, parseTags must still return a list, or the
        // read fails with IllegalStateException.
        final String _tmp_4 = __tagConverters.serializeTags(value.getTagsList());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        stmt.bindString(14, value.getBriefing());
        // Columns 15 through 21 each hold one per-network post object, encoded by the codec and
        // bound as a string with no NULL branch.
        stmt.bindString(15, __postSetConverters.encodeFacebookPost(value.getFacebookPost()));
        stmt.bindString(16, __postSetConverters.encodeTwitterTweet(value.getTwitterTweet()));
        stmt.bindString(17, __postSetConverters.encodeLinkedInPost(value.getLinkedInPost()));
        stmt.bindString(18, __postSetConverters.encodeYoutubeVideo(value.getYoutubeVideo()));
        stmt.bindString(19, __postSetConverters.encodeXingPost(value.getXingPost()));
        stmt.bindString(20, __postSetConverters.encodeGooglePost(value.getGooglePost()));
        stmt.bindString(21, __postSetConverters.encodePinterestPin(value.getPinterestPin()));
        // mediaItems can be written as NULL, but on read a null decoded list throws. The column is
        // only readable when fromJson yields a list for whatever was stored.
        final String _tmp_5 = __mediaItemConverters.toJson(value.getMediaItems());
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_5);
        }
        // Columns 23 and 24 use the EvsaRaConverters instance and are bound as strings without a
        // NULL branch.
        stmt.bindString(23, __metaInformationConverters.metaInformationListToJson(value.getMetaInformation()));
        stmt.bindString(24, __metaInformationConverters.postResultsInfoToJson(value.getResults()));
        // Event, campaign and postPreview (25 to 27) are optional: each is bound as NULL when its
        // encoder returns null and is decoded from null on read.
        final String _tmp_6 = __postSetConverters.encodeEventStub(value.getEvent());
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final String _tmp_7 = __postSetConverters.encodeCampaignStub(value.getCampaign());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        final String _tmp_8 = __postPreviewConverters.toJson(value.getPostPreview());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
      }
    };
    // Same column list and bindings as the REPLACE adapter; only the conflict clause differs. Any
    // change to one bind method has to be repeated here, or the two writers will store different
    // formats.
    this.__insertionAdapterOfPostSet2 = new EntityInsertionAdapter<PostSet>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR IGNORE makes SQLite silently skip a row that would violate a uniqueness
        // constraint and go on with the next one; the stored row is left exactly as it was.
        return "INSERT OR IGNORE INTO `PostSet` (`filter`,`hasDetails`,`id`,`parentId`,`title`,`subtitle`,`coverImage`,`flags`,`publishTime`,`postStatus`,`instagramShare`,`owner`,`tagsList`,`briefing`,`facebookPost`,`twitterTweet`,`linkedInPost`,`youtubeVideo`,`xingPost`,`googlePost`,`pinterestPin`,`mediaItems`,`metaInformation`,`results`,`event`,`campaign`,`postPreview`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same index-to-column mapping as the REPLACE adapter's bind: 1 filter through 27
      // postPreview.
      @Override
      protected void bind(SupportSQLiteStatement stmt, final PostSet value) {
        stmt.bindString(1, value.getFilter());
        final int _tmp = value.getHasDetails() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getParentId());
        stmt.bindString(5, value.getTitle());
        stmt.bindString(6, value.getSubtitle());
        final String _tmp_1 = __postSetConverters.encodeMediaItem(value.getCoverImage());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindString(8, __postSetConverters.encodePostSetFlag(value.getFlags()));
        final Long _tmp_2 = __dateConverters.toTimestamp(value.getPublishTime());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        stmt.bindString(10, value.getPostStatus());
        stmt.bindString(11, __postSetConverters.encodeInstagramShare(value.getInstagramShare()));
        final String _tmp_3 = __teamMemberConverters.toJson(value.getOwner());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = __tagConverters.serializeTags(value.getTagsList());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        stmt.bindString(14, value.getBriefing());
        stmt.bindString(15, __postSetConverters.encodeFacebookPost(value.getFacebookPost()));
        stmt.bindString(16, __postSetConverters.encodeTwitterTweet(value.getTwitterTweet()));
        stmt.bindString(17, __postSetConverters.encodeLinkedInPost(value.getLinkedInPost()));
        stmt.bindString(18, __postSetConverters.encodeYoutubeVideo(value.getYoutubeVideo()));
        stmt.bindString(19, __postSetConverters.encodeXingPost(value.getXingPost()));
        stmt.bindString(20, __postSetConverters.encodeGooglePost(value.getGooglePost()));
        stmt.bindString(21, __postSetConverters.encodePinterestPin(value.getPinterestPin()));
        final String _tmp_5 = __mediaItemConverters.toJson(value.getMediaItems());
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_5);
        }
        stmt.bindString(23, __metaInformationConverters.metaInformationListToJson(value.getMetaInformation()));
        stmt.bindString(24, __metaInformationConverters.postResultsInfoToJson(value.getResults()));
        final String _tmp_6 = __postSetConverters.encodeEventStub(value.getEvent());
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final String _tmp_7 = __postSetConverters.encodeCampaignStub(value.getCampaign());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        final String _tmp_8 = __postPreviewConverters.toJson(value.getPostPreview());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
      }
    };
    // Removes a single row keyed by the entity's id.
    this.__deletionAdapterOfPostSet = new EntityDeletionOrUpdateAdapter<PostSet>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE clause uses only id, so a PostSet whose other fields differ from the stored
        // row still deletes it.
        return "DELETE FROM `PostSet` WHERE `id` = ?";
      }

      // Only placeholder 1 is bound, from getId.
      @Override
      protected void bind(SupportSQLiteStatement stmt, final PostSet value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites the owner of a row identified by PostSetOwnerUpdate's id.
    this.__updateAdapterOfPostSetOwnerUpdate = new EntityDeletionOrUpdateAdapter<PostSetOwnerUpdate>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 and 3 both get the same id, so the row keeps its key and only owner
        // actually changes. For example, id 42 gives SET id = 42, owner = json WHERE id = 42. With
        // OR ABORT, a constraint failure stops the statement and throws.
        return "UPDATE OR ABORT `PostSet` SET `id` = ?,`owner` = ? WHERE `id` = ?";
      }

      // Binds the new owner exactly as the insert adapters do, so a NULL owner is possible here
      // too.
      @Override
      protected void bind(SupportSQLiteStatement stmt, final PostSetOwnerUpdate value) {
        stmt.bindLong(1, value.getId());
        // Same TeamMemberConverter as the inserts and reads, so the owner format stays one format
        // however it was last written.
        final String _tmp = __teamMemberConverters.toJson(value.getOwner());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Placeholder 3 is the WHERE key. It takes the same getId value as placeholder 1, which
        // keeps the row's key unchanged.
        stmt.bindLong(3, value.getId());
      }
    };
    // A shared statement is prepared once and reused; it takes one string bound to the filter
    // placeholder.
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on equality of filter, so every row with that filter value is removed in one
        // statement.
        final String _query = "DELETE FROM PostSet WHERE filter = ?";
        return _query;
      }
    };
    // Reusable statement with no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in the table is removed.
        final String _query = "DELETE FROM PostSet";
        return _query;
      }
    };
  }

  // Conflicting posts in the list are skipped rather than replaced. An empty list writes nothing.
  // The calls are wrapped so that `__db.endTransaction()` runs even when a write throws.
  @Override
  public void insertAll(final List<PostSet> posts) {
    // Room's check that this blocking call does not run inside an active coroutine-based
    // transaction; it throws instead of letting the call proceed.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction: if any bind or insert throws, endTransaction
    // runs without the success mark and none of the rows are committed.
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter, which iterates the list and inserts each post in turn.
      __insertionAdapterOfPostSet2.insert(posts);
      // This only marks the transaction as successful; the commit itself happens in endTransaction
      // below. An exception thrown before this line leaves the mark unset and causes a rollback.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one post with REPLACE semantics, so an existing colliding row is overwritten in full,
  // unlike insertAll, which keeps the stored row.
  @Override
  public void insert(final PostSet post) {
    // Same guard as insertAll against a blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // A single insert is still wrapped in a transaction so that success marking and rollback work
    // the same way as in insertAll.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostSet.insert(post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Flow that re-runs the query and emits the current PostSet, or null when no row
  // matches, each time Room's invalidation tracking reports a change to the PostSet table.
  @Override
  public kotlinx.coroutines.flow.Flow<PostSet> observeById(final int id) {
    final String _sql = "SELECT * FROM PostSet WHERE id LIKE ?";
    // Takes a pooled statement sized for one argument. This method does not release it after each
    // query; the existing finalize override below does that, because the callable re-runs the same
    // statement on every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id fills placeholder 1 as a long; it is bound once here and reused by every re-run.
    _statement.bindLong(_argIndex, id);
    // The false argument means the query is not run inside a transaction. The table array makes
    // any write to PostSet trigger a new emission, even a write to a different row.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"PostSet"}, new Callable<PostSet>() {
      @Override
      public PostSet call() {
        // Each emission opens a new cursor from the same bound statement; the finally block below
        // closes it before the callable returns.
        final Cursor _cursor = DBUtil.query(PostSetDao_Impl.this.__db, _statement, false, null);
        try {
          // Column indexes are resolved by name on every run. CursorUtil throws if a name is
          // missing, so renaming a table column without changing these strings makes reads fail at
          // once instead of reading the wrong column.
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
          final int _cursorIndexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
          final int _cursorIndexOfPostStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "postStatus");
          final int _cursorIndexOfInstagramShare = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramShare");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsList");
          final int _cursorIndexOfBriefing = CursorUtil.getColumnIndexOrThrow(_cursor, "briefing");
          final int _cursorIndexOfFacebookPost = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookPost");
          final int _cursorIndexOfTwitterTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterTweet");
          final int _cursorIndexOfLinkedInPost = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedInPost");
          final int _cursorIndexOfYoutubeVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeVideo");
          final int _cursorIndexOfXingPost = CursorUtil.getColumnIndexOrThrow(_cursor, "xingPost");
          final int _cursorIndexOfGooglePost = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePost");
          final int _cursorIndexOfPinterestPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinterestPin");
          final int _cursorIndexOfMediaItems = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaItems");
          final int _cursorIndexOfMetaInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "metaInformation");
          final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
          final int _cursorIndexOfPostPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "postPreview");
          // The result stays null unless the cursor yields a row.
          final PostSet _result;
          // Only the first row is turned into a PostSet; if several rows match, the rest are
          // ignored. No rows gives a null emission.
          if (_cursor.moveToFirst()) {
            final String _tmpFilter;
            _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
            final boolean _tmpHasDetails;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasDetails);
            // Reverses the 1/0 encoding used by the writers: 0 is false, anything else is true.
            _tmpHasDetails = _tmp != 0;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final MediaItem _tmpCoverImage;
            final String _tmp_1;
            // Calling isNull before getString is what turns a stored NULL into a null argument for
            // the decoder, mirroring the bindNull branch in the writers.
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCoverImage);
            }
            _tmpCoverImage = __postSetConverters.decodeMediaItem(_tmp_1);
            final PostSetFlag _tmpFlags;
            final String _tmp_2;
            // Flags are read without an isNull check; the decoder gets whatever getString returns
            // for column 8.
            _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
            _tmpFlags = __postSetConverters.decodePostSetFlag(_tmp_2);
            final Date _tmpPublishTime;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPublishTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfPublishTime);
            }
            // The timestamp converter turns a NULL Long into a null Date, which the next check
            // rejects.
            _tmpPublishTime = __dateConverters.fromTimestamp(_tmp_3);
            // PostSet requires a publish time, so a row with a NULL publishTime makes the whole
            // read throw rather than return a partial object.
            if (_tmpPublishTime == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final String _tmpPostStatus;
            _tmpPostStatus = _cursor.getString(_cursorIndexOfPostStatus);
            final InstagramShare _tmpInstagramShare;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfInstagramShare);
            // The share column is read straight through getString; as with flags, there is no
            // isNull branch.
            _tmpInstagramShare = __postSetConverters.decodeInstagramShare(_tmp_4);
            final TeamMember _tmpOwner;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfOwner);
            }
            // Owner may legitimately decode to null; PostSet receives it without a check.
            _tmpOwner = __teamMemberConverters.fromJson(_tmp_5);
            final List<Tag> _tmpTags;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTags);
            }
            // Tags are read as nullable, but the decoded list must not be null.
            _tmpTags = __tagConverters.parseTags(_tmp_6);
            // A null tag list aborts the read with IllegalStateException. The cursor is still
            // closed by the finally block.
            if (_tmpTags == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.sylaria.mobile.core.model.Tag>', but it was NULL.");
            }
            final String _tmpBriefing;
            _tmpBriefing = _cursor.getString(_cursorIndexOfBriefing);
            final FacebookPost _tmpFacebookPost;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfFacebookPost);
            _tmpFacebookPost = __postSetConverters.decodeFacebookPost(_tmp_7);
            final TwitterTweet _tmpTwitterTweet;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfTwitterTweet);
            _tmpTwitterTweet = __postSetConverters.decodeTwitterTweet(_tmp_8);
            final LinkedInPost _tmpLinkedInPost;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfLinkedInPost);
            _tmpLinkedInPost = __postSetConverters.decodeLinkedInPost(_tmp_9);
            final YoutubeVideo _tmpYoutubeVideo;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfYoutubeVideo);
            _tmpYoutubeVideo = __postSetConverters.decodeYoutubeVideo(_tmp_10);
            final XingPost _tmpXingPost;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfXingPost);
            _tmpXingPost = __postSetConverters.decodeXingPost(_tmp_11);
            final GooglePost _tmpGooglePost;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfGooglePost);
            _tmpGooglePost = __postSetConverters.decodeGooglePost(_tmp_12);
            final PinterestPin _tmpPinterestPin;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfPinterestPin);
            _tmpPinterestPin = __postSetConverters.decodePinterestPin(_tmp_13);
            final List<MediaItem> _tmpMediaItems;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfMediaItems)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfMediaItems);
            }
            // The same rule as for tags: the stored column may be NULL, but the decoded media list
            // may not be.
            _tmpMediaItems = __mediaItemConverters.fromJson(_tmp_14);
            if (_tmpMediaItems == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.sylaria.mobile.publisher.data.MediaItem>', but it was NULL.");
            }
            final List<MetaInformation> _tmpMetaInformation;
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfMetaInformation);
            // Column 23 is decoded with the method that mirrors metaInformationListToJson in the
            // writers.
            _tmpMetaInformation = __metaInformationConverters.jsonToMetaInformationList(_tmp_15);
            final PostResultsInfo _tmpResults;
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfResults);
            // Column 24 is decoded with the method that mirrors postResultsInfoToJson.
            _tmpResults = __metaInformationConverters.jsonToPostResultsInfo(_tmp_16);
            final EventStub _tmpEvent;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfEvent);
            }
            // Event may decode to null; a null is passed to PostSet as-is, as are campaign and
            // postPreview below.
            _tmpEvent = __postSetConverters.decodeEventStub(_tmp_17);
            final CampaignStub _tmpCampaign;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfCampaign)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfCampaign);
            }
            _tmpCampaign = __postSetConverters.decodeCampaignStub(_tmp_18);
            final PostPreview _tmpPostPreview;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfPostPreview)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfPostPreview);
            }
            _tmpPostPreview = __postPreviewConverters.fromJson(_tmp_19);
            // Arguments are positional and must follow PostSet's constructor order, which happens
            // to match the column order here; swapping two fields of the same type would compile
            // but store them in the wrong places.
            _result = new PostSet(_tmpFilter, _tmpHasDetails, _tmpId, _tmpParentId, _tmpTitle, _tmpSubtitle, _tmpCoverImage, _tmpFlags, _tmpPublishTime, _tmpPostStatus, _tmpInstagramShare, _tmpOwner, _tmpTags, _tmpBriefing, _tmpFacebookPost, _tmpTwitterTweet, _tmpLinkedInPost, _tmpYoutubeVideo, _tmpXingPost, _tmpGooglePost, _tmpPinterestPin, _tmpMediaItems, _tmpMetaInformation, _tmpResults, _tmpEvent, _tmpCampaign, _tmpPostPreview);
          } else {
            // No matching row, so this emission is null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired for later re-runs of the
          // Flow.
          _cursor.close();
        }
      }

      // The query statement is released only once the observing callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot, blocking range read. BETWEEN is inclusive at both ends and the rows come back sorted
  // by publishTime, earliest first.
  @Override
  public PostSet[] getBetween(final Date from, final Date to) {
    // For example, bounds that convert to 1000 and 2000 return rows whose stored timestamps are
    // 1000, 1500 and 2000, in that order. If from converts to a larger value than to, BETWEEN
    // matches nothing and the array is empty.
    final String _sql = "SELECT * FROM PostSet WHERE publishTime BETWEEN ? AND ? ORDER BY publishTime ASC";
    // A pooled statement with two placeholders, for the lower and upper bound; it is released in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The lower bound goes through the same DateConverter as the stored column, so both sides
    // compare in the same unit.
    final Long _tmp = __dateConverters.toTimestamp(from);
    // A null bound is bound as NULL. In SQL, any comparison with NULL is never true, so a null
    // from or to yields an empty array rather than an open-ended range.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The upper bound fills placeholder 2 in the same way.
    _argIndex = 2;
    final Long _tmp_1 = __dateConverters.toTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Same guard as the write methods before a blocking read.
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction; the cursor is closed in the finally block whether
    // decoding succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same name-based index lookup as observeById, done once per call before the loop.
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfPostStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "postStatus");
      final int _cursorIndexOfInstagramShare = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramShare");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsList");
      final int _cursorIndexOfBriefing = CursorUtil.getColumnIndexOrThrow(_cursor, "briefing");
      final int _cursorIndexOfFacebookPost = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookPost");
      final int _cursorIndexOfTwitterTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterTweet");
      final int _cursorIndexOfLinkedInPost = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedInPost");
      final int _cursorIndexOfYoutubeVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeVideo");
      final int _cursorIndexOfXingPost = CursorUtil.getColumnIndexOrThrow(_cursor, "xingPost");
      final int _cursorIndexOfGooglePost = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePost");
      final int _cursorIndexOfPinterestPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinterestPin");
      final int _cursorIndexOfMediaItems = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaItems");
      final int _cursorIndexOfMetaInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "metaInformation");
      final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
      final int _cursorIndexOfPostPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "postPreview");
      // The array is sized from the row count up front and filled in cursor order, so an empty
      // result gives a zero-length array rather than null.
      final PostSet[] _result = new PostSet[_cursor.getCount()];
      // Write position in the result array, advanced once per decoded row.
      int _index = 0;
      // A new cursor sits before its first row, so the first moveToNext lands on row 0 and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final PostSet _item;
        final String _tmpFilter;
        _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        final boolean _tmpHasDetails;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasDetails);
        _tmpHasDetails = _tmp_2 != 0;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final MediaItem _tmpCoverImage;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCoverImage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCoverImage);
        }
        _tmpCoverImage = __postSetConverters.decodeMediaItem(_tmp_3);
        final PostSetFlag _tmpFlags;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfFlags);
        _tmpFlags = __postSetConverters.decodePostSetFlag(_tmp_4);
        final Date _tmpPublishTime;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfPublishTime);
        }
        _tmpPublishTime = __dateConverters.fromTimestamp(_tmp_5);
        // A row with a NULL publishTime aborts the whole call mid-loop; rows already decoded are
        // discarded with the exception.
        if (_tmpPublishTime == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        final String _tmpPostStatus;
        _tmpPostStatus = _cursor.getString(_cursorIndexOfPostStatus);
        final InstagramShare _tmpInstagramShare;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfInstagramShare);
        _tmpInstagramShare = __postSetConverters.decodeInstagramShare(_tmp_6);
        final TeamMember _tmpOwner;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfOwner);
        }
        _tmpOwner = __teamMemberConverters.fromJson(_tmp_7);
        final List<Tag> _tmpTags;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = __tagConverters.parseTags(_tmp_8);
        // A null decoded tag list fails the whole range read, not just this row.
        if (_tmpTags == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.sylaria.mobile.core.model.Tag>', but it was NULL.");
        }
        final String _tmpBriefing;
        _tmpBriefing = _cursor.getString(_cursorIndexOfBriefing);
        final FacebookPost _tmpFacebookPost;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfFacebookPost);
        _tmpFacebookPost = __postSetConverters.decodeFacebookPost(_tmp_9);
        final TwitterTweet _tmpTwitterTweet;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTwitterTweet);
        _tmpTwitterTweet = __postSetConverters.decodeTwitterTweet(_tmp_10);
        final LinkedInPost _tmpLinkedInPost;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfLinkedInPost);
        _tmpLinkedInPost = __postSetConverters.decodeLinkedInPost(_tmp_11);
        final YoutubeVideo _tmpYoutubeVideo;
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfYoutubeVideo);
        _tmpYoutubeVideo = __postSetConverters.decodeYoutubeVideo(_tmp_12);
        final XingPost _tmpXingPost;
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfXingPost);
        _tmpXingPost = __postSetConverters.decodeXingPost(_tmp_13);
        final GooglePost _tmpGooglePost;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfGooglePost);
        _tmpGooglePost = __postSetConverters.decodeGooglePost(_tmp_14);
        final PinterestPin _tmpPinterestPin;
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfPinterestPin);
        _tmpPinterestPin = __postSetConverters.decodePinterestPin(_tmp_15);
        final List<MediaItem> _tmpMediaItems;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfMediaItems)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfMediaItems);
        }
        _tmpMediaItems = __mediaItemConverters.fromJson(_tmp_16);
        // Every row in the range must decode to a non-null media list, or the call throws.
        if (_tmpMediaItems == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.sylaria.mobile.publisher.data.MediaItem>', but it was NULL.");
        }
        final List<MetaInformation> _tmpMetaInformation;
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfMetaInformation);
        _tmpMetaInformation = __metaInformationConverters.jsonToMetaInformationList(_tmp_17);
        final PostResultsInfo _tmpResults;
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfResults);
        _tmpResults = __metaInformationConverters.jsonToPostResultsInfo(_tmp_18);
        final EventStub _tmpEvent;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfEvent);
        }
        _tmpEvent = __postSetConverters.decodeEventStub(_tmp_19);
        final CampaignStub _tmpCampaign;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfCampaign)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfCampaign);
        }
        _tmpCampaign = __postSetConverters.decodeCampaignStub(_tmp_20);
        final PostPreview _tmpPostPreview;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfPostPreview)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfPostPreview);
        }
        _tmpPostPreview = __postPreviewConverters.fromJson(_tmp_21);
        // Built with the same 27 positional arguments as the single-row readers.
        _item = new PostSet(_tmpFilter, _tmpHasDetails, _tmpId, _tmpParentId, _tmpTitle, _tmpSubtitle, _tmpCoverImage, _tmpFlags, _tmpPublishTime, _tmpPostStatus, _tmpInstagramShare, _tmpOwner, _tmpTags, _tmpBriefing, _tmpFacebookPost, _tmpTwitterTweet, _tmpLinkedInPost, _tmpYoutubeVideo, _tmpXingPost, _tmpGooglePost, _tmpPinterestPin, _tmpMediaItems, _tmpMetaInformation, _tmpResults, _tmpEvent, _tmpCampaign, _tmpPostPreview);
        // Fills the slot at _index; each slot receives one decoded row, in the order the cursor
        // returns them.
        _result[_index] = _item;
        _index++;
      }
      // Returned in publishTime order, as set by ORDER BY.
      return _result;
    } finally {
      // The cursor is closed even when decoding throws.
      _cursor.close();
      // Unlike observeById, the statement goes back to the pool at once, because it is used by
      // only this one call.
      _statement.release();
    }
  }

  // Blocking counterpart of observeById: runs the same query once and returns the first matching
  // row, or null.
  @Override
  public PostSet getById(final int id) {
    // The same SQL as observeById, so both return the same row for the same id.
    final String _sql = "SELECT * FROM PostSet WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id fills the only placeholder as a long.
    _statement.bindLong(_argIndex, id);
    // Same blocking-call guard as the other synchronous methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfPostStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "postStatus");
      final int _cursorIndexOfInstagramShare = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramShare");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsList");
      final int _cursorIndexOfBriefing = CursorUtil.getColumnIndexOrThrow(_cursor, "briefing");
      final int _cursorIndexOfFacebookPost = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookPost");
      final int _cursorIndexOfTwitterTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterTweet");
      final int _cursorIndexOfLinkedInPost = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedInPost");
      final int _cursorIndexOfYoutubeVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeVideo");
      final int _cursorIndexOfXingPost = CursorUtil.getColumnIndexOrThrow(_cursor, "xingPost");
      final int _cursorIndexOfGooglePost = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePost");
      final int _cursorIndexOfPinterestPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinterestPin");
      final int _cursorIndexOfMediaItems = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaItems");
      final int _cursorIndexOfMetaInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "metaInformation");
      final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
      final int _cursorIndexOfPostPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "postPreview");
      final PostSet _result;
      // Only the first row is decoded; when none matches, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpFilter;
        _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        final boolean _tmpHasDetails;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasDetails);
        _tmpHasDetails = _tmp != 0;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final MediaItem _tmpCoverImage;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCoverImage)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCoverImage);
        }
        _tmpCoverImage = __postSetConverters.decodeMediaItem(_tmp_1);
        final PostSetFlag _tmpFlags;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
        _tmpFlags = __postSetConverters.decodePostSetFlag(_tmp_2);
        final Date _tmpPublishTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfPublishTime);
        }
        _tmpPublishTime = __dateConverters.fromTimestamp(_tmp_3);
        // As in the other readers, a stored NULL publishTime makes this lookup throw instead of
        // returning a PostSet.
        if (_tmpPublishTime == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        final String _tmpPostStatus;
        _tmpPostStatus = _cursor.getString(_cursorIndexOfPostStatus);
        final InstagramShare _tmpInstagramShare;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfInstagramShare);
        _tmpInstagramShare = __postSetConverters.decodeInstagramShare(_tmp_4);
        final TeamMember _tmpOwner;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfOwner);
        }
        _tmpOwner = __teamMemberConverters.fromJson(_tmp_5);
        final List<Tag> _tmpTags;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = __tagConverters.parseTags(_tmp_6);
        if (_tmpTags == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.sylaria.mobile.core.model.Tag>', but it was NULL.");
        }
        final String _tmpBriefing;
        _tmpBriefing = _cursor.getString(_cursorIndexOfBriefing);
        final FacebookPost _tmpFacebookPost;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfFacebookPost);
        _tmpFacebookPost = __postSetConverters.decodeFacebookPost(_tmp_7);
        final TwitterTweet _tmpTwitterTweet;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfTwitterTweet);
        _tmpTwitterTweet = __postSetConverters.decodeTwitterTweet(_tmp_8);
        final LinkedInPost _tmpLinkedInPost;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfLinkedInPost);
        _tmpLinkedInPost = __postSetConverters.decodeLinkedInPost(_tmp_9);
        final YoutubeVideo _tmpYoutubeVideo;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfYoutubeVideo);
        _tmpYoutubeVideo = __postSetConverters.decodeYoutubeVideo(_tmp_10);
        final XingPost _tmpXingPost;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfXingPost);
        _tmpXingPost = __postSetConverters.decodeXingPost(_tmp_11);
        final GooglePost _tmpGooglePost;
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfGooglePost);
        _tmpGooglePost = __postSetConverters.decodeGooglePost(_tmp_12);
        final PinterestPin _tmpPinterestPin;
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfPinterestPin);
        _tmpPinterestPin = __postSetConverters.decodePinterestPin(_tmp_13);
        final List<MediaItem> _tmpMediaItems;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfMediaItems)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfMediaItems);
        }
        _tmpMediaItems = __mediaItemConverters.fromJson(_tmp_14);
        if (_tmpMediaItems == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.sylaria.mobile.publisher.data.MediaItem>', but it was NULL.");
        }
        final List<MetaInformation> _tmpMetaInformation;
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfMetaInformation);
        _tmpMetaInformation = __metaInformationConverters.jsonToMetaInformationList(_tmp_15);
        final PostResultsInfo _tmpResults;
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfResults);
        _tmpResults = __metaInformationConverters.jsonToPostResultsInfo(_tmp_16);
        final EventStub _tmpEvent;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfEvent);
        }
        _tmpEvent = __postSetConverters.decodeEventStub(_tmp_17);
        final CampaignStub _tmpCampaign;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfCampaign)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfCampaign);
        }
        _tmpCampaign = __postSetConverters.decodeCampaignStub(_tmp_18);
        final PostPreview _tmpPostPreview;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfPostPreview)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfPostPreview);
        }
        _tmpPostPreview = __postPreviewConverters.fromJson(_tmp_19);
        // Decoded with the same field order as observeById, so a change to the PostSet constructor
        // needs edits in all three readers.
        _result = new PostSet(_tmpFilter, _tmpHasDetails, _tmpId, _tmpParentId, _tmpTitle, _tmpSubtitle, _tmpCoverImage, _tmpFlags, _tmpPublishTime, _tmpPostStatus, _tmpInstagramShare, _tmpOwner, _tmpTags, _tmpBriefing, _tmpFacebookPost, _tmpTwitterTweet, _tmpLinkedInPost, _tmpYoutubeVideo, _tmpXingPost, _tmpGooglePost, _tmpPinterestPin, _tmpMediaItems, _tmpMetaInformation, _tmpResults, _tmpEvent, _tmpCampaign, _tmpPostPreview);
      } else {
        // Absent id gives null, which callers must handle.
        _result = null;
      }
      return _result;
    } finally {
      // The finally block releases both the cursor and the pooled statement, on success or on a
      // decoding exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists converters that must be supplied to the database from outside.
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because every converter this class uses is created directly in its own
    // fields.
    return Collections.emptyList();
  }
}
