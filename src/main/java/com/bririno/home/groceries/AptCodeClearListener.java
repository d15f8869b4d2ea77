/*
 * Clears the apartment code when its remove button is clicked. The empty aptCode is committed to
 * the session editor, the address label is reset from the session, and the fragment's
 * continuePickStore runs again with the rootView of the listener this was made from.
 */
package com.bririno.home.groceries;

import android.view.View;

public class AptCodeClearListener implements View.OnClickListener {

    public final CheckoutResponseListener listener;

    public AptCodeClearListener(CheckoutResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.pickStoreFragment.sessionManager.editor.putString("aptCode", "");
        listener.pickStoreFragment.sessionManager.editor.commit();
        listener.pickStoreFragment.tvHomeAddressCO.setText(listener.pickStoreFragment.sessionManager.getAddress());
        listener.pickStoreFragment.continuePickStore(0, listener.rootView, 1);
    }
}
