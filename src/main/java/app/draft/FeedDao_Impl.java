/*
 * Keeps feed pages in a RoomDatabase as rows holding data text, a read flag stored as 0 or 1, and
 * a createdData time. Oldest and newest are judged by createdData, with the id breaking ties.
 * Reads share queryOne and queryInt, deletes and updates share update, and the insert runs by
 * itself. Every entry point first calls assertNotSuspendingTransaction.
 */
package app.draft;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feed.FeedData;

import java.util.Collections;
import java.util.List;

/**
 * The FeedData table's DAO behind PlayerController (AppDatabase.secondaryDao), the offline copy of the
 * feed that HomeFeedRepositoryImpl keeps; written by hand in the form Room's processor gives.
 * Members as HomeFeedRepositoryImpl uses them: selection = store a page / the newest page,
 * currentItem = the oldest unread page, setVolume(id) = mark it read, reset = clear,
 * startTime = pages stored, count = drop the oldest page, endTime = unread pages.
 */
public final class FeedDao_Impl implements PlayerController {
  private final RoomDatabase __db;

  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public void setVolume(int volume) {
    update("UPDATE FeedData SET isRead = 1 WHERE id = ?", volume);
  }

  @Override
  public void reset() {
    update("DELETE FROM FeedData", null);
  }

  @Override
  public FeedData getSelection() {
    // Newest by createdData, with the higher id winning among equal times. Returns null on an
    // empty table.
    return queryOne("SELECT * FROM FeedData ORDER BY createdData DESC, id DESC LIMIT 1");
  }

  @Override
  public void setSelection(FeedData feedData) {
    __db.assertNotSuspendingTransaction();
    // No id is bound, so the database assigns one. executeInsert's row id is written back into
    // feedData so that a later setVolume can mark that row read.
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "INSERT INTO FeedData (data, isRead, createdData) VALUES (?, ?, ?)");
    _stmt.bindString(1, feedData.getData());
    _stmt.bindLong(2, feedData.isRead() ? 1 : 0);
    _stmt.bindLong(3, feedData.getCreatedData());
    __db.beginTransaction();
    try {
      feedData.setId((int) _stmt.executeInsert());
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCount() {
    // Deletes the single oldest row and returns the number of rows removed: 1, or 0 when the table
    // is empty.
    return update("DELETE FROM FeedData WHERE id = (SELECT id FROM FeedData ORDER BY createdData ASC, id ASC LIMIT 1)", null);
  }

  @Override
  public FeedData getCurrentItem() {
    // Oldest unread row; null when every row is read or the table is empty.
    return queryOne("SELECT * FROM FeedData WHERE isRead = 0 ORDER BY createdData ASC, id ASC LIMIT 1");
  }

  @Override
  public Integer getStartTime() {
    // COUNT(*) always yields one row, so this gives 0 on an empty table rather than null.
    return queryInt("SELECT COUNT(*) FROM FeedData");
  }

  @Override
  public Integer getEndTime() {
    return queryInt("SELECT COUNT(*) FROM FeedData WHERE isRead = 0");
  }

  private FeedData queryOne(String sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(new SimpleSQLiteQuery(sql));
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // isRead comes back as an integer, and any nonzero value counts as read.
      return new FeedData(
          _cursor.getInt(_cursor.getColumnIndexOrThrow("id")),
          _cursor.getString(_cursor.getColumnIndexOrThrow("data")),
          _cursor.getInt(_cursor.getColumnIndexOrThrow("isRead")) != 0,
          _cursor.getLong(_cursor.getColumnIndexOrThrow("createdData")));
    } finally {
      _cursor.close();
    }
  }

  private Integer queryInt(String sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(new SimpleSQLiteQuery(sql));
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : null;
    } finally {
      _cursor.close();
    }
  }

  private int update(String sql, Integer id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    if (id != null) {
      _stmt.bindLong(1, id);
    }
    __db.beginTransaction();
    try {
      // The changed-row count; 0 when the id matches nothing.
      final int _rows = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _rows;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
