/*
 * Loads every stored task text from the Room database on a background thread. On the main thread
 * it then packs the texts into a JSON array, stores it as the fragment's pending note and triggers
 * the trip booking. The fragment's stringList is written by the background step and read by the
 * post step.
 */
package app.home;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import app.dravora.task.AppDatabaseHolder;
import app.dravora.task.TaskDaoImpl;

import com.bririno.home.DriveMeSummaryFragmnet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.room.RoomSQLiteQuery;

public class LoadTasksTask extends AsyncTask<Void, Void, ArrayList<String>> {
    public final DriveMeSummaryFragmnet fragment;

    public LoadTasksTask(DriveMeSummaryFragmnet driveMeSummaryFragmnet) {
        fragment = driveMeSummaryFragmnet;
    }

    @Override
    public ArrayList<String> doInBackground(Void... voids) {
        // The generated DAO is used only to reach its database, and a raw query is then run
        // against that database.
        TaskDaoImpl localTaskDao = (TaskDaoImpl) AppDatabaseHolder.getInstance(fragment.context).database.taskDao();
        // Read every stored task text
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT task FROM task", 0);
        Cursor cursor = localTaskDao.db.query(query, null);
        ArrayList<String> tasks;
        try {
            tasks = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                tasks.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Assigned from the worker thread. onPostExecute reads this field instead of its list
        // argument, which is the same object.
        fragment.stringList = tasks;

        return fragment.stringList;
    }

    @Override
    public void onPostExecute(ArrayList<String> list) {
        super.onPostExecute(list);
        if (fragment.stringList.size() < 0) {
            fragment.pendingNote = fragment.categoryName;
        } else {//the code below converts stringList to a json array before final booking
            // For example, tasks "Wash car" and "Buy milk" become [{"task":"Wash
            // car"},{"task":"Buy milk"}], and an empty table gives "[]".
            JSONArray jsnarray = new JSONArray();
            for (int i = 0; i < fragment.stringList.size(); i++) {
                String rowText = fragment.stringList.get(i);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("task", rowText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsnarray.put(obj);
            }
            // The pending note must be set before confirmDriveTrip runs, because the booking is
            // placed right after this.
            fragment.pendingNote = jsnarray.toString();
            Log.d("jorvan tas summary", fragment.pendingNote);
            // Place Trip Request / Booking
            fragment.confirmDriveTrip();

        }

    }

}
