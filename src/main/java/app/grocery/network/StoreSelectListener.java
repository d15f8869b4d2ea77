/*
 * Click handler for a store row in the search dialog. It stores the row's pincode and apartment
 * code on the fragment, saves the code as "aptCode" in preferences and shows the name and address
 * as plain text. It then closes the dialog and continues the pick-store flow.
 */
package app.grocery.network;

import android.view.View;

import com.bririno.home.groceries.PickStoreCheckoutFragment;

import app.model.ApartmentInfo;

import org.jsoup.Jsoup;

public class StoreSelectListener implements View.OnClickListener {
    public StoreSelectListener(PickStoreCheckoutFragment.ApartmentAdapter adapter, ApartmentInfo store) {
        this.adapter = adapter;
        this.store = store;
    }
    public final PickStoreCheckoutFragment.ApartmentAdapter adapter;
    public final ApartmentInfo store;
    @Override
    public void onClick(View view) {


        adapter.fragment.pincode = this.store.pincode;
        adapter.fragment.selectedAptCode = store.aptCode;
        adapter.fragment.sessionManager.editor.putString("aptCode", adapter.fragment.selectedAptCode);
        // commit writes synchronously, so the code is saved before continuePickStore runs.
        adapter.fragment.sessionManager.editor.commit();


        adapter.fragment.findAddress = adapter.fragment.sessionManager.prefs.getString("findaddressstring", "");
        // Jsoup.parse(...).text() strips HTML tags and decodes entities, so "A &amp; B" becomes "A
        // & B".
        adapter.fragment.tvHomeAddressCO.setText(Jsoup.parse(store.name).text() + "," + Jsoup.parse(store.address).text());
        adapter.fragment.searchDialog.dismiss();
        adapter.fragment.continuePickStore(1, adapter.fragment.rootView, 1);



    }
}
