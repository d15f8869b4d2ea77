/*
 * Saves a model cart item through the custom item DAO on a background thread, then mirrors it into
 * the ItemsCart table. doInBackground inserts it inside one transaction. onPostExecute runs on the
 * main thread, converts the item to the cart's CartItem and hands it to CartManager.addItem, which
 * runs its own background insert.
 */
package app.cart;

import android.content.Context;
import android.os.AsyncTask;

import app.dravora.task.AppDatabaseHolder;

public class AddCustomItemTask extends AsyncTask<Void, Void, Void> { //inserting new values
    public final Context context;
    public final app.model.CartItem item;

    public AddCustomItemTask(Context context, app.model.CartItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public Void doInBackground(Void... voids) {
        ItemSelectionDaoImpl cartDao = (ItemSelectionDaoImpl) AppDatabaseHolder.getInstance(context).database.customItemDao();

        cartDao.__db.beginTransaction();
        try {
            cartDao.__insertionAdapterOfItemSelection.insert(item);
            cartDao.__db.setTransactionSuccessful();
        } finally {
            cartDao.__db.endTransaction();
        }

        return null;
    }
    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Needs a non-null selectedVariant and an mrp that parseDouble accepts, such as "120.50";
        // otherwise this line throws.
        CartItem cartItem = new CartItem(item.selectedVariant.id,item.name,
                item.sku,item.quantity,item.serviceId,
                item.categoryId,Double.parseDouble(item.mrp));


        CartManager.addItem(context,cartItem);
    }
}
