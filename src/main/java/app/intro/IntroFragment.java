/*
 * Shows one page of a three-page intro. The page number arrives in the POSITION argument set by
 * the pager adapter. It picks the layout, the entry of the intro_screens JSON array stored in
 * preferences, and the background color. Title, message and image URL come from that JSON, parsed
 * with Gson into IntroItem objects, and Glide loads the image. The skip and continue buttons both
 * lead to sign-in.
 */
package app.intro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bririno.R;

import java.util.List;

import app.prefs.AppPrefs;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class IntroFragment extends Fragment {


    /**
     * Holds -1 until onCreate reads the POSITION argument; onCreateView relies on that having run.
     */
    public int position = -1;
    public int layoutId = R.layout.intro_screen_one;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments leave value null and requireNonNull throws. A bundle without POSITION
        // gives getInt's default 0, which selects the third layout but sets no text.
        Integer value = args != null ? Integer.valueOf(args.getInt("POSITION")) : null;
        Objects.requireNonNull(value);
        position = value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(inflater, "inflater");

        // Positions are 1-based: 1 and 2 pick their own layouts, and every other value, including
        // 3, uses the third.
        if (position == 1) {
            layoutId = R.layout.intro_screen_one;
        } else if (position == 2) {
            layoutId = R.layout.intro_screen_two;
        } else {
            layoutId = R.layout.intro_screen_three;
        }
        View view = getLayoutInflater().inflate(layoutId, container, false);

        // All three layouts must define these ids for the casts and click listeners below to work.
        TextView btnSkip = (AppCompatTextView) view.findViewById(R.id.btnSkipIntroOne);
        TextView txtTitle = (AppCompatTextView) view.findViewById(R.id.tvTitleIntroOne);
        TextView txtMsg = (AppCompatTextView) view.findViewById(R.id.tvMsgIntroOne);
        AppCompatImageView imgIntro = (AppCompatImageView) view.findViewById(R.id.imgIntroOne);
        TextView btnContinue = (AppCompatTextView) view.findViewById(R.id.btncontinueintor);
        Activity activity = getActivity();
        String json = new AppPrefs(activity != null ? activity.getApplicationContext() : null).prefs
                .getString("intro_screens", "");
        Objects.requireNonNull(json, "appprefs.getData(\"intro_screens\")");

        Object data = new GsonBuilder().create().fromJson(json, IntroItem[].class);
        // Gson returns null for an empty string, so when intro_screens was never stored this check
        // throws.
        Objects.requireNonNull(data, "gson.fromJson(json, Array<IntroPOJO>::class.java)");

        List pages = new ArrayList<>(Arrays.asList((Object[]) data));
        // Entry 0 is logged for every page, so the stored array needs at least one entry.
        // Positions 2 and 3 need two and three entries, or get throws IndexOutOfBoundsException.
        Log.d("alices intro", ((IntroItem) pages.get(0)).message);
        // Position n shows entry n-1; for example, position 2 reads pages.get(1).
        if (position == 1) {
            Objects.requireNonNull(txtTitle, "tvTitleIntroOne");
            txtTitle.setText(((IntroItem) pages.get(0)).title);
            Objects.requireNonNull(txtMsg, "tvMsgIntroOne");
            txtMsg.setText(((IntroItem) pages.get(0)).message);
            Activity hostActivity = getActivity();
            Context context = hostActivity != null ? hostActivity.getApplicationContext() : null;
            // A fragment detached from its activity has no context here, and requireNonNull stops
            // before Glide is called.
            Objects.requireNonNull(context);
            Objects.requireNonNull(Glide.with(context)
                    .load(((IntroItem) pages.get(0)).imageUrl)
                    .into(imgIntro), "Glide.with(activity?.app…       .into(imgIntroOne)");
        } else if (position == 2) {
            Objects.requireNonNull(txtTitle, "tvTitleIntroOne");
            txtTitle.setText(((IntroItem) pages.get(1)).title);
            Objects.requireNonNull(txtMsg, "tvMsgIntroOne");
            txtMsg.setText(((IntroItem) pages.get(1)).message);
            Activity hostActivity = getActivity();
            Context context = hostActivity != null ? hostActivity.getApplicationContext() : null;
            Objects.requireNonNull(context);
            Objects.requireNonNull(Glide.with(context)
                    .load(((IntroItem) pages.get(1)).imageUrl)
                    .into(imgIntro), "Glide.with(activity?.app…       .into(imgIntroOne)");
        } else if (position == 3) {
            Objects.requireNonNull(txtTitle, "tvTitleIntroOne");
            txtTitle.setText(((IntroItem) pages.get(2)).title);
            Objects.requireNonNull(txtMsg, "tvMsgIntroOne");
            txtMsg.setText(((IntroItem) pages.get(2)).message);
            Activity hostActivity = getActivity();
            Context context = hostActivity != null ? hostActivity.getApplicationContext() : null;
            Objects.requireNonNull(context);
            Glide.with(context)
                    .load(((IntroItem) pages.get(2)).imageUrl)
                    .into(imgIntro);
        }

        btnSkip.setOnClickListener(new IntroClickListener(0, this));
        btnContinue.setOnClickListener(new IntroClickListener(1, this));


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Objects.requireNonNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Backgrounds are set after inflation; position 1 keeps the layout's own background.
        if (position == 2) {
            view.setBackgroundColor(Color.rgb(43, 116, 186));
        } else if (position == 3) {
            view.setBackgroundColor(Color.rgb(255, 140, 0));
        } else if (position == 4) {
            view.setBackgroundColor(Color.rgb(255, 140, 0));
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
