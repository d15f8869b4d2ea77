package app.cart.data;

import android.database.Cursor;

import app.food.model.ParcelableItemSpec;

import g.a0.a.f.f_2;
import g.y.b;
import g.y.c;
import g.y.g_2;
import g.y.i_2;
import g.y.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO for the FoodCart table. Fields map to columns as follows: index→item_id, count→status,
 * total→subscribed, id→id, title→sku, width→qty, height→rest_id, caption→price.
 */
public final class RoomCartDao implements CartDao {
  public final g_2 database;

  public final c insertAdapter;

  public final b updateAdapter;

  public final k_2 deleteOneAdapter;

  public final k_2 deleteAllAdapter;

  public RoomCartDao(final g_2 _db) {
    this.database = _db;
    this.insertAdapter = new c(_db) {
      @Override
      public String b() {
        // nullif(?, 0) stores an id of 0 as NULL. OR REPLACE removes any row that conflicts on a
        // unique key before inserting.
        return "INSERT OR REPLACE INTO `FoodCart`(`item_id`,`status`,`subscribed`,`id`,`sku`,`qty`,`rest_id`,`price`) VALUES (?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, Object item) {
        ParcelableItemSpec value = (ParcelableItemSpec) item;
        // Bind indexes follow the column list in b(). Changing one order without the other stores
        // fields in the wrong columns.
        stmt.a.bindLong(1, value.index);
        stmt.a.bindLong(2, value.count);
        stmt.a.bindLong(3, value.total);
        stmt.a.bindLong(4, value.id);
        if (value.title == null) {
          stmt.a.bindNull(5);
        } else {
          stmt.a.bindString(5, value.title);
        }
        stmt.a.bindLong(6, value.width);
        stmt.a.bindLong(7, value.height);
        if (value.caption == null) {
          stmt.a.bindNull(8);
        } else {
          stmt.a.bindString(8, value.caption);
        }
      }
    };
    new AtomicBoolean(false);
    this.updateAdapter = new b(_db) {
      @Override
      public String b() {
        // Parameter 9 binds the id again for the WHERE clause, so an update never moves a row to a
        // new id. Unlike insert, a zero id is not turned into NULL.
        return "UPDATE OR REPLACE `FoodCart` SET `item_id` = ?,`status` = ?,`subscribed` = ?,`id` = ?,`sku` = ?,`qty` = ?,`rest_id` = ?,`price` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f_2 stmt, Object item) {
        ParcelableItemSpec value = (ParcelableItemSpec) item;
        stmt.a.bindLong(1, value.index);
        stmt.a.bindLong(2, value.count);
        stmt.a.bindLong(3, value.total);
        stmt.a.bindLong(4, value.id);
        if (value.title == null) {
          stmt.a.bindNull(5);
        } else {
          stmt.a.bindString(5, value.title);
        }
        stmt.a.bindLong(6, value.width);
        stmt.a.bindLong(7, value.height);
        if (value.caption == null) {
          stmt.a.bindNull(8);
        } else {
          stmt.a.bindString(8, value.caption);
        }
        stmt.a.bindLong(9, value.id);
      }
    };
    this.deleteOneAdapter = new k_2(_db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM FoodCart where id=?";
        return _query;
      }
    };
    this.deleteAllAdapter = new k_2(_db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM FoodCart";
        return _query;
      }
    };
  }

  public List<ParcelableItemSpec> getAllCarts() {
    final i_2 _statement = i_2.c("SELECT * FROM FoodCart", 0);
    final Cursor _cursor = database.k(_statement, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSubscribed = _cursor.getColumnIndexOrThrow("subscribed");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("sku");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("qty");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("rest_id");
      final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("price");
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
        // Constructor order is id, title, width, height, caption, total, count. index is not a
        // constructor argument and is set afterwards.
        _item = new ParcelableItemSpec(_tmpId, _tmpTitle, _tmpWidth, _tmpHeight, _tmpCaption, _tmpTotal, _tmpCount);
        _item.index = _cursor.getInt(_cursorIndexOfItemId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  public int getIdBySku(String sku) {
    final String _sql = "SELECT id FROM FoodCart where sku=?";
    final i_2 _statement = i_2.c(_sql, 1);
    int _argIndex = 1;
    if (sku == null) {
      _statement.f(_argIndex);
    } else {
      _statement.g(_argIndex, sku);
    }
    final Cursor _cursor = database.k(_statement, null);
    try {
      final int _result;
      // Returns the first matching row's id, or 0 when no row has this sku. A NULL id also reads
      // back as 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }
}
