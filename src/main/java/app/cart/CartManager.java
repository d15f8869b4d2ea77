/*
 * Runs every cart database operation in an AsyncTask, so the queries and writes happen off the
 * main thread while onPreExecute and onPostExecute run on it. addItem, updateItem, removeItem and
 * clearCart write ItemsCart through CartDaoImpl's adapters, each write inside its own transaction.
 * saveCustomItem writes ItemSelection and then chains updateItem, and loadItems reads
 * ItemSelection into the static items list. The static loading flag is raised and lowered around
 * the writes. Tasks started with execute() share AsyncTask's serial executor, so their background
 * steps run one at a time, in the order the tasks start.
 */
package app.cart;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.model.ItemVariant;
import app.prefs.LoadingHelper;
import app.dravora.task.AppDatabaseHolder;
import com.bririno.R;
import com.bririno.home.HomeActivity;

import java.util.ArrayList;
import app.util.AppUtils;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import com.google.gson.Gson;

public class CartManager {

    /**
     * Holds the model items last read from ItemSelection by loadItems. loadItems replaces the
     * whole list twice: first with an empty list on the calling thread, later with the fetched
     * rows from the worker thread.
     */
    public static ArrayList<app.model.CartItem> items = new ArrayList<>();
    /**
     * Raised in onPreExecute by addItem, updateItem, removeItem and clearCart. It is lowered when
     * a write finishes, or, for remove and clear, by a runnable posted after a delay. Every write
     * to it shown here happens on the main thread.
     */
    public static boolean loading = false;

    // Method to add an item to the cart
    public static void addItem(Context context, CartItem item) {
        new AsyncTask<Void, Void, Void>() { //inserting new values

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before the insert, so a quantity of 0 or less is stored
                // as 1; for example, qty -2 becomes 1.
                if(item.qty<=0){
                    item.qty=1;
                }
                loading=true;
            }

            @Override
            public Void doInBackground(Void... voids) {
                CartDaoImpl cartDao = (CartDaoImpl) AppDatabaseHolder.getInstance(context).database.cartItemDao();

                // The insert sits in try/finally so that endTransaction() runs even if the insert throws. setTransactionSuccessful()
                // is reached only when the insert succeeds.
                cartDao.database.beginTransaction();
                try {
                    // Because the insert uses OR REPLACE, adding an item again with a nonzero id
                    // overwrites its row instead of adding a second one.
                    cartDao.insertionAdapter.insert(item);
                    cartDao.database.setTransactionSuccessful();
                } finally {
                    cartDao.database.endTransaction();
                }
                return null;
            }
            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Reached only after the insert commits. If doInBackground throws, onPostExecute
                // never runs and loading stays true.
                AppUtils.logAddToCart(context, item.price);
                loading=false;
            }


        }.execute();
    }
    /**
     * Rewrites the ItemsCart row that has the item's sku with all of the item's fields.
     */
    public static void updateItem(Context context, CartItem item){

        new AsyncTask<Void,Void,Void>(){
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loading=true;
            }
            @Override
            public Void doInBackground(Void... voids) {
                CartDaoImpl cartDaoFind = (CartDaoImpl) AppDatabaseHolder.getInstance(context).database.cartItemDao();
                // The caller's id is ignored and replaced by the one found for the sku. When no
                // row has that sku the id becomes 0, and the update then affects only a row whose
                // id is 0, so an item not already in the cart is not added.
                int o=cartDaoFind.getIdBySku(item.sku);
                item.id=o;
                Log.d("jordans updating price", item.price +" variation= "+item.itemId);
                CartDaoImpl cartDao = (CartDaoImpl) AppDatabaseHolder.getInstance(context).database.cartItemDao();
                cartDao.database.beginTransaction();
                try {
                    // handle binds the item and returns the number of rows changed, which is not
                    // checked here.
                    cartDao.updateAdapter.handle(item);
                    cartDao.database.setTransactionSuccessful();
                } finally {
                    cartDao.database.endTransaction();
                }
                return null;

            }
            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                loading=false;

            }
        }.execute();
    }

    // Method to remove an item from the cart
    public static void removeItem(Context context, CartItem item) {
        // Display the loading layout
        LoadingHelper.show(context);
        // Background operation in a separate thread
        new AsyncTask<Void, Void, Void>() {

            // LoadingHelper.show is called on the calling thread before this task starts, and
            // LoadingHelper.hide is called only when ResetLoadingDelayRunnable fires.
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loading=true;
            }

            @Override
            public Void doInBackground(Void... voids) {
                CartDaoImpl cartDao = (CartDaoImpl) AppDatabaseHolder.getInstance(context).database.cartItemDao();
                // The delete works by id, so the id is looked up by sku first and written into the
                // caller's item. When the sku is absent the id is 0, and no row is removed unless
                // one has id 0.
                int o=cartDao.getIdBySku(item.sku);
                Log.d("jordans deleteitemcart",""+o);
                item.id=o;
                cartDao = (CartDaoImpl) AppDatabaseHolder.getInstance(context).database.cartItemDao();
                cartDao.database.beginTransaction();
                try {
                    cartDao.deletionAdapter.handle(item);
                    cartDao.database.setTransactionSuccessful();
                } finally {
                    cartDao.database.endTransaction();
                }
                return null;
            }
            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Reset loading to false
                new Handler().postDelayed(new ResetLoadingDelayRunnable(),500);
                // The runnable posted just above lowers loading and calls LoadingHelper.hide 500
                // ms after this point. It runs on the main thread because the Handler is created
                // here. The price is logged right away.
                AppUtils.logRemoveFromCart(context,item.price);
                Log.d("dynmicCart","just deleted my item");
            }
        }.execute();
    }

    /**
     * Updates a model item's ItemSelection row, matched by sku, then mirrors the change into
     * ItemsCart. It does not raise loading itself; the chained updateItem does.
     */
    public static void saveCustomItem(Context context, app.model.CartItem item){
        new AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                ItemSelectionDaoImpl customItemDao = (ItemSelectionDaoImpl) AppDatabaseHolder.getInstance(context).database.customItemDao();
                // The id comes from the sku lookup, so whatever id the caller set is overwritten
                // before the update adapter uses it.
                int id = customItemDao.findIdBySku(item.sku);
                Log.d("jordans customitem id",id+" "+item.name);
                item.id=id;
                customItemDao = (ItemSelectionDaoImpl) AppDatabaseHolder.getInstance(context).database.customItemDao();
                customItemDao.__db.beginTransaction();
                try {
                    customItemDao.__updateAdapterOfItemSelection.handle(item);
                    customItemDao.__db.setTransactionSuccessful();
                } finally {
                    customItemDao.__db.endTransaction();
                }
                return null;
            }
            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Needs a non-null selectedVariant and an mrp that parseDouble accepts. updateItem
                // is queued only here, after the ItemSelection write has finished, so on the
                // serial executor the two writes run in that order.
                CartItem cartItem = new CartItem(item.selectedVariant.id,item.name,
                        item.sku,item.quantity,item.serviceId,
                        item.categoryId, Double.parseDouble(item.mrp));
                updateItem(context,cartItem);
            }
        }.execute();
    }

    /**
     * Reads the whole ItemSelection table, not ItemsCart, into items as model objects. It lowers
     * loading at the end but never raises it.
     */
    public static void loadItems(Context context) {
        // Cleared at once on the calling thread, so getItems returns an empty list until the query
        // finishes.
        items = new ArrayList<>();
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                ItemSelectionDaoImpl customItemDao = (ItemSelectionDaoImpl) AppDatabaseHolder.getInstance(context).database.customItemDao();
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ItemSelection", 0);
                Cursor cursor = DBUtil.query(customItemDao.__db, statement, false, null);
                ArrayList<app.model.CartItem> fetchedItemsCustom;
                try {
                    int indexOfItemName = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
                    int indexOfItemPrice = CursorUtil.getColumnIndexOrThrow(cursor, "item_price");
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfSku = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                    int indexOfItemDisabled = CursorUtil.getColumnIndexOrThrow(cursor, "item_disabled");
                    int indexOfFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
                    int indexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(cursor, "item__selling_price");
                    int indexOfItemKgs = CursorUtil.getColumnIndexOrThrow(cursor, "item_kgs");
                    int indexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageURL");
                    int indexOfBrand = CursorUtil.getColumnIndexOrThrow(cursor, "Brand");
                    int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int indexOfUnit = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int indexOfInfo = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int indexOfVariations = CursorUtil.getColumnIndexOrThrow(cursor, "variations");
                    int indexOfSelectedVariant = CursorUtil.getColumnIndexOrThrow(cursor, "selectedVariant");
                    int indexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
                    int indexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int indexOfSelectedQty = CursorUtil.getColumnIndexOrThrow(cursor, "selectedQty");
                    // Sized to the row count, so an empty table leaves an empty list.
                    fetchedItemsCustom = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        app.model.CartItem item = new app.model.CartItem();
                        item.name = cursor.getString(indexOfItemName);
                        item.mrp = cursor.getString(indexOfItemPrice);
                        item.id = cursor.getInt(indexOfId);
                        item.sku = cursor.getString(indexOfSku);
                        item.itemDisabled = cursor.getString(indexOfItemDisabled);
                        item.frequency = cursor.getString(indexOfFrequency);
                        item.sellingPrice = cursor.getString(indexOfSellingPrice);
                        item.kgs = cursor.getString(indexOfItemKgs);
                        item.image = cursor.getString(indexOfImageUrl);
                        item.brand = cursor.getString(indexOfBrand);
                        item.type = cursor.getString(indexOfType);
                        item.unit = cursor.getString(indexOfUnit);
                        item.info = cursor.getString(indexOfInfo);
                        // The variation columns are stored as JSON and converted back here
                        String variationsJson = cursor.getString(indexOfVariations);
                        VariationJsonConverter variationsConverters = customItemDao.__variationJsonConverter;
                        ArrayList variations;
                        // The variations column holds JSON. Gson parses it into a list using the
                        // type the token class supplies, and a NULL column leaves variants null.
                        if (variationsJson == null) {
                            variations = null;
                        } else {
                            variations = (ArrayList) new Gson().fromJson(variationsJson, new VariationListTypeToken(variationsConverters).getType());
                        }
                        item.variants = variations;
                        String selectedVariantJson = cursor.getString(indexOfSelectedVariant);
                        VariationJsonConverter variantConverters = customItemDao.__variationJsonConverter;
                        ItemVariant selectedVariant;
                        // selectedVariant is parsed the same way into a single ItemVariant, and a
                        // NULL column leaves it null.
                        if (selectedVariantJson == null) {
                            selectedVariant = null;
                        } else {
                            selectedVariant = (ItemVariant) new Gson().fromJson(selectedVariantJson, new VariationTypeToken(variantConverters).getType());
                        }
                        item.selectedVariant = selectedVariant;
                        item.serviceId = cursor.getInt(indexOfServiceId);
                        item.categoryId = cursor.getInt(indexOfCategoryId);
                        item.quantity = cursor.getInt(indexOfSelectedQty);
                        fetchedItemsCustom.add(item);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                // A copy of the fetched list replaces items in one assignment from the worker
                // thread. If the query threw, items stays the empty list set earlier.
                items = new ArrayList<>(fetchedItemsCustom);
                return null;
            }
            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                loading=false;
            }
        }.execute();

    }


    /**
     * Deletes every ItemsCart row, shows 0 in the toolbar cart counter, lowers loading after 1200
     * ms and then starts ClearCartTask.
     */
    public static void clearCart(Context context) {

        // Display the loading layout
        LoadingHelper.show(context);
        // Background operation in a separate thread
        new AsyncTask<Void, Void, Void>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loading=true;
            }

            @Override
            public Void doInBackground(Void... voids) {
                CartDaoImpl cartDao = (CartDaoImpl) AppDatabaseHolder.getInstance(context).database.cartItemDao();

                // The statement taken here is handed back to deleteAllStatement in finally, after
                // endTransaction(), whether or not the delete throws.
                SupportSQLiteStatement statement = cartDao.deleteAllStatement.acquire();
                cartDao.database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of deleted rows, which is not used.
                    // An empty table deletes nothing and the transaction still commits.
                    statement.executeUpdateDelete();
                    cartDao.database.setTransactionSuccessful();
                } finally {
                    cartDao.database.endTransaction();
                    cartDao.deleteAllStatement.release(statement);
                }
                return null;
            }
            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    // Works only when context is a HomeActivity whose toolbar holds the cartcount
                    // view. Any other context throws here, the exception is printed, and the
                    // counter keeps its old value.
                    Toolbar sd = ((HomeActivity) context).findViewById(R.id.toolbar);
                    TextView cartCountView = sd.findViewById(R.id.cartcount);
                    cartCountView.setText("0");
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // Reset loading to false
                new Handler().postDelayed(new ResetLoadingRunnable(),1200);
                // Started from onPostExecute, so it is queued only after this task's delete has
                // committed.
                new ClearCartTask(context).execute();
            }
        }.execute();

    }

    /**
     * Returns the current list itself, not a copy. A later loadItems assigns a new list, so a list
     * fetched earlier keeps its old contents.
     */
    public static ArrayList<app.model.CartItem> getItems() {
        return items;
    }


}
