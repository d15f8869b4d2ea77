/*
 * Binds a food menu into a RecyclerView in which each entry is either a category header or a dish
 * row, and turns taps on a row into cart changes. getItemViewType picks the row type from
 * pageSize. bindItemViewHolder fills two parallel layouts for each dish, a compact one and an
 * expanded one, and switches between them with each entry's loaded flag. Plus, minus and add
 * buttons change the dish's qty field in place, save the change through CartClearer or
 * CartSaveTask, and report it to the CartSession listener, whose totals calculateTotal recomputes
 * on every dish bind. Adding under a different cart key goes through an empty-cart dialog, timed
 * reloads and a replayed tap, while scheduled dishes open FoodSubscriptionFragment instead.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.HomeActivity;

import app.address.CartListener;
import app.cart2.CartManager;
import app.cart2.FoodSubscriptionFragment;
import app.orders.callbacks.CartSession;
import app.cart.data.CartClearer;
import app.cart.data.CartSaveTask;
import app.auth2.EmptyCartDialog;
import app.food.model.FoodBestSellers;
import app.food.model.ItemSelectionState;
import app.food.model.ParcelableItemSpec;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import com.bumptech.glide.Glide;

/**
 * The items list is held by reference, so the dish objects that the tap handlers change are the
 * caller's own objects. A replacement list should go through setItems so that every row is
 * redrawn.
 */
public class FoodMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Constants
    private static final int TYPE_HEADER = 1;
    /**
     * View-type codes returned by getItemViewType. An entry whose pageSize is 1 uses the header
     * code, and every other entry uses this one.
     */
    private static final int TYPE_ITEM = 2;

    /**
     * Minimum gap, in uptime milliseconds, between two accepted add taps. A tap whose gap is at
     * most this long is dropped.
     */
    private static final long CLICK_DELAY = 600L; // 0.6 seconds

    // Fields
    public Context context;
    /**
     * Menu entries in display order. Each entry also carries its row's loaded flag, so the
     * expanded state follows the entry rather than the recycled holder.
     */
    public ArrayList<ItemSelectionState> items;
    /**
     * Receives the totals from calculateTotal, each changed dish through addItem, and getCount
     * calls after a cart is cleared.
     */
    public CartSession cartListener;
    /**
     * Preference wrapper whose prefs and editor hold food_cart_key and food_cart_stored_key.
     * Comparing these two keys decides whether an add can go straight into the cart.
     */
    public AppPrefs cartPreferences;

    /**
     * Scratch quantity shared by every row. Each plus, minus or add handler loads it from the
     * tapped dish's qty, changes it by one and writes it back.
     */
    public int currentQuantity;
    /**
     * Adapter-wide count that addToCart raises and both minus handlers lower, by one per tap,
     * whichever dish was tapped.
     */
    public int cartItemCount;
    /**
     * Uptime of the last add tap that reached a debounce check, shared by all add buttons. A tap
     * on one row within CLICK_DELAY of a tap on another row is dropped too. Because it starts at
     * 0, the first tap passes once the device has been up longer than CLICK_DELAY.
     */
    public long lastClickTime = 0;
    /**
     * One-shot flag. When it is set, the next header bound plays a colour fade and clears the
     * flag, so only that header animates.
     */
    public boolean animateHeader = false;

    /**
     * Scratch price values, overwritten on every dish bind. They describe only the row bound last.
     */
    public int sellingPrice = 0;
    public int originalPrice = 0;
    public int discount = 0;

    /**
     * The preference wrapper is created once from the given context. The same context is used for
     * inflating, image loading and dialogs, and openItemFragment casts it to HomeActivity.
     */
    public FoodMenuAdapter(Context context, ArrayList<ItemSelectionState> items, CartSession cartListener) {
        this.context = context;
        this.items = items;
        this.cartListener = cartListener;
        this.cartPreferences = new AppPrefs(context);
    }

    /**
     * Swaps in the new list by reference and redraws every row, which also reruns calculateTotal
     * for each dish that is bound again.
     */
    public void setItems(ArrayList<ItemSelectionState> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A pageSize of exactly 1 marks a header. Any other value, including 0, gives a dish row.
        return items.get(position).pageSize == 1 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The holder class must match the view type, because onBindViewHolder casts the holder by
        // that same code.
        return viewType == TYPE_HEADER
                ? new HeaderViewHolder(inflater.inflate(R.layout.food_cart_header, parent, false))
                : new ItemViewHolder(inflater.inflate(R.layout.food_item_list_menu, parent, false));
    }

    @SuppressLint("Range")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Dispatches on the holder's own view type, which onCreateViewHolder fixed when it chose
        // the layout.
        if (holder.getItemViewType() == TYPE_HEADER) {
            bindHeaderViewHolder((HeaderViewHolder) holder, position);
        } else {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Headers and dishes are counted alike, since both live in the same list.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are adapter positions, so when the list changes an id follows the slot, not the
        // dish.
        return position;
    }

    private void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The flag is cleared before the fade starts, so later binds of this header or any other
        // show the plain background.
        if (animateHeader) {
            animateHeader = false;

            ColorDrawable[] colors = {
                    new ColorDrawable(context.getResources().getColor(R.color.food_orange)),
                    new ColorDrawable(context.getResources().getColor(R.color.food_background))
            };

            // Cross-fades the category name background from the first colour to the second over
            // 1000 ms.
            TransitionDrawable transition = new TransitionDrawable(colors);
            holder.categoryName.setBackground(transition);
            transition.startTransition(1000);
        }

        // Visibility is set on every bind, so a recycled header always shows its layout.
        holder.headerLayout.setVisibility(View.VISIBLE);
        holder.categoryName.setText(items.get(position).selectedName);

        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        // The header line takes one of three forms. It shows a delivery cutoff when selectedKey
        // holds an hour offset that is not the text null; otherwise the title with a leading
        // asterisk; otherwise empty text.
        if (items.get(position).selectedKey != null && !items.get(position).selectedKey.isEmpty() &&
                !items.get(position).selectedKey.equalsIgnoreCase("null") && !items.get(position).selectedKey.equalsIgnoreCase(null)) {
            // "hh" is the 12-hour field and "HH" the 24-hour one. The parsed time is redrawn on a
            // 12-hour clock, and the suffix is picked from totalHours % 24, the hour shown.
            DateFormat displayFormat = new SimpleDateFormat("hh:mm");
            DateFormat parseFormat = new SimpleDateFormat("HH:mm");

            try {
                // Example: at 22:07 with an offset of 3, totalHours is 25. The lenient default
                // parser rolls 25:07 over to 01:07, the display reads 01:07, and 25 % 24 = 1 gives
                // AM. At 14:30 with an offset of 0, the display reads 02:30 and the hour 14 gives
                // PM.
                int totalHours = hours + Integer.parseInt(items.get(position).selectedKey);
                // Minutes are zero-padded, so 7 becomes 07 before the string is parsed.
                Date date = parseFormat.parse(totalHours + ":" + new DecimalFormat("00").format(minutes));
                String time = displayFormat.format(date).toLowerCase();
                System.out.println("picktime" + time);

                if (totalHours % 24 >= 12) {
                    holder.categoryText.setText("Order Delivery Before " + time + " PM");
                } else {
                    holder.categoryText.setText("Order Delivery Before " + time + " AM");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                System.out.println("picktime" + e);
            }
        } else if (items.get(position).title != null && !items.get(position).title.isEmpty()) {
            holder.categoryText.setText(" * " + items.get(position).title);
        } else {
            holder.categoryText.setText("");
        }
    }

    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        // This dish object is shared with the list entry, and the handlers below change its qty in
        // place.
        FoodBestSellers bestSeller = items.get(position).selectedItem;

        // Recomputes the totals over the whole list on every dish bind and pushes them to the
        // listener. The returned string is not used here.
        calculateTotal(items);

        Glide.with(context).load(bestSeller.image).placeholder(R.drawable.food_placeholder).into(holder.productImage);
        Glide.with(context).load(bestSeller.image).placeholder(R.drawable.food_placeholder).into(holder.productImageCopy);

        // A scheduleStatus of 1 marks a scheduled dish. It gets the calendar icon here, and its
        // add tap opens the subscription screen instead of adding the dish directly.
        if (bestSeller.scheduleStatus == 1) {
            Glide.with(context).load(R.drawable.calender_add_to_cart_icon).into(holder.addButton);
        } else {
            Glide.with(context).load(R.drawable.cart_white).into(holder.addButton);
        }

        holder.nameText.setText(bestSeller.name);

        try {
            sellingPrice = bestSeller.sellingPrice;
            originalPrice = bestSeller.mrp;

            // Example: mrp 150 and sellingPrice 100 give a discount of 50, and 50 / 150 * 100 =
            // 33.33, which rounds to a badge of 33% Off on both layouts.
            if (sellingPrice < originalPrice) {
                Log.d("noras", "here5");

                discount = originalPrice - sellingPrice;
                float discountPercent = ((float) discount) / originalPrice * 100;

                holder.discountText.setText(Math.round(discountPercent) + "%\nOff");
                holder.discountTextMore.setText(Math.round(discountPercent) + "%\nOff");
                holder.discountText.setVisibility(View.VISIBLE);
                holder.discountTextMore.setVisibility(View.VISIBLE);
            }

            // Equal prices hide the badge. A selling price above mrp matches neither check, so the
            // badge keeps the visibility it had before.
            if (sellingPrice == originalPrice) {
                holder.discountText.setVisibility(View.INVISIBLE);
                holder.discountTextMore.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a pureVeg of 1 gets the veg icon; any other value shows the non-veg icon.
        if (bestSeller.pureVeg == 1) {
            holder.vegNonVegIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.veg));
        } else {
            holder.vegNonVegIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.nonveg));
        }

        // With no markdown, the struck-through mrp and its symbol are hidden. Otherwise mrp is
        // shown with a strikethrough drawable laid over it: as the foreground from API 23, where
        // every View has setForeground, and as the background below that.
        if (bestSeller.sellingPrice == bestSeller.mrp) {
            holder.priceText.setVisibility(View.GONE);
            holder.currencySymbol.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.priceText.setForeground(null);
            } else {
                holder.priceText.setBackgroundDrawable(null);
            }

            holder.sellingPriceText.setText("\u20b9 " + bestSeller.sellingPrice + "");
        } else {
            holder.currencySymbol.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(bestSeller.mrp + "");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.priceText.setForeground(context.getResources().getDrawable(R.drawable.strikethrough_line_grey));
            } else {
                holder.priceText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.strikethrough_line_grey));
            }

            holder.sellingPriceText.setText("\u20b9 " + bestSeller.sellingPrice);
            holder.sellingPriceText.setVisibility(View.VISIBLE);
        }

        // The serving text shows only when serving is non-null, so an empty string still shows the
        // prefix.
        if (bestSeller.serving == null) {
            holder.servingText.setVisibility(View.GONE);
        } else {
            holder.servingText.setText("| Serves - " + bestSeller.serving);
            holder.servingText.setVisibility(View.VISIBLE);
        }

        // A qty above 0 swaps the add button for the quantity stepper. The availability block
        // further down sets these visibilities again.
        if (bestSeller.qty > 0) {
            holder.addButton.setVisibility(View.GONE);
            holder.addToCartLayout.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.VISIBLE);
            holder.quantityText.setText("" + bestSeller.qty);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addToCartLayout.setVisibility(View.VISIBLE);
            holder.quantityLayout.setVisibility(View.GONE);
        }

        // Tapping the photo opens a full-size preview, but only for available dishes, where
        // itemStatus is not 0.
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bestSeller.itemStatus != 0) {
                    Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The dialog is not cancelable, so back presses and taps outside leave it
                    // open, and the cancel icon closes it.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.picturedialogue);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // The content's parent is made transparent as well, so only the layout's own
                    // shape shows over the screen.
                    RelativeLayout layout = dialog.findViewById(R.id.relative_layout);
                    ((View) layout.getParent()).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                    ImageView pictureView = dialog.findViewById(R.id.itemimage);
                    ImageView cancelView = dialog.findViewById(R.id.cancel);

                    Glide.with(context).load(bestSeller.image).placeholder(R.drawable.food_placeholder).into(pictureView);

                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });

        // Minus reads qty and lowers it by one. At 0 or below it removes the dish from the cart;
        // otherwise it saves the new quantity. Example: qty 1 becomes 0 and removeItem runs with
        // quantity 0, while qty 3 becomes 2 and updateItem runs with 2.
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter drops on every tap, even when qty is already 0.
                cartItemCount--;
                currentQuantity = bestSeller.qty;
                currentQuantity--;

                if (currentQuantity <= 0) {
                    bestSeller.qty = 0;
                    holder.quantityText.setText("0");

                    // The removal spec carries quantity 0 and the selling price as text.
                    ParcelableItemSpec itemSpec = new ParcelableItemSpec(
                            bestSeller.id,
                            bestSeller.sku,
                            0,
                            bestSeller.clientId,
                            String.valueOf(bestSeller.sellingPrice),
                            0,
                            bestSeller.itemStatus
                    );

                    try {
                        items.get(position).selectedItem = bestSeller;
                        int cartSize = CartClearer.cartSize;
                        CartClearer.removeItem(context, itemSpec);
                        // The redraw rebinds this row with qty 0, which brings back the add
                        // button, and reruns the totals.
                        notifyDataSetChanged();
                        // Any loading indicator still showing is hidden once the removal has been
                        // handed off.
                        LoadingHelper.hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.quantityText.setText("" + currentQuantity);
                    bestSeller.qty = currentQuantity;

                    ParcelableItemSpec itemSpec = new ParcelableItemSpec(
                            bestSeller.id,
                            bestSeller.sku,
                            bestSeller.qty,
                            bestSeller.clientId,
                            String.valueOf(bestSeller.sellingPrice),
                            0,
                            bestSeller.itemStatus
                    );

                    int cartSize = CartClearer.cartSize;
                    bestSeller.qty = currentQuantity;
                    // Writes the lowered quantity to cart storage before the list redraws from the
                    // same dish object.
                    CartClearer.updateItem(context, itemSpec);
                    items.get(position).selectedItem = bestSeller;
                    notifyDataSetChanged();
                }

                // Both branches end by reporting the changed dish to the listener, so a removal
                // arrives as a dish with qty 0.
                try {
                    items.get(position).selectedItem = bestSeller;
                    cartListener.addItem(bestSeller);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Increment handling is delegated to SubscriptionAddListener, built with this adapter, the
        // dish, the holder and the position bound now.
        holder.plusButton.setOnClickListener(new SubscriptionAddListener(this, bestSeller, holder, position));

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scheduled dishes: a tap that passes the debounce either asks to empty a cart
                // that has items, or opens the subscription screen.
                if (bestSeller.scheduleStatus == 1) {
                    // Ignore taps that follow the previous one too quickly
                    long clickTime = SystemClock.uptimeMillis();
                    long elapsed = clickTime - lastClickTime;
                    // The time is recorded even when the tap is dropped. Example: taps at 1000,
                    // 1500 and 2000 ms each follow the previous one by 500 ms, so only the first
                    // passes.
                    lastClickTime = clickTime;
                    if (elapsed <= CLICK_DELAY) {
                        return;
                    }

                    // The cart size comes from the cart JSON held by CartManager, not from the
                    // quantities in this list.
                    int cartSize = CartManager.cartJson.length();
                    StringBuilder builder = new StringBuilder();
                    builder.append(cartPreferences.prefs.getString("food_cart_key", "")).append(" saved cart key= ");
                    Log.d("noras food carvalues", builder.append(cartPreferences.prefs.getString("food_cart_stored_key", "")).toString());

                    if (cartSize > 0) {
                        // On confirm, the cart is cleared and the current key recorded. The cart
                        // reloads after 600 ms, and after another 600 ms the count is refreshed
                        // and this button's tap replayed. The replay comes at least 1200 ms after
                        // the recorded tap, so it clears the debounce and runs this handler again
                        // against the reloaded cart.
                        new EmptyCartDialog(context).showEmptyCart(new CartListener() {
                            @Override
                            public void onCartUpdated() {
                                CartClearer.clear(context);
                                AppPrefs prefs = cartPreferences;
                                String cartKey = prefs.prefs.getString("food_cart_key", "");
                                prefs.editor.putString("food_cart_stored_key", cartKey);
                                prefs.editor.commit();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CartManager.reloadCart(context);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                cartListener.getCount();
                                                ((ItemViewHolder) holder).addButton.callOnClick();
                                                notifyDataSetChanged();
                                            }
                                        }, 600L);
                                    }
                                }, 600L);
                            }

                            // Declining does nothing, so the cart and both keys stay as they were.
                            @Override
                            public void onCartCleared() {
                            }
                        });
                    } else {
                        // Recording the current key as stored makes later direct adds compare
                        // equal, so they skip the clear-cart prompt.
                        AppPrefs prefs = cartPreferences;
                        String cartKey = prefs.prefs.getString("food_cart_key", "");
                        prefs.editor.putString("food_cart_stored_key", cartKey);
                        prefs.editor.commit();

                        // The add button stays visible because no quantity changes here; the
                        // subscription screen handles the order.
                        holder.addButton.setVisibility(View.VISIBLE);
                        holder.quantityLayout.setVisibility(View.GONE);

                        // Opens the subscription screen for this dish; openItemFragment shows the
                        // fragment after an 800 ms delay.
                        openItemFragment(FoodMenuAdapter.this, new FoodSubscriptionFragment(), true, bestSeller);
                    }
                } else {
                    // Unscheduled dishes: the path depends on whether the current cart key matches
                    // the stored one.
                    int cartSize = CartManager.cartJson.length();
                    StringBuilder builder = new StringBuilder();
                    builder.append(cartPreferences.prefs.getString("food_cart_key", "")).append(" saved cart key= ");
                    Log.d("noras food carvalues", builder.append(cartPreferences.prefs.getString("food_cart_stored_key", "")).toString());

                    // Keys that match, ignoring case, mean the cart already belongs to this key,
                    // so the add goes straight through. The write here stores the same value
                    // again.
                    if (cartPreferences.prefs.getString("food_cart_key", "").equalsIgnoreCase(cartPreferences.prefs.getString("food_cart_stored_key", ""))) {
                        AppPrefs prefs = cartPreferences;
                        String cartKey = prefs.prefs.getString("food_cart_key", "");
                        prefs.editor.putString("food_cart_stored_key", cartKey);
                        prefs.editor.commit();

                        addToCart(FoodMenuAdapter.this, position, holder);
                    } else {
                        String storedKey = cartPreferences.prefs.getString("food_cart_stored_key", "");
                        // No stored key yet means no cart has been tied to a key, so the current
                        // key is adopted and the dish added.
                        if (storedKey.isEmpty()) {
                            AppPrefs prefs = cartPreferences;
                            String cartKey = prefs.prefs.getString("food_cart_key", "");
                            prefs.editor.putString("food_cart_stored_key", cartKey);
                            prefs.editor.commit();

                            addToCart(FoodMenuAdapter.this, position, holder);
                        } else if (cartSize > 0) {
                            // Ignore taps that follow the previous one too quickly
                            long clickTime = SystemClock.uptimeMillis();
                            long elapsed = clickTime - lastClickTime;
                            lastClickTime = clickTime;
                            if (elapsed <= CLICK_DELAY) {
                                return;
                            }

                            // A different stored key with items in the cart: only on this path is
                            // an unscheduled add debounced, and the user must confirm emptying the
                            // cart first.
                            new EmptyCartDialog(context).showEmptyCart(new CartListener() {
                                @Override
                                public void onCartUpdated() {
                                    // After confirmation, a loading indicator covers the clear.
                                    // After 600 ms the key is recorded and the tap replayed, which
                                    // now finds equal keys and goes to addToCart. The cart then
                                    // reloads, and 700 ms later the indicator hides and the list
                                    // redraws.
                                    LoadingHelper.showLoading(context);
                                    CartClearer.clear(context);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppPrefs prefs = cartPreferences;
                                            String cartKey = prefs.prefs.getString("food_cart_key", "");
                                            prefs.editor.putString("food_cart_stored_key", cartKey);
                                            prefs.editor.commit();

                                            cartListener.getCount();
                                            ((ItemViewHolder) holder).addButton.callOnClick();
                                            CartManager.reloadCart(context);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadingHelper.hideLoading();
                                                    notifyDataSetChanged();
                                                }
                                            }, 700L);
                                        }
                                    }, 600L);
                                }

                                @Override
                                public void onCartCleared() {
                                }
                            });
                        } else {
                            // A different stored key but an empty cart: there is nothing to clear,
                            // so the current key replaces the stored one and the add goes ahead.
                            AppPrefs prefs = cartPreferences;
                            String cartKey = prefs.prefs.getString("food_cart_key", "");
                            prefs.editor.putString("food_cart_stored_key", cartKey);
                            prefs.editor.commit();

                            addToCart(FoodMenuAdapter.this, position, holder);
                        }
                    }
                }
            }
        });

        // Unavailable dishes (itemStatus 0) get dimmed text, hidden add controls and the
        // not-available block. This block runs after the qty check above and overrides its
        // visibilities.
        if (bestSeller.itemStatus == 0) {
            holder.mainLayout.setClickable(false);
            holder.viewMoreText.setClickable(false);
            holder.viewMoreText.setEnabled(false);
            holder.quantityLayout.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.GONE);
            holder.mainLayout.setAlpha(0.8F);
            holder.viewCard.setAlpha(0.5F);
            holder.notAvailableLayout.setVisibility(View.VISIBLE);
            holder.cartAddLayout.setVisibility(View.GONE);

            // catItemText that is empty or equals the text null falls back to a fixed label.
            if (!bestSeller.catItemText.equalsIgnoreCase("null") && !bestSeller.catItemText.isEmpty()) {
                holder.availableTimeText.setText(bestSeller.catItemText);
            } else {
                holder.availableTimeText.setText("Item not \navailable");
            }

            holder.quantityText.setAlpha(0.3F);
            holder.sellingPriceText.setAlpha(0.3F);
            holder.nameText.setAlpha(0.3F);
            holder.priceText.setAlpha(0.3F);
            holder.currencySymbol.setAlpha(0.3F);
            holder.infoText.setAlpha(0.3F);
            holder.servingText.setAlpha(0.3F);
            holder.discountText.setAlpha(0.3F);
            holder.imageCard.setAlpha(0.3F);
            holder.viewMoreText.setAlpha(0.3F);
        } else {
            // Available dishes return to full opacity and get the qty-based choice between stepper
            // and add button again, undoing any dimming left on a recycled holder.
            holder.mainLayout.setClickable(false);
            holder.viewMoreText.setClickable(true);
            holder.viewMoreText.setEnabled(true);
            holder.notAvailableLayout.setVisibility(View.GONE);
            holder.cartAddLayout.setVisibility(View.VISIBLE);

            if (bestSeller.qty > 0) {
                holder.quantityLayout.setVisibility(View.VISIBLE);
                holder.addButton.setVisibility(View.GONE);
            } else {
                holder.addButton.setVisibility(View.VISIBLE);
                holder.quantityLayout.setVisibility(View.GONE);
            }

            holder.quantityLayout.setAlpha(0.8F);
            holder.mainLayout.setAlpha(2.0F);
            holder.viewCard.setAlpha(2.0F);
            holder.quantityText.setAlpha(1.0F);
            holder.sellingPriceText.setAlpha(1.0F);
            holder.nameText.setAlpha(1.0F);
            holder.priceText.setAlpha(1.0F);
            holder.currencySymbol.setAlpha(1.0F);
            holder.infoText.setAlpha(1.0F);
            holder.servingText.setAlpha(1.0F);
            holder.discountText.setAlpha(1.0F);
            holder.imageCard.setAlpha(1.0F);
            holder.viewMoreText.setAlpha(1.0F);
            holder.quantityLayoutMore.setAlpha(1.0F);
        }

        System.out.println("itemSelection>>>>>" + bestSeller.info);

        // The text null, compared ignoring case, counts as no info, just like null and empty.
        if (bestSeller.info != null && !bestSeller.info.isEmpty() &&
                !bestSeller.info.equalsIgnoreCase(null) && !bestSeller.info.equalsIgnoreCase("null")) {
            // Info longer than 50 characters is cut to its first 50 plus an ellipsis in the
            // compact layout, and the expanded layout gets the full text and a view-more link.
            // Example: 80 characters show 50 plus the ellipsis, while exactly 50 show in full with
            // no link.
            if (bestSeller.info.length() > 50) {
                holder.infoText.setText(bestSeller.info.substring(0, 50) + "...");
                holder.infoTextMore.setText(bestSeller.info);
                holder.viewMoreText.setVisibility(View.VISIBLE);
            } else {
                holder.infoText.setText(bestSeller.info);
                holder.infoTextMore.setText(bestSeller.info);
                holder.viewMoreText.setVisibility(View.GONE);
            }
        } else {
            // A single space is set rather than empty text.
            holder.infoTextMore.setText(" ");
            holder.viewMoreText.setVisibility(View.GONE);
            holder.infoText.setText(" ");
        }

        // The entry's loaded flag picks which of the two layouts is visible, so the expanded state
        // survives rebinding.
        if (items.get(position).loaded) {
            holder.mainLayout.setVisibility(View.GONE);
            holder.mainLayoutMore.setVisibility(View.VISIBLE);
        } else {
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.mainLayoutMore.setVisibility(View.GONE);
        }

        // View more flips loaded, sets the layouts directly for immediate feedback, then redraws.
        holder.viewMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.get(position).loaded) {
                    items.get(position).loaded = false;
                } else {
                    items.get(position).loaded = true;
                }

                // The direct visibility here keys on info length, while the rebind keys on loaded,
                // so after notifyDataSetChanged the loaded flag decides the final visibility.
                if (items.get(position).selectedItem.info.length() > 50) {
                    holder.mainLayout.setVisibility(View.GONE);
                    holder.mainLayoutMore.setVisibility(View.VISIBLE);
                } else {
                    holder.mainLayout.setVisibility(View.VISIBLE);
                    holder.mainLayoutMore.setVisibility(View.GONE);
                }

                notifyDataSetChanged();
                System.out.println("position>>>>" + position);
            }
        });

        // View less flips the same loaded flag, so either link moves the row to the other layout.
        holder.viewLessText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("position>>>>" + position);

                if (items.get(position).loaded) {
                    items.get(position).loaded = false;
                } else {
                    items.get(position).loaded = true;
                }

                if (items.get(position).selectedItem.info.length() > 50) {
                    holder.mainLayout.setVisibility(View.VISIBLE);
                    holder.mainLayoutMore.setVisibility(View.GONE);
                } else {
                    holder.mainLayout.setVisibility(View.GONE);
                    holder.mainLayoutMore.setVisibility(View.VISIBLE);
                }

                notifyDataSetChanged();
            }
        });

        // View More Layout Binding
        Glide.with(context).load(bestSeller.image).placeholder(R.drawable.food_placeholder).into(holder.productImageMore);
        // Each compact binding above has a twin here on the More views. The two sets are filled
        // independently from the same dish.
        Glide.with(context).load(bestSeller.image).placeholder(R.drawable.food_placeholder).into(holder.productImageCopyMore);

        if (bestSeller.scheduleStatus == 1) {
            Glide.with(context).load(R.drawable.calender_add_to_cart_icon).into(holder.addButtonMore);
        } else {
            Glide.with(context).load(R.drawable.cart_white).into(holder.addButtonMore);
        }

        holder.nameTextMore.setText(bestSeller.name);

        if (bestSeller.pureVeg == 1) {
            holder.vegNonVegIconMore.setImageDrawable(context.getResources().getDrawable(R.drawable.veg));
        } else {
            holder.vegNonVegIconMore.setImageDrawable(context.getResources().getDrawable(R.drawable.nonveg));
        }

        if (bestSeller.sellingPrice == bestSeller.mrp) {
            holder.priceTextMore.setVisibility(View.GONE);
            holder.currencySymbolMore.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.priceTextMore.setForeground(null);
            } else {
                holder.priceTextMore.setBackgroundDrawable(null);
            }

            holder.sellingPriceTextMore.setText("\u20b9 " + bestSeller.sellingPrice + "");
        } else {
            holder.currencySymbolMore.setVisibility(View.VISIBLE);
            holder.priceTextMore.setVisibility(View.VISIBLE);
            holder.priceTextMore.setText(bestSeller.mrp + "");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.priceTextMore.setForeground(context.getResources().getDrawable(R.drawable.strikethrough_line_grey));
            } else {
                holder.priceTextMore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.strikethrough_line_grey));
            }

            holder.sellingPriceTextMore.setText("\u20b9 " + bestSeller.sellingPrice);
            holder.sellingPriceTextMore.setVisibility(View.VISIBLE);
        }

        if (bestSeller.serving == null) {
            holder.servingTextMore.setVisibility(View.GONE);
        } else {
            // The label is lowercase here, unlike the compact layout's label.
            holder.servingTextMore.setText("| serves - " + bestSeller.serving);
            holder.servingTextMore.setVisibility(View.VISIBLE);
        }

        // The same qty rule as the compact layout decides between the add button and the stepper.
        if (bestSeller.qty > 0) {
            holder.addButtonMore.setVisibility(View.GONE);
            holder.addToCartLayoutMore.setVisibility(View.GONE);
            holder.quantityLayoutMore.setVisibility(View.VISIBLE);
            holder.quantityTextMore.setText("" + bestSeller.qty);
        } else {
            holder.addButtonMore.setVisibility(View.VISIBLE);
            holder.addToCartLayoutMore.setVisibility(View.VISIBLE);
            holder.quantityLayoutMore.setVisibility(View.GONE);
        }

        // Mirrors the compact minus handler on the More views. It also hides the loading indicator
        // after reporting, on both branches.
        holder.minusButtonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartItemCount--;
                currentQuantity = bestSeller.qty;
                currentQuantity--;

                if (currentQuantity <= 0) {
                    bestSeller.qty = 0;
                    holder.quantityTextMore.setText("0");

                    ParcelableItemSpec itemSpec = new ParcelableItemSpec(
                            bestSeller.id,
                            bestSeller.sku,
                            0,
                            bestSeller.clientId,
                            String.valueOf(bestSeller.sellingPrice),
                            0,
                            bestSeller.itemStatus
                    );

                    try {
                        items.get(position).selectedItem = bestSeller;
                        int cartSize = CartClearer.cartSize;
                        CartClearer.removeItem(context, itemSpec);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.quantityTextMore.setText("" + currentQuantity);
                    bestSeller.qty = currentQuantity;

                    ParcelableItemSpec itemSpec = new ParcelableItemSpec(
                            bestSeller.id,
                            bestSeller.sku,
                            bestSeller.qty,
                            bestSeller.clientId,
                            String.valueOf(bestSeller.sellingPrice),
                            0,
                            bestSeller.itemStatus
                    );

                    int cartSize = CartClearer.cartSize;
                    bestSeller.qty = currentQuantity;
                    CartClearer.updateItem(context, itemSpec);
                    items.get(position).selectedItem = bestSeller;
                    notifyDataSetChanged();
                }

                try {
                    items.get(position).selectedItem = bestSeller;
                    cartListener.addItem(bestSeller);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LoadingHelper.hideLoading();
            }
        });

        // The expanded plus button uses SubscriptionPlusListener, a different listener class from
        // the compact plus button's.
        holder.plusButtonMore.setOnClickListener(new SubscriptionPlusListener(this, bestSeller, holder, position));

        // Follows the same decision tree as the compact add button, except that the replays after
        // a cart clear tap addButtonMore.
        holder.addButtonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bestSeller.scheduleStatus == 1) {
                    // Ignore taps that follow the previous one too quickly
                    long clickTime = SystemClock.uptimeMillis();
                    long elapsed = clickTime - lastClickTime;
                    lastClickTime = clickTime;
                    if (elapsed <= CLICK_DELAY) {
                        return;
                    }

                    int cartSize = CartManager.cartJson.length();
                    StringBuilder builder = new StringBuilder();
                    builder.append(cartPreferences.prefs.getString("food_cart_key", "")).append(" saved cart key= ");
                    Log.d("noras food carvalues", builder.append(cartPreferences.prefs.getString("food_cart_stored_key", "")).toString());

                    // A non-empty cart must be cleared through the dialog before a scheduled dish
                    // can be opened.
                    if (cartSize > 0) {
                        new EmptyCartDialog(context).showEmptyCart(new CartListener() {
                            @Override
                            public void onCartUpdated() {
                                CartClearer.clear(context);
                                AppPrefs prefs = cartPreferences;
                                String cartKey = prefs.prefs.getString("food_cart_key", "");
                                prefs.editor.putString("food_cart_stored_key", cartKey);
                                prefs.editor.commit();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CartManager.reloadCart(context);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                cartListener.getCount();
                                                ((ItemViewHolder) holder).addButtonMore.callOnClick();
                                                notifyDataSetChanged();
                                            }
                                        }, 600L);
                                    }
                                }, 600L);
                            }

                            @Override
                            public void onCartCleared() {
                            }
                        });
                    } else {
                        AppPrefs prefs = cartPreferences;
                        String cartKey = prefs.prefs.getString("food_cart_key", "");
                        prefs.editor.putString("food_cart_stored_key", cartKey);
                        prefs.editor.commit();

                        holder.addButtonMore.setVisibility(View.VISIBLE);
                        holder.quantityLayoutMore.setVisibility(View.GONE);

                        openItemFragment(FoodMenuAdapter.this, new FoodSubscriptionFragment(), true, bestSeller);
                    }
                } else {
                    int cartSize = CartManager.cartJson.length();
                    StringBuilder builder = new StringBuilder();
                    builder.append(cartPreferences.prefs.getString("food_cart_key", "")).append(" saved cart key= ");
                    Log.d("noras food carvalues", builder.append(cartPreferences.prefs.getString("food_cart_stored_key", "")).toString());

                    // As on the compact path, equal keys mean a direct add. addToCart then updates
                    // the compact views, and its redraw refreshes these views from qty.
                    if (cartPreferences.prefs.getString("food_cart_key", "").equalsIgnoreCase(cartPreferences.prefs.getString("food_cart_stored_key", ""))) {
                        AppPrefs prefs = cartPreferences;
                        String cartKey = prefs.prefs.getString("food_cart_key", "");
                        prefs.editor.putString("food_cart_stored_key", cartKey);
                        prefs.editor.commit();

                        addToCart(FoodMenuAdapter.this, position, holder);
                    } else {
                        String storedKey = cartPreferences.prefs.getString("food_cart_stored_key", "");
                        if (storedKey.isEmpty()) {
                            AppPrefs prefs = cartPreferences;
                            String cartKey = prefs.prefs.getString("food_cart_key", "");
                            prefs.editor.putString("food_cart_stored_key", cartKey);
                            prefs.editor.commit();

                            addToCart(FoodMenuAdapter.this, position, holder);
                        } else if (cartSize > 0) {
                            // Ignore taps that follow the previous one too quickly
                            long clickTime = SystemClock.uptimeMillis();
                            long elapsed = clickTime - lastClickTime;
                            lastClickTime = clickTime;
                            if (elapsed <= CLICK_DELAY) {
                                return;
                            }

                            new EmptyCartDialog(context).showEmptyCart(new CartListener() {
                                @Override
                                public void onCartUpdated() {
                                    LoadingHelper.showLoading(context);
                                    CartClearer.clear(context);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppPrefs prefs = cartPreferences;
                                            String cartKey = prefs.prefs.getString("food_cart_key", "");
                                            prefs.editor.putString("food_cart_stored_key", cartKey);
                                            prefs.editor.commit();

                                            cartListener.getCount();
                                            ((ItemViewHolder) holder).addButtonMore.callOnClick();
                                            CartManager.reloadCart(context);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadingHelper.hideLoading();
                                                    notifyDataSetChanged();
                                                }
                                            }, 700L);
                                        }
                                    }, 600L);
                                }

                                @Override
                                public void onCartCleared() {
                                }
                            });
                        } else {
                            AppPrefs prefs = cartPreferences;
                            String cartKey = prefs.prefs.getString("food_cart_key", "");
                            prefs.editor.putString("food_cart_stored_key", cartKey);
                            prefs.editor.commit();

                            addToCart(FoodMenuAdapter.this, position, holder);
                        }
                    }
                }
            }
        });

        // Availability styling for the expanded layout. It also toggles the enabled state of the
        // compact infoText.
        if (bestSeller.itemStatus == 0) {
            holder.mainLayoutMore.setClickable(false);
            holder.mainLayoutMore.setEnabled(false);
            holder.infoText.setEnabled(false);
            holder.quantityLayoutMore.setVisibility(View.GONE);
            holder.addButtonMore.setVisibility(View.GONE);
            holder.quantityTextMore.setAlpha(0.3F);
            holder.sellingPriceTextMore.setAlpha(0.3F);
            holder.nameTextMore.setAlpha(0.3F);
            holder.priceTextMore.setAlpha(0.3F);
            holder.currencySymbolMore.setAlpha(0.3F);
            holder.infoTextMore.setAlpha(0.3F);
            holder.servingTextMore.setAlpha(0.3F);
            holder.discountTextMore.setAlpha(0.3F);
            holder.imageCardMore.setAlpha(0.3F);
        } else {
            holder.mainLayoutMore.setClickable(true);
            holder.mainLayoutMore.setEnabled(true);
            holder.infoText.setEnabled(true);

            // Reapplies the qty rule after the availability check, so an available dish with items
            // shows the stepper.
            if (bestSeller.qty > 0) {
                holder.quantityLayoutMore.setVisibility(View.VISIBLE);
                holder.addButtonMore.setVisibility(View.GONE);
            } else {
                holder.addButtonMore.setVisibility(View.VISIBLE);
                holder.quantityLayoutMore.setVisibility(View.GONE);
            }

            holder.quantityLayoutMore.setAlpha(0.8F);
            holder.quantityTextMore.setAlpha(1.0F);
            holder.sellingPriceTextMore.setAlpha(1.0F);
            holder.nameTextMore.setAlpha(1.0F);
            holder.priceTextMore.setAlpha(1.0F);
            holder.currencySymbolMore.setAlpha(1.0F);
            holder.infoTextMore.setAlpha(1.0F);
            holder.servingTextMore.setAlpha(1.0F);
            holder.discountTextMore.setAlpha(1.0F);
            holder.imageCardMore.setAlpha(1.0F);
        }
    }

    // Raises the item's quantity by one and saves it to the cart
    public static void addToCart(FoodMenuAdapter adapter, int position, ItemViewHolder holder) {
        // Static, so the add handlers pass the adapter in explicitly. It changes only the compact
        // views, whichever button called it, and relies on the redraw to update the expanded ones.
        FoodBestSellers bestSeller = adapter.items.get(position).selectedItem;
        adapter.currentQuantity = bestSeller.qty;
        // Example: qty 0 becomes 1, the stepper shows 1 and the save spec carries 1.
        adapter.currentQuantity++;
        adapter.cartItemCount++;

        holder.addButton.setVisibility(View.GONE);
        holder.quantityLayout.setVisibility(View.VISIBLE);

        holder.quantityText.setText("" + adapter.currentQuantity);
        bestSeller.qty = adapter.currentQuantity;

        ParcelableItemSpec itemSpec = new ParcelableItemSpec(
                bestSeller.id,
                bestSeller.sku,
                bestSeller.qty,
                bestSeller.clientId,
                String.valueOf(bestSeller.sellingPrice),
                0,
                bestSeller.itemStatus
        );

        int cartSize = CartClearer.cartSize;
        bestSeller.qty = adapter.currentQuantity;

        // The save task gets the spec and the context and is started with no arguments. The redraw
        // and the listener call follow at once, without waiting for it.
        CartSaveTask saveTask = new CartSaveTask(itemSpec, adapter.context);
        saveTask.execute(new Void[0]);

        adapter.items.get(position).selectedItem = bestSeller;
        // The redraw also reruns calculateTotal, so the listener's totals include the new
        // quantity.
        adapter.notifyDataSetChanged();

        try {
            adapter.items.get(position).selectedItem = bestSeller;
            // The listener receives the same dish object whose qty was just raised.
            adapter.cartListener.addItem(bestSeller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every entry that has a non-null dish with qty above 0. totalQuantity sums sellingPrice
     * times qty over available dishes (itemStatus 1), and totalPrice counts all such entries
     * whatever their status. Example: an available dish at 120 with qty 2 plus an unavailable dish
     * at 50 with qty 1 give 240 and 2.
     */
    public String calculateTotal(ArrayList<ItemSelectionState> items) {
        int totalQuantity = 0;
        int totalPrice = 0;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selectedItem != null && items.get(i).selectedItem.qty > 0) {
                if (items.get(i).selectedItem.itemStatus == 1) {
                    totalQuantity += items.get(i).selectedItem.sellingPrice * items.get(i).selectedItem.qty;
                }

                totalPrice++;
            }
        }

        // Both sums go to the listener in that order, and the first one is also returned as text.
        cartListener.updateQuantity(totalQuantity, totalPrice);
        return "" + totalQuantity;
    }

    /**
     * adapter.context must be a HomeActivity, since the cast throws otherwise. Builds a
     * transaction with slide and fade animations and passes sku, plus the client id as text in
     * rest_id.
     */
    public static void openItemFragment(FoodMenuAdapter adapter, FoodSubscriptionFragment fragment, boolean directOpen, FoodBestSellers bestSeller) {
        FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.slide_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.slide_out
        );

        // The arguments are built here but attached by ShowSubscribedItemsRunnable, which gets the
        // fragment, the bundle and the transaction.
        Bundle args = new Bundle();
        args.putString("sku", bestSeller.sku);
        args.putString("rest_id", "" + bestSeller.clientId);

        // Handler() binds to the calling thread's looper, here the main thread that delivered the
        // tap, so the fragment is shown on that thread after 800 ms.
        new Handler().postDelayed(new ShowSubscribedItemsRunnable(adapter, fragment, args, transaction), 800L);
    }

    // ViewHolder for Header
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the header layout, looked up once per holder and reused on every bind.
         */
        public AppCompatTextView categoryName;
        public AppCompatTextView categoryText;
        public ConstraintLayout headerLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.txt_categoryName);
            categoryText = itemView.findViewById(R.id.txtcatText);
            headerLayout = itemView.findViewById(R.id.cl_header);
            AppCompatTextView totalItems = itemView.findViewById(R.id.txt_totalItems);
        }
    }

    // ViewHolder for Item
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views come in two parallel sets: the plain fields belong to the compact layout and
         * the More fields to the expanded one. viewLessText, notAvailableLayout and cartAddLayout
         * have no twin.
         */
        public AppCompatTextView currencySymbol;
        public AppCompatTextView servingText;
        public AppCompatImageView vegNonVegIcon;
        public LinearLayout mainLayout;
        public AppCompatTextView infoText;
        public AppCompatTextView sellingPriceText;
        public AppCompatImageButton addButton;
        public LinearLayout quantityLayout;
        public AppCompatTextView quantityText;
        public AppCompatImageView minusButton;
        public AppCompatImageView plusButton;
        public AppCompatTextView nameText;
        public AppCompatTextView priceText;
        public AppCompatImageView productImage;
        public AppCompatImageView productImageCopy;
        public AppCompatTextView discountText;
        public RelativeLayout addToCartLayout;
        public CardView imageCard;
        public AppCompatTextView viewMoreText;
        public AppCompatTextView availableTimeText;
        public CardView viewCard;
        public AppCompatTextView currencySymbolMore;
        public AppCompatTextView servingTextMore;
        public AppCompatImageView vegNonVegIconMore;
        public LinearLayout mainLayoutMore;
        public AppCompatTextView infoTextMore;
        public AppCompatTextView sellingPriceTextMore;
        public AppCompatImageButton addButtonMore;
        public LinearLayout quantityLayoutMore;
        public AppCompatTextView quantityTextMore;
        public AppCompatImageView minusButtonMore;
        public AppCompatImageView plusButtonMore;
        public AppCompatTextView nameTextMore;
        public AppCompatTextView priceTextMore;
        public AppCompatImageView productImageMore;
        public AppCompatImageView productImageCopyMore;
        public AppCompatTextView discountTextMore;
        public LinearLayout addToCartLayoutMore;
        public CardView imageCardMore;
        public AppCompatTextView viewLessText;
        public LinearLayout notAvailableLayout;
        public LinearLayout cartAddLayout;

        /**
         * Every lookup runs once when the holder is created, and bindItemViewHolder reuses the
         * views on every bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            currencySymbol = itemView.findViewById(R.id.tvProdPricesymbol);
            servingText = itemView.findViewById(R.id.tvProdServing);
            vegNonVegIcon = itemView.findViewById(R.id.imgvegNonveg);
            mainLayout = itemView.findViewById(R.id.clMain);
            infoText = itemView.findViewById(R.id.tvProdInfo);
            sellingPriceText = itemView.findViewById(R.id.tvProdSellingPricePFS);
            addButton = itemView.findViewById(R.id.tvProdAddPFS);
            quantityLayout = itemView.findViewById(R.id.clItemsAdded);
            quantityText = itemView.findViewById(R.id.tvProdAddQtyPFS);
            minusButton = itemView.findViewById(R.id.imgMinusProdAddQtyPFS);
            plusButton = itemView.findViewById(R.id.imgAddProdAddQtyPFS);
            nameText = itemView.findViewById(R.id.tvProdNamePFS);
            priceText = itemView.findViewById(R.id.tvProdPricePFS);
            productImage = itemView.findViewById(R.id.imgPSF);
            productImageCopy = itemView.findViewById(R.id.imgPSFcopy);
            discountText = itemView.findViewById(R.id.textViewpercentage);
            addToCartLayout = itemView.findViewById(R.id.relativeaddtocart);
            imageCard = itemView.findViewById(R.id.cv_image);
            viewMoreText = itemView.findViewById(R.id.viewmoretext);
            availableTimeText = itemView.findViewById(R.id.tv_availbetime);
            viewCard = itemView.findViewById(R.id.cv_view);

            currencySymbolMore = itemView.findViewById(R.id.tvProdPricesymbolmore);
            servingTextMore = itemView.findViewById(R.id.tvProdServingmore);
            vegNonVegIconMore = itemView.findViewById(R.id.imgvegNonvegmore);
            mainLayoutMore = itemView.findViewById(R.id.clMainmore);
            infoTextMore = itemView.findViewById(R.id.tvProdInfomore);
            sellingPriceTextMore = itemView.findViewById(R.id.tvProdSellingPricePFSmore);
            addButtonMore = itemView.findViewById(R.id.tvProdAddPFSmore);
            quantityLayoutMore = itemView.findViewById(R.id.clItemsAddedmore);
            quantityTextMore = itemView.findViewById(R.id.tvProdAddQtyPFSmore);
            minusButtonMore = itemView.findViewById(R.id.imgMinusProdAddQtyPFSmore);
            plusButtonMore = itemView.findViewById(R.id.imgAddProdAddQtyPFSmore);
            nameTextMore = itemView.findViewById(R.id.tvProdNamePFSmore);
            priceTextMore = itemView.findViewById(R.id.tvProdPricePFSmore);
            productImageMore = itemView.findViewById(R.id.imgPSFmore);
            productImageCopyMore = itemView.findViewById(R.id.imgPSFcopymore);
            discountTextMore = itemView.findViewById(R.id.textViewpercentagemore);
            addToCartLayoutMore = itemView.findViewById(R.id.relativeaddtocartmore);
            imageCardMore = itemView.findViewById(R.id.cv_imagemore);
            viewLessText = itemView.findViewById(R.id.viewlesstext);

            // bindItemViewHolder swaps notAvailableLayout and cartAddLayout according to
            // availability.
            notAvailableLayout = itemView.findViewById(R.id.ll_notavaileitem);
            cartAddLayout = itemView.findViewById(R.id.ll_cart_add);
        }
    }
}
