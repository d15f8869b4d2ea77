/*
 * Volley error handler for the refer-and-earn request that shows ExceptionDialog with 2 and toasts
 * the error message.
 */
package app.pickdrop.screens;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.pickdrop.fragments.ReferEarnFragment;

import app.auth2.ExceptionDialog;

public class ReferEarnErrorListener implements Response.ErrorListener {

    public final ReferEarnFragment fragment;
    public ReferEarnErrorListener(ReferEarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new ExceptionDialog(fragment.context, 2)
                .show(2);
        // ExceptionDialog is built on fragment.context, while the toast goes through the
        // application context of getContext().
        Toast.makeText(fragment.getContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
