/*
 * Shows the cart, keeps it in step with CartSyncManager, and routes the continue tap to sign-in, a
 * resend of the cart, or the checkout screen. Each reload runs CartSyncManager.syncCart, then
 * setupCartList, which starts a CartRefresher on a delayed Handler. Reloads start from onResume
 * and from a back-stack listener registered in onCreate and removed in onDestroy. State is shared
 * through static fields (CartManager.loading, CartSyncManager.syncing, cartTotal, cartPrice) and
 * through the context field, which onAttach sets and onDetach swaps for the application context so
 * that late Handler callbacks still have one.
 */
package com.bririno.home.groceries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bririno.NpaGridLayoutManager;
import com.bririno.R;
import com.bririno.home.HomeActivity;

import app.auth2.ConfirmDialog;
import app.auth2.EmptyCartDialog;
import app.auth2.SignInDialog;
import app.orders.CartAdapter;
import app.cart.CartErrorListener;
import app.cart.CartManager;
import app.cart.CartSyncManager;
import app.cart.CartUpdateRequest;
import app.cart.LegacyCartResponseHandler;
import app.dashboard.items.LocationSelection;
import app.grocery.network.CartRefresher;
import app.address.CartListener;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;
import com.android.volley.toolbox.Volley;

/**
 * Shows the cart list. A tap on continue does one of three things. Guests get a sign-in dialog.
 * While CartSyncManager.syncing is set, a confirm dialog can resend the cart. Otherwise the quantity
 * limit is checked before PickStoreCheckoutFragment opens.
 */
public class MyCartFragment extends Fragment {

    @BindView(R.id.recyclerMyCart)
    public RecyclerView recyclerMyCart;
    @BindView(R.id.clnocart)
    public ConstraintLayout clnocart;
    @BindView(R.id.btnShopNow)
    public AppCompatButton btnShopNow;

    @BindView(R.id.relative_pay)
    public RelativeLayout relative_pay;

    @BindView(R.id.toolbar_clear)
    public AppCompatTextView toolbar_clear;

    @BindView(R.id.text_dollars)
    public TextView text_dollars;


    /**
     * Created in onCreateView and read on every continue tap, for the guest flag, the quantity
     * limit and the checkout heading.
     */
    public AppPrefs sessionManager;
    /**
     * Bound to R.id.text_invoice; the continue tap parses its first space-separated word as the
     * item count.
     */
    @BindView(R.id.text_invoice)
    public TextView textQuantity;
    public ArrayList<LocationSelection> cartItems = new ArrayList<>();
    public CartAdapter cartAdapter;
    /**
     * elapsedRealtime of the last accepted continue tap; starting at 0 lets the first tap through
     * once the device has been up for more than 1.5 seconds.
     */
    public long lastClickTime = 0;
    @BindView(R.id.txtcontinue)
    public TextView txtcontinue;

    public boolean isActivityCreated = false;
    /**
     * Stays false until the first back-stack change, so the listener's first call never reloads
     * the cart.
     */
    public boolean resumedFromBackStack = false;
    /**
     * Set in onAttach, falls back to the application context in onCreateView, and is replaced by
     * the application context in onDetach.
     */
    public Context context;
    public Unbinder unbinder;
    private FragmentManager.OnBackStackChangedListener backStackListener;


    /**
     * Gives the list a one-column NpaGridLayoutManager, then hands the rest of the loading to a
     * CartRefresher one second later. If the view is already unbound, recyclerMyCart is null, and
     * the exception is printed and swallowed before anything is posted.
     */
    public void setupCartList() {
        try {
            // A Handler made with no arguments uses the calling thread's Looper; every caller
            // shown runs on the main thread.
            Handler handler = new Handler();


            final NpaGridLayoutManager npaGridLayoutManager =
                    new NpaGridLayoutManager(context, 1);

            recyclerMyCart.setLayoutManager(npaGridLayoutManager);


            handler.postDelayed(new CartRefresher(MyCartFragment.this), 1000);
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            backStackListener = new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    try {
                        // The first call only sets resumedFromBackStack. A reload happens only on
                        // a later call, when getBackStackEntryCount() returns 1 and the flag is already set.
                        if (getParentFragmentManager().getBackStackEntryCount() == 1 && resumedFromBackStack) {
                            // Returned to this fragment from the back stack: reload the cart.
                            LoadingHelper.show(context);
                            // Calling onResume directly reruns the same sync-and-refresh path as a
                            // real resume, behind the loading indicator.
                            onResume();
                        } else {
                            resumedFromBackStack = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The listener is on the parent FragmentManager, so onDestroy must remove it or it
            // keeps calling this fragment after it is destroyed.
            getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backStackListener != null) {
            getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
    }

    public int pendingCount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The returned Unbinder is kept so onDestroyView can null the bound views.
        View view = inflater.inflate(R.layout.cart_layout_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        sessionManager = new AppPrefs(getContext().getApplicationContext());

        if (context == null) {
            context = getActivity().getApplicationContext();
        }

        // The clear button starts hidden; its click handler below is still attached in case it is
        // shown later.
        toolbar_clear.setVisibility(View.GONE);
        ArrayList<LocationSelection> pickedItems = new ArrayList<>();

        btnShopNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing HomeActivity
                // instead of stacking a new one on top.
                Intent i = new Intent(context, HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        });
        toolbar_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the dialog confirms, the list and pay bar are hidden, the empty-cart layout
                // is shown, and CartManager clears the stored cart; onCartCleared does nothing.
                EmptyCartDialog deleteDialog = new EmptyCartDialog(context);
                deleteDialog.show(new CartListener() {
                    @Override
                    public void onCartUpdated() {
                        recyclerMyCart.setVisibility(View.GONE);
                        relative_pay.setVisibility(View.GONE);
                        clnocart.setVisibility(View.VISIBLE);
                        CartManager.clearCart(context);
                    }

                    @Override
                    public void onCartCleared() {

                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, so a delayed setupCartList ends in its catch block.
        unbinder.unbind();
        if (cartAdapter != null) {
            // Emptying the adapter drops the items it still holds once the view is gone.
            cartAdapter.setItems(new ArrayList<>());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Delayed runnables posted from onResume or the continue tap can run after detach; they
        // then use the application context.
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onResume() {
        // If CartManager.loading is set, the adapter is emptied and syncing starts at once.
        // Otherwise syncing waits 600 ms, so the CartRefresher runs about 1600 ms after resume.
        super.onResume();
        if (CartManager.loading) {
            if (cartAdapter != null) {
                cartAdapter.setItems(new ArrayList<>());
            }
            CartSyncManager.syncCart(context);
            setupCartList();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CartSyncManager.syncCart(context);
                    setupCartList();
                }
            }, 600);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        txtcontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignore repeated taps within 1.5 seconds.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The "guest" preference equal to "1", ignoring case, marks a guest, who gets the
                // sign-in dialog.
                if (sessionManager.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                    SignInDialog signInDialog = new SignInDialog(context);
                    signInDialog.show();
                } else if (CartSyncManager.syncing) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, 222);
                    // Title and message come from the static AppPrefs.appPrefs preferences, with
                    // "" as the default for each.
                    confirmDialog.showConfirm(AppPrefs.appPrefs.getString("item_disable_title", ""), AppPrefs.appPrefs.getString("item_disable_message", ""), "", new CartListener() {
                        @Override
                        public void onCartUpdated() {
                            Context context1 = context;
                            // Confirming POSTs the JSON from CartSyncManager.getCartJson;
                            // LegacyCartResponseHandler and CartErrorListener handle the reply.
                            String params = CartSyncManager.getCartJson();
                            AppPrefs sessionManager = new AppPrefs(context1);
                            RequestQueue requestQueue = VolleySingleton.getInstance(context1).getRequestQueue();
                            Request<String> stringRequest = new CartUpdateRequest(Request.Method.POST, "https://shop.example/api/update-cart-items",
                                    new LegacyCartResponseHandler(context1),
                                    new CartErrorListener(), sessionManager, params);
                            // Volley grows the timeout by timeout × multiplier on each retry, so
                            // the attempts allow 100000, then 1100000, then 12100000 ms.
                            int socketTimeout = 100000;
                            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 2, 10.0F);
                            stringRequest.setRetryPolicy(policy);
                            requestQueue.add(stringRequest);


                            // The reload runs on timers, not on the request's reply: syncCart at
                            // 700 ms and setupCartList at 1200 ms, so the refresher runs about
                            // 2200 ms after confirming.
                            LoadingHelper.show(context);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CartSyncManager.syncCart(context);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setupCartList();
                                        }
                                    }, 500);
                                }
                            }, 700);
                        }

                        @Override
                        public void onCartCleared() {
                            // Declining only closes the dialog; nothing is sent.
                            confirmDialog.close();
                        }
                    });
                } else {
                    // For example "3 Items" gives 3; text whose first word is not an integer
                    // throws NumberFormatException here, which this listener does not catch.
                    int maxCartItemAmount = Integer.parseInt(textQuantity.getText().toString().split(" ")[0]);

                    // With a limit of 10, a count of 12 shows the limit dialog and stops; either
                    // answer only closes it.
                    if (maxCartItemAmount > sessionManager.getTotalQtyRestrictionCount()) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context, 122);
                        confirmDialog.showConfirm(sessionManager.prefs.getString("total_qty_dialog_title", ""), sessionManager.prefs.getString("total_qty_dialog_msg", ""), "", new CartListener() {
                            @Override
                            public void onCartUpdated() {
                                confirmDialog.close();

                            }

                            @Override
                            public void onCartCleared() {
                                confirmDialog.close();
                            }
                        });

                    } else {
                        // Sets the "Summary" heading, then calls HomeActivity.onResume directly so
                        // the header picks it up. The cast needs context to be the hosting
                        // HomeActivity from onAttach.
                        sessionManager.setShowHeadingLayout(true);
                        sessionManager.editor.putString("heading", "Summary");
                        sessionManager.editor.commit();
                        ((HomeActivity)context).onResume();
                        sessionManager.setBackPressedFragment(1);
                        Fragment deliveryPickUpFragment = new PickStoreCheckoutFragment();
                        FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


                        // The bundle keys "serviceid" and "catid" carry CartSyncManager.cartTotal
                        // and cartPrice to PickStoreCheckoutFragment.
                        Bundle amount = new Bundle();
                        amount.putString("serviceid", CartSyncManager.cartTotal);
                        amount.putString("catid", CartSyncManager.cartPrice);
                        deliveryPickUpFragment.setArguments(amount);
                        // Only a count above 0 proceeds. The screen is added, not replaced, and
                        // put on the back stack, so Back returns here and fires the back-stack
                        // listener that reloads the cart.
                        if (textQuantity.getText().toString().split(" ")[0] != null && Integer.parseInt(textQuantity.getText().toString().split(" ")[0]) > 0) {
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.add(R.id.container, deliveryPickUpFragment);
                            fragmentTransaction.commit();
                        } else {
                            Toasty.warning(context, "Add Some Items to Proceed.", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });
    }
}
