/*
 * Shows the details of one food order that arrives as a JSON string argument. onCreate copies the
 * "details", "link_status" and "web_link" arguments into fields, and onCreateView inflates the
 * layout and builds a FoodOrderDetailsBinding from its views. onViewCreated then restyles the host
 * activity's container, app bar and status bar. It parses the first element of the details array
 * and fills the binding's text, visibility and item list from it. The parsed order object is kept
 * in a field so the invoice button's click handler can later build an address from web_link and
 * the order's order_id.
 */
package app.cart2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.google.android.material.appbar.AppBarLayout;

import app.main.binding.FoodOrderDetailsBinding;
import app.food.cart.list.OrderItemAdapter;
import app.food.model.OrderItem;
import app.prefs.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the fragment lifecycle order: onAttach stores the context, onCreate reads the
 * arguments, and onCreateView sets binding. onViewCreated uses all three, so none of these fields
 * is ready before the view has been created.
 */
public class FoodOrderDetailsFragment extends Fragment {
    /**
     * Assigned only when onCreateView finds every required view. onViewCreated dereferences it
     * without a null check.
     */
    public FoodOrderDetailsBinding binding;
    /**
     * Read from the order's "subscription" key. Only the value 1 turns on the active/done/pending
     * counters and the expiry date.
     */
    public int subscriptionStatus;
    /**
     * Holds the activity passed to onAttach, which onViewCreated and the back button cast to
     * HomeActivity. onDetach replaces it with the application context.
     */
    public Context context;
    /**
     * The whole parsed "details" array, of which only the first element is used. The local
     * variable of the same name in onViewCreated holds the order's items and does not change this
     * field.
     */
    public JSONArray itemsArray;
    /**
     * First element of the details array. It is kept so the invoice click handler can read
     * "order_id" at the moment of the tap, and it stays null if parsing the details failed before
     * this assignment.
     */
    public JSONObject orderObject;
    /**
     * Raw string arguments. Without an arguments Bundle they stay null, "" and "". With a Bundle
     * that lacks a key, that key's field becomes "[]".
     */
    public String detailsJson, linkStatus = "", webLink = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, and each missing key falls back to "[]". For link_status that
        // default differs from "0", so the invoice button ends up shown. For details it parses to
        // an empty array.
        if (getArguments() != null) {
            detailsJson = getArguments().getString("details", "[]");
            linkStatus = getArguments().getString("link_status", "[]");
            webLink = getArguments().getString("web_link", "[]");

        }
    }


    /**
     * Inflates without a parent, so the layout's own root becomes the fragment's view. The binding
     * is then built by hand from each required view, and the root must be a ConstraintLayout for
     * the cast below to succeed.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = getLayoutInflater().inflate(R.layout.fragment_food_order_details, null, false);
        // Look up every view of the layout; the first missing one is reported by its resource name
        int id = R.id.btn_DeliverAddress;
        AppCompatTextView btnDeliverAddress = view.findViewById(R.id.btn_DeliverAddress);
        if (btnDeliverAddress != null) {
            id = R.id.btn_DeliverLocation;
            AppCompatTextView btnDeliverLocation = view.findViewById(R.id.btn_DeliverLocation);
            if (btnDeliverLocation != null) {
                id = R.id.deliveryfee;
                AppCompatTextView deliveryfee = view.findViewById(R.id.deliveryfee);
                if (deliveryfee != null) {
                    id = R.id.deliverytitle;
                    AppCompatTextView deliverytitle = view.findViewById(R.id.deliverytitle);
                    if (deliverytitle != null) {
                        id = R.id.discountfee;
                        AppCompatTextView discountfee = view.findViewById(R.id.discountfee);
                        if (discountfee != null) {
                            id = R.id.discounttitle;
                            AppCompatTextView discounttitle = view.findViewById(R.id.discounttitle);
                            if (discounttitle != null) {
                                id = R.id.edt_Heading;
                                AppCompatTextView edtHeading = view.findViewById(R.id.edt_Heading);
                                if (edtHeading != null) {
                                    id = R.id.img_back;
                                    AppCompatImageView imgBack = view.findViewById(R.id.img_back);
                                    if (imgBack != null) {
                                        id = R.id.linear_locationPickStore;
                                        LinearLayout linearLocationPickStore = view.findViewById(R.id.linear_locationPickStore);
                                        if (linearLocationPickStore != null) {
                                            id = R.id.linearStatus;
                                            LinearLayout linearStatus = view.findViewById(R.id.linearStatus);
                                            if (linearStatus != null) {
                                                id = R.id.linearTotal;
                                                LinearLayout linearTotal = view.findViewById(R.id.linearTotal);
                                                if (linearTotal != null) {
                                                    id = R.id.linearheader;
                                                    LinearLayout linearheader = view.findViewById(R.id.linearheader);
                                                    if (linearheader != null) {
                                                        id = R.id.recyclerMyOrdersProducts;
                                                        RecyclerView recyclerMyOrdersProducts = view.findViewById(R.id.recyclerMyOrdersProducts);
                                                        if (recyclerMyOrdersProducts != null) {
                                                            id = R.id.scrolview;
                                                            NestedScrollView scrolview = view.findViewById(R.id.scrolview);
                                                            if (scrolview != null) {
                                                                id = R.id.taxesfee;
                                                                AppCompatTextView taxesfee = view.findViewById(R.id.taxesfee);
                                                                if (taxesfee != null) {
                                                                    id = R.id.taxestitle;
                                                                    AppCompatTextView taxestitle = view.findViewById(R.id.taxestitle);
                                                                    if (taxestitle != null) {
                                                                        id = R.id.tvExpiresOn;
                                                                        AppCompatTextView tvExpiresOn = view.findViewById(R.id.tvExpiresOn);
                                                                        if (tvExpiresOn != null) {
                                                                            id = R.id.tvOrderIdMO;
                                                                            AppCompatTextView tvOrderIdMO = view.findViewById(R.id.tvOrderIdMO);
                                                                            if (tvOrderIdMO != null) {
                                                                                id = R.id.tv_order_status;
                                                                                AppCompatTextView tvOrderStatus = view.findViewById(R.id.tv_order_status);
                                                                                if (tvOrderStatus != null) {
                                                                                    id = R.id.tv_order_Total;
                                                                                    AppCompatTextView tvOrderTotal = view.findViewById(R.id.tv_order_Total);
                                                                                    if (tvOrderTotal != null) {
                                                                                        id = R.id.tvScheduleForm;
                                                                                        AppCompatTextView tvScheduleForm = view.findViewById(R.id.tvScheduleForm);
                                                                                        if (tvScheduleForm != null) {
                                                                                            id = R.id.tvitemDetails;
                                                                                            AppCompatTextView tvitemDetails = view.findViewById(R.id.tvitemDetails);
                                                                                            if (tvitemDetails != null) {
                                                                                                id = R.id.tvitemNumbers;
                                                                                                AppCompatTextView tvitemNumbers = view.findViewById(R.id.tvitemNumbers);
                                                                                                if (tvitemNumbers != null) {
                                                                                                    id = R.id.txtActive;
                                                                                                    AppCompatTextView txtActive = view.findViewById(R.id.txtActive);
                                                                                                    if (txtActive != null) {
                                                                                                        id = R.id.txtDone;
                                                                                                        AppCompatTextView txtDone = view.findViewById(R.id.txtDone);
                                                                                                        if (txtDone != null) {
                                                                                                            id = R.id.txtInvioce;
                                                                                                            AppCompatTextView txtInvioce = view.findViewById(R.id.txtInvioce);
                                                                                                            if (txtInvioce != null) {
                                                                                                                id = R.id.txtPaymentMethodHeading;
                                                                                                                AppCompatTextView txtPaymentMethodHeading = view.findViewById(R.id.txtPaymentMethodHeading);
                                                                                                                if (txtPaymentMethodHeading != null) {
                                                                                                                    id = R.id.txtPending;
                                                                                                                    AppCompatTextView txtPending = view.findViewById(R.id.txtPending);
                                                                                                                    if (txtPending != null) {
                                                                                                                        id = R.id.txtRestaurantsHeading;
                                                                                                                        AppCompatTextView txtRestaurantsHeading = view.findViewById(R.id.txtRestaurantsHeading);
                                                                                                                        if (txtRestaurantsHeading != null) {
                                                                                                                            id = R.id.txt_user_instruction;
                                                                                                                            AppCompatTextView txtUserInstruction = view.findViewById(R.id.txt_user_instruction);
                                                                                                                            if (txtUserInstruction != null) {
                                                                                                                                id = R.id.txt_user_instructionTitle;
                                                                                                                                AppCompatTextView txtUserInstructionTitle = view.findViewById(R.id.txt_user_instructionTitle);
                                                                                                                                if (txtUserInstructionTitle != null) {
                                                                                                                                    id = R.id.txtpaymethod;
                                                                                                                                    AppCompatTextView txtpaymethod = view.findViewById(R.id.txtpaymethod);
                                                                                                                                    if (txtpaymethod != null) {
                                                                                                                                        id = R.id.txtrestaurantAddress;
                                                                                                                                        AppCompatTextView txtrestaurantAddress = view.findViewById(R.id.txtrestaurantAddress);
                                                                                                                                        if (txtrestaurantAddress != null) {
                                                                                                                                            id = R.id.view1;
                                                                                                                                            View view1 = view.findViewById(R.id.view1);
                                                                                                                                            if (view1 != null) {
                                                                                                                                                // Reached only when every lookup above returned a
                                                                                                                                                // view. The cast fails with ClassCastException if
                                                                                                                                                // the layout root is any other view type.
                                                                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                                                                // The argument order must match the
                                                                                                                                                // FoodOrderDetailsBinding constructor's parameter
                                                                                                                                                // order exactly. Most of these are
                                                                                                                                                // AppCompatTextView, so swapping two of them still
                                                                                                                                                // compiles but binds the wrong widgets to the
                                                                                                                                                // binding's fields.
                                                                                                                                                binding = new FoodOrderDetailsBinding(root, btnDeliverAddress, btnDeliverLocation, deliveryfee, deliverytitle, discountfee, discounttitle, edtHeading, imgBack, linearLocationPickStore, linearStatus, linearTotal, linearheader, recyclerMyOrdersProducts, scrolview, taxesfee, taxestitle, tvExpiresOn, tvOrderIdMO, tvOrderStatus, tvOrderTotal, tvScheduleForm, tvitemDetails, tvitemNumbers, txtActive, txtDone, txtInvioce, txtPaymentMethodHeading, txtPending, txtRestaurantsHeading, txtUserInstruction, txtUserInstructionTitle, txtpaymethod, txtrestaurantAddress, view1);
                                                                                                                                                return root;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that lookup's ID, so
        // getResourceName puts the first missing view's full package, type and entry name into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Replaces the activity reference with the application context, so after detaching the field
     * no longer points at the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new AppPrefs(context);
        // These lookups go through the host activity, not this fragment's view, so the activity's
        // layout must contain coordinatorParent, container and app_bar. The changes made to them
        // here are not undone by this fragment.
        CoordinatorLayout coordinatorLayout = getActivity().findViewById(R.id.coordinatorParent);
        FrameLayout frameLayout = getActivity().findViewById(R.id.container);
        // The container's layout params must be margin-capable for this cast. Zeroing all four
        // margins removes whatever margins the container had, so the fragment reaches the
        // container's edges.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        p.setMargins(0, 0, 0, 0);
        frameLayout.setLayoutParams(p);
        coordinatorLayout.setBackgroundColor(context.getResources().getColor(R.color.food_saperator));
        AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar);
        // With the activity's app bar hidden, the layout's own header and back image serve as this
        // screen's navigation.
        appBarLayout.setVisibility(View.GONE);
        // The status bar gets the same food_saperator colour as the coordinator background, with
        // dark icons from the light-status-bar flag. Drawing system bar backgrounds and clearing
        // translucent status are both needed for setStatusBarColor to have a visible effect.
        Window window = ((HomeActivity) context).getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.food_saperator));
        // Every step here assumes its keys are present and well typed. The first missing key or
        // wrong type throws JSONException, which skips all later assignments, including the back
        // button listener. With the "[]" default, getJSONObject(0) throws at once and no view is
        // filled.
        try {
            ArrayList<OrderItem> orderItems = new ArrayList<>();
            itemsArray = new JSONArray(detailsJson);
            orderObject = itemsArray.getJSONObject(0);
            subscriptionStatus = orderObject.getInt("subscription");
            // Only the value 1 shows subscription information. Any other integer, for example 0,
            // hides both the counters and the expiry date.
            if (subscriptionStatus == 1) {
                binding.linearStatus.setVisibility(View.VISIBLE);
                // The counts are read as strings and prefixed, so a "done" value of 3 shows as
                // "Done 3".
                binding.txtActive.setText("Active " + orderObject.getString("active"));
                binding.txtDone.setText("Done " + orderObject.getString("done"));
                binding.txtPending.setText("Pending " + orderObject.getString("pending"));
                binding.tvExpiresOn.setText(orderObject.getString("end_Date"));
                binding.tvExpiresOn.setVisibility(View.VISIBLE);
            } else {
                binding.tvExpiresOn.setVisibility(View.GONE);
                binding.linearStatus.setVisibility(View.GONE);
            }
            binding.tvScheduleForm.setText(orderObject.getString("schedule_time"));
            binding.tvOrderIdMO.setText(orderObject.getString("order_id"));
            // Android's org.json returns a JSON null through getString as the text "null". So both
            // that and an empty string hide the instruction title and text. Otherwise the text is
            // set and the visibility is left as the layout defines it.
            if (orderObject.getString("user_instructions").equalsIgnoreCase("null") || orderObject.getString("user_instructions").equalsIgnoreCase("")) {
                binding.txtUserInstructionTitle.setVisibility(View.GONE);
                binding.txtUserInstruction.setVisibility(View.GONE);
            } else {
                binding.txtUserInstruction.setText(orderObject.getString("user_instructions"));
            }

            // The payment-method row is shown for any payment_status except "N/A" in any letter
            // case. The status line below is still filled for "N/A" orders, as "Status : N/A".
            if (!orderObject.getString("payment_status").equalsIgnoreCase("N/A")) {
                binding.txtpaymethod.setVisibility(View.VISIBLE);
                binding.txtPaymentMethodHeading.setVisibility(View.VISIBLE);
            } else {
                binding.txtpaymethod.setVisibility(View.GONE);
                binding.txtPaymentMethodHeading.setVisibility(View.GONE);

            }
            binding.btnDeliverAddress.setText(orderObject.getString("address"));
            binding.txtRestaurantsHeading.setText("Order From: " + orderObject.getString("rest_name"));
            binding.txtrestaurantAddress.setText(orderObject.getString("rest_address"));

            String status = orderObject.getString("payment_status");
            // This capitalises only the first character, so "paid" becomes "Paid" and "N/A" is
            // unchanged. An empty payment_status would throw StringIndexOutOfBoundsException here, and
            // the JSONException catch does not handle that, so it is shown as it is.
            if (!status.isEmpty())
                status = Character.toUpperCase(status.charAt(0)) + orderObject.getString("payment_status").substring(1);
            binding.tvOrderStatus.setText("Status : " + status);
            binding.txtpaymethod.setText(orderObject.getString("payment_mode"));
            binding.tvOrderTotal.setText("Total   \u20B9 " + orderObject.getString("total"));
            binding.deliveryfee.setText("\u20B9 " + orderObject.getString("delivery_fee"));
            binding.taxesfee.setText("\u20B9 " + orderObject.getString("taxes"));

            // The key is read as spelled, "dicount_fee". The check is a string compare against
            // "0", so only exactly "0" hides the discount row. A value such as "0.00" is still
            // shown, as "₹ 0.00".
            if (!orderObject.getString("dicount_fee").equalsIgnoreCase("0")) {
                binding.discountfee.setVisibility(View.VISIBLE);
                binding.discounttitle.setVisibility(View.VISIBLE);

                binding.discountfee.setText("\u20B9 " + orderObject.getString("dicount_fee"));
            } else {
                binding.discountfee.setVisibility(View.GONE);
                binding.discounttitle.setVisibility(View.GONE);

            }
            // This local shadows the itemsArray field, which keeps holding the outer details
            // array. The count label uses the number of items, so an array of 3 entries shows "3
            // Items".
            JSONArray itemsArray = orderObject.getJSONArray("items");
            binding.tvitemNumbers.setText(itemsArray.length() + " Items");
            for (int j = 0; j < itemsArray.length(); j++) {
                JSONObject itembject = itemsArray.getJSONObject(j);
                OrderItem orderItem = new OrderItem();
                orderItem.name = itembject.getString("name");
                // getInt converts a numeric value to int, so a price of 12.5 is stored as 12, and
                // a numeric string such as "12" is parsed. A non-numeric value throws, which stops
                // the loop and everything after it in this block.
                orderItem.qty = itembject.getInt("qty");
                orderItem.price = itembject.getInt("price");


                orderItems.add(orderItem);
            }
            // The adapter receives the list built above. An order with an empty items array gives
            // an empty list and the label "0 Items".
            OrderItemAdapter orderItemAdapter = new OrderItemAdapter(context, orderItems);
            binding.recyclerMyOrdersProducts.setAdapter(orderItemAdapter);

            // Delegates to the host activity's back handling, so tapping the image acts like the
            // system back button. It is registered only if every earlier key in this block parsed.
            binding.imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) context).onBackPressed();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Kept apart from the parsing block so the invoice button is configured even when the
        // details JSON failed to parse.
        try {
            // Compared case-insensitively against "0". Only that value hides the invoice button,
            // while the default "[]" or a value such as "1" shows it.
            if (linkStatus.equalsIgnoreCase("0")) {
                binding.txtInvioce.setVisibility(View.GONE);
            } else {
                binding.txtInvioce.setVisibility(View.VISIBLE);
            }

            binding.txtInvioce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The invoice address is web_link with order_id appended directly, with no
                        // separator added. So web_link must already end where the ID belongs: a
                        // base ending in "id=" plus order 42 gives one ending in "id=42".
                        // orderObject is read at tap time, not when the listener is set.
                        String striung = webLink + orderObject.getString("order_id");
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(striung));
                        // ACTION_VIEW hands the parsed URI to whichever installed app handles that
                        // kind of address, typically a browser.
                        startActivity(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
