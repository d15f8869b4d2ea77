/*
 * Shows the food cart screen and keeps its views in step with CartManager's stored cart.
 * onCreateView finds every required view and wraps them in a CartViewBinding. onViewCreated
 * restyles the host activity's chrome, starts a sync and, 1500 ms later, reads CartManager's JSON,
 * item list, counters and empty-cart texts to choose between the item list and the empty panel.
 * The CartSession given to the adapter re-syncs in addItem and sets the footer in updateQuantity.
 * A pendingCount above zero raises a ConfirmDialog whose confirmation resends the cart and redraws
 * after a further delay, and the pay button syncs again and adds the checkout fragment 600 ms
 * after a tap.
 */
package app.cart2;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.address.CartListener;
import app.binding.CartViewBinding;
import app.orders.callbacks.CartSession;
import app.cart.data.CartClearer;
import app.auth2.ConfirmDialog;
import app.auth2.EmptyCartDialog;
import app.food.cart.list.CartAdapter;
import app.food.model.FoodBestSellers;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.auth2.ScheduleDeliveryBottomSheet;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import app.animation.ScaleInAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;

/**
 * Cart screen built from CartManager. No completion callbacks are used: each sync with the server
 * is followed by a fixed delay before the stored cart is read back, and the whole UI is driven by
 * those timed reads.
 */
public class CartFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreateView only when all sixteen view lookups succeed; onViewCreated and every
     * delayed callback below dereference it without a check.
     */
    public CartViewBinding binding;
    /**
     * Host set in onAttach; it is cast to HomeActivity for the fragment transaction, window
     * styling and back navigation, so those casts only hold while the host is a HomeActivity.
     */
    public Context context;

    /**
     * Created only inside the 1500 ms load, and only when CartManager.cartJson is non-empty; the
     * clear-cart and confirm callbacks call updateItems on it.
     */
    public CartAdapter cartAdapter;
    /**
     * After the first load this field refers to the same list object as CartManager.cartItems, so
     * mutating it mutates the stored list.
     */
    public ArrayList<FoodBestSellers> cartItems = new ArrayList<>();
    /**
     * Uptime in milliseconds of the last tap on either the pay or the schedule button; because
     * both listeners share it, a tap on one within 600 ms of a tap on the other is also ignored.
     */
    public long lastClickTime;

    /**
     * Runs the delayed reads that touch the view; its pending callbacks are dropped when the view
     * is destroyed.
     */
    private final android.os.Handler delayHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /**
     * The framework re-creates fragments through this public no-argument constructor, so it must
     * stay public and take no parameters.
     */
    public CartFragment() {
        new ArrayList<>();
    }

    /**
     * Adds the checkout fragment on top of R.id.container instead of replacing this one, so the
     * cart's view stays alive underneath and back returns to it. The four animations are enter,
     * exit, pop-enter and pop-exit: on back, this cart fades in while the checkout slides out.
     */
    public final void replaceFragment(FoodCheckoutFragment fragment) {

        FragmentTransaction ft = ((HomeActivity) context)
                .getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        Bundle b = new Bundle();
        // String concatenation turns the restaurant id into text, so an id of 42 is passed to the
        // checkout as "42".
        b.putString("rest_id", CartManager.getRestaurantId() + "");
        fragment.setArguments(b);
        // The back-stack entry has an empty name; popping it removes the added checkout fragment.
        ft.addToBackStack("");

        // The tag lets other code find the checkout through findFragmentByTag.
        ft.add(R.id.container, fragment, "Checkout Food Items");

        // commit is asynchronous, and it throws IllegalStateException if the activity's state has
        // already been saved when this timer fires.
        ft.commit();
    }





    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so that listeners and delayed callbacks, which outlive the call that created
        // them, can reach the host.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Each lookup is nested inside the previous one's null check, and i always holds the id of the
     * view being checked. Either all lookups succeed, the binding is built and the root is
     * returned, or control falls through to the throw. Example: if img_delete is not in the
     * layout, i is set to R.id.img_delete and the exception names that resource.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflating with no parent means the root's own layout_ attributes are not applied here;
        // the container applies its own layout params when it attaches the view.
        View local = getLayoutInflater().inflate(R.layout.fragment_food_cart, null, false);
        // Starts on the first id, so if that very first lookup fails the exception names
        // cart_counttextview.
        int i = R.id.cart_counttextview;
        AppCompatTextView cartCountText = (AppCompatTextView) local.findViewById(R.id.cart_counttextview);
        if (cartCountText != null) {
            // The layout root must be a ConstraintLayout, and each lookup's cast must match its
            // tag in the layout, or a ClassCastException is thrown before any null check.
            final ConstraintLayout ConstraintLayout = (ConstraintLayout) local;
            AppCompatTextView edtHeading = (AppCompatTextView) local.findViewById(R.id.edt_Heading);
            if (edtHeading != null) {
                AppCompatImageView imgBack = (AppCompatImageView) local.findViewById(R.id.img_back);
                if (imgBack != null) {
                    AppCompatImageView imgDelete = (AppCompatImageView) local.findViewById(R.id.img_delete);
                    if (imgDelete != null) {
                        LinearLayout linearNoData = (LinearLayout) local.findViewById(R.id.linearNoData);
                        if (linearNoData != null) {
                            LinearLayout linearheader = (LinearLayout) local.findViewById(R.id.linearheader);
                            if (linearheader != null) {
                                RelativeLayout myCartcount = (RelativeLayout) local.findViewById(R.id.my_cartcount);
                                if (myCartcount != null) {
                                    RecyclerView recyclerItems = (RecyclerView) local.findViewById(R.id.recyclerItems);
                                    if (recyclerItems != null) {
                                        RelativeLayout relativePay = (RelativeLayout) local.findViewById(R.id.relative_pay);
                                        if (relativePay != null) {
                                            RelativeLayout relativeShedule = (RelativeLayout) local.findViewById(R.id.relative_shedule);
                                            if (relativeShedule != null) {
                                                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) local.findViewById(R.id.shimmerFrameLayout);
                                                if (shimmerFrameLayout != null) {
                                                    AppCompatTextView swipetext = (AppCompatTextView) local.findViewById(R.id.swipetext);
                                                    if (swipetext != null) {
                                                        AppCompatTextView txtContinue = (AppCompatTextView) local.findViewById(R.id.txtContinue);
                                                        if (txtContinue != null) {
                                                            AppCompatTextView txtNocartMessage = (AppCompatTextView) local.findViewById(R.id.txtNocartMessage);
                                                            if (txtNocartMessage != null) {
                                                                AppCompatTextView txtNocartTitle = (AppCompatTextView) local.findViewById(R.id.txtNocartTitle);
                                                                if (txtNocartTitle != null) {
                                                                    AppCompatTextView txtPrice = (AppCompatTextView) local.findViewById(R.id.txtPrice);
                                                                    if (txtPrice != null) {
                                                                        binding = new CartViewBinding(ConstraintLayout, cartCountText, ConstraintLayout, edtHeading, imgBack, imgDelete, linearNoData, linearheader, myCartcount, recyclerItems, relativePay, relativeShedule, shimmerFrameLayout, swipetext, txtContinue, txtNocartMessage, txtNocartTitle, txtPrice);
                                                                        return ConstraintLayout;
                                                                    } else {
                                                                        i = R.id.txtPrice;
                                                                    }
                                                                } else {
                                                                    i = R.id.txtNocartTitle;
                                                                }
                                                            } else {
                                                                i = R.id.txtNocartMessage;
                                                            }
                                                        } else {
                                                            i = R.id.txtContinue;
                                                        }
                                                    } else {
                                                        i = R.id.swipetext;
                                                    }
                                                } else {
                                                    i = R.id.shimmerFrameLayout;
                                                }
                                            } else {
                                                i = R.id.relative_shedule;
                                            }
                                        } else {
                                            i = R.id.relative_pay;
                                        }
                                    } else {
                                        i = R.id.recyclerItems;
                                    }
                                } else {
                                    i = R.id.my_cartcount;
                                }
                            } else {
                                i = R.id.linearheader;
                            }
                        } else {
                            i = R.id.linearNoData;
                        }
                    } else {
                        i = R.id.img_delete;
                    }
                } else {
                    i = R.id.img_back;
                }
            } else {
                i = R.id.edt_Heading;
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the remembered id
        // into its full package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(local.getResources().getResourceName(i)));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every callback on this handler, including the nested timers that
        // the load, confirm and CartSession callbacks had queued. The separate Handler created in
        // the clear-cart listener is not affected.
        delayHandler.removeCallbacksAndMessages(null);
        // Dismissed here because the timed read that normally closes the loading dialog may have
        // just been removed.
        LoadingHelper.dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Replaces the stored activity with the application context, which outlives it; this
        // context is not a HomeActivity, so the HomeActivity casts hold only while attached.
        this.context = getActivity().getApplicationContext();
    }

    /**
     * Runs in a fixed order: shimmer placeholder, host chrome, delete listener, initial sync with
     * its 1500 ms timed read, then the pay and schedule listeners. The listeners are attached
     * synchronously, so a tap can arrive before the timed read has built the adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new AppPrefs(context);

        // The shimmer shows while the list and count header are INVISIBLE rather than GONE, so
        // they keep their layout space until the timed read swaps them in.
        binding.shimmerFrameLayout.startShimmer();
        binding.shimmerFrameLayout.setVisibility(View.VISIBLE);
        binding.recyclerItems.setVisibility(View.INVISIBLE);
        binding.myCartcount.setVisibility(View.INVISIBLE);

        CoordinatorLayout coordinatorLayout =
                (CoordinatorLayout) getActivity().findViewById(R.id.coordinatorParent);

        FrameLayout frameLayout =
                (FrameLayout) getActivity().findViewById(R.id.container);

        // Zeroing the host container's margins lets the cart fill it. The cast needs the
        // container's parent to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        frameLayout.setLayoutParams(params);

        // The background and the status bar both take food_saperator, so the bar blends into the
        // screen.
        coordinatorLayout.setBackgroundColor(
                context.getResources().getColor(R.color.food_saperator));

        ((AppBarLayout) getActivity().findViewById(R.id.app_bar))
                .setVisibility(View.GONE);

        Window window = ((HomeActivity) context).getWindow();
        // setSystemUiVisibility replaces all system UI flags with just the light-status-bar flag,
        // which gives dark icons on the light bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Drawing system bar backgrounds must be on and translucent status off, or
        // setStatusBarColor below has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.food_saperator));

        binding.imgBack.setOnClickListener(v ->
                ((HomeActivity) context).onBackPressed());

        // The delete icon asks EmptyCartDialog for confirmation; only onCartUpdated does anything,
        // switching to the empty state at once and syncing 700 ms later.
        binding.imgDelete.setOnClickListener(v ->
                new EmptyCartDialog(context).showEmptyCart(new CartListener() {
                    @Override
                    public void onCartUpdated() {
                        LoadingHelper.show(context);

                        // Everything up to the post below runs immediately; the server is only
                        // contacted by the sync 700 ms later, after CartClearer.clear has run.
                        CartClearer.clear(context);
                        // A fresh list, no longer shared with CartManager.
                        cartItems = new ArrayList<>();
                        cartAdapter.updateItems(cartItems);

                        binding.relativePay.setVisibility(View.INVISIBLE);
                        binding.linearNoData.setVisibility(View.VISIBLE);

                        binding.txtNocartTitle.setText(CartManager.emptyCartTitle);
                        binding.txtNocartMessage.setText(CartManager.emptyCartMessage);

                        binding.recyclerItems.setVisibility(View.GONE);
                        binding.imgDelete.setVisibility(View.GONE);
                        binding.swipetext.setVisibility(View.GONE);
                        binding.relativePay.setVisibility(View.GONE);
                        binding.relativeShedule.setVisibility(View.GONE);
                        binding.cartCounttextview.setVisibility(View.GONE);

                        // This no-argument Handler uses the main looper of the click thread, but
                        // it is not delayHandler, so onDestroyView does not remove it. The loading
                        // dialog shown above closes only when it fires.
                        new android.os.Handler().postDelayed(() -> {
                            CartManager.syncCartToServer(context);
                            LoadingHelper.dismiss();
                        }, 700);
                    }

                    @Override
                    public void onCartCleared() {}
                }));

        // ================= CART LOAD =================
        CartManager.syncCartToServer(context);

        // The 1500 ms wait is the only thing that places this read after the sync started above.
        // If the sync takes longer, the read sees whatever CartManager held before it finished. It
        // runs on the main looper, so all view changes here happen on the UI thread.
        delayHandler.postDelayed(() -> {

            // Any loading dialog already showing is closed, and a new one is shown for the
            // rebuild; the dismiss at the end of this block closes it.
            LoadingHelper.dismiss();

            binding.shimmerFrameLayout.stopShimmer();
            binding.shimmerFrameLayout.setVisibility(View.GONE);
            binding.recyclerItems.setVisibility(View.VISIBLE);
            binding.myCartcount.setVisibility(View.VISIBLE);

            LoadingHelper.show(context);

            // If cartItems already refers to CartManager's list from an earlier load, this empties
            // that list too.
            cartItems.clear();

            // Branches on CartManager.cartJson, not on the list: a non-empty JSON shows the list
            // and builds the adapter, and a length of 0 shows the empty panel.
            if (CartManager.cartJson.length() > 0) {

                binding.imgDelete.setVisibility(View.VISIBLE);
                binding.swipetext.setVisibility(View.VISIBLE);
                binding.cartCounttextview.setVisibility(View.VISIBLE);

                // SlotRecycler receives this fragment, the context and the RecyclerView; the
                // instance is not stored.
                new SlotRecycler(CartFragment.this, context, binding.recyclerItems);

                // A positive pendingCount shows CartManager's last message and URL for
                // confirmation. The dialog is raised before the adapter below is created, but its
                // callback only touches cartAdapter after the resend and a 700 ms wait, by which
                // time the adapter exists.
                if (CartManager.pendingCount > 0) {
                    new ConfirmDialog(context).showConfirm(
                            CartManager.lastMessage,
                            CartManager.lastUrl, "",
                            new CartListener() {
                                @Override
                                public void onCartUpdated() {
                                    LoadingHelper.show(context);
                                    // Resends, then waits 700 ms before reading
                                    // CartManager.cartItems again. The reference is taken afresh
                                    // instead of reusing the one from the load.
                                    CartManager.resendCart(context);

                                    delayHandler.postDelayed(() -> {
                                        LoadingHelper.dismiss();
                                        cartItems = CartManager.cartItems;
                                        cartAdapter.updateItems(cartItems);

                                        if (cartItems.size() > 0) {
                                            binding.linearNoData.setVisibility(View.GONE);
                                            binding.imgDelete.setVisibility(View.VISIBLE);
                                            binding.swipetext.setVisibility(View.VISIBLE);
                                            binding.recyclerItems.setVisibility(View.VISIBLE);
                                            binding.cartCounttextview.setVisibility(View.VISIBLE);

                                            // retryCount picks the footer: 0 shows the pay button,
                                            // and any other value shows the schedule button.
                                            // Exactly one of the two is visible.
                                            if (CartManager.retryCount == 0) {
                                                binding.relativePay.setVisibility(View.VISIBLE);
                                                binding.relativeShedule.setVisibility(View.GONE);
                                            } else {
                                                binding.relativeShedule.setVisibility(View.VISIBLE);
                                                binding.relativePay.setVisibility(View.GONE);
                                            }

                                        } else {
                                            // An empty list after the resend switches to the empty
                                            // panel with CartManager's title and message, and
                                            // hides the footer and header actions.
                                            binding.linearNoData.setVisibility(View.VISIBLE);
                                            binding.txtNocartTitle.setText(CartManager.emptyCartTitle);
                                            binding.txtNocartMessage.setText(CartManager.emptyCartMessage);

                                            binding.relativePay.setVisibility(View.INVISIBLE);
                                            binding.relativeShedule.setVisibility(View.INVISIBLE);
                                            binding.recyclerItems.setVisibility(View.GONE);
                                            binding.imgDelete.setVisibility(View.GONE);
                                            binding.swipetext.setVisibility(View.GONE);
                                            binding.cartCounttextview.setVisibility(View.GONE);
                                        }
                                    }, 700);
                                }
                                @Override public void onCartCleared() {}
                            });
                }

                cartItems = CartManager.cartItems;

                // The adapter receives the count text view, which it may update itself, and a
                // CartSession whose callbacks re-sync the cart and set the footer.
                cartAdapter = new CartAdapter(
                        binding.cartCounttextview,
                        context,
                        cartItems,
                        new CartSession() {
                            @Override
                            public void addItem(FoodBestSellers item) {
                                // Waits 100 ms, syncs, then waits another 1000 ms before reading
                                // CartManager, so a change reaches the screen about 1.1 s after
                                // the adapter reports it. Each call posts its own pair of timers,
                                // so rapid calls queue independent syncs and reads.
                                delayHandler.postDelayed(() -> {
                                    CartManager.syncCartToServer(context);

                                    delayHandler.postDelayed(() -> {
                                        System.out.println("MyFoodCartarraylist"+CartManager.cartJson);
                                        // The same three outcomes as the load: pending items raise
                                        // the confirm dialog, otherwise the list and footer
                                        // refresh, and an empty JSON shows the empty panel.
                                        if (CartManager.cartJson.length() > 0) {

                                            if (CartManager.pendingCount > 0) {
                                                new ConfirmDialog(context).showConfirm(
                                                        CartManager.lastMessage,
                                                        CartManager.lastUrl, "",
                                                        new CartListener() {
                                                            @Override
                                                            public void onCartUpdated() {
                                                                LoadingHelper.show(context);
                                                                CartManager.resendCart(context);

                                                                // This wait is 500 ms, shorter than the 700 ms after
                                                                // the load-time resend.
                                                                delayHandler.postDelayed(() -> {
                                                                    LoadingHelper.dismiss();
                                                                    cartItems = CartManager.cartItems;
                                                                    // Here updateItems runs only for a non-empty list;
                                                                    // the empty case just hides the RecyclerView and
                                                                    // shows the empty panel.
                                                                    if (cartItems.size() > 0) {
                                                                        cartAdapter.updateItems(cartItems);
                                                                        binding.linearNoData.setVisibility(View.GONE);
                                                                        binding.imgDelete.setVisibility(View.VISIBLE);
                                                                        binding.swipetext.setVisibility(View.VISIBLE);
                                                                        binding.recyclerItems.setVisibility(View.VISIBLE);
                                                                        binding.cartCounttextview.setVisibility(View.VISIBLE);

                                                                        if (CartManager.retryCount == 0) {
                                                                            binding.relativePay.setVisibility(View.VISIBLE);
                                                                            binding.relativeShedule.setVisibility(View.GONE);
                                                                        } else {
                                                                            binding.relativeShedule.setVisibility(View.VISIBLE);
                                                                            binding.relativePay.setVisibility(View.GONE);
                                                                        }

                                                                    } else {
                                                                        binding.relativePay.setVisibility(View.INVISIBLE);
                                                                        binding.relativeShedule.setVisibility(View.INVISIBLE);
                                                                        binding.linearNoData.setVisibility(View.VISIBLE);
                                                                        binding.imgDelete.setVisibility(View.GONE);
                                                                        binding.swipetext.setVisibility(View.GONE);
                                                                        binding.txtNocartTitle.setText(CartManager.emptyCartTitle);
                                                                        binding.txtNocartMessage.setText(CartManager.emptyCartMessage);
                                                                        binding.recyclerItems.setVisibility(View.GONE);
                                                                        binding.relativePay.setVisibility(View.GONE);
                                                                        binding.relativeShedule.setVisibility(View.GONE);
                                                                        binding.cartCounttextview.setVisibility(View.GONE);
                                                                    }

                                                                }, 500);
                                                            }
                                                            @Override public void onCartCleared() {}
                                                        });
                                            }else{
                                                // With nothing pending, the list is refreshed and
                                                // only the footer is switched; the empty panel and
                                                // header views keep their current state.
                                                cartItems = CartManager.cartItems;
                                                cartAdapter.updateItems(cartItems);
                                                if (CartManager.retryCount == 0) {
                                                    binding.relativePay.setVisibility(View.VISIBLE);
                                                    binding.relativeShedule.setVisibility(View.GONE);
                                                } else {
                                                    binding.relativeShedule.setVisibility(View.VISIBLE);
                                                    binding.relativePay.setVisibility(View.GONE);
                                                }
                                            }

                                        } else {
                                            // Only this empty branch of addItem dismisses the
                                            // loading dialog.
                                            LoadingHelper.dismiss();
                                            binding.relativePay.setVisibility(View.INVISIBLE);
                                            binding.relativeShedule.setVisibility(View.INVISIBLE);

                                            binding.linearNoData.setVisibility(View.VISIBLE);
                                            binding.txtNocartTitle.setText(CartManager.emptyCartTitle);
                                            binding.txtNocartMessage.setText(CartManager.emptyCartMessage);

                                            binding.recyclerItems.setVisibility(View.GONE);
                                            binding.imgDelete.setVisibility(View.GONE);
                                            binding.swipetext.setVisibility(View.GONE);
                                            binding.relativePay.setVisibility(View.GONE);
                                            binding.relativeShedule.setVisibility(View.GONE);
                                            binding.cartCounttextview.setVisibility(View.GONE);
                                        }

                                    }, 1000);

                                }, 100);
                            }



                            @Override
                            public int getCount() {
                                return 0;
                            }

                            @Override
                            public void updateQuantity(int price, long itemCount) {
                                Log.d("alexs Food Items","Rs. "+price+" count "+itemCount+" cart count "+CartManager.cartJson.length());
                                // INVISIBLE rather than GONE keeps the footer's space while the
                                // price is zero or negative.
                                if (itemCount > 0 && price <= 0) {
                                    binding.relativePay.setVisibility(View.INVISIBLE);
                                    binding.relativeShedule.setVisibility(View.INVISIBLE);

                                } else if (itemCount <= 0 && CartManager.cartJson.length() <= 0) {
                                    binding.relativePay.setVisibility(View.INVISIBLE);
                                    binding.relativeShedule.setVisibility(View.INVISIBLE);
                                    binding.linearNoData.setVisibility(View.VISIBLE);
                                    binding.txtNocartTitle.setText(CartManager.emptyCartTitle);
                                    binding.txtNocartMessage.setText(CartManager.emptyCartMessage);
                                    binding.recyclerItems.setVisibility(View.GONE);
                                    binding.imgDelete.setVisibility(View.GONE);
                                    binding.swipetext.setVisibility(View.GONE);
                                    binding.relativePay.setVisibility(View.GONE);
                                    binding.relativeShedule.setVisibility(View.GONE);
                                    binding.cartCounttextview.setVisibility(View.GONE);

                                } else {

                                    if (CartManager.retryCount == 0) {
                                        binding.relativePay.setVisibility(View.VISIBLE);
                                        binding.relativeShedule.setVisibility(View.GONE);
                                    } else {
                                        binding.relativeShedule.setVisibility(View.VISIBLE);
                                        binding.relativePay.setVisibility(View.GONE);
                                    }

                                    if (itemCount > 0) {
                                        // The integer price is shown after the rupee sign without
                                        // grouping, so 1250 reads "₹ 1250".
                                        binding.txtPrice.setText("₹ " + price);
                                    }

                                    binding.imgDelete.setVisibility(View.VISIBLE);
                                    binding.swipetext.setVisibility(View.VISIBLE);
                                    binding.cartCounttextview.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void clear() {}
                        }
                );

                // The RecyclerView displays through this wrapper built from cartAdapter; later
                // refreshes still call updateItems on cartAdapter itself.
                ScaleInAdapter scaleInAdapter =
                        new ScaleInAdapter<>(cartAdapter, binding.recyclerItems);
                binding.recyclerItems.setAdapter(scaleInAdapter);

                // Uses the list's size, so 3 entries show "3  Items", with two spaces.
                binding.cartCounttextview.setText(String.valueOf(cartItems.size()) + "  Items");

            } else {
                // With an empty JSON the shimmer is already gone, so only the empty panel remains,
                // and cartAdapter is not created in this branch.
                binding.linearNoData.setVisibility(View.VISIBLE);
                binding.txtNocartTitle.setText(CartManager.emptyCartTitle);
                binding.txtNocartMessage.setText(CartManager.emptyCartMessage);

                binding.recyclerItems.setVisibility(View.GONE);
                binding.imgDelete.setVisibility(View.GONE);
                binding.swipetext.setVisibility(View.GONE);
                binding.relativePay.setVisibility(View.GONE);
                binding.relativeShedule.setVisibility(View.GONE);
                binding.cartCounttextview.setVisibility(View.GONE);
            }

            // Closes the loading dialog shown at the start of this block, whichever branch ran.
            LoadingHelper.dismiss();

        }, 1500);

        // ================= CHECKOUT =================
        binding.relativePay.setOnClickListener(v -> {
            // ignore taps within 600 ms of the previous one
            long now = SystemClock.uptimeMillis();
            // Taps at 10000 ms and 10400 ms give an elapsed time of 400, so the second tap is
            // ignored. lastClickTime is updated even for ignored taps, so taps arriving every 400
            // ms never get through.
            long elapsedMillis = (now - lastClickTime);
            lastClickTime = now;
            if (elapsedMillis <= 600)
                return;
            // Checkout opens 600 ms after the sync starts, reading the restaurant id from
            // CartManager at that point.
            CartManager.syncCartToServer(context);
            // Posted on delayHandler, so leaving the screen within those 600 ms cancels the
            // checkout.
            delayHandler.postDelayed(() -> {
                FoodCheckoutFragment checkoutFragment = new FoodCheckoutFragment();
                int defaultValue = CartFragment.DEFAULT_VALUE;
                replaceFragment(checkoutFragment);
            }, 600);

        });

// ================= SCHEDULE =================
        binding.relativeShedule.setOnClickListener(v -> {

            // ignore taps within 600 ms of the previous one
            long now = SystemClock.uptimeMillis();
            // Same debounce as the pay button, on the same shared timestamp.
            long elapsedMillis = (now - lastClickTime);
            lastClickTime = now;
            if (elapsedMillis <= 600)
                return;
            // Unlike pay, schedule opens the bottom sheet at once, with no sync first.
            DialogFragment scheduleBottomSheet =
                    new ScheduleDeliveryBottomSheet(context);
            // Cancelable lets an outside tap or back dismiss the sheet.
            scheduleBottomSheet.setCancelable(true);
            // Shown through the activity's fragment manager, so the sheet belongs to the activity
            // rather than to this fragment.
            scheduleBottomSheet.show(
                    getActivity().getSupportFragmentManager(),
                    "ModalBottomSheet");
        });

    }
}
