package app.home;

import android.view.View;

import d.c.c.q_2;
import d.c.c.v_2;

/**
 * On a network error, shows the results list and hides the popular grid and title. Unlike the
 * response path, noDataLayout and firstLoad are left unchanged.
 */
public class TrendingErrorListener implements q_2.a {
    public final TrendingFragment fragment;

    public TrendingErrorListener(TrendingFragment f) {
        this.fragment = f;
    }

    @Override
    public void onErrorResponse(v_2 error) {
        System.out.println("aaaaaaa  catchaa  " + error.getMessage());
        fragment.resultsList.setVisibility(View.VISIBLE);
        fragment.popularList.setVisibility(View.GONE);
        fragment.popularTitle.setVisibility(View.GONE);
    }
}
