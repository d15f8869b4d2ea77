/*
 * Stores and reads ParcelableItemSpec cart items in the FoodCart table through Room. The
 * constructor prepares four statements against the given database: an insert that replaces
 * conflicting rows, an update matched on id, a delete of one row and a delete of every row.
 * Callers run them, as CartSaveTask runs insertAdapter inside a transaction, while getAllCarts and
 * getIdBySku query directly. Fields map to columns as index to item_id, count to status, total to
 * subscribed, id to id, title to sku, width to qty, height to rest_id and caption to price.
 */
package app.cart.data;

import android.database.Cursor;

import app.food.model.ParcelableItemSpec;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class RoomCartDao implements CartDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public final SharedSQLiteStatement deleteOneAdapter;

  public final SharedSQLiteStatement deleteAllAdapter;

  public RoomCartDao(final RoomDatabase _db) {
    this.database = _db;
    this.insertAdapter = new EntityInsertionAdapter(_db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an item with id 0 writes NULL to the id
        // column rather than 0. OR REPLACE deletes any existing row that clashes on a unique or
        // primary key, then inserts this one.
        return "INSERT OR REPLACE INTO `FoodCart`(`item_id`,`status`,`subscribed`,`id`,`sku`,`qty`,`rest_id`,`price`) VALUES (?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object item) {
        ParcelableItemSpec value = (ParcelableItemSpec) item;
        // Bind indexes follow the column list in createQuery(). Changing one order without the other stores
        // fields in the wrong columns.
        stmt.bindLong(1, value.index);
        stmt.bindLong(2, value.count);
        stmt.bindLong(3, value.total);
        stmt.bindLong(4, value.id);
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        stmt.bindLong(6, value.width);
        stmt.bindLong(7, value.height);
        if (value.caption == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.caption);
        }
      }
    };
    new AtomicBoolean(false);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(_db) {
      @Override
      public String createQuery() {
        // The id is bound twice, at 4 for SET and again at 9 for the WHERE clause, so the matched
        // row keeps its key. OR REPLACE removes another row if the new values clash with its
        // unique key.
        return "UPDATE OR REPLACE `FoodCart` SET `item_id` = ?,`status` = ?,`subscribed` = ?,`id` = ?,`sku` = ?,`qty` = ?,`rest_id` = ?,`price` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object item) {
        ParcelableItemSpec value = (ParcelableItemSpec) item;
        stmt.bindLong(1, value.index);
        stmt.bindLong(2, value.count);
        stmt.bindLong(3, value.total);
        stmt.bindLong(4, value.id);
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        stmt.bindLong(6, value.width);
        stmt.bindLong(7, value.height);
        if (value.caption == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.caption);
        }
        stmt.bindLong(9, value.id);
      }
    };
    // Reusable statement: the caller binds the id at index 1 and the row with that id is removed,
    // or nothing is removed if none matches.
    this.deleteOneAdapter = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FoodCart where id=?";
        return _query;
      }
    };
    // Removes every row of FoodCart in one statement.
    this.deleteAllAdapter = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FoodCart";
        return _query;
      }
    };
  }

  /**
   * Looks up each column index by name, so SELECT * keeps working if the column order changes, and
   * a missing column throws. An empty table gives an empty list. The finally block closes the
   * cursor and releases the pooled query even when reading throws.
   */
  public List<ParcelableItemSpec> getAllCarts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FoodCart", 0);
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "rest_id");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final List<ParcelableItemSpec> _result = new ArrayList<ParcelableItemSpec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ParcelableItemSpec _item;
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfSubscribed);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final String _tmpCaption;
        _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        // The constructor takes id, title, width, height, caption, total and count, an order
        // different from the columns. item_id has no constructor slot, so index is set afterwards.
        _item = new ParcelableItemSpec(_tmpId, _tmpTitle, _tmpWidth, _tmpHeight, _tmpCaption, _tmpTotal, _tmpCount);
        _item.index = _cursor.getInt(_cursorIndexOfItemId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the id of the first row whose sku matches, or 0 when none does. A null sku binds NULL,
   * and sku = NULL is never true in SQL, so it also gives 0. With duplicate skus only the first
   * row the cursor yields counts.
   */
  public int getIdBySku(String sku) {
    final String _sql = "SELECT id FROM FoodCart where sku=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sku == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sku);
    }
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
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
