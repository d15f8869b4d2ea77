package app.dravora.task;

import app.auth2.ExceptionDialog;

import com.bririno.dravora.DravoRaTaskV2Fragmnet;

import d.c.c.q_2;
import d.c.c.x.k_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Same header logic as ActivityTaskRequest, but the token comes from the fragment's preferences
 * value.
 */
public class FragmentTaskRequest extends k_2 {
   public final   DravoRaTaskV2Fragmnet fragment;
    public FragmentTaskRequest(DravoRaTaskV2Fragmnet fragment, int method, String url, JSONObject jsonRequest,
                               q_2.b listener, q_2.a errorListener) {
        super(method, url, null, listener,
                errorListener);
        this.fragment =fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();

        // Null preferences shows an error dialog on fragment.context and returns empty headers, so
        // the request is sent without Authorization.
        if (fragment.preferences != null) {
            StringBuilder result = new StringBuilder("Bearer ");
            result.append(fragment.preferences);
            headers.put("Authorization", result.toString());
        }
        else {
            new ExceptionDialog(fragment.context, 1).show(1);
        }
        return headers;
    }
}
