package app.home;

import android.view.View;

import com.bririno.R;
import com.bririno.home.OffersFragment;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import d.c.c.q_2;
import d.c.c.v_2;

/**
 * On a network error, shows error dialog variant 2, hides the offers list and dismisses the
 * loading indicator. Unlike the response path, clno_offers is not made visible here.
 */
public class OffersErrorListener implements q_2.a {
    public final OffersFragment fragment;

    public OffersErrorListener(OffersFragment offersFragment) {
        fragment = offersFragment;
    }

    @Override
    public void onErrorResponse(v_2 volleyError) {
        new ExceptionDialog(fragment.context, 2).show(2);

        StringBuilder sb = new StringBuilder();
        sb.append("aaaaaaaaaaa  error  ");
        sb.append(volleyError.getMessage());
        System.out.println(sb.toString());
        fragment.offers_recycleview = fragment.rootView.findViewById(R.id.offers_recycleview);
        fragment.offers_recycleview.setVisibility(View.GONE);
        LoadingHelper.dismiss();
    }
}
