package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The fragment argument is ignored. getParams returns an empty map, so this request adds no
 * parameters of its own.
 */
public class ParamlessRequest extends d.c.c.x.n_2 {
    public ParamlessRequest(ProfileFragment profileFragment, int i, String str, d.c.c.q_2.b responseListener, d.c.c.q_2.a errorListener) {
        super(i, str, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }
}
