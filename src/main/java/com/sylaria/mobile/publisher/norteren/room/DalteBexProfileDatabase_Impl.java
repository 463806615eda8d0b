/*
 * Backs a Room database with one table, NetworkProfileUsageEntry, keyed by an integer dateStamp
 * and holding a text profileUsageMap. createOpenHelper creates the table and its index on first
 * creation, checks the live schema against the expected columns and index when the database opens,
 * and then passes the open database to the invalidation tracker. clearAllTables empties the table
 * inside a transaction. getUsageDao creates one NetworkProfileUsageDaoImpl bound to this database
 * on first use and returns that same instance afterwards. The schema is version 1 with no
 * auto-migrations, so the create SQL, the validation and the identity string must all be changed
 * together.
 */
package com.sylaria.mobile.publisher.norteren.room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DalteBexProfileDatabase_Impl extends
        DalteBexProfileDatabase {
    /**
     * Volatile so that a DAO assigned inside the synchronized block is visible to later calls that
     * read it without taking the lock.
     */
    private volatile ProfileUsageDao profileUsageDao;

    @Override
    public ProfileUsageDao getUsageDao() {
        // Fast path: after the first call, the DAO is returned without locking.
        if (profileUsageDao != null) {
            return profileUsageDao;
        }
        else {
            synchronized(this) {
                // Checked again under the lock so that two threads that both saw null still create
                // only one DAO.
                if(profileUsageDao == null) {
                    profileUsageDao = new NetworkProfileUsageDaoImpl(this);
                }
                return profileUsageDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete below runs synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `NetworkProfileUsageEntry`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views, so the tracker
        // watches only NetworkProfileUsageEntry.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NetworkProfileUsageEntry");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version. The first string after the delegate must
        // equal the identity value that createAllTables writes into room_master_table, because
        // Room compares the stored value with it when the database opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // dateStamp is the primary key, so the table holds at most one row per date.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NetworkProfileUsageEntry` (`dateStamp` INTEGER NOT NULL, `profileUsageMap` TEXT NOT NULL, PRIMARY KEY(`dateStamp`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_NetworkProfileUsageEntry_dateStamp` ON `NetworkProfileUsageEntry` (`dateStamp`)");
                // room_master_table holds the identity string that Room reads back on later opens
                // to detect a schema mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b455e65cf2844c92304fbf1957e935a6')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Called during a destructive migration. Registered callbacks are notified only
                // after the table has been dropped.
                db.execSQL("DROP TABLE IF EXISTS `NetworkProfileUsageEntry`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database is stored and the tracker is started before user callbacks run, so
                // a callback that queries or observes the table already sees a working database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // The arguments to Column are name, type, not-null, and primary-key position. A
                // position of 1 marks the first key column; 0 means the column is not part of the
                // key.
                final HashMap<String, TableInfo.Column> _columnsNetworkProfileUsageEntry = new HashMap<String, TableInfo.Column>(2);
                _columnsNetworkProfileUsageEntry.put("dateStamp", new TableInfo.Column("dateStamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNetworkProfileUsageEntry.put("profileUsageMap", new TableInfo.Column("profileUsageMap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkProfileUsageEntry = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNetworkProfileUsageEntry = new HashSet<TableInfo.Index>(1);
                _indicesNetworkProfileUsageEntry.add(new TableInfo.Index("index_NetworkProfileUsageEntry_dateStamp", false, Arrays.asList("dateStamp"), Arrays.asList("ASC")));
                final TableInfo _infoNetworkProfileUsageEntry = new TableInfo("NetworkProfileUsageEntry", _columnsNetworkProfileUsageEntry, _foreignKeysNetworkProfileUsageEntry, _indicesNetworkProfileUsageEntry);
                final TableInfo _existingNetworkProfileUsageEntry = TableInfo.read(db, "NetworkProfileUsageEntry");
                // Any difference in columns, foreign keys or indices counts as a mismatch. The
                // failure text lists the expected and the found schema, which Room then reports
                // when opening fails.
                if (! _infoNetworkProfileUsageEntry.equals(_existingNetworkProfileUsageEntry)) {
                    return new RoomOpenHelper.ValidationResult(false, "NetworkProfileUsageEntry(com.sylaria.mobile.publisher.norteren.room.NetworkProfileUsageEntry).\n"
                            + " Expected:\n" + _infoNetworkProfileUsageEntry + "\n"
                            + " Found:\n" + _existingNetworkProfileUsageEntry);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b455e65cf2844c92304fbf1957e935a6", "a7d1181eee58bd73b0791f97c644fc95");
        // Only the context, the name and this callback are set. The configuration's own factory
        // builds the actual SQLite helper.
        final SupportSQLiteOpenHelper.Configuration _helperBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_helperBuilder);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The list is always empty because this schema defines no auto-migrations.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO reports an empty list, since it creates its MapJsonConverter itself instead of
        // having one supplied.
        _typeConvertersMap.put(ProfileUsageDao.class, NetworkProfileUsageDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
