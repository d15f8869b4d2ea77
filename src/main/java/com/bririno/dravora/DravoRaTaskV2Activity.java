/*
 * Shows an editable list of task titles above an auto-advancing image slider. onCreate binds the
 * views, starts LoadTasksAsync, queues a Volley request for slider data and wires the add/update
 * button; onPostResume loads the tasks again. The one tasks list backs every TaskAdapter built
 * here, and each change is also written through TaskDaoImpl or UpdateTaskSilentAsync off the main
 * thread. The tvAddTask tag switches that button between adding a new item and updating the item
 * at a stored index, which onItemSelected sets. Once setupPager is called with slider data, it
 * starts a Timer that onDestroy cancels.
 */
package com.bririno.dravora;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.bririno.R;
import com.viewpagerindicator.CirclePageIndicator;

import app.address.QuantityListener;
import app.address.SelectionListener;
import app.cart.items.SliderAdapter;
import app.dashboard.items.DeliveryInfo;
import app.dravora.task.ActivityTaskRequest;
import app.dravora.task.AddTaskClickListener;
import app.dravora.task.AppDatabaseHolder;
import app.dravora.task.LoadTasksAsync;
import app.dravora.task.DravoRaErrorListener;
import app.dravora.task.SliderResponseListener;
import app.dravora.task.TaskAdapter;
import app.dravora.task.TaskDaoImpl;
import app.dravora.task.TaskItem;
import app.dravora.task.UpdateTaskSilentAsync;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import es.dmoral.toasty.Toasty;

public class DravoRaTaskV2Activity extends FragmentActivity implements SelectionListener, QuantityListener
{
    /**
     * Start index for the save loop in onBackPressed.
     */
    public static final int DEFAULT_INDEX = (0);

    @BindView(value = R.id.btnSaveTasks)
    public AppCompatButton btnSaveTasks;

    @BindView(value = R.id.tvAddTask)
    public AppCompatTextView tvAddTask;

    @BindView(value = R.id.tvtasksAdded)
    public AppCompatTextView tvtasksAdded;

    @BindView(value = R.id.tvTaskTitle)
    public AppCompatEditText tvTaskTitle;

    @BindView(value = R.id.recyclerTasks)
    public RecyclerView recyclerTasks;

    @BindView(value = R.id.mainPager)
    public ViewPager mainPager;

    @BindView(value = R.id.mainViewPagerCountDots)
    public CirclePageIndicator mainPagerIndicator;

    public InputMethodManager inputMethodManager;

    public AppPrefs helper;
    public TaskAdapter adapter;
    /**
     * One list shared with every TaskAdapter built here; adding, editing and the back-press save
     * all read or change it.
     */
    public ArrayList<TaskItem> tasks;
    public String taskTitle;
    public int taskCount = 0;
    /**
     * Index of the next page the slider timer will show; onPageSelected moves it to one past a
     * page the user swipes to.
     */
    public int currentPage = 0;
    /**
     * Number of slider pages, compared with currentPage to wrap around.
     */
    public int pageCount;
    private Timer sliderTimer;

    /**
     * Fills the pager from slidersInfo and advances it every 5 seconds. The Handler is tied to the
     * Looper of the calling thread, so that thread must have one; the Timer thread only posts, and
     * the page change runs on the Handler's thread. Example with 3 pages: ticks show pages 0, 1
     * and 2 while currentPage climbs to 3, and the next tick resets it to 0.
     */
    public final void setupPager(ArrayList<DeliveryInfo> slidersInfo)
    {
        mainPager.setAdapter(new SliderAdapter(this, slidersInfo));
        mainPagerIndicator.setViewPager(mainPager);
        final float density = getResources().getDisplayMetrics().density;
        // Dot radius of 3dp in pixels, for example 9px at density 3.0.
        mainPagerIndicator.setRadius(3.0f * density);
        pageCount = slidersInfo.size();
        Handler handler = new Handler();
        // advances the slider, starting over after the last page
        Runnable pageRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Wraps after the last page; with an empty list pageCount is 0, so every tick
                    // resets to 0 and asks for item 0.
                    if (currentPage == pageCount)
                    {
                        currentPage = (0);
                    }
                    if (mainPager != null)
                    {
                        // Shows currentPage with smooth scrolling, then advances it for the next
                        // tick.
                        mainPager.setCurrentItem(currentPage++, (true));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        // First tick after 5000 ms, then one every 5000 ms until onDestroy cancels the timer.
        sliderTimer = new Timer();
        sliderTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                handler.post(pageRunnable);
            }
        }, 5000L, 5000L);
        mainPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }
            
            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
            
            @Override
            public void onPageSelected(int position)
            {
                // Auto-advance carries on from the page after the one selected; selecting the last
                // page sets this to pageCount, which the next tick wraps to 0.
                currentPage = position + 1;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Inserts every task in the list through the DAO on a background thread. The activity
        // finishes without waiting, and an exception stops the remaining inserts and is only
        // printed.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TaskItem mTaskItem;
                    for (int i = DEFAULT_INDEX; i < tasks.size(); i++) {
                        mTaskItem = tasks.get(i);
                        ((TaskDaoImpl) AppDatabaseHolder.getInstance(getApplicationContext()).database.taskDao()).insert(mTaskItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The light status bar flag gives dark icons, so they stay visible on the white bar set
        // next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));


        setContentView(R.layout.add_task_new);
        // Must follow setContentView so the @BindView fields are found in the inflated layout.
        ButterKnife.bind(this, getWindow().getDecorView());
        helper = new AppPrefs(this);
        recyclerTasks.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        tasks = new ArrayList();
        // The load runs asynchronously; onCreate does not wait for it.
        new LoadTasksAsync(this).execute();
        adapter = new TaskAdapter(DravoRaTaskV2Activity.this, tasks, this, tvAddTask, this);
        // tag "-1" means a new task is added, otherwise it holds the index of the task being edited
        tvAddTask.setTag("-1");
        recyclerTasks.setAdapter(adapter);


        boolean done = true;
        // Toasty icons are tinted, and toasts queue instead of replacing each other.
        Toasty.Config.getInstance().tintIcon(done).allowQueue(done).apply();

        String appVersion = null;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(DravoRaTaskV2Activity.this.getPackageName(), 0);
            appVersion = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.d("devlog", e.getMessage());
            e.printStackTrace();
        }
        Log.d("devlog version", appVersion);

        // Volley's Request.Method.GET value.
        int method = 0;
        // The app's version name is sent as a query parameter.
        String url = "https://api.example/api/rent-me-sliders?current_app_version=" + appVersion;

        // Slider results go to SliderResponseListener with this activity; failures go to the
        // shared DravoRaErrorListener.
        Request<JSONObject> jsonRequest = new ActivityTaskRequest(DravoRaTaskV2Activity.this, method, url, null, new SliderResponseListener(DravoRaTaskV2Activity.this), DravoRaErrorListener.INSTANCE);
        int socketTimeout = 55000; //55 seconds
        // Each attempt waits up to 55 s. A backoff multiplier of 0 keeps that timeout fixed, and 4
        // retries allow 5 attempts in total.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 0.0f);
        jsonRequest.setRetryPolicy(policy);
        VolleySingleton.getInstance(DravoRaTaskV2Activity.this).getRequestQueue().add(jsonRequest);


        // Counts the list as it stands now, while the load started above may still be running.
        taskCount = tasks.size();
        tvtasksAdded.setText(taskCount + " Tasks Added");

        tvAddTask.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tag -1 means add mode; any other tag is the list index stored by onItemSelected.
                if (tvAddTask.getTag().toString().equals("-1"))
                {
                    if (Boolean.valueOf(tvTaskTitle.getText().toString().isEmpty()))
                    {
                        Toasty.error(DravoRaTaskV2Activity.this, "Please enter Task Title", Toast.LENGTH_LONG).show();
                    } else
                    {
                        taskTitle = tvTaskTitle.getText().toString();
                        final TaskItem taskItem = new TaskItem();
                        // The title was copied above, before the field is cleared.
                        tvTaskTitle.setText(null);
                        taskItem.title = taskTitle;
                        // The insert runs off the main thread, while the item joins the in-memory
                        // list at once.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                ((TaskDaoImpl) AppDatabaseHolder.getInstance(getApplicationContext()).database.taskDao()).insert(taskItem);
                            }
                        });
                        tasks.add(taskItem);
                        Log.d("devlog","in this tag");
                        // Each change sets a new adapter, whose listeners forward to
                        // onItemSelected and onQuantityChanged.
                        adapter = new TaskAdapter(DravoRaTaskV2Activity.this, tasks, position -> {
                            onItemSelected(position);
                        }, tvAddTask, position -> {
                            onQuantityChanged(position);
                        });
                        recyclerTasks.setAdapter(adapter);
                        taskCount = tasks.size();
                        tvtasksAdded.setText(taskCount + " Tasks Added");
                    }
                }
                else {
                    if (Boolean.valueOf(tvTaskTitle.getText().toString().isEmpty())) {
                        Toasty.error(DravoRaTaskV2Activity.this, "Please enter Task Title", Toast.LENGTH_LONG).show();
                    } else {
                        Log.d("devlog task log", tvAddTask.getTag() + " ");
                        taskTitle = tvTaskTitle.getText().toString();
                        try {
                            // A tag that is not a number, or an index out of range, throws here;
                            // the exception is printed and the rest of this block is skipped. The
                            // adapter, count and add mode are still reset below.
                            final TaskItem taskItem2 = tasks.get(Integer.parseInt(String.valueOf(tvAddTask.getTag())));
                            tvTaskTitle.setText(null);
                            // The item is changed in place, so the list already holds the new
                            // title before set is called.
                            taskItem2.title = taskTitle;

                            new UpdateTaskSilentAsync(DravoRaTaskV2Activity.this, taskItem2).execute();
                            tasks.set(Integer.parseInt(String.valueOf(tvAddTask.getTag())), taskItem2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        adapter = new TaskAdapter(DravoRaTaskV2Activity.this, tasks, position -> {
                            onItemSelected(position);
                        }, tvAddTask, position -> {
                            onQuantityChanged(position);
                        });
                        recyclerTasks.setAdapter(adapter);
                        Log.d("devlog","tag is other");
                        taskCount = tasks.size();
                        tvtasksAdded.setText(taskCount + " Tasks Added");
                        // Returns the button to add mode for the next click.
                        tvAddTask.setText("Add more tasks +");
                        tvAddTask.setTag("-1");
                    }
                }
            }
        });

        btnSaveTasks.setOnClickListener(new AddTaskClickListener(this));

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Reloads tasks on every resume, on top of the load started in onCreate.
        new LoadTasksAsync(this).execute();
    }

    @Override
    protected void onDestroy() {
        // Stops the slider ticks; the timer is null when setupPager never ran.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(int position) {
        // Puts the chosen task's title in the input and switches the button to update mode by
        // storing the index as text in the tag.
        tvTaskTitle.setText(tasks.get(position).title);
        tvAddTask.setText("Update");
        tvAddTask.setTag(position + "");
    }

    @Override
    public void onQuantityChanged(int quantity) {
        // The argument is ignored; the count always comes from the list size.
        taskCount = tasks.size();
        tvtasksAdded.setText(taskCount + " Tasks Added");
    }
}
