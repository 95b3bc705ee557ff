package com.miriria.data.persistence.database;

import android.database.sqlite.SQLiteDatabase;

import app.draft.DraftRepository;
import app.draft.DraftVideoDao_Impl;
import app.draft.FeedDao_Impl;
import app.draft.PlayerController;

import d3.o_2;
import d3.u_2;
import d3.w_2;

import i3.g_2;
import i3.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nu.i_2;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile DraftVideoDao_Impl draftVideoDao;

  public volatile FeedDao_Impl feedDao;

  /**
   * Builds the open helper; the hash string written into room_master_table below is also the first
   * string passed to this callback, so both copies must change together.
   */
  @Override
  public h_2 h(final d3.f_2 configuration)
   {
    final w_2 _openCallback = new w_2(configuration, new w_2.b_2(2) {
      @Override
      public void a(final g_2 _db) {
        // Every statement here runs through i_2.b when the handle is a SQLiteDatabase and through
        // E otherwise; both branches carry the same SQL and must be edited as a pair.
        if ((Object) _db instanceof SQLiteDatabase) {
          i_2.b((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DraftVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `hashTag` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `taggedUser` TEXT, `hashtagArray` TEXT, `videoSource` TEXT, `categoryName` TEXT NOT NULL)");
        }
        else {
          _db.E("CREATE TABLE IF NOT EXISTS `DraftVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `hashTag` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `taggedUser` TEXT, `hashtagArray` TEXT, `videoSource` TEXT, `categoryName` TEXT NOT NULL)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          i_2.b((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FeedData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `createdData` INTEGER NOT NULL)");
        }
        else {
          _db.E("CREATE TABLE IF NOT EXISTS `FeedData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `createdData` INTEGER NOT NULL)");
        }
        // room_master_table is created last, and row 42 is written with INSERT OR REPLACE, so
        // running this again still leaves a single row.
        if ((Object) _db instanceof SQLiteDatabase) {
          i_2.b((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        else {
          _db.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          i_2.b((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '150d44d8cd028e8c6840eec7c6d1c42c')");
        }
        else {
          _db.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '150d44d8cd028e8c6840eec7c6d1c42c')");
        }
      }

      @Override
      public void b(final g_2 _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          i_2.b((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DraftVideo`");
        }
        else {
          _db.E("DROP TABLE IF EXISTS `DraftVideo`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          i_2.b((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FeedData`");
        }
        else {
          _db.E("DROP TABLE IF EXISTS `FeedData`");
        }
        // Registered callbacks are told only after both tables are dropped; a null list is
        // skipped.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((u_2.b_2) AppDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(final g_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((u_2.b_2) AppDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(final g_2 _db) {
        // The handle is stored in a before u runs and before the callbacks are notified.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.u(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((u_2.b_2) AppDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(final g_2 _db) {
      }

      @Override
      public void f(final g_2 _db) {
        f3.b_2.a(_db);
      }

      // Compares each table's expected shape with what _db reports; the first mismatch, DraftVideo
      // before FeedData, returns false with both descriptions, otherwise true with no message.
      @Override
      public w_2.c_2 g(final g_2 _db) {
        // These entries must mirror the CREATE TABLE text: NOT NULL columns pass true, nullable
        // ones such as taggedUser pass false, and only id, the primary key, passes 1 as the fourth
        // argument. Capacity 10 is the column count.
        final HashMap<String, f3.d_2.a_2> _columnsDraftVideo = new HashMap<String, f3.d_2.a_2>(10);
        _columnsDraftVideo.put("id", new f3.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDraftVideo.put("contentUrl", new f3.d_2.a_2("contentUrl", "TEXT", true, 0, null, 1));
        _columnsDraftVideo.put("title", new f3.d_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsDraftVideo.put("description", new f3.d_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsDraftVideo.put("hashTag", new f3.d_2.a_2("hashTag", "TEXT", true, 0, null, 1));
        _columnsDraftVideo.put("categoryId", new f3.d_2.a_2("categoryId", "TEXT", true, 0, null, 1));
        _columnsDraftVideo.put("taggedUser", new f3.d_2.a_2("taggedUser", "TEXT", false, 0, null, 1));
        _columnsDraftVideo.put("hashtagArray", new f3.d_2.a_2("hashtagArray", "TEXT", false, 0, null, 1));
        _columnsDraftVideo.put("videoSource", new f3.d_2.a_2("videoSource", "TEXT", false, 0, null, 1));
        _columnsDraftVideo.put("categoryName", new f3.d_2.a_2("categoryName", "TEXT", true, 0, null, 1));
        final HashSet<f3.d_2.c_2> _foreignKeysDraftVideo = new HashSet<f3.d_2.c_2>(0);
        final HashSet<f3.d_2.e_2> _indicesDraftVideo = new HashSet<f3.d_2.e_2>(0);
        final f3.d_2 _infoDraftVideo = new f3.d_2("DraftVideo", _columnsDraftVideo, _foreignKeysDraftVideo, _indicesDraftVideo);
        final f3.d_2 _existingDraftVideo = f3.d_2.a(_db, "DraftVideo");
        if (!_infoDraftVideo.equals(_existingDraftVideo)) {
          return new w_2.c_2(false, "DraftVideo(com.miriria.domain.entities.database.DraftVideo).\n"
                  + " Expected:\n" + _infoDraftVideo + "\n"
                  + " Found:\n" + _existingDraftVideo);
        }
        // Same rule for FeedData: four columns, all NOT NULL.
        final HashMap<String, f3.d_2.a_2> _columnsFeedData = new HashMap<String, f3.d_2.a_2>(4);
        _columnsFeedData.put("id", new f3.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFeedData.put("data", new f3.d_2.a_2("data", "TEXT", true, 0, null, 1));
        _columnsFeedData.put("isRead", new f3.d_2.a_2("isRead", "INTEGER", true, 0, null, 1));
        _columnsFeedData.put("createdData", new f3.d_2.a_2("createdData", "INTEGER", true, 0, null, 1));
        final HashSet<f3.d_2.c_2> _foreignKeysFeedData = new HashSet<f3.d_2.c_2>(0);
        final HashSet<f3.d_2.e_2> _indicesFeedData = new HashSet<f3.d_2.e_2>(0);
        final f3.d_2 _infoFeedData = new f3.d_2("FeedData", _columnsFeedData, _foreignKeysFeedData, _indicesFeedData);
        final f3.d_2 _existingFeedData = f3.d_2.a(_db, "FeedData");
        if (!_infoFeedData.equals(_existingFeedData)) {
          return new w_2.c_2(false, "FeedData(com.miriria.domain.entities.database.FeedData).\n"
                  + " Expected:\n" + _infoFeedData + "\n"
                  + " Found:\n" + _existingFeedData);
        }
        return new w_2.c_2(true, null);
      }
    }, "150d44d8cd028e8c6840eec7c6d1c42c", "3728a0d1d0299ffa67eacb9b5b627924");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public o_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the tables created above; no shadow tables or views are
    // declared.
    return new o_2(this, _shadowTablesMap, _viewTables, "DraftVideo","FeedData");
  }

  @Override
  public List<e3.b_2> j(Map<Class<? extends e3.a_2>, e3.a_2> autoMigrationSpecs) {
    // No automatic migrations: an empty list here and an empty spec set below.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends e3.a_2>> o() {
    final HashSet<Class<? extends e3.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends e3.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys DraftRepository and PlayerController to the converters required by the implementation
    // returned for each.
    _typeConvertersMap.put(DraftRepository.class, DraftVideoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayerController.class, FeedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DraftRepository getPrimaryDao() {
    // Double-checked lazy init: the volatile field lets the unlocked read see a fully built
    // instance, and the second null check under the lock keeps two threads from each creating one.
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
    // Same pattern as getPrimaryDao, for feedDao.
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
