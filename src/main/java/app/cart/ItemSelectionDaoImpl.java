/*
 * Implements CustomItemDao over Room for the ItemSelection table that stores CartItem rows.
 * Insert, update and delete adapters each pair a fixed SQL string with a bind method, and a
 * separate statement empties the whole table. findIdBySku runs a one-parameter lookup and closes
 * its cursor itself. The variants and selectedVariant fields both pass through a single
 * VariationJsonConverter and are stored as JSON text. Every adapter, statement and query here runs
 * against the RoomDatabase given to the constructor.
 */
package app.cart;

import android.database.Cursor;

import app.model.CartItem;


import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;

/**
 * Maps CartItem rows to SQL statements. Each adapter binds values by position, so the order
 * of bind calls must match the column list in its SQL string.
 */
public final class ItemSelectionDaoImpl implements CustomItemDao {
    /**
     * Database that every adapter, statement and query in this class runs against; it is set once
     * by the constructor.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<CartItem> __deletionAdapterOfItemSelection;
    public final EntityInsertionAdapter<CartItem> __insertionAdapterOfItemSelection;
    /**
     * Holds a DELETE with no WHERE clause, so executing it removes every cart row at once.
     */
    public final SharedSQLiteStatement __preparedStmtOfCleanUp;
    public final EntityDeletionOrUpdateAdapter<CartItem> __updateAdapterOfItemSelection;

    /**
     * One converter instance is shared by the insert and update binders. It turns variants and
     * selectedVariant into JSON strings, and a null result is stored as SQL NULL.
     */
    public final VariationJsonConverter __variationJsonConverter = new VariationJsonConverter();

    @SuppressWarnings("unchecked")
    public ItemSelectionDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfItemSelection = new EntityInsertionAdapter<CartItem>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in id when the bound id is 0, and the given value
                // otherwise. For example, id 0 becomes NULL and id 7 stays 7. OR ABORT makes a
                // constraint violation abort this statement and raise an error.
                return "INSERT OR ABORT INTO `ItemSelection`(`item_name`,`item_price`,`id`,`sku`,`item_disabled`,`frequency`,`item__selling_price`,`item_kgs`,`imageURL`,`Brand`,`type`,`unit`,`info`,`variations`,`selectedVariant`,`serviceId`,`categoryId`,`selectedQty`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartItem value) {
                // Each nullable String is checked before binding, because bindString does not
                // accept null; a null field is bound as SQL NULL instead.
                if (value.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.name);
                }
                if (value.mrp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.mrp);
                }
                // id is bound as is; it is the SQL's nullif, not this code, that turns a 0 into
                // NULL.
                statement.bindLong(3, value.id);
                if (value.sku == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.sku);
                }
                if (value.itemDisabled == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.itemDisabled);
                }
                if (value.frequency == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.frequency);
                }
                if (value.sellingPrice == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.sellingPrice);
                }
                if (value.kgs == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.kgs);
                }
                if (value.image == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.image);
                }
                if (value.brand == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.brand);
                }
                if (value.type == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.type);
                }
                if (value.unit == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.unit);
                }
                if (value.info == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.info);
                }
                final String _tmp;
                // variants is converted to JSON text before binding. If the converter returns
                // null, column 14 is set to NULL.
                _tmp = __variationJsonConverter.toJsonList(value.variants);
                if (_tmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp);
                }
                final String _tmp_1;
                // selectedVariant gets the same treatment as variants, but through the
                // single-object toJson rather than toJsonList.
                _tmp_1 = __variationJsonConverter.toJson(value.selectedVariant);
                if (_tmp_1 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_1);
                }
                // Positions 16 to 18 fill serviceId, categoryId and selectedQty. The item's
                // quantity is stored under the column name selectedQty.
                statement.bindLong(16, value.serviceId);
                statement.bindLong(17, value.categoryId);
                statement.bindLong(18, value.quantity);
            }
        };
        this.__deletionAdapterOfItemSelection = new EntityDeletionOrUpdateAdapter<CartItem>(__db) {
            @Override
            public String createQuery() {
                // Only the id is matched, so all other fields of the passed CartItem are ignored.
                // An id with no matching row deletes nothing.
                return "DELETE FROM `ItemSelection` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartItem value) {
                statement.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfItemSelection = new EntityDeletionOrUpdateAdapter<CartItem>(__db) {
            @Override
            public String createQuery() {
                // Rewrites every column, id included, for the row whose id equals the last
                // parameter. Unlike the insert there is no nullif here, so an id of 0 is written
                // and matched as 0.
                return "UPDATE OR ABORT `ItemSelection` SET `item_name` = ?,`item_price` = ?,`id` = ?,`sku` = ?,`item_disabled` = ?,`frequency` = ?,`item__selling_price` = ?,`item_kgs` = ?,`imageURL` = ?,`Brand` = ?,`type` = ?,`unit` = ?,`info` = ?,`variations` = ?,`selectedVariant` = ?,`serviceId` = ?,`categoryId` = ?,`selectedQty` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartItem value) {
                // The 18 binds here mirror the insert binder position for position; the only
                // difference is the extra WHERE parameter at the end.
                if (value.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.name);
                }
                if (value.mrp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.mrp);
                }
                statement.bindLong(3, value.id);
                if (value.sku == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.sku);
                }
                if (value.itemDisabled == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.itemDisabled);
                }
                if (value.frequency == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.frequency);
                }
                if (value.sellingPrice == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.sellingPrice);
                }
                if (value.kgs == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.kgs);
                }
                if (value.image == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.image);
                }
                if (value.brand == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.brand);
                }
                if (value.type == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.type);
                }
                if (value.unit == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.unit);
                }
                if (value.info == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.info);
                }
                final String _tmp;
                _tmp = __variationJsonConverter.toJsonList(value.variants);
                if (_tmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __variationJsonConverter.toJson(value.selectedVariant);
                if (_tmp_1 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_1);
                }
                statement.bindLong(16, value.serviceId);
                statement.bindLong(17, value.categoryId);
                statement.bindLong(18, value.quantity);
                // Parameter 19 is the 19th ? in the SQL, the WHERE id. Position 3 sets the new id
                // and this one picks the row to change; both take value.id, so the id never
                // changes through this adapter.
                statement.bindLong(19, value.id);
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfCleanUp = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Without a WHERE clause this clears the table for all users of the database, not
                // just one item.
                return "DELETE FROM ItemSelection";
            }
        };
    }

    public int findIdBySku(String sku) {
        // The 1 is the number of ? placeholders. acquire may return a pooled query object, which
        // is why release runs in the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM ItemSelection where sku=?", 1);
        int _argIndex = 1;
        // A null sku binds NULL. Since sku=NULL is never true in SQL, the lookup then finds no row
        // and returns 0.
        if (sku == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sku);
        }
        // The null argument means no cancellation signal is passed, so the query cannot be
        // cancelled from outside once started.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _result;
            // Only the first row is read. With no ORDER BY, which id comes back when several rows
            // share the sku is not fixed by the query. When no row matches, the result is 0, so
            // callers treat 0 as no match.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released, and both steps run even if
            // reading the row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
