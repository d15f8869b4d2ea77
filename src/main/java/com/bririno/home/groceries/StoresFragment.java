/*
 * Lists stores for the service and category passed in as arguments and lets the user pick stores
 * or a favourite store before moving on to the grocery item screen. onCreateView reads the
 * arguments, wires every click and search handler, and queues a Volley GET for stores near the
 * saved latitude and longitude, handing this fragment to StoresRequest and its response and error
 * listeners. The favourite-store link and icon open PickDropLocationFragment with target request
 * code 17, and onActivityResult answers that code with a confirm dialog that ends in navigateNext.
 * The choice travels on as bundle arguments plus a "store_id" value committed to AppPrefs.
 * lastClickTime is shared by most click handlers, so a tap on one debounces taps on the others.
 */
package com.bririno.home.groceries;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.pickdrop.PickDropLocationFragment;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import app.address.CartListener;
import app.auth2.ConfirmDialog;
import app.grocery.network.StoresErrorListener;
import app.grocery.network.StoresRequest;
import app.grocery.network.StoresResponseListener;
import app.orders.StoreFilter;
import app.orders.StoreListAdapter;
import app.model.StoreEntry;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.util.AppUtils;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * State is kept in public fields, which the static navigateNext reads and writes through its
 * fragment parameter.
 */
public class StoresFragment extends Fragment {

    @BindView(R.id.recyclerStores)
    public RecyclerView recyclerStores;
    @BindView(R.id.recyclerclosedStores)
    public RecyclerView recyclerclosedStores;
    @BindView(R.id.btnProceedStores)
    public AppCompatButton btnProceedStores;
    @BindView(R.id.tvCountStores)
    public AppCompatTextView tvCountStores;
    @BindView(R.id.tvCountclosedStores)
    public AppCompatTextView tvCountclosedStores;
    @BindView(R.id.tvQuickbookStores)
    public AppCompatTextView tvQuickbookStores;
    @BindView(R.id.tv_road)
    public TextView tv_road;

    @BindView(R.id.img_delete)
    public ImageView img_delete;

    @BindView(R.id.relative_favvstores)
    public RelativeLayout relative_favvstores;
    @BindView(R.id.tvselectfavstore)
    public AppCompatTextView tvselectfavstore;
    @BindView(R.id.tvselectfavstoreinfo)
    public AppCompatImageView tvselectfavstoreinfo;
    @BindView(R.id.clFavIcon)
    public ConstraintLayout clFavIcon;
    @BindView(R.id.clFavStoreAddressDataCO)
    public ConstraintLayout clFavStoreAddressDataCO;

    @BindView(R.id.edSearchStores)
    public AppCompatEditText edSearchStores;
    @BindView(R.id.imgclosesearch)
    public AppCompatImageView imgclosesearch;

    @BindView(R.id.question)
    public ImageView question;

    @BindView(R.id.relative_bottom)
    public RelativeLayout relative_bottom;

    @BindView(R.id.bottom_steps)
    public RelativeLayout bottom_steps;

    @BindView(R.id.cross_image)
    public ImageView cross_image;



    // Time of the last accepted click, used to ignore taps repeated within 1.5 s
    public long lastClickTime = 0;
    /**
     * Body text of the favourite-store confirm dialog; it starts as a single space.
     */
    public String dialogMessage = " ";

    public AppPrefs prefsManager;

    /**
     * mode, serviceId, categoryId and serviceName come from the arguments in onCreateView and are
     * forwarded unchanged to the next screen.
     */
    public String mode;
    public String serviceId;
    public String serviceName;
    public String address;
    public String categoryId;

    /**
     * 0 sends Proceed and navigateNext to GroceryItemFragment; any other value makes Proceed do
     * nothing and makes navigateNext open IntermediateStoreFragment.
     */
    public int storeMode = 0;

    public String combinedCategory;


    /**
     * Name of the confirmed favourite store; null means none is set, and the delete dialog resets
     * it to null.
     */
    public String favStore = null;
    /**
     * Built as "lat,lng" from the saved favourite coordinates, for example "12.9,77.6".
     */
    public String favStoreLocation = null;

    /**
     * Lets Proceed and navigateNext continue with no store selected, so a confirmed favourite
     * alone is enough to move on.
     */
    public boolean hasFavStore = false;


    /**
     * Search radius sent as the string "10000" to the location picker and to
     * IntermediateStoreFragment.
     */
    public int vicinity = 10000;
    /**
     * stores is what navigateNext indexes with p, while selectedStores is what gets serialised as
     * the "stores" argument and supplies Proceed's "store_id".
     */
    public List<StoreEntry> stores;
    public List<StoreEntry> closedStores;
    public ArrayList<StoreEntry> selectedStores;

    public StoreListAdapter adapter;
    public app.grocery.network.StoreListAdapter storeHolder;
    public Unbinder unbinder;

    /**
     * The cast to HomeActivity in the click handlers and navigateNext needs this to be the
     * attached activity, which onAttach supplies.
     */
    public Context context;


    /**
     * Text shown by the favourite-store info dialog.
     */
    public String favStoreDescription;


    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 17 is the request code given to PickDropLocationFragment when choosing a favourite store
        if (requestCode == 17) {
            // Confirming runs onCartUpdated and finishes the favourite flow; cancelling only
            // closes the dialog and keeps the current selection.
            ConfirmDialog dialog = new ConfirmDialog(context, 1);
            dialog.showConfirm("Adding Favourite Store !", dialogMessage, "", new CartListener() {
                @Override
                public void onCartUpdated() {
                    dialog.close();
                    // Missing keys read as empty strings, so with nothing saved the location
                    // becomes just ",".
                    favStoreLocation = prefsManager.prefs.getString("MyfavStoreLat", "")+","+prefsManager.prefs.getString("MyfavStoreLng","");
                    favStore = prefsManager.prefs.getString("MyfavStore", "");
                    hasFavStore = true;
                    tv_road.setText(favStore);
                    relative_favvstores.setVisibility(View.VISIBLE);
                    tvselectfavstore.setVisibility(View.GONE);
                    tvselectfavstoreinfo.setVisibility(View.GONE);
                    btnProceedStores.setVisibility(View.GONE);
                    tvQuickbookStores.setVisibility(View.GONE);

                    // Clears the selected flag on every selected store so the favourite replaces a
                    // manual pick on screen.
                    for (int i = 0; i < selectedStores.size(); i++) {
                        selectedStores.get(i).selected = false;
                    }

                    adapter.notifyDataSetChanged();

                    // The keys are removed only after being copied into the fields, so the next
                    // pick starts from empty prefs.
                    prefsManager.removeKey("MyfavStore");
                    prefsManager.removeKey("MyfavStoreLat");
                    prefsManager.removeKey("MyfavStoreLng");
                    // A negative index saves "0" as "store_id", as Proceed does for a favourite
                    // store alone.
                    navigateNext(StoresFragment.this, -1);
                }

                @Override
                public void onCartCleared() {
                    dialog.close();
                }
            });

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, context points at the application context instead of the activity.
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the activity so the HomeActivity casts in the handlers succeed.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.stores_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);

        tvselectfavstore.setPaintFlags(tvselectfavstore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Arguments must be set before the view is created. Missing keys default to "0", except
        // serviceName, which defaults to null.
        serviceId = getArguments().getString("serviceid", "0");
        categoryId = getArguments().getString("catid", "0");
        mode = getArguments().getString("mode", "0");
        serviceName = getArguments().getString("serviceName", null);
        combinedCategory = getArguments().getString("combinedcat", "0");

        prefsManager = new AppPrefs(getContext().getApplicationContext());

        // Fallback for when onAttach has not set context yet.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }

        stores = new ArrayList<>();

        closedStores = new ArrayList<>();
        selectedStores = new ArrayList<>();


        recyclerStores.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerclosedStores.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));


        // commit writes synchronously, so the "onStores" flag is stored before any later screen
        // reads prefs.
        prefsManager.editor.putString("onStores", "1");
        prefsManager.editor.commit();


        // When "promo" is "1", the favourite-store link and its info icon are hidden, so the
        // picker cannot be opened from here.
        if (prefsManager.prefs.getString("promo", "").equalsIgnoreCase("1")) {
            tvselectfavstoreinfo.setVisibility(View.GONE);
            tvselectfavstore.setVisibility(View.GONE);
        }


        tvselectfavstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: with a last accepted tap at 10000 ms and a new one at 11200 ms, the
                // 1200 ms gap is under 1500 and is dropped without updating lastClickTime, so a
                // tap at 11600 ms is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();

                // The heading and back-press prefs are written and committed before the activity's
                // onResume is invoked by hand.
                prefsManager.setShowHeadingLayout(false);
                prefsManager.editor.putString("heading", "Select Location");
                prefsManager.editor.commit();
                prefsManager.setGoToHome(false);
                prefsManager.setBackPressedFragment(1);
                ((HomeActivity) context).onResume();

                // replace, not add, removes this fragment's view while the picker is shown;
                // addToBackStack brings it back on back press.
                Fragment fragment = new PickDropLocationFragment();
                FragmentTransaction fragmentTransaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                Bundle bundle = new Bundle();
                // Only a confirmed favourite store lets Proceed accept an empty selection, so
                // backing out of the picker leaves nothing to proceed with.
                hasFavStore = favStore != null;
                bundle.putString("serviceid", serviceId);
                // Mode "FS" is passed to the picker in place of this screen's own mode.
                bundle.putString("mode", "FS");
                bundle.putString("catid", categoryId);
                bundle.putString("catname", serviceName);
                bundle.putString("vicinity", String.valueOf(vicinity));



                fragment.setArguments(bundle);
                // Request code 17 is the value onActivityResult checks, so both picker launchers
                // must keep it.
                fragment.setTargetFragment(StoresFragment.this, 17);

                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.commit();
            }
        });


        // Has no debounce. Confirming restores the link, Quick Book and Proceed, and clears the
        // favourite so Proceed again needs a selected store.
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog dialog = new ConfirmDialog(context, 1);
                dialog.showConfirm("Delete Favourite Store!", " Are You Sure? You want to Delete Favourite Store for this Order.", "", new CartListener() {
                    @Override
                    public void onCartUpdated() {
                        dialog.close();
                        relative_favvstores.setVisibility(View.GONE);
                        clFavStoreAddressDataCO.setVisibility(View.GONE);
                        tvselectfavstore.setVisibility(View.VISIBLE);
                        tvselectfavstoreinfo.setVisibility(View.VISIBLE);
                        tvQuickbookStores.setVisibility(View.VISIBLE);
                        btnProceedStores.setVisibility(View.VISIBLE);
                        favStoreLocation = null;
                        favStore = null;
                        hasFavStore = false;
                    }

                    @Override
                    public void onCartCleared() {
                        dialog.close();
                    }
                });

            }
        });

        // Launches the picker exactly as the underlined link does, with the same arguments and
        // target code, so a change to one should be made to both.
        clFavIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();

                prefsManager.setShowHeadingLayout(false);
                prefsManager.editor.putString("heading", "Select Location");
                prefsManager.editor.commit();
                prefsManager.setGoToHome(false);
                prefsManager.setBackPressedFragment(1);
                ((HomeActivity) context).onResume();

                Fragment fragment = new PickDropLocationFragment();
                FragmentTransaction fragmentTransaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                Bundle bundle = new Bundle();
                hasFavStore = favStore != null;
                bundle.putString("serviceid", serviceId);
                bundle.putString("mode", "FS");
                bundle.putString("catid", categoryId);
                bundle.putString("catname", serviceName);
                bundle.putString("vicinity", String.valueOf(vicinity));


                fragment.setArguments(bundle);
                fragment.setTargetFragment(StoresFragment.this, 17);

                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.commit();
            }
        });


        // Opens a plain dialog that explains the favourite-store option; it has no debounce and
        // changes no state.
        tvselectfavstoreinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
                LayoutInflater inflater1 = LayoutInflater.from(context);
                View dialog = inflater1.inflate(R.layout.description_dialog, null);
                builder.setView(dialog);
                TextView des = (TextView) dialog.findViewById(R.id.txt_description);
                TextView description = (TextView) dialog.findViewById(R.id.tvdescription);
                // favStoreDescription is shown as it stands.
                des.setText(favStoreDescription);
                description.setText("What is Locate My Favourite Store?");
                builder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });


        // The question icon and cross_image share lastClickTime, so opening and then closing the
        // steps panel within 1.5 s ignores the close tap.
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                bottom_steps.setVisibility(View.VISIBLE);
            }
        });

        // Quick Book skips store selection: it sends a null "stores" argument and sets "store_id"
        // to "0".
        tvQuickbookStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();

                Fragment fragment = new GroceryItemFragment();
                FragmentTransaction fragmentTransaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                Bundle bundle = new Bundle();
                bundle.putString("serviceid", serviceId);
                bundle.putString("serviceName", serviceName);
                bundle.putString("mode", mode);
                bundle.putString("catid", categoryId);
                bundle.putString("combinedcat", combinedCategory);
                bundle.putString("stores", null);
                prefsManager.editor.putString("store_id", "0");
                prefsManager.editor.commit();

                fragment.setArguments(bundle);

                fragmentTransaction.addToBackStack(null);
                // add keeps this fragment under the item screen, tagged "shops" like the other
                // routes to it.
                fragmentTransaction.add(R.id.container, fragment, "shops");
                fragmentTransaction.commit();
            }
        });

        btnProceedStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();

                // With storeMode not 0 the tap is consumed by the debounce but does nothing else.
                if (storeMode == 0) {

                    // Either at least one selected store or a confirmed favourite is required;
                    // otherwise a toast is shown.
                    if (selectedStores.size() > 0 || hasFavStore) {

                        Fragment fragment = new GroceryItemFragment();
                        FragmentTransaction fragmentTransaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);


                        Bundle bundle = new Bundle();
                        bundle.putString("serviceid", serviceId);

                        bundle.putString("mode", mode);
                        bundle.putString("catid", categoryId);
                        bundle.putString("serviceName", serviceName);
                        bundle.putString("myfavStore", favStore);
                        bundle.putString("favStoreLoc", favStoreLocation);
                        bundle.putString("combinedcat", combinedCategory);
                        // Only the first selected store's id becomes "store_id": with selections
                        // of ids "12" and "40" it is "12", while both go into the "stores" JSON.
                        if (selectedStores.size() > 0) {
                            prefsManager.editor.putString("store_id", selectedStores.get(0).id);
                            prefsManager.editor.commit();
                        } else {
                            prefsManager.editor.putString("store_id", "0");
                            prefsManager.editor.commit();
                        }


                        bundle.putString("stores", AppUtils.toJson(selectedStores));

                        fragment.setArguments(bundle);

                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.add(R.id.container, fragment, "shops");
                        fragmentTransaction.commit();
                    } else {
                        Toasty.info(context, "No Stores Selected, Select Atleast 1 Store", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // The request uses the location saved in prefs, not a fresh fix.
        String latitude = prefsManager.getLatitude();
        String longitude = prefsManager.getLongitude();
        // Query carries "lat,lng" as location along with serviceid and category_id from the
        // arguments.
        String url = "https://backend.example/api/stores?location=" + latitude + "," + longitude + "&serviceid=" + serviceId + "&category_id=" + categoryId;

        // This fragment is handed to the request and both listeners, so the result handling can
        // reach its fields.
        StoresRequest request = new StoresRequest(
                this, Request.Method.GET, url, new StoresResponseListener(this), new StoresErrorListener(this)
        );
        // 55 s timeout and 4 retries; a backoff multiplier of 0 keeps every attempt at 55 s, so up
        // to 5 attempts can take about 275 s.
        request.setRetryPolicy(new DefaultRetryPolicy(55 * 1000, 4, 0f));

        // Queued at the end of onCreateView, after all views are bound and the lists are created.
        VolleySingleton.getInstance(context).getRequestQueue().add(request);

        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                bottom_steps.setVisibility(View.GONE);
            }
        });


        // The field takes focus at once but hides the cursor until the first touch or edit.
        edSearchStores.setFocusableInTouchMode(true);
        edSearchStores.requestFocus();
        edSearchStores.setCursorVisible(false);
        edSearchStores.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                edSearchStores.setCursorVisible(true);

                imgclosesearch.setVisibility(View.VISIBLE);

                // Returning false lets the EditText still handle the touch itself, placing the
                // cursor and opening the keyboard.
                return false;
            }
        });
        edSearchStores.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                imgclosesearch.setVisibility(View.VISIBLE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                edSearchStores.setCursorVisible(true);
                imgclosesearch.setVisibility(View.VISIBLE);

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edSearchStores.setCursorVisible(true);
                String text = s.toString();

                // Each keystroke runs a new StoreFilter over the adapter with the lowercased text;
                // an empty string is filtered like any other.
                new StoreFilter(adapter).filter(text.toLowerCase());

            }
        });


        return v;
    }


    /**
     * Static and given the fragment explicitly, so the favourite-store dialog callback can call
     * it. p is an index into stores, not selectedStores, whose id is saved as "store_id"; a
     * negative p saves "0" instead.
     */
    public static void navigateNext(StoresFragment fragment, int p) {
        // Both branches need a selection or a favourite; only the storeMode 0 branch shows a toast
        // when neither exists.
        if (fragment.storeMode == 0) {

            if (fragment.selectedStores.size() > 0 || fragment.hasFavStore) {

                Fragment fragmentNew = new GroceryItemFragment();
                FragmentTransaction fragmentTransaction = ((HomeActivity) fragment.context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);


                Bundle bundle = new Bundle();
                bundle.putString("serviceid", fragment.serviceId);

                bundle.putString("mode", fragment.mode);
                bundle.putString("catid", fragment.categoryId);
                bundle.putString("serviceName", fragment.serviceName);
                bundle.putString("myfavStore", fragment.favStore);
                bundle.putString("favStoreLoc", fragment.favStoreLocation);
                bundle.putString("combinedcat", fragment.combinedCategory);
                // A p equal to or beyond the size of stores throws IndexOutOfBoundsException from
                // stores.get.
                fragment.prefsManager.editor.putString("store_id", p < 0 ? "0" : fragment.stores.get(p).id);
                fragment.prefsManager.editor.commit();


                // The whole selection is serialised by AppUtils.w, while "store_id" carries only
                // stores[p].
                bundle.putString("stores", AppUtils.toJson(fragment.selectedStores));

                fragmentNew.setArguments(bundle);

                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.add(R.id.container, fragmentNew, "shops");
                fragmentTransaction.commit();
            } else {
                Toasty.info(fragment.context, "No Stores Selected, Select Atleast 1 Store", Toast.LENGTH_SHORT).show();
            }

        } else {
            // The non-zero storeMode route also passes vicinity and "store_id" as arguments, since
            // IntermediateStoreFragment receives them directly.
            if (fragment.selectedStores.size() > 0 || fragment.hasFavStore) {

                Fragment fragment1 = new IntermediateStoreFragment();
                FragmentTransaction fragmentTransaction = ((HomeActivity) fragment.context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);


                Bundle bundle = new Bundle();
                bundle.putString("serviceid", fragment.serviceId);
                bundle.putString("vicinity", String.valueOf(fragment.vicinity));
                bundle.putString("mode", fragment.mode);
                bundle.putString("catid", fragment.categoryId);
                bundle.putString("serviceName", fragment.serviceName);
                bundle.putString("myfavStore", fragment.favStore);
                bundle.putString("favStoreLoc", fragment.favStoreLocation);
                bundle.putString("combinedcat", fragment.combinedCategory);
                bundle.putString("store_id", p < 0 ? "0" : fragment.stores.get(p).id);
                // The same id is committed to prefs as well, matching what the GroceryItemFragment
                // route stores.
                fragment.prefsManager.editor.putString("store_id", p < 0 ? "0" : fragment.stores.get(p).id);
                fragment.prefsManager.editor.commit();

                bundle.putString("stores", AppUtils.toJson(fragment.selectedStores));
                fragment1.setArguments(bundle);

                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.add(R.id.container, fragment1, "shops");
                fragmentTransaction.commit();
            }
        }

    }


}
