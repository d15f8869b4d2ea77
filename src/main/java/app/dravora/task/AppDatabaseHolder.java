/*
 * Keeps a single Room database for the whole process, built lazily on the first request and shared
 * by every task read and write.
 */
package app.dravora.task;

import android.content.Context;

import androidx.room.Room;

import com.bririno.dravora.AppDatabase;

public class AppDatabaseHolder {
    public AppDatabase database;
    public static AppDatabaseHolder instance;

    public AppDatabaseHolder(Context context) {
        // When the schema version changes and no migration is given, Room drops and recreates the
        // tables, so stored tasks are lost.
        database = Room.databaseBuilder(context, AppDatabase.class, "Chotabeta129")
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Synchronized, so two threads asking at once cannot build two databases. After the first
     * call, the context argument is ignored.
     */
    public static synchronized AppDatabaseHolder getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabaseHolder(context);
        }
        return instance;
    }

}
