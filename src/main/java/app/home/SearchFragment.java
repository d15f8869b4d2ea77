/*
 * Search screen that turns typed or spoken text into paged product searches, showing results or,
 * with no query, a list of popular searches. A TextWatcher on the search box drives it: empty or
 * short text resets paging and shows the popular list, while three or more characters call
 * searchInterim or searchGlobal, chosen by the is_global argument. Both POST through the shared
 * Volley queue to SearchPageResponseListener. They share pageNo, loadedPage, lastQuery and items
 * with the adapter's onLoadMore, which requests further pages. Voice input, once record-audio
 * permission is granted, opens a dialog backed by the Speech library and feeds its result into the
 * same search path.
 */
package app.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductAdapter;
import app.model.ProductItem;
import app.model.TrendingSearch;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bririno.NpaGridLayoutManager;
import com.bririno.R;
import com.bririno.home.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.gotev.speech.ui.SpeechProgressView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import net.gotev.speech.SpeechRecognitionNotAvailable;
import net.gotev.speech.SpeechDelegate;
import app.animation.ScaleInAdapter;
import es.dmoral.toasty.Toasty;
import net.gotev.speech.Speech;
import android.graphics.drawable.ColorDrawable;
import com.android.volley.toolbox.Volley;

public class SearchFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreate, and replaced with the application context in
     * onDetach, so callbacks arriving after detach still have a Context.
     */
    public Context context;
    /**
     * Page to request next; set to 1 for every new query or edit and incremented by onLoadMore.
     */
    public int pageNo = 1;
    /**
     * Page last marked as requested by onLoadMore, with 0 meaning none; searchInterim and
     * searchGlobal send only when it differs from pageNo. Example: pageNo 1 and loadedPage 0 sends
     * page 1; onLoadMore then makes loadedPage 1 and pageNo 2, so page 2 is sent.
     */
    public int loadedPage = 0;
    /**
     * Parsed from the string argument is_interim and passed to ProductAdapter.
     */
    public int isInterim = 0;
    public List<ProductItem> pendingItems;
    /**
     * Query of the latest search, compared ignoring case; a different query clears items and
     * restarts paging. Empty or short text resets it to "", so typing the same query again
     * searches again.
     */
    public String lastQuery = "";
    /**
     * Product list shared with resultAdapter and created in onCreateView; it is cleared in place
     * and handed back through updateItems rather than replaced.
     */
    public List<ProductItem> items;
    public AppCompatEditText searchEditText;
    public ImageView clearButton, speechButton;
    public List<TrendingSearch> popularItems;
    public SuggestionAdapter suggestionAdapter;
    public View rootView;
    public RecyclerView resultsList, popularList;
    public TextView popularTitle;
    public LinearLayout noDataLayout;
    public ProductAdapter resultAdapter;
    public boolean hasMore = true;
    public boolean isLoading = false;
    public LinearLayout loadingLayout;
    public AppPrefs userSession;
    public String serviceId, categoryId, subCategoryId;
    /**
     * 0 sends searches to the interim endpoint with service and category ids; any other value uses
     * the global endpoint with pincode, user id and location.
     */
    public int isGlobal;
    /**
     * Makes the error listeners show the no-data layout only on the first failed search.
     */
    public boolean firstLoad = true;
    /**
     * Lets SearchPageResponseListener and SearchPageResponseListener handle one response at a time.
     */
    public boolean requestAllowed = true;
    private static final String TAG = "speech";
    /**
     * Replaced by each new voice session; onSpeechResult dismisses whichever dialog is current.
     */
    public Dialog speechDialog;
    /**
     * Request code for the record-audio permission; it must match case 1 in
     * onRequestPermissionsResult.
     */
    private int RECORD_AUDIO_REQUEST = 1;
    public SpeechDelegate speechListener;
    /**
     * Kept so onDestroy can unregister the same listener instance that onCreate added.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A context that is not a HomeActivity throws ClassCastException here, caught below, which
        // also skips registering the back-stack listener.
        try {
            ((HomeActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            getParentFragmentManager().addOnBackStackChangedListener(
                    backStackListener = new FragmentManager.OnBackStackChangedListener() {
                        @Override
                        public void onBackStackChanged() {
                            try {
                                // Only a fully emptied parent back stack triggers this. onResume
                                // clears the search box, which through the TextWatcher resets
                                // results and shows the popular list.
                                if (getParentFragmentManager().getBackStackEntryCount() == 0) {
                                    LoadingHelper.hide();
                                    // back stack emptied: refresh this screen
                                    onResume();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        // Null when onCreate failed before registering, so there is nothing to remove.
        if (backStackListener != null) {
            getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        super.onDestroy();
    }

    /**
     * Posts one page request to the interim search endpoint, first resetting the list and paging
     * when query differs from lastQuery ignoring case. Example: with lastQuery "shoe", query
     * "SHOE" keeps items and pageNo, while "shirt" clears items and sets pageNo to 1. Replies go
     * to SearchPageResponseListener; errors are handled inline below.
     */
    public final void searchInterim(String query) {

        if (!lastQuery.equalsIgnoreCase(query)) {
            items.clear();
            pageNo = 1;
            hasMore = true;
            // loadedPage is reset only when resultAdapter exists, together with the list refresh.
            if (resultAdapter != null) {
                loadedPage = 0;
                resultAdapter.updateItems(items);
            }
        }
        lastQuery = query;
        final RequestQueue queue = VolleySingleton.getInstance(context).getRequestQueue();
        int method = Request.Method.POST;
        String url = "https://shop.example/api/interim-search-items";
        Log.d("robins current page", pageNo + "");
        StringRequest request = new StringRequest(method, url, new SearchPageResponseListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(error).toString());
                // The no-data layout appears on the first failure only; later failures just hide
                // the spinner and leave the results list visible.
                if (firstLoad) {
                    firstLoad = false;
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                loadingLayout.setVisibility(View.GONE);
                resultsList.setVisibility(View.VISIBLE);
                popularList.setVisibility(View.GONE);
                popularTitle.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();

                map.put("service_id", serviceId);
                map.put("category_id", categoryId);
                map.put("sub_category_id", subCategoryId);
                map.put("item_name", query);
                map.put("page_no", pageNo + "");

                return map;
            }
        };
        // Skips sending when this page is already marked as requested. Example: pageNo 1 with
        // loadedPage 1 queues nothing.
        if (loadedPage != pageNo) {
            // Timeout is 55,000 ms with no retries, so the POST is sent only once.
            request.setRetryPolicy(new DefaultRetryPolicy(55 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Handles only a RESULT_OK reply for request code 1234, taking the first entry of
        // EXTRA_RESULTS as the query.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (!result.isEmpty()) {
                try {
                    String query = result.get(0);
                    loadingLayout.setVisibility(View.VISIBLE);
                    // setText fires the TextWatcher synchronously, before the explicit search call
                    // below runs.
                    searchEditText.setText(query);
                    // Puts the cursor after the last character of the recognized text.
                    int pos = searchEditText.getText().length();
                    searchEditText.setSelection(pos, pos);
                    Log.d("robins", "4");
                    if (isGlobal == 0) {
                        searchInterim(query);
                    } else {
                        searchGlobal(query);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_redis_search, container, false);
        resultsList = rootView.findViewById(R.id.recyclerview_searchitems);
        popularList = rootView.findViewById(R.id.recyclerview_popular_searchitems);
        popularTitle = rootView.findViewById(R.id.tv_popular_search_title);
        searchEditText = rootView.findViewById(R.id.et_searchitem);
        loadingLayout = rootView.findViewById(R.id.linearLoading);
        speechButton = rootView.findViewById(R.id.imageview_google_speech);
        clearButton = rootView.findViewById(R.id.imageview_closes);
        noDataLayout = rootView.findViewById(R.id.ll_nodata_layout);

        // Supplies pincode, user id and location for searchGlobal's parameters.
        userSession = new AppPrefs(context);

        noDataLayout.setVisibility(View.GONE);
        // items must exist before onViewCreated passes it to ProductAdapter and before any
        // TextWatcher or search call clears it.
        items = new ArrayList<>();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pairs with Speech.init in onViewCreated, which runs again whenever the view is
            // recreated.
            Speech.getInstance().shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = getActivity().getApplicationContext();
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 1 is RECORD_AUDIO_REQUEST from the speech button. On a grant it builds the same
            // dialog as that button and starts listening at once; on a denial it shows a warning
            // toast.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    speechDialog = new Dialog(context, R.style.CustomDialog3);
                    speechDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    speechDialog.setContentView(R.layout.speech_to_text_dialog);
                    Window window = speechDialog.getWindow();
                    // Color 0 is fully transparent, so only the dialog layout itself is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    SpeechProgressView progress = speechDialog.findViewById(R.id.progress);
                    // SpeechRecognitionNotAvailable and any other failure are only logged, and the
                    // dialog is still shown afterwards.
                    try {
                        Speech.getInstance().startListening(progress, speechListener);
                    } catch (SpeechRecognitionNotAvailable e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    speechDialog.show();

                } else {
                    Toasty.warning(context, "Please give Record Audio permission to use this feature...", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                // Other request codes fall back to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the box runs the TextWatcher's empty-text branch, which resets paging and
        // lists, so each resume starts from the popular searches.
        searchEditText.setText("");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Speech is initialised per view and shut down in onDestroyView; the delegate below
            // receives the results of startListening.
            Speech.init(context, getActivity().getPackageName());
            speechListener = new SpeechDelegate() {
                @Override
                public void onStartOfSpeech() {
                    Log.i(TAG, "speech recognition is now active");
                }

                @Override
                public void onSpeechResult(String result) {
                    Log.i(TAG, "result: " + result);
                    try {
                        // The dialog is closed before the result is used, whichever path opened
                        // it.
                        speechDialog.dismiss();
                        // An empty result shows a warning instead of searching; a non-empty one
                        // fills the box and searches with the same endpoint choice as typed text.
                        if (!result.isEmpty()) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            searchEditText.setText(result);
                            int pos = searchEditText.getText().length();
                            searchEditText.setSelection(pos, pos);
                            Log.d("robins", "5");
                            if (isGlobal == 0) {
                                searchInterim(result);
                            } else {
                                searchGlobal(result);
                            }
                        } else {
                            Toasty.warning(context, "Sorry! couldn't recognize, Please try again...", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSpeechRmsChanged(float rms) {
                    Log.d(TAG, "rms is now: " + rms);
                }

                // Partial results are only joined with spaces and logged; they never start a
                // search.
                @Override
                public void onSpeechPartialResults(List<String> results) {
                    StringBuilder str = new StringBuilder();
                    for (String res : results) {
                        str.append(res).append(" ");
                    }
                    Log.i(TAG, new StringBuilder().append("partial result: ").append(str.toString().trim()).toString());
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Arguments are required here: service_id, category_id and sub_cat_id as strings,
        // is_interim as a string holding an integer (default "0"), and is_global as an int
        // (default 0).
        Bundle bundle = this.getArguments();

        serviceId = bundle.getString("service_id");
        categoryId = bundle.getString("category_id");
        subCategoryId = bundle.getString("sub_cat_id");
        isInterim = Integer.parseInt(bundle.getString("is_interim", "0"));
        isGlobal = bundle.getInt("is_global", 0);
        // ProductAdapter calls onLoadMore when it needs more rows; this override advances paging
        // and repeats the current query.
        resultAdapter = new ProductAdapter(context, isInterim, items) {
            @Override
            public void onLoadMore() {
                // Does nothing while isLoading is true.
                if (!isLoading) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    // With a non-blank box the current page is marked as requested and the next
                    // one is asked for. Example: pageNo 2 gives loadedPage 2 and pageNo 3, and
                    // page 3 is sent because 2 differs from 3. A blank box instead empties the
                    // list and resets loadedPage.
                    if (!searchEditText.getText().toString().trim().isEmpty()) {
                        // pageNo 0 is treated as 1, so the request that follows is for page 2.
                        if (pageNo == 0)
                            pageNo = 1;
                        hasMore = true;
                        loadedPage = pageNo;
                        pageNo++;
                        Log.d("robins", "1");
                        if (isGlobal == 0) {
                            searchInterim(searchEditText.getText().toString().trim());
                        } else {
                            searchGlobal(searchEditText.getText().toString().trim());
                        }
                    } else {
                        if (items != null && resultAdapter != null) {
                            items.clear();
                            loadedPage = 0;
                            resultAdapter.updateItems(items);
                        }
                    }
                }
            }
        };
        // Span count 1 lays the results out in a single column.
        NpaGridLayoutManager layoutManager = new NpaGridLayoutManager(context, 1);
        resultsList.setLayoutManager(layoutManager);

        // The RecyclerView gets the ScaleInAdapter wrapper around resultAdapter, not resultAdapter
        // itself.
        ScaleInAdapter scaleInAdapter = new ScaleInAdapter<>(resultAdapter, resultsList);
        resultsList.setAdapter(scaleInAdapter);

        // Every edit runs these three callbacks in order. afterTextChanged runs last, so its
        // button visibility choices are the ones that remain.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                searchEditText.setCursorVisible(true);
                clearButton.setVisibility(View.VISIBLE);
                speechButton.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two or more characters show the clear button; zero or one show the microphone.
                if (s.length() > 1) {
                    clearButton.setVisibility(View.VISIBLE);
                    speechButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.GONE);
                    speechButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    searchEditText.setCursorVisible(true);
                    clearButton.setVisibility(View.VISIBLE);
                    speechButton.setVisibility(View.GONE);
                    String searchText = s.toString();
                    // Each edit restarts at page 1; searchInterim or searchGlobal then decide
                    // whether the list is reset.
                    pageNo = 1;
                    Log.d("robins search text ", searchText);
                    // The literal text "null", in any case, hides the results and restores the
                    // popular list as empty text does. It then continues to the length checks
                    // below.
                    if (searchText.equalsIgnoreCase("null")) {
                        loadingLayout.setVisibility(View.GONE);
                        resultsList.removeAllViews();
                        hasMore = false;
                        pageNo = 1;
                        clearButton.setVisibility(View.GONE);
                        speechButton.setVisibility(View.VISIBLE);
                        resultsList.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        if (suggestionAdapter != null)
                            suggestionAdapter.clearSelection();
                        popularList.setVisibility(View.VISIBLE);
                        popularTitle.setVisibility(View.VISIBLE);
                        if (items != null && resultAdapter != null) {
                            items.clear();
                            loadedPage = 0;
                            resultAdapter.updateItems(items);
                        }
                    } else if (searchText.length() >= 3) {

                        resultsList.setVisibility(View.VISIBLE);
                        popularList.setVisibility(View.GONE);
                        popularTitle.setVisibility(View.GONE);
                    }
                    // Empty box: paging, lastQuery and items are fully reset, the popular list is
                    // shown, and no request is sent.
                    if (searchText.length() <= 0) {
                        loadedPage = 0;
                        pageNo = 1;
                        hasMore = false;
                        noDataLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        clearButton.setVisibility(View.GONE);
                        speechButton.setVisibility(View.VISIBLE);
                        items.clear();
                        lastQuery = "";
                        resultsList.setVisibility(View.GONE);
                        if (suggestionAdapter != null)
                            suggestionAdapter.clearSelection();
                        popularList.setVisibility(View.VISIBLE);
                        popularTitle.setVisibility(View.VISIBLE);
                        if (resultAdapter != null)
                            resultAdapter.updateItems(items);
                        return;
                    } else if (searchText.length() < 3) {
                        loadingLayout.setVisibility(View.GONE);
                        resultsList.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        clearButton.setVisibility(View.GONE);
                        speechButton.setVisibility(View.VISIBLE);
                        if (suggestionAdapter != null)
                            suggestionAdapter.clearSelection();
                        popularList.setVisibility(View.VISIBLE);
                        popularTitle.setVisibility(View.VISIBLE);
                        resultsList.removeAllViews();
                        lastQuery = "";
                        if (items != null && resultAdapter != null) {
                            items.clear();
                            resultAdapter.updateItems(items);
                        }
                        return;
                    } else {
                        // Text equal to lastQuery, ignoring case, sends nothing and keeps the
                        // current results.
                        if (lastQuery.equalsIgnoreCase(searchText)) {
                            return;
                        }
                        requestAllowed = true;

                        resultsList.setVisibility(View.VISIBLE);
                        // Old results are cleared before the new request goes out, so the list
                        // stays empty until the reply arrives.
                        items.clear();
                        if (resultAdapter != null) {
                            Log.d("robins ", "refreshed");
                            resultAdapter.updateItems(items);
                        }

                        popularList.setVisibility(View.GONE);
                        popularTitle.setVisibility(View.GONE);
                        // Scanner splits on whitespace, so a search is sent only when the text
                        // holds a non-blank token. Example: three spaces pass the length check but
                        // yield no token, so no request is made.
                        try (Scanner scanner = new Scanner(searchText)) {
                            if (!scanner.hasNext()) {
                                while (scanner.hasNext()) {
                                    String temp = scanner.next();
                                    if (temp.length() > 1) {
                                        clearButton.setVisibility(View.VISIBLE);
                                        speechButton.setVisibility(View.GONE);
                                        loadingLayout.setVisibility(View.VISIBLE);
                                        noDataLayout.setVisibility(View.GONE);
                                        pageNo = 1;
                                        Log.d("robins", "2");
                                        if (isGlobal == 0) {
                                            searchInterim(searchText);
                                        } else {
                                            searchGlobal(searchText);
                                        }
                                    }
                                }
                            } else if (scanner.hasNext()) {
                                clearButton.setVisibility(View.VISIBLE);
                                speechButton.setVisibility(View.GONE);
                                loadingLayout.setVisibility(View.VISIBLE);
                                noDataLayout.setVisibility(View.GONE);
                                pageNo = 1;
                                Log.d("robins", "3");
                                if (isGlobal == 0) {
                                    searchInterim(searchText);
                                } else {
                                    searchGlobal(searchText);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingLayout.setVisibility(View.GONE);
                    loadedPage = 0;
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });


        // Hides the keyboard, then empties the box. setText fires the TextWatcher's empty-text
        // branch, and the lines after it repeat that reset directly.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // getCurrentFocus is null when no view has focus, and then there is no window
                // token to hide the keyboard from.
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), 0);
                }
                searchEditText.setText("");
                noDataLayout.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                speechButton.setVisibility(View.VISIBLE);
                items.clear();
                if (resultAdapter != null) {
                    loadedPage = 0;
                    resultAdapter.updateItems(items);
                }
                if (suggestionAdapter != null)
                    suggestionAdapter.clearSelection();
                resultsList.setVisibility(View.GONE);
                if (suggestionAdapter != null)
                    suggestionAdapter.clearSelection();
                popularList.setVisibility(View.VISIBLE);
                popularTitle.setVisibility(View.VISIBLE);
            }
        });


        // Builds a fresh no-title dialog with a transparent background on each tap.
        speechButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speechDialog = new Dialog(context, R.style.CustomDialog3);
                speechDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                speechDialog.setContentView(R.layout.speech_to_text_dialog);
                Window window = speechDialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(0));
                SpeechProgressView progress = speechDialog.findViewById(R.id.progress);
                // With RECORD_AUDIO granted it shows the dialog and starts listening. Otherwise it
                // asks for the permission with RECORD_AUDIO_REQUEST, and
                // onRequestPermissionsResult builds the dialog once the permission is granted.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        speechDialog.show();
                        Speech.getInstance().startListening(progress, speechListener);
                    } catch (SpeechRecognitionNotAvailable e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The permission request goes through the host activity, so context must be a
                    // HomeActivity.
                    ActivityCompat.requestPermissions((HomeActivity) context, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_REQUEST);
                }
            }
        });

        // Popular searches are fetched once per created view; replies go to
        // TrendingResponseListener and TrendingErrorListener, each given this fragment.
        try {
            final StringRequest request = new StringRequest(Request.Method.POST, "https://shop.example/api/get-popular-searches", new TrendingResponseListener(this), new TrendingErrorListener(this));
            // A 55 s timeout, 4 retries and backoff multiplier 0 keep the timeout at 55 s on every
            // retry. That allows up to five attempts, about 275 s in the worst case.
            request.setRetryPolicy(new DefaultRetryPolicy(55 * 1000, 4, 0));
            VolleySingleton.getInstance(context).getRequestQueue().add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /////////////////////             Global Search   ///////////////////

    public final void searchGlobal(String query) {
        // Uses the same reset-on-new-query and loadedPage check as searchInterim. It posts to the
        // global endpoint with user and location fields instead of service and category ids.
        if (!lastQuery.equalsIgnoreCase(query)) {
            items.clear();
            pageNo = 1;
            hasMore = true;
            if (resultAdapter != null) {
                loadedPage = 0;
                resultAdapter.updateItems(items);
            }
        }
        lastQuery = query;
        final RequestQueue queue = VolleySingleton.getInstance(context).getRequestQueue();
        int method = Request.Method.POST;
        String url = "https://shop.example/api/global-search";
        Log.d("robins current page", pageNo + "");

        StringRequest request = new StringRequest(method, url, new SearchPageResponseListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(error).toString());
                if (firstLoad) {
                    firstLoad = false;
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                loadingLayout.setVisibility(View.GONE);
                resultsList.setVisibility(View.VISIBLE);
                popularList.setVisibility(View.GONE);
                popularTitle.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();

                map.put("item_name", query);
                map.put("page_no", pageNo + "");
                map.put("pincode", userSession.getPincode());
                map.put("xid", userSession.getUserId());
                StringBuilder builder = new StringBuilder();
                builder.append(userSession.getLatitude()).append(",");
                map.put("lat_lng", builder.append(userSession.getLongitude()).toString());

                return map;
            }
        };
        // Same skip rule as searchInterim: nothing is queued when loadedPage equals pageNo.
        if (loadedPage != pageNo) {
            request.setRetryPolicy(new DefaultRetryPolicy(55 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        }
    }


    /**
     * Adapter for the popular-search chips; at most one chip is highlighted, the one at
     * selectedPosition, and -1 means none. Its items field shadows the fragment's product list, so
     * inside this class items is the TrendingSearch list.
     */
    public class SuggestionAdapter extends RecyclerView.Adapter {

        public List<TrendingSearch> items;
        public int selectedPosition;
        /**
         * Gives users of this adapter a reference to the enclosing fragment.
         */
        public final SearchFragment fragment = SearchFragment.this;

        public SuggestionAdapter(List<TrendingSearch> items) {
            this.items = items;
            selectedPosition = -1;
        }

        /**
         * Called whenever the query is cleared or shortened; it redraws all rows so the highlight
         * disappears.
         */
        public void clearSelection() {
            selectedPosition = -1;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The default light-orange style is applied first and then overridden for the selected
            // row, because recycled holders may still carry the selected style.
            final SuggestionHolder myHolder = (SuggestionHolder) holder;
            try {
                myHolder.itemView.setTag(items.get(position));
                myHolder.nameText.setText(items.get(position).name);
                myHolder.nameText.setTextColor(context.getResources().getColor(R.color.orange));
                myHolder.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_orange_light));
                if (selectedPosition == position) {
                    myHolder.nameText.setTextColor(context.getResources().getColor(R.color.white));
                    myHolder.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_orange_cat));
                }
                // Each bind creates a new listener that captures this adapter and the bound
                // position. The @SuppressLint annotation silences lint's warning about keeping the
                // position parameter.
                myHolder.itemView.setOnClickListener(new SuggestionClickListener(this, position));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated from popular_search_adapter without attaching to the parent, as
            // RecyclerView requires.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_search_adapter, parent, false);
            return new SuggestionHolder(itemView);
        }

        /**
         * Caches the name text and card, looked up once per inflated row.
         */
        public class SuggestionHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public CardView cardView;

            public SuggestionHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_item_name);
                cardView = itemView.findViewById(R.id.cardview);

            }
        }
    }
}
