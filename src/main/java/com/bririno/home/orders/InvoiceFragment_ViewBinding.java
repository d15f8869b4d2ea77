/*
 * Assigns the invoice layout's WebView to InvoiceFragment.invoiceView and clears it on unbind. A
 * missing or wrongly typed invoiceView makes the constructor throw, and a second unbind throws
 * because target is already null.
 */
package com.bririno.home.orders;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.bririno.R;

import butterknife.internal.Utils;

public class InvoiceFragment_ViewBinding implements Unbinder {
    public InvoiceFragment target;

    public InvoiceFragment_ViewBinding(InvoiceFragment invoiceFragment, View view) {
        this.target = invoiceFragment;
        invoiceFragment.invoiceView = Utils.castView(Utils.findRequiredView(view, R.id.invoiceView, "field 'invoiceView'"), R.id.invoiceView, "field 'invoiceView'", WebView.class);
    }

    @Override
    public void unbind() {
        InvoiceFragment invoiceFragment = this.target;
        if (invoiceFragment != null) {
            this.target = null;
            invoiceFragment.invoiceView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
