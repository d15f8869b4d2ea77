package app.cart;

import android.database.Cursor;

import com.app.model.ItemSelection;

import g.a0.a.f.f_2;
import g.y.b;
import g.y.c;
import g.y.g_2;
import g.y.i_2;
import g.y.k_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps ItemSelection rows to SQL statements. Each adapter binds values by position, so the order
 * of bind calls must match the column list in its SQL string.
 */
public final class ItemSelectionDaoImpl implements CustomItemDao {
    public final g_2 __db;
    public final b<ItemSelection> __deletionAdapterOfItemSelection;
    public final c<ItemSelection> __insertionAdapterOfItemSelection;
    public final k_2 __preparedStmtOfCleanUp;
    public final b<ItemSelection> __updateAdapterOfItemSelection;

    public final VariationJsonConverter __variationJsonConverter = new VariationJsonConverter();

    /**
     * All adapters share one converter, so variation JSON written by insert and by update uses the
     * same format.
     */
    @SuppressWarnings("unchecked")
    public ItemSelectionDaoImpl(final g_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfItemSelection = new c<ItemSelection>(__db) {
            @Override
            public String b() {
                // nullif turns an id of 0 into NULL, so 0 means "no id yet". OR ABORT makes a
                // constraint conflict, such as a duplicate id, fail the statement instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `ItemSelection`(`item_name`,`item_price`,`id`,`sku`,`item_disabled`,`frequency`,`item__selling_price`,`item_kgs`,`imageURL`,`Brand`,`type`,`unit`,`info`,`variations`,`selectedVariant`,`serviceId`,`categoryId`,`selectedQty`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, ItemSelection value) {
                if (value.itemName == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.itemName);
                }
                if (value.itemPrice == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.itemPrice);
                }
                // Position 3 is id; a 0 here is stored as NULL by the nullif in the SQL.
                statement.a.bindLong(3, value.id);
                if (value.sku == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, value.sku);
                }
                if (value.itemDisabled == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, value.itemDisabled);
                }
                if (value.frequency == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, value.frequency);
                }
                if (value.sellingPrice == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, value.sellingPrice);
                }
                if (value.kgs == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, value.kgs);
                }
                if (value.imageUrl == null) {
                    statement.a.bindNull(9);
                } else {
                    statement.a.bindString(9, value.imageUrl);
                }
                if (value.brand == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, value.brand);
                }
                if (value.type == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, value.type);
                }
                if (value.unit == null) {
                    statement.a.bindNull(12);
                } else {
                    statement.a.bindString(12, value.unit);
                }
                if (value.info == null) {
                    statement.a.bindNull(13);
                } else {
                    statement.a.bindString(13, value.info);
                }
                // The list of variations is stored as one JSON text column. A null result from the
                // converter is stored as NULL, not as an empty string.
                final String _tmp;
                _tmp = __variationJsonConverter.toJsonList(value.variations);
                if (_tmp == null) {
                    statement.a.bindNull(14);
                } else {
                    statement.a.bindString(14, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __variationJsonConverter.toJson(value.selectedVariant);
                if (_tmp_1 == null) {
                    statement.a.bindNull(15);
                } else {
                    statement.a.bindString(15, _tmp_1);
                }
                // These columns are always bound as numbers and have no NULL path.
                statement.a.bindLong(16, value.serviceId);
                statement.a.bindLong(17, value.categoryId);
                statement.a.bindLong(18, value.selectedQty);
            }
        };
        // Matches on id alone, so the other fields of the passed item are ignored.
        this.__deletionAdapterOfItemSelection = new b<ItemSelection>(__db) {
            @Override
            public String b() {
                return "DELETE FROM `ItemSelection` WHERE `id` = ?";
            }

            @Override
            public void d(f_2 statement, ItemSelection value) {
                statement.a.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfItemSelection = new b<ItemSelection>(__db) {
            @Override
            public String b() {
                // Nineteen placeholders: eighteen SET values, then the WHERE id. If no row has
                // that id, nothing changes and no error is raised.
                return "UPDATE OR ABORT `ItemSelection` SET `item_name` = ?,`item_price` = ?,`id` = ?,`sku` = ?,`item_disabled` = ?,`frequency` = ?,`item__selling_price` = ?,`item_kgs` = ?,`imageURL` = ?,`Brand` = ?,`type` = ?,`unit` = ?,`info` = ?,`variations` = ?,`selectedVariant` = ?,`serviceId` = ?,`categoryId` = ?,`selectedQty` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 statement, ItemSelection value) {
                if (value.itemName == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.itemName);
                }
                if (value.itemPrice == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.itemPrice);
                }
                // Position 3 sets id to the value the WHERE clause matches on, so the key stays
                // the same.
                statement.a.bindLong(3, value.id);
                if (value.sku == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, value.sku);
                }
                if (value.itemDisabled == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, value.itemDisabled);
                }
                if (value.frequency == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, value.frequency);
                }
                if (value.sellingPrice == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, value.sellingPrice);
                }
                if (value.kgs == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, value.kgs);
                }
                if (value.imageUrl == null) {
                    statement.a.bindNull(9);
                } else {
                    statement.a.bindString(9, value.imageUrl);
                }
                if (value.brand == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, value.brand);
                }
                if (value.type == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, value.type);
                }
                if (value.unit == null) {
                    statement.a.bindNull(12);
                } else {
                    statement.a.bindString(12, value.unit);
                }
                if (value.info == null) {
                    statement.a.bindNull(13);
                } else {
                    statement.a.bindString(13, value.info);
                }
                final String _tmp;
                _tmp = __variationJsonConverter.toJsonList(value.variations);
                if (_tmp == null) {
                    statement.a.bindNull(14);
                } else {
                    statement.a.bindString(14, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __variationJsonConverter.toJson(value.selectedVariant);
                if (_tmp_1 == null) {
                    statement.a.bindNull(15);
                } else {
                    statement.a.bindString(15, _tmp_1);
                }
                statement.a.bindLong(16, value.serviceId);
                statement.a.bindLong(17, value.categoryId);
                statement.a.bindLong(18, value.selectedQty);
                // Position 19 is the WHERE id and must equal position 3.
                statement.a.bindLong(19, value.id);
            }
        };
        new AtomicBoolean(false);
        // Removes every row in the table, with no condition.
        this.__preparedStmtOfCleanUp = new k_2(__db) {
            @Override
            public String b() {
                return "DELETE FROM ItemSelection";
            }
        };
    }

    @Override
    public int findIdBySku(String sku) {
        // Without ORDER BY, several rows sharing a sku return whichever one comes first.
        i_2 _statement = i_2.c("SELECT id FROM ItemSelection where sku=?", 1);
        int _argIndex = 1;
        if (sku == null) {
            _statement.f(_argIndex);
        } else {
            _statement.g(_argIndex, sku);
        }
        Cursor _cursor = this.__db.k(_statement, null);
        try {
            int _result;
            // No match yields 0, the same value the insert treats as "no id".
            if (_cursor.moveToFirst()) {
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
