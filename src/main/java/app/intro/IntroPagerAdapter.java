package app.intro;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import g.n.d.e0;
import g.n.d.z_2;

import java.util.ArrayList;

import v.p.b.d_2;

/**
 * Pager over a fixed list of three intro pages, all built once in the constructor.
 */
public final class IntroPagerAdapter extends e0 {

    public final int count;


    public final ArrayList<IntroFragment> fragments;


    @Override
    public int c() {
        return this.count;
    }

    public IntroPagerAdapter(z_2 fragmentManager) {
        super(fragmentManager);
        d_2.e(fragmentManager, "fragmentManager");
        // count and the list size must match, because o() indexes the list directly by position.
        int i = 3;
        this.count = 3;
        ArrayList<IntroFragment> fragments = this.fragments = new ArrayList<IntroFragment>(i);

        for (int page = 0; page < i; page++) {
            Fragment fragment = new IntroFragment();
            Bundle bundle = new Bundle();
            // Pages are numbered from 1 in their arguments, so pager position 0 carries POSITION
            // 1.
            int index = page + 1;
            bundle.putInt("POSITION", index);
            fragment.setArguments(bundle);
            fragments.add((IntroFragment) fragment);
        }

    }

    @Override
    public Fragment o(int position) {
        Object fragment = this.fragments.get(position);
        d_2.d(fragment, "data[position]");
        return (Fragment) fragment;
    }
}
