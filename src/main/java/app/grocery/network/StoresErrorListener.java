/*
 * Reports a failed store-list request by printing the error to standard output and showing a long
 * toast. The fragment is held only to reach its context for that toast.
 */
package app.grocery.network;

import android.widget.Toast;

import com.bririno.home.groceries.StoresFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StoresErrorListener implements Response.ErrorListener {
    public final StoresFragment storesFragment;

    public StoresErrorListener(StoresFragment fragment) {
        this.storesFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("aaaaaaaaaa   " + error);
        Toast.makeText(storesFragment.context, "Requesting Issue", Toast.LENGTH_LONG).show();
        // If getMessage returns null, println prints the text null.
        System.out.println(error.getMessage());
    }
}
