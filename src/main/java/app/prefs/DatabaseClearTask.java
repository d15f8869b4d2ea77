package app.prefs;

import android.content.Context;
import android.os.AsyncTask;

import app.dravora.task.AppDatabaseHolder;
import app.dravora.task.TaskDaoImpl;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Clears the task table on a background thread using the DAO's shared clear statement.
 */
public class DatabaseClearTask extends AsyncTask<Void,Void,Void> {
   public final Context context;
    public DatabaseClearTask(AppPrefs appPrefs, Context context) {
        this.context = context;

    }

    @Override
    public Void doInBackground(Void... param) {

        // The cast requires taskDao() to return a TaskDaoImpl; any other type throws
        // ClassCastException.
        TaskDaoImpl dao = (TaskDaoImpl) AppDatabaseHolder.getInstance(context).database.taskDao();
        // runs the shared clear statement inside a transaction, then hands the statement back
        SupportSQLiteStatement statement = dao.clearStatement.acquire();
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } catch (Throwable e) {
            dao.db.endTransaction();
            dao.clearStatement.release(statement);
            throw e;
        }
        dao.db.endTransaction();
        dao.clearStatement.release(statement);

          return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
