/*
 * Room data-access interface for the TaskItem table. Room generates its implementation, and every
 * call made through the shared database here runs off the main thread.
 */
package app.dravora.task;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TaskDao {

    /**
     * Returns every row, in no ORDER BY order.
     */
    @Query("SELECT * FROM TaskItem")
    public List<TaskItem> getAll();

    @Insert
    void insert(TaskItem taskItem);

    /**
     * Removes every row whose title matches, so two tasks with the same title both go.
     */
    @Query("DELETE FROM TaskItem WHERE title = :title")
    public void deleteByTitle(String title);

    /**
     * Matches the row by taskId; if no row has that id, nothing changes.
     */
    @Update
    void update(TaskItem taskItem);

    /** Deletes the row with this task's id. */
    @Delete
    void delete(TaskItem taskItem);
}
