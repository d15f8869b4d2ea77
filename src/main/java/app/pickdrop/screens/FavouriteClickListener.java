/*
 * Connects the saved-location adapter's index callback to the fragment: the index is looked up in
 * the fragment's addressList, and that item's id is passed to removeFavouriteLocation.
 */
package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import app.address.IndexListener;

public class FavouriteClickListener implements IndexListener {
    public final ProfileFragment fragment;

    public FavouriteClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onIndexChanged(int i) {
        ProfileFragment fragment = this.fragment;
        // An index outside addressList throws IndexOutOfBoundsException here.
        fragment.removeFavouriteLocation(fragment.addressList.get(i).id);

    }

}
