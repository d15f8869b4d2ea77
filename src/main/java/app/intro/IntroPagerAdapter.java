/*
 * Supplies the three intro pages to a view pager. The constructor creates all three IntroFragment
 * instances up front, each with a 1-based POSITION argument. getItem then returns them from the
 * list by the pager's 0-based position.
 */
package app.intro;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import java.util.Objects;

public final class IntroPagerAdapter extends FragmentPagerAdapter {

    public final int count;


    public final ArrayList<IntroFragment> fragments;


    @Override
    public int getCount() {
        return this.count;
    }

    public IntroPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Objects.requireNonNull(fragmentManager, "fragmentManager");
        // count and the list size must match, because getItem() indexes the list directly by position.
        int i = 3;
        this.count = 3;
        ArrayList<IntroFragment> fragments = this.fragments = new ArrayList<IntroFragment>(i);

        for (int page = 0; page < i; page++) {
            Fragment fragment = new IntroFragment();
            Bundle bundle = new Bundle();
            // Pager position 0 maps to POSITION 1, matching IntroFragment's 1-based page numbers.
            int index = page + 1;
            bundle.putInt("POSITION", index);
            fragment.setArguments(bundle);
            fragments.add((IntroFragment) fragment);
        }

    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 throw IndexOutOfBoundsException from the list.
        Object fragment = this.fragments.get(position);
        Objects.requireNonNull(fragment, "data[position]");
        return (Fragment) fragment;
    }
}
