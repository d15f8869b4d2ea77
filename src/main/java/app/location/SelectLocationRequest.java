package app.location;

import com.bririno.home.location.SelectLocationActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose parameters are always an empty map. The activity argument is not kept.
 */
public class SelectLocationRequest extends d.c.c.x.n_2 {

    public SelectLocationRequest(SelectLocationActivity ignored, int method, String url, d.c.c.q_2.b listener, d.c.c.q_2.a errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }
}
