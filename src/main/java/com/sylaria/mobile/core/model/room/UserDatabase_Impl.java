/*
 * Room database implementation for the user and identity tables. It hands out lazily created DAO
 * instances, creates the schema on first open, checks on open that existing tables match the
 * expected layout, and can empty both tables at once. createOpenHelper connects a RoomOpenHelper
 * delegate built for schema version 22 to the configured SQLite open helper factory; the delegate
 * creates, drops and checks the tables and passes each lifecycle event on to any registered
 * callbacks. The invalidation tracker watches both tables by name.
 */
package com.sylaria.mobile.core.model.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.InvalidationTracker;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserDatabase_Impl extends UserDatabase {
    /**
     * volatile so the unlocked read in each getter sees a DAO that was fully built by another
     * thread.
     */
    private volatile IdentityDao _identityDao;
    private volatile UserDao _userDao;

    @Override // com.sylaria.mobile.core.model.room.UserDatabase
    public IdentityDao identityDao() {
        // Double-checked creation: the unlocked check skips the lock once the DAO exists, and the
        // second check inside the lock stops two threads from each building one, so every caller
        // gets the same instance.
        IdentityDao identityDao;
        if (this._identityDao != null) {
            return this._identityDao;
        }
        synchronized (this) {
            if (this._identityDao == null) {
                this._identityDao = new IdentityDao_Impl(this);
            }
            identityDao = this._identityDao;
        }
        return identityDao;
    }

    @Override // com.sylaria.mobile.core.model.room.UserDatabase
    public UserDao userDao() {
        // Same double-checked pattern as identityDao, building a UserDaoImpl.
        UserDao userDao;
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDaoImpl(this);
            }
            userDao = this._userDao;
        }
        return userDao;
    }

    @Override // database.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps; only the tables named "user" and "identity" are
        // tracked.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "user", "identity");
    }

    @Override // database.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash string passed below is the same one written into room_master_table in
        // createAllTables, so the two must change together.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(22) {
            @Override // database.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `username` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `uid` TEXT NOT NULL, `email` TEXT NOT NULL, `culture` TEXT NOT NULL, `timezone` TEXT NOT NULL, `identities` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Non-unique index on username; onValidateSchema expects it under this exact name.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_user_username` ON `user` (`username`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `identity` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `img_url` TEXT NOT NULL, `profiles` TEXT NOT NULL, `uid` TEXT NOT NULL, `tags` TEXT NOT NULL, `team_members` TEXT NOT NULL, `acm_permissions` TEXT NOT NULL, `is_team_admin` INTEGER NOT NULL, `is_company_admin` INTEGER NOT NULL, `customer_id` INTEGER NOT NULL, `customer_name` TEXT NOT NULL, `customer_uid` TEXT NOT NULL, `team_member_id` INTEGER NOT NULL, `team_member_name` TEXT NOT NULL, `team_member_img_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room keeps its schema identity hash in row 42 of this table.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c26a432e7eb233b1a386432ecc590f33')");
            }

            @Override // database.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Drops both tables, then notifies each callback of the destructive migration;
                // callbacks are skipped when mCallbacks is null.
                database.execSQL("DROP TABLE IF EXISTS `user`");
                database.execSQL("DROP TABLE IF EXISTS `identity`");
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = UserDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(database);
                    }
                }
            }

            @Override // database.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase database) {
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = UserDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(database);
                    }
                }
            }

            @Override // database.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase database) {
                // The database is stored and invalidation tracking started before any callback's
                // onOpen runs.
                UserDatabase_Impl.this.mDatabase = database;
                UserDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = UserDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(database);
                    }
                }
            }

            @Override // database.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase database) {
            }

            @Override // database.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase database) {
                // Removes any FTS sync triggers that remain after a migration.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override // database.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Expected user layout; the arguments are name, type, not-null, primary-key
                // position (1 for id, 0 for the others), default value and origin.
                HashMap map = new HashMap(9);
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
                map.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
                map.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
                map.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                map.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                map.put("culture", new TableInfo.Column("culture", "TEXT", true, 0, null, 1));
                map.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
                map.put("identities", new TableInfo.Column("identities", "TEXT", true, 0, null, 1));
                // No foreign keys and one ascending, non-unique username index.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_user_username", false, Arrays.asList("username"), Arrays.asList("ASC")));
                TableInfo tableInfo = new TableInfo("user", map, hashSet, hashSet2);
                TableInfo tableInfoRead = TableInfo.read(database, "user");
                // user is checked first; if it differs, the failure describes user with expected
                // and found layouts, and identity is not checked.
                if (tableInfo.equals(tableInfoRead)) {
                    HashMap map2 = new HashMap(16);
                    map2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                    map2.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                    map2.put("img_url", new TableInfo.Column("img_url", "TEXT", true, 0, null, 1));
                    map2.put("profiles", new TableInfo.Column("profiles", "TEXT", true, 0, null, 1));
                    map2.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                    map2.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
                    map2.put("team_members", new TableInfo.Column("team_members", "TEXT", true, 0, null, 1));
                    map2.put("acm_permissions", new TableInfo.Column("acm_permissions", "TEXT", true, 0, null, 1));
                    map2.put("is_team_admin", new TableInfo.Column("is_team_admin", "INTEGER", true, 0, null, 1));
                    map2.put("is_company_admin", new TableInfo.Column("is_company_admin", "INTEGER", true, 0, null, 1));
                    map2.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, 1));
                    map2.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, 1));
                    map2.put("customer_uid", new TableInfo.Column("customer_uid", "TEXT", true, 0, null, 1));
                    map2.put("team_member_id", new TableInfo.Column("team_member_id", "INTEGER", true, 0, null, 1));
                    map2.put("team_member_name", new TableInfo.Column("team_member_name", "TEXT", true, 0, null, 1));
                    map2.put("team_member_img_url", new TableInfo.Column("team_member_img_url", "TEXT", true, 0, null, 1));
                    // identity is expected to have no foreign keys and no indices.
                    TableInfo tableInfo2 = new TableInfo("identity", map2, new HashSet(0), new HashSet(0));
                    TableInfo tableInfoRead2 = TableInfo.read(database, "identity");
                    if (tableInfo2.equals(tableInfoRead2)) {
                        // Both tables match, so the open goes ahead.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                    return new RoomOpenHelper.ValidationResult(false, "identity(com.sylaria.mobile.core.model.Identity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                return new RoomOpenHelper.ValidationResult(false, "user(com.sylaria.mobile.core.model.User).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }
        }, "c26a432e7eb233b1a386432ecc590f33", "b65dbf9a651fa8892a47c34c31f3bbd9");
        // The helper is built with the database name from the configuration, and roomOpenHelper is
        // its callback for create, open and migrate.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes run synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so neither table is emptied unless both succeed.
            super.beginTransaction();
            database.execSQL("DELETE FROM `user`");
            database.execSQL("DELETE FROM `identity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override // database.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are defined, so the list is empty.
        return new ArrayList();
    }

    @Override // database.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // database.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes it needs; IdentityDao_Impl reports an
        // empty list.
        HashMap map = new HashMap();
        map.put(UserDao.class, UserDaoImpl.getRequiredConverters());
        map.put(IdentityDao.class, IdentityDao_Impl.getRequiredConverters());
        return map;
    }
}
