/*
 * Maps CartItem objects to rows of the ItemsCart table with Room's prepared-statement helpers. The
 * constructor builds an insert adapter, a delete-by-id adapter and an update-by-id adapter, plus a
 * reusable delete-all statement, all bound to the same RoomDatabase. getIdBySku and getAllItems
 * run read queries and turn cursor rows back into CartItem objects.
 */
package app.cart;

import android.database.Cursor;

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

/**
 * Data access for the ItemsCart table. CartManager uses its fields directly and wraps each write
 * in beginTransaction(), setTransactionSuccessful() and endTransaction().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CartDaoImpl implements CartDao {
  // The one RoomDatabase that every adapter and query here is bound to, so a transaction begun on
  // it covers the adapters' writes.
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertionAdapter;

  public final EntityDeletionOrUpdateAdapter deletionAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public CartDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose key already exists instead of failing. nullif(?, 0)
        // turns an id of 0, which is what the field constructor of CartItem leaves, into NULL; for
        // an INTEGER PRIMARY KEY column that makes SQLite assign a fresh id.
        return "INSERT OR REPLACE INTO `ItemsCart`(`service_id`,`price`,`category_id`,`id`,`item_id`,`item_name`,`sku`,`qty`) VALUES (?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        // Bind positions follow the column list above, from 1 service_id to 8 qty, with the id at
        // position 4. Null strings go through bindNull because bindString does not accept null.
        CartItem entity = (CartItem) o;
        statement.bindLong(1, entity.serviceId);
        statement.bindDouble(2, entity.price);
        statement.bindLong(3, entity.categoryId);
        statement.bindLong(4, entity.id);
        statement.bindLong(5, entity.itemId);
        if (entity.itemName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.itemName);
        }
        if (entity.sku == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.sku);
        }
        statement.bindLong(8, entity.qty);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the passed item's other fields are ignored, and an id that
        // matches no row deletes nothing.
        return "DELETE FROM `ItemsCart` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        statement.bindLong(1, ((CartItem) o).id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value at position 4 and as the WHERE key at position
        // 9, so an update never moves a row to another id. OR REPLACE resolves a constraint
        // conflict caused by the new values by dropping the conflicting row.
        return "UPDATE OR REPLACE `ItemsCart` SET `service_id` = ?,`price` = ?,`category_id` = ?,`id` = ?,`item_id` = ?,`item_name` = ?,`sku` = ?,`qty` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        CartItem entity = (CartItem) o;
        statement.bindLong(1, entity.serviceId);
        statement.bindDouble(2, entity.price);
        statement.bindLong(3, entity.categoryId);
        statement.bindLong(4, entity.id);
        statement.bindLong(5, entity.itemId);
        if (entity.itemName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.itemName);
        }
        if (entity.sku == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.sku);
        }
        statement.bindLong(8, entity.qty);
        statement.bindLong(9, entity.id);
      }
    };
    new AtomicBoolean(false);
    // Compiled once and reused; each acquire() must be paired with release() to hand the statement
    // back.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ItemsCart";
        return _query;
      }
    };
  }

  // Returns the id of the first row whose sku equals the argument, or 0 when no row matches. A
  // null sku binds NULL, and sku = NULL is never true in SQL, so null also yields 0. With
  // duplicate skus the row returned is unspecified because the query has no ORDER BY.
  public int getIdBySku(String sku) {
    final String _sql = "SELECT id FROM ItemsCart where sku=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sku == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sku);
    }
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every ItemsCart row into a new list in no guaranteed order; an empty table gives an
  // empty list. A column missing from the result makes getColumnIndexOrThrow throw before any row
  // is read.
  public List<CartItem> getAllItems() {
    final String _sql = "SELECT * FROM ItemsCart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfserviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
      final int _cursorIndexOfprice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfitemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfitemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfsku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfqty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CartItem _item;
        final int _tmpServiceId;
        _tmpServiceId = _cursor.getInt(_cursorIndexOfserviceId);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfprice);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfcategoryId);
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfitemId);
        final String _tmpItemName;
        if (_cursor.isNull(_cursorIndexOfitemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfitemName);
        }
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfsku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfsku);
        }
        final int _tmpQty;
        _tmpQty = _cursor.getInt(_cursorIndexOfqty);
        _item = new CartItem(_tmpItemId,_tmpItemName,_tmpSku,_tmpQty,_tmpServiceId,_tmpCategoryId,_tmpPrice);
        // The constructor has no id parameter, so the key is set afterwards. Without this line
        // each returned item would carry id 0, and later updates or deletes by id would miss its
        // row.
        _item.id = _cursor.getInt(_cursorIndexOfid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
