/*
 * Reads, deletes and clears saved draft videos through a RoomDatabase by running SQL directly.
 * Reads go through a cursor. Both deletes share update, which compiles the statement, binds the id
 * when there is one, and runs it inside a transaction. Every entry point first calls
 * assertNotSuspendingTransaction.
 */
package app.draft;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miriria.domain.entities.database.DraftVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The DraftVideo table's DAO behind DraftRepository (AppDatabase.primaryDao), written by hand in the
 * form Room's annotation processor gives (this build runs no processor): parameterised SQL over the
 * database's SupportSQLiteDatabase.
 */
public final class DraftVideoDao_Impl implements DraftRepository {
  private final RoomDatabase __db;

  public DraftVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<DraftVideo> getDrafts() {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(new SimpleSQLiteQuery("SELECT * FROM DraftVideo"));
    try {
      // Presized to the row count, so an empty table gives an empty list, never null.
      final List<DraftVideo> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are looked up by name, so a missing one throws. The argument order must match
        // the DraftVideo constructor.
        _result.add(new DraftVideo(
            _cursor.getInt(_cursor.getColumnIndexOrThrow("id")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("contentUrl")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("title")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("description")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("hashTag")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("categoryId")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("taggedUser")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("hashtagArray")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("videoSource")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("categoryName"))));
      }
      return _result;
    } finally {
      // Closed even if reading a row throws.
      _cursor.close();
    }
  }

  @Override
  public void removeItem(int id) {
    update("DELETE FROM DraftVideo WHERE id = ?", id);
  }

  @Override
  public void clearDrafts() {
    update("DELETE FROM DraftVideo", null);
  }

  private void update(String sql, Integer id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    // A null id means the SQL has no placeholder, as in clearDrafts.
    if (id != null) {
      _stmt.bindLong(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the delete
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
