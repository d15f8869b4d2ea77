package com.bririno.dravora;

import android.content.Context;

import app.data.local.cart.CartDao;
import app.cart.CartDaoImpl;
import app.cart.CustomItemDao;
import app.cart.ItemSelectionDaoImpl;
import app.dravora.task.TaskDao;
import app.dravora.task.TaskDao2;
import app.data.store.CartStoreDao;
import app.cart.data.RoomCartDao;

import g.y.f_2;
import g.y.g_2;
import g.y.h_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These fields are volatile because the accessors below read them outside the lock. Without
     * volatile, another thread could see a DAO before it is fully built.
     */
    public volatile TaskDao foodCartDaoInstance;
    public volatile CustomItemDao itemSelectionDaoInstance;
    public volatile CartDao itemsCartDaoInstance;
    public volatile CartStoreDao taskDaoInstance;

    /**
     * Builds the open helper for schema version 6. The first hash passed after the callback must
     * equal the identity_hash written in a; change both together.
     */
    @Override
    public g.a0.a.c f(g.y.a configuration) {
        // Open helper for schema version 6.
        final h_2 _openHelper = new h_2(configuration, new h_2.a(6) {
            // Creates all four tables and their indexes. Any change here must be mirrored in the
            // drop list in b, the checks in h and the table names in e.
            @Override
            public void a(g.a0.a.b _db) {
                ((g.a0.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task` TEXT, `desc` TEXT, `finish_by` TEXT, `finished` INTEGER NOT NULL)");
                final g.a0.a.f.a database = (g.a0.a.f.a) _db;
                database.a.execSQL("CREATE TABLE IF NOT EXISTS `ItemsCart` (`service_id` INTEGER NOT NULL, `price` REAL NOT NULL, `category_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `item_name` TEXT, `sku` TEXT, `qty` INTEGER NOT NULL)");
                // A unique index still lets several rows have a NULL sku, because SQLite treats
                // NULLs as distinct. Inserting a second row with the same non-null sku fails.
                database.a.execSQL("CREATE UNIQUE INDEX `index_ItemsCart_sku` ON `ItemsCart` (`sku`)");
                database.a.execSQL("CREATE TABLE IF NOT EXISTS `ItemSelection` (`item_name` TEXT, `item_price` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sku` TEXT, `item_disabled` TEXT, `frequency` TEXT, `item__selling_price` TEXT, `item_kgs` TEXT, `imageURL` TEXT, `Brand` TEXT, `type` TEXT, `unit` TEXT, `info` TEXT, `variations` TEXT, `selectedVariant` TEXT, `serviceId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `selectedQty` INTEGER NOT NULL)");
                // Uniqueness here is by item_name, not sku. Two rows may share a sku but not a
                // non-null name.
                database.a.execSQL("CREATE UNIQUE INDEX `index_ItemSelection_item_name` ON `ItemSelection` (`item_name`)");
                database.a.execSQL("CREATE TABLE IF NOT EXISTS `FoodCart` (`item_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `subscribed` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sku` TEXT, `qty` INTEGER NOT NULL, `rest_id` INTEGER NOT NULL, `price` TEXT)");
                database.a.execSQL("CREATE UNIQUE INDEX `index_FoodCart_sku` ON `FoodCart` (`sku`)");
                // id is the primary key, so INSERT OR REPLACE below keeps at most one row with id
                // 42 and overwrites its hash.
                database.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d7d10f4e635f959465281a809766c7d2\")");
            }

            // Drops every table that a creates. A table added in a but left out here would survive
            // this step.
            @Override
            public void b(g.a0.a.b _db) {
                ((g.a0.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `Task`");
                final g.a0.a.f.a database = (g.a0.a.f.a) _db;
                database.a.execSQL("DROP TABLE IF EXISTS `ItemsCart`");
                database.a.execSQL("DROP TABLE IF EXISTS `ItemSelection`");
                database.a.execSQL("DROP TABLE IF EXISTS `FoodCart`");
            }

            @Override
            public void c(g.a0.a.b _db) {
                List<g_2.b> _callbacks = AppDatabase_Impl.this.g_4;
                if (_callbacks != null) {
                    // Registered callbacks are only checked for null here.
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g_4.get(_i));
                    }
                }
            }

            // Order matters: _db is stored in a_4 first, then i(_db) runs, then each callback's
            // a(_db) runs in list order. A null callback list skips only the last step.
            @Override
            public void d(g.a0.a.b _db) {
                AppDatabase_Impl.this.a_4 = _db;
                AppDatabase_Impl.this.i(_db);
                final List<g_2.b> _callbacks = AppDatabase_Impl.this.g_4;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.g_4.get(_i).a(_db);
                    }
                }
            }

            // Compares the expected tables and indices with the ones found in the database.
            @Override
            public void h(g.a0.a.b _db) {
                // Every entry must mirror the CREATE statement in a. The boolean is true exactly
                // for the NOT NULL columns, and the last number is 1 only for the primary key id.
                // The map capacity is the column count, here 5.
                final HashMap<String, g.y.m.c.a> _columnsTask = new HashMap<String, g.y.m.c.a>(5);
                _columnsTask.put("id", new g.y.m.c.a("id", "INTEGER", true, 1));
                _columnsTask.put("task", new g.y.m.c.a("task", "TEXT", false, 0));
                _columnsTask.put("desc", new g.y.m.c.a("desc", "TEXT", false, 0));
                _columnsTask.put("finish_by", new g.y.m.c.a("finish_by", "TEXT", false, 0));
                _columnsTask.put("finished", new g.y.m.c.a("finished", "INTEGER", true, 0));
                final HashSet<g.y.m.c.b> _foreignKeysTask = new HashSet<g.y.m.c.b>(0);
                final HashSet<g.y.m.c.d_2> _indicesTask = new HashSet<g.y.m.c.d_2>(0);
                final g.y.m.c _infoTask = new g.y.m.c("Task", _columnsTask, _foreignKeysTask, _indicesTask);
                // The expected table and the one read from _db must compare equal. Any difference
                // in columns, indices or foreign keys throws IllegalStateException, and the
                // message lists both sides.
                final g.y.m.c _existingTask = g.y.m.c.a(_db, "Task");
                if (!_infoTask.equals(_existingTask)) {
                    throw new IllegalStateException("Migration didn't properly handle Task(com.bririno.dravora.Task).\n"
                            + " Expected:\n" + _infoTask + "\n"
                            + " Found:\n" + _existingTask);
                }
                final HashMap<String, g.y.m.c.a> _columnsItemsCart = new HashMap<String, g.y.m.c.a>(8);
                _columnsItemsCart.put("service_id", new g.y.m.c.a("service_id", "INTEGER", true, 0));
                _columnsItemsCart.put("price", new g.y.m.c.a("price", "REAL", true, 0));
                _columnsItemsCart.put("category_id", new g.y.m.c.a("category_id", "INTEGER", true, 0));
                _columnsItemsCart.put("id", new g.y.m.c.a("id", "INTEGER", true, 1));
                _columnsItemsCart.put("item_id", new g.y.m.c.a("item_id", "INTEGER", true, 0));
                _columnsItemsCart.put("item_name", new g.y.m.c.a("item_name", "TEXT", false, 0));
                _columnsItemsCart.put("sku", new g.y.m.c.a("sku", "TEXT", false, 0));
                _columnsItemsCart.put("qty", new g.y.m.c.a("qty", "INTEGER", true, 0));
                final HashSet<g.y.m.c.b> _foreignKeysItemsCart = new HashSet<g.y.m.c.b>(0);
                final HashSet<g.y.m.c.d_2> _indicesItemsCart = new HashSet<g.y.m.c.d_2>(1);
                // This must match the index created in a: same name, unique, on the single column
                // sku.
                _indicesItemsCart.add(new g.y.m.c.d_2("index_ItemsCart_sku", true, Arrays.asList("sku")));
                final g.y.m.c _infoItemsCart = new g.y.m.c("ItemsCart", _columnsItemsCart, _foreignKeysItemsCart, _indicesItemsCart);
                final g.y.m.c _existingItemsCart = g.y.m.c.a(_db, "ItemsCart");
                if (!_infoItemsCart.equals(_existingItemsCart)) {
                    throw new IllegalStateException("Migration didn't properly handle ItemsCart(com.bririno.home.database.ItemsCart).\n"
                            + " Expected:\n" + _infoItemsCart + "\n"
                            + " Found:\n" + _existingItemsCart);
                }
                // This table has 18 columns; the unique index on item_name is checked below.
                final HashMap<String, g.y.m.c.a> _columnsItemSelection = new HashMap<String, g.y.m.c.a>(18);
                _columnsItemSelection.put("item_name", new g.y.m.c.a("item_name", "TEXT", false, 0));
                _columnsItemSelection.put("item_price", new g.y.m.c.a("item_price", "TEXT", false, 0));
                _columnsItemSelection.put("id", new g.y.m.c.a("id", "INTEGER", true, 1));
                _columnsItemSelection.put("sku", new g.y.m.c.a("sku", "TEXT", false, 0));
                _columnsItemSelection.put("item_disabled", new g.y.m.c.a("item_disabled", "TEXT", false, 0));
                _columnsItemSelection.put("frequency", new g.y.m.c.a("frequency", "TEXT", false, 0));
                _columnsItemSelection.put("item__selling_price", new g.y.m.c.a("item__selling_price", "TEXT", false, 0));
                _columnsItemSelection.put("item_kgs", new g.y.m.c.a("item_kgs", "TEXT", false, 0));
                _columnsItemSelection.put("imageURL", new g.y.m.c.a("imageURL", "TEXT", false, 0));
                _columnsItemSelection.put("Brand", new g.y.m.c.a("Brand", "TEXT", false, 0));
                _columnsItemSelection.put("type", new g.y.m.c.a("type", "TEXT", false, 0));
                _columnsItemSelection.put("unit", new g.y.m.c.a("unit", "TEXT", false, 0));
                _columnsItemSelection.put("info", new g.y.m.c.a("info", "TEXT", false, 0));
                _columnsItemSelection.put("variations", new g.y.m.c.a("variations", "TEXT", false, 0));
                _columnsItemSelection.put("selectedVariant", new g.y.m.c.a("selectedVariant", "TEXT", false, 0));
                _columnsItemSelection.put("serviceId", new g.y.m.c.a("serviceId", "INTEGER", true, 0));
                _columnsItemSelection.put("categoryId", new g.y.m.c.a("categoryId", "INTEGER", true, 0));
                _columnsItemSelection.put("selectedQty", new g.y.m.c.a("selectedQty", "INTEGER", true, 0));
                final HashSet<g.y.m.c.b> _foreignKeysItemSelection = new HashSet<g.y.m.c.b>(0);
                final HashSet<g.y.m.c.d_2> _indicesItemSelection = new HashSet<g.y.m.c.d_2>(1);
                // The name, uniqueness and column must match the CREATE UNIQUE INDEX statement for
                // ItemSelection.
                _indicesItemSelection.add(new g.y.m.c.d_2("index_ItemSelection_item_name", true, Arrays.asList("item_name")));
                final g.y.m.c _infoItemSelection = new g.y.m.c("ItemSelection", _columnsItemSelection, _foreignKeysItemSelection, _indicesItemSelection);
                final g.y.m.c _existingItemSelection = g.y.m.c.a(_db, "ItemSelection");
                if (!_infoItemSelection.equals(_existingItemSelection)) {
                    throw new IllegalStateException("Migration didn't properly handle ItemSelection(com.bririno.Model.ItemSelection).\n"
                            + " Expected:\n" + _infoItemSelection + "\n"
                            + " Found:\n" + _existingItemSelection);
                }
                final HashMap<String, g.y.m.c.a> _columnsFoodCart = new HashMap<String, g.y.m.c.a>(8);
                _columnsFoodCart.put("item_id", new g.y.m.c.a("item_id", "INTEGER", true, 0));
                _columnsFoodCart.put("status", new g.y.m.c.a("status", "INTEGER", true, 0));
                _columnsFoodCart.put("subscribed", new g.y.m.c.a("subscribed", "INTEGER", true, 0));
                _columnsFoodCart.put("id", new g.y.m.c.a("id", "INTEGER", true, 1));
                _columnsFoodCart.put("sku", new g.y.m.c.a("sku", "TEXT", false, 0));
                _columnsFoodCart.put("qty", new g.y.m.c.a("qty", "INTEGER", true, 0));
                _columnsFoodCart.put("rest_id", new g.y.m.c.a("rest_id", "INTEGER", true, 0));
                _columnsFoodCart.put("price", new g.y.m.c.a("price", "TEXT", false, 0));
                final HashSet<g.y.m.c.b> _foreignKeysFoodCart = new HashSet<g.y.m.c.b>(0);
                final HashSet<g.y.m.c.d_2> _indicesFoodCart = new HashSet<g.y.m.c.d_2>(1);
                // The FoodCart sku index is checked just like the ItemsCart one. A table with the
                // same columns but without this index fails the check.
                _indicesFoodCart.add(new g.y.m.c.d_2("index_FoodCart_sku", true, Arrays.asList("sku")));
                final g.y.m.c _infoFoodCart = new g.y.m.c("FoodCart", _columnsFoodCart, _foreignKeysFoodCart, _indicesFoodCart);
                final g.y.m.c _existingFoodCart = g.y.m.c.a(_db, "FoodCart");
                if (!_infoFoodCart.equals(_existingFoodCart)) {
                    throw new IllegalStateException("Migration didn't properly handle FoodCart(com.bririno.home.food.model.FoodCart).\n"
                            + " Expected:\n" + _infoFoodCart + "\n"
                            + " Found:\n" + _existingFoodCart);
                }
            }
        }, "d7d10f4e635f959465281a809766c7d2", "0f8b1c18519eb33b463b5ab6bafe6655");
        // Only the context is required here. _name is passed on as is, without a check.
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final g.a0.a.c.b _sqliteConfig = new g.a0.a.c.b(_context, _name, _openHelper, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public f_2 e() {
        // Reads a static field of the tracker class; the value is not used.
        Object trackerState = f_2.k;
        // Both maps are empty: no table is shadowed by another and no views are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        // The tracked names must be exactly the four tables created in a. A table left out of this
        // array is not passed to f_2.
        return new f_2(this, _shadowTablesMap, _viewTables, new String[]{"Task", "ItemsCart", "ItemSelection", "FoodCart"});
    }

    @Override
    public CartDao itemsCartDao() {
        if (itemsCartDaoInstance != null) {
            return itemsCartDaoInstance;
        } else {
            // Second check under the lock: if two threads both saw null above, only the first one
            // creates CartDaoImpl and the other returns that instance.
            synchronized(this) {
                if(itemsCartDaoInstance == null) {
                    itemsCartDaoInstance = new CartDaoImpl(this);
                }
                return itemsCartDaoInstance;
            }
        }
    }

    @Override
    public CustomItemDao itemSelectionDao() {
        if (itemSelectionDaoInstance != null) {
            return itemSelectionDaoInstance;
        } else {
            synchronized(this) {
                if(itemSelectionDaoInstance == null) {
                    itemSelectionDaoInstance = new ItemSelectionDaoImpl(this);
                }
                return itemSelectionDaoInstance;
            }
        }
    }

    @Override
    public TaskDao foodCartDao() {
        if (foodCartDaoInstance != null) {
            return foodCartDaoInstance;
        } else {
            synchronized(this) {
                if(foodCartDaoInstance == null) {
                    foodCartDaoInstance = new TaskDao2(this);
                }
                return foodCartDaoInstance;
            }
        }
    }

    @Override
    public CartStoreDao taskDao() {
        if (taskDaoInstance != null) {
            return taskDaoInstance;
        } else {
            synchronized(this) {
                if(taskDaoInstance == null) {
                    taskDaoInstance = new RoomCartDao(this);
                }
                return taskDaoInstance;
            }
        }
    }
}
