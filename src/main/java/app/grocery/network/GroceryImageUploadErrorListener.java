/*
 * Handles a failed grocery image upload by hiding the loading indicator, choosing a short error
 * text and writing it and the stack trace to the log. With no HTTP response, the exact class of
 * the Volley error picks timeout or connection text. With a response, the body is parsed as JSON
 * for its status and message, and the HTTP status code picks the text.
 */
package app.grocery.network;

import android.util.Log;

import com.bririno.home.groceries.GroceryItemFragment;

import app.prefs.LoadingHelper;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class GroceryImageUploadErrorListener implements Response.ErrorListener {
    /**
     * The fragment argument is not kept, and nothing here touches the screen apart from the
     * loader.
     */
    public GroceryImageUploadErrorListener(GroceryItemFragment f) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.hide();
        String errorMessage = "Unknown error";
        if (error.networkResponse == null) {
            // The class must match exactly, so a subclass of TimeoutError or NoConnectionError
            // keeps "Unknown error".
            if (error.getClass().equals(TimeoutError.class)) {
                errorMessage = "Request timeout";
            }
            else if (error.getClass().equals(NoConnectionError.class)) {
                errorMessage = "Failed to connect server";
            }
        }
        else {
            // If the body is not JSON or lacks status or message, the JSONException is printed and
            // the text stays "Unknown error", even for 404 or 500. Codes other than the four
            // listed, such as 403, also keep it.
            String result = new String(error.networkResponse.data);
            try {
                JSONObject response = new JSONObject(result);
                String status = response.getString("status");
                String message = response.getString("message");
                Log.e("Error Status", status);
                Log.e("Error Message", message);
                int statusCode = error.networkResponse.statusCode;
                if (statusCode == 404) {
                    errorMessage = "Resource not found";
                }
                else if (statusCode == 401) {
                    errorMessage = message+" Please login again";
                }
                else if (statusCode == 400) {
                    errorMessage = message+" Check your inputs";
                }
                else if (statusCode == 500) {
                    errorMessage = message+" Something is getting wrong";
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.i("Error", errorMessage);
        error.printStackTrace();
    }
}
