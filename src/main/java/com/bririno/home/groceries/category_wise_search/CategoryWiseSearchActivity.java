/*
 * Searches products within one service, category and subcategory, taken from intent extras, from
 * typed text or from speech recognised through the Speech library. Each edit runs through the
 * TextWatcher: fewer than three characters hides the results and shows the popular-search list,
 * while a new query of three or more clears the results and calls search for page 1. search POSTs
 * the query and page number through the shared Volley queue and hands the reply to
 * CategorySearchResponseHandler with this activity. The adapter's onLoadMore raises pageNo and
 * calls search again with the same text. The fields pageNo, previousPage, lastQuery and hasMore
 * carry the paging state between these three paths.
 */
package com.bririno.home.groceries.category_wise_search;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bririno.NpaGridLayoutManager;
import com.bririno.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.adapter.ProductAdapter;
import app.categorysearch.CategoryItemClickListener;
import app.categorysearch.TrendingSearchErrorHandler;
import app.categorysearch.CategorySearchResponseHandler;
import app.categorysearch.TrendingSearchResponseHandler;
import app.model.ProductItem;
import app.model.TrendingSearch;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.gotev.speech.ui.SpeechProgressView;

import net.gotev.speech.Speech;
import net.gotev.speech.SpeechRecognitionNotAvailable;
import net.gotev.speech.SpeechDelegate;
import app.animation.ScaleInAdapter;
import es.dmoral.toasty.Toasty;
import com.android.volley.toolbox.Volley;

public class CategoryWiseSearchActivity extends AppCompatActivity {

    /**
     * loadingLayout is made visible just before each search call and hidden on a request error or
     * on reset; noDataLayout is shown only by the search error listener and hidden on every reset.
     */
    public LinearLayout loadingLayout, noDataLayout;
    /**
     * One-based page number sent as page_no; set back to 1 on each edit and each new query, and
     * raised by onLoadMore.
     */
    public int pageNo = 1;
    /**
     * search queues a request only when this differs from pageNo, so it is set back to 0 wherever
     * the result list is cleared, letting page 1 go out again.
     */
    public int previousPage = 0;
    /**
     * Read once in onCreate from the extras "SERVICEID", "CATEGORTYID" and "SUBCATEGORTYID" and
     * sent with every search; each is null if its extra is absent.
     */
    public String serviceId, categoryId, subCategoryId;
    /**
     * Text of the latest search call, compared without regard to case; it is emptied when the
     * field drops below three characters, so retyping the same word searches again.
     */
    public String lastQuery = "";
    public ImageView backButton, clearButton, speechButton;
    public AppCompatEditText searchEditText;
    public Context context = this;
    public AppPrefs searchPrefs;

    /**
     * searchResults is the very list handed to ProductAdapter, so it is always cleared in place
     * and then pushed with updateItems, never replaced.
     */
    public List<ProductItem> searchResults, cachedResults;
    public RecyclerView searchRecyclerView, popularRecyclerView;
    public ProductAdapter adapter;
    public List<TrendingSearch> popularSearches;
    /**
     * Null-checked at each use in this class before clearSelection is called.
     */
    public PopularSearchAdapter popularAdapter;
    /**
     * hasMore is set true for a new query or a further page and false when the field is emptied;
     * onLoadMore does nothing while loading is true.
     */
    public boolean hasMore = true, loading = false;
    /**
     * Built anew on each microphone tap or permission grant, and dismissed by onSpeechResult.
     */
    public Dialog speechDialog;
    public TextView popularTitle;
    /**
     * Created in onCreate right after Speech.init and passed to every startListening call; it
     * stays null if Speech.init throws.
     */
    public SpeechDelegate speechListener;

    /**
     * Releases the Speech singleton set up in onCreate; the exception is caught so teardown goes
     * on even if init had failed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Speech.getInstance().shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one page of a search, reusing the result list when the query matches the last one
     * ignoring case; for example "milk" after "Milk" keeps the list and pageNo, so onLoadMore can
     * append the next page.
     */
    public final void search(String queryText) {

        // A different query starts over: the list is emptied, paging returns to page 1 and hasMore
        // becomes true before the request is built.
        if (!lastQuery.equalsIgnoreCase(queryText)) {
            searchResults.clear();
            pageNo = 1;
            hasMore = true;
            if (adapter != null) {
                previousPage = 0;
                adapter.updateItems(searchResults);
            }
        }

        // Saved before sending, so the next call or the TextWatcher sees this query as current.
        lastQuery = queryText;

        RequestQueue requestQ = VolleySingleton.getInstance(context).getRequestQueue();

        Log.d("norvas current page", pageNo + "");

        // The success path goes to CategorySearchResponseHandler built with this activity; the
        // inline listener below handles every Volley failure.
        Request<String> request = new StringRequest(Request.Method.POST, "https://grocery.example/api/interim-search-items", new CategorySearchResponseHandler(CategoryWiseSearchActivity.this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {

                e.printStackTrace();

                System.out.println("aaaaaaa  catchaa  " + e);

                // On failure the results area is left visible with the no-data view, and the
                // popular list and its title are hidden.
                noDataLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);

                searchRecyclerView.setVisibility(View.VISIBLE);
                popularRecyclerView.setVisibility(View.GONE);
                popularTitle.setVisibility(View.GONE);

            }
        }) {

            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> map = new HashMap<String, String>();

                map.put("service_id", serviceId);
                map.put("category_id", categoryId);
                map.put("sub_category_id", subCategoryId);
                map.put("item_name", queryText);
                map.put("page_no", pageNo + "");

                return map;
            }

        };
        // Only a page not already marked as requested is sent; for a fresh query previousPage is 0
        // and pageNo 1, so it goes out, and after onLoadMore they are 1 and 2.
        if (previousPage != pageNo) {
            // Timeout is 55,000 ms with no retries, so the POST is sent only once.
            request.setRetryPolicy(new DefaultRetryPolicy(55 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQ.add(request);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_wise_search);

        // The layout supplies its own back arrow, search field and buttons in place of the action
        // bar.
        getSupportActionBar().hide();

        searchRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_searchitems);
        popularRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_popular_searchitems);
        popularTitle = (TextView) findViewById(R.id.tv_popular_search_title);

        searchEditText = (AppCompatEditText) findViewById(R.id.et_searchitem);

        loadingLayout = (LinearLayout) findViewById(R.id.linearLoading);

        speechButton = (ImageView) findViewById(R.id.imageview_google_speech);
        clearButton = (ImageView) findViewById(R.id.imageview_closes);
        backButton = (ImageView) findViewById(R.id.imageview_backarrow);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata_layout);

        searchPrefs = new AppPrefs(this);

        // The no-data view starts hidden; only a failed search makes it visible.
        noDataLayout.setVisibility(View.GONE);

        // Created before the ProductAdapter below, which is given this same list.
        searchResults = new ArrayList<>();

        // Speech.init and the delegate share one try block, so if init throws, speechListener is
        // never assigned.
        try {
            Speech.init(this, this.getPackageName());

            speechListener = new SpeechDelegate() {
                @Override
                public void onStartOfSpeech() {
                    Log.i("speech", "speech recognition is now active");
                }

                @Override
                public void onSpeechRmsChanged(float value) {
                    Log.d("speech", "rms is now: " + value);
                }

                // Partial results are only joined with spaces and logged; the search runs on the
                // final result alone.
                @Override
                public void onSpeechPartialResults(List<String> results) {
                    StringBuilder str = new StringBuilder();
                    for (String res : results) {
                        str.append(res).append(" ");
                    }

                    Log.i("speech", "partial result: " + str.toString().trim());
                }

                @Override
                public void onSpeechResult(final String result) {

                    Log.i("speech", "result: " + result);

                    try {
                        speechDialog.dismiss();

                        if (!result.isEmpty()) {

                            loadingLayout.setVisibility(View.VISIBLE);

                            searchEditText.setText(result);
                            int position = searchEditText.getText().length();
                            searchEditText.setSelection(position, position);

                            Log.d("norvas", "5");
                            search(result);

                        } else {

                            // An empty result, meaning nothing was recognised, only shows a
                            // warning toast and does not touch the field.
                            Toasty.warning(CategoryWiseSearchActivity.this, "Sorry! couldn't recognize, Please try again...", Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            };

        } catch (Exception e) {
            e.printStackTrace();
        }

        serviceId = this.getIntent().getStringExtra("SERVICEID");
        categoryId = this.getIntent().getStringExtra("CATEGORTYID");
        subCategoryId = this.getIntent().getStringExtra("SUBCATEGORTYID");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empties the stored "search_string" with a synchronous commit before leaving the
                // screen.
                searchPrefs.editor.putString("search_string", "");
                searchPrefs.editor.commit();

                onBackPressed();
            }

        });

        // Product list adapter in mode 1 over searchResults; its onLoadMore hook drives paging.
        adapter = new ProductAdapter(this, 1, searchResults) {

            @Override
            public void onLoadMore() {
                // With text in the field, page 1 becomes pageNo 2 and previousPage 1, and the
                // trimmed text matches lastQuery, so search keeps the list and requests page 2; an
                // empty field clears the list instead.
                if (!loading) {
                    loadingLayout.setVisibility(View.VISIBLE);

                    if (!searchEditText.getText().toString().trim().isEmpty()) {

                        // A pageNo of 0 is lifted to 1 first, so the next page asked for is never
                        // below 2.
                        if (pageNo == 0) {
                            pageNo = 1;
                        }

                        hasMore = true;

                        pageNo = ++pageNo;

                        previousPage = pageNo - 1;
                        Log.d("norvas", "1");
                        search(searchEditText.getText().toString().trim());

                    } else {
                        if (searchResults != null && adapter != null) {
                            searchResults.clear();
                            previousPage = 0;
                            adapter.updateItems(searchResults);
                        }
                    }
                }

            }

        };

        // One-column grid, so results appear as a single list.
        NpaGridLayoutManager lLayout = new NpaGridLayoutManager(this, 1);

        searchRecyclerView.setLayoutManager(lLayout);

        // The RecyclerView shows the scale-in wrapper, while list updates still go through
        // adapter.
        ScaleInAdapter animationAdapter = new ScaleInAdapter<>(adapter, searchRecyclerView);

        searchRecyclerView.setAdapter(animationAdapter);

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

                try {

                    searchEditText.setCursorVisible(true);
                    clearButton.setVisibility(View.VISIBLE);
                    speechButton.setVisibility(View.GONE);

                    // Every edit sets pageNo back to 1 before any branch runs.
                    String queryStr = editable.toString();

                    pageNo = 1;

                    Log.d("norvas search text ", queryStr);

                    // The literal text "null", in any case, resets to the popular view like an
                    // empty field; this branch does not return, so with four characters the checks
                    // below still run.
                    if (queryStr.equalsIgnoreCase("null")) {
                        loadingLayout.setVisibility(View.GONE);

                        searchRecyclerView.removeAllViews();

                        searchEditText.clearFocus();

                        hasMore = false;
                        pageNo = 1;
                        clearButton.setVisibility(View.GONE);
                        speechButton.setVisibility(View.VISIBLE);

                        searchRecyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);

                        if (popularAdapter != null)
                            popularAdapter.clearSelection();

                        popularRecyclerView.setVisibility(View.VISIBLE);
                        popularTitle.setVisibility(View.VISIBLE);

                        if (searchResults != null && adapter != null) {
                            searchResults.clear();
                            previousPage = 0;
                            adapter.updateItems(searchResults);
                        }

                    } else if (queryStr.length() >= 3) {
                        searchRecyclerView.setVisibility(View.VISIBLE);
                        popularRecyclerView.setVisibility(View.GONE);
                        popularTitle.setVisibility(View.GONE);
                    }

                    // An empty field fully resets paging and lastQuery, shows the microphone and
                    // popular list, and stops here.
                    if (queryStr.length() <= 0) {

                        lastQuery = "";
                        previousPage = 0;
                        pageNo = 1;
                        hasMore = false;

                        noDataLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        clearButton.setVisibility(View.GONE);
                        speechButton.setVisibility(View.VISIBLE);

                        searchEditText.clearFocus();

                        searchResults.clear();
                        searchRecyclerView.setVisibility(View.GONE);

                        if (popularAdapter != null)
                            popularAdapter.clearSelection();

                        popularRecyclerView.setVisibility(View.VISIBLE);
                        popularTitle.setVisibility(View.VISIBLE);

                        if (adapter != null) {
                            adapter.updateItems(searchResults);
                        }

                        return;

                    } else if (queryStr.length() < 3) {

                        lastQuery = "";
                        loadingLayout.setVisibility(View.GONE);

                        searchEditText.clearFocus();

                        searchRecyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);

                        clearButton.setVisibility(View.GONE);
                        speechButton.setVisibility(View.VISIBLE);

                        if (popularAdapter != null)
                            popularAdapter.clearSelection();

                        popularRecyclerView.setVisibility(View.VISIBLE);
                        popularTitle.setVisibility(View.VISIBLE);

                        searchRecyclerView.removeAllViews();

                        if (searchResults != null && adapter != null) {
                            searchResults.clear();
                            adapter.updateItems(searchResults);
                        }

                        return;
                    }

                    // The same query as the last search, ignoring case, changes nothing; for
                    // example editing "Rice" to "rice" sends no new request.
                    if (lastQuery.equalsIgnoreCase(queryStr))
                        return;

                    // A new query of three or more characters: the old results are cleared and
                    // shown empty before the request goes out.
                    searchRecyclerView.setVisibility(View.VISIBLE);

                    searchResults.clear();

                    if (adapter != null) {
                        Log.d("norvas ", "refreshed");
                        adapter.updateItems(searchResults);
                    }

                    popularRecyclerView.setVisibility(View.GONE);
                    popularTitle.setVisibility(View.GONE);

                    try (Scanner scan = new Scanner(queryStr)) {
                        if (!scan.hasNext()) {
                            while (scan.hasNext()) {
                                String text = scan.next();

                                if (text.length() > 1) {

                                    clearButton.setVisibility(View.VISIBLE);
                                    speechButton.setVisibility(View.GONE);
                                    loadingLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);

                                    pageNo = 1;
                                    Log.d("norvas", "2");
                                    search(queryStr);
                                }
                            }
                        } else {
                            // Reached when the query has at least one whitespace-separated token,
                            // such as "rice" or " dal ", and starts page 1 with the loading view
                            // shown.
                            clearButton.setVisibility(View.VISIBLE);
                            speechButton.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);

                            pageNo = 1;
                            Log.d("norvas", "3");
                            search(queryStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingLayout.setVisibility(View.GONE);

                    previousPage = 0;

                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }

            // Runs before every edit and shows the clear button; onTextChanged and then
            // afterTextChanged may switch it back.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                searchEditText.setCursorVisible(true);
                clearButton.setVisibility(View.VISIBLE);
                speechButton.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Decided by length alone: "a" shows the microphone and "ab" the clear button,
                // though afterTextChanged shows the microphone again for fewer than three
                // characters.
                if (charSequence.length() > 1) {
                    clearButton.setVisibility(View.VISIBLE);
                    speechButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.GONE);
                    speechButton.setVisibility(View.VISIBLE);

                }
            }
        });

        // Hides the keyboard if any view has focus; setText("") then runs the TextWatcher's
        // empty-field branch, and the steps after it repeat that reset.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View view_help = getCurrentFocus();

                if (view_help != null)
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                searchEditText.setText("");
                noDataLayout.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                speechButton.setVisibility(View.VISIBLE);

                searchResults.clear();

                if (adapter != null) {
                    previousPage = 0;
                    adapter.updateItems(searchResults);
                }

                if (popularAdapter != null)
                    popularAdapter.clearSelection();

                searchRecyclerView.setVisibility(View.GONE);

                if (popularAdapter != null)
                    popularAdapter.clearSelection();

                popularRecyclerView.setVisibility(View.VISIBLE);
                popularTitle.setVisibility(View.VISIBLE);
            }
        });

        // Builds a new transparent dialog on each tap and starts listening only if RECORD_AUDIO is
        // already granted; otherwise it asks for the permission with request code 1, which
        // onRequestPermissionsResult handles.
        speechButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                speechDialog = new Dialog(context);
                speechDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                speechDialog.setContentView(R.layout.speech_to_text_dialog);
                speechDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                SpeechProgressView progress = (SpeechProgressView) speechDialog.findViewById(R.id.progress);

                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {

                    try {
                        // you must have android.permission.RECORD_AUDIO granted at this point
                        speechDialog.show();
                        // The dialog's SpeechProgressView is passed in so the library can animate
                        // it while listening.
                        Speech.getInstance().startListening(progress, speechListener);
                    } catch (SpeechRecognitionNotAvailable e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ActivityCompat.requestPermissions(CategoryWiseSearchActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                }


            }
        });


        // Requests the popular-search list with no parameters; both reply handlers are given this
        // activity.
        try {

            Request<String> request = new StringRequest(Request.Method.POST, "https://grocery.example/api/get-popular-searches", new TrendingSearchResponseHandler(this), new TrendingSearchErrorHandler(this));

            // A 55,000 ms timeout with up to 4 retries; the backoff multiplier of 0 keeps every
            // retry at 55,000 ms, so at most five attempts are made.
            request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0f));

            VolleySingleton.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For request code 1234 with RESULT_OK, the first recognised string in the
     * RecognizerIntent.EXTRA_RESULTS extra is put in the field and searched, as onSpeechResult
     * does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                if (!result.isEmpty()) {
                    try {
                        final String text = result.get(0);

                        loadingLayout.setVisibility(View.VISIBLE);

                        searchEditText.setText(text);

                        int position = searchEditText.getText().length();
                        searchEditText.setSelection(position, position);

                        Log.d("norvas", "4");
                        search(text);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adapter for the popular-search chips; selectedPosition marks the one chip drawn highlighted,
     * and -1 means none.
     */
    public class PopularSearchAdapter extends RecyclerView.Adapter<PopularSearchAdapter.PopularSearchViewHolder> {

        public List<TrendingSearch> items;
        public int selectedPosition;
        /**
         * Reference to the enclosing activity, reachable from outside the adapter.
         */
        public final CategoryWiseSearchActivity activity = CategoryWiseSearchActivity.this;

        public class PopularSearchViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public CardView cardView;

            public PopularSearchViewHolder(View view) {
                super(view);

                nameText = (TextView) view.findViewById(R.id.tv_item_name);
                cardView = (CardView) view.findViewById(R.id.cardview);

            }
        }

        /**
         * Keeps the given list itself, so later changes to it show after a notify call.
         */
        public PopularSearchAdapter(List<TrendingSearch> items) {
            this.items = items;
            selectedPosition = -1;
        }

        @Override
        public PopularSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_search_adapter, parent, false);
            return new PopularSearchViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PopularSearchViewHolder holder, int position) {

            try {
                // Each row is tagged with its TrendingSearch, and clicks go to
                // CategoryItemClickListener with this adapter and the row position.
                holder.itemView.setTag(items.get(position));

                holder.nameText.setText(items.get(position).name);
                // The default orange style is applied on every bind because holders are reused;
                // without it, a reused row that was highlighted would keep white text.
                holder.nameText.setTextColor(context.getResources().getColor(R.color.orange));
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_orange_light));

                if (selectedPosition == position) {
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
                    holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_orange_cat));
                }

                holder.itemView.setOnClickListener(new CategoryItemClickListener(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * -1 matches no position, and notifyDataSetChanged rebinds every row in the default style.
         */
        public void clearSelection() {
            selectedPosition = -1;
            notifyDataSetChanged();

        }
    }

    /**
     * Code 1 is the microphone's RECORD_AUDIO request; a grant opens the dialog and starts
     * listening at once, while a denial or empty grantResults shows a warning toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    speechDialog = new Dialog(context);
                    speechDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    speechDialog.setContentView(R.layout.speech_to_text_dialog);
                    speechDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    SpeechProgressView progress = (SpeechProgressView) speechDialog.findViewById(R.id.progress);

                    try {
                        Speech.getInstance().startListening(progress, speechListener);
                    } catch (SpeechRecognitionNotAvailable e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // you must have the android.permission.RECORD_AUDIO granted at this point
                    speechDialog.show();
                } else {
                    // you must inform user that this permission is mandatory for continuing
                    Toasty.warning(CategoryWiseSearchActivity.this, "Please give Record Audio permission to use this feature...", Toast.LENGTH_LONG).show();
                }
                // Returns so the handled code never reaches the default branch.
                return;
            }
            default:
                // Request codes other than 1 go to the framework's handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
