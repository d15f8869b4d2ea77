package app.cart.data;

import android.content.Context;
import android.os.AsyncTask;

import app.cart.CartManager;
import app.food.model.ParcelableItemSpec;
import app.dravora.task.AppDatabaseHolder;
import app.util.AppUtils;


/**
 * Saves one cart item off the main thread. It then passes the item's caption as a Double to AppUtils.logAddToCart
 * on the main thread.
 */
public class CartSaveTask extends AsyncTask<Void, Void, Void> {
    public final ParcelableItemSpec cart;
    public final Context appContext;

    public CartSaveTask(ParcelableItemSpec cartItem, Context cartContext) {
        this.cart = cartItem;
        this.appContext = cartContext;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // A stored item always has at least one unit
        if (this.cart.width <= 0) {
            this.cart.width = 1;
        }
        CartManager.loading = true;
    }

    @Override
    public Void doInBackground(Void... args) {
        CartDao cartDao = AppDatabaseHolder.getInstance(this.appContext).database.cartDao();
        ParcelableItemSpec cartItem = this.cart;
        // This works only when the DAO is a RoomCartDao. Any other CartDao throws
        // ClassCastException here.
        RoomCartDao roomCartDao = (RoomCartDao) cartDao;
        roomCartDao.database.beginTransaction();

        // endTransaction() sits in finally, so it runs even when the insert throws. setTransactionSuccessful() runs only after the
        // insert succeeds.
        try {
            roomCartDao.insertAdapter.insert(cartItem);
            roomCartDao.database.setTransactionSuccessful();
        } finally {
            roomCartDao.database.endTransaction();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // caption must parse as a number. For example, "120.50" gives 120.5, a null caption throws
        // NullPointerException, and "abc" throws NumberFormatException.
        AppUtils.logAddToCart(this.appContext, Double.valueOf(this.cart.caption));
        int state=CartClearer.state;
    }
}
