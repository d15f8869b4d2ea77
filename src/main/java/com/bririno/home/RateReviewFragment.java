/*
 * Shows an order's id with a review box, a rating bar and a submit button, and sends a rating and
 * review to the server through a shared Volley queue. onCreateView reads the order id, target id,
 * item id and food rate from the fragment's arguments. It switches the host activity into
 * back-button mode, sets the navigation flags in prefs, and gives the submit click to a listener
 * object that holds this fragment. submitReview passes this fragment to the request and to its
 * response and error listeners.
 */
package com.bririno.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;

import app.home.RateReviewErrorListener;
import app.home.RateReviewRequest;
import app.home.RateReviewResponseListener;
import app.home.RateReviewSubmitListener;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
public class RateReviewFragment extends Fragment {

    @BindView(R.id.edt_review)
    public EditText edt_review;
    @BindView(R.id.submit)
    public Button submit;
    @BindView(R.id.tvorderid)
    public TextView tvorderid;
    @BindView(R.id.tvrating)
    public RatingBar tvrating;
    public AppPrefs prefs;
    public Unbinder unbinder;
    public Context hostContext;
    public String orderId,toId;
    public int itemId,foodRate=0;
    public String defaultRating="0";
    public String pendingText;

    /**
     * type and num are passed unchanged to RateReviewRequest. The retry policy starts with a 55000
     * ms timeout and allows up to 4 retries. A backoff multiplier of 0 keeps every attempt at 55
     * s, so the worst case is 5 × 55 s = 275 s before the error listener runs.
     */
    public final void submitReview(String type,String num){

        Request<String> request=new RateReviewRequest(this,Request.Method.POST,"https://api.example/api/provide-rating-review",new RateReviewResponseListener(this),new RateReviewErrorListener(this),type,num);
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
        // The queue is looked up with hostContext, so this needs onAttach or onCreateView to have
        // set it first.
        VolleySingleton.getInstance(hostContext).getRequestQueue().add(request);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext=context;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root= inflater.inflate(R.layout.activity_rate_service, container, false);

        unbinder= ButterKnife.bind(this,root);
        prefs=new AppPrefs(getContext().getApplicationContext());
        // Falls back to the application context if onAttach did not run before this point.
        if (hostContext == null) {
            hostContext = getActivity().getApplicationContext();
        }

        // The fragment must be created with an arguments bundle, because a null bundle makes this
        // line throw. A missing "orderid" key makes the screen show "0.0".
        orderId=getArguments().getString("orderid","0.0");
        toId= getArguments().getString("to_id","0.0");
        itemId=getArguments().getInt("id",0);
        foodRate=getArguments().getInt("food_rate",0);

        ((HomeActivity)hostContext).setBackButtonMode(true);
        prefs.setNavBack(false);
        prefs.setGoToHome(true);

        tvorderid.setText(orderId);
        // The listener receives this fragment rather than a copy of the fields, so it reads the
        // bound views as they are at click time.
        submit.setOnClickListener(new RateReviewSubmitListener(this));

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws, so the field is nulled after the first call and the guard skips
        // any later one.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator that is still open, so it does not outlive the fragment.
        LoadingHelper.dismiss();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        hostContext = getActivity().getApplicationContext();
    }


}
