/*
 * Edit screen for one TaskItem passed in the launching Intent under "task". It fills the title,
 * detail, note and completed views from that item. The update button checks that the three text
 * fields are non-empty and hands their trimmed values to UpdateTaskAsync. The delete button goes
 * through DeleteClickListener's confirmation dialog.
 */
package com.bririno.dravora;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bririno.R;

import app.dravora.task.TaskItem;
import app.dravora.task.UpdateTaskAsync;

public class UpdateTaskActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 00;
    public EditText taskEditText;
    public EditText descEditText;
    public EditText finishByEditText;
    public CheckBox finishedCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_task);

        taskEditText = findViewById(R.id.editTextTask);
        descEditText = findViewById(R.id.editTextDesc);
        finishByEditText = findViewById(R.id.editTextFinishBy);
        finishedCheckBox = findViewById(R.id.checkBoxFinished);

        // The "task" extra must be a Serializable TaskItem; without it the cast yields null and
        // the next line throws.
        final TaskItem task = (TaskItem) getIntent().getSerializableExtra("task");
        taskEditText.setText(task.title);
        descEditText.setText(task.detail);
        finishByEditText.setText(task.note);
        finishedCheckBox.setChecked(task.completed);

        findViewById(R.id.button_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Clicked", Toast.LENGTH_LONG).show();
                String sTaskto = taskEditText.getText().toString().trim();
                String sDesc = descEditText.getText().toString().trim();
                String sFinishBy = finishByEditText.getText().toString().trim();
                // Fields are checked in order and only the first empty one is flagged, e.g. a
                // filled title with a blank description shows just "Desc required" and focuses
                // that field, with no save.
                if (sTaskto.isEmpty()) {
                    taskEditText.setError("Task required");
                    taskEditText.requestFocus();
                } else if (sDesc.isEmpty()) {
                    descEditText.setError("Desc required");
                    descEditText.requestFocus();
                } else if (sFinishBy.isEmpty()) {
                    finishByEditText.setError("Finish by required");
                    finishByEditText.requestFocus();
                } else {
                    // Runs only when all three trimmed strings are non-empty, and passes the
                    // original task along with them.
                    new UpdateTaskAsync(UpdateTaskActivity.this, task, sTaskto, sDesc, sFinishBy).execute();
                }

            }
        });
        // Delete first opens a Yes/No dialog; only "Yes" starts DeleteTaskAsync through
        // ConfirmDeleteListener.
        findViewById(R.id.button_delete).setOnClickListener(new DeleteClickListener(this, task));
    }
}
