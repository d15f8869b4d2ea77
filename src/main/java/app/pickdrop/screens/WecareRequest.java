package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.WecareFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WecareRequest extends d.c.c.x.k_2 {
    public final WecareFragment fragment;

    public WecareRequest(WecareFragment wecareFragment, int i, String str, JSONObject jSONObject, d.c.c.q_2.b responseListener, d.c.c.q_2.a errorListener) {
        // The jSONObject argument is dropped and null goes to the superclass, so the caller's JSON
        // is never used as the body.
        super(i, str, (JSONObject) null, responseListener, errorListener);
        this.fragment = wecareFragment;
    }

    @Override
    public Map<String, String> getHeaders() throws d.c.c.a {
        // The only header is Authorization, built from the "Bearer " prefix and the session
        // manager.
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder builder = d.c.b.a.a.B("Bearer ");
        d.c.b.a.a.X(fragment.sessionManager, builder, hashMap, "Authorization");
        return hashMap;
    }
}
