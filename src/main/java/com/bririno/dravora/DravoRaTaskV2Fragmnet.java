/*
 * Screen where the user builds a list of tasks before going on to a summary screen, with an image
 * slider that advances by itself at the top. onCreateView reads the category and pick/drop values
 * from the arguments, computes a schedule time, starts TaskListLoader, sends a GET request for
 * slider data and wires the add/update button. That button has two modes, kept in its tag: "-1"
 * adds a new TaskItem to tasks and inserts it into the database in the background, while a row
 * index changes that row's title and hands it to TaskSaveTask. The shared tasks list backs every
 * TaskAdapter built here, and a fresh adapter is set after each change. showSummary passes the
 * arguments, plus the formatted schedule date and time, to another fragment that it adds on the
 * back stack.
 */
package com.bririno.dravora;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.viewpagerindicator.CirclePageIndicator;

import app.home.BlankFragment;
import app.dashboard.items.DeliveryInfo;
import app.address.QuantityListener;
import app.address.SelectionListener;
import app.core.params.RequestParams;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;
import app.cart.items.SliderAdapter;
import app.dravora.task.AppDatabaseHolder;
import app.dravora.task.FragmentAddClickListener;
import app.dravora.task.DravoRaErrorListener;
import app.dravora.task.FragmentSliderResponseListener;
import app.dravora.task.FragmentTaskRequest;
import app.dravora.task.TaskAdapter;
import app.dravora.task.TaskItem;
import app.dravora.task.TaskListLoader;
import app.dravora.task.TaskSaveTask;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class DravoRaTaskV2Fragmnet extends BlankFragment {
    /**
     * 00 is an octal literal equal to 0, so showSummary sends "0" for both triptype and geartype.
     */
    public static final int DEFAULT_VALUE = 00;
    @BindView(R.id.tvTaskTitle)
    public AppCompatEditText tvTaskTitle;
    @BindView(R.id.tvAddTask)
    public AppCompatTextView tvAddTask;
    @BindView(R.id.recyclerTasks)
    public RecyclerView recyclerTasks;
    @BindView(R.id.btnSaveTasks)
    public AppCompatButton btnSaveTasks;
    @BindView(R.id.tvtasksAdded)
    public AppCompatTextView tvtasksAdded;
    //VIEW PAGER
    @BindView(R.id.mainPager)
    public ViewPager mainPager;
    @BindView(R.id.mainViewPagerCountDots)
    public CirclePageIndicator mainPagerIndicator;
    //END VIEW PAGER
    public InputMethodManager inputMethodManager;
    /**
     * Service id from the arguments, "3" when absent, passed on unchanged to the summary fragment.
     */
    public String serviceId;
    /**
     * Index of the slider page on screen; the timer advances it and wraps it to 0 at pageCount,
     * and manual swipes overwrite it.
     */
    public int currentPage = 0;
    public int pageCount;
    /**
     * Task list shared by every TaskAdapter this fragment builds; changes appear on screen once an
     * adapter over it is set on recyclerTasks.
     */
    public ArrayList<TaskItem> tasks;
    public int taskCount = 0;
    public View rootView;
    public Unbinder unbinder;
    /**
     * Timer driving the slider; only one is kept, since setupImageSlider cancels the previous one
     * and onDestroyView cancels and clears it.
     */
    private Timer swipeTimer;


    /**
     * Host context from onAttach, replaced by the application context when onCreateView finds it
     * null and again on detach.
     */
    public Context context;
    public String taskTitle;

    public Double vicinity;
    public String catName, catImage, catId;
    public String pickDate;
    public String pickTime;
    public String pickLocation;
    public String pickLatLng;
    public String dropLatLng;
    public String categoryList;
    public AppPrefs preferences;
    public TaskAdapter tasksAdapter;
    /**
     * Current time pushed forward by the schedule_time preference in minutes; showSummary formats
     * it into pickDate and pickTime.
     */
    public Date scheduleDate;
    public SimpleDateFormat dateFormat, timeFormat;
    public RequestParams requestParams;

    public DravoRaTaskV2Fragmnet() {
        // Required empty public constructor
    }

    public final void setupImageSlider(final ArrayList<DeliveryInfo> sliderList) {
        mainPager.setAdapter(new SliderAdapter(context, sliderList));
        mainPagerIndicator.setViewPager(mainPager);
        // The indicator dot radius is 3 dp converted to pixels, e.g. a density of 2.0 gives 6 px.
        final float density = context.getResources().getDisplayMetrics().density;
        mainPagerIndicator.setRadius(3 * density);
        pageCount = sliderList.size();
        // The Handler binds to the looper of the thread calling this method, so Update runs there
        // rather than on the Timer's own thread.
        final Handler handler = new Handler();
        final Runnable Update = () -> {
            try {
                // Pre-increment, then wrap: with 3 pages, index 2 becomes 3, which resets to 0, so
                // the slider loops back to the first page.
                if (++currentPage >= pageCount) {
                    currentPage = 0;
                }
                // The pager field is null once the bindings are cleared, and the move is skipped
                // then.
                if (mainPager != null) {
                    mainPager.setCurrentItem(currentPage, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // advance the slider every five seconds on the main thread
        if (swipeTimer != null) {
            // Cancelling the old timer first keeps repeated calls from stacking several timers
            // that would each advance the page.
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 5000, 5000);
        mainPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with manual swipes, so the next tick continues from
                // the page the user chose.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_task_new, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Falls back to the activity's application context when onAttach has not set one.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        preferences = new AppPrefs(context);
        // getArguments() must not be null here; every key read below has a default, and for
        // categorylist that default is null.
        serviceId = getArguments().getString("serviceid", "3");
        scheduleDate = Calendar.getInstance().getTime();
        dateFormat = new SimpleDateFormat();
        dateFormat.applyPattern("yyyy-MM-dd");

        timeFormat = new SimpleDateFormat();
        timeFormat.applyPattern("HH:mm:ss");
        // The stored schedule_time must parse as an integer number of minutes; setMinutes rolls
        // overflow into the hour, e.g. 10:50 plus 30 gives 11:20.
        int minutes = scheduleDate.getMinutes();
        String strMinutes = preferences.prefs.getString("schedule_time", "");
        scheduleDate.setMinutes(Integer.parseInt(strMinutes) + minutes);
        requestParams = new RequestParams();
        requestParams.type = "0";

        categoryList = getArguments().getString("categorylist", null);
        getArguments().getString("pickTime", "0");
        getArguments().getString("pickDate", "0");
        pickLocation = getArguments().getString("picklocation", "0");
        getArguments().getString("picklocation", "0");
        getArguments().getString("droplocation", "0");
        pickLatLng = getArguments().getString("picklatlng", "0.0,0.0");
        dropLatLng = getArguments().getString("droplatlng", "0.0,0.0");
        catName = getArguments().getString("catname", "0.0");
        catImage = getArguments().getString("catimage", "0.0");
        catId = getArguments().getString("catid", "0.0");
        // vicinity arrives as text and is parsed to a Double, "0.0" when absent.
        vicinity = Double.valueOf(getArguments().getString("vicinity", "0.0"));
        getArguments().getString("categorylist", null);
        Integer.parseInt(getArguments().getString("triptype", "0"));
        Integer.parseInt(getArguments().getString("geartype", "0"));

        try {
            recyclerTasks.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tasks is created before TaskListLoader starts and before the adapter is built, because
        // the adapter is handed this list directly.
        tasks = new ArrayList<>();
        new TaskListLoader(this).execute();
        // Selecting a row switches to edit mode: the title goes into the input, the button reads
        // "Update" and its tag holds the row index.
        tasksAdapter = new TaskAdapter(context, tasks, new SelectionListener() {
            @Override
            public void onItemSelected(int pos) {
                tvTaskTitle.setText(tasks.get(pos).title);
                tvAddTask.setText("Update");
                tvAddTask.setTag("" + pos);
            }
        }, tvAddTask, new QuantityListener() {
            @Override
            public void onQuantityChanged(int position) {
                // This first adapter's callback removes the row itself, and an out-of-range
                // position is caught so only the count is refreshed; the adapters built after an
                // add or update only recount.
                try {
                    tasks.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                taskCount = tasks.size();
                tvtasksAdded.setText(taskCount + " Tasks Added");
            }
        });
        // The tag carries the button mode: "-1" means add, and any other value is the index of the
        // row being edited.
        tvAddTask.setTag("-1");
        recyclerTasks.setAdapter(tasksAdapter);
        // reapply the toast style, keeping typeface and size and switching both flags on
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
        String version = null;
        String url = "https://sliders.example/api/rent-me-sliders?current_app_version=";

        try {
            // If the package lookup fails, version stays null and the concatenation below puts the
            // text "null" into the query.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("morgans", e.getMessage());
            e.printStackTrace();
        }
        Log.d("morgans version", version);
        String newLine = url + version;

        // GET request with no body; the response goes to a FragmentSliderResponseListener built on
        // this fragment and failures go to the shared DravoRaErrorListener.
        FragmentTaskRequest fragmentTaskRequest = new FragmentTaskRequest(this, Request.Method.GET, newLine, null, new FragmentSliderResponseListener(this), DravoRaErrorListener.INSTANCE);
        // Volley retry policy: a 55 s timeout, up to 4 retries and a backoff multiplier of 0, so
        // every retry keeps the same 55 s, for at most 5 attempts.
        fragmentTaskRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
        VolleySingleton.getInstance(context).getRequestQueue().add(fragmentTaskRequest);
        taskCount = tasks.size();

        tvtasksAdded.setText(taskCount + " Tasks Added");
        tvAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Add mode: a non-empty title creates a new TaskItem, stores it and appends it
                    // to tasks.
                    if (tvAddTask.getTag().toString().equals("-1")) {
                        if (tvTaskTitle.getText().toString().isEmpty()) {
                            Toasty.error((HomeActivity) context, "Please enter Task Title", Toast.LENGTH_LONG).show();

                        } else {
                            taskTitle = tvTaskTitle.getText().toString().trim();
                            TaskItem item = new TaskItem();
                            tvTaskTitle.setText(null);
                            item.title = taskTitle;
                            // The database insert runs on AsyncTask's background executor while
                            // the item joins tasks at once, so the list shows it without waiting
                            // for the write.
                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    AppDatabaseHolder.getInstance(context).database.taskDao().insert(item);
                                }
                            });
                            tasks.add(item);
                            Log.d("morgans", "in context tag");
                            // A new adapter over the same list is set after each add, so the
                            // RecyclerView binds its rows again, including the new one.
                            tasksAdapter = new TaskAdapter((HomeActivity) context, tasks, new SelectionListener() {
                                @Override
                                public void onItemSelected(int pos) {
                                    tvTaskTitle.setText(tasks.get(pos).title);
                                    tvAddTask.setText("Update");
                                    tvAddTask.setTag("" + pos);
                                }
                            }, tvAddTask, new QuantityListener() {
                                @Override
                                public void onQuantityChanged(int position) {
                                    taskCount = tasks.size();
                                    tvtasksAdded.setText(taskCount + " Tasks Added");
                                }
                            });
                            recyclerTasks.setAdapter(tasksAdapter);
                            taskCount = tasks.size();
                            tvtasksAdded.setText(taskCount + " Tasks Added");
                        }
                    } else if (Boolean.valueOf(tvTaskTitle.getText().toString().isEmpty())) {
                        Toasty.error((HomeActivity) context, "Please enter Task Title", Toast.LENGTH_LONG).show();
                    } else {
                        // Update mode: the tag holds the row index stored by the selection
                        // callback.
                        Log.d("morgans task log", tvAddTask.getTag() + " ");
                        taskTitle = tvTaskTitle.getText().toString().trim();
                        try {
                            // A tag that is not a number or is out of range throws into the inner
                            // catch, so nothing is saved, but the adapter is still rebuilt and the
                            // button still returns to add mode.
                            final TaskItem task = tasks.get(Integer.parseInt(String.valueOf(tvAddTask.getTag())));
                            tvTaskTitle.setText(null);
                            task.title = taskTitle;
                            // TaskSaveTask is handed this fragment and the edited task; the same
                            // object is then written back at its index in tasks.
                            new TaskSaveTask(DravoRaTaskV2Fragmnet.this, task).execute();
                            tasks.set(Integer.parseInt(String.valueOf(tvAddTask.getTag())), task);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tasksAdapter = new TaskAdapter((HomeActivity) context, tasks, new SelectionListener() {
                            @Override
                            public void onItemSelected(int pos) {
                                tvTaskTitle.setText(tasks.get(pos).title);
                                tvAddTask.setText("Update");
                                tvAddTask.setTag("" + pos);
                            }
                        }, tvAddTask, new QuantityListener() {
                            @Override
                            public void onQuantityChanged(int position) {
                                taskCount = tasks.size();
                                tvtasksAdded.setText(taskCount + " Tasks Added");
                            }
                        });
                        recyclerTasks.setAdapter(tasksAdapter);
                        Log.d("morgans", "tag is other");
                        taskCount = tasks.size();
                        tvtasksAdded.setText(taskCount + " Tasks Added");
                        // Back to add mode, matching the tag check at the top of this handler.
                        tvAddTask.setText("Add more tasks +");
                        tvAddTask.setTag("-1");
                    }
                } catch (Exception e) {
                    // Any exception in the handler is printed, and the click has no further
                    // effect.
                    e.printStackTrace();
                }
            }
        });
        btnSaveTasks.setOnClickListener(new FragmentAddClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the slider together with the view so no tick moves a pager that is gone; nulling
        // it makes the next setupImageSlider skip the cancel.
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, context is the application context rather than the host activity.
        context = getActivity().getApplicationContext();
    }

    /**
     * Row selection from the adapters built by FragmentAddClickListener: puts the row in edit mode.
     */
    public void onItemSelected(int pos) {
        tvTaskTitle.setText(tasks.get(pos).title);
        tvAddTask.setText("Update");
        tvAddTask.setTag("" + pos);
    }

    /**
     * Row removal from the adapters built by FragmentAddClickListener: refreshes the count label.
     */
    public void onQuantityChanged(int position) {
        // Unlike the first adapter's callback, nothing is removed here; the label just follows
        // tasks.size().
        taskCount = tasks.size();
        tvtasksAdded.setText(taskCount + " Tasks Added");
    }

    public final void showSummary(Fragment fragment) {
        // Sets the heading flag and text in preferences; commit writes them synchronously before
        // the transaction starts.
        preferences.setShowHeadingLayout(Boolean.TRUE);
        preferences.editor.putString("heading", "Summary");
        preferences.editor.commit();
        preferences.setBackPressedFragment(1);
        // The date comes out as yyyy-MM-dd and the time as 24-hour HH:mm:ss, e.g. 21:05:07.
        pickDate = dateFormat.format(scheduleDate);
        pickTime = timeFormat.format(scheduleDate);
        // context must be the HomeActivity host here, since its fragment manager runs the
        // transaction.
        FragmentTransaction fragmentTransaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle bundle = new Bundle();
        bundle.putString("serviceid", serviceId);
        bundle.putString("pickTime", pickTime);
        bundle.putString("pickDate", pickDate);
        bundle.putString("subscription", null);
        bundle.putString("picklocation", pickLocation);
        bundle.putString("droplocation", pickLocation);
        bundle.putString("picklatlng", pickLatLng);
        bundle.putString("droplatlng", dropLatLng);
        bundle.putString("catname", catName);
        bundle.putString("catimage", catImage);
        bundle.putString("catid", catId);
        // vicinity goes back out as text, e.g. 0.0 becomes "0.0", matching how onCreateView parses
        // it.
        bundle.putString("vicinity", String.valueOf(vicinity));
        bundle.putString("categorylist", categoryList);
        bundle.putString("triptype", String.valueOf(DEFAULT_VALUE));
        bundle.putString("geartype", String.valueOf(DEFAULT_VALUE));
        fragment.setArguments(bundle);
        // Adding rather than replacing leaves this fragment under the new one, and the back-stack
        // entry lets Back pop the new fragment off.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreateView has already
        // started a load.
        new TaskListLoader(this).execute();
    }
}
