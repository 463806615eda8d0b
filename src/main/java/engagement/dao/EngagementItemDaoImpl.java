package engagement.dao;

import ac.O_2;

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

import Ld.f_2;

import q3.W_2;

import t3.i_2;
import t3.j_2;
import t3.k_2;
import t3.s_2;
import t3.v_2;
import t3.y_2;

import x3.a_2;
import x3.b_2;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class EngagementItemDaoImpl implements EngagementItemDao {
  private final s_2 __db;

  private final j_2<EngagementItem> __insertionAdapterOfEngagementItem;

  private final i_2<EngagementItem> __deletionAdapterOfEngagementItem;

  private final y_2 __preparedStmtOfDeleteAll;

  private final k_2<EngagementItem> __upsertionAdapterOfEngagementItem;

  private final EngagementJsonConverter converters = new EngagementJsonConverter();

  public EngagementItemDaoImpl(final s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfEngagementItem = new j_2<EngagementItem>(__db) {
      @Override
      protected String e() {
        // This statement and the binder below share one column order: 41 columns and 41
        // placeholders. The binder fills slot N with the Nth column named here, so adding,
        // removing or reordering a column means changing both together. OR REPLACE tells SQLite to
        // replace any existing row that conflicts with the new one on a uniqueness constraint,
        // instead of failing.
        return "INSERT OR REPLACE INTO `EngagementItem` (`id`,`directLink`,`parentId`,`rootId`,`type`,`rootType`,`parentType`,`channel`,`profiles`,`content`,`abstractContent`,`context`,`attachment`,`manualSentiment`,`createdDate`,`ubxSortingDate`,`actions`,`tagIds`,`lastInboundMessageAt`,`replyTimeInSeconds`,`team_member_id`,`team_member_name`,`team_member_img_url`,`displayName`,`tags`,`isConnection`,`isChecked`,`isFlagged`,`isDeleted`,`isHidden`,`isDeletable`,`isHideable`,`isLikeable`,`isPreliminary`,`isMention`,`timesShared`,`reactions`,`data`,`totalItems`,`nextPagingKey`,`previousPagingKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(final z3.k_2 statement,
          final EngagementItem entity) {
        // Slots 1 to 7 take the plain string fields directly, in column order from id to
        // parentType. Slot 1 is the id that the delete statement and the update statement also
        // bind to find a row.
        statement.R(1, entity.T());
        statement.R(2, entity.S());
        statement.R(3, entity.e0());
        statement.R(4, entity.j0());
        statement.R(5, entity.n0());
        statement.R(6, entity.k0());
        statement.R(7, entity.f0());
        // A channel is bound as SQL NULL when converting the platform gives no name. On the way
        // back a NULL channel is read as a null platform and is never passed to the parser.
        final String _tmp = converters.platformName(entity.q());
        if (_tmp == null) {
          statement.j1(8);
        } else {
          statement.R(8, _tmp);
        }
        // Profiles, actions, tagIds and tags are always serialized into text with no null branch.
        // The read side also parses these columns without a null check, so both sides expect them
        // to be present.
        statement.R(9, converters.serializeProfiles(entity.h0()));
        statement.R(10, entity.H());
        statement.R(11, entity.e());
        final String _tmp_1 = converters.serializeEngagementItem(entity.L());
        if (_tmp_1 == null) {
          statement.j1(12);
        } else {
          statement.R(12, _tmp_1);
        }
        final String _tmp_2 = converters.serializeAttachment(entity.i());
        if (_tmp_2 == null) {
          statement.j1(13);
        } else {
          statement.R(13, _tmp_2);
        }
        // The manual sentiment is written as a whole number and read back with getInt.
        statement.D0(14, entity.c0());
        // Dates are stored as formatted text, not as epoch numbers. createdDate and ubxSortingDate
        // must come back from parseDate as non-null, or every read of the row throws.
        final String _tmp_3 = converters.formatDate(entity.R());
        if (_tmp_3 == null) {
          statement.j1(15);
        } else {
          statement.R(15, _tmp_3);
        }
        final String _tmp_4 = converters.formatDate(entity.o0());
        if (_tmp_4 == null) {
          statement.j1(16);
        } else {
          statement.R(16, _tmp_4);
        }
        statement.R(17, converters.serializeBooleanMap(entity.h()));
        statement.R(18, converters.serializeIntSet(entity.m0()));
        final String _tmp_5 = converters.formatDate(entity.a0());
        if (_tmp_5 == null) {
          statement.j1(19);
        } else {
          statement.R(19, _tmp_5);
        }
        // The reply time is the only nullable number among the top-level fields. NULL keeps "no
        // reply time" apart from a reply time of 0 seconds.
        if (entity.i0() == null) {
          statement.j1(20);
        } else {
          statement.D0(20, entity.i0().longValue());
        }
        // The team member is spread over three columns, and all three are set to NULL when there
        // is none. The reader only rebuilds a member when at least one of the three is non-null. A
        // stored member always binds an int id, so it always comes back.
        final TeamMember _tmpTeamMember = entity.d0();
        if (_tmpTeamMember != null) {
          statement.D0(21, _tmpTeamMember.getId());
          statement.R(22, _tmpTeamMember.getName());
          statement.R(23, _tmpTeamMember.getImgUrl());
        } else {
          statement.j1(21);
          statement.j1(22);
          statement.j1(23);
        }
        final ItemCreator _tmpItemCreator = entity.W();
        statement.R(24, _tmpItemCreator.c());
        statement.R(25, converters.serializeIntSet(_tmpItemCreator.d()));
        // Booleans are stored as 1 or 0, and the reader turns any non-zero value back into true.
        statement.D0(26, _tmpItemCreator.e() ? 1L : 0L);
        final ItemStatus _tmpItemStatus = entity.l0();
        // isChecked is bound from an integer-valued getter, not a boolean one. The reader passes
        // it back as an int, so values other than 0 and 1 survive the round trip.
        statement.D0(27, _tmpItemStatus.d());
        statement.D0(28, _tmpItemStatus.i() ? 1L : 0L);
        statement.D0(29, _tmpItemStatus.h() ? 1L : 0L);
        statement.D0(30, _tmpItemStatus.q() ? 1L : 0L);
        statement.D0(31, _tmpItemStatus.e() ? 1L : 0L);
        statement.D0(32, _tmpItemStatus.s() ? 1L : 0L);
        statement.D0(33, _tmpItemStatus.H() ? 1L : 0L);
        statement.D0(34, _tmpItemStatus.R() ? 1L : 0L);
        statement.D0(35, _tmpItemStatus.L() ? 1L : 0L);
        final ItemInsights _tmpItemInsights = entity.U();
        statement.D0(36, _tmpItemInsights.h());
        // The reaction counts are stored as one serialized map in a single text column.
        statement.R(37, converters.serializeReactionMap(_tmpItemInsights.e()));
        // The nested feed response is flattened into columns 38 to 41. When it is absent, all four
        // columns are NULL. The reader treats "all four NULL" as no response at all, so a present
        // response whose columns happen to be all NULL cannot be told apart from an absent one.
        final InboxFeedResponse _tmpInboxFeedResponse = entity.s();
        if (_tmpInboxFeedResponse != null) {
          statement.R(38, converters.serializeEngagementItems(_tmpInboxFeedResponse.c()));
          statement.D0(39, _tmpInboxFeedResponse.e());
          // Paging adds two more nullable columns. A paging object with both keys null is written
          // the same way as no paging, so it reads back as null paging.
          final FeedPaging _tmpFeedPaging = _tmpInboxFeedResponse.d();
          if (_tmpFeedPaging != null) {
            if (_tmpFeedPaging.a() == null) {
              statement.j1(40);
            } else {
              statement.R(40, _tmpFeedPaging.a());
            }
            if (_tmpFeedPaging.c() == null) {
              statement.j1(41);
            } else {
              statement.R(41, _tmpFeedPaging.c());
            }
          } else {
            statement.j1(40);
            statement.j1(41);
          }
        } else {
          statement.j1(38);
          statement.j1(39);
          statement.j1(40);
          statement.j1(41);
        }
      }
    };
    // Rows are matched only by id. The other fields of the entity passed in do not affect which
    // row is deleted.
    this.__deletionAdapterOfEngagementItem = new i_2<EngagementItem>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `EngagementItem` WHERE `id` = ?";
      }

      @Override
      protected void i(final z3.k_2 statement,
          final EngagementItem entity) {
        statement.R(1, entity.T());
      }
    };
    // The statement has no WHERE clause, so every row in the table is removed.
    this.__preparedStmtOfDeleteAll = new y_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM engagementitem";
        return _query;
      }
    };
    // The upsert pair is a plain INSERT, which has no OR REPLACE and so can fail on a conflict,
    // together with an UPDATE keyed by id. Both binders must keep the same slot order as the other
    // insert binder above.
    this.__upsertionAdapterOfEngagementItem = new k_2<EngagementItem>(new j_2<EngagementItem>(__db) {
      @Override
      protected String e() {
        return "INSERT INTO `EngagementItem` (`id`,`directLink`,`parentId`,`rootId`,`type`,`rootType`,`parentType`,`channel`,`profiles`,`content`,`abstractContent`,`context`,`attachment`,`manualSentiment`,`createdDate`,`ubxSortingDate`,`actions`,`tagIds`,`lastInboundMessageAt`,`replyTimeInSeconds`,`team_member_id`,`team_member_name`,`team_member_img_url`,`displayName`,`tags`,`isConnection`,`isChecked`,`isFlagged`,`isDeleted`,`isHidden`,`isDeletable`,`isHideable`,`isLikeable`,`isPreliminary`,`isMention`,`timesShared`,`reactions`,`data`,`totalItems`,`nextPagingKey`,`previousPagingKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(final z3.k_2 statement,
          final EngagementItem entity) {
        statement.R(1, entity.T());
        statement.R(2, entity.S());
        statement.R(3, entity.e0());
        statement.R(4, entity.j0());
        statement.R(5, entity.n0());
        statement.R(6, entity.k0());
        statement.R(7, entity.f0());
        final String _tmp = converters.platformName(entity.q());
        if (_tmp == null) {
          statement.j1(8);
        } else {
          statement.R(8, _tmp);
        }
        statement.R(9, converters.serializeProfiles(entity.h0()));
        statement.R(10, entity.H());
        statement.R(11, entity.e());
        final String _tmp_1 = converters.serializeEngagementItem(entity.L());
        if (_tmp_1 == null) {
          statement.j1(12);
        } else {
          statement.R(12, _tmp_1);
        }
        final String _tmp_2 = converters.serializeAttachment(entity.i());
        if (_tmp_2 == null) {
          statement.j1(13);
        } else {
          statement.R(13, _tmp_2);
        }
        statement.D0(14, entity.c0());
        final String _tmp_3 = converters.formatDate(entity.R());
        if (_tmp_3 == null) {
          statement.j1(15);
        } else {
          statement.R(15, _tmp_3);
        }
        final String _tmp_4 = converters.formatDate(entity.o0());
        if (_tmp_4 == null) {
          statement.j1(16);
        } else {
          statement.R(16, _tmp_4);
        }
        statement.R(17, converters.serializeBooleanMap(entity.h()));
        statement.R(18, converters.serializeIntSet(entity.m0()));
        final String _tmp_5 = converters.formatDate(entity.a0());
        if (_tmp_5 == null) {
          statement.j1(19);
        } else {
          statement.R(19, _tmp_5);
        }
        if (entity.i0() == null) {
          statement.j1(20);
        } else {
          statement.D0(20, entity.i0().longValue());
        }
        final TeamMember _tmpTeamMember = entity.d0();
        if (_tmpTeamMember != null) {
          statement.D0(21, _tmpTeamMember.getId());
          statement.R(22, _tmpTeamMember.getName());
          statement.R(23, _tmpTeamMember.getImgUrl());
        } else {
          statement.j1(21);
          statement.j1(22);
          statement.j1(23);
        }
        final ItemCreator _tmpItemCreator = entity.W();
        statement.R(24, _tmpItemCreator.c());
        statement.R(25, converters.serializeIntSet(_tmpItemCreator.d()));
        statement.D0(26, _tmpItemCreator.e() ? 1L : 0L);
        final ItemStatus _tmpItemStatus = entity.l0();
        statement.D0(27, _tmpItemStatus.d());
        statement.D0(28, _tmpItemStatus.i() ? 1L : 0L);
        statement.D0(29, _tmpItemStatus.h() ? 1L : 0L);
        statement.D0(30, _tmpItemStatus.q() ? 1L : 0L);
        statement.D0(31, _tmpItemStatus.e() ? 1L : 0L);
        statement.D0(32, _tmpItemStatus.s() ? 1L : 0L);
        statement.D0(33, _tmpItemStatus.H() ? 1L : 0L);
        statement.D0(34, _tmpItemStatus.R() ? 1L : 0L);
        statement.D0(35, _tmpItemStatus.L() ? 1L : 0L);
        final ItemInsights _tmpItemInsights = entity.U();
        statement.D0(36, _tmpItemInsights.h());
        statement.R(37, converters.serializeReactionMap(_tmpItemInsights.e()));
        final InboxFeedResponse _tmpInboxFeedResponse = entity.s();
        if (_tmpInboxFeedResponse != null) {
          statement.R(38, converters.serializeEngagementItems(_tmpInboxFeedResponse.c()));
          statement.D0(39, _tmpInboxFeedResponse.e());
          final FeedPaging _tmpFeedPaging = _tmpInboxFeedResponse.d();
          if (_tmpFeedPaging != null) {
            if (_tmpFeedPaging.a() == null) {
              statement.j1(40);
            } else {
              statement.R(40, _tmpFeedPaging.a());
            }
            if (_tmpFeedPaging.c() == null) {
              statement.j1(41);
            } else {
              statement.R(41, _tmpFeedPaging.c());
            }
          } else {
            statement.j1(40);
            statement.j1(41);
          }
        } else {
          statement.j1(38);
          statement.j1(39);
          statement.j1(40);
          statement.j1(41);
        }
      }
    }, new i_2<EngagementItem>(__db) {
      @Override
      protected String e() {
        // There are 42 placeholders here: the 41 column values, and then the id again for the
        // WHERE clause. Because id itself is also in the SET list, it is rewritten with the same
        // value.
        return "UPDATE `EngagementItem` SET `id` = ?,`directLink` = ?,`parentId` = ?,`rootId` = ?,`type` = ?,`rootType` = ?,`parentType` = ?,`channel` = ?,`profiles` = ?,`content` = ?,`abstractContent` = ?,`context` = ?,`attachment` = ?,`manualSentiment` = ?,`createdDate` = ?,`ubxSortingDate` = ?,`actions` = ?,`tagIds` = ?,`lastInboundMessageAt` = ?,`replyTimeInSeconds` = ?,`team_member_id` = ?,`team_member_name` = ?,`team_member_img_url` = ?,`displayName` = ?,`tags` = ?,`isConnection` = ?,`isChecked` = ?,`isFlagged` = ?,`isDeleted` = ?,`isHidden` = ?,`isDeletable` = ?,`isHideable` = ?,`isLikeable` = ?,`isPreliminary` = ?,`isMention` = ?,`timesShared` = ?,`reactions` = ?,`data` = ?,`totalItems` = ?,`nextPagingKey` = ?,`previousPagingKey` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(final z3.k_2 statement,
          final EngagementItem entity) {
        statement.R(1, entity.T());
        statement.R(2, entity.S());
        statement.R(3, entity.e0());
        statement.R(4, entity.j0());
        statement.R(5, entity.n0());
        statement.R(6, entity.k0());
        statement.R(7, entity.f0());
        final String _tmp = converters.platformName(entity.q());
        if (_tmp == null) {
          statement.j1(8);
        } else {
          statement.R(8, _tmp);
        }
        statement.R(9, converters.serializeProfiles(entity.h0()));
        statement.R(10, entity.H());
        statement.R(11, entity.e());
        final String _tmp_1 = converters.serializeEngagementItem(entity.L());
        if (_tmp_1 == null) {
          statement.j1(12);
        } else {
          statement.R(12, _tmp_1);
        }
        final String _tmp_2 = converters.serializeAttachment(entity.i());
        if (_tmp_2 == null) {
          statement.j1(13);
        } else {
          statement.R(13, _tmp_2);
        }
        statement.D0(14, entity.c0());
        final String _tmp_3 = converters.formatDate(entity.R());
        if (_tmp_3 == null) {
          statement.j1(15);
        } else {
          statement.R(15, _tmp_3);
        }
        final String _tmp_4 = converters.formatDate(entity.o0());
        if (_tmp_4 == null) {
          statement.j1(16);
        } else {
          statement.R(16, _tmp_4);
        }
        statement.R(17, converters.serializeBooleanMap(entity.h()));
        statement.R(18, converters.serializeIntSet(entity.m0()));
        final String _tmp_5 = converters.formatDate(entity.a0());
        if (_tmp_5 == null) {
          statement.j1(19);
        } else {
          statement.R(19, _tmp_5);
        }
        if (entity.i0() == null) {
          statement.j1(20);
        } else {
          statement.D0(20, entity.i0().longValue());
        }
        final TeamMember _tmpTeamMember = entity.d0();
        if (_tmpTeamMember != null) {
          statement.D0(21, _tmpTeamMember.getId());
          statement.R(22, _tmpTeamMember.getName());
          statement.R(23, _tmpTeamMember.getImgUrl());
        } else {
          statement.j1(21);
          statement.j1(22);
          statement.j1(23);
        }
        final ItemCreator _tmpItemCreator = entity.W();
        statement.R(24, _tmpItemCreator.c());
        statement.R(25, converters.serializeIntSet(_tmpItemCreator.d()));
        statement.D0(26, _tmpItemCreator.e() ? 1L : 0L);
        final ItemStatus _tmpItemStatus = entity.l0();
        statement.D0(27, _tmpItemStatus.d());
        statement.D0(28, _tmpItemStatus.i() ? 1L : 0L);
        statement.D0(29, _tmpItemStatus.h() ? 1L : 0L);
        statement.D0(30, _tmpItemStatus.q() ? 1L : 0L);
        statement.D0(31, _tmpItemStatus.e() ? 1L : 0L);
        statement.D0(32, _tmpItemStatus.s() ? 1L : 0L);
        statement.D0(33, _tmpItemStatus.H() ? 1L : 0L);
        statement.D0(34, _tmpItemStatus.R() ? 1L : 0L);
        statement.D0(35, _tmpItemStatus.L() ? 1L : 0L);
        final ItemInsights _tmpItemInsights = entity.U();
        statement.D0(36, _tmpItemInsights.h());
        statement.R(37, converters.serializeReactionMap(_tmpItemInsights.e()));
        final InboxFeedResponse _tmpInboxFeedResponse = entity.s();
        if (_tmpInboxFeedResponse != null) {
          statement.R(38, converters.serializeEngagementItems(_tmpInboxFeedResponse.c()));
          statement.D0(39, _tmpInboxFeedResponse.e());
          final FeedPaging _tmpFeedPaging = _tmpInboxFeedResponse.d();
          if (_tmpFeedPaging != null) {
            if (_tmpFeedPaging.a() == null) {
              statement.j1(40);
            } else {
              statement.R(40, _tmpFeedPaging.a());
            }
            if (_tmpFeedPaging.c() == null) {
              statement.j1(41);
            } else {
              statement.R(41, _tmpFeedPaging.c());
            }
          } else {
            statement.j1(40);
            statement.j1(41);
          }
        } else {
          statement.j1(38);
          statement.j1(39);
          statement.j1(40);
          statement.j1(41);
        }
        // Slot 42 binds the same id as slot 1, so the update targets the row the entity already
        // identifies.
        statement.R(42, entity.T());
      }
    });
  }

  // This DAO lists no type converters as required; all conversion goes through the
  // EngagementJsonConverter field.
  public static List<Class<?>> requiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  // Runs the interface's default implementation; called inside a transaction by upsertAll.
  private Object upsertItems(List items, fc.d_2 continuation) {
    return EngagementItemDao.DefaultImpls.upsertItems(EngagementItemDaoImpl.this, items, continuation);
  }

  @Override
  public Object deleteAll(final fc.d_2<? super O_2> continuation) {
    return androidx.room.a_2.c(__db,
        true, new Callable<O_2>() {
          @Override
          public O_2 call() throws Exception {
            // The statement is handed back in the outer finally. That happens even if executing it
            // throws, so a failed delete still returns the statement.
            final z3.k_2 _stmt = __preparedStmtOfDeleteAll.b();
            try {
              __db.e();
              try {
                _stmt.X();
                __db.E();
                return O_2.a;
              } finally {
                __db.i();
              }
            } finally {
              __preparedStmtOfDeleteAll.h(_stmt);
            }
          }
        }, continuation);
  }

  @Override
  public W_2<Integer, EngagementItem> pagingSource() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them. Any sorting
    // must be done by the caller or by later query changes. The lowercase table name matches the
    // mixed-case `EngagementItem` because SQLite compares table names without regard to case.
    final String _sql = "SELECT * FROM engagementitem";
    final v_2 _statement = v_2.v(_sql, 0);
    // The table name given here is the one watched for changes. Writes to that table make this
    // paging source outdated.
    return new v3.a_2<EngagementItem>(_statement, __db, "engagementitem") {
      @Override
      protected List<EngagementItem> f(final Cursor cursor) {
        // Column positions are looked up by name once per page, not assumed from the order in
        // SELECT *. This keeps reads correct if the table's physical column order differs from the
        // insert list.
        final int _cursorIndexOfId = a_2.d(cursor, "id");
        final int _cursorIndexOfDirectLink = a_2.d(cursor, "directLink");
        final int _cursorIndexOfParentId = a_2.d(cursor, "parentId");
        final int _cursorIndexOfRootId = a_2.d(cursor, "rootId");
        final int _cursorIndexOfType = a_2.d(cursor, "type");
        final int _cursorIndexOfRootType = a_2.d(cursor, "rootType");
        final int _cursorIndexOfParentType = a_2.d(cursor, "parentType");
        final int _cursorIndexOfChannel = a_2.d(cursor, "channel");
        final int _cursorIndexOfProfiles = a_2.d(cursor, "profiles");
        final int _cursorIndexOfContent = a_2.d(cursor, "content");
        final int _cursorIndexOfAbstractContent = a_2.d(cursor, "abstractContent");
        final int _cursorIndexOfContext = a_2.d(cursor, "context");
        final int _cursorIndexOfAttachment = a_2.d(cursor, "attachment");
        final int _cursorIndexOfManualSentiment = a_2.d(cursor, "manualSentiment");
        final int _cursorIndexOfCreatedDate = a_2.d(cursor, "createdDate");
        final int _cursorIndexOfUbxSortingDate = a_2.d(cursor, "ubxSortingDate");
        final int _cursorIndexOfActions1 = a_2.d(cursor, "actions");
        final int _cursorIndexOfTagIds = a_2.d(cursor, "tagIds");
        final int _cursorIndexOfLastInboundMessageAt = a_2.d(cursor, "lastInboundMessageAt");
        final int _cursorIndexOfReplyTimeInSeconds = a_2.d(cursor, "replyTimeInSeconds");
        final int _cursorIndexOfId_1 = a_2.d(cursor, "team_member_id");
        final int _cursorIndexOfName = a_2.d(cursor, "team_member_name");
        final int _cursorIndexOfImgUrl = a_2.d(cursor, "team_member_img_url");
        final int _cursorIndexOfDisplayName = a_2.d(cursor, "displayName");
        final int _cursorIndexOfAgentTags = a_2.d(cursor, "tags");
        final int _cursorIndexOfIsConnection = a_2.d(cursor, "isConnection");
        final int _cursorIndexOfChecked = a_2.d(cursor, "isChecked");
        final int _cursorIndexOfFlagged = a_2.d(cursor, "isFlagged");
        final int _cursorIndexOfDeleted = a_2.d(cursor, "isDeleted");
        final int _cursorIndexOfHidden = a_2.d(cursor, "isHidden");
        final int _cursorIndexOfDeletable = a_2.d(cursor, "isDeletable");
        final int _cursorIndexOfHideable = a_2.d(cursor, "isHideable");
        final int _cursorIndexOfLikeable = a_2.d(cursor, "isLikeable");
        final int _cursorIndexOfPreliminary = a_2.d(cursor, "isPreliminary");
        final int _cursorIndexOfMention = a_2.d(cursor, "isMention");
        final int _cursorIndexOfTimesShared = a_2.d(cursor, "timesShared");
        final int _cursorIndexOfReactions = a_2.d(cursor, "reactions");
        final int _cursorIndexOfData = a_2.d(cursor, "data");
        final int _cursorIndexOfTotalItems = a_2.d(cursor, "totalItems");
        final int _cursorIndexOfNextPagingKey = a_2.d(cursor, "nextPagingKey");
        final int _cursorIndexOfPreviousPagingKey = a_2.d(cursor, "previousPagingKey");
        // The list is sized up front from the cursor's row count, so a page never grows the list
        // while filling it.
        final List<EngagementItem> _result = new ArrayList<EngagementItem>(cursor.getCount());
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
          // The channel column is checked for NULL before reading, so parsePlatform only ever sees
          // a non-null string.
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
          // Profiles are read without a NULL check. A NULL column reaches parseProfiles as a null
          // string.
          _tmp_1 = cursor.getString(_cursorIndexOfProfiles);
          _tmpProfiles = converters.parseProfiles(_tmp_1);
          final String _tmpContent;
          _tmpContent = cursor.getString(_cursorIndexOfContent);
          final String _tmpAbstractContent;
          _tmpAbstractContent = cursor.getString(_cursorIndexOfAbstractContent);
          final EngagementItem _tmpContext;
          final String _tmp_2;
          // context and attachment pass null on to their parsers when the column is NULL. What
          // comes out for null is up to the converter.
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
          // A createdDate that is NULL or that parseDate rejects throws IllegalStateException. The
          // whole page load fails, not just the one row.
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
          // The same non-null rule applies to ubxSortingDate.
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
          // lastInboundMessageAt may legitimately be null, so parseDate's null result is kept here
          // instead of being treated as an error.
          _tmpLastInboundMessageAt = converters.parseDate(_tmp_10);
          final Long _tmpReplyTimeInSeconds;
          // NULL is checked first, because getLong would return 0 for a NULL column and hide "no
          // reply time".
          if (cursor.isNull(_cursorIndexOfReplyTimeInSeconds)) {
            _tmpReplyTimeInSeconds = null;
          } else {
            _tmpReplyTimeInSeconds = cursor.getLong(_cursorIndexOfReplyTimeInSeconds);
          }
          final TeamMember _tmpTeamMember;
          // Any one of the three team member columns being non-null is enough to build a member. A
          // NULL id column then reads as 0 from getInt.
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
          // The creator is always built, never null, to match the writer, which reads its fields
          // without a null check.
          _tmpItemCreator = new ItemCreator(_tmpDisplayName,_tmpAgentTags,_tmpIsConnection);
          final ItemStatus _tmpItemStatus;
          final int _tmpChecked;
          // isChecked is read as an int on purpose, to match how it was bound.
          _tmpChecked = cursor.getInt(_cursorIndexOfChecked);
          final boolean _tmpFlagged;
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
          // The argument order must match the ItemStatus constructor, not the column order. The
          // two are the same here, checked first and mention last.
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
          // The feed response exists if any of its four columns is non-null. In that case a NULL
          // totalItems reads as 0 and a NULL data column reaches parseEngagementItems as null.
          if (!(cursor.isNull(_cursorIndexOfData) && cursor.isNull(_cursorIndexOfTotalItems) && cursor.isNull(_cursorIndexOfNextPagingKey) && cursor.isNull(_cursorIndexOfPreviousPagingKey))) {
            final List<EngagementItem> _tmpData;
            final String _tmp_13;
            _tmp_13 = cursor.getString(_cursorIndexOfData);
            _tmpData = converters.parseEngagementItems(_tmp_13);
            final int _tmpTotalItems;
            _tmpTotalItems = cursor.getInt(_cursorIndexOfTotalItems);
            final FeedPaging _tmpPaging;
            // Paging is only built when at least one key is present. Each key keeps its own NULL
            // rather than turning into an empty string.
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
          // The constructor order here differs from the column order: team member comes before
          // channel, and the creator comes after the sentiment. Keep this argument list in step
          // with the EngagementItem constructor.
          _item = new EngagementItem(_tmpId,_tmpDirectLink,_tmpParentId,_tmpRootId,_tmpType,_tmpRootType,_tmpParentType,_tmpTeamMember,_tmpChannel,_tmpProfiles,_tmpContent,_tmpAbstractContent,_tmpContext,_tmpAttachment,_tmpManualSentiment,_tmpItemCreator,_tmpCreatedDate,_tmpUbxSortingDate,_tmpActions,_tmpItemStatus,_tmpTagIds,_tmpItemInsights,_tmpInboxFeedResponse,_tmpLastInboundMessageAt,_tmpReplyTimeInSeconds);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object insert(final EngagementItem item, final fc.d_2<? super O_2> continuation) {
    // This method takes a single item and passes it to the adapter bound to the id-only DELETE
    // statement.
    return androidx.room.a_2.c(__db,
        true, new Callable<O_2>() {
          @Override
          public O_2 call() throws Exception {
            __db.e();
            try {
              __deletionAdapterOfEngagementItem.j(item);
              __db.E();
              return O_2.a;
            } finally {
              __db.i();
            }
          }
        }, continuation);
  }

  @Override
  public Object insertAll(final List<EngagementItem> items,
      final fc.d_2<? super O_2> continuation) {
    // The whole list goes to the INSERT OR REPLACE adapter inside one unit of work, so duplicate
    // ids within the list end with the last one written.
    return androidx.room.a_2.c(__db,
        true, new Callable<O_2>() {
          @Override
          public O_2 call() throws Exception {
            __db.e();
            try {
              __insertionAdapterOfEngagementItem.j(items);
              __db.E();
              return O_2.a;
            } finally {
              __db.i();
            }
          }
        }, continuation);
  }

  @Override
  public Object delete(final EngagementItem item, final fc.d_2<? super O_2> continuation) {
    // This method passes its item to the upsert pair built in the constructor.
    return androidx.room.a_2.c(__db,
        true, new Callable<O_2>() {
          @Override
          public O_2 call() throws Exception {
            __db.e();
            try {
              __upsertionAdapterOfEngagementItem.c(item);
              __db.E();
              return O_2.a;
            } finally {
              __db.i();
            }
          }
        }, continuation);
  }

  @Override
  public Object getItemById(final String id, final fc.d_2<? super EngagementItem> continuation) {
    // The lookup is by id, and only the first matching row is used. When nothing matches, the
    // result is null, not an exception.
    final String _sql = "SELECT * FROM engagementitem WHERE id = ?";
    final v_2 _statement = v_2.v(_sql, 1);
    int _argIndex = 1;
    _statement.R(_argIndex, id);
    // The cancellation signal lets a cancelled coroutine stop the query while it is running.
    final CancellationSignal _cancellationSignal = b_2.a();
    return androidx.room.a_2.b(__db,
        false, _cancellationSignal, new Callable<EngagementItem>() {
          @Override
          public EngagementItem call() throws Exception {
            // The cursor is opened outside the try block and closed in finally. The bound
            // statement is also released there, because this query runs only once.
            final Cursor _cursor = b_2.c(__db, _statement, false, null);
            try {
              final int _cursorIndexOfId = a_2.d(_cursor, "id");
              final int _cursorIndexOfDirectLink = a_2.d(_cursor, "directLink");
              final int _cursorIndexOfParentId = a_2.d(_cursor, "parentId");
              final int _cursorIndexOfRootId = a_2.d(_cursor, "rootId");
              final int _cursorIndexOfType = a_2.d(_cursor, "type");
              final int _cursorIndexOfRootType = a_2.d(_cursor, "rootType");
              final int _cursorIndexOfParentType = a_2.d(_cursor, "parentType");
              final int _cursorIndexOfChannel = a_2.d(_cursor, "channel");
              final int _cursorIndexOfProfiles = a_2.d(_cursor, "profiles");
              final int _cursorIndexOfContent = a_2.d(_cursor, "content");
              final int _cursorIndexOfAbstractContent = a_2.d(_cursor, "abstractContent");
              final int _cursorIndexOfContext = a_2.d(_cursor, "context");
              final int _cursorIndexOfAttachment = a_2.d(_cursor, "attachment");
              final int _cursorIndexOfManualSentiment = a_2.d(_cursor, "manualSentiment");
              final int _cursorIndexOfCreatedDate = a_2.d(_cursor, "createdDate");
              final int _cursorIndexOfUbxSortingDate = a_2.d(_cursor, "ubxSortingDate");
              final int _cursorIndexOfActions = a_2.d(_cursor, "actions");
              final int _cursorIndexOfTagIds = a_2.d(_cursor, "tagIds");
              final int _cursorIndexOfLastInboundMessageAt = a_2.d(_cursor, "lastInboundMessageAt");
              final int _cursorIndexOfReplyTimeInSeconds = a_2.d(_cursor, "replyTimeInSeconds");
              final int _cursorIndexOfId_1 = a_2.d(_cursor, "team_member_id");
              final int _cursorIndexOfName = a_2.d(_cursor, "team_member_name");
              final int _cursorIndexOfImgUrl = a_2.d(_cursor, "team_member_img_url");
              final int _cursorIndexOfDisplayName = a_2.d(_cursor, "displayName");
              final int _cursorIndexOfAgentTags = a_2.d(_cursor, "tags");
              final int _cursorIndexOfIsConnection = a_2.d(_cursor, "isConnection");
              final int _cursorIndexOfChecked = a_2.d(_cursor, "isChecked");
              final int _cursorIndexOfFlagged = a_2.d(_cursor, "isFlagged");
              final int _cursorIndexOfDeleted = a_2.d(_cursor, "isDeleted");
              final int _cursorIndexOfHidden = a_2.d(_cursor, "isHidden");
              final int _cursorIndexOfDeletable = a_2.d(_cursor, "isDeletable");
              final int _cursorIndexOfHideable = a_2.d(_cursor, "isHideable");
              final int _cursorIndexOfLikeable = a_2.d(_cursor, "isLikeable");
              final int _cursorIndexOfPreliminary = a_2.d(_cursor, "isPreliminary");
              final int _cursorIndexOfMention = a_2.d(_cursor, "isMention");
              final int _cursorIndexOfTimesShared = a_2.d(_cursor, "timesShared");
              final int _cursorIndexOfReactions = a_2.d(_cursor, "reactions");
              final int _cursorIndexOfData = a_2.d(_cursor, "data");
              final int _cursorIndexOfTotalItems = a_2.d(_cursor, "totalItems");
              final int _cursorIndexOfNextPagingKey = a_2.d(_cursor, "nextPagingKey");
              final int _cursorIndexOfPreviousPagingKey = a_2.d(_cursor, "previousPagingKey");
              final EngagementItem _result;
              // moveToFirst returning false is the only path that gives a null result. Date
              // parsing failures still throw.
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
              _cursor.close();
              // This query runs only once, so the bound statement is released as soon as the
              // cursor is done.
              _statement.K();
            }
          }
        }, continuation);
  }

  @Override
  public Object upsertAll(final List<EngagementItem> items, final fc.d_2<? super O_2> continuation) {
    // The list goes to the interface's default upsert logic. Running it through a transaction lets
    // all the items succeed or fail together.
    return androidx.room.f_2.d(__db,
        transactionContinuation -> upsertItems(items, transactionContinuation), continuation);
  }

  @Override
  public f_2<EngagementItem> observeItemById(final String id) {
    // The id is bound once, and every re-run of the observed query reuses that same binding.
    final String _sql = "SELECT * FROM engagementitem WHERE id = ?";
    final v_2 _statement = v_2.v(_sql, 1);
    int _argIndex = 1;
    _statement.R(_argIndex, id);
    // Any change to the engagementitem table runs the query again and emits the item again,
    // including changes to unrelated rows. The item becomes null once its row is gone.
    return androidx.room.a_2.a(__db,
        false, new String[] {"engagementitem"}, new Callable<EngagementItem>() {
          @Override
          public EngagementItem call() throws Exception {
            final Cursor _cursor = b_2.c(__db, _statement, false, null);
            try {
              final int _cursorIndexOfId = a_2.d(_cursor, "id");
              final int _cursorIndexOfDirectLink = a_2.d(_cursor, "directLink");
              final int _cursorIndexOfParentId = a_2.d(_cursor, "parentId");
              final int _cursorIndexOfRootId = a_2.d(_cursor, "rootId");
              final int _cursorIndexOfType = a_2.d(_cursor, "type");
              final int _cursorIndexOfRootType = a_2.d(_cursor, "rootType");
              final int _cursorIndexOfParentType = a_2.d(_cursor, "parentType");
              final int _cursorIndexOfChannel = a_2.d(_cursor, "channel");
              final int _cursorIndexOfProfiles = a_2.d(_cursor, "profiles");
              final int _cursorIndexOfContent = a_2.d(_cursor, "content");
              final int _cursorIndexOfAbstractContent = a_2.d(_cursor, "abstractContent");
              final int _cursorIndexOfContext = a_2.d(_cursor, "context");
              final int _cursorIndexOfAttachment = a_2.d(_cursor, "attachment");
              final int _cursorIndexOfManualSentiment = a_2.d(_cursor, "manualSentiment");
              final int _cursorIndexOfCreatedDate = a_2.d(_cursor, "createdDate");
              final int _cursorIndexOfUbxSortingDate = a_2.d(_cursor, "ubxSortingDate");
              final int _cursorIndexOfActions = a_2.d(_cursor, "actions");
              final int _cursorIndexOfTagIds = a_2.d(_cursor, "tagIds");
              final int _cursorIndexOfLastInboundMessageAt = a_2.d(_cursor, "lastInboundMessageAt");
              final int _cursorIndexOfReplyTimeInSeconds = a_2.d(_cursor, "replyTimeInSeconds");
              final int _cursorIndexOfId_1 = a_2.d(_cursor, "team_member_id");
              final int _cursorIndexOfName = a_2.d(_cursor, "team_member_name");
              final int _cursorIndexOfImgUrl = a_2.d(_cursor, "team_member_img_url");
              final int _cursorIndexOfDisplayName = a_2.d(_cursor, "displayName");
              final int _cursorIndexOfAgentTags = a_2.d(_cursor, "tags");
              final int _cursorIndexOfIsConnection = a_2.d(_cursor, "isConnection");
              final int _cursorIndexOfChecked = a_2.d(_cursor, "isChecked");
              final int _cursorIndexOfFlagged = a_2.d(_cursor, "isFlagged");
              final int _cursorIndexOfDeleted = a_2.d(_cursor, "isDeleted");
              final int _cursorIndexOfHidden = a_2.d(_cursor, "isHidden");
              final int _cursorIndexOfDeletable = a_2.d(_cursor, "isDeletable");
              final int _cursorIndexOfHideable = a_2.d(_cursor, "isHideable");
              final int _cursorIndexOfLikeable = a_2.d(_cursor, "isLikeable");
              final int _cursorIndexOfPreliminary = a_2.d(_cursor, "isPreliminary");
              final int _cursorIndexOfMention = a_2.d(_cursor, "isMention");
              final int _cursorIndexOfTimesShared = a_2.d(_cursor, "timesShared");
              final int _cursorIndexOfReactions = a_2.d(_cursor, "reactions");
              final int _cursorIndexOfData = a_2.d(_cursor, "data");
              final int _cursorIndexOfTotalItems = a_2.d(_cursor, "totalItems");
              final int _cursorIndexOfNextPagingKey = a_2.d(_cursor, "nextPagingKey");
              final int _cursorIndexOfPreviousPagingKey = a_2.d(_cursor, "previousPagingKey");
              final EngagementItem _result;
              // Each emission reads only the first matching row, and emits null when the row does
              // not exist.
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
              // Only the cursor is closed here; the statement must outlive each run.
              _cursor.close();
            }
          }

          // The query stays bound for repeated flow emissions and is released only when this callable is collected.
          @Override
          protected void finalize() {
            _statement.K();
          }
        });
  }
}
