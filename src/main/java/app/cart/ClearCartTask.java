package app.cart;

import android.content.Context;
import android.os.AsyncTask;

import app.dravora.task.AppDatabaseHolder;

/**
 * Deletes every stored item selection off the main thread and holds CartStore.loading true until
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
        ItemSelectionDaoImpl dao = (ItemSelectionDaoImpl) AppDatabaseHolder.getInstance(this.context).appDatabase.itemSelectionDao();
        g.a0.a.f.f_2 statement = dao.deleteAllStatement.a();
        dao.database.c();
        try {
            statement.a();
            dao.database.l();
        } catch (Throwable e) {
            dao.database.g();
            dao.deleteAllStatement.c(statement);
            throw e;
        }
        dao.database.g();
        g.y.k_2 deleteAllStatement = dao.deleteAllStatement;
        // The flag is reset only when the statement used is the one held in deleteAllStatement.c.
        if (statement == deleteAllStatement.c) {
            deleteAllStatement.a.set(false);
        }
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // This runs on the main thread before doInBackground, so readers of loading see true
        // during the delete.
        CartStore.loading = true;

    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        CartStore.loading = false;
    }
}
