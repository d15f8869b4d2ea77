package app.grocery.network;

import android.util.Log;

import com.bririno.home.groceries.GroceryItemFragment;

import d.c.c.q_2;
import d.c.c.v_2;

public class GroceryErrorLogListener implements q_2.a {
    /**
     * The fragment is ignored; errors are only logged, and no loader is hidden.
     */
    public GroceryErrorLogListener(GroceryItemFragment groceryFragment) {
    }

    @Override
    public void onErrorResponse(v_2 error) {
        Log.d("ERROR", "error => " + error.toString());
    }
}
