/*
 * Volley error handler for the offers request: it shows ExceptionDialog type 2, prints the error
 * message, hides the offers list and dismisses the loading indicator.
 */
package app.home;

import android.view.View;

import com.bririno.R;
import com.bririno.home.OffersFragment;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OffersErrorListener implements Response.ErrorListener {
    public final OffersFragment fragment;

    public OffersErrorListener(OffersFragment offersFragment) {
        fragment = offersFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        new ExceptionDialog(fragment.context, 2).show(2);

        StringBuilder sb = new StringBuilder();
        sb.append("aaaaaaaaaaa  error  ");
        sb.append(volleyError.getMessage());
        System.out.println(sb.toString());
        // The RecyclerView is looked up again from rootView instead of relying on an earlier
        // reference.
        fragment.offers_recycleview = fragment.rootView.findViewById(R.id.offers_recycleview);
        fragment.offers_recycleview.setVisibility(View.GONE);
        LoadingHelper.dismiss();
    }
}
