/*
 * Clears the stored item selections on a background thread and keeps CartManager.loading set from
 * start to finish.
 */
package app.cart;

import android.content.Context;
import android.os.AsyncTask;

import app.dravora.task.AppDatabaseHolder;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes every stored item selection off the main thread and holds CartManager.loading true until
 * it finishes.
 */
public class ClearCartTask extends AsyncTask<Void,Integer,Void> {

    public final Context context;

    public ClearCartTask(Context context) {
        this.context = context;
    }

    @Override
    public Void doInBackground(Void... costs) {
        // Deletes all stored selections inside a database transaction
        ItemSelectionDaoImpl dao = (ItemSelectionDaoImpl) AppDatabaseHolder.getInstance(this.context).database.customItemDao();
        // The prepared delete statement is borrowed from the DAO and released on both the success
        // and failure paths.
        SupportSQLiteStatement statement = dao.__preparedStmtOfCleanUp.acquire();
        dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            dao.__db.endTransaction();
            dao.__preparedStmtOfCleanUp.release(statement);
            throw e;
        }
        dao.__db.endTransaction();
        dao.__preparedStmtOfCleanUp.release(statement);
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Set on the main thread before the background delete begins.
        CartManager.loading = true;

    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs only after doInBackground returns normally.
        CartManager.loading = false;
    }
}
