/*
 * Builds a SQLite store for two tables, DraftVideo and FeedData, on top of Room. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops and validates the schema at version 2. On
 * open, the delegate stores the handle and starts invalidation tracking before notifying
 * registered callbacks. createInvalidationTracker watches the same two tables, clearAllTables
 * empties both in one transaction, and the two DAO getters hand out lazily built, shared
 * instances. Table and column definitions appear in the CREATE statements, the validation maps and
 * the tracker, and must agree across all three.
 */
package com.miriria.data.persistence.database;

import android.database.sqlite.SQLiteDatabase;

import app.draft.DraftRepository;
import app.draft.DraftVideoDao_Impl;
import app.draft.FeedDao_Impl;
import app.draft.PlayerController;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Built on the first call to getPrimaryDao and reused after that; volatile so the unlocked read
   * there sees an instance fully published by another thread.
   */
  public volatile DraftVideoDao_Impl draftVideoDao;

  /**
   * Built on the first call to getSecondaryDao and reused after that, with the same volatile
   * publication rule as draftVideoDao.
   */
  public volatile FeedDao_Impl feedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration)
   {
    // Schema version 2 goes to the delegate; the two strings after the delegate are the identity
    // hash and legacy hash that RoomOpenHelper checks against room_master_table, so the first must
    // equal the value inserted in createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Every statement here runs through SQLiteDatabase.execSQL when the handle is a SQLiteDatabase
        // and through SupportSQLiteDatabase.execSQL otherwise; both branches carry the same SQL and
        // must be edited as a pair.
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `DraftVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `hashTag` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `taggedUser` TEXT, `hashtagArray` TEXT, `videoSource` TEXT, `categoryName` TEXT NOT NULL)");
        }
        else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `DraftVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `hashTag` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `taggedUser` TEXT, `hashtagArray` TEXT, `videoSource` TEXT, `categoryName` TEXT NOT NULL)");
        }
        // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so a changed column list
        // takes effect only through a migration or a drop and recreate.
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `FeedData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `createdData` INTEGER NOT NULL)");
        }
        else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `createdData` INTEGER NOT NULL)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // Row 42 holds the schema identity; INSERT OR REPLACE keeps a single row for that id, so
        // running creation again overwrites it rather than adding a second row.
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '150d44d8cd028e8c6840eec7c6d1c42c')");
        }
        else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '150d44d8cd028e8c6840eec7c6d1c42c')");
        }
      }

      // Drops only the two entity tables and leaves room_master_table in place, then reports the
      // destructive migration to every registered callback.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `DraftVideo`");
        }
        else {
          _db.execSQL("DROP TABLE IF EXISTS `DraftVideo`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `FeedData`");
        }
        else {
          _db.execSQL("DROP TABLE IF EXISTS `FeedData`");
        }
        // mCallbacks is null when no callbacks were registered; otherwise it is walked by index in
        // list order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper runs this after createAllTables on a new database; it only forwards the
      // event to callbacks.
      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The handle is stored in mDatabase before internalInitInvalidationTracker runs and before the
        // callbacks are notified.
        AppDatabase_Impl.this.mDatabase = _db;
        // Invalidation tracking is set up on this handle so that later writes to DraftVideo and
        // FeedData can be reported to observers.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      // Runs before any migration step, removing full-text-search sync triggers so that migrations
      // operate on tables without them.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected shape of each table with what TableInfo.read finds on disk and stops
      // at the first mismatch, returning false with both shapes in the message; DraftVideo is
      // checked before FeedData.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDraftVideo = new HashMap<String, TableInfo.Column>(10);
        // Column arguments are name, declared type, not-null flag, primary-key position (1 for the
        // sole key column, 0 otherwise), default value and origin; here id is INTEGER, not null
        // and the first key column.
        _columnsDraftVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDraftVideo.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", true, 0, null, 1));
        _columnsDraftVideo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsDraftVideo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsDraftVideo.put("hashTag", new TableInfo.Column("hashTag", "TEXT", true, 0, null, 1));
        _columnsDraftVideo.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        // taggedUser, hashtagArray and videoSource pass false for not-null, matching the columns
        // declared without NOT NULL in createAllTables; changing only one side makes validation
        // fail.
        _columnsDraftVideo.put("taggedUser", new TableInfo.Column("taggedUser", "TEXT", false, 0, null, 1));
        _columnsDraftVideo.put("hashtagArray", new TableInfo.Column("hashtagArray", "TEXT", false, 0, null, 1));
        _columnsDraftVideo.put("videoSource", new TableInfo.Column("videoSource", "TEXT", false, 0, null, 1));
        _columnsDraftVideo.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
        // Empty sets declare that DraftVideo has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraftVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftVideo = new TableInfo("DraftVideo", _columnsDraftVideo, _foreignKeysDraftVideo, _indicesDraftVideo);
        final TableInfo _existingDraftVideo = TableInfo.read(_db, "DraftVideo");
        if (!_infoDraftVideo.equals(_existingDraftVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "DraftVideo(com.miriria.domain.entities.database.DraftVideo).\n"
                  + " Expected:\n" + _infoDraftVideo + "\n"
                  + " Found:\n" + _existingDraftVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsFeedData = new HashMap<String, TableInfo.Column>(4);
        _columnsFeedData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFeedData.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        // isRead and createdData are stored as INTEGER and not null, so no null may be bound for
        // them.
        _columnsFeedData.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        _columnsFeedData.put("createdData", new TableInfo.Column("createdData", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedData = new TableInfo("FeedData", _columnsFeedData, _foreignKeysFeedData, _indicesFeedData);
        final TableInfo _existingFeedData = TableInfo.read(_db, "FeedData");
        if (!_infoFeedData.equals(_existingFeedData)) {
          return new RoomOpenHelper.ValidationResult(false, "FeedData(com.miriria.domain.entities.database.FeedData).\n"
                  + " Expected:\n" + _infoFeedData + "\n"
                  + " Found:\n" + _existingFeedData);
        }
        // Reached only when both tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "150d44d8cd028e8c6840eec7c6d1c42c", "3728a0d1d0299ffa67eacb9b5b627924");
    // The helper takes its context and database name from the configuration and sends create,
    // upgrade and open events to the callback above; the concrete helper comes from the configured
    // factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has a full-text-search shadow table and no view reads
    // these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only DraftVideo and FeedData are tracked, so observers can be told about changes to these
    // two tables only.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DraftVideo","FeedData");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, unless main-thread queries were allowed, because the
    // deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, if a statement
      // fails, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DraftVideo`");
      _db.execSQL("DELETE FROM `FeedData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full write-ahead-log checkpoint copies pending pages into
      // the main file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection, for example when clearAllTables was called inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, and getRequiredAutoMigrationSpecs below likewise
    // returns an empty set.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO type is keyed to the converter list its implementation reports, so Room can check
    // that those converters were supplied.
    _typeConvertersMap.put(DraftRepository.class, DraftVideoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayerController.class, FeedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DraftRepository getPrimaryDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // second null check inside the synchronized block stops two threads from each building an
    // instance.
    if (draftVideoDao != null) {
      return draftVideoDao;
    } else {
      synchronized(this) {
        if(draftVideoDao == null) {
          draftVideoDao = new DraftVideoDao_Impl(this);
        }
        return draftVideoDao;
      }
    }
  }

  @Override
  public PlayerController getSecondaryDao() {
    // Uses the same double-checked pattern as getPrimaryDao; both getters lock on this database
    // object, so they also wait on each other while building.
    if (feedDao != null) {
      return feedDao;
    } else {
      synchronized(this) {
        if(feedDao == null) {
          feedDao = new FeedDao_Impl(this);
        }
        return feedDao;
      }
    }
  }
}
