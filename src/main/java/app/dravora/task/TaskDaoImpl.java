/*
 * Maps TaskItem objects to rows of the Task table through Room adapters and statements, all built
 * once in the constructor and then reused. Each write runs in its own transaction opened here, and
 * each method first asserts that no suspending transaction is open. insert writes the generated
 * row id back into the item, so a later update or delete of the same object finds its row by id.
 * getAll builds fresh items from every row.
 */
package app.dravora.task;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of TaskDao over the Task table that AppDatabase_Impl creates
 * (id, task, desc, finish_by, finished = TaskItem's taskId, title, detail, note, completed).
 * LoadTasksTask and DatabaseClearTask use db and clearStatement directly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDaoImpl implements TaskDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter insertionAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public final EntityDeletionOrUpdateAdapter deletionAdapter;

  public final SharedSQLiteStatement deleteByTitleStatement;

  /** Deletes every task. */
  public final SharedSQLiteStatement clearStatement;

  public TaskDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // Inserts use OR ABORT, so a constraint conflict fails the insert instead of replacing an
    // existing row.
    this.insertionAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when taskId is 0, so SQLite assigns a new id.
        return "INSERT OR ABORT INTO `Task` (`id`,`task`,`desc`,`finish_by`,`finished`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        TaskItem entity = (TaskItem) o;
        statement.bindLong(1, entity.taskId);
        bindTexts(statement, entity, 2);
      }
    };
    // The new id and the WHERE id are both bound to taskId, so the id column is rewritten to its
    // own value, and an item whose taskId matches no row changes nothing.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Task` SET `id` = ?,`task` = ?,`desc` = ?,`finish_by` = ?,`finished` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        TaskItem entity = (TaskItem) o;
        statement.bindLong(1, entity.taskId);
        bindTexts(statement, entity, 2);
        statement.bindLong(6, entity.taskId);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Task` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        statement.bindLong(1, ((TaskItem) o).taskId);
      }
    };
    // Removes every row whose task column equals the title, so all tasks that share a title are
    // deleted together.
    this.deleteByTitleStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Task WHERE task = ?";
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Task";
      }
    };
  }

  // Binds title, detail, note and completed from the given index on.
  private static void bindTexts(SupportSQLiteStatement statement, TaskItem entity, int first) {
    // Example with first = 2: title binds to 2, detail to 3, note to 4 and completed to 5, which
    // matches both the insert and the update statements.
    if (entity.title == null) {
      statement.bindNull(first);
    } else {
      statement.bindString(first, entity.title);
    }
    if (entity.detail == null) {
      statement.bindNull(first + 1);
    } else {
      statement.bindString(first + 1, entity.detail);
    }
    if (entity.note == null) {
      statement.bindNull(first + 2);
    } else {
      statement.bindString(first + 2, entity.note);
    }
    // completed is stored as 1 or 0 and read back as true for any nonzero value.
    statement.bindLong(first + 3, entity.completed ? 1 : 0);
  }

  @Override
  public List<TaskItem> getAll() {
    final String _sql = "SELECT * FROM Task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if a suspending transaction is open, because these blocking queries must
    // not run inside one.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "task");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_by");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
      // Sized to the row count so the list does not have to grow; an empty table gives an empty
      // list, never null.
      final List<TaskItem> _result = new ArrayList<TaskItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskItem _item = new TaskItem();
        // Columns are found by name, so the column order of SELECT * does not matter, while a
        // missing column throws.
        _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _item.detail = _cursor.isNull(_cursorIndexOfDetail) ? null : _cursor.getString(_cursorIndexOfDetail);
        _item.note = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
        _item.completed = _cursor.getInt(_cursorIndexOfCompleted) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally runs even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(TaskItem taskItem) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id as a long, and the int cast keeps only its low
      // 32 bits.
      taskItem.taskId = (int) insertionAdapter.insertAndReturnId(taskItem); // the row's id, so an edit of this item updates it
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByTitle(String title) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByTitleStatement.acquire();
    // A null title binds NULL, and because task = NULL is never true in SQL, no row is deleted in
    // that case.
    if (title == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, title);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // The statement goes back to its shared pool only after the transaction has ended, ready for
      // the next call.
      deleteByTitleStatement.release(_stmt);
    }
  }

  @Override
  public void update(TaskItem taskItem) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle binds the item and runs the UPDATE; if no row has this id, nothing changes and no
      // error is raised.
      updateAdapter.handle(taskItem);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(TaskItem taskItem) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Deletion matches on taskId alone, so an item still carrying id 0 matches no row inserted
      // through this DAO.
      deletionAdapter.handle(taskItem);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
