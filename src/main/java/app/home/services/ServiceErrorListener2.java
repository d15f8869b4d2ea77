package app.home.services;

import android.widget.Toast;

import d.c.c.q_2;
import d.c.c.v_2;

import app.prefs.LoadingHelper;

public class ServiceErrorListener2 implements q_2.a {

    public final OfferAdapter adapter;

    public ServiceErrorListener2(OfferAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(v_2 error) {
        // Dismisses the indicator shown by ServiceClickListener. Every failure gives the same
        // generic toast.
        LoadingHelper.dismiss();
        d.c.b.a.a.U(error, d.c.b.a.a.B("aaaaaaaaaa   "), System.out);
        Toast.makeText(adapter.context, "Requesting Issue", Toast.LENGTH_LONG).show();
        System.out.println(error.getMessage());
    }
}
