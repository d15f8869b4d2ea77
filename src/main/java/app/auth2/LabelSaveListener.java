/*
 * Same save flow as FavouriteSaveListener, but with a final postFavourite argument of 1. It
 * derives owner.label from the picked entry's limit, copies the road name text into owner.address
 * and posts both with the address name.
 */
package app.auth2;

import android.view.View;

import app.dashboard.items.LocationCounts;

import java.util.ArrayList;

public class LabelSaveListener implements View.OnClickListener
{
    public final FavouriteLocationDialog owner;
    public final ArrayList addresses;
    public final String addressName;

    public LabelSaveListener(FavouriteLocationDialog owner, final ArrayList addresses, final String addressName)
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
        // The first entry with count 1 wins; with none selected, label is left as it was.
        while (i < addresses.size())
        {
            final LocationCounts locationCounts = (LocationCounts) addresses.get(i);
            if (locationCounts.count == 1)
            {
                // limit 1 maps to Home and 2 to Office; 0 and every other value map to Others.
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
        // The road name is read at click time, so any edits made since the dialog opened are what
        // gets posted.
        owner.address = owner.roadName.getText().toString();
        FavouriteLocationDialog.postFavourite(owner, addressName, owner.address, owner.label, 1);
    }
}
