/*
 * Each public write wraps one DAO operation in a Write and hands it to run, which counts it in
 * pending and queues it on AsyncTask.SERIAL_EXECUTOR. The queued task runs the write, reloads
 * every row to refresh the counts, then decrements pending. The last task to finish drops state
 * back to 0.
 */
package app.cart.data;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.dravora.task.AppDatabaseHolder;
import app.food.model.ParcelableItemSpec;

/**
 * Writes of the food cart (FoodCart table, RoomCartDao) done one after another off the main
 * thread. state is 1 while a write is queued or runs, else 0; cartCount and cartSize hold the
 * number of rows after the last write.
 */
public final class CartClearer {
    /**
     * Written only under LOCK but read without it; volatile makes a change seen by other threads.
     */
    public static volatile int state;
    /**
     * Set to the same row count as cartSize; left at the previous value when a write throws.
     */
    public static volatile int cartCount;
    public static volatile int cartSize;
    private static final Object LOCK = new Object();
    /**
     * Queued plus running writes; guarded by LOCK. Two saves queued give 2, and state stays 1
     * until both finish.
     */
    private static int pending;

    private CartClearer() {
    }

    /** Inserts (or replaces, by id) one item. */
    public static void save(Context context, final ParcelableItemSpec item) {
        run(context, dao -> {
            // The single insert runs in a transaction, so it commits only when
            // setTransactionSuccessful is reached.
            dao.database.beginTransaction();
            try {
                dao.insertAdapter.insert(item);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
        });
    }

    /** Updates the row with the item's id. */
    public static void updateItem(Context context, final ParcelableItemSpec item) {
        run(context, dao -> {
            dao.database.beginTransaction();
            try {
                dao.updateAdapter.handle(item);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
        });
    }

    /** Deletes the row with the item's id. */
    public static void removeItem(Context context, final ParcelableItemSpec item) {
        run(context, dao -> {
            // The delete statement comes from the adapter's shared pool, with the item id bound to
            // its placeholder 1, and it goes back in the finally block even if the delete throws.
            SupportSQLiteStatement statement = dao.deleteOneAdapter.acquire();
            statement.bindLong(1, item.id);
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
                dao.deleteOneAdapter.release(statement);
            }
        });
    }

    /** Empties the food cart. */
    public static void clear(Context context) {
        run(context, dao -> {
            SupportSQLiteStatement statement = dao.deleteAllAdapter.acquire();
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
                dao.deleteAllAdapter.release(statement);
            }
        });
    }

    /**
     * One DAO operation; it always runs on the executor thread, never on the caller's.
     */
    private interface Write {
        void apply(RoomCartDao dao);
    }

    private static void run(Context context, final Write write) {
        // The queued task keeps the application context, not the caller's, which may be an
        // Activity.
        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            // Counted before queuing, so state reads 1 as soon as the public method returns.
            pending++;
            state = 1;
        }
        // SERIAL_EXECUTOR runs its tasks one at a time in submit order, shared with other
        // AsyncTask users in the process.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                RoomCartDao dao = (RoomCartDao) AppDatabaseHolder.getInstance(appContext).database.cartDao();
                write.apply(dao);
                // The count loads all rows, so its cost grows with cart size.
                int rows = dao.getAllCarts().size();
                cartCount = rows;
                cartSize = rows;
            } catch (Exception e) {
                Log.e("CartClearer", "food cart write failed", e);
            } finally {
                // In finally so a failed write still leaves the count, and state can return to 0.
                synchronized (LOCK) {
                    if (--pending == 0) {
                        state = 0;
                    }
                }
            }
        });
    }
}
