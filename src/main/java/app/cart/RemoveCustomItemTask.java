/*
 * Deletes a model cart item from ItemSelection on a background thread, then removes the matching
 * cart row through CartManager.removeItem. The id is first looked up by sku and written into the
 * item before the deletion adapter handles it, so any id the caller set is replaced.
 */
package app.cart;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.dravora.task.AppDatabaseHolder;

public class RemoveCustomItemTask extends AsyncTask<Void, Void, Void> {

    public final Context context;
    public final app.model.CartItem item;

    public RemoveCustomItemTask(Context context, app.model.CartItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public Void doInBackground(Void... voids) {
        ItemSelectionDaoImpl customItemDao = (ItemSelectionDaoImpl) AppDatabaseHolder.getInstance(context).database.customItemDao();
        int o = customItemDao.findIdBySku(item.sku);
        Log.d("jordans deleteitemcart",""+o);
        item.id=o;
        customItemDao = (ItemSelectionDaoImpl) AppDatabaseHolder.getInstance(context).database.customItemDao();
        customItemDao.__db.beginTransaction();
        try {
            customItemDao.__deletionAdapterOfItemSelection.handle(item);
            customItemDao.__db.setTransactionSuccessful();
        } finally {
            customItemDao.__db.endTransaction();
        }
        return null;
    }
    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Needs a non-null selectedVariant and an mrp that parseDouble accepts. removeItem then
        // finds the ItemsCart row by sku on its own.
        CartItem cartItem = new CartItem(item.selectedVariant.id,item.name,
                item.sku,item.quantity,item.serviceId,
                item.categoryId, Double.parseDouble(item.mrp));

        CartManager.removeItem(context,cartItem);
    }
}
