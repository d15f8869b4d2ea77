/*
 * Volley JSON request tied to a task fragment. It forwards the JSON body and adds an Authorization
 * header of "Bearer " plus the token from fragment.preferences. If preferences is null, it shows
 * an ExceptionDialog on fragment.context instead and returns an empty header map.
 */
package app.dravora.task;

import app.auth2.ExceptionDialog;

import com.bririno.dravora.DravoRaTaskV2Fragmnet;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FragmentTaskRequest extends JsonObjectRequest {
   public final   DravoRaTaskV2Fragmnet fragment;
    public FragmentTaskRequest(DravoRaTaskV2Fragmnet fragment, int method, String url, JSONObject jsonRequest,
                               Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener,
                errorListener);
        this.fragment =fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map per call, so the parent's default headers are not carried over.
        Map<String, String> headers = new HashMap<String, String>();

        if (fragment.preferences != null) {
            StringBuilder result = new StringBuilder("Bearer ");
            result.append(fragment.preferences.getAccessToken());
            headers.put("Authorization", result.toString());
        }
        else {
            // The request still runs after the dialog is shown, just without an Authorization
            // header.
            new ExceptionDialog(fragment.context, 1).show(1);
        }
        return headers;
    }
}
