package com.bririno.dravora;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.bririno.R;

import app.dravora.task.SaveTaskAsync;

/**
 * Form for a new task (title, description, finish-by). It shares the layout of
 * UpdateTaskActivity: the update button saves, the finished box and the delete button are hidden.
 * SaveTaskAsync inserts the task and shows "Saved".
 */
public class AddTaskActivity extends AppCompatActivity {
    public EditText taskEditText;
    public EditText descEditText;
    public EditText finishByEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_task);

        taskEditText = findViewById(R.id.editTextTask);
        descEditText = findViewById(R.id.editTextDesc);
        finishByEditText = findViewById(R.id.editTextFinishBy);
        findViewById(R.id.checkBoxFinished).setVisibility(View.GONE);
        findViewById(R.id.button_delete).setVisibility(View.GONE);

        findViewById(R.id.button_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sTask = taskEditText.getText().toString().trim();
                String sDesc = descEditText.getText().toString().trim();
                String sFinishBy = finishByEditText.getText().toString().trim();
                // Same checks, in the same order, as UpdateTaskActivity.
                if (sTask.isEmpty()) {
                    taskEditText.setError("Task required");
                    taskEditText.requestFocus();
                } else if (sDesc.isEmpty()) {
                    descEditText.setError("Desc required");
                    descEditText.requestFocus();
                } else if (sFinishBy.isEmpty()) {
                    finishByEditText.setError("Finish by required");
                    finishByEditText.requestFocus();
                } else {
                    new SaveTaskAsync(AddTaskActivity.this, sTask, sDesc, sFinishBy).execute();
                }
            }
        });
    }
}
