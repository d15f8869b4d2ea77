/*
 * Parses the subscription item details response and fills FoodSubscriptionFragment's screen: name,
 * veg mark, info, image, prices, serving size and two spinners for time slots and meal plans.
 * Results are stored in the owner's fields (subscriptionItems, product, timeSlots, historyItems,
 * min and max hour and minute, mealPlans, selectedItems), which the fragment reads after the
 * response. Each spinner list starts with a placeholder at index 0, so real entries begin at index
 * 1. Whether the status is 200 or not, the shared loader is dismissed, and any caught parse error
 * shows a generic toast.
 */
package app.cart2;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bririno.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dashboard.items.LocationLabel;
import app.food.model.CodeReference;
import app.prefs.LoadingHelper;
import es.dmoral.toasty.Toasty;

public class ItemDetailsListener implements Response.Listener<String> {

    private final FoodSubscriptionFragment owner;

    public ItemDetailsListener(FoodSubscriptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        Log.d("Response", response);
        try {
            JSONObject object = new JSONObject(response);
            String supportMsg = object.getString("message");
            // optString returns "" when status_code is absent, so a missing code is handled like
            // any non-200 reply.
            String successStatus = object.optString("status_code");

            if (successStatus.equals("200")) {
                owner.subscriptionItems = object.getJSONArray("item_details");
                // Only the first entry of item_details is used; an empty array throws
                // JSONException, which the catch below handles.
                owner.product = owner.subscriptionItems.getJSONObject(0);
                String name = owner.product.getString("name");
                String info = owner.product.getString("info");
                int mrp = owner.product.getInt("mrp");
                int selling_price = owner.product.getInt("selling_price");
                String image = owner.product.getString("image");
                int is_pure_veg = owner.product.getInt("pure_veg");
                String serves = owner.product.getString("serving");

                owner.binding.tvProdNamePFS.setText(name);
                // Only 1 selects the veg icon; every other value shows the non-veg icon.
                if (is_pure_veg == 1) {
                    Glide.with(owner.context)
                            .load(R.drawable.veg)
                            .into(owner.binding.imgVegNonveg);

                } else {
                    Glide.with(owner.context)
                            .load(R.drawable.nonveg)
                            .into(owner.binding.imgVegNonveg);

                }
                if ((info.isEmpty() || info.equalsIgnoreCase("null") || info.equalsIgnoreCase(null))) {
                    owner.binding.tvProdInfo.setText("");
                } else {
                    owner.binding.tvProdInfo.setText(info);
                }
                Glide.with(owner.context)
                        .load(image)
                        .placeholder(R.drawable.food_placeholder)
                        .into(owner.binding.imgPSFcopy);
                JSONArray timeSlotsArray = owner.product.getJSONArray("serving_times");
                owner.timeSlots = new ArrayList<>();
                owner.historyItems = new ArrayList<>();
                // The placeholder entries keep the two lists in step, so for each slot whose times
                // parse, spinner position n matches timeSlots.get(n).
                owner.timeSlots.add(new LocationLabel());
                owner.historyItems.add("Available Slot");
                for (int i = 0; i < timeSlotsArray.length(); i++) {
                    JSONObject timeObject = timeSlotsArray.getJSONObject(i);
                    LocationLabel slot2 = new LocationLabel();

                    String blame = timeObject.getString("name");
                    String blame1 = timeObject.getString("end");
                    String blame2 = timeObject.getString("start");

                    // LocationLabel fields are reused here: type holds the slot name, code holds
                    // the end time and name holds the start time.
                    slot2.type = blame;
                    slot2.code = blame1;
                    slot2.name = blame2;

                    owner.timeSlots.add(slot2);

                    String time = timeObject.getString("start");
                    String time2 = timeObject.getString("end");

                    Date _24HourDt = null;
                    Date _24HourDt1 = null;
                    try {

                        // Converts each slot to a 12-hour label, for example name "Lunch", start
                        // "13:30", end "15:00" gives "Lunch (01:30pm - 03:00pm)".
                        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
                        _24HourDt = _24HourSDF.parse(time);
                        _24HourDt1 = _24HourSDF.parse(time2);
                        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mma");
                        String _12HourStr = _12HourSDF.format(_24HourDt).toLowerCase();
                        String _12HourStr1 = _12HourSDF.format(_24HourDt1).toLowerCase();
                        owner.historyItems.add(timeObject.getString("name") + " (" + _12HourStr + " - " + _12HourStr1 + ")");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // The bounds come from the first real slot, index 1 after the placeholder: start
                // "07:30" gives minHour 7 and minMinute 30, and end "10:00" gives maxHour 10 and
                // maxMinute 0. With no slots this throws IndexOutOfBoundsException, and a
                // non-numeric part throws NumberFormatException; both are caught below.
                String mintime = owner.timeSlots.get(1).name;
                System.out.println("mintime>>" + mintime);
                String[] minhrTime = mintime.split(":");
                owner.minHour = Integer.parseInt(minhrTime[0].trim());
                owner.minMinute = Integer.parseInt(minhrTime[1].trim());

                String maxtime = owner.timeSlots.get(1).code;
                String[] maxhrTime = maxtime.split(":");
                owner.maxHour = Integer.parseInt(maxhrTime[0].trim());
                owner.maxMinute = Integer.parseInt(maxhrTime[1].trim());
                String starttime = owner.timeSlots.get(1).name;
                // The lasting effect of this block is that owner.timeFormat now uses the HH:mm
                // pattern for later formatting.
                DateFormat formatter = new SimpleDateFormat("H:mm");
                Date date = null;
                try {
                    date = formatter.parse(starttime);
                    owner.timeFormat.applyPattern("HH:mm");

                    String timef = owner.timeFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                ArrayAdapter<String> selectFoodAdapter = new ArrayAdapter<>(owner.context,
                        R.layout.new_food_subscription_types, owner.historyItems);

                owner.binding.spinnerSubscriptionTiming.setAdapter(selectFoodAdapter);

                // Equal prices show only the selling price; otherwise the mrp is shown struck
                // through next to it, for example mrp 150 and price 120 show "150" crossed out and
                // "₹ 120 | ".
                if (selling_price == mrp) {
                    owner.binding.tvProdPricePFS.setVisibility(View.GONE);
                    owner.binding.tvProdPriceSymbol.setVisibility(View.GONE);
                    // View.setForeground is available from API 23 (M), so older devices put the
                    // strike drawable in the background instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        owner.binding.tvProdPricePFS.setForeground(null);
                    } else {
                        owner.binding.tvProdPricePFS.setBackgroundDrawable(null);
                    }
                    owner.binding.tvProdSellingPricePFS.setText("\u20B9 " + selling_price);
                } else {
                    owner.binding.tvProdPriceSymbol.setVisibility(View.VISIBLE);
                    owner.binding.tvProdPricePFS.setVisibility(View.VISIBLE);
                    owner.binding.tvProdPricePFS.setText(mrp + "");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // strike through the mrp
                        owner.binding.tvProdPricePFS.setForeground(owner.context.getResources().getDrawable(R.drawable.strikethrough_line_grey));
                    } else {
                        owner.binding.tvProdPricePFS.setBackgroundDrawable(owner.context.getResources().getDrawable(R.drawable.strikethrough_line_grey));
                    }
                    owner.binding.tvProdSellingPricePFS.setText("\u20B9 " + selling_price + " | ");
                    owner.binding.tvProdSellingPricePFS.setVisibility(View.VISIBLE);
                }

                // A JSON null serving comes back from getString as the text "null", and isNull
                // catches that case and hides the line.
                if (serves == null || owner.product.isNull("serving")) {
                    owner.binding.tvProdServing.setVisibility(View.GONE);
                } else {
                    owner.binding.tvProdServing.setText("| Serves - " + serves);
                    owner.binding.tvProdServing.setVisibility(View.VISIBLE);
                }
                // meal_plan is read from the top-level response, not from the product object.
                JSONArray dietPlanArray = object.getJSONArray("meal_plan");

                owner.mealPlans = new ArrayList<>();
                owner.selectedItems = new ArrayList<>();
                owner.mealPlans.add(new CodeReference());
                owner.selectedItems.add("Meal Plan");
                for (int i = 0; i < dietPlanArray.length(); i++) {
                    JSONObject dietObject = dietPlanArray.getJSONObject(i);
                    CodeReference code = new CodeReference();
                    // Each plan's id, plan, name and weekend go into code, label, description and
                    // value; the spinner shows only the name.
                    code.code = dietObject.getInt("id");
                    code.label = dietObject.getString("plan");
                    code.description = dietObject.getString("name");
                    code.value = dietObject.getString("weekend");
                    owner.mealPlans.add(code);
                    owner.selectedItems.add(dietObject.getString("name"));

                }
                ArrayAdapter<String> selectFoodAdapter2 = new ArrayAdapter<>(owner.context,
                        R.layout.new_food_subscription_types, owner.selectedItems);
                owner.binding.spinnerSubscriptionType.setAdapter(selectFoodAdapter2);

            } else {
                Toasty.normal(owner.context, supportMsg, Toast.LENGTH_LONG).show();
            }
            LoadingHelper.dismiss();

        } catch (JSONException | IndexOutOfBoundsException | NumberFormatException e) {
            e.printStackTrace();
            LoadingHelper.dismiss();
            Toasty.normal(owner.context, "Sorry!! You can Not Move Forward. Please Try Again Later",
                    Toast.LENGTH_SHORT).show();
        }

    }
}
