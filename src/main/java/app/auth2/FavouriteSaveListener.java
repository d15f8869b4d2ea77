/*
 * Save-button handler: it finds the picked entry in the address list, turns its limit value into
 * owner.label, copies the road name text into owner.address and passes both, with addressName, to
 * FavouriteLocationDialog.postFavourite with a final argument of 0. Apart from that 0, its body
 * matches LabelSaveListener.
 */
package app.auth2;

import android.view.View;

import app.dashboard.items.LocationCounts;

import java.util.ArrayList;

public class FavouriteSaveListener implements View.OnClickListener
{
    public final FavouriteLocationDialog owner;
    public final ArrayList addresses;
    public final String addressName;

    public FavouriteSaveListener(FavouriteLocationDialog owner, final ArrayList addresses, final String addressName)
    {
        this.owner = owner;
        this.addresses = addresses;
        this.addressName = addressName;
    }

    @Override
    public void onClick(final View v)
    {
        // Take the label from the type of the selected entry
        int i = 0;
        while (i < addresses.size())
        {
            final LocationCounts locationCounts = (LocationCounts) addresses.get(i);
            // Only the first entry with count 1 is used; if none is picked, owner.label keeps
            // whatever value it had before.
            if (locationCounts.count == 1)
            {
                // limit 1 gives Home, 2 gives Office, and 0 or any other value gives Others.
                int type = locationCounts.limit;
                if (type == 1)
                {
                    owner.label = "Home";
                    break;
                }
                if (type == 2)
                {
                    owner.label = "Office";
                    break;
                }
                if (type == 0)
                {
                    owner.label = "Others";
                    break;
                }
                    owner.label = "Others";
                    break;
            }
            ++i;
        }
        owner.address = owner.roadName.getText().toString();
        FavouriteLocationDialog.postFavourite(owner, addressName, owner.address, owner.label, 0);
    }
}
