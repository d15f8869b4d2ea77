/*
 * Handles a failed Volley request made from BannerSliderAdapter: it closes the loading indicator,
 * prints the error to standard output and shows a long "Requesting Issue" toast in the owner's
 * context.
 */
package app.orders;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.PrintStream;

import app.prefs.LoadingHelper;

public class RequestErrorListener implements Response.ErrorListener{
    public final BannerSliderAdapter owner;

    public RequestErrorListener(BannerSliderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Closed first so the indicator does not stay up after the failure.
        LoadingHelper.dismiss();
        PrintStream out = System.out;
        out.println(new StringBuilder().append("aaaaaaaaaa   ").append(error).toString());
        Toast.makeText(owner.context, "Requesting Issue", Toast.LENGTH_LONG).show();
        System.out.println(error.getMessage());
    }
}
