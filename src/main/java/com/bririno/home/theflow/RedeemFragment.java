/*
 * Shows a screen for redeeming points to a bank account or a UPI id, and sends the redemption to a
 * backend. onAttach keeps the host context. onCreateView inflates and binds the layout, queues a
 * Volley request for redemption metadata when online, and wires three click handlers. The two
 * check icons switch between bank and UPI mode through bankTransferSelected, clearing the other
 * mode's details. The redeem button checks the amount and the active mode's fields, then calls
 * setPaytmDetails, which posts the request with this fragment handed to the request and listener
 * objects.
 */
package com.bririno.home.theflow;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.bririno.R;
import com.bririno.home.HomeActivity;

import app.auth2.CouponInvalidDialog;
import app.network.NetworkUtils;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.redeem.payout.RedeemConfigListener;
import app.redeem.payout.RedeemConfigErrorListener;
import app.redeem.payout.RedeemJsonRequest;
import app.redeem.payout.RedeemSubmitListener;
import app.redeem.payout.RedeemSubmitErrorListener;
import app.redeem.payout.RedeemSubmitRequest;
import es.dmoral.toasty.Toasty;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

/**
 * The request and listener classes live in another package and are built with this fragment, so
 * only its public members are visible to them.
 */
public class RedeemFragment extends Fragment{
    @BindView(R.id.imgBankTransferCheck)
    public AppCompatImageView imgBankTransferCheck;
    @BindView(R.id.img_refer)
    public AppCompatImageView img_refer;
    @BindView(R.id.imgWalletReferEarn)
    public AppCompatImageView imgWalletReferEarn;
    @BindView(R.id.imgcoin)
    public AppCompatImageView imgcoin;
    @BindView(R.id.imgUPICheck)
    public AppCompatImageView imgUPICheck;
    @BindView(R.id.edt_Amount)
    public AppCompatEditText edt_Amount;

    @BindView(R.id.tvUPiid)
    public AppCompatEditText tvUPiid;
    @BindView(R.id.tvaccountHoldername)
    public AppCompatEditText tvaccountHoldername;
    @BindView(R.id.tvaccountbank)
    public AppCompatEditText tvaccountbank;
    @BindView(R.id.tvaccountbankbranch)
    public AppCompatEditText tvaccountbankbranch;
    @BindView(R.id.tvaccountnumber)
    public AppCompatEditText tvaccountnumber;
    @BindView(R.id.tvaccountIfSCCode)
    public AppCompatEditText tvaccountIfSCCode;
    @BindView(R.id.btnRedeemNow)
    public AppCompatButton btnRedeemNow;
    @BindView(R.id.cardmyAccount)
    public CardView cardmyAccount;
    @BindView(R.id.cardmyUPI)
    public CardView cardmyUPI;
    @BindView(R.id.tvMaxAmount)
    public AppCompatTextView tvMaxAmount;
    @BindView(R.id.tvNote)
    public AppCompatTextView tvNote;
    @BindView(R.id.tvHelpYou)
    public AppCompatTextView tvHelpYou;

    @BindView(R.id.tv_accountcheck)
    public AppCompatTextView tv_accountcheck;
    @BindView(R.id.img_accountcheck)
    public AppCompatImageView img_accountcheck;
    @BindView(R.id.tv_upi)
    public AppCompatTextView tvupi;
    @BindView(R.id.img_upi)
    public AppCompatImageView imgupi;

    /**
     * Payout details copied from the edit texts once the amount passes its checks; the icon
     * handlers set the inactive mode's values back to null.
     */
    public String upiId,amount,accountNumber,ifscCode,bankBranch,accountHolderName,bankName;
    public View rootView;
    public Context context;
    public Unbinder unbinder;
    public int pointsLimit;
    public AppPrefs sessionManager;
    /**
     * Starts true, so the button validates bank details until the UPI icon is tapped; only the two
     * icon handlers change it.
     */
    public boolean bankTransferSelected=true;
    public String message;
    /**
     * Starts at 0 and nothing in this class raises it, so until it is updated any positive amount,
     * such as "1", is greater than it and opens the invalid dialog.
     */
    public Integer availablePoints=0;

    /**
     * Runs after onCreateView, so getView() is the inflated root; its window token with flags 0
     * hides any open soft keyboard as the screen appears.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Keeps the host context for Glide, Toasty and the dialog; onCreateView later casts it to
     * HomeActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public RedeemFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.redeem_fragment,
                container, false);
        // Fills every @BindView field through RedeemFragment_ViewBinding. It must come before the
        // listeners below, which dereference those fields; the returned Unbinder is released in
        // onDestroyView.
        unbinder= ButterKnife.bind(this,rootView);
        // Falls back to the application context when onAttach has not stored one.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        sessionManager = new AppPrefs(context);

        // Reapply the current toast typeface settings and switch the custom font on
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        // Offline, only a toast is shown and no metadata request is queued; the rest of the screen
        // is still set up.
        if(NetworkUtils.isConnected(getContext().getApplicationContext())) {
            LoadingHelper.show(getContext());
            String url = "https://backend.example/api/redeem-points-metadata";
            // The request, its listener and its error listener are each built with this fragment
            // as an argument.
            Request<JSONObject> jsonRequest = new RedeemJsonRequest(this,Request.Method.GET,url,null, new RedeemConfigListener(this),new RedeemConfigErrorListener(this));
            int socketTimeout = 55000;
            // 55000 ms timeout, 4 retries, backoff multiplier 0. Each retry keeps the same 55 s
            // timeout, so an unresponsive server can take up to 5 × 55 s = 275 s before the error
            // listener runs.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    4,
                    0.0F);
            jsonRequest.setRetryPolicy(policy);
            VolleySingleton.getInstance(getContext().getApplicationContext()).getRequestQueue().add(jsonRequest);

        }else{
            Toast.makeText(getContext().getApplicationContext(),"No Internet Connection!!", Toast.LENGTH_LONG).show();
        }

        ((HomeActivity)context).setBackButtonMode(true);
        sessionManager.setNavBack(false);
        sessionManager.setGoToHome(true);

        // Switching to UPI clears both the bank strings and their edit texts, so bank details
        // typed earlier are neither shown nor sent. It then swaps which card is visible and which
        // icon shows the checked drawable.
        imgUPICheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankTransferSelected=false;
                accountNumber=null;
                bankName=null;
                accountHolderName=null;
                ifscCode=null;
                bankBranch=null;
                tvaccountbank.setText(null);
                tvaccountbankbranch.setText(null);
                tvaccountIfSCCode.setText(null);
                tvaccountHoldername.setText(null);
                tvaccountnumber.setText(null);
                cardmyAccount.setVisibility(View.GONE);
                cardmyUPI.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_check_default).into(imgBankTransferCheck);
                Glide.with(context).load(R.drawable.ic_check).into(imgUPICheck);

            }
        });

        imgBankTransferCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reverse switch clears only the UPI id, the single UPI input.
                bankTransferSelected=true;
                upiId=null;
                tvUPiid.setText(null);
                Glide.with(context).load(R.drawable.ic_check).into(imgBankTransferCheck);
                Glide.with(context).load(R.drawable.ic_check_default).into(imgUPICheck);
                cardmyAccount.setVisibility(View.VISIBLE);
                cardmyUPI.setVisibility(View.GONE);

            }
        });

        btnRedeemNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read fresh on each tap and parsed below with Integer.parseInt, so a leading
                // space as in " 10", or a decimal such as "10.5", also ends in the catch.
                amount=edt_Amount.getText().toString();
                            // Checks run in order: over the points balance, empty, not above zero,
                            // then payout details. Only the first failing check shows a message.
                            // Example with availablePoints 500: "600" opens the dialog, "0" or
                            // "-5" gets the more-than-zero toast, and "250" goes on to the
                            // details. Text that parseInt cannot read, such as "abc" or
                            // "3000000000", throws NumberFormatException, and the catch below
                            // shows a toast.
                            try {
                                if(!amount.isEmpty() && Integer.parseInt(amount)>availablePoints) {
                                    CouponInvalidDialog dialog = new CouponInvalidDialog(context,2,availablePoints);
                                    dialog.show(1);
                                }
                                else if (amount.isEmpty()) {
                                    Toasty.normal(context, "Enter Amount to Redeem", Toast.LENGTH_LONG).show();
                                } else if (Integer.parseInt(amount) <= 0) {
                                    Toasty.normal(context, "Amount to Redeem Should be More Than Zero", Toast.LENGTH_LONG).show();
                                } else {
                                    // setPaytmDetails receives only the fragment, so the amount
                                    // and the active mode's details must already sit in fields
                                    // when it is called.
                                    if (bankTransferSelected) {
                                        // All five bank values are read and trimmed before any is
                                        // checked, so a box holding only spaces counts as empty.
                                        accountNumber = tvaccountnumber.getText().toString().trim();
                                        ifscCode = tvaccountIfSCCode.getText().toString().trim();
                                        bankBranch = tvaccountbankbranch.getText().toString().trim();
                                        accountHolderName = tvaccountHoldername.getText().toString().trim();
                                        bankName = tvaccountbank.getText().toString().trim();
                                        // Checked in the order holder name, bank, branch, account
                                        // number, IFSC; with every box blank only the holder-name
                                        // toast appears.
                                        if(accountHolderName.isEmpty())
                                            Toasty.normal(context, "Please Enter Account Holder Name.", Toast.LENGTH_LONG).show();
                                        else if(bankName.isEmpty())
                                            Toasty.normal(context, "Please Enter Bank Name.", Toast.LENGTH_LONG).show();
                                        else if(bankBranch.isEmpty())
                                            Toasty.normal(context, "Please Enter Bank Branch.", Toast.LENGTH_LONG).show();
                                        else if(accountNumber.isEmpty())
                                            Toasty.normal(context, "Please Enter Account Number.", Toast.LENGTH_LONG).show();
                                        else if(ifscCode  .isEmpty())
                                            Toasty.normal(context, "Please Enter IFSC Code.", Toast.LENGTH_LONG).show();
                                        else
                                         setPaytmDetails(RedeemFragment.this);

                                    } else {

                                        // Trimmed the same way, so an entry of "  " gets the
                                        // UPI-id toast.
                                        upiId = tvUPiid.getText().toString().trim();
                                        if (upiId.isEmpty()) {
                                            Toasty.normal(context, "Please Enter UPI Id.", Toast.LENGTH_LONG).show();
                                        } else {
                                           setPaytmDetails(RedeemFragment.this);

                                        }
                                    }
                                }
                            }catch (Exception e){
                                // setPaytmDetails runs inside the try as well, so an exception
                                // thrown while building or queuing the request also ends in this
                                // toast.
                                e.printStackTrace();
                                Toasty.normal(context, "Unable to Redeem. Please Check the Amount and Try Again.", Toast.LENGTH_LONG).show();
                            }

            }
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Replaces the stored activity with its application context at detach, so this.context no
        // longer points at the activity being left.
        this.context = getActivity().getApplicationContext();
    }

    /**
     * Static and given the fragment rather than values: it reads nothing itself, and the request
     * and both listeners get the fragment whose fields already hold the amount and details.
     */
    public static void   setPaytmDetails(RedeemFragment redeemFragment) {
        LoadingHelper.show(redeemFragment.context);
        String url = "https://backend.example/api/request-referral-points-redemption";
        Request<String> jsonRequest = new RedeemSubmitRequest(redeemFragment,Request.Method.POST,url, new RedeemSubmitListener(redeemFragment),new RedeemSubmitErrorListener(redeemFragment));
        int socketTimeout = 55000;
        // Zero retries: after a 55 s timeout the POST is not resent, so one tap produces at most
        // one submission attempt.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                0.0F);
        jsonRequest.setRetryPolicy(policy);
        // Uses the fragment's stored context, which onCreateView has already set before any button
        // tap can reach here.
        VolleySingleton.getInstance(redeemFragment.context).getRequestQueue().add(jsonRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all 22 view fields; code touching them after this gets null until onCreateView
        // binds a new layout.
        unbinder.unbind();
    }
}
