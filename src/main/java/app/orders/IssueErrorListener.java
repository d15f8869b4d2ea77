/*
 * Volley error handler that hides the shared loading indicator, prints the error to standard
 * output and shows a long "Requesting Issue" toast on the adapter's context.
 */
package app.orders;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.prefs.LoadingHelper;

public class IssueErrorListener implements Response.ErrorListener {
    public final SubServicesAdapter adapter;

    public IssueErrorListener(SubServicesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.hide();

        System.out.println(new StringBuilder().append("aaaaaaaaaa   ").append(error).toString());

        Toast.makeText(adapter.context, "Requesting Issue", Toast.LENGTH_LONG).show();
        System.out.println(error.getMessage());
    }
}
