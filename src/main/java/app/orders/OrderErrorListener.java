/*
 * Volley error handler for ServicesAdapter requests: it dismisses the loading indicator, prints
 * the error and its message to standard output, and shows a long "Requesting Issue" toast on the
 * adapter's context.
 */
package app.orders;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.PrintStream;

import app.prefs.LoadingHelper;

public class OrderErrorListener implements Response.ErrorListener {
    public final ServicesAdapter screen;

    public OrderErrorListener(ServicesAdapter screen) {
        this.screen = screen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.dismiss();
        PrintStream printStream = System.out;
        printStream.println(new StringBuilder("aaaaaaaaaa   ").append(error).toString());
        Toast.makeText(screen.context, "Requesting Issue", Toast.LENGTH_LONG).show();
        System.out.println(error.getMessage());

    }
}
