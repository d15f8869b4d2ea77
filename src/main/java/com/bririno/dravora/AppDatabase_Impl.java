/*
 * Implements that Room database over four tables: Task, ItemsCart, ItemSelection and FoodCart.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates those
 * tables, and on each open stores the connection in mDatabase before change tracking starts.
 * createInvalidationTracker watches the same four tables, and clearAllTables empties them in one
 * transaction. Each of the four DAO getters builds its DAO on the first call under a lock on this
 * object and returns that same instance afterwards. Every DAO is constructed with this database.
 */
package com.bririno.dravora;


import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cart.CartDaoImpl;
import app.cart.CustomItemDao;
import app.cart.ItemSelectionDaoImpl;
import app.dravora.task.TaskDao;
import app.dravora.task.TaskDaoImpl;
import app.cart.data.RoomCartDao;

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
     * Cached DAOs, each null until its getter first runs. They are volatile so that a thread
     * reading one outside the synchronized block sees the reference another thread stored inside
     * it.
     */
    public volatile TaskDao taskDaoInstance;
    public volatile CustomItemDao customItemDaoInstance;
    public volatile app.cart.CartDao cartItemDaoInstance;
    public volatile app.cart.data.CartDao cartDaoInstance;

    /**
     * Builds the open helper for schema version 6. The first hash passed after the callback must
     * equal the identity_hash written in createAllTables; change both together.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Open helper for schema version 6.
        final SupportSQLiteOpenHelper.Callback _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            // Creates all four tables and their indexes. Any change here must be mirrored in the
            // drop list in dropAllTables, the checks in validateMigration and the table names in
            // createInvalidationTracker.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Task has no index besides its primary key, so validateMigration expects an empty
                // index set for it. Apart from id, finished is its only NOT NULL column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task` TEXT, `desc` TEXT, `finish_by` TEXT, `finished` INTEGER NOT NULL)");
                // database is only a second name for _db, so every following statement runs on the
                // same connection.
                final SupportSQLiteDatabase database = _db;
                database.execSQL("CREATE TABLE IF NOT EXISTS `ItemsCart` (`service_id` INTEGER NOT NULL, `price` REAL NOT NULL, `category_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `item_name` TEXT, `sku` TEXT, `qty` INTEGER NOT NULL)");
                // The unique index on sku makes a second row with the same non-null sku violate
                // the constraint. SQLite still allows many rows whose sku is NULL, because NULLs
                // never compare equal.
                database.execSQL("CREATE UNIQUE INDEX `index_ItemsCart_sku` ON `ItemsCart` (`sku`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `ItemSelection` (`item_name` TEXT, `item_price` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sku` TEXT, `item_disabled` TEXT, `frequency` TEXT, `item__selling_price` TEXT, `item_kgs` TEXT, `imageURL` TEXT, `Brand` TEXT, `type` TEXT, `unit` TEXT, `info` TEXT, `variations` TEXT, `selectedVariant` TEXT, `serviceId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `selectedQty` INTEGER NOT NULL)");
                // In ItemSelection, uniqueness is on item_name rather than sku, so two rows with
                // the same name conflict even when their skus differ.
                database.execSQL("CREATE UNIQUE INDEX `index_ItemSelection_item_name` ON `ItemSelection` (`item_name`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `FoodCart` (`item_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `subscribed` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sku` TEXT, `qty` INTEGER NOT NULL, `rest_id` INTEGER NOT NULL, `price` TEXT)");
                database.execSQL("CREATE UNIQUE INDEX `index_FoodCart_sku` ON `FoodCart` (`sku`)");
                // room_master_table holds a single row with id 42, and INSERT OR REPLACE
                // overwrites that row instead of adding another. When the database opens,
                // RoomOpenHelper compares the stored hash with the one it was given.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d7d10f4e635f959465281a809766c7d2\")");
            }

            // Drops every table that createAllTables creates. A table added there but left out here
            // would survive this step.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Task`");
                final SupportSQLiteDatabase database = _db;
                database.execSQL("DROP TABLE IF EXISTS `ItemsCart`");
                database.execSQL("DROP TABLE IF EXISTS `ItemSelection`");
                database.execSQL("DROP TABLE IF EXISTS `FoodCart`");
            }

            // RoomOpenHelper calls this after createAllTables on a fresh database. It forwards the
            // call to each registered RoomDatabase.Callback in list order and does nothing when no
            // callbacks were registered.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Order matters: _db is stored in mDatabase first, then the invalidation tracker is
            // initialised, then each callback's onOpen runs in list order. A null callback list
            // skips only the last step.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                // Sets up change tracking on this connection for the tables listed in
                // createInvalidationTracker. Observers are only notified after this step.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Compares the expected tables and indices with the ones found in the database.
            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Every entry must mirror the CREATE statement in createAllTables. The boolean is true exactly
                // for the NOT NULL columns, and the last number is 1 only for the primary key id.
                // The map capacity is the column count, here 5.
                final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(5);
                _columnsTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTask.put("task", new TableInfo.Column("task", "TEXT", false, 0));
                _columnsTask.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
                _columnsTask.put("finish_by", new TableInfo.Column("finish_by", "TEXT", false, 0));
                _columnsTask.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTask = new TableInfo("Task", _columnsTask, _foreignKeysTask, _indicesTask);
                // TableInfo.read builds the same kind of description from the live schema. equals
                // then fails on any difference in column name, type, nullability, primary-key
                // position, foreign key or index.
                final TableInfo _existingTask = TableInfo.read(_db, "Task");
                if (!_infoTask.equals(_existingTask)) {
                    // Throwing here stops the database from opening. The message carries both
                    // descriptions so the differing column or index can be found.
                    throw new IllegalStateException("Migration didn't properly handle Task(com.bririno.dravora.Task).\n"
                            + " Expected:\n" + _infoTask + "\n"
                            + " Found:\n" + _existingTask);
                }
                // ItemsCart expects eight columns and one unique index. For example, a migration
                // that stores price as TEXT instead of REAL, or names the index other than
                // index_ItemsCart_sku, makes equals false and throws below.
                final HashMap<String, TableInfo.Column> _columnsItemsCart = new HashMap<String, TableInfo.Column>(8);
                _columnsItemsCart.put("service_id", new TableInfo.Column("service_id", "INTEGER", true, 0));
                _columnsItemsCart.put("price", new TableInfo.Column("price", "REAL", true, 0));
                _columnsItemsCart.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
                _columnsItemsCart.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsItemsCart.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0));
                _columnsItemsCart.put("item_name", new TableInfo.Column("item_name", "TEXT", false, 0));
                _columnsItemsCart.put("sku", new TableInfo.Column("sku", "TEXT", false, 0));
                _columnsItemsCart.put("qty", new TableInfo.Column("qty", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysItemsCart = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesItemsCart = new HashSet<TableInfo.Index>(1);
                // true marks the index unique. The name and the column list must match the CREATE
                // UNIQUE INDEX statement exactly.
                _indicesItemsCart.add(new TableInfo.Index("index_ItemsCart_sku", true, Arrays.asList("sku")));
                final TableInfo _infoItemsCart = new TableInfo("ItemsCart", _columnsItemsCart, _foreignKeysItemsCart, _indicesItemsCart);
                final TableInfo _existingItemsCart = TableInfo.read(_db, "ItemsCart");
                if (!_infoItemsCart.equals(_existingItemsCart)) {
                    throw new IllegalStateException("Migration didn't properly handle ItemsCart(com.bririno.home.database.ItemsCart).\n"
                            + " Expected:\n" + _infoItemsCart + "\n"
                            + " Found:\n" + _existingItemsCart);
                }
                // ItemSelection has eighteen columns. Only id, serviceId, categoryId and
                // selectedQty are NOT NULL, and prices and weights are declared TEXT, so the
                // expected types here must stay TEXT as well.
                final HashMap<String, TableInfo.Column> _columnsItemSelection = new HashMap<String, TableInfo.Column>(18);
                _columnsItemSelection.put("item_name", new TableInfo.Column("item_name", "TEXT", false, 0));
                _columnsItemSelection.put("item_price", new TableInfo.Column("item_price", "TEXT", false, 0));
                _columnsItemSelection.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsItemSelection.put("sku", new TableInfo.Column("sku", "TEXT", false, 0));
                _columnsItemSelection.put("item_disabled", new TableInfo.Column("item_disabled", "TEXT", false, 0));
                _columnsItemSelection.put("frequency", new TableInfo.Column("frequency", "TEXT", false, 0));
                _columnsItemSelection.put("item__selling_price", new TableInfo.Column("item__selling_price", "TEXT", false, 0));
                _columnsItemSelection.put("item_kgs", new TableInfo.Column("item_kgs", "TEXT", false, 0));
                _columnsItemSelection.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0));
                _columnsItemSelection.put("Brand", new TableInfo.Column("Brand", "TEXT", false, 0));
                _columnsItemSelection.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsItemSelection.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
                _columnsItemSelection.put("info", new TableInfo.Column("info", "TEXT", false, 0));
                _columnsItemSelection.put("variations", new TableInfo.Column("variations", "TEXT", false, 0));
                _columnsItemSelection.put("selectedVariant", new TableInfo.Column("selectedVariant", "TEXT", false, 0));
                _columnsItemSelection.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", true, 0));
                _columnsItemSelection.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
                _columnsItemSelection.put("selectedQty", new TableInfo.Column("selectedQty", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysItemSelection = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesItemSelection = new HashSet<TableInfo.Index>(1);
                // This index is unique on item_name, matching the statement in createAllTables.
                // Changing it to sku here alone would make every open throw.
                _indicesItemSelection.add(new TableInfo.Index("index_ItemSelection_item_name", true, Arrays.asList("item_name")));
                final TableInfo _infoItemSelection = new TableInfo("ItemSelection", _columnsItemSelection, _foreignKeysItemSelection, _indicesItemSelection);
                final TableInfo _existingItemSelection = TableInfo.read(_db, "ItemSelection");
                if (!_infoItemSelection.equals(_existingItemSelection)) {
                    throw new IllegalStateException("Migration didn't properly handle ItemSelection(com.bririno.Model.ItemSelection).\n"
                            + " Expected:\n" + _infoItemSelection + "\n"
                            + " Found:\n" + _existingItemSelection);
                }
                // FoodCart declares price as TEXT, while ItemsCart declares it REAL. Each table is
                // checked on its own, so the two types may differ but must each match their own
                // CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsFoodCart = new HashMap<String, TableInfo.Column>(8);
                _columnsFoodCart.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0));
                _columnsFoodCart.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsFoodCart.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0));
                _columnsFoodCart.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFoodCart.put("sku", new TableInfo.Column("sku", "TEXT", false, 0));
                _columnsFoodCart.put("qty", new TableInfo.Column("qty", "INTEGER", true, 0));
                _columnsFoodCart.put("rest_id", new TableInfo.Column("rest_id", "INTEGER", true, 0));
                _columnsFoodCart.put("price", new TableInfo.Column("price", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFoodCart = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFoodCart = new HashSet<TableInfo.Index>(1);
                _indicesFoodCart.add(new TableInfo.Index("index_FoodCart_sku", true, Arrays.asList("sku")));
                final TableInfo _infoFoodCart = new TableInfo("FoodCart", _columnsFoodCart, _foreignKeysFoodCart, _indicesFoodCart);
                final TableInfo _existingFoodCart = TableInfo.read(_db, "FoodCart");
                // FoodCart is the last table checked. Because each check throws on mismatch, a
                // failure in an earlier table stops validation before the later ones are read.
                if (!_infoFoodCart.equals(_existingFoodCart)) {
                    throw new IllegalStateException("Migration didn't properly handle FoodCart(com.bririno.home.food.model.FoodCart).\n"
                            + " Expected:\n" + _infoFoodCart + "\n"
                            + " Found:\n" + _existingFoodCart);
                }
            }
        }, "d7d10f4e635f959465281a809766c7d2", "0f8b1c18519eb33b463b5ab6bafe6655");
        // Only the context is required here. The name is passed on as is, without a check.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory from the configuration opens the SQLite file, and RoomOpenHelper receives
        // its create, upgrade and open events through the callback set above.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared, so both maps stay empty and only the plain
        // table names below are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        // The tracked names must be exactly the four tables created in createAllTables. A table
        // left out of this array is not tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"Task", "ItemsCart", "ItemSelection", "FoodCart"});
    }

    /**
     * Deletes every row of the four tables but keeps their schema and room_master_table.
     * assertNotMainThread rejects a call from the main thread unless main-thread queries were
     * allowed when the database was built.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETE statements share one transaction, so a failure partway through
            // leaves every table as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Task`");
            _db.execSQL("DELETE FROM `ItemsCart`");
            _db.execSQL("DELETE FROM `ItemSelection`");
            _db.execSQL("DELETE FROM `FoodCart`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls back. It sits in finally so the transaction is always closed.
            super.endTransaction();
            // The full checkpoint pushes write-ahead log content into the main file before VACUUM.
            // The cursor is closed at once because its rows are not used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction. It is skipped when the connection is
            // still in one, for example when clearAllTables was called within an outer
            // transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * DAO of the grocery cart rows (ItemsCart table).
     */
    @Override
    public app.cart.CartDao cartItemDao() {
        // The unsynchronized read serves every call after the first. The second null check inside
        // the lock stops two threads that both saw null from each building a CartDaoImpl.
        if (cartItemDaoInstance != null) {
            return cartItemDaoInstance;
        } else {
            // All four getters lock on this database object, so the first creation of any DAO
            // waits while another thread is creating one.
            synchronized(this) {
                if(cartItemDaoInstance == null) {
                    cartItemDaoInstance = new CartDaoImpl(this);
                }
                return cartItemDaoInstance;
            }
        }
    }

    /**
     * DAO of the custom grocery items (ItemSelection table).
     */
    @Override
    public CustomItemDao customItemDao() {
        // Same double-checked pattern. CustomItemDao is backed here by ItemSelectionDaoImpl.
        if (customItemDaoInstance != null) {
            return customItemDaoInstance;
        } else {
            synchronized(this) {
                if(customItemDaoInstance == null) {
                    customItemDaoInstance = new ItemSelectionDaoImpl(this);
                }
                return customItemDaoInstance;
            }
        }
    }

    /**
     * DAO of the DravoRa tasks (Task table).
     */
    @Override
    public TaskDao taskDao() {
        // Same double-checked pattern. The Task DAO is backed by TaskDaoImpl.
        if (taskDaoInstance != null) {
            return taskDaoInstance;
        } else {
            synchronized(this) {
                if(taskDaoInstance == null) {
                    taskDaoInstance = new TaskDaoImpl(this);
                }
                return taskDaoInstance;
            }
        }
    }

    /**
     * DAO of the food cart (FoodCart table).
     */
    @Override
    public app.cart.data.CartDao cartDao() {
        // app.cart.data.CartDao is backed by RoomCartDao, a different type from the
        // app.cart.CartDao that cartItemDao returns.
        if (cartDaoInstance != null) {
            return cartDaoInstance;
        } else {
            synchronized(this) {
                if(cartDaoInstance == null) {
                    cartDaoInstance = new RoomCartDao(this);
                }
                return cartDaoInstance;
            }
        }
    }
}
