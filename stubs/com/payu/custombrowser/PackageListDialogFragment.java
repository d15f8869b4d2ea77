/*
 * Stand-in for com.payu.custombrowser.PackageListDialogFragment (PayU custom browser), a payment host no
 * registry here serves: the dialog listing the UPI apps to pay with; the list's adapter is the tree's own
 * d.q.a.packagelist.PackageListAdapter, which dismisses this dialog when an app is picked.
 */
package com.payu.custombrowser;

import androidx.fragment.app.DialogFragment;

public class PackageListDialogFragment extends DialogFragment {
    public PackageListDialogFragment() {
    }
}
