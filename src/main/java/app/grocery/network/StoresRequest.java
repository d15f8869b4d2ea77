package app.grocery.network;

import com.bririno.home.groceries.StoresFragment;

import d.c.c.q_2;
import d.c.c.x.n_2;

import java.util.HashMap;
import java.util.Map;

public class StoresRequest extends n_2 {
    public final StoresFragment storesFragment;

    public StoresRequest(StoresFragment itemsFragment, int method, String url, q_2.b response, q_2.a errorListener) {
        super(method, url, response, errorListener);
        this.storesFragment = itemsFragment;
    }

    @Override
    public Map<String, String> getHeaders() throws d.c.c.a {
        HashMap<String, String> params = new HashMap<>();
        System.out.println("Working Auth");
        StringBuilder stringBuilder = new StringBuilder().append("Bearer ");
        params.put("Authorization", stringBuilder.append(storesFragment.prefsManager.getAccessToken()).toString());
        return params;
    }
}
