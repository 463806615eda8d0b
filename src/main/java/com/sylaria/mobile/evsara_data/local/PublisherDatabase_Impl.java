/*
 * Builds the Room database behind four DAOs: posts, post details, feed entries and paging keys. On
 * open, RoomOpenHelper either creates the four tables in a new file or checks the file's schema
 * against the expected table descriptions below. The open hook then keeps the database and starts
 * an invalidation tracker on all four tables, so observers such as paging sources reload after
 * writes. Create, open and destructive-migration events are passed on to any callbacks registered
 * at build time. Each DAO is created lazily once and then shared, and clearAllTables empties every
 * table in one transaction before compacting the file.
 */
package com.sylaria.mobile.evsara_data.local;

import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublisherDatabase_Impl extends PublisherDatabase {
  // Each DAO field is volatile so the unlocked first read in its getter sees an instance that
  // another thread has fully built.
  private volatile PostSetDao _postSetDao;

  private volatile FeedPageKeyDao _feedPageKeyDao;

  private volatile PostDetailsDao _postDetailsDao;

  private volatile FeedEntryDao _feedEntryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 27 is the schema version given to RoomOpenHelper; comparing it with the file's version
    // decides whether to create, migrate, or drop and recreate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types and nullability here must match onValidateSchema exactly, or the next open
        // reports a mismatch; IF NOT EXISTS keeps this from failing on a table that is already
        // present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PostSet` (`filter` TEXT NOT NULL, `hasDetails` INTEGER NOT NULL, `id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `coverImage` TEXT, `flags` TEXT NOT NULL, `publishTime` INTEGER NOT NULL, `postStatus` TEXT NOT NULL, `instagramShare` TEXT NOT NULL, `owner` TEXT, `tagsList` TEXT NOT NULL, `briefing` TEXT NOT NULL, `facebookPost` TEXT NOT NULL, `twitterTweet` TEXT NOT NULL, `linkedInPost` TEXT NOT NULL, `youtubeVideo` TEXT NOT NULL, `xingPost` TEXT NOT NULL, `googlePost` TEXT NOT NULL, `pinterestPin` TEXT NOT NULL, `mediaItems` TEXT NOT NULL, `metaInformation` TEXT NOT NULL, `results` TEXT NOT NULL, `event` TEXT, `campaign` TEXT, `postPreview` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PostSet_id` ON `PostSet` (`id`)");
        // paging_keys holds at most one row per filter, since filter alone is its primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `paging_keys` (`filter` INTEGER NOT NULL, `nextKey` INTEGER, PRIMARY KEY(`filter`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PostDetails` (`id` INTEGER NOT NULL, `pageLocation` TEXT, `campaign` TEXT, `event` TEXT, `websiteDetailsMap` TEXT NOT NULL, `accountCompletionState` TEXT NOT NULL, `mentions` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PostDetails_id` ON `PostDetails` (`id`)");
        // The composite key lets a filter hold many entries, but only one per sorting position.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeedEntry` (`filter` INTEGER NOT NULL, `sorting` INTEGER NOT NULL, `preliminaryPost` TEXT NOT NULL, PRIMARY KEY(`filter`, `sorting`))");
        // Room compares the string stored in this table with the one passed to RoomOpenHelper each
        // time the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '564384dedbe7eee290dfc0ae90aac266')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops every entity table and then notifies the callbacks that data was discarded;
        // RoomOpenHelper then runs createAllTables to rebuild the tables empty.
        db.execSQL("DROP TABLE IF EXISTS `PostSet`");
        db.execSQL("DROP TABLE IF EXISTS `paging_keys`");
        db.execSQL("DROP TABLE IF EXISTS `PostDetails`");
        db.execSQL("DROP TABLE IF EXISTS `FeedEntry`");
        // mCallbacks may be null when no callbacks were registered, hence the same guard in each
        // hook.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Called after createAllTables for a new file, so callbacks can write into tables that
        // already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the open database before the tracker setup runs on it to install its change
        // tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS content-sync triggers before migrations alter the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares every table on disk with the schema the entities expect.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity 27 equals the PostSet column count. Each Column gives name, declared type,
        // NOT NULL, position in the primary key (0 for none, 1 for id), default value and entity
        // origin.
        final HashMap<String, TableInfo.Column> _columnsPostSet = new HashMap<String, TableInfo.Column>(27);
        _columnsPostSet.put("filter", new TableInfo.Column("filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("hasDetails", new TableInfo.Column("hasDetails", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // coverImage is nullable, so false here must match the missing NOT NULL in the CREATE
        // statement; the same holds for owner, event, campaign and postPreview.
        _columnsPostSet.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("flags", new TableInfo.Column("flags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("postStatus", new TableInfo.Column("postStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("instagramShare", new TableInfo.Column("instagramShare", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("tagsList", new TableInfo.Column("tagsList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("briefing", new TableInfo.Column("briefing", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("facebookPost", new TableInfo.Column("facebookPost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("twitterTweet", new TableInfo.Column("twitterTweet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("linkedInPost", new TableInfo.Column("linkedInPost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("youtubeVideo", new TableInfo.Column("youtubeVideo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("xingPost", new TableInfo.Column("xingPost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("googlePost", new TableInfo.Column("googlePost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("pinterestPin", new TableInfo.Column("pinterestPin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("mediaItems", new TableInfo.Column("mediaItems", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("metaInformation", new TableInfo.Column("metaInformation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("results", new TableInfo.Column("results", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("campaign", new TableInfo.Column("campaign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostSet.put("postPreview", new TableInfo.Column("postPreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expects no foreign keys and exactly one index: the non-unique ascending index on id
        // created in createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostSet = new HashSet<TableInfo.Index>(1);
        _indicesPostSet.add(new TableInfo.Index("index_PostSet_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoPostSet = new TableInfo("PostSet", _columnsPostSet, _foreignKeysPostSet, _indicesPostSet);
        // Reads the live table's columns, keys and indexes from the file; any difference, or a
        // missing table, makes the comparison below fail.
        final TableInfo _existingPostSet = TableInfo.read(db, "PostSet");
        // A false result stops the open and shows the expected and found layouts; the remaining
        // tables are not checked after the first mismatch.
        if (!_infoPostSet.equals(_existingPostSet)) {
          return new RoomOpenHelper.ValidationResult(false, "PostSet(com.sylaria.mobile.evsara_domain.model.local.posts.PostSet).\n"
                  + " Expected:\n" + _infoPostSet + "\n"
                  + " Found:\n" + _existingPostSet);
        }
        final HashMap<String, TableInfo.Column> _columnsPagingKeys = new HashMap<String, TableInfo.Column>(2);
        // filter is position 1 in the primary key, and nextKey is nullable, matching its CREATE
        // statement.
        _columnsPagingKeys.put("filter", new TableInfo.Column("filter", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagingKeys.put("nextKey", new TableInfo.Column("nextKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPagingKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPagingKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPagingKeys = new TableInfo("paging_keys", _columnsPagingKeys, _foreignKeysPagingKeys, _indicesPagingKeys);
        final TableInfo _existingPagingKeys = TableInfo.read(db, "paging_keys");
        if (!_infoPagingKeys.equals(_existingPagingKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "paging_keys(com.sylaria.mobile.evsara_data.local.FeedPageKey).\n"
                  + " Expected:\n" + _infoPagingKeys + "\n"
                  + " Found:\n" + _existingPagingKeys);
        }
        // Seven columns, with id as the only primary key column and with its own index, mirroring
        // the PostDetails CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPostDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsPostDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("pageLocation", new TableInfo.Column("pageLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("campaign", new TableInfo.Column("campaign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("websiteDetailsMap", new TableInfo.Column("websiteDetailsMap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("accountCompletionState", new TableInfo.Column("accountCompletionState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("mentions", new TableInfo.Column("mentions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostDetails = new HashSet<TableInfo.Index>(1);
        _indicesPostDetails.add(new TableInfo.Index("index_PostDetails_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoPostDetails = new TableInfo("PostDetails", _columnsPostDetails, _foreignKeysPostDetails, _indicesPostDetails);
        final TableInfo _existingPostDetails = TableInfo.read(db, "PostDetails");
        if (!_infoPostDetails.equals(_existingPostDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "PostDetails(com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails).\n"
                  + " Expected:\n" + _infoPostDetails + "\n"
                  + " Found:\n" + _existingPostDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsFeedEntry = new HashMap<String, TableInfo.Column>(3);
        // filter and sorting hold primary key positions 1 and 2, matching the order in PRIMARY
        // KEY(filter, sorting).
        _columnsFeedEntry.put("filter", new TableInfo.Column("filter", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEntry.put("sorting", new TableInfo.Column("sorting", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEntry.put("preliminaryPost", new TableInfo.Column("preliminaryPost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedEntry = new TableInfo("FeedEntry", _columnsFeedEntry, _foreignKeysFeedEntry, _indicesFeedEntry);
        final TableInfo _existingFeedEntry = TableInfo.read(db, "FeedEntry");
        if (!_infoFeedEntry.equals(_existingFeedEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "FeedEntry(com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry).\n"
                  + " Expected:\n" + _infoFeedEntry + "\n"
                  + " Found:\n" + _existingFeedEntry);
        }
        // Reached only when all four tables match their descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "564384dedbe7eee290dfc0ae90aac266", "623ee50fa640e5af34d9f8da94da71a3");
    // Builds the helper from the configured factory with the database name and this callback, so
    // all create, upgrade and open handling goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes, the checkpoint and VACUUM below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure rolls every table back to its
      // previous contents.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PostSet`");
      _db.execSQL("DELETE FROM `paging_keys`");
      _db.execSQL("DELETE FROM `PostDetails`");
      _db.execSQL("DELETE FROM `FeedEntry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged changes into the main file before VACUUM rebuilds it;
      // the cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when this call is nested in another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // only the four named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PostSet","paging_keys","PostDetails","FeedEntry");
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, so this list and the spec set below are both empty.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @SuppressWarnings({"unchecked"})
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the converter classes it needs; the two DAO classes shown here report an
    // empty list.
    _typeConvertersMap.put(PostSetDao.class, PostSetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedPageKeyDao.class, FeedPageKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostDetailsDao.class, PostDetailsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FeedEntryDao.class, FeedEntryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PostSetDao postSetDao() {
    // Double-checked locking: the unlocked read covers the common case, and the second check under
    // the lock keeps two threads from each building an instance.
    if (_postSetDao != null) {
      return _postSetDao;
    } else {
      synchronized(this) {
        if(_postSetDao == null) {
          _postSetDao = new PostSetDao_Impl(this);
        }
        return _postSetDao;
      }
    }
  }

  @Override
  public FeedPageKeyDao feedPageKeyDao() {
    if (_feedPageKeyDao != null) {
      return _feedPageKeyDao;
    } else {
      synchronized(this) {
        if(_feedPageKeyDao == null) {
          _feedPageKeyDao = new FeedPageKeyDao_Impl(this);
        }
        return _feedPageKeyDao;
      }
    }
  }

  @Override
  public PostDetailsDao postDetailsDao() {
    if (_postDetailsDao != null) {
      return _postDetailsDao;
    } else {
      synchronized(this) {
        if(_postDetailsDao == null) {
          _postDetailsDao = new PostDetailsDaoImpl(this);
        }
        return _postDetailsDao;
      }
    }
  }

  @Override
  public FeedEntryDao feedEntryDao() {
    // Same lazy pattern; the FeedEntryDao built here uses this database, so its transactions and
    // its paging invalidation go through the same connection and tracker as the other DAOs.
    if (_feedEntryDao != null) {
      return _feedEntryDao;
    } else {
      synchronized(this) {
        if(_feedEntryDao == null) {
          _feedEntryDao = new FeedEntryDao_Impl(this);
        }
        return _feedEntryDao;
      }
    }
  }
}
