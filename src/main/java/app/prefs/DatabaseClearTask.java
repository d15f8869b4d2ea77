package app.prefs;

import android.content.Context;
import android.os.AsyncTask;

import app.dravora.task.AppDatabaseHolder;
import app.dravora.task.TaskDao2;

import g.a0.a.f.f_2;

import g.y.k_2;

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

        // The cast requires taskDao() to return a TaskDao2; any other type throws
        // ClassCastException.
        TaskDao2 dao = (TaskDao2) AppDatabaseHolder.getInstance(context).database.taskDao();
        // runs the shared clear statement inside a transaction, then hands the statement back
        f_2 statement = dao.clearStatement.a();
        dao.db.c();
        try {
            statement.a();
            dao.db.l();
        } catch (Throwable e) {
            dao.db.g();
            dao.clearStatement.c(statement);
            throw e;
        }
        dao.db.g();
        k_2 clearStatement = dao.clearStatement;
        // The flag is reset only when the acquired statement is the shared instance held in c.
        if (statement == clearStatement.c) {
            clearStatement.a.set(false);
        }

          return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
