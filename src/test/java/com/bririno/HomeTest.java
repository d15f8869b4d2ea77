package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bririno.home.AllCategoryFragment;
import com.bririno.home.AllServicesFragment;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;
import com.bririno.home.pickdrop.PickDropLocationFragment;
import com.bririno.pickdrop.fragments.ProfileFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Home dashboard: a signed-in user (prefs as the sign-in path stores them, user created in the
 * backend stand-in) at a served place starts the app and gets HomeActivity with NewHomeFragment. The
 * platform Geocoder answers from the stand-in's gazetteer (GazetteerGeocoder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GazetteerGeocoder.class)
public class HomeTest {
    static boolean visible(Activity a, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    static <T extends Fragment> T shown(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + ": " + SignedIn.screen(a));
    }

    static Activity home(String mobile) throws Exception {
        SignedIn.user(mobile);
        SignedIn.device(12.9756, 77.6067);
        return SignedIn.start();
    }

    /** v is shown and lies inside the window: its visible rect has a width and height and sits within the decor view. */
    static void insideWindow(Activity a, View v) {
        View decor = a.getWindow().getDecorView();
        Rect r = new Rect();
        String name = v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " not shown: " + SignedIn.screen(a), v.isShown() && v.getGlobalVisibleRect(r));
        assertTrue(name + " at " + r.toShortString() + ", window " + decor.getWidth() + " x " + decor.getHeight(),
                r.width() > 0 && r.height() > 0 && r.left >= 0 && r.top >= 0 && r.right <= decor.getWidth() && r.bottom <= decor.getHeight());
    }

    /**
     * Opens the drawer as a person does, by the toolbar's drawer button. The drawer slides in over the frames the
     * window draws, which Robolectric doesn't draw by itself: the frames are drawn here.
     */
    static void openDrawer(Activity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        View toggle = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toggle = toolbar.getChildAt(i);
            }
        }
        SignedIn.shown(toggle).performClick();
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        View window = drawer.getRootView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            AppRunner.advance(50);
            window.draw(frame);
        }
        assertTrue("the drawer did not open", drawer.isDrawerOpen(GravityCompat.START));
        AppRunner.settle();
    }

    /** The view of a tile (a banner page or a list row) that reacts to a tap. */
    static View tapTarget(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = tapTarget(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The home's banner slider turned to slide i (as a swipe does), and that slide's page. */
    static View banner(Activity home, int i) throws Exception {
        ViewPager pager = home.findViewById(R.id.mainPager);
        pager.setCurrentItem(i, false);
        AppRunner.settle();
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int c = 0; c < pager.getChildCount(); c++) {
            if ((int) position.get(pager.getChildAt(c).getLayoutParams()) == i) {
                return pager.getChildAt(c);
            }
        }
        throw new AssertionError("no banner " + i);
    }

    /** The row at position i of a home list, scrolled into view. */
    static View row(Activity home, int listId, int i) {
        RecyclerView list = home.findViewById(listId);
        list.scrollToPosition(i);
        AppRunner.settle();
        if (list.findViewHolderForAdapterPosition(i) == null) { // below the fold of the home's scroll view
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
        }
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The dashboard shows the stand-in's services and the toolbar's address and cart icon inside the window; the shop
     * tile opens its open stores. The drawer's profile shows the toolbar's Logout whole inside the window, apart from the cart count.
     */
    @Test
    public void dashboardTileOpensItsService() throws Exception {
        SignedIn.user("9100000001");
        SignedIn.device(12.9756, 77.6067);
        Activity home = SignedIn.start();
        String screen = SignedIn.screen(home);
        assertTrue(screen, home instanceof HomeActivity);
        assertTrue(screen, screen.contains("Groceries") && screen.contains("Food") && screen.contains("Pick & Drop"));
        assertEquals("1", SignedIn.prefs().getString("territory", ""));
        insideWindow(home, ((HomeActivity) home).toolbarAddress);
        insideWindow(home, ((HomeActivity) home).cartIcon);

        SignedIn.tap(SignedIn.tappable(home.getWindow().getDecorView(), "Groceries"));
        screen = SignedIn.screen(home);
        // the stand-in's Groceries service opens its open stores (screen_redirection 1)
        assertTrue(screen, visible(home, StoresFragment.class));
        assertTrue(screen, screen.contains("Green Basket") && screen.contains("Open now"));

        // back on the home, the profile from the drawer's header shows Logout in the toolbar
        home.onBackPressed();
        AppRunner.settle();
        openDrawer(home);
        SignedIn.tap(home.findViewById(R.id.rlProfile));
        assertTrue(SignedIn.screen(home), visible(home, ProfileFragment.class));
        insideWindow(home, ((HomeActivity) home).logoutView);
        // Logout reads whole, with a gap after the cart count beside it (same toolbar row)
        TextView logout = ((HomeActivity) home).logoutView;
        View count = home.findViewById(R.id.cartcount);
        assertTrue("Logout " + logout.getWidth() + " px wide at " + logout.getLeft() + ", cart count ends at " + count.getRight(),
                logout.getWidth() - logout.getTotalPaddingLeft() - logout.getTotalPaddingRight() >= logout.getPaint().measureText("Logout")
                        && logout.getLeft() > count.getRight());
    }

    /**
     * With a promotion switched on, the first home shows the pop-up; a tap closes it and marks it shown.
     * A home made again shows it again, and then a tap opens the promoted service's stores.
     */
    @Test
    public void promotionPopupClosesThenOpensPromotedStores() throws Exception {
        JsonObject app = (JsonObject) SignedIn.call(SignedIn.store(), "app");
        app.addProperty("promotion_status_one", "1");
        try {
            SignedIn.user("9100000002");
            SignedIn.device(12.9756, 77.6067);
            Activity home = SignedIn.start();
            Dialog popup = SignedIn.dialog();
            assertTrue(SignedIn.screen(home), popup != null && popup.isShowing() && popup.findViewById(R.id.img_promo) != null);
            SignedIn.tap(popup.findViewById(R.id.img_promo));
            assertFalse(popup.isShowing());
            assertTrue(SignedIn.prefs().getString("PromotionApiData", "").contains("\"promotionStatusFlag\":\"0\""));

            // The phone turned: the home is made again, shows the pop-up again, and its tap opens Groceries' stores.
            home.recreate();
            SignedIn.later();
            Dialog again = SignedIn.dialog();
            assertTrue(again != popup && again.isShowing());
            SignedIn.tap(again.findViewById(R.id.img_promo));
            Context c = again.getContext(); // the home made again
            while (!(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            home = (Activity) c;
            String stores = String.valueOf(AppRunner.texts(shown(home, StoresFragment.class).getView()));
            assertTrue(stores, stores.contains("Green Basket"));
        } finally {
            app.addProperty("promotion_status_one", "0");
        }
    }

    /** A service's sub-service tiles carry the category names; "See all" lists the service's categories, and a category opens its screen. */
    @Test
    public void subServicesAndSeeAllShowTheServiceCategories() throws Exception {
        Activity home = home("9100000003");
        SignedIn.tap(SignedIn.tappable(home.getWindow().getDecorView(), "Pick & Drop"));
        String screen = SignedIn.screen(home);
        assertTrue(screen, screen.contains("Drive Me") && !screen.contains("None"));

        SignedIn.tap(SignedIn.tappable(home.getWindow().getDecorView(), "See all"));
        SignedIn.later();
        String list = String.valueOf(AppRunner.texts(shown(home, AllCategoryFragment.class).getView()));
        assertTrue(list, list.contains("Pick & Drop") && list.contains("Drive Me") && !list.contains("None"));
        // a category opens its screen by the service's mode (R: the location picker)
        SignedIn.tap(SignedIn.tappable(shown(home, AllCategoryFragment.class).getView(), "Drive Me"));
        assertTrue(SignedIn.screen(home), visible(home, PickDropLocationFragment.class));
    }

    /** With more services than the home shows, the "More services" tile lists them all; a tile opens its service. */
    @Test
    public void moreServicesTileListsAllServices() throws Exception {
        JsonArray services = (JsonArray) SignedIn.call(SignedIn.store(), "list", "services");
        JsonObject meals = services.get(1).getAsJsonObject().deepCopy();
        meals.addProperty("id", 5);
        meals.addProperty("name", "Meals");
        services.add(meals);
        try {
            Activity home = home("9100000010");
            View more = row(home, R.id.rvMainServices, 5);
            assertEquals("[More services]", String.valueOf(AppRunner.texts(more)));
            SignedIn.tap(tapTarget(more));
            String grid = String.valueOf(AppRunner.texts(shown(home, AllServicesFragment.class).getView()));
            assertTrue(grid, grid.contains("Select Service") && grid.contains("Meals") && grid.contains("Rent Me"));
            // a tile opens its service by its mode (Groceries, S with screen_redirection 1: its open stores)
            SignedIn.tap(SignedIn.tappable(shown(home, AllServicesFragment.class).getView(), "Groceries"));
            String stores = String.valueOf(AppRunner.texts(shown(home, StoresFragment.class).getView()));
            assertTrue(stores, stores.contains("Green Basket"));
        } finally {
            services.remove(meals);
        }
    }

    /** The first banner (Groceries, fruits) opens the stores selling fruit. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void bannerOpensItsStores() throws Exception {
        Activity home = home("9100000004");
        SignedIn.tap(tapTarget(banner(home, 0)));
        String stores = String.valueOf(AppRunner.texts(shown(home, StoresFragment.class).getView()));
        assertTrue(stores, stores.contains("Green Basket") && !stores.contains("Night Mart"));
    }

    /** The first offer (Groceries, redirected to the whole service) opens all its stores. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void offerOpensItsStores() throws Exception {
        Activity home = home("9100000005");
        SignedIn.tap(tapTarget(row(home, R.id.rvMainOffers, 0)));
        String stores = String.valueOf(AppRunner.texts(shown(home, StoresFragment.class).getView()));
        assertTrue(stores, stores.contains("Night Mart") && stores.contains("Green Basket"));
    }

    /** The food offer, not a shop, lists the food service's categories it carries. */
    @Test
    public void foodOfferListsItsCategories() throws Exception {
        Activity home = home("9100000007");
        SignedIn.tap(tapTarget(row(home, R.id.rvMainOffers, 1)));
        String list = String.valueOf(AppRunner.texts(shown(home, AllCategoryFragment.class).getView()));
        assertTrue(list, list.contains("Restaurants") && !list.contains("Staples"));
    }

    /** The food tile of the vertical offers lists the food service's categories too. */
    @Test
    public void foodTileOfVerticalOffersListsItsCategories() throws Exception {
        Activity home = home("9100000008");
        SignedIn.tap(tapTarget(row(home, R.id.recyclerViewtopOffers_one, 1)));
        SignedIn.later();
        String list = String.valueOf(AppRunner.texts(shown(home, AllCategoryFragment.class).getView()));
        assertTrue(list, list.contains("Restaurants") && !list.contains("Staples"));
    }

    /** The first vertical offer (Groceries, dairy, screen_redirection 1) opens the stores selling dairy, not the items. */
    @Test
    public void groceryTileOfVerticalOffersOpensItsStores() throws Exception {
        Activity home = home("9100000009");
        SignedIn.tap(tapTarget(row(home, R.id.recyclerViewtopOffers_one, 0)));
        String stores = String.valueOf(AppRunner.texts(shown(home, StoresFragment.class).getView()));
        assertTrue(stores, stores.contains("Green Basket"));
    }

    /** The second top offer (Groceries, fruits and vegetables, screen_redirection 1) opens the stores selling them. */
    @Test
    public void topOfferOpensItsCategoryStores() throws Exception {
        Activity home = home("9100000006");
        SignedIn.tap(tapTarget(row(home, R.id.recyclerViewtopOffers, 1)));
        String stores = String.valueOf(AppRunner.texts(shown(home, StoresFragment.class).getView()));
        assertTrue(stores, stores.contains("Green Basket") && !stores.contains("Night Mart"));
    }

    /** A phone whose cell is not a GSM one (a CDMA network) opens the home as any other. */
    @Test
    public void cdmaPhoneOpensTheHome() throws Exception {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        org.robolectric.Shadows.shadowOf(tm).setCellLocation(new CdmaCellLocation());
        Activity home = home("9100000011");
        assertTrue(SignedIn.screen(home), home instanceof HomeActivity && SignedIn.screen(home).contains("Groceries"));
    }
}
