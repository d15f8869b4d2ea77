/*
 * An error handler for the we-care screen's request that opens an ExceptionDialog in the
 * fragment's context for any Volley error, without inspecting the error.
 */
package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.WecareFragment;

import app.auth2.ExceptionDialog;

public class WecareErrorListener implements com.android.volley.Response.ErrorListener {
    public final WecareFragment fragment;

    public WecareErrorListener(WecareFragment wecareFragment) {
        this.fragment = wecareFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        new ExceptionDialog(fragment.context, 2).show(2);
    }

}
