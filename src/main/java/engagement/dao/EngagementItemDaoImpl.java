/*
 * Stores and loads EngagementItem rows in a Room-managed SQLite table. Each item's nested objects
 * are flattened into 41 columns on write and rebuilt on read. Writes go through three adapters
 * built once in the constructor: an INSERT OR REPLACE adapter for insert and insertAll, a
 * delete-by-id adapter, and an upsert adapter that pairs a plain INSERT with an UPDATE keyed on
 * id. The three read paths (pagingSource, getById, observeById) each map the same column list back
 * to an EngagementItem. Every object-to-string conversion goes through the one converters
 * instance, so a change to a column or converter must be mirrored in all three binders and all
 * three readers.
 */
package engagement.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.sylaria.mobile.core.model.Profile;
import com.sylaria.mobile.core.model.SocialMediaPlatform;
import com.sylaria.mobile.core.model.TeamMember;
import com.sylaria.mobile.engagement.data.api.inboxfeed.FeedPaging;
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxFeedResponse;
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem;
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemAttachment;
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemCreator;
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemInsights;
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemStatus;
import com.sylaria.mobile.engagement.data.model.inboxfeed.Reaction;

import engagement.json.EngagementJsonConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The suppressed warnings cover the raw List and Continuation types used by
 * replaceAllInboxItemsInTransaction and the unchecked casts around the Continuation-based suspend
 * methods. Every public method here overrides EngagementItemDao.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class EngagementItemDaoImpl implements EngagementItemDao {
  // The one database that every adapter, shared statement and query in this class runs against.
  // Transactions are begun and ended on it directly by the write methods, and the paging source
  // and flow register their table watchers on it.
  private final RoomDatabase __db;

  // Backs insert and insertAll. Because its statement is INSERT OR REPLACE, a new row that clashes
  // with a stored one on a unique constraint removes the stored row and writes the new one instead
  // of failing.
  private final EntityInsertionAdapter<EngagementItem> __insertionAdapterOfEngagementItem;

  // Backs delete only. It binds nothing but the id, so the other fields of the item passed in play
  // no part in choosing which row goes.
  private final EntityDeletionOrUpdateAdapter<EngagementItem> __deletionAdapterOfEngagementItem;

  // One cached DELETE used by deleteAll. Each acquire must be matched by a release so the cached
  // statement is free for the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs upsert only. When the insert clashes with a stored row, it keeps that row and rewrites
  // its columns through an UPDATE, rather than deleting and re-inserting it as the OR REPLACE
  // adapter does.
  private final EntityUpsertionAdapter<EngagementItem> __upsertionAdapterOfEngagementItem;

  // A single converter shared by every binder and cursor reader. It turns dates, platforms,
  // profile lists, maps, sets, attachments and nested items into column strings and back. It is
  // created by its field initializer, which runs before the constructor body, so the anonymous
  // adapters built there can already use it.
  private final EngagementJsonConverter converters = new EngagementJsonConverter();

  // Builds every adapter and the shared statement up front against the given database. Nothing
  // here touches the database yet; statements are compiled later, when the adapters are first
  // used.
  public EngagementItemDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The binder must set all 41 parameters in exactly the order of the column list in
    // createQuery. Adding or moving a column means changing that list, the placeholder count, and
    // every index from that point on. The same change is also needed in both upsert binders and
    // all three readers.
    this.__insertionAdapterOfEngagementItem = new EntityInsertionAdapter<EngagementItem>(__db) {
      @Override
      protected String createQuery() {
        // Parameter n fills the nth listed column. For example, 1 is id, 8 is channel, 21 to 23
        // hold the owner, 24 to 26 the creator, 27 to 35 the status, 36 and 37 the insights, and
        // 38 to 41 the children response.
        return "INSERT OR REPLACE INTO `EngagementItem` (`id`,`directLink`,`parentId`,`rootId`,`type`,`rootType`,`parentType`,`channel`,`profiles`,`content`,`abstractContent`,`context`,`attachment`,`manualSentiment`,`createdDate`,`ubxSortingDate`,`actions`,`tagIds`,`lastInboundMessageAt`,`replyTimeInSeconds`,`team_member_id`,`team_member_name`,`team_member_img_url`,`displayName`,`tags`,`isConnection`,`isChecked`,`isFlagged`,`isDeleted`,`isHidden`,`isDeletable`,`isHideable`,`isLikeable`,`isPreliminary`,`isMention`,`timesShared`,`reactions`,`data`,`totalItems`,`nextPagingKey`,`previousPagingKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final EngagementItem entity) {
        // Columns 1 to 7 go through bindString with no null branch, so these getters must return
        // non-null strings. Android's statement binding rejects a null string argument.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDirectLink());
        statement.bindString(3, entity.getParentId());
        statement.bindString(4, entity.getRootId());
        statement.bindString(5, entity.getType());
        statement.bindString(6, entity.getRootType());
        statement.bindString(7, entity.getParentType());
        // The channel may be absent. When platformName yields null, the column gets SQL NULL, and
        // the readers turn that back into a null channel without calling parsePlatform at all.
        final String _tmp = converters.platformName(entity.getChannel());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        // Profiles are stored as one converter string. Unlike channel there is no null branch, so
        // serializeProfiles has to return a string for every item, an empty list included.
        statement.bindString(9, converters.serializeProfiles(entity.getProfiles()));
        statement.bindString(10, entity.getContent());
        statement.bindString(11, entity.getAbstractContent());
        // The context is itself an EngagementItem, serialized whole into this one column. It does
        // not become a row of its own here, and if the converter returns null the column is NULL.
        final String _tmp_1 = converters.serializeEngagementItem(entity.getContext());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        // The attachment follows the same rule: a null string from the converter becomes SQL NULL,
        // and the readers hand that null back to parseAttachment.
        final String _tmp_2 = converters.serializeAttachment(entity.getAttachment());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
        // Sentiment is a plain int widened to a long for binding. The readers take it back with
        // getInt, so only values in int range round-trip unchanged.
        statement.bindLong(14, entity.getManualSentiment());
        // Dates are stored as converter-formatted text, not epoch numbers. Any SQL comparison or
        // sort on these columns therefore works on that text form, and the NULL branch covers a
        // date the converter formats as null.
        final String _tmp_3 = converters.formatDate(entity.getCreatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_3);
        }
        // Written like createdDate. The readers throw IllegalStateException when either
        // createdDate or ubxSortingDate parses back to null, so a NULL written here makes the row
        // unreadable by every read method.
        final String _tmp_4 = converters.formatDate(entity.getUbxSortingDate());
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_4);
        }
        // The actions map and the tag-id set are stored as converter strings with no null branch.
        // Both converters must return a string even for an empty map or set.
        statement.bindString(17, converters.serializeBooleanMap(entity.getActions()));
        statement.bindString(18, converters.serializeIntSet(entity.getTagIds()));
        // The last inbound time is optional. A null date is stored as NULL and comes back as
        // whatever parseDate returns for null, with no non-null check on the read side.
        final String _tmp_5 = converters.formatDate(entity.getLastInboundMessageAt());
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_5);
        }
        // A null Long becomes NULL, and any other value is unboxed. The readers test isNull before
        // getLong, so a stored NULL stays null rather than turning into 0.
        if (entity.getReplyTimeInSeconds() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getReplyTimeInSeconds().longValue());
        }
        // The owner is flattened into the three team_member columns. An absent owner writes NULL
        // to all three, which is exactly the test the readers use to restore a null owner.
        final TeamMember _tmpTeamMember = entity.getOwner();
        if (_tmpTeamMember != null) {
          // With an owner present, its name and image URL go through bindString. Both must
          // therefore be non-null, or binding fails before the row is written.
          statement.bindLong(21, _tmpTeamMember.getId());
          statement.bindString(22, _tmpTeamMember.getName());
          statement.bindString(23, _tmpTeamMember.getImgUrl());
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
        // The creator has no null branch, so getItemCreator must never return null. Its name lands
        // in displayName, its agent tags in the tags column, and its connection flag in
        // isConnection.
        final ItemCreator _tmpItemCreator = entity.getItemCreator();
        statement.bindString(24, _tmpItemCreator.getName());
        statement.bindString(25, converters.serializeIntSet(_tmpItemCreator.getAgentTags()));
        statement.bindLong(26, _tmpItemCreator.isConnection() ? 1L : 0L);
        // Status fields 28 to 35 are stored as 1 or 0. The readers treat any nonzero value as
        // true, so a stored 2 would also read back as true.
        final ItemStatus _tmpItemStatus = entity.getStatus();
        // The isChecked column holds the int returned by getResolution. The readers pass it back
        // with getInt as the first ItemStatus argument, so it round-trips as a number, not as a 1
        // or 0 flag.
        statement.bindLong(27, _tmpItemStatus.getResolution());
        statement.bindLong(28, _tmpItemStatus.isFlagged() ? 1L : 0L);
        statement.bindLong(29, _tmpItemStatus.isDeleted() ? 1L : 0L);
        statement.bindLong(30, _tmpItemStatus.isHidden() ? 1L : 0L);
        statement.bindLong(31, _tmpItemStatus.isDeletable() ? 1L : 0L);
        statement.bindLong(32, _tmpItemStatus.isHideable() ? 1L : 0L);
        statement.bindLong(33, _tmpItemStatus.isLikeable() ? 1L : 0L);
        statement.bindLong(34, _tmpItemStatus.isPreliminary() ? 1L : 0L);
        statement.bindLong(35, _tmpItemStatus.isMention() ? 1L : 0L);
        // Insights are never null here. The share count is bound as a number and the reaction map
        // as a converter string; both are rebuilt into one ItemInsights on read.
        final ItemInsights _tmpItemInsights = entity.getInsights();
        statement.bindLong(36, _tmpItemInsights.getTimesShared());
        statement.bindString(37, converters.serializeReactionMap(_tmpItemInsights.getReactions()));
        // Children form an optional whole response. When it is absent, all four of its columns are
        // NULL. When it is present, data and totalItems are always written, so a stored response
        // always has at least those two non-null.
        final InboxFeedResponse _tmpInboxFeedResponse = entity.getChildren();
        if (_tmpInboxFeedResponse != null) {
          statement.bindString(38, converters.serializeEngagementItems(_tmpInboxFeedResponse.getData()));
          statement.bindLong(39, _tmpInboxFeedResponse.getTotalItems());
          // Paging is optional inside the response, and each key is nullable on its own. A paging
          // object whose keys are both null writes the same two NULLs as a missing paging, so the
          // readers return it as a null paging.
          final FeedPaging _tmpFeedPaging = _tmpInboxFeedResponse.getPaging();
          if (_tmpFeedPaging != null) {
            if (_tmpFeedPaging.getNextPagingKey() == null) {
              statement.bindNull(40);
            } else {
              statement.bindString(40, _tmpFeedPaging.getNextPagingKey());
            }
            if (_tmpFeedPaging.getPreviousPagingKey() == null) {
              statement.bindNull(41);
            } else {
              statement.bindString(41, _tmpFeedPaging.getPreviousPagingKey());
            }
          } else {
            statement.bindNull(40);
            statement.bindNull(41);
          }
        } else {
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
      }
    };
    // Deletes by id alone. The row count that handle returns is discarded by delete, so deleting
    // an item whose id is not stored changes nothing and raises no error.
    this.__deletionAdapterOfEngagementItem = new EntityDeletionOrUpdateAdapter<EngagementItem>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `EngagementItem` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final EngagementItem entity) {
        // Only parameter 1 exists in this statement, so binding the id is all the adapter needs;
        // the rest of the entity is never read.
        statement.bindString(1, entity.getId());
      }
    };
    // SQLite table names are case-insensitive, so the lowercase engagementitem here and in the
    // queries names the same table as `EngagementItem` in the adapters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM engagementitem";
        return _query;
      }
    };
    // Room's EntityUpsertionAdapter runs the INSERT adapter first. When SQLite rejects the row
    // with a unique or primary key constraint error, it runs the UPDATE adapter with the same
    // entity; any other failure propagates to the caller.
    this.__upsertionAdapterOfEngagementItem = new EntityUpsertionAdapter<EngagementItem>(new EntityInsertionAdapter<EngagementItem>(__db) {
      @Override
      protected String createQuery() {
        // A plain INSERT without OR REPLACE, so a clash raises a constraint error instead of
        // removing the old row. That error is what makes the upsertion adapter fall back to the
        // UPDATE.
        return "INSERT INTO `EngagementItem` (`id`,`directLink`,`parentId`,`rootId`,`type`,`rootType`,`parentType`,`channel`,`profiles`,`content`,`abstractContent`,`context`,`attachment`,`manualSentiment`,`createdDate`,`ubxSortingDate`,`actions`,`tagIds`,`lastInboundMessageAt`,`replyTimeInSeconds`,`team_member_id`,`team_member_name`,`team_member_img_url`,`displayName`,`tags`,`isConnection`,`isChecked`,`isFlagged`,`isDeleted`,`isHidden`,`isDeletable`,`isHideable`,`isLikeable`,`isPreliminary`,`isMention`,`timesShared`,`reactions`,`data`,`totalItems`,`nextPagingKey`,`previousPagingKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final EngagementItem entity) {
        // This binder matches the insert-or-replace binder index for index and branch for branch.
        // A change to one must be copied to the other and to the UPDATE binder.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDirectLink());
        statement.bindString(3, entity.getParentId());
        statement.bindString(4, entity.getRootId());
        statement.bindString(5, entity.getType());
        statement.bindString(6, entity.getRootType());
        statement.bindString(7, entity.getParentType());
        final String _tmp = converters.platformName(entity.getChannel());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        statement.bindString(9, converters.serializeProfiles(entity.getProfiles()));
        statement.bindString(10, entity.getContent());
        statement.bindString(11, entity.getAbstractContent());
        final String _tmp_1 = converters.serializeEngagementItem(entity.getContext());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        final String _tmp_2 = converters.serializeAttachment(entity.getAttachment());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
        statement.bindLong(14, entity.getManualSentiment());
        final String _tmp_3 = converters.formatDate(entity.getCreatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_3);
        }
        final String _tmp_4 = converters.formatDate(entity.getUbxSortingDate());
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_4);
        }
        statement.bindString(17, converters.serializeBooleanMap(entity.getActions()));
        statement.bindString(18, converters.serializeIntSet(entity.getTagIds()));
        final String _tmp_5 = converters.formatDate(entity.getLastInboundMessageAt());
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_5);
        }
        if (entity.getReplyTimeInSeconds() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getReplyTimeInSeconds().longValue());
        }
        // The same owner rule applies here: all three team_member columns are NULL together, which
        // is the only case the readers map back to a null owner.
        final TeamMember _tmpTeamMember = entity.getOwner();
        if (_tmpTeamMember != null) {
          statement.bindLong(21, _tmpTeamMember.getId());
          statement.bindString(22, _tmpTeamMember.getName());
          statement.bindString(23, _tmpTeamMember.getImgUrl());
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
        final ItemCreator _tmpItemCreator = entity.getItemCreator();
        statement.bindString(24, _tmpItemCreator.getName());
        statement.bindString(25, converters.serializeIntSet(_tmpItemCreator.getAgentTags()));
        statement.bindLong(26, _tmpItemCreator.isConnection() ? 1L : 0L);
        final ItemStatus _tmpItemStatus = entity.getStatus();
        statement.bindLong(27, _tmpItemStatus.getResolution());
        statement.bindLong(28, _tmpItemStatus.isFlagged() ? 1L : 0L);
        statement.bindLong(29, _tmpItemStatus.isDeleted() ? 1L : 0L);
        statement.bindLong(30, _tmpItemStatus.isHidden() ? 1L : 0L);
        statement.bindLong(31, _tmpItemStatus.isDeletable() ? 1L : 0L);
        statement.bindLong(32, _tmpItemStatus.isHideable() ? 1L : 0L);
        statement.bindLong(33, _tmpItemStatus.isLikeable() ? 1L : 0L);
        statement.bindLong(34, _tmpItemStatus.isPreliminary() ? 1L : 0L);
        statement.bindLong(35, _tmpItemStatus.isMention() ? 1L : 0L);
        final ItemInsights _tmpItemInsights = entity.getInsights();
        statement.bindLong(36, _tmpItemInsights.getTimesShared());
        statement.bindString(37, converters.serializeReactionMap(_tmpItemInsights.getReactions()));
        // The children response and its paging are bound exactly as in the insert-or-replace
        // adapter, including writing NULL to all four columns when there are no children.
        final InboxFeedResponse _tmpInboxFeedResponse = entity.getChildren();
        if (_tmpInboxFeedResponse != null) {
          statement.bindString(38, converters.serializeEngagementItems(_tmpInboxFeedResponse.getData()));
          statement.bindLong(39, _tmpInboxFeedResponse.getTotalItems());
          final FeedPaging _tmpFeedPaging = _tmpInboxFeedResponse.getPaging();
          if (_tmpFeedPaging != null) {
            if (_tmpFeedPaging.getNextPagingKey() == null) {
              statement.bindNull(40);
            } else {
              statement.bindString(40, _tmpFeedPaging.getNextPagingKey());
            }
            if (_tmpFeedPaging.getPreviousPagingKey() == null) {
              statement.bindNull(41);
            } else {
              statement.bindString(41, _tmpFeedPaging.getPreviousPagingKey());
            }
          } else {
            statement.bindNull(40);
            statement.bindNull(41);
          }
        } else {
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<EngagementItem>(__db) {
      // This second adapter runs only when the insert above hits a key conflict. It then rewrites
      // the matched row in full.
      @Override
      protected String createQuery() {
        // Sets all 41 columns, including id to the value it already has, and picks the row through
        // a 42nd parameter in the WHERE clause.
        return "UPDATE `EngagementItem` SET `id` = ?,`directLink` = ?,`parentId` = ?,`rootId` = ?,`type` = ?,`rootType` = ?,`parentType` = ?,`channel` = ?,`profiles` = ?,`content` = ?,`abstractContent` = ?,`context` = ?,`attachment` = ?,`manualSentiment` = ?,`createdDate` = ?,`ubxSortingDate` = ?,`actions` = ?,`tagIds` = ?,`lastInboundMessageAt` = ?,`replyTimeInSeconds` = ?,`team_member_id` = ?,`team_member_name` = ?,`team_member_img_url` = ?,`displayName` = ?,`tags` = ?,`isConnection` = ?,`isChecked` = ?,`isFlagged` = ?,`isDeleted` = ?,`isHidden` = ?,`isDeletable` = ?,`isHideable` = ?,`isLikeable` = ?,`isPreliminary` = ?,`isMention` = ?,`timesShared` = ?,`reactions` = ?,`data` = ?,`totalItems` = ?,`nextPagingKey` = ?,`previousPagingKey` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final EngagementItem entity) {
        // Parameters 1 to 41 use the same order and the same null handling as the two insert
        // binders, so the updated row reads back the same way an inserted one would.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDirectLink());
        statement.bindString(3, entity.getParentId());
        statement.bindString(4, entity.getRootId());
        statement.bindString(5, entity.getType());
        statement.bindString(6, entity.getRootType());
        statement.bindString(7, entity.getParentType());
        final String _tmp = converters.platformName(entity.getChannel());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        statement.bindString(9, converters.serializeProfiles(entity.getProfiles()));
        statement.bindString(10, entity.getContent());
        statement.bindString(11, entity.getAbstractContent());
        final String _tmp_1 = converters.serializeEngagementItem(entity.getContext());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        final String _tmp_2 = converters.serializeAttachment(entity.getAttachment());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
        statement.bindLong(14, entity.getManualSentiment());
        final String _tmp_3 = converters.formatDate(entity.getCreatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_3);
        }
        final String _tmp_4 = converters.formatDate(entity.getUbxSortingDate());
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_4);
        }
        statement.bindString(17, converters.serializeBooleanMap(entity.getActions()));
        statement.bindString(18, converters.serializeIntSet(entity.getTagIds()));
        final String _tmp_5 = converters.formatDate(entity.getLastInboundMessageAt());
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_5);
        }
        if (entity.getReplyTimeInSeconds() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getReplyTimeInSeconds().longValue());
        }
        final TeamMember _tmpTeamMember = entity.getOwner();
        if (_tmpTeamMember != null) {
          statement.bindLong(21, _tmpTeamMember.getId());
          statement.bindString(22, _tmpTeamMember.getName());
          statement.bindString(23, _tmpTeamMember.getImgUrl());
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
        final ItemCreator _tmpItemCreator = entity.getItemCreator();
        statement.bindString(24, _tmpItemCreator.getName());
        statement.bindString(25, converters.serializeIntSet(_tmpItemCreator.getAgentTags()));
        statement.bindLong(26, _tmpItemCreator.isConnection() ? 1L : 0L);
        final ItemStatus _tmpItemStatus = entity.getStatus();
        statement.bindLong(27, _tmpItemStatus.getResolution());
        statement.bindLong(28, _tmpItemStatus.isFlagged() ? 1L : 0L);
        statement.bindLong(29, _tmpItemStatus.isDeleted() ? 1L : 0L);
        statement.bindLong(30, _tmpItemStatus.isHidden() ? 1L : 0L);
        statement.bindLong(31, _tmpItemStatus.isDeletable() ? 1L : 0L);
        statement.bindLong(32, _tmpItemStatus.isHideable() ? 1L : 0L);
        statement.bindLong(33, _tmpItemStatus.isLikeable() ? 1L : 0L);
        statement.bindLong(34, _tmpItemStatus.isPreliminary() ? 1L : 0L);
        statement.bindLong(35, _tmpItemStatus.isMention() ? 1L : 0L);
        final ItemInsights _tmpItemInsights = entity.getInsights();
        statement.bindLong(36, _tmpItemInsights.getTimesShared());
        statement.bindString(37, converters.serializeReactionMap(_tmpItemInsights.getReactions()));
        final InboxFeedResponse _tmpInboxFeedResponse = entity.getChildren();
        if (_tmpInboxFeedResponse != null) {
          statement.bindString(38, converters.serializeEngagementItems(_tmpInboxFeedResponse.getData()));
          statement.bindLong(39, _tmpInboxFeedResponse.getTotalItems());
          final FeedPaging _tmpFeedPaging = _tmpInboxFeedResponse.getPaging();
          if (_tmpFeedPaging != null) {
            if (_tmpFeedPaging.getNextPagingKey() == null) {
              statement.bindNull(40);
            } else {
              statement.bindString(40, _tmpFeedPaging.getNextPagingKey());
            }
            if (_tmpFeedPaging.getPreviousPagingKey() == null) {
              statement.bindNull(41);
            } else {
              statement.bindString(41, _tmpFeedPaging.getPreviousPagingKey());
            }
          } else {
            statement.bindNull(40);
            statement.bindNull(41);
          }
        } else {
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
        // The WHERE id is bound last, at index 42, after all 41 SET values. If it were left
        // unbound, SQLite would treat it as NULL and no row would match.
        statement.bindString(42, entity.getId());
      }
    });
  }

  // Returns an empty list because this class creates its own converter instance in a field.
  // Nothing has to be supplied to the database builder for it.
  public static List<Class<?>> requiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  // Runs the interface's default implementation; called inside a transaction by replaceAllInboxItems.
  private Object replaceAllInboxItemsInTransaction(List items, Continuation continuation) {
    // Passes this instance as the receiver, so any DAO method the default logic calls lands on the
    // overrides in this class.
    return EngagementItemDao.DefaultImpls.replaceAllInboxItems(EngagementItemDaoImpl.this, items, continuation);
  }

  // Removes every row in one transaction. The true flag asks Room to run the callable on its
  // transaction dispatcher, and the result comes back through the continuation.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db,
        true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            // The cached statement is taken before the transaction starts. The outer finally
            // releases it even when the delete or the commit throws, so the next deleteAll can
            // reuse it.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
            try {
              // setTransactionSuccessful must run before endTransaction. If executeUpdateDelete
              // throws, that call is skipped and endTransaction rolls the delete back.
              __db.beginTransaction();
              try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
              } finally {
                __db.endTransaction();
              }
            } finally {
              __preparedStmtOfDeleteAll.release(_stmt);
            }
          }
        }, continuation);
  }

  @Override
  public PagingSource<Integer, EngagementItem> pagingSource() {
    final String _sql = "SELECT * FROM engagementitem";
    // Acquired with zero arguments because the query takes no parameters. The paging source adds
    // its own limit and offset around it for each load.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<EngagementItem>(_statement, __db, "engagementitem") {
      @Override
      protected List<EngagementItem> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfDirectLink = CursorUtil.getColumnIndexOrThrow(cursor, "directLink");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
        final int _cursorIndexOfRootId = CursorUtil.getColumnIndexOrThrow(cursor, "rootId");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfRootType = CursorUtil.getColumnIndexOrThrow(cursor, "rootType");
        final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(cursor, "parentType");
        final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
        final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(cursor, "profiles");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfAbstractContent = CursorUtil.getColumnIndexOrThrow(cursor, "abstractContent");
        final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(cursor, "context");
        final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(cursor, "attachment");
        final int _cursorIndexOfManualSentiment = CursorUtil.getColumnIndexOrThrow(cursor, "manualSentiment");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
        final int _cursorIndexOfUbxSortingDate = CursorUtil.getColumnIndexOrThrow(cursor, "ubxSortingDate");
        final int _cursorIndexOfActions1 = CursorUtil.getColumnIndexOrThrow(cursor, "actions");
        final int _cursorIndexOfTagIds = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds");
        final int _cursorIndexOfLastInboundMessageAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastInboundMessageAt");
        final int _cursorIndexOfReplyTimeInSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "replyTimeInSeconds");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "team_member_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "team_member_name");
        final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "team_member_img_url");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
        final int _cursorIndexOfAgentTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
        final int _cursorIndexOfIsConnection = CursorUtil.getColumnIndexOrThrow(cursor, "isConnection");
        final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
        final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(cursor, "isFlagged");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
        final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
        final int _cursorIndexOfDeletable = CursorUtil.getColumnIndexOrThrow(cursor, "isDeletable");
        final int _cursorIndexOfHideable = CursorUtil.getColumnIndexOrThrow(cursor, "isHideable");
        final int _cursorIndexOfLikeable = CursorUtil.getColumnIndexOrThrow(cursor, "isLikeable");
        final int _cursorIndexOfPreliminary = CursorUtil.getColumnIndexOrThrow(cursor, "isPreliminary");
        final int _cursorIndexOfMention = CursorUtil.getColumnIndexOrThrow(cursor, "isMention");
        final int _cursorIndexOfTimesShared = CursorUtil.getColumnIndexOrThrow(cursor, "timesShared");
        final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(cursor, "reactions");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
        final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(cursor, "totalItems");
        final int _cursorIndexOfNextPagingKey = CursorUtil.getColumnIndexOrThrow(cursor, "nextPagingKey");
        final int _cursorIndexOfPreviousPagingKey = CursorUtil.getColumnIndexOrThrow(cursor, "previousPagingKey");
        // Sized from the page cursor's row count, since each row becomes exactly one item.
        final List<EngagementItem> _result = new ArrayList<EngagementItem>(cursor.getCount());
        // The cursor starts before its first row, so moveToNext visits each row of the page once.
        // An empty page yields an empty list.
        while (cursor.moveToNext()) {
          final EngagementItem _item;
          final String _tmpId;
          _tmpId = cursor.getString(_cursorIndexOfId);
          final String _tmpDirectLink;
          _tmpDirectLink = cursor.getString(_cursorIndexOfDirectLink);
          final String _tmpParentId;
          _tmpParentId = cursor.getString(_cursorIndexOfParentId);
          final String _tmpRootId;
          _tmpRootId = cursor.getString(_cursorIndexOfRootId);
          final String _tmpType;
          _tmpType = cursor.getString(_cursorIndexOfType);
          final String _tmpRootType;
          _tmpRootType = cursor.getString(_cursorIndexOfRootType);
          final String _tmpParentType;
          _tmpParentType = cursor.getString(_cursorIndexOfParentType);
          final SocialMediaPlatform _tmpChannel;
          final String _tmp;
          // Channel is the only converted column whose NULL is handled here rather than passed on.
          // parsePlatform is called only for a non-null string.
          if (cursor.isNull(_cursorIndexOfChannel)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfChannel);
          }
          if (_tmp == null) {
            _tmpChannel = null;
          } else {
            _tmpChannel = converters.parsePlatform(_tmp);
          }
          final List<Profile> _tmpProfiles;
          final String _tmp_1;
          // Profiles are read with no isNull check, because every binder writes this column as a
          // non-null string.
          _tmp_1 = cursor.getString(_cursorIndexOfProfiles);
          _tmpProfiles = converters.parseProfiles(_tmp_1);
          final String _tmpContent;
          _tmpContent = cursor.getString(_cursorIndexOfContent);
          final String _tmpAbstractContent;
          _tmpAbstractContent = cursor.getString(_cursorIndexOfAbstractContent);
          final EngagementItem _tmpContext;
          final String _tmp_2;
          // For context, a NULL column is passed on as a null string. parseEngagementItem receives
          // that null and decides the resulting value itself; attachment and lastInboundMessageAt
          // below are handled the same way.
          if (cursor.isNull(_cursorIndexOfContext)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfContext);
          }
          _tmpContext = converters.parseEngagementItem(_tmp_2);
          final ItemAttachment _tmpAttachment;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfAttachment)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfAttachment);
          }
          _tmpAttachment = converters.parseAttachment(_tmp_3);
          final int _tmpManualSentiment;
          _tmpManualSentiment = cursor.getInt(_cursorIndexOfManualSentiment);
          final Date _tmpCreatedDate;
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfCreatedDate);
          }
          // Any case where parseDate returns null, a NULL column included, throws
          // IllegalStateException. That ends the whole page load, not just this row.
          final Date _tmp_5 = converters.parseDate(_tmp_4);
          if (_tmp_5 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpCreatedDate = _tmp_5;
          }
          final Date _tmpUbxSortingDate;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfUbxSortingDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfUbxSortingDate);
          }
          // ubxSortingDate gets the same non-null check as createdDate, so one bad date in either
          // column stops every read that touches the row.
          final Date _tmp_7 = converters.parseDate(_tmp_6);
          if (_tmp_7 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpUbxSortingDate = _tmp_7;
          }
          final Map<String, Boolean> _tmpActions;
          final String _tmp_8;
          _tmp_8 = cursor.getString(_cursorIndexOfActions1);
          _tmpActions = converters.parseBooleanMap(_tmp_8);
          final Set<Integer> _tmpTagIds;
          final String _tmp_9;
          _tmp_9 = cursor.getString(_cursorIndexOfTagIds);
          _tmpTagIds = converters.parseIntSet(_tmp_9);
          final Date _tmpLastInboundMessageAt;
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfLastInboundMessageAt)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfLastInboundMessageAt);
          }
          // lastInboundMessageAt is optional, so a null result from parseDate is accepted here
          // without a check.
          _tmpLastInboundMessageAt = converters.parseDate(_tmp_10);
          final Long _tmpReplyTimeInSeconds;
          // isNull is tested first so a stored NULL stays a null Long. Calling getLong on it would
          // give a number instead.
          if (cursor.isNull(_cursorIndexOfReplyTimeInSeconds)) {
            _tmpReplyTimeInSeconds = null;
          } else {
            _tmpReplyTimeInSeconds = cursor.getLong(_cursorIndexOfReplyTimeInSeconds);
          }
          final TeamMember _tmpTeamMember;
          // The owner is built unless all three team_member columns are NULL, mirroring the
          // writer, which nulls them together. If only some are NULL, a TeamMember is still built
          // from whatever the cursor returns for those columns.
          if (!(cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfImgUrl))) {
            final int _tmpId_1;
            _tmpId_1 = cursor.getInt(_cursorIndexOfId_1);
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            final String _tmpImgUrl;
            _tmpImgUrl = cursor.getString(_cursorIndexOfImgUrl);
            _tmpTeamMember = new TeamMember(_tmpId_1,_tmpName,_tmpImgUrl);
          } else {
            _tmpTeamMember = null;
          }
          final ItemCreator _tmpItemCreator;
          final String _tmpDisplayName;
          _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
          final Set<Integer> _tmpAgentTags;
          final String _tmp_11;
          _tmp_11 = cursor.getString(_cursorIndexOfAgentTags);
          _tmpAgentTags = converters.parseIntSet(_tmp_11);
          final boolean _tmpIsConnection;
          _tmpIsConnection = cursor.getInt(_cursorIndexOfIsConnection) != 0;
          // The creator is always built, since its three columns are always written. An empty tag
          // set comes back as whatever parseIntSet returns for the stored string.
          _tmpItemCreator = new ItemCreator(_tmpDisplayName,_tmpAgentTags,_tmpIsConnection);
          final ItemStatus _tmpItemStatus;
          final int _tmpChecked;
          // isChecked is read as a plain int, not compared with zero, because it carries the
          // resolution value written from ItemStatus.
          _tmpChecked = cursor.getInt(_cursorIndexOfChecked);
          final boolean _tmpFlagged;
          // A stored 1 reads as true and a stored 0 as false; any other nonzero value would also
          // read as true.
          _tmpFlagged = cursor.getInt(_cursorIndexOfFlagged) != 0;
          final boolean _tmpDeleted;
          _tmpDeleted = cursor.getInt(_cursorIndexOfDeleted) != 0;
          final boolean _tmpHidden;
          _tmpHidden = cursor.getInt(_cursorIndexOfHidden) != 0;
          final boolean _tmpDeletable;
          _tmpDeletable = cursor.getInt(_cursorIndexOfDeletable) != 0;
          final boolean _tmpHideable;
          _tmpHideable = cursor.getInt(_cursorIndexOfHideable) != 0;
          final boolean _tmpLikeable;
          _tmpLikeable = cursor.getInt(_cursorIndexOfLikeable) != 0;
          final boolean _tmpPreliminary;
          _tmpPreliminary = cursor.getInt(_cursorIndexOfPreliminary) != 0;
          final boolean _tmpMention;
          _tmpMention = cursor.getInt(_cursorIndexOfMention) != 0;
          // The argument order is the column order 27 to 35: the checked or resolution int first,
          // then flagged, deleted, hidden, deletable, hideable, likeable, preliminary and mention.
          _tmpItemStatus = new ItemStatus(_tmpChecked,_tmpFlagged,_tmpDeleted,_tmpHidden,_tmpDeletable,_tmpHideable,_tmpLikeable,_tmpPreliminary,_tmpMention);
          final ItemInsights _tmpItemInsights;
          final int _tmpTimesShared;
          _tmpTimesShared = cursor.getInt(_cursorIndexOfTimesShared);
          final Map<Reaction, Integer> _tmpReactions;
          final String _tmp_12;
          _tmp_12 = cursor.getString(_cursorIndexOfReactions);
          _tmpReactions = converters.parseReactionMap(_tmp_12);
          _tmpItemInsights = new ItemInsights(_tmpTimesShared,_tmpReactions);
          final InboxFeedResponse _tmpInboxFeedResponse;
          // The response is rebuilt unless all four children columns are NULL. For example, a row
          // written with children but no paging has data and totalItems set and both keys NULL, so
          // it reads back as a response whose paging is null.
          if (!(cursor.isNull(_cursorIndexOfData) && cursor.isNull(_cursorIndexOfTotalItems) && cursor.isNull(_cursorIndexOfNextPagingKey) && cursor.isNull(_cursorIndexOfPreviousPagingKey))) {
            final List<EngagementItem> _tmpData;
            final String _tmp_13;
            _tmp_13 = cursor.getString(_cursorIndexOfData);
            _tmpData = converters.parseEngagementItems(_tmp_13);
            final int _tmpTotalItems;
            _tmpTotalItems = cursor.getInt(_cursorIndexOfTotalItems);
            final FeedPaging _tmpPaging;
            // Paging is rebuilt when at least one key is non-null, and each key keeps its own
            // null. A row with only nextPagingKey set gives a FeedPaging whose previous key is
            // null.
            if (!(cursor.isNull(_cursorIndexOfNextPagingKey) && cursor.isNull(_cursorIndexOfPreviousPagingKey))) {
              final String _tmpNextKey;
              if (cursor.isNull(_cursorIndexOfNextPagingKey)) {
                _tmpNextKey = null;
              } else {
                _tmpNextKey = cursor.getString(_cursorIndexOfNextPagingKey);
              }
              final String _tmpPreviousKey;
              if (cursor.isNull(_cursorIndexOfPreviousPagingKey)) {
                _tmpPreviousKey = null;
              } else {
                _tmpPreviousKey = cursor.getString(_cursorIndexOfPreviousPagingKey);
              }
              _tmpPaging = new FeedPaging(_tmpNextKey,_tmpPreviousKey);
            } else {
              _tmpPaging = null;
            }
            _tmpInboxFeedResponse = new InboxFeedResponse(_tmpData,_tmpTotalItems,_tmpPaging);
          } else {
            _tmpInboxFeedResponse = null;
          }
          // The constructor's argument order differs from the column order. The owner comes right
          // after parentType, and the creator and dates come after manualSentiment, so a new field
          // has to be placed by the EngagementItem constructor, not by the column list.
          _item = new EngagementItem(_tmpId,_tmpDirectLink,_tmpParentId,_tmpRootId,_tmpType,_tmpRootType,_tmpParentType,_tmpTeamMember,_tmpChannel,_tmpProfiles,_tmpContent,_tmpAbstractContent,_tmpContext,_tmpAttachment,_tmpManualSentiment,_tmpItemCreator,_tmpCreatedDate,_tmpUbxSortingDate,_tmpActions,_tmpItemStatus,_tmpTagIds,_tmpItemInsights,_tmpInboxFeedResponse,_tmpLastInboundMessageAt,_tmpReplyTimeInSeconds);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Writes one item in its own transaction on Room's transaction dispatcher. With INSERT OR
  // REPLACE, an item that clashes with a stored row replaces it.
  @Override
  public Object insert(final EngagementItem item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db,
        true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            __db.beginTransaction();
            try {
              __insertionAdapterOfEngagementItem.insert(item);
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
            }
          }
        }, continuation);
  }

  // All items go in one transaction, so if any bind or insert throws, none of them is kept. Each
  // item is inserted in list order, so when two items in the list clash, the later one is the row
  // that remains.
  @Override
  public Object insertAll(final List<EngagementItem> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db,
        true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            __db.beginTransaction();
            try {
              __insertionAdapterOfEngagementItem.insert(items);
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
            }
          }
        }, continuation);
  }

  // Deletes in a transaction even though it is a single statement. That keeps it on the same
  // transaction dispatcher and commit path as the other writes.
  @Override
  public Object delete(final EngagementItem item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db,
        true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            __db.beginTransaction();
            try {
              __deletionAdapterOfEngagementItem.handle(item);
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
            }
          }
        }, continuation);
  }

  // Unlike insert, a conflicting row is kept and overwritten column by column through the UPDATE.
  // It is not removed and re-inserted.
  @Override
  public Object upsert(final EngagementItem item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db,
        true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            __db.beginTransaction();
            try {
              __upsertionAdapterOfEngagementItem.upsert(item);
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
            }
          }
        }, continuation);
  }

  @Override
  public Object getById(final String id, final Continuation<? super EngagementItem> continuation) {
    final String _sql = "SELECT * FROM engagementitem WHERE id = ?";
    // The pooled query is acquired and bound before the callable runs and released in its finally.
    // Every call therefore acquires its own query, and none may be reused after the call
    // completes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The cancellation signal lets Room cancel the read when the calling coroutine is cancelled.
    // The false flag means the read runs without a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db,
        false, _cancellationSignal, new Callable<EngagementItem>() {
          @Override
          public EngagementItem call() throws Exception {
            // The cursor is opened inside the callable, so the read happens on Room's dispatcher
            // rather than on the caller's thread.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfDirectLink = CursorUtil.getColumnIndexOrThrow(_cursor, "directLink");
              final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
              final int _cursorIndexOfRootId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootId");
              final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
              final int _cursorIndexOfRootType = CursorUtil.getColumnIndexOrThrow(_cursor, "rootType");
              final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
              final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
              final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "profiles");
              final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
              final int _cursorIndexOfAbstractContent = CursorUtil.getColumnIndexOrThrow(_cursor, "abstractContent");
              final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
              final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
              final int _cursorIndexOfManualSentiment = CursorUtil.getColumnIndexOrThrow(_cursor, "manualSentiment");
              final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
              final int _cursorIndexOfUbxSortingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ubxSortingDate");
              final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
              final int _cursorIndexOfTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds");
              final int _cursorIndexOfLastInboundMessageAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInboundMessageAt");
              final int _cursorIndexOfReplyTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTimeInSeconds");
              final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team_member_id");
              final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "team_member_name");
              final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "team_member_img_url");
              final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
              final int _cursorIndexOfAgentTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
              final int _cursorIndexOfIsConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnection");
              final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
              final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "isFlagged");
              final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
              final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
              final int _cursorIndexOfDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletable");
              final int _cursorIndexOfHideable = CursorUtil.getColumnIndexOrThrow(_cursor, "isHideable");
              final int _cursorIndexOfLikeable = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikeable");
              final int _cursorIndexOfPreliminary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreliminary");
              final int _cursorIndexOfMention = CursorUtil.getColumnIndexOrThrow(_cursor, "isMention");
              final int _cursorIndexOfTimesShared = CursorUtil.getColumnIndexOrThrow(_cursor, "timesShared");
              final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions");
              final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
              final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "totalItems");
              final int _cursorIndexOfNextPagingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPagingKey");
              final int _cursorIndexOfPreviousPagingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "previousPagingKey");
              final EngagementItem _result;
              // An empty result skips all mapping and returns null. The same date checks as the
              // paging reader apply when a row exists, and they throw here as well.
              if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpDirectLink;
                _tmpDirectLink = _cursor.getString(_cursorIndexOfDirectLink);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                final String _tmpRootId;
                _tmpRootId = _cursor.getString(_cursorIndexOfRootId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpRootType;
                _tmpRootType = _cursor.getString(_cursorIndexOfRootType);
                final String _tmpParentType;
                _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
                final SocialMediaPlatform _tmpChannel;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_tmp == null) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = converters.parsePlatform(_tmp);
                }
                final List<Profile> _tmpProfiles;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfProfiles);
                _tmpProfiles = converters.parseProfiles(_tmp_1);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpAbstractContent;
                _tmpAbstractContent = _cursor.getString(_cursorIndexOfAbstractContent);
                final EngagementItem _tmpContext;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfContext)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfContext);
                }
                _tmpContext = converters.parseEngagementItem(_tmp_2);
                final ItemAttachment _tmpAttachment;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachment)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfAttachment);
                }
                _tmpAttachment = converters.parseAttachment(_tmp_3);
                final int _tmpManualSentiment;
                _tmpManualSentiment = _cursor.getInt(_cursorIndexOfManualSentiment);
                final Date _tmpCreatedDate;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                // A null parse result for createdDate throws IllegalStateException, and the
                // exception reaches the caller through the continuation instead of a null item.
                final Date _tmp_5 = converters.parseDate(_tmp_4);
                if (_tmp_5 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                } else {
                  _tmpCreatedDate = _tmp_5;
                }
                final Date _tmpUbxSortingDate;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfUbxSortingDate)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfUbxSortingDate);
                }
                final Date _tmp_7 = converters.parseDate(_tmp_6);
                if (_tmp_7 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                } else {
                  _tmpUbxSortingDate = _tmp_7;
                }
                final Map<String, Boolean> _tmpActions;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfActions);
                _tmpActions = converters.parseBooleanMap(_tmp_8);
                final Set<Integer> _tmpTagIds;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfTagIds);
                _tmpTagIds = converters.parseIntSet(_tmp_9);
                final Date _tmpLastInboundMessageAt;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfLastInboundMessageAt)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfLastInboundMessageAt);
                }
                _tmpLastInboundMessageAt = converters.parseDate(_tmp_10);
                final Long _tmpReplyTimeInSeconds;
                if (_cursor.isNull(_cursorIndexOfReplyTimeInSeconds)) {
                  _tmpReplyTimeInSeconds = null;
                } else {
                  _tmpReplyTimeInSeconds = _cursor.getLong(_cursorIndexOfReplyTimeInSeconds);
                }
                final TeamMember _tmpTeamMember;
                // Same owner rule as in the paging reader: the owner is null only when all three
                // team_member columns are NULL.
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImgUrl))) {
                  final int _tmpId_1;
                  _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpImgUrl;
                  _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                  _tmpTeamMember = new TeamMember(_tmpId_1,_tmpName,_tmpImgUrl);
                } else {
                  _tmpTeamMember = null;
                }
                final ItemCreator _tmpItemCreator;
                final String _tmpDisplayName;
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                final Set<Integer> _tmpAgentTags;
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfAgentTags);
                _tmpAgentTags = converters.parseIntSet(_tmp_11);
                final boolean _tmpIsConnection;
                _tmpIsConnection = _cursor.getInt(_cursorIndexOfIsConnection) != 0;
                _tmpItemCreator = new ItemCreator(_tmpDisplayName,_tmpAgentTags,_tmpIsConnection);
                final ItemStatus _tmpItemStatus;
                final int _tmpChecked;
                _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
                final boolean _tmpFlagged;
                _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
                final boolean _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
                final boolean _tmpHidden;
                _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
                final boolean _tmpDeletable;
                _tmpDeletable = _cursor.getInt(_cursorIndexOfDeletable) != 0;
                final boolean _tmpHideable;
                _tmpHideable = _cursor.getInt(_cursorIndexOfHideable) != 0;
                final boolean _tmpLikeable;
                _tmpLikeable = _cursor.getInt(_cursorIndexOfLikeable) != 0;
                final boolean _tmpPreliminary;
                _tmpPreliminary = _cursor.getInt(_cursorIndexOfPreliminary) != 0;
                final boolean _tmpMention;
                _tmpMention = _cursor.getInt(_cursorIndexOfMention) != 0;
                _tmpItemStatus = new ItemStatus(_tmpChecked,_tmpFlagged,_tmpDeleted,_tmpHidden,_tmpDeletable,_tmpHideable,_tmpLikeable,_tmpPreliminary,_tmpMention);
                final ItemInsights _tmpItemInsights;
                final int _tmpTimesShared;
                _tmpTimesShared = _cursor.getInt(_cursorIndexOfTimesShared);
                final Map<Reaction, Integer> _tmpReactions;
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfReactions);
                _tmpReactions = converters.parseReactionMap(_tmp_12);
                _tmpItemInsights = new ItemInsights(_tmpTimesShared,_tmpReactions);
                final InboxFeedResponse _tmpInboxFeedResponse;
                // Same children rule: the response is rebuilt unless all four of its columns are
                // NULL, and paging is rebuilt unless both keys are NULL.
                if (!(_cursor.isNull(_cursorIndexOfData) && _cursor.isNull(_cursorIndexOfTotalItems) && _cursor.isNull(_cursorIndexOfNextPagingKey) && _cursor.isNull(_cursorIndexOfPreviousPagingKey))) {
                  final List<EngagementItem> _tmpData;
                  final String _tmp_13;
                  _tmp_13 = _cursor.getString(_cursorIndexOfData);
                  _tmpData = converters.parseEngagementItems(_tmp_13);
                  final int _tmpTotalItems;
                  _tmpTotalItems = _cursor.getInt(_cursorIndexOfTotalItems);
                  final FeedPaging _tmpPaging;
                  if (!(_cursor.isNull(_cursorIndexOfNextPagingKey) && _cursor.isNull(_cursorIndexOfPreviousPagingKey))) {
                    final String _tmpNextKey;
                    if (_cursor.isNull(_cursorIndexOfNextPagingKey)) {
                      _tmpNextKey = null;
                    } else {
                      _tmpNextKey = _cursor.getString(_cursorIndexOfNextPagingKey);
                    }
                    final String _tmpPreviousKey;
                    if (_cursor.isNull(_cursorIndexOfPreviousPagingKey)) {
                      _tmpPreviousKey = null;
                    } else {
                      _tmpPreviousKey = _cursor.getString(_cursorIndexOfPreviousPagingKey);
                    }
                    _tmpPaging = new FeedPaging(_tmpNextKey,_tmpPreviousKey);
                  } else {
                    _tmpPaging = null;
                  }
                  _tmpInboxFeedResponse = new InboxFeedResponse(_tmpData,_tmpTotalItems,_tmpPaging);
                } else {
                  _tmpInboxFeedResponse = null;
                }
                _result = new EngagementItem(_tmpId,_tmpDirectLink,_tmpParentId,_tmpRootId,_tmpType,_tmpRootType,_tmpParentType,_tmpTeamMember,_tmpChannel,_tmpProfiles,_tmpContent,_tmpAbstractContent,_tmpContext,_tmpAttachment,_tmpManualSentiment,_tmpItemCreator,_tmpCreatedDate,_tmpUbxSortingDate,_tmpActions,_tmpItemStatus,_tmpTagIds,_tmpItemInsights,_tmpInboxFeedResponse,_tmpLastInboundMessageAt,_tmpReplyTimeInSeconds);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              // The cursor is closed and the query released in finally. This runs even when a date
              // check throws, so a failed read leaves no open cursor and no held query.
              _cursor.close();
              _statement.release();
            }
          }
        }, continuation);
  }

  @Override
  public Object replaceAllInboxItems(final List<EngagementItem> items, final Continuation<? super Unit> continuation) {
    // The list goes to the interface's default replace logic. Running it through a transaction lets
    // all the items succeed or fail together.
    return RoomDatabaseKt.withTransaction(__db,
        transactionContinuation -> replaceAllInboxItemsInTransaction(items, transactionContinuation), continuation);
  }

  @Override
  public Flow<EngagementItem> observeById(final String id) {
    final String _sql = "SELECT * FROM engagementitem WHERE id = ?";
    // The query is acquired and bound once per flow, outside the callable, so every run of the
    // callable reads the same bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The false flag runs each read outside a transaction. The table array names what Room's
    // invalidation tracker watches to decide when to run the callable again.
    return CoroutinesRoom.createFlow(__db,
        false, new String[] {"engagementitem"}, new Callable<EngagementItem>() {
          @Override
          public EngagementItem call() throws Exception {
            // Each emission opens a fresh cursor over the same query, so it sees the table as it
            // is at that moment.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfDirectLink = CursorUtil.getColumnIndexOrThrow(_cursor, "directLink");
              final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
              final int _cursorIndexOfRootId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootId");
              final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
              final int _cursorIndexOfRootType = CursorUtil.getColumnIndexOrThrow(_cursor, "rootType");
              final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
              final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
              final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "profiles");
              final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
              final int _cursorIndexOfAbstractContent = CursorUtil.getColumnIndexOrThrow(_cursor, "abstractContent");
              final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
              final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
              final int _cursorIndexOfManualSentiment = CursorUtil.getColumnIndexOrThrow(_cursor, "manualSentiment");
              final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
              final int _cursorIndexOfUbxSortingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ubxSortingDate");
              final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
              final int _cursorIndexOfTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds");
              final int _cursorIndexOfLastInboundMessageAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInboundMessageAt");
              final int _cursorIndexOfReplyTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTimeInSeconds");
              final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team_member_id");
              final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "team_member_name");
              final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "team_member_img_url");
              final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
              final int _cursorIndexOfAgentTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
              final int _cursorIndexOfIsConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnection");
              final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
              final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "isFlagged");
              final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
              final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
              final int _cursorIndexOfDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletable");
              final int _cursorIndexOfHideable = CursorUtil.getColumnIndexOrThrow(_cursor, "isHideable");
              final int _cursorIndexOfLikeable = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikeable");
              final int _cursorIndexOfPreliminary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreliminary");
              final int _cursorIndexOfMention = CursorUtil.getColumnIndexOrThrow(_cursor, "isMention");
              final int _cursorIndexOfTimesShared = CursorUtil.getColumnIndexOrThrow(_cursor, "timesShared");
              final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions");
              final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
              final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "totalItems");
              final int _cursorIndexOfNextPagingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPagingKey");
              final int _cursorIndexOfPreviousPagingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "previousPagingKey");
              final EngagementItem _result;
              // An absent row maps to null, which the flow emits like any item. A later insert of
              // that id is picked up on the next emission.
              if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpDirectLink;
                _tmpDirectLink = _cursor.getString(_cursorIndexOfDirectLink);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                final String _tmpRootId;
                _tmpRootId = _cursor.getString(_cursorIndexOfRootId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpRootType;
                _tmpRootType = _cursor.getString(_cursorIndexOfRootType);
                final String _tmpParentType;
                _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
                final SocialMediaPlatform _tmpChannel;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_tmp == null) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = converters.parsePlatform(_tmp);
                }
                final List<Profile> _tmpProfiles;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfProfiles);
                _tmpProfiles = converters.parseProfiles(_tmp_1);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpAbstractContent;
                _tmpAbstractContent = _cursor.getString(_cursorIndexOfAbstractContent);
                final EngagementItem _tmpContext;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfContext)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfContext);
                }
                _tmpContext = converters.parseEngagementItem(_tmp_2);
                final ItemAttachment _tmpAttachment;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachment)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfAttachment);
                }
                _tmpAttachment = converters.parseAttachment(_tmp_3);
                final int _tmpManualSentiment;
                _tmpManualSentiment = _cursor.getInt(_cursorIndexOfManualSentiment);
                final Date _tmpCreatedDate;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                // The non-null date check throws here as well. An exception inside the callable
                // ends the flow for its collector.
                final Date _tmp_5 = converters.parseDate(_tmp_4);
                if (_tmp_5 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                } else {
                  _tmpCreatedDate = _tmp_5;
                }
                final Date _tmpUbxSortingDate;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfUbxSortingDate)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfUbxSortingDate);
                }
                final Date _tmp_7 = converters.parseDate(_tmp_6);
                if (_tmp_7 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                } else {
                  _tmpUbxSortingDate = _tmp_7;
                }
                final Map<String, Boolean> _tmpActions;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfActions);
                _tmpActions = converters.parseBooleanMap(_tmp_8);
                final Set<Integer> _tmpTagIds;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfTagIds);
                _tmpTagIds = converters.parseIntSet(_tmp_9);
                final Date _tmpLastInboundMessageAt;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfLastInboundMessageAt)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfLastInboundMessageAt);
                }
                _tmpLastInboundMessageAt = converters.parseDate(_tmp_10);
                final Long _tmpReplyTimeInSeconds;
                if (_cursor.isNull(_cursorIndexOfReplyTimeInSeconds)) {
                  _tmpReplyTimeInSeconds = null;
                } else {
                  _tmpReplyTimeInSeconds = _cursor.getLong(_cursorIndexOfReplyTimeInSeconds);
                }
                final TeamMember _tmpTeamMember;
                // Same three-column rule for the owner as in the other two readers.
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImgUrl))) {
                  final int _tmpId_1;
                  _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpImgUrl;
                  _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                  _tmpTeamMember = new TeamMember(_tmpId_1,_tmpName,_tmpImgUrl);
                } else {
                  _tmpTeamMember = null;
                }
                final ItemCreator _tmpItemCreator;
                final String _tmpDisplayName;
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                final Set<Integer> _tmpAgentTags;
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfAgentTags);
                _tmpAgentTags = converters.parseIntSet(_tmp_11);
                final boolean _tmpIsConnection;
                _tmpIsConnection = _cursor.getInt(_cursorIndexOfIsConnection) != 0;
                _tmpItemCreator = new ItemCreator(_tmpDisplayName,_tmpAgentTags,_tmpIsConnection);
                final ItemStatus _tmpItemStatus;
                final int _tmpChecked;
                _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
                final boolean _tmpFlagged;
                _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
                final boolean _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
                final boolean _tmpHidden;
                _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
                final boolean _tmpDeletable;
                _tmpDeletable = _cursor.getInt(_cursorIndexOfDeletable) != 0;
                final boolean _tmpHideable;
                _tmpHideable = _cursor.getInt(_cursorIndexOfHideable) != 0;
                final boolean _tmpLikeable;
                _tmpLikeable = _cursor.getInt(_cursorIndexOfLikeable) != 0;
                final boolean _tmpPreliminary;
                _tmpPreliminary = _cursor.getInt(_cursorIndexOfPreliminary) != 0;
                final boolean _tmpMention;
                _tmpMention = _cursor.getInt(_cursorIndexOfMention) != 0;
                _tmpItemStatus = new ItemStatus(_tmpChecked,_tmpFlagged,_tmpDeleted,_tmpHidden,_tmpDeletable,_tmpHideable,_tmpLikeable,_tmpPreliminary,_tmpMention);
                final ItemInsights _tmpItemInsights;
                final int _tmpTimesShared;
                _tmpTimesShared = _cursor.getInt(_cursorIndexOfTimesShared);
                final Map<Reaction, Integer> _tmpReactions;
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfReactions);
                _tmpReactions = converters.parseReactionMap(_tmp_12);
                _tmpItemInsights = new ItemInsights(_tmpTimesShared,_tmpReactions);
                final InboxFeedResponse _tmpInboxFeedResponse;
                // Same four-column rule for the children response, with paging rebuilt only when a
                // key is non-null.
                if (!(_cursor.isNull(_cursorIndexOfData) && _cursor.isNull(_cursorIndexOfTotalItems) && _cursor.isNull(_cursorIndexOfNextPagingKey) && _cursor.isNull(_cursorIndexOfPreviousPagingKey))) {
                  final List<EngagementItem> _tmpData;
                  final String _tmp_13;
                  _tmp_13 = _cursor.getString(_cursorIndexOfData);
                  _tmpData = converters.parseEngagementItems(_tmp_13);
                  final int _tmpTotalItems;
                  _tmpTotalItems = _cursor.getInt(_cursorIndexOfTotalItems);
                  final FeedPaging _tmpPaging;
                  if (!(_cursor.isNull(_cursorIndexOfNextPagingKey) && _cursor.isNull(_cursorIndexOfPreviousPagingKey))) {
                    final String _tmpNextKey;
                    if (_cursor.isNull(_cursorIndexOfNextPagingKey)) {
                      _tmpNextKey = null;
                    } else {
                      _tmpNextKey = _cursor.getString(_cursorIndexOfNextPagingKey);
                    }
                    final String _tmpPreviousKey;
                    if (_cursor.isNull(_cursorIndexOfPreviousPagingKey)) {
                      _tmpPreviousKey = null;
                    } else {
                      _tmpPreviousKey = _cursor.getString(_cursorIndexOfPreviousPagingKey);
                    }
                    _tmpPaging = new FeedPaging(_tmpNextKey,_tmpPreviousKey);
                  } else {
                    _tmpPaging = null;
                  }
                  _tmpInboxFeedResponse = new InboxFeedResponse(_tmpData,_tmpTotalItems,_tmpPaging);
                } else {
                  _tmpInboxFeedResponse = null;
                }
                // Constructor order matches the other two readers, so a change to EngagementItem's
                // fields must be made in all three places.
                _result = new EngagementItem(_tmpId,_tmpDirectLink,_tmpParentId,_tmpRootId,_tmpType,_tmpRootType,_tmpParentType,_tmpTeamMember,_tmpChannel,_tmpProfiles,_tmpContent,_tmpAbstractContent,_tmpContext,_tmpAttachment,_tmpManualSentiment,_tmpItemCreator,_tmpCreatedDate,_tmpUbxSortingDate,_tmpActions,_tmpItemStatus,_tmpTagIds,_tmpItemInsights,_tmpInboxFeedResponse,_tmpLastInboundMessageAt,_tmpReplyTimeInSeconds);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              // Only the cursor is closed after each run. The bound query itself stays alive
              // between emissions.
              _cursor.close();
            }
          }

          // The query stays bound for repeated flow emissions and is released only when this callable is collected.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }
}
