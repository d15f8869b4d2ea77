package app.dravora.task;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "TaskItem")
public class TaskItem implements Serializable {
    /**
     * 0 means not yet stored; Room assigns the real id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int taskId;
    public String title;
    public String detail;
    public String note;
    /**
     * false for tasks created by SaveTaskAsync.
     */
    public boolean completed;
}
