/*
 * Typed getters and setters over one private SharedPreferences file. Each method maps to a fixed
 * key, and a few generic methods accept any key. Instance methods read through prefs and write
 * through a single shared editor. Some setters use commit, which writes synchronously, and others
 * use apply, which writes asynchronously. A static copy of the preferences backs the static
 * getters. Because all of these refer to the same file, a value written by an instance setter can
 * be read by a static getter.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    /**
     * Read by every instance getter.
     */
    public  SharedPreferences prefs;
    public  SharedPreferences.Editor editor;

    /**
     * Reassigned by every constructor call and null until the first AppPrefs is built. Calling a
     * static getter before then throws NullPointerException.
     */
    public static SharedPreferences appPrefs;


    public AppPrefs(Context context) {
        // Opening the same name twice yields the same SharedPreferences object within a process,
        // so prefs and appPrefs refer to one store.
        this.prefs = context.getSharedPreferences("com.chotabeta", Context.MODE_PRIVATE);
        appPrefs = context.getSharedPreferences("com.chotabeta", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
        // Replaces the editor created on the previous line. Pending puts on this shared editor are
        // written by whichever setter next calls commit or apply.
        this.editor = appPrefs.edit();
    }

    public String getAccessToken() {
        // Returns "" when no token is stored.
        return this.prefs.getString("access_token", "");
    }

    public String getAddress() {
        return this.prefs.getString("address", "");
    }

    public String getCacheHash() {
        return this.prefs.getString("cachehash", "");
    }

    public String getCurrentLatitude() {
        // Coordinates are kept as strings, so callers parse them. The default "0.0" parses to 0.0.
        return this.prefs.getString("current_latitude", "0.0");
    }

    public String getCurrentLongitude() {
        return this.prefs.getString("current_longitude", "0.0");
    }

    public void setCurrentLatitude(String latitude) {
        this.editor.putString("current_latitude", latitude);
        // commit writes to disk before returning and returns a success flag, which is ignored
        // here.
        this.editor.commit();
    }

    public void setCurrentLongitude(String longitude) {
        this.editor.putString("current_longitude", longitude);
        this.editor.commit();
    }

    public void setProfileOpened(boolean opened) {
        this.editor.putBoolean("profile_opened", opened);
        this.editor.commit();
    }

    public String getDropAddress() {
        return this.prefs.getString("drop_address", "");
    }

    public String getDropFlat() {
        return this.prefs.getString("drop_flat", "");
    }

    public String getDropLatlang() {
        return this.prefs.getString("droplatlang", "");
    }

    public String getDropMobile() {
        // Defaults to null rather than "", so callers must null-check the result. getPhonenumber
        // and getPickMobile behave the same way.
        return this.prefs.getString("drop_mobile", null);
    }

    public String getEmail() {
        return this.prefs.getString("email", "");
    }

    public String getLatitude() {
        return this.prefs.getString("latitude", "0.0");
    }

    public String getLongitude() {
        return this.prefs.getString("longitude", "0.0");
    }

    public String getPhonenumber() {
        return this.prefs.getString("phonenumber", null);
    }

    public String getPickAddress() {
        return this.prefs.getString("pick_address", "");
    }

    public String getPickFlat() {
        return this.prefs.getString("pick_flat", "");
    }

    public String getPickLatlang() {
        return this.prefs.getString("picklatlang", "");
    }

    public String getPickMobile() {
        return this.prefs.getString("pick_mobile", null);
    }

    public String getPincode() {
        // Pincode getters default to the string "0" when unset, not "".
        return this.prefs.getString("pincode", "0");
    }

    public String getQtyRestrictionMsg() {
        return this.prefs.getString("qty_restriction_msg", "");
    }

    public String getQtyRestrictionMsgCombo() {
        return this.prefs.getString("qty_restriction_msg_combo", "");
    }

    public String getTempAddress() {
        return this.prefs.getString("temp_address", "");
    }

    public String getTempFlat() {
        return this.prefs.getString("temp_flat", "");
    }

    public String getTemplatLang() {
        // The default is a comma-joined pair of zeros, the form a caller splitting on "," would
        // expect.
        return this.prefs.getString("templatlang", "0.0,0.0");
    }

    public String getUserId() {
        // Defaults to "0" when no user id has been saved.
        return this.prefs.getString("user_id", "0");
    }

    public String getUserName() {
        return this.prefs.getString("user_name", "");
    }

    public void setAddress(String address) {
        this.editor.putString("address", address);
        // apply updates the in-memory values at once, so the next getter sees the change, but the
        // disk write happens in the background with no result returned.
        this.editor.apply();
    }

    public void setCity(String city) {
        this.editor.putString("city", city);
        this.editor.apply();
    }

    public void setUserId(String userId) {
        this.editor.putString("user_id", userId);
        this.editor.commit();
    }

    public void setLatitude(String latitude) {
        this.editor.putString("latitude", latitude);
        this.editor.commit();
    }

    public void setLongitude(String longitude) {
        this.editor.putString("longitude", longitude);
        this.editor.commit();
    }

    public void setPincode(String pincode) {
        this.editor.putString("pincode", pincode);
        this.editor.apply();
    }

    /**
     * Writes any caller-chosen key. The value can be read back with getStringByKey or the static
     * getString.
     */
    public void saveString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }

    public String getStringByKey(String key) {
        // Returns "" for a missing key.
        return this.prefs.getString(key, "");
    }

    public static String getString(String key) {
        // Static variant. It reads through appPrefs, so it needs an earlier constructor call and
        // sees the same file as instance setters.
        return appPrefs.getString(key, "");
    }

    public void setFirst(boolean first) {
        this.editor.putBoolean("first", first);
        this.editor.commit();
    }

    public void setChangeLocation(boolean status) {
        this.editor.putBoolean("changelocation", status);
        this.editor.commit();
    }

    public void setChangeLocationFrag(boolean status) {
        this.editor.putBoolean("changelocationfrag", status);
        this.editor.commit();
    }

    public void setFragmentOpened(boolean opened) {
        this.editor.putBoolean("fragment_opened", opened);
        this.editor.commit();
    }

    public void setBackPressedFragment(int fragmentSet) {
        // Stored under the exact key "backpressedfragmnet", so any reader must use that same
        // spelling.
        this.editor.putInt("backpressedfragmnet", fragmentSet);
        this.editor.commit();
    }

    public void setCurrentPincode(String currentPincode) {
        this.editor.putString("current_pincode", currentPincode);
        this.editor.apply();
    }

    public String getSavedPincode() {
        return this.prefs.getString("saved_pincode", "0");
    }

    public void setSavedPincode(String savedPincode) {
        this.editor.putString("saved_pincode", savedPincode);
        this.editor.commit();
    }

    public void setLoginFlag(boolean loginFlag) {
        this.editor.putBoolean("login_flag", loginFlag);
        this.editor.commit();
    }

    public String getCurrentPincode() {
        return this.prefs.getString("current_pincode", "0");
    }

    public void setPickAddress(String pickAddress) {
        this.editor.putString("pick_address", pickAddress);
        this.editor.apply();
    }

    public void setPickLatlang(String picklatlang) {
        this.editor.putString("picklatlang", picklatlang);
        this.editor.apply();
    }

    public void setTempAddress(String tempAddress) {
        this.editor.putString("temp_address", tempAddress);
        this.editor.apply();
    }

    public void setTempFlat(String templatFlat) {
        this.editor.putString("temp_flat", templatFlat);
        this.editor.apply();
    }

    public void setDropAddress(String dropAddress) {
        this.editor.putString("drop_address", dropAddress);
        this.editor.apply();
    }

    public void setDropFlat(String dropFlat) {
        this.editor.putString("drop_flat", dropFlat);
        this.editor.apply();
    }

    public void setDropLatlang(String droplatlang) {
        this.editor.putString("droplatlang", droplatlang);
        this.editor.apply();
    }

    public void setTemplatLang(String templatLat) {
        this.editor.putString("templatlang", templatLat);
        this.editor.apply();
    }


    public boolean removeKey(String key) {
        // Uses a separate editor from prefs.edit(), so nothing pending on the shared editor is
        // written here. Returns true only if the removal was committed.
        return this.prefs.edit().remove(key).commit();
    }

    public void clearAll() {
        // Removes every key in the file, including those written through saveString. Android
        // applies clear before any puts in the same edit.
        this.editor.clear();
        this.editor.commit();
    }

    public boolean isFirst() {
        // Defaults to true, so it reads true until setFirst(false) has been stored.
        return this.prefs.getBoolean("first", true);
    }

    public void setDropName(String pickname) {
        // Stores its argument under "drop_name". setPickName likewise stores its argument under
        // "pick_name".
        this.editor.putString("drop_name", pickname);
        this.editor.commit();
    }

    public void setPickName(String dropName) {
        this.editor.putString("pick_name", dropName);
        this.editor.commit();
    }

    public void setPickMobile(String pickMobile) {
        this.editor.putString("pick_mobile", pickMobile);
        this.editor.commit();
    }

    public void setDropMobile(String dropMobile) {
        this.editor.putString("drop_mobile", dropMobile);
        this.editor.commit();
    }

    public void setEmail(String email) {
        this.editor.putString("email", email);
        this.editor.commit();
    }

    public void setPreorder(Integer preorder) {
        // The Integer is unboxed for putInt, so passing null throws NullPointerException.
        // setPreorderSchedule behaves the same way.
        this.editor.putInt("preorder", preorder);
        this.editor.commit();
    }

    public void setPreorderSchedule(Integer preorder) {
        this.editor.putInt("preorder_schedule", preorder);
        this.editor.commit();
    }

    public Integer getPreorderSchedule() {
        // Always a boxed int and never null, with 0 when unset.
        return this.prefs.getInt("preorder_schedule", 0);
    }

    public Integer getPreorder() {
        return this.prefs.getInt("preorder", 0);
    }

    public void setHeading(String Heading) {
        this.editor.putString("heading", Heading);
        this.editor.commit();
    }

    public void setFirstLocation(boolean first) {
        this.editor.putBoolean("firstlocation", first);
        this.editor.commit();
    }


    public void setFoodQtyRestrictionMessage(String message) {
        this.editor.putString("food_qty_restriction_message", message);
        this.editor.commit();
    }

    public String getFoodQtyRestrictionMessage() {
        return this.prefs.getString("food_qty_restriction_message", "");
    }

    public void setFoodQtyRestriction(int foodQtyRestriction) {
        this.editor.putInt("food_qty_restriction", foodQtyRestriction);
        this.editor.commit();
    }

    public static int getFoodQtyRestriction() {
        // Static read of the value written by the instance setter above. It relies on appPrefs
        // having been set by a constructor.
        return appPrefs.getInt("food_qty_restriction", 0);
    }

    public void setTotalQtyRetrictionCount(int totalQtyRetrictionCount) {
        // The key is spelled "retriction", and the static getters below read that same spelling.
        this.editor.putInt("total_qty_retriction_count", totalQtyRetrictionCount);
        this.editor.commit();
    }

    public void setComboQtyRetrictionCount(int totalQtyRetrictionCount) {
        this.editor.putInt("combo_qty_retriction_count", totalQtyRetrictionCount);
        this.editor.commit();
    }

    public static int getComboQtyRestrictionCount() {
        return appPrefs.getInt("combo_qty_retriction_count", 0);
    }

    public static int getTotalQtyRestrictionCount() {
        return appPrefs.getInt("total_qty_retriction_count", 0);
    }

    public void setItemDisableMessage(String setItemDisableMessage1) {
        this.editor.putString("item_disable_message", setItemDisableMessage1);
        this.editor.commit();
    }


    public void setItemDisableTitle(String title) {
        this.editor.putString("item_disable_title", title);
        this.editor.commit();
    }

    public void setQtyRestrictionMsg(String setQtyRestrictionMsg) {
        this.editor.putString("qty_restriction_msg", setQtyRestrictionMsg);
        this.editor.commit();
    }

    public void setQtyRestrictionMsgCombo(String setQtyRestrictionMsgCombo) {
        this.editor.putString("qty_restriction_msg_combo", setQtyRestrictionMsgCombo);
        this.editor.commit();
    }

    public void setShowHeadingLayout(Boolean showHeadingLayout) {
        // The Boolean is unboxed for putBoolean, so null throws NullPointerException. The same
        // holds for the other Boolean setters below.
        this.editor.putBoolean("showheadinglayout", showHeadingLayout);
        this.editor.commit();
    }

    public void setGoToHome(Boolean goToHome) {
        this.editor.putBoolean("gotohome", goToHome);
        this.editor.commit();
    }

    public void setNavBack(Boolean navBack) {
        this.editor.putBoolean("navback", navBack);
        this.editor.commit();
    }

    public void setLiveTrackFlag(Boolean liveTrackFlag) {
        this.editor.putBoolean("live_track_flag", liveTrackFlag);
        this.editor.commit();
    }

    public void setCartVisible(Boolean cartVisible) {
        this.editor.putBoolean("cartvisible", cartVisible);
        this.editor.commit();
    }

    public void setCustomArray(String customArray) {
        // The string is stored as-is, with no parsing or validation.
        this.editor.putString("customArray", customArray);
        this.editor.commit();
    }

  public static int getQty() {
        // Static reader paired with the instance setQty below. It returns 0 when unset.
        return appPrefs.getInt("qty", 0);
    }

    public void setQty(int qty) {
        this.editor.putInt("qty", qty);
        this.editor.commit();
    }

    public void setSystemLocation(boolean systemLocation) {
        this.editor.putBoolean("systemlocation", systemLocation);
        this.editor.commit();
    }
}
