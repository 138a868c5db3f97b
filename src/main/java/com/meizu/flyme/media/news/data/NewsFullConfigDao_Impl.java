/*
 * Room DAO for the config table, which keeps one config row per articleChannelId. The constructor
 * builds two reusable statements: an insertion adapter and a shared delete statement. insert and
 * delete each run in their own transaction. query reads the first matching row, and size counts
 * all rows. The config column holds the Config object as JSON text, converted through
 * NewsFullDataConverters on both write and read.
 */
package com.meizu.flyme.media.news.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NewsFullConfigDao_Impl implements NewsFullConfigDao {

  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfNewsFullConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public NewsFullConfigDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfNewsFullConfigEntity = new EntityInsertionAdapter<NewsFullConfigEntity>(db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a key or unique constraint without raising an
        // error. The stored row is kept in that case, so replacing a channel's config takes a
        // delete before the insert.
        return "INSERT OR IGNORE INTO `config`(`articleChannelId`,`config`,`requestId`,`disId`,`algoVer`,`mainChannelId`,`subChannelId`,`hasMore`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsFullConfigEntity value) {
        // Bind positions follow the column order in the query above: 1 is articleChannelId and 8
        // is hasMore.
        stmt.bindLong(1, value.articleChannelId);
        // bindString does not accept null, so the converted config and every nullable string below
        // are checked first and bound as SQL NULL when absent.
        final String _tmp = NewsFullDataConverters.configToString(value.config);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.requestId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.requestId);
        }
        if (value.disId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.disId);
        }
        if (value.algoVer == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.algoVer);
        }
        if (value.mainChannelId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mainChannelId);
        }
        if (value.subChannelId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.subChannelId);
        }
        stmt.bindLong(8, value.hasMore);
      }
    };
    // Compiled once and reused. acquire and release keep two callers from binding the same
    // statement at the same time.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM config WHERE articleChannelId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(NewsFullConfigEntity entity) {
    db.beginTransaction();
    try {
      __insertionAdapterOfNewsFullConfigEntity.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(int articleChannelId) {
    // The statement must be released after use, which is why release sits in the finally block
    // after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    db.beginTransaction();
    try {
      _stmt.bindLong(1, articleChannelId);
      // The count of deleted rows is discarded. Deleting a channel that has no row is not an
      // error.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public NewsFullConfigEntity query(int articleChannelId) {
    // At most one row is read. When the channel has no row the method returns null.
    final String _sql = "SELECT * FROM config WHERE articleChannelId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleChannelId);
    final Cursor _cursor = db.query(_statement);
    try {
      // Each lookup throws IllegalArgumentException if the table lacks that column, so the names
      // here must match the entity's columns.
      final int _cursorIndexOfArticleChannelId = _cursor.getColumnIndexOrThrow("articleChannelId");
      final int _cursorIndexOfConfig = _cursor.getColumnIndexOrThrow("config");
      final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
      final int _cursorIndexOfDisId = _cursor.getColumnIndexOrThrow("disId");
      final int _cursorIndexOfAlgoVer = _cursor.getColumnIndexOrThrow("algoVer");
      final int _cursorIndexOfMainChannelId = _cursor.getColumnIndexOrThrow("mainChannelId");
      final int _cursorIndexOfSubChannelId = _cursor.getColumnIndexOrThrow("subChannelId");
      final int _cursorIndexOfHasMore = _cursor.getColumnIndexOrThrow("hasMore");
      final NewsFullConfigEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new NewsFullConfigEntity();
        _result.articleChannelId = _cursor.getInt(_cursorIndexOfArticleChannelId);
        final String _tmp;
        // The stored JSON text, which may be NULL, is handed unchanged to configFromString.
        _tmp = _cursor.getString(_cursorIndexOfConfig);
        _result.config = NewsFullDataConverters.configFromString(_tmp);
        _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
        _result.disId = _cursor.getString(_cursorIndexOfDisId);
        _result.algoVer = _cursor.getString(_cursorIndexOfAlgoVer);
        _result.mainChannelId = _cursor.getString(_cursorIndexOfMainChannelId);
        _result.subChannelId = _cursor.getString(_cursorIndexOfSubChannelId);
        _result.hasMore = _cursor.getInt(_cursorIndexOfHasMore);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading or conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int size() {
    final String _sql = "SELECT COUNT(*) FROM config";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns a single row even for an empty table, so an empty table yields 0 through
      // that row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
