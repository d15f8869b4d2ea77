package app.grocery.network;

import android.widget.Toast;

import com.bririno.home.groceries.StoresFragment;

import d.c.c.q_2;
import d.c.c.v_2;

public class StoresErrorListener implements q_2.a {
    public final StoresFragment storesFragment;

    public StoresErrorListener(StoresFragment fragment) {
        this.storesFragment = fragment;
    }

    @Override
    public void onErrorResponse(v_2 error) {
        System.out.println("aaaaaaaaaa   " + error);
        // Same toast for every kind of error; storesFragment.context must be set when the error
        // arrives.
        Toast.makeText(storesFragment.context, "Requesting Issue", Toast.LENGTH_LONG).show();
        System.out.println(error.getMessage());
    }
}
