/*
 * Shows an order's invoice as a web page inside a fragment. onCreateView binds the WebView, resets
 * a stored category flag, and loads a URL built from a stored prefix and the order_id argument.
 * The inner client keeps followed links in the same view.
 */
package com.bririno.home.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bririno.R;

import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

public class InvoiceFragment extends Fragment {
    public Context context;
    @BindView(R.id.invoiceView)
    public WebView invoiceView;
    public String mParam1;
    public AppPrefs preferences;
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.invoice_fragment, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        this.preferences = new AppPrefs(getContext().getApplicationContext());
        // commit writes the preference synchronously, before the invoice starts loading.
        this.preferences.editor.putString("category_more_status", "0");
        this.preferences.editor.commit();
        if (this.context == null) {
            this.context = getActivity().getApplicationContext();
        }
        // getArguments must be non-null. If it lacks order_id, the result is null, which the
        // concatenation below turns into the text "null".
        this.mParam1 = getArguments().getString("order_id");
        this.invoiceView.setWebViewClient(new InvoiceWebViewClient());
        // The stored prefix and the order id are joined with nothing between them. For example,
        // prefix "P" and id "42" give "P42", and a missing prefix gives just "42".
        String url = this.preferences.prefs.getString("invoice_link", "") + this.mParam1;
        this.invoiceView.getSettings().setLoadsImagesAutomatically(true);
        this.invoiceView.getSettings().setJavaScriptEnabled(true);
        this.invoiceView.setScrollBarStyle(0);
        this.invoiceView.loadUrl(url);
        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.hide();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = getActivity().getApplicationContext();
    }

    // Keeps navigation inside the invoice view
    public class InvoiceWebViewClient extends WebViewClient {
        public InvoiceWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            webView.loadUrl(str);
            // Returning true means the WebView does not load the URL itself; the loadUrl call
            // above loads it in this same view.
            return true;
        }
    }
}
