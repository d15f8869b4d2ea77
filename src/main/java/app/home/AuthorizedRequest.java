package app.home;

import com.bririno.home.OffersFragment;

import d.c.c.q_2;
import d.c.c.x.k_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request for the offers fragment that sends a Bearer Authorization header built from
 * fragment.loadingHelper.
 */
public class AuthorizedRequest extends k_2 {
    public final OffersFragment fragment;

    public AuthorizedRequest(OffersFragment offersFragment, int i, String str, JSONObject jSONObject, q_2.b responseListener, q_2.a errorListener) {
        // The JSONObject argument is not passed on; the superclass receives null in its place.
        super(i, str, null, responseListener, errorListener);
        fragment = offersFragment;
    }

    @Override
    public Map<String, String> getHeaders() throws d.c.c.a {
        // Only the Authorization header is returned. No other headers are added here.
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        sb.append(fragment.loadingHelper);
        hashMap.put("Authorization", sb.toString());
        return hashMap;
    }
}
