/*
 * Shows one product's detail screen and keeps it in step with the cart. onViewCreated asks
 * CartSyncManager to reload the cart. Half a second later it posts the SKU to the product-details
 * endpoint and refreshes the bottom pay bar. populateProduct turns the JSON reply into prices,
 * variants, coupons, an image slider and a grid of similar items. It stores the chosen variant id,
 * unit price, name, service and category in fields. The Add button, the minus button and addToCart
 * read those fields to build each cart item. They update the badge, item count and total on screen
 * at once, then hand the change to CartManager.
 */
package com.bririno.home.groceries.Products;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.MyCartFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.viewpagerindicator.CirclePageIndicator;

import app.auth2.ConfirmDialog;
import app.auth2.EmptyCartDialog;
import app.auth2.SignInDialog;
import app.cart.CartManager;
import app.cart.CartSyncManager;
import app.productdetails.cart.AddQuantityClickListener;
import app.productdetails.cart.CartErrorListener;
import app.productdetails.cart.CartItemsRequest;
import app.productdetails.cart.CouponAdapter;
import app.productdetails.cart.FetchCartKeyTask;
import app.productdetails.cart.ShowVariantsClickListener;
import app.productdetails.cart.SliderPagerAdapter;
import app.cart.store.CartTotalsCallback;
import app.cart.items.SimilarItemsAdapter;
import app.address.CartListener;
import app.model.CartItem;
import app.core.model.Coupon;
import app.model.ItemVariant;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.animation.ScaleInAdapter;
import es.dmoral.toasty.Toasty;
import com.android.volley.toolbox.Volley;

public class ProductDetailsFragment extends Fragment {
    /**
     * Timer that drives the image slider; setupImageSlider replaces it on each call and
     * onDestroyView cancels and clears it.
     */
    public Timer slideTimer;
    @BindView(R.id.imgPSF)
    public AppCompatImageView imgPSF;
    @BindView(R.id.tvProdNamePFS)
    public AppCompatTextView tvProdNamePFS;
    @BindView(R.id.items_added)
    public ConstraintLayout clItemsAdded;
    @BindView(R.id.tvBrandNamePFS)
    public AppCompatTextView tvBrandNamePFS;
    @BindView(R.id.tvProdPricePFS)
    public AppCompatTextView tvProdPricePFS;
    @BindView(R.id.tvProdSellingPricePFS)
    public AppCompatTextView tvProdSellingPricePFS;
    @BindView(R.id.tvProdPercentOffPFS)
    public AppCompatTextView tvProdPercentOffPFS;
    @BindView(R.id.imgMinusProdAddQtyPFS)
    public AppCompatImageView imgMinusProdAddQtyPFS;
    @BindView(R.id.tvProdAddQtyPFS)
    public AppCompatTextView tvProdAddQtyPFS;
    @BindView(R.id.imgAddProdAddQtyPFS)
    public AppCompatImageView imgAddProdAddQtyPFS;
    @BindView(R.id.recycler_coupon)
    public RecyclerView recycler_coupon;
    @BindView(R.id.img_expandinfo)
    public AppCompatImageView img_expandinfo;
    @BindView(R.id.txt_similaritem)
    public AppCompatTextView txt_similaritem;
    /**
     * Created in onCreateView and shared by every handler; populateProduct writes the
     * quantity-restriction values into it, and addToCart and the view-cart click read the cart
     * keys and guest flag from it.
     */
    public AppPrefs prefsHelper;
    /**
     * Both values come from the fragment arguments "store_id" and "sku"; productSku is the SKU
     * posted to the endpoint and written onto every cart item built here.
     */
    public String storeId;
    public String productSku;
    public CouponAdapter couponAdapter;
    /**
     * Rebuilt from scratch on each product response; currentCoupon is left pointing at the last
     * coupon parsed.
     */
    public ArrayList<Coupon> coupons;
    public Coupon currentCoupon;
    public View rootView;
    @BindView(R.id.main_appbar)
    public AppBarLayout main_appbar;
    /**
     * Quantity of this product in the cart; the minus handler and addToCart re-read it from the
     * tvProdAddQtyPFS label before changing it, so that label must always hold a plain integer.
     */
    public int cartQuantity = 0;
    @BindView(R.id.textVariants)
    public AppCompatTextView textVariants;
    @BindView(R.id.tv_info)
    public ExpandableTextView tv_info;
    /**
     * Id of the selected variant as a string. It is parsed to an int for every CartItem, so it
     * must stay numeric.
     */
    public String selectedVariantJson = "0";
    /**
     * Toolbar cart badge, looked up in onViewCreated; the minus handler and the last branch of
     * addToCart parse its text as an int, so anything non-numeric there makes them fail.
     */
    public TextView cartCountView;
    @BindView(R.id.spinner1)
    public LinearLayout spinner1;
    @BindView(R.id.add_linear)
    public AppCompatTextView add_linear;
    @BindView(R.id.relative_pay)
    public RelativeLayout relative_pay;
    @BindView(R.id.textQuantity)
    public TextView textQuantity;
    /**
     * Prices of the selected variant, parsed as doubles in populateProduct and used to choose the
     * price layout and unitPrice.
     */
    public double mrp, sellingPrice;
    @BindView(R.id.text_dollars)
    public TextView text_dollars;
    @BindView(R.id.recycler_items2)
    public RecyclerView recycler_items2;
    /**
     * Start as "0", are replaced by the "serviceid" and "catid" arguments and then by the product
     * JSON; every cart item parses both with Integer.parseInt.
     */
    public String serviceId = "0";
    public String categoryId = "0";
    /**
     * Per-unit price that is added to or subtracted from the total and put on each cart item.
     * populateProduct sets it to mrp, or to the selling price when a discount or a free price
     * applies. It holds a double's text such as "49.5".
     */
    public String unitPrice = "0";
    public String productName;
    @BindView(R.id.txtviewcart)
    public TextView txtviewcart;
    @BindView(R.id.mainViewPager)
    public ViewPager mainPager;
    /**
     * Time of the last accepted view-cart tap, used to ignore taps that come within 500 ms of it.
     */
    public long lastClickTime;
    @BindView(R.id.mainViewPagerCountDots)
    public CirclePageIndicator mainViewPagerCountDots;
    /**
     * Slider state: pageCount is the number of images, currentPage the index the next timer tick
     * will show.
     */
    public int pageCount, currentPage;
    public List<String> imageUrls;
    public ArrayList<CartItem> cartItems;
    /**
     * Set the first time the pay bar becomes visible, so the slide_up animation plays once for
     * this fragment instance no matter which path shows the bar.
     */
    public boolean slideUpShown;
    /**
     * Similar products parsed from the latest response; populateProduct replaces the list before
     * filling it.
     */
    public ArrayList<CartItem> similarProducts = new ArrayList<>();
    public SimilarItemsAdapter similarItemsAdapter;
    /**
     * Defaults to "I" and is overwritten with the product's "frequency" value once a response
     * arrives.
     */
    public String frequency = "I";
    public Unbinder unbinder;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollView;
    public BottomSheetDialog transitionHolder;
    /**
     * Set in onAttach, filled with the application context in onCreateView if still null, and
     * switched to the application context again in onDetach.
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HomeActivity cast and the window call sit in a try, so a different host only prints
        // a stack trace here.
        try {

            ((HomeActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // Shows a short toast each time the back stack of this fragment's child fragment
            // manager changes.
            getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    Toast.makeText(context, "i am going back", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.products_detail_fragment, container, false);
        // Binds every @BindView field to the inflated layout; the returned Unbinder is kept so
        // onDetach can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);

        // onAttach normally sets context; this covers the case where it did not, using the
        // application context.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        prefsHelper = new AppPrefs(context);

        // getArguments() must be non-null and carry these four keys; a missing key leaves the
        // field null, which later parseInt calls on serviceId or categoryId cannot handle.
        productSku = getArguments().getString("sku");
        storeId = getArguments().getString("store_id");
        serviceId = getArguments().getString("serviceid");
        categoryId = getArguments().getString("catid");

        // FetchCartKeyTask is started with this fragment before the view is returned.
        new FetchCartKeyTask(this).execute();
        return rootView;
    }


    /**
     * Parses a product-details reply and fills the screen. The body runs inside a try that catches
     * every exception. A missing key or a bad number therefore stops parsing at that point and
     * leaves later views as they were, with no message to the user. The scroll view is still shown
     * and the loader dismissed, because those two steps come first.
     */
    private void populateProduct( String sku, String response) {
        String str = response;

        try {
            // Key names used for both the main product and the similar items, so the two parsers
            // stay in agreement.
            String urlKey = "url";

            String quantityKey = "no_of_quantity";
            String disabledValue = "1";
            String frequencyKey = "frequency";
            String itemDisabledKey = "item_disabled";
            String variationsKey = "variations";
            String serviceIdKey = "service_id";
            String skuKey = "sku";
            String nameKey = "name";
            String imageKey = "image";

            String categoryIdKey = "category_id";
            // Reveals the content hidden in onViewCreated before any parsing, so even a reply that
            // fails to parse still shows the screen.
            scrollView.setVisibility(View.VISIBLE);
            LoadingHelper.dismiss();
            JSONObject jsonobject = new JSONObject(str);

            // These restriction values are required keys; getInt and getString throw if any is
            // absent, which aborts the rest of the method. jsonobject and jsonobject2 always point
            // to the same parsed object, so the alternating reassignments below change nothing.
            prefsHelper.setQty(jsonobject.getInt("qty_retriction_count"));

            JSONObject jsonobject2 = jsonobject;

            prefsHelper.setTotalQtyRetrictionCount(
                    jsonobject2.getInt("total_qty_retriction_count"));

            jsonobject = jsonobject2;

            prefsHelper.setQtyRestrictionMsg(jsonobject.getString("qty_restriction_msg"));

            jsonobject2 = jsonobject;
            prefsHelper.setComboQtyRetrictionCount(
                    jsonobject2.getInt("combo_offers_qty_restriction"));

            jsonobject = jsonobject2;
            prefsHelper.setQtyRestrictionMsgCombo(
                    jsonobject.getString("combo_offers_qty_restriction_message"));

            jsonobject2 = jsonobject;
            // The dialog title and message are saved under the keys the view-cart click reads when
            // the item count is over the limit.
            prefsHelper.saveString("total_qty_dialog_title", jsonobject.getString("total_qty_dialog_title"));

            jsonobject = jsonobject2;
            prefsHelper.saveString("total_qty_dialog_msg", jsonobject.getString("total_qty_dialog_msg"));

            jsonobject2 = jsonobject;



            // similar_products and coupons must both be arrays; an absent or null value throws and
            // stops the parse before any product fields are shown.
            JSONArray similarItemsJson = jsonobject2.getJSONArray("similar_products");
            Log.d("jordans itemsArray", similarItemsJson.toString());

            JSONArray coupon = jsonobject2.getJSONArray("coupons");
            coupons = new ArrayList<>();
            // Only a non-empty coupon array gets an adapter; an empty one just hides the coupon
            // row.
            if (coupon.length() > 0) {
                for (int coupon_count = 0; coupon_count < coupon.length(); coupon_count++) {

                    JSONObject couponJson = coupon.getJSONObject(coupon_count);

                    currentCoupon = new Coupon();
                    currentCoupon.setCode(couponJson.getString("code"));
                    currentCoupon.setName(couponJson.getString("name"));
                    currentCoupon.setDescription(couponJson.getString("description"));
                    currentCoupon.setPercent(couponJson.getString("percent"));
                    currentCoupon.setImage(couponJson.getString("coupon_image"));
                    coupons.add(currentCoupon);


                }

                couponAdapter = new CouponAdapter(context, coupons);
                recycler_coupon.setAdapter(couponAdapter);

            } else {
                recycler_coupon.setVisibility(View.GONE);
            }

            Log.d("jordans couponlist", coupons.toString());
            if (coupons.size() > 0) {


            } else {
                recycler_coupon.setVisibility(View.GONE);
            }


            JSONArray images_array, similar_items_array;
            similar_items_array = similarItemsJson;
            // org.json returns a JSON null as the text "null", so that case leaves images_array
            // null and the slider falls back to the single product image.
            if (!jsonobject2.getString("images_array").equals("null"))
                images_array = jsonobject2.getJSONArray("images_array");
            else
                images_array = null;

            similarProducts = new ArrayList<>();
            // CartItem that describes this product; it collects price, quantity and the chosen
            // variant and is handed to ShowVariantsClickListener.
            CartItem no_of_quantity;
            no_of_quantity = new CartItem();

            JSONObject productJson = jsonobject2.getJSONObject("product");
            this.tvProdNamePFS.setText(productJson.getString("name"));
            this.productName = productJson.getString(nameKey);


            // The product's own frequency, service id and category id replace the values taken
            // from the fragment arguments, so later cart items use the server's values.
            this.frequency = productJson.getString(frequencyKey);
            serviceId = productJson.getString(serviceIdKey);
            this.categoryId = productJson.getString(categoryIdKey);
            this.tvBrandNamePFS.setText(productJson.getString("brands"));
            no_of_quantity.setSku(sku);
            AppUtils.logViewItem(context, sku, productName);
            no_of_quantity.setFrequency(productJson.getString(frequencyKey));
            no_of_quantity.setItemDisabled(productJson.getString(itemDisabledKey));
            // Quantity is set from the JSON here but is overwritten from the label further down,
            // after the label has been set from the same value.
            no_of_quantity.setQuantity(productJson.getInt(quantityKey));

            // Long descriptions get an expand toggle
            if (productJson.getString("info").length() > 110) {
                img_expandinfo.setVisibility(View.VISIBLE);
            }
            else{
                img_expandinfo.setVisibility(View.GONE);
            }
            tv_info.setText(productJson.getString("info"));

            // A positive no_of_quantity means the product is already in the cart. In that case the
            // quantity stepper shows that number in place of the Add button; otherwise the Add
            // button shows and the label is reset to "0".
            boolean inCart = productJson.getInt(quantityKey) > 0;

            if (inCart) {
                this.add_linear.setVisibility(View.GONE);
                this.clItemsAdded.setVisibility(View.VISIBLE);
                this.cartQuantity = productJson.getInt(quantityKey);
                this.tvProdAddQtyPFS.setText("" + cartQuantity);
            } else {
                this.add_linear.setVisibility(View.VISIBLE);
                this.clItemsAdded.setVisibility(View.GONE);
                this.cartQuantity = 0;
                this.tvProdAddQtyPFS.setText("0");
            }

            ArrayList<ItemVariant> variantsList = new ArrayList<>();
            // Each entry of variations becomes an ItemVariant. selected_id is a required key, and
            // getInt throws if it is absent. If several entries match it, the last match wins
            // because each match overwrites the previous one.
            for (int i = 0; i < productJson.getJSONArray(variationsKey).length(); i++) {
                ItemVariant variant = new ItemVariant();
                variant.setId(productJson.getJSONArray(variationsKey).getJSONObject(i).optInt("id"));
                variant.setMrp(productJson.getJSONArray(variationsKey).getJSONObject(i).optString("mrp"));
                variant.setSellingPrice(productJson.getJSONArray(variationsKey).getJSONObject(i).optString("selling_price"));
                variant.setDescription(productJson.getJSONArray(variationsKey).getJSONObject(i).optString("description"));
                variant.setWeight(productJson.getJSONArray(variationsKey).getJSONObject(i).optString("weight"));
                variant.setWeightType(productJson.getJSONArray(variationsKey).getJSONObject(i).optString("weight_type"));
                variantsList.add(variant);
                // For the matching variant, mrp and selling_price must parse as doubles; a
                // non-numeric price throws and ends the parse.
                if (productJson.getJSONArray(variationsKey).getJSONObject(i).optInt("id") == productJson.getInt("selected_id")) {
                    ItemVariant selected_variant = new ItemVariant();
                    no_of_quantity.setMrp(productJson.getJSONArray(variationsKey).getJSONObject(i).getString("mrp"));
                    this.mrp = Double.parseDouble(productJson.getJSONArray(variationsKey).getJSONObject(i).getString("mrp"));
                    this.sellingPrice = Double.parseDouble(productJson.getJSONArray(variationsKey).getJSONObject(i).getString("selling_price"));
                    no_of_quantity.setSellingPrice(productJson.getJSONArray(variationsKey).getJSONObject(i).getString("selling_price"));


                    selected_variant.setId(productJson.getJSONArray(variationsKey).getJSONObject(i).optInt("id"));
                    selected_variant.setMrp(productJson.getJSONArray(variationsKey).getJSONObject(i).optString("mrp"));
                    selected_variant.setSellingPrice(productJson.getJSONArray(variationsKey).getJSONObject(i).optString("selling_price"));
                    selected_variant.setWeight(productJson.getJSONArray(variationsKey).getJSONObject(i).optString("weight"));
                    selected_variant.setDescription(productJson.getJSONArray(variationsKey).getJSONObject(i).optString("description"));
                    selected_variant.setWeightType(productJson.getJSONArray(variationsKey).getJSONObject(i).optString("weight_type"));

                    // The chosen variant id is kept as text; every cart item later parses it back
                    // with Integer.parseInt.
                    selectedVariantJson = selected_variant.getId().toString();
                    no_of_quantity.setSelectedVariant(selected_variant);

                }
            }

            // No variation matched selected_id: fall back to the first one
            if (no_of_quantity.getSelectedVariant() == null) {
                // With an empty variations array, getJSONObject(0) throws here and the rest of the
                // screen is not filled.
                ItemVariant selected_variant = new ItemVariant();
                this.mrp = Double.parseDouble(productJson.getJSONArray(variationsKey).getJSONObject(0).getString("mrp"));
                this.sellingPrice = Double.parseDouble(productJson.getJSONArray(variationsKey).getJSONObject(0).getString("selling_price"));
                no_of_quantity.setMrp(productJson.getJSONArray(variationsKey).getJSONObject(0).getString("mrp"));
                no_of_quantity.setSellingPrice(productJson.getJSONArray(variationsKey).getJSONObject(0).getString("selling_price"));


                selected_variant.setId(productJson.getJSONArray(variationsKey).getJSONObject(0).optInt("id"));
                selected_variant.setMrp(productJson.getJSONArray(variationsKey).getJSONObject(0).optString("mrp"));
                selected_variant.setSellingPrice(productJson.getJSONArray(variationsKey).getJSONObject(0).optString("selling_price"));
                selected_variant.setWeight(productJson.getJSONArray(variationsKey).getJSONObject(0).optString("weight"));
                selected_variant.setDescription(productJson.getJSONArray(variationsKey).getJSONObject(0).optString("description"));
                selected_variant.setWeightType(productJson.getJSONArray(variationsKey).getJSONObject(0).optString("weight_type"));

                selectedVariantJson = selected_variant.getId().toString();
                no_of_quantity.setSelectedVariant(selected_variant);

            }

            no_of_quantity.setVariants(variantsList);
            // Starts by showing mrp; the branches below then pick the final layout. A double
            // prints with a decimal, so 50 shows as "₹50.0".
            this.tvProdPricePFS.setText(" \u20b9" + this.mrp);
            this.unitPrice = this.mrp + "";

            // No discount: mrp 50 and selling 60 (or both 50) use mrp as the unit price, hide the
            // selling price and percent views, and clear the strike-through. An mrp of 0 with a
            // selling price of 0 also lands here, not in the FREE branch.
            if (this.mrp <= this.sellingPrice) {
                Log.d("jordans", "set price here1");
                this.unitPrice = this.mrp + "";
                no_of_quantity.setMrp(this.mrp + "");
                this.tvProdSellingPricePFS.setText("| \u20b9" + this.mrp);
                this.tvProdPricePFS.setText(" \u20b9" + this.mrp);
                no_of_quantity.setSellingPrice(this.sellingPrice + "");
                this.tvProdSellingPricePFS.setVisibility(View.GONE);
                this.tvProdPercentOffPFS.setVisibility(View.GONE);
                tvProdPricePFS.setPaintFlags(tvProdPricePFS.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                tvProdPricePFS.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMid));
            } else if (this.sellingPrice < this.mrp && this.sellingPrice != 0.0) {
                Log.d("jordans", "set price here2");
                this.tvProdSellingPricePFS.setVisibility(View.VISIBLE);
                this.tvProdPercentOffPFS.setVisibility(View.VISIBLE);
                this.tvProdSellingPricePFS.setText("| \u20b9" + this.sellingPrice);
                this.unitPrice = this.sellingPrice + "";

                no_of_quantity.setMrp(this.sellingPrice + "");

                no_of_quantity.setSellingPrice(this.sellingPrice + "");

                // Rounds the rupee gap up before dividing, then truncates the percentage. Example:
                // mrp 120 and selling 99 give ceil(21) / 120 = 0.175, shown as "17 %\nOFF". A
                // selling price of 0 takes the FREE branch below instead.
                double precent_off = Math.ceil((mrp - sellingPrice)) / mrp;

                this.tvProdPercentOffPFS.setText(((int) (precent_off * 100.0)) + " %\nOFF");
                tvProdPricePFS.setPaintFlags(tvProdPricePFS.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvProdPricePFS.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMidLight));
            } else if (this.sellingPrice == 0.0) {
                Log.d("jordans", "set price here3");
                this.tvProdPercentOffPFS.setVisibility(View.GONE);
                this.tvProdSellingPricePFS.setVisibility(View.VISIBLE);
                this.unitPrice = this.sellingPrice + "";
                no_of_quantity.setMrp(this.sellingPrice + "");
                no_of_quantity.setSellingPrice(this.sellingPrice + "");
                tvProdPricePFS.setPaintFlags(tvProdPricePFS.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvProdPricePFS.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMidLight));
                this.tvProdSellingPricePFS.setText("| \u20b9" + this.sellingPrice);
                this.tvProdPercentOffPFS.setText("FREE");
                this.tvProdPercentOffPFS.setVisibility(View.VISIBLE);
            }


            // Label joins weight and weight type with nothing between, so weight "500" and type
            // "g" show "500g".
            this.textVariants.setText(no_of_quantity.getSelectedVariant().weight + no_of_quantity.getSelectedVariant().weightType);
            // The label now holds the JSON quantity or "0", so the CartItem ends with that same
            // number.
            no_of_quantity.setQuantity(Integer.parseInt(tvProdAddQtyPFS.getText().toString()));

            // Tapping the variant row opens the variant picker through ShowVariantsClickListener,
            // which receives this fragment and the product's CartItem.
            this.spinner1.setOnClickListener(new ShowVariantsClickListener(this, no_of_quantity));
            // An item_disabled value of "1", compared without case, turns the Add button into a
            // non-clickable red notice. Its text comes from the preference key
            // product_not_available, and its background and drawables are removed. Any other value
            // makes it clickable with the add-to-cart text.
            if (no_of_quantity.getItemDisabled().equalsIgnoreCase(disabledValue)) {
                add_linear.setText(prefsHelper.getStringByKey("product_not_available"));
                add_linear.setTextColor(getResources().getColor(R.color.color_red));
                add_linear.setClickable(false);
                add_linear.setBackground(null);
                add_linear.setCompoundDrawablesRelative(null, null, null, null);

            } else {
                add_linear.setClickable(true);
                add_linear.setText(R.string.addtocart);
            }


            // The similar-items grid and its heading are hidden together when the array is empty
            // and shown together otherwise.
            if (similar_items_array.length() <= 0) {
                this.recycler_items2.setVisibility(View.GONE);
                txt_similaritem.setVisibility(View.GONE);
            } else {
                this.recycler_items2.setVisibility(View.VISIBLE);
                txt_similaritem.setVisibility(View.VISIBLE);
            }
            imageUrls = new ArrayList<>();
            if ((images_array != null) && (images_array.length() > 0)) {
                for (int j = 0; j < images_array.length(); j++) {
                    // Each image entry must have a url key; its values become the slider pages in
                    // response order.
                    imageUrls.add(
                            images_array.getJSONObject(j)
                                    .getString(urlKey));
                }
                // The page listener is set on the indicator, which forwards pager events. It keeps
                // currentPage one ahead of the page on screen, so a manual swipe moves the
                // auto-slide along with it.
                mainViewPagerCountDots
                        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageScrolled(int position, float positionOffset,

                                           int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // The auto-slide continues with the page after the one shown. It
                                // is only hooked up when the response had images.
                                currentPage = position + 1;
                            }
                        });
            } else {

                // Without an images array the main product image is the only slide, and the page
                // dots are hidden.
                imageUrls.add(productJson.getString(imageKey));
                mainViewPagerCountDots.setVisibility(View.GONE);
            }

            // The main image is also loaded into imgPSF, the view that addToCart animates when an
            // item is added.
            Glide.with(context)
                    .load(productJson.getString(imageKey)).into(this.imgPSF);

            // Starts or restarts the slider with the list built above; each reply replaces the
            // timer.
            setupImageSlider();

            // Entries without a name key are skipped; each other entry becomes a CartItem of type
            // "general" added to similarProducts.
            for (int similar_item_pos = 0; similar_item_pos < similar_items_array.length(); similar_item_pos++) {

                ArrayList<ItemVariant> variantList = new ArrayList<>();
                JSONObject similarItemJson = similar_items_array.getJSONObject(similar_item_pos);

                if (similarItemJson.has(nameKey)) {
                    CartItem item = new CartItem();
                    // The first variation's prices are set as defaults and replaced below by the
                    // matched or fallback variant; an empty variations array throws here.
                    item.setMrp(similarItemJson.getJSONArray(variationsKey).getJSONObject(0).getString("mrp"));
                    item.setSellingPrice(similarItemJson.getJSONArray(variationsKey).getJSONObject(0).getString("selling_price"));
                    item.setName(similarItemJson.getString(nameKey));
                    item.setBrand(similarItemJson.getString("brands"));
                    item.setSku(similarItemJson.getString(skuKey));

                    item.setQuantity(similarItemJson.getInt(quantityKey));
                    item.setFrequency(similarItemJson.getString(frequencyKey));
                    item.setItemDisabled(similarItemJson.getString(itemDisabledKey));
                    item.setType("general");
                    item.setImage(similarItemJson.optString(imageKey));
                    item.setInfo(similarItemJson.optString("info"));


                    // The null check for a selected variant sits inside this loop. A pass with no
                    // match so far therefore installs variant 0 at once, and a later match
                    // overwrites it. The final result is the variant whose id equals selected_id,
                    // or the first variant if none matches.
                    for (int k = 0; k < similarItemJson.getJSONArray(variationsKey).length(); k++) {
                        ItemVariant variant = new ItemVariant();
                        variant.setId(
                                similarItemJson.getJSONArray(variationsKey).getJSONObject(k).optInt("id"));
                        variant.setMrp(similarItemJson.getJSONArray(variationsKey).getJSONObject(k).optString("mrp"));
                        variant.setSellingPrice(
                                similarItemJson.getJSONArray(variationsKey).getJSONObject(k)
                                        .optString("selling_price"));

                        variant.setWeight(
                                similarItemJson.getJSONArray(variationsKey).getJSONObject(k).optString("weight"));
                        variant.setDescription(
                                similarItemJson.getJSONArray(variationsKey).getJSONObject(k).optString("description"));
                        variant.setWeightType(
                                similarItemJson.getJSONArray(variationsKey).getJSONObject(k)
                                        .optString("weight_type"));
                        variantList.add(variant);
                        if (similarItemJson.getJSONArray(variationsKey).getJSONObject(k).optInt("id") == similarItemJson.getInt("selected_id")) {
                            ItemVariant selected_variant = new ItemVariant();

                            item.setMrp(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(k)
                                            .getString("mrp"));
                            item.setSellingPrice(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(k)
                                            .getString("selling_price"));

                            selected_variant.setId(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(k).optInt("id"));
                            selected_variant.setMrp(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(k).optString("mrp"));
                            selected_variant.setSellingPrice(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(k)
                                            .optString("selling_price"));
                            selected_variant.setWeight(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(k).optString("weight"));
                            selected_variant.setDescription(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(k)
                                            .optString("description"));

                            selected_variant.setWeightType(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(k)
                                            .optString("weight_type"));
                            item.setSelectedVariant(selected_variant);
                        }
                        if (item.getSelectedVariant() == null) {
                            ItemVariant selected_variant = new ItemVariant();

                            item.setMrp(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(0).getString("mrp"));
                            item.setSellingPrice(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(0)
                                            .getString("selling_price"));

                            selected_variant.setId(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(0).optInt("id"));
                            selected_variant.setMrp(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(0).optString("mrp"));
                            selected_variant.setSellingPrice(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(0)
                                            .optString("selling_price"));
                            selected_variant.setWeight(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(0).optString("weight"));
                            selected_variant.setDescription(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(0)
                                            .optString("description"));
                            selected_variant.setWeightType(
                                    similarItemJson.getJSONArray(variationsKey).getJSONObject(0)
                                            .optString("weight_type"));
                            item.setSelectedVariant(selected_variant);
                        }
                    }

                    item.setVariants(variantList);

                    // service_id and category_id are read as text and parsed to int; a non-numeric
                    // value throws, and the outer catch stops the remaining similar items.
                    item.setServiceId(Integer.parseInt(similarItemJson.getString(serviceIdKey)));
                    item.setCategoryId(Integer.parseInt(similarItemJson.getString(categoryIdKey)));

                    this.similarProducts.add(item);


                    // The adapter is rebuilt after every similar item, using the growing list, and
                    // replaces the one set before. The callback ignores its own total and size
                    // arguments. It re-reads both from CartSyncManager 500 ms after requesting a
                    // reload.
                    similarItemsAdapter = new SimilarItemsAdapter(context, similarProducts, relative_pay, new CartTotalsCallback() {
                        // The cart badge is looked up again through the activity's toolbar each
                        // time the totals change. The cart reload is requested before the delayed
                        // refresh reads size and total.
                        @Override
                        public void onCartTotalsChanged(ArrayList<CartItem> cartItemsList, double cartTotal, long cartSize) {
                            cartItems = cartItemsList;
                            TextView cartCount = (TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).findViewById(R.id.cartcount);
                            CartSyncManager.loadCartItems(context);
                            final Handler handler6 = new Handler();
                            handler6.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        double cartTotal = CartSyncManager.getCartTotal();
                                        int cartSize = CartSyncManager.getCartSize();

                                        // Same pay-bar rule as in onViewCreated: a non-empty cart
                                        // pads the bottom of the scroll view by 50 dp and shows
                                        // the bar, and an empty one pads by 10 dp and hides it. At
                                        // density 3 the padding is 150 px or 30 px.
                                        if (cartSize > 0) {
                                            float density = context.getResources().getDisplayMetrics().density;
                                            int finalHeight = (int) (50 * density);


                                            scrollView.setPadding(0, 0, 0, finalHeight);
                                            relative_pay.setVisibility(View.VISIBLE);
                                            if (!slideUpShown) {
                                                slideUpShown = true;
                                                Animation bottomUp = AnimationUtils.loadAnimation(context,
                                                        R.anim.slide_up);
                                                relative_pay.startAnimation(bottomUp);
                                            }
                                        } else {
                                            float density = context.getResources().getDisplayMetrics().density;
                                            int finalHeight = (int) (10 * density);

                                            scrollView.setPadding(0, 0, 0, finalHeight);
                                            Log.d("jordans relative_pay", "gone 3");
                                            relative_pay.setVisibility(View.INVISIBLE);
                                        }
                                        // Badge, total and item count are all written from the
                                        // synced values, replacing any optimistic numbers shown
                                        // before.
                                        cartCount.setText("" + cartSize);
                                        text_dollars.setText("" + cartTotal);
                                        textQuantity.setText(cartSize + " Items | ");


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, 500);
                        }
                    }, 1);

                    // The adapter is wrapped in ScaleInAdapter for its item animation; the wrapper
                    // is recreated along with the adapter on every pass.
                    ScaleInAdapter animatedAdapter = new ScaleInAdapter<>(similarItemsAdapter, recycler_items2);
                    recycler_items2.setAdapter(animatedAdapter);


                }


            }


        } catch (JSONException e) {

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(final View fragmentView, Bundle savedInstanceState) {
        super.onViewCreated(fragmentView, savedInstanceState);

        // Similar items show in two columns; coupons scroll in one horizontal row.
        recycler_items2.setLayoutManager(new GridLayoutManager(context, 2));
        recycler_coupon.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The cart reload is requested first, so the delayed tasks below read CartSyncManager
        // after the reload has started.
        CartSyncManager.loadCartItems(context);
        LoadingHelper.show(context);
        final Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The loader is dismissed before the request is queued; populateProduct dismisses
                // it again when the reply is parsed.
                LoadingHelper.dismiss();

                String urlPath = "https://shop-backend.example/api/get-product-details";

                String sku = productSku;

                RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
                // The POST carries the SKU through CartItemsRequest. Volley delivers the reply on
                // the main thread to onProductResponse, and failures go to CartErrorListener.
                Request<String> request = new CartItemsRequest(ProductDetailsFragment.this,
                        Request.Method.POST, urlPath,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                onProductResponse(sku, response);
                            }
                        }, new CartErrorListener(ProductDetailsFragment.this), sku);


                // Each attempt may wait 55 s. Volley's backoff multiplier is 0, so the timeout
                // never grows, and 4 retries give up to 5 attempts, about 275 s in the worst case.
                request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0));
                requestQueue.add(request);


            }
        }, 500);


        // Content stays hidden until populateProduct shows it.
        scrollView.setVisibility(View.GONE);
        final Handler handler3 = new Handler();
        // Sets the pay bar from the synced cart 500 ms after the reload request. Any exception
        // here is swallowed with no log.
        handler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    double cartTotal = CartSyncManager.getCartTotal();

                    int cartSize = CartSyncManager.getCartSize();

                    if (cartSize > 0) {
                        float density = context.getResources().getDisplayMetrics().density;
                        int finalHeight = (int) (50 * density);


                        scrollView.setPadding(0, 0, 0, finalHeight);
                        relative_pay.setVisibility(View.VISIBLE);
                        if (!slideUpShown) {
                            slideUpShown = true;
                            Animation bottomUp = AnimationUtils.loadAnimation(context,
                                    R.anim.slide_up);
                            relative_pay.startAnimation(bottomUp);
                        }
                    } else {
                        float density = context.getResources().getDisplayMetrics().density;
                        int finalHeight = (int) (10 * density);

                        scrollView.setPadding(0, 0, 0, finalHeight);
                        Log.d("jordans relative_pay", "gone 3");
                        relative_pay.setVisibility(View.INVISIBLE);
                    }
                    text_dollars.setText("" + cartTotal);

                    textQuantity.setText(cartSize + " Items | ");


                } catch (Exception e) {
                }


            }
        }, 500);

        // The badge lives in the activity's toolbar, so that toolbar must contain a view with the
        // id cartcount.
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        cartCountView = (TextView) toolbar.findViewById(R.id.cartcount);

        // Opens the cart summary, subject to the guest check and the total-quantity limit.
        txtviewcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 500 ms after the last accepted one are ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;

                }
                lastClickTime = SystemClock.elapsedRealtime();

                // From here on textQuantity points to the text_invoice view, so every later write
                // to textQuantity in this fragment goes to that view.
                textQuantity = (TextView) fragmentView.findViewById(R.id.text_invoice);

                // A guest flag of "1" shows the sign-in dialog instead of the cart.
                if (prefsHelper.prefs.getString("guest", "")
                        .equalsIgnoreCase("1")) {
                    /** for guest users**/

                    new SignInDialog(context).show();

                } else if (Integer.parseInt(textQuantity.getText().toString().split(" ")[0]) <= AppPrefs.getTotalQtyRestrictionCount()) {
                    // Reached when the first word of the item count, for example 3 from "3 Items |
                    // ", is at most the stored total-quantity limit. Text that does not start with
                    // a number throws here, and nothing in this handler catches it.
                    prefsHelper.setShowHeadingLayout(true);
                    prefsHelper.editor.putString("heading", "Summary");
                    prefsHelper.editor.commit();
                    ((HomeActivity) context).onResume();


                    prefsHelper.setBackPressedFragment(1);

                    // The fragment's view takes focus and its key listener is cleared before the
                    // switch to the cart.
                    getView().setFocusableInTouchMode(true);
                    getView().requestFocus();
                    getView().setOnKeyListener(null);


                    prefsHelper.editor.putString("hadintermediatescreen", "1");
                    prefsHelper.editor.commit();

                    HomeActivity activity = (HomeActivity) context;
                    Fragment myFragment = new MyCartFragment();
                    FragmentTransaction mFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                    mFragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);


                    // MyCartFragment receives the current service and category ids, updatefromcart
                    // "1" and cartid "0".
                    Bundle args = new Bundle();
                    args.putString("serviceid", serviceId);
                    args.putString("catid", categoryId);
                    args.putString("updatefromcart", "1");
                    args.putString("cartid", "0");
                    myFragment.setArguments(args);

                    prefsHelper.editor.putString("camefromintermediate", "1");
                    prefsHelper.editor.commit();
                    // Only a count above zero opens the cart, added to the back stack so Back
                    // returns here; zero shows a warning toast.
                    if (textQuantity.getText().toString().split(" ")[0] != null && Integer.parseInt(textQuantity.getText().toString().split(" ")[0]) > 0)
                    {
                        mFragmentTransaction.addToBackStack(null);
                        mFragmentTransaction.replace(R.id.container, myFragment, null);
                        mFragmentTransaction.commit();
                    } else {

                        Toasty.warning(context, "Add Some Items to Proceed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Over the limit: shows the saved title and message, and either callback only
                    // closes the dialog.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, 122);
                    confirmDialog.showConfirm(prefsHelper.prefs.getString("total_qty_dialog_title", ""),
                            prefsHelper.prefs.getString("total_qty_dialog_msg", ""),
                            "", new CartListener() {
                                @Override
                                public void onCartUpdated() {
                                    confirmDialog.close();

                                }

                                @Override
                                public void onCartCleared() {
                                    confirmDialog.close();

                                }
                            });

                }
            }
        });

        // Scroll-change listeners on views need API 23, so older devices keep the app bar always
        // visible.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Compares with twice the old offset. From 100 to 250 (above 200) hides the
                    // bar, from 100 to 150 (below 200) shows it, and exactly 200 changes nothing.
                    // From an old offset of 0 any downward scroll hides it.
                    if (scrollY > (oldScrollY * 2)) {
                        // SCROLL DOWN

                        main_appbar.setVisibility(View.GONE);

                    }
                    if (scrollY < (oldScrollY * 2)) {
                        // SCROLL UP
                        main_appbar.setVisibility(View.VISIBLE);


                    }
                }
            });
        }
        // Adds one unit of this product, unless the user is a guest.
        add_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prefsHelper.prefs.getString("guest", "")
                        .equalsIgnoreCase("1")) {
                    /** for guest users**/

                    new SignInDialog(context).show();

                } else {
                    // While CartManager.loading is set, the add waits 500 ms, requests a cart
                    // reload, and runs addToCart 500 ms after that, about 1 s in total.
                    if (CartManager.loading) {
                        final Handler handler5 = new Handler();
                        handler5.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final Handler handler4 = new Handler();
                                handler4.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        addToCart();
                                    }
                                }, 500);

                                CartSyncManager.loadCartItems(context);
                            }
                        }, 500);


                    } else {
                        addToCart();

                    }
                }
            }

        });
        // Takes one unit away, reading the current quantity from the label; a quantity already at
        // 0 does nothing.
        imgMinusProdAddQtyPFS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    cartQuantity = Integer.parseInt(tvProdAddQtyPFS.getText().toString());
                    if (cartQuantity > 0) {
                        cartQuantity--;

                        // At zero the product leaves the cart. The Add button comes back, the
                        // badge and item count drop by one, the unit price is taken off the total,
                        // and the item is removed through CartManager.
                        if (cartQuantity == 0) {

                            int cartSize = Integer.parseInt(cartCountView.getText().toString());
                            // The total label may start with a space, as in " 120.0";
                            // Double.parseDouble trims it, so it still reads 120.0.
                            double cartTotal = Double.parseDouble(text_dollars.getText().toString());
                            add_linear.setVisibility(View.VISIBLE);
                            clItemsAdded.setVisibility(View.GONE);
                            tvProdAddQtyPFS.setText("" + cartQuantity);
                            cartSize = cartSize - 1;
                            cartCountView.setText("" + cartSize);
                            textQuantity.setText(cartSize + " Items | ");

                            // When the badge reaches 0 or below, the pay bar is hidden and the
                            // bottom padding shrinks to 10 dp.
                            if (cartSize <= 0) {
                                float density = context.getResources().getDisplayMetrics().density;
                                int finalHeight = (int) (10 * density);

                                scrollView.setPadding(0, 0, 0, finalHeight);
                                relative_pay.setVisibility(View.INVISIBLE);
                            }


                            // A total of 150.0 and a unit price of 50.0 give 100.0, shown as "
                            // 100.0".
                            cartTotal = (cartTotal - Double.parseDouble(unitPrice));


                            text_dollars.setText(" " + cartTotal);
                            app.cart.CartItem cartItem = new app.cart.CartItem(Integer.parseInt(selectedVariantJson), productName, productSku, cartQuantity, Integer.parseInt(serviceId), Integer.parseInt(categoryId), Double.parseDouble(unitPrice));
                            Log.d("jordans itemscart", productSku);
                            CartManager.removeItem(context, cartItem);
                            // Marks the cart as loading, so an Add tap in this state takes the
                            // delayed path, and requests a reload 500 ms later.
                            CartManager.loading = true;
                            final Handler handler6 = new Handler();
                            handler6.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    CartSyncManager.loadCartItems(context);
                                }
                            }, 500);

                        } else {
                            // Above zero only the total and quantity label change. The badge and
                            // item count keep their values, and CartManager.updateItem receives
                            // the new, lower quantity.
                            double cartTotal = Double.parseDouble(text_dollars.getText().toString());
                            cartTotal = (cartTotal - Double.parseDouble(unitPrice));


                            text_dollars.setText(" " + cartTotal);
                            tvProdAddQtyPFS.setText("" + cartQuantity);
                            app.cart.CartItem cartItem = new app.cart.CartItem(Integer.parseInt(selectedVariantJson), productName, productSku, cartQuantity, Integer.parseInt(serviceId), Integer.parseInt(categoryId), Double.parseDouble(unitPrice));
                            Log.d("jordans itemscart", productSku);
                            CartManager.updateItem(context, cartItem);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The plus button is handled by AddQuantityClickListener, which receives this fragment.
        imgAddProdAddQtyPFS.setOnClickListener(new AddQuantityClickListener(this));

        // Overshoot interpolators make the description bounce slightly past its end size when it
        // expands or collapses.
        tv_info.setInterpolator(new OvershootInterpolator());
        tv_info.setExpandInterpolator(new OvershootInterpolator());
        tv_info.setCollapseInterpolator(new OvershootInterpolator());

        img_expandinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ExpandableTextView infoView  = tv_info;
                if (infoView.isExpanded()) {
                    infoView.collapse();


                } else {
                    infoView.expand();
                }
            }
        });

        // Toggles the description and swaps the chevron to match: collapsing shows the down
        // chevron and expanding shows the up one.
        img_expandinfo.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {

                ExpandableTextView infoView  = tv_info;
                if (infoView.isExpanded()) {
                    infoView.collapse();

                    Glide.with(context).load(
                                    R.drawable.down_chevron)
                            .into(img_expandinfo);
                } else {
                    infoView.expand();

                    Glide.with(context).load(
                                    R.drawable.up_chevron)
                            .into(img_expandinfo);

                }
            }
        });
    }

    /**
     * Entry point for the product request's listener; it passes the SKU and raw reply to
     * populateProduct.
     */
    public void onProductResponse(String sku, String response1) {

        populateProduct(sku, response1);


    }

    /**
     * Adds one unit, choosing a path by comparing the stored cart_key with cart_stored_key.
     * Matching keys, or an empty stored key, add at once and record cart_key. A mismatch with
     * items in the cart asks to empty the cart first. A mismatch with an empty cart adopts the key
     * and adds. The adding paths update the badge, count, total and stepper at once, then call
     * CartManager.addItem.
     */
    public void addToCart() {

        // Size and total come from CartSyncManager's last sync, and the optimistic display is
        // built on them.
        int cartSize = CartSyncManager.getCartSize();

        double cartTotal = CartSyncManager.getCartTotal();


        Log.d("jordans carvalues", prefsHelper.prefs.getString("cart_key", "") + " saved cart key= " + prefsHelper.prefs.getString("cart_stored_key", ""));


        if (prefsHelper.prefs.getString("cart_key", "").equalsIgnoreCase(prefsHelper.prefs.getString("cart_stored_key", ""))) {
            prefsHelper.editor.putString("cart_stored_key", prefsHelper.prefs.getString("cart_key", ""));
            prefsHelper.editor.commit();
            AppUtils.animateAddToCart(context, imgPSF);

            // A label of 1 becomes 2. The badge shows the synced size plus one, for example 3
            // becomes 4.
            cartQuantity = Integer.parseInt(tvProdAddQtyPFS.getText().toString());
            cartQuantity = cartQuantity + 1;
            cartCountView.setText("" + (cartSize + 1));
            textQuantity.setText((cartSize + 1) + " Items | ");

            // A synced total of 200.0 plus a unit price of 49.5 shows " 249.5".
            cartTotal = cartTotal + Double.parseDouble(unitPrice);
            text_dollars.setText(" " + cartTotal);

            tvProdAddQtyPFS.setText(String.valueOf(cartQuantity));
            // The cart item carries the variant id, name, SKU, the full new quantity, service id,
            // category id and unit price. Any of these that fails to parse throws, and nothing in
            // this method catches it.
            app.cart.CartItem cartItem = new app.cart.CartItem(Integer.parseInt(selectedVariantJson), productName, productSku, cartQuantity, Integer.parseInt(serviceId), Integer.parseInt(categoryId), Double.parseDouble(unitPrice));
            textQuantity.setText((cartSize + 1) + " Items | ");
            Log.d("jordans itemscart", cartItem.sku);
            CartManager.addItem(context, cartItem);
            // 50 dp of bottom padding keeps the last content above the pay bar, which is shown and
            // slid up the first time only.
            float density = context.getResources().getDisplayMetrics().density;
            int finalHeight = (int) (50 * density);


            scrollView.setPadding(0, 0, 0, finalHeight);
            relative_pay.setVisibility(View.VISIBLE);
            if (!slideUpShown) {
                slideUpShown = true;
                Animation bottomUp = AnimationUtils.loadAnimation(context,
                        R.anim.slide_up);
                relative_pay.startAnimation(bottomUp);
            }

            // The Add button gives way to the quantity stepper.
            add_linear.setVisibility(View.GONE);
            clItemsAdded.setVisibility(View.VISIBLE);
        } else if (prefsHelper.prefs.getString("cart_stored_key", "").isEmpty()) {
            // With no stored key yet, the current cart_key is recorded first, so later adds take
            // the first branch.
            prefsHelper.editor.putString("cart_stored_key", prefsHelper.prefs.getString("cart_key", ""));
            prefsHelper.editor.commit();
            AppUtils.animateAddToCart(context, imgPSF);
            cartQuantity = Integer.parseInt(tvProdAddQtyPFS.getText().toString());
            cartQuantity = cartQuantity + 1;

            tvProdAddQtyPFS.setText(String.valueOf(cartQuantity));
            app.cart.CartItem cartItem = new app.cart.CartItem(Integer.parseInt(selectedVariantJson), productName, productSku, cartQuantity, Integer.parseInt(serviceId), Integer.parseInt(categoryId), Double.parseDouble(unitPrice));

            textQuantity.setText((cartSize + 1) + " Items | ");
            cartCountView.setText("" + (cartSize + 1));
            cartTotal = cartTotal + Double.parseDouble(unitPrice);
            text_dollars.setText(" " + cartTotal);
            Log.d("jordans itemscart", cartItem.sku);
            CartManager.addItem(context, cartItem);
            float density = context.getResources().getDisplayMetrics().density;
            int finalHeight = (int) (50 * density);


            scrollView.setPadding(0, 0, 0, finalHeight);
            relative_pay.setVisibility(View.VISIBLE);
            if (!slideUpShown) {
                slideUpShown = true;
                Animation bottomUp = AnimationUtils.loadAnimation(context,
                        R.anim.slide_up);
                relative_pay.startAnimation(bottomUp);
            }
            add_linear.setVisibility(View.GONE);
            clItemsAdded.setVisibility(View.VISIBLE);
        } else
        if (cartSize>0) {
            // The cart belongs to another key: ask to empty it, then retry the add
            new EmptyCartDialog(context).show(
                    new CartListener() {
                        @Override
                        public void onCartUpdated() {


                            // After the user agrees, the cart is cleared and the current key
                            // stored, then a reload is requested.
                            CartManager.clearCart(context);
                            prefsHelper.editor.putString("cart_stored_key", prefsHelper.prefs.getString("cart_key", ""));
                            prefsHelper.editor.commit();

                            CartSyncManager.loadCartItems(context);
                            final Handler handler5 = new Handler();
                            handler5.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The Add button is tapped in code 500 ms later. The guest and
                                    // loading checks run again, and since the keys now match,
                                    // addToCart takes its first branch.
                                    add_linear.callOnClick();
                                }
                            }, 500);
                        }

                        // Dismissing the dialog this way leaves the cart and keys unchanged.
                        @Override
                        public void onCartCleared() {


                        }
                    }
            );
        } else {
            // The keys differ but the cart is empty, so the current key is adopted with no prompt.
            prefsHelper.editor.putString("cart_stored_key", prefsHelper.prefs.getString("cart_key", ""));
            prefsHelper.editor.commit();
            AppUtils.animateAddToCart(context, imgPSF);


            // For example a label of 0 and a badge of 2 give quantity 1 and a count of 3.
            cartQuantity = Integer.parseInt(tvProdAddQtyPFS.getText().toString());
            // This branch takes the item count from the toolbar badge rather than from
            // CartSyncManager.
            int cartItemsSize = Integer.parseInt(cartCountView.getText().toString());
            cartQuantity = cartQuantity + 1;
            textQuantity.setText((cartItemsSize + 1) + " Items | ");
            tvProdAddQtyPFS.setText(String.valueOf(cartQuantity));
            app.cart.CartItem cartItem = new app.cart.CartItem(Integer.parseInt(selectedVariantJson), productName, productSku, cartQuantity, Integer.parseInt(serviceId), Integer.parseInt(categoryId), Double.parseDouble(unitPrice));

            textQuantity.setText((cartItemsSize + 1) + " Items | ");
            cartCountView.setText("" + (cartItemsSize + 1));
            // The total still starts from CartSyncManager's value, while the count starts from the
            // badge.
            cartTotal = cartTotal + Double.parseDouble(unitPrice);
            text_dollars.setText(" " + cartTotal);
            Log.d("jordans itemscart", cartItem.sku);
            CartManager.addItem(context, cartItem);
            float density = context.getResources().getDisplayMetrics().density;
            int finalHeight = (int) (50 * density);
            scrollView.setPadding(0, 0, 0, finalHeight);
            relative_pay.setVisibility(View.VISIBLE);
            if (!slideUpShown) {
                slideUpShown = true;
                Animation bottomUp = AnimationUtils.loadAnimation(context,
                        R.anim.slide_up);
                relative_pay.startAnimation(bottomUp);
            }
            add_linear.setVisibility(View.GONE);
            clItemsAdded.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LoadingHelper.dismiss();

        ((HomeActivity) context).setBackButtonMode(true);
    }


    @Override
    public void onDetach() {
        super.onDetach();

        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();

        // Work still pending after detach, such as delayed runnables, then uses the application
        // context.
        context = getActivity().getApplicationContext();
    }

    /**
     * Cancels and clears the slider timer, so it stops posting page changes once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
    }



    /**
     * Attaches the image list to the pager, links the dot indicator, and starts a timer that moves
     * to the next image every 5 s.
     */
    public final void setupImageSlider() {

        mainPager.setAdapter(new SliderPagerAdapter(context, imageUrls));
        mainViewPagerCountDots.setViewPager(mainPager);
        final float density = context.getResources().getDisplayMetrics().density;
        // The dot radius is 3 dp, so 6 px at density 2.
        mainViewPagerCountDots.setRadius(3 * density);
        pageCount = imageUrls.size();

        // The Handler is created here, so it belongs to this thread's looper. The timer thread
        // posts to it instead of touching the pager itself.
        final Handler handler = new Handler();
        // Advances the slider one page, wrapping to the first after the last
        final Runnable slideRunnable = new Runnable() {
            @Override
            public void run() {

                try {
                    // With 3 images, ticks show pages 0, 1 and 2. After page 2 currentPage equals
                    // pageCount, so it resets to 0 and the slider wraps.
                    if (currentPage == pageCount) {
                        currentPage = 0;
                    }
                    if (mainPager != null) {
                        // The current value is shown and the counter moves one ahead;
                        // onPageSelected sets it to the same position plus one.
                        mainPager.setCurrentItem(currentPage++, true);
                    }

                } catch (Exception e) {
                    Log.e("app_catch_exception", "" + e.getMessage());

                }
            }
        };
        try {
            if (slideTimer != null) {
                slideTimer.cancel();
            }
            // Any earlier timer is cancelled first, so only one is active; the first tick comes
            // 5000 ms after scheduling, then one every 5000 ms.
            slideTimer = new Timer();
            slideTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    handler.post(slideRunnable);

                }
            }, 5000, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
