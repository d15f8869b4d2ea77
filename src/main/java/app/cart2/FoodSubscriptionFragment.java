/*
 * Shows one food item for subscription, collects a meal plan, a timing slot, a date and a time,
 * and passes them on to checkout. onCreateView must find every view and build the binding before
 * onViewCreated runs. onViewCreated also uses the context stored in onAttach. onViewCreated
 * restyles the host activity, sets pickDate to tomorrow, and wires listeners that write plan,
 * weekEnd, pickDate, pickTime and the picker bounds into shared fields. It then posts the sku for
 * item details and refreshes the cart count after a delay. Confirm checks only the two spinners,
 * then openCheckout packs those fields into the arguments of a FoodCheckoutFragment.
 */
package app.cart2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import app.databinding.FoodSubscriptionBinding;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.food.model.CodeReference;
import app.dashboard.items.LocationLabel;
import es.dmoral.toasty.Toasty;

public class FoodSubscriptionFragment extends Fragment {

    /**
     * Set in onAttach and replaced with the application context in onDetach. The listeners cast it
     * to HomeActivity, so those casts need the activity context that onAttach stores.
     */
    public Context context;
    /**
     * Read at the meal plan spinner's position, so its entries must line up with the spinner's.
     * Index 0 is never read because position 0 is treated as "nothing chosen".
     */
    public ArrayList<CodeReference> mealPlans;
    /**
     * Read at the timing spinner's position in the same way. Each entry's name and code are parsed
     * as "H:mm" start and end times.
     */
    public ArrayList<LocationLabel> timeSlots;
    public ArrayList<String> selectedItems;
    public ArrayList<String> historyItems;
    /**
     * dateFormat gives zero-padded "yyyy-MM-dd". timeFormat starts as "HH:mm", but choosing a
     * timing slot reapplies "hh:mma" to this same object, so its pattern changes from then on.
     */
    public SimpleDateFormat dateFormat, timeFormat;
    /**
     * Label of the chosen meal plan, sent to checkout as "plan". Stays null until a position above
     * 0 is chosen.
     */
    public String plan = null;
    /**
     * Value of the chosen meal plan, sent to checkout as "week_end".
     */
    public String weekEnd = null;
    public AppPrefs session;
    /**
     * sku and restId come from the arguments and stay null without them. pickDate starts as
     * tomorrow in onViewCreated and is replaced by any calendar choice.
     */
    public String sku, restId, pickDate = null;
    /**
     * Bounds for the time picker. ItemDetailsListener fills them from the first timing slot when the
     * item loads, and choosing a timing slot replaces them with that slot's.
     */
    public int minHour, minMinute, maxHour, maxMinute;
    /**
     * Stays empty until a timing slot is chosen or a time is set in the picker. Choosing a timing
     * slot sets it to the slot's start time.
     */
    public String pickTime = "";
    /**
     * Item object read by openCheckout for its "sku" and "id" keys.
     */
    public JSONObject product;
    public JSONArray subscriptionItems;
    /**
     * Assigned only when onCreateView finds every view. Otherwise onCreateView throws before any
     * of the listeners are wired.
     */
    public FoodSubscriptionBinding binding;

    /**
     * Arguments are expected under "sku" and "rest_id" through setArguments.
     */
    public FoodSubscriptionFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that onViewCreated and the click handlers can reach the activity and its
        // resources.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, sku stays null and the item request is sent with a null sku.
        if (getArguments() != null) {
            sku = getArguments().getString("sku");
            restId = getArguments().getString("rest_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached. The fragment manager attaches the returned
        // view itself.
        View view = getLayoutInflater().inflate(R.layout.fragment_food_subscription, null, false);
        // Look up every view of the layout; the id of the first missing one is reported
        int id = R.id.calendar;
        CalendarView calendarView = (CalendarView)view.findViewById(R.id.calendar);
        if (calendarView != null) {
            id = R.id.cardCalendar;
            CardView cardCalendar = (CardView)view.findViewById(R.id.cardCalendar);
            if (cardCalendar != null) {
                id = R.id.cardImage;
                CardView cardImage = (CardView)view.findViewById(R.id.cardImage);
                if (cardImage != null) {
                    id = R.id.cartItems;
                    CardView cartItems = (CardView)view.findViewById(R.id.cartItems);
                    if (cartItems != null) {
                        id = R.id.cartcount;
                        TextView cartCount = (TextView)view.findViewById(R.id.cartcount);
                        if (cartCount != null) {
                            id = R.id.clMain;
                            ConstraintLayout clMain = (ConstraintLayout)view.findViewById(R.id.clMain);
                            if (clMain != null) {
                                id = R.id.clparent;
                                ConstraintLayout clParent = (ConstraintLayout)view.findViewById(R.id.clparent);
                                if (clParent != null) {
                                    id = R.id.contraintparent;
                                    ConstraintLayout contraintParent = (ConstraintLayout)view.findViewById(R.id.contraintparent);
                                    if (contraintParent != null) {
                                        id = R.id.edt_Heading;
                                        AppCompatTextView edtHeading = (AppCompatTextView)view.findViewById(R.id.edt_Heading);
                                        if (edtHeading != null) {
                                            id = R.id.edt_search;
                                            AppCompatEditText edtSearch = (AppCompatEditText)view.findViewById(R.id.edt_search);
                                            if (edtSearch != null) {
                                                id = R.id.img_back;
                                                LinearLayout imgBack = (LinearLayout)view.findViewById(R.id.img_back);
                                                if (imgBack != null) {
                                                    id = R.id.imgCart;
                                                    AppCompatImageView imgCart = (AppCompatImageView)view.findViewById(R.id.imgCart);
                                                    if (imgCart != null) {
                                                        id = R.id.imgDrop;
                                                        AppCompatImageView imgDrop = (AppCompatImageView)view.findViewById(R.id.imgDrop);
                                                        if (imgDrop != null) {
                                                            id = R.id.imgDropTiming;
                                                            AppCompatImageView imgDropTiming = (AppCompatImageView)view.findViewById(R.id.imgDropTiming);
                                                            if (imgDropTiming != null) {
                                                                id = R.id.imgPSFcopy;
                                                                AppCompatImageView imgPSFcopy = (AppCompatImageView)view.findViewById(R.id.imgPSFcopy);
                                                                if (imgPSFcopy != null) {
                                                                    id = R.id.imgvegNonveg;
                                                                    AppCompatImageView imgVegNonveg = (AppCompatImageView)view.findViewById(R.id.imgvegNonveg);
                                                                    if (imgVegNonveg != null) {
                                                                        id = R.id.linearheader;
                                                                        LinearLayout linearHeader = (LinearLayout)view.findViewById(R.id.linearheader);
                                                                        if (linearHeader != null) {
                                                                            id = R.id.spinnerSubscriptionTiming;
                                                                            AppCompatSpinner spinnerSubscriptionTiming = (AppCompatSpinner)view.findViewById(R.id.spinnerSubscriptionTiming);
                                                                            if (spinnerSubscriptionTiming != null) {
                                                                                id = R.id.spinnerSubscriptionType;
                                                                                AppCompatSpinner spinnerSubscriptionType = (AppCompatSpinner)view.findViewById(R.id.spinnerSubscriptionType);
                                                                                if (spinnerSubscriptionType != null) {
                                                                                    id = R.id.textselectdate;
                                                                                    AppCompatTextView textSelectDate = (AppCompatTextView)view.findViewById(R.id.textselectdate);
                                                                                    if (textSelectDate != null) {
                                                                                        id = R.id.tvProdInfo;
                                                                                        AppCompatTextView tvProdInfo = (AppCompatTextView)view.findViewById(R.id.tvProdInfo);
                                                                                        if (tvProdInfo != null) {
                                                                                            id = R.id.tvProdNamePFS;
                                                                                            AppCompatTextView tvProdNamePFS = (AppCompatTextView)view.findViewById(R.id.tvProdNamePFS);
                                                                                            if (tvProdNamePFS != null) {
                                                                                                id = R.id.tvProdPricePFS;
                                                                                                AppCompatTextView tvProdPricePFS = (AppCompatTextView)view.findViewById(R.id.tvProdPricePFS);
                                                                                                if (tvProdPricePFS != null) {
                                                                                                    id = R.id.tvProdPricesymbol;
                                                                                                    AppCompatTextView tvProdPriceSymbol = (AppCompatTextView)view.findViewById(R.id.tvProdPricesymbol);
                                                                                                    if (tvProdPriceSymbol != null) {
                                                                                                        id = R.id.tvProdSellingPricePFS;
                                                                                                        AppCompatTextView tvProdSellingPricePFS = (AppCompatTextView)view.findViewById(R.id.tvProdSellingPricePFS);
                                                                                                        if (tvProdSellingPricePFS != null) {
                                                                                                            id = R.id.tvProdServing;
                                                                                                            AppCompatTextView tvProdServing = (AppCompatTextView)view.findViewById(R.id.tvProdServing);
                                                                                                            if (tvProdServing != null) {
                                                                                                                id = R.id.txtConfirm;
                                                                                                                AppCompatTextView txtConfirm = (AppCompatTextView)view.findViewById(R.id.txtConfirm);
                                                                                                                if (txtConfirm != null) {
                                                                                                                    id = R.id.txt_customizable;
                                                                                                                    AppCompatTextView txtCustomizable = (AppCompatTextView)view.findViewById(R.id.txt_customizable);
                                                                                                                    if (txtCustomizable != null) {
                                                                                                                        id = R.id.txtRemove;
                                                                                                                        AppCompatTextView txtRemove = (AppCompatTextView)view.findViewById(R.id.txtRemove);
                                                                                                                        if (txtRemove != null) {
                                                                                                                            id = R.id.txtTimPicker;
                                                                                                                            AppCompatTextView txtTimPicker = (AppCompatTextView)view.findViewById(R.id.txtTimPicker);
                                                                                                                            if (txtTimPicker != null) {
                                                                                                                                // The root view is cast to ConstraintLayout, so the
                                                                                                                                // layout's root must be one. The binding keeps
                                                                                                                                // references to all thirty views that were found.
                                                                                                                                this.binding = new FoodSubscriptionBinding((ConstraintLayout)view, calendarView, cardCalendar, cardImage, cartItems, cartCount, clMain, clParent, contraintParent, edtHeading, edtSearch, imgBack, imgCart, imgDrop, imgDropTiming, imgPSFcopy, imgVegNonveg, linearHeader, spinnerSubscriptionTiming, spinnerSubscriptionType, textSelectDate, tvProdInfo, tvProdNamePFS, tvProdPricePFS, tvProdPriceSymbol, tvProdSellingPricePFS, tvProdServing, txtConfirm, txtCustomizable, txtRemove, txtTimPicker);
                                                                                                                                return view;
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

        // Reached only when a lookup returned null. id then names that view: for example, if
        // txtRemove is absent, every earlier lookup succeeded and id is R.id.txtRemove.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, context holds the application context rather than the activity.
        this.context = this.getActivity().getApplicationContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = new AppPrefs(context);
        LoadingHelper.show(context);
        // These views belong to the host activity, not this fragment's layout, so their changes
        // persist after this fragment leaves. The cast on the container's params needs its parent
        // to supply margin layout params.
        final CoordinatorLayout coordinatorParent = getActivity().findViewById(R.id.coordinatorParent);
        FrameLayout containerLayout = getActivity().findViewById(R.id.container);
        ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
        //Setting margin values to receive that margin in the layout parameter
        containerParams.setMargins(0, 0, 0, 0);
        //Set the layout parameters to the view
        containerLayout.setLayoutParams(containerParams);
        coordinatorParent.setBackgroundColor(this.context.getResources().getColor(R.color.food_orange));
        AppBarLayout appbar1 = getActivity().findViewById(R.id.app_bar);
        // The activity's app bar is hidden while this screen shows its own header.
        appbar1.setVisibility(View.GONE);
        // Requires the fragment to be hosted by a HomeActivity, or the cast throws.
        Window window = ((HomeActivity) this.context).getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flag calls must come first. The
        // light-status-bar flag switches the icons to dark over the orange.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.food_orange));
        Calendar cal = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so this moves to the same time tomorrow and rolls over month
        // and year ends.
        cal.add(5, 1);
        long millis = cal.getTime().getTime();
        this.dateFormat = new SimpleDateFormat();
        this.dateFormat.applyPattern("yyyy-MM-dd");
        this.timeFormat = new SimpleDateFormat();
        this.timeFormat.applyPattern("HH:mm");
        String reportDate = this.dateFormat.format(millis);
        String reportTime = this.timeFormat.format(millis);
        // Default date in dateFormat's zero-padded form, e.g. month 3 is written "03". A calendar
        // choice replaces it with the unpadded form built in the date listener.
        this.pickDate = reportDate;
        // The earliest selectable date is tomorrow
        this.binding.calendar.setMinDate(System.currentTimeMillis() + (long)86400000);
        this.binding.txtRemove.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The cart is cleared before leaving, so the previous screen sees the emptied
                // cart.
                app.cart.data.CartClearer.clear(FoodSubscriptionFragment.this.context);
                ((HomeActivity) FoodSubscriptionFragment.this.context).onBackPressed();
            }
        });
        this.binding.imgBack.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ((HomeActivity) FoodSubscriptionFragment.this.context).onBackPressed();
            }
        });
        this.binding.txtConfirm.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Position 0 of each spinner counts as "nothing chosen". The meal plan is checked
                // first, so one tap shows at most one warning.
                if (FoodSubscriptionFragment.this.binding.spinnerSubscriptionType.getSelectedItemPosition() <= 0) {
                    Toasty.warning(FoodSubscriptionFragment.this.context, "Please select meal plan", Toast.LENGTH_SHORT).show();
                } else if (FoodSubscriptionFragment.this.binding.spinnerSubscriptionTiming.getSelectedItemPosition() <= 0) {
                    Toasty.warning(FoodSubscriptionFragment.this.context, "Please select meal timing", Toast.LENGTH_SHORT).show();
                } else {
                    // Date and time are not checked here. pickDate falls back to tomorrow, and
                    // pickTime falls back to the slot's start time.
                    openCheckout(new FoodCheckoutFragment());
                }
            }
        });
        this.binding.calendar.setOnDateChangeListener((CalendarView.OnDateChangeListener) (new CalendarView.OnDateChangeListener() {
            public final void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                // CalendarView months are 0-based, hence the +1. Parts are not padded: month index
                // 0 and day 7 give "...-1-7", unlike the "yyyy-MM-dd" default.
                FoodSubscriptionFragment.this.pickDate = "" + year + "-" + (month + 1) + "-" + dayOfMonth;
            }
        }));
        this.binding.txtTimPicker.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Calendar now = Calendar.getInstance();
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int minute = now.get(Calendar.MINUTE);
                // The dialog opens at the current hour and minute. The final false requests
                // 12-hour mode.
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                        new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        System.out.println("hourOfDay" + hourOfDay + ">>>" + minute);
                        SimpleDateFormat format = null;
                        String formattedTime = null;
                        try {
                            // The hour is unpadded and the minute is padded to two digits, e.g. 19
                            // and 5 give "19:05". Parsing with "HH:mm" and formatting with
                            // "hh:mma" then lowercasing gives the label "07:05pm".
                            FoodSubscriptionFragment.this.pickTime = (hourOfDay + ":" + (new DecimalFormat("00")).format(minute));
                            format = new SimpleDateFormat("HH:mm");
                            Date date = format.parse(FoodSubscriptionFragment.this.pickTime);
                            format = new SimpleDateFormat("hh:mma");
                            formattedTime = format.format(date).toLowerCase();
                            TextView timeText = FoodSubscriptionFragment.this.binding.txtTimPicker;
                            timeText.setText(formattedTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, hour, minute, false);
                // The bounds come from the chosen timing slot. With no slot chosen, they are the
                // first slot's, which ItemDetailsListener set when the item loaded.
                timePickerDialog.setMinTime(FoodSubscriptionFragment.this.minHour, FoodSubscriptionFragment.this.minMinute, 0);
                // Seconds are bounded to 0 at both ends, so only the hour and minute of the slot
                // limit the choice.
                timePickerDialog.setMaxTime(FoodSubscriptionFragment.this.maxHour, FoodSubscriptionFragment.this.maxMinute, 0);
                // Shown through the fragment manager under the tag "timepickerDialog"; the chosen
                // time arrives in onTimeSet above.
                timePickerDialog.show(FoodSubscriptionFragment.this.getFragmentManager(), "timepickerDialog");
            }
        });
        this.binding.spinnerSubscriptionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View textView, int position, long id) {
                // Choosing position 0 again leaves the earlier plan and weekEnd in place. Confirm
                // still blocks on position 0.
                if (position > 0) {
                    CodeReference model = mealPlans.get(position);
                    FoodSubscriptionFragment.this.weekEnd = model.value;
                    FoodSubscriptionFragment.this.plan = model.label;
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.binding.imgCart.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                FoodSubscriptionFragment obj = FoodSubscriptionFragment.this;
                // The cart screen gets an empty arguments bundle.
                Fragment obj1 = (Fragment) (new CartFragment());
                FragmentTransaction transaction = ((HomeActivity) obj.context).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                Bundle bundle = new Bundle();
                obj1.setArguments(bundle);
                // Added on top of this fragment with a back-stack entry, so back removes the cart
                // and shows this screen again.
                transaction.addToBackStack("");
                transaction.add(R.id.container, obj1, "Food Cart");
                transaction.commit();
            }
        });
        this.binding.spinnerSubscriptionTiming.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View textView, int position, long id) {
                // Position 0 leaves the bounds, pickTime and label as they were.
                if (position > 0) {
                    LocationLabel model = timeSlots.get(position);
                    SimpleDateFormat parser = null;
                    String formattedTime = null;
                    // name is the slot's start and code its end, both "H:mm", e.g. "7:30"
                    // gives hour 7, minute 30. Input without a ':' or with non-numbers throws, and
                    // that is not caught below.
                    String[] parts = model.name.split(":");
                    // With a slot named "7:30" and code "10:00", the picker is bounded to 7:30
                    // through 10:00.
                    FoodSubscriptionFragment.this.minHour = Integer.parseInt(parts[0].trim());
                    FoodSubscriptionFragment.this.minMinute = Integer.parseInt(parts[1].trim());
                    String[] parts_max = model.code.split(":");
                    FoodSubscriptionFragment.this.maxHour = Integer.parseInt(parts_max[0].trim());
                    FoodSubscriptionFragment.this.maxMinute = Integer.parseInt(parts_max[1].trim());
                    // Same form the time picker writes, unpadded hour and padded minute: "7:30"
                    // here. A later picker choice replaces it.
                    FoodSubscriptionFragment.this.pickTime = (FoodSubscriptionFragment.this.minHour + ":" + (new DecimalFormat("00")).format(FoodSubscriptionFragment.this.minMinute));
                    try {
                        parser = new SimpleDateFormat("H:mm");
                        Date date = parser.parse(model.name);
                        // Reuses the fragment's timeFormat and leaves its pattern as "hh:mma".
                        // This label is not lowercased, so "7:30" shows as "07:30AM", while the
                        // picker path writes "07:30am".
                        FoodSubscriptionFragment.this.timeFormat.applyPattern("hh:mma");
                        formattedTime = FoodSubscriptionFragment.this.timeFormat.format(date);
                        AppCompatTextView timeText = FoodSubscriptionFragment.this.binding.txtTimPicker;
                        // The label shows the slot's start time, which pickTime holds as well
                        // until the time picker sets it.
                        timeText.setText("" + formattedTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        String url = "https://backend.example/api/get-subscribed-item";
        // Posts the sku for the item's details. The result goes to ItemDetailsListener and
        // failures go to ItemErrorListener, and both are handed this fragment.
        Request<String> request = new SkuRequest(this, Request.Method.POST, url, new ItemDetailsListener(this), new ItemErrorListener(this), this.sku);
        // One attempt only: a 55000 ms timeout, no retries and no backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 0, 0.0F));
        VolleySingleton.getInstance(context).getRequestQueue().add(request);
        try {
            // The count is read 1000 ms after reloadCart is started, on the thread that created
            // the Handler. If reading the size throws, the badge shows "0".
            CartManager.reloadCart(context);
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    try {
                        FoodSubscriptionFragment.this.binding.cartCount.setText(CartManager.getCartSize() + "");
                    } catch (Exception e) {
                        FoodSubscriptionFragment.this.binding.cartCount.setText("0");
                        e.printStackTrace();
                    }

                }
            }, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends sku, rest_id, plan, week_end, pick_Date and pick_Time as strings, plus a one-item JSON
     * array. For a product with sku "A" and id "7", the array is [{"sku":"A","id":"7","qty":"1"}].
     */
    public final void openCheckout(FoodCheckoutFragment targetFragment) {
        FragmentTransaction transaction = ((HomeActivity) this.context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle bundle = new Bundle();
        bundle.putString("sku", sku);
        bundle.putString("rest_id", restId);
        bundle.putString("plan", plan);
        bundle.putString("week_end", weekEnd);
        bundle.putString("pick_Date", pickDate);
        bundle.putString("pick_Time", pickTime);
        JSONObject objectItem = new JSONObject();
        JSONArray arrayItems = new JSONArray();
        // A failure here is swallowed, and the array keeps whatever was put so far. With product
        // null, the first call throws and jsonItemsArray becomes "[{}]".
        try {
            objectItem.put("sku", product.getString("sku"));
            objectItem.put("id", product.getString("id"));
            objectItem.put("qty", "1");
        } catch (Exception e) {
        }
        arrayItems.put(objectItem);
        bundle.putString("jsonItemsArray", arrayItems.toString());
        targetFragment.setArguments(bundle);
        transaction.addToBackStack("");
        // Added above this fragment with a back-stack entry, so back returns here with its choices
        // kept.
        transaction.add(R.id.container, targetFragment, "Checkout Food Items");
        transaction.commit();
    }
}
