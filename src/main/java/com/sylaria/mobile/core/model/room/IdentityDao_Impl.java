/*
 * Stores, clears and loads Identity rows in the identity table, running each operation as a
 * suspend call through CoroutinesRoom.execute. Nested lists and maps are turned into JSON text by
 * one shared UserConverters on write and parsed back on read, while the customer and owner objects
 * are flattened into six columns of their own. The insert and delete statements are built once in
 * the constructor and reused; the select query is acquired for each call and released when that
 * call finishes. Both writes run inside a database transaction, and the read runs outside one.
 */
package com.sylaria.mobile.core.model.room;

import kotlin.Unit;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import app.identity.Customer;
import app.identity.Identity;

import com.sylaria.mobile.core.model.Profile;
import com.sylaria.mobile.core.model.Tag;
import com.sylaria.mobile.core.model.TeamMember;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class IdentityDao_Impl implements IdentityDao {
    /**
     * Database that every statement runs against and that supplies the transactions.
     */
    private final RoomDatabase __db;
    /**
     * One DELETE statement shared by all calls; each use must pair acquire with release.
     */
    private final SharedSQLiteStatement __deleteStatement;
    /**
     * Builds the insert SQL and binds one Identity into its sixteen placeholders.
     */
    private final EntityInsertionAdapter<Identity> __insertionAdapter;
    /**
     * One converter serves both writes and reads, so the JSON each *ToJson method writes must be
     * what the matching parse method reads.
     */
    private final UserConverters __converters = new UserConverters();

    public IdentityDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapter = new EntityInsertionAdapter<Identity>(database) {
            @Override // database.EntityInsertionAdapter
            protected String createQuery() {
                // OR REPLACE means a row whose id (the primary key) already exists is overwritten,
                // so inserting id 7 twice leaves one row holding the second values. The column
                // order here fixes bind indexes 1 to 16 below.
                return "INSERT OR REPLACE INTO `identity` (`id`,`user_id`,`img_url`,`profiles`,`uid`,`tags`,`team_members`,`acm_permissions`,`is_team_admin`,`is_company_admin`,`customer_id`,`customer_name`,`customer_uid`,`team_member_id`,`team_member_name`,`team_member_img_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // database.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, Identity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getUserId());
                statement.bindString(3, value.getProfileImageUrl());
                statement.bindString(4, IdentityDao_Impl.this.__converters.profilesToJson(value.getProfiles()));
                statement.bindString(5, value.getUid());
                statement.bindString(6, IdentityDao_Impl.this.__converters.tagMapToJson(value.getTags()));
                statement.bindString(7, IdentityDao_Impl.this.__converters.teamMembersToJson(value.getTeamMembers()));
                statement.bindString(8, IdentityDao_Impl.this.__converters.tagsToJson(value.getAcmPermissions()));
                // Booleans are stored as 1 or 0 in INTEGER columns.
                statement.bindLong(9, value.isTeamAdmin() ? 1L : 0L);
                statement.bindLong(10, value.isCompanyAdmin() ? 1L : 0L);
                // Customer fills indexes 11 to 13 and the owner fills 14 to 16, the team_member_*
                // columns.
                Customer customer = value.getCustomer();
                statement.bindLong(11, customer.getId());
                statement.bindString(12, customer.getName());
                statement.bindString(13, customer.getUid());
                TeamMember owner = value.getOwner();
                statement.bindLong(14, owner.getId());
                statement.bindString(15, owner.getName());
                statement.bindString(16, owner.getImgUrl());
            }
        };
        this.__deleteStatement = new SharedSQLiteStatement(database) {
            @Override // database.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM identity";
            }
        };
    }

    /**
     * Reports no converters that must be supplied from outside, because UserConverters is created
     * here directly; UserDatabase_Impl passes this list on.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.sylaria.mobile.core.model.room.IdentityDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Borrows the shared statement; the outer finally returns it even if the delete or
                // the transaction throws.
                SupportSQLiteStatement supportSQLiteStatementAcquire = IdentityDao_Impl.this.__deleteStatement.acquire();
                try {
                    IdentityDao_Impl.this.__db.beginTransaction();
                    try {
                        supportSQLiteStatementAcquire.executeUpdateDelete();
                        // Marking success before endTransaction commits; if executeUpdateDelete
                        // throws, endTransaction runs without it and the delete is rolled back.
                        IdentityDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        IdentityDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    IdentityDao_Impl.this.__deleteStatement.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    @Override // com.sylaria.mobile.core.model.room.IdentityDao
    public Object insertIdentities(final Identity[] identityArr, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                IdentityDao_Impl.this.__db.beginTransaction();
                try {
                    IdentityDao_Impl.this.__insertionAdapter.insert(identityArr);
                    IdentityDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    IdentityDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.sylaria.mobile.core.model.room.IdentityDao
    public Object getIdentity(int i, Continuation<? super Identity> continuation) {
        // The query is bound here on the calling thread and released inside the callable once the
        // cursor has been read.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM identity WHERE id = ?", 1);
        roomSQLiteQueryAcquire.bindLong(1, i);
        // false runs the read outside a transaction; the cancellation signal lets a cancelled
        // coroutine stop the query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Identity>() {
            @Override // java.util.concurrent.Callable
            public Identity call() {
                Identity identity;
                Cursor cursorQuery = DBUtil.query(IdentityDao_Impl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Columns are found by name, so a missing column throws here before any row is
                    // read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "user_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "img_url");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "profiles");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "uid");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tags");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "team_members");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "acm_permissions");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_team_admin");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_company_admin");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "customer_id");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "customer_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "customer_uid");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "team_member_id");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "team_member_name");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "team_member_img_url");
                    // Only the first row is read; since id is the primary key, at most one row can
                    // match. No row gives null.
                    if (cursorQuery.moveToFirst()) {
                        int i3 = cursorQuery.getInt(columnIndexOrThrow);
                        int i4 = cursorQuery.getInt(columnIndexOrThrow2);
                        String string = cursorQuery.getString(columnIndexOrThrow3);
                        List<Profile> profiles = IdentityDao_Impl.this.__converters.parseProfiles(cursorQuery.getString(columnIndexOrThrow4));
                        String string2 = cursorQuery.getString(columnIndexOrThrow5);
                        Map<Integer, Tag> tags = IdentityDao_Impl.this.__converters.parseTagMap(cursorQuery.getString(columnIndexOrThrow6));
                        List<TeamMember> teamMembers = IdentityDao_Impl.this.__converters.parseTeamMembers(cursorQuery.getString(columnIndexOrThrow7));
                        Map<String, Boolean> acmPermissions = IdentityDao_Impl.this.__converters.parseTags(cursorQuery.getString(columnIndexOrThrow8));
                        // Any non-zero value reads as true, e.g. 1 gives true and 0 gives false.
                        boolean z = cursorQuery.getInt(columnIndexOrThrow9) != 0;
                        boolean z2 = cursorQuery.getInt(columnIndexOrThrow10) != 0;
                        // Rebuilds Customer and the owner TeamMember from the flattened columns,
                        // in the same order bind wrote them.
                        Customer customer = new Customer(cursorQuery.getInt(columnIndexOrThrow11), cursorQuery.getString(columnIndexOrThrow12), cursorQuery.getString(columnIndexOrThrow13));
                        TeamMember teamMember = new TeamMember(cursorQuery.getInt(columnIndexOrThrow14), cursorQuery.getString(columnIndexOrThrow15), cursorQuery.getString(columnIndexOrThrow16));
                        // The constructor takes customer and owner right after the two ids, an
                        // order that differs from the column order.
                        identity = new Identity(i3, i4, customer, teamMember, string, profiles, string2, tags, teamMembers, acmPermissions, z, z2);
                    } else {
                        identity = null;
                    }
                    return identity;
                } finally {
                    // The cursor is closed and the query released even if parsing a column throws.
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }
}
