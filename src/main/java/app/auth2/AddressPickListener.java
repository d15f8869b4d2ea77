/*
 * Marks a single LocationCounts entry of the caller's list as picked by setting count to 1 at the
 * new index and 0 on every other entry; the list is the caller's own object, so the marks stay
 * visible to it.
 */
package app.auth2;

import app.address.IndexListener;
import app.dashboard.items.LocationCounts;

import java.util.ArrayList;

public class AddressPickListener
        implements IndexListener
{
    public final ArrayList addresses;

    public AddressPickListener(FavouriteLocationDialog owner, final ArrayList addresses)
    {
        this.addresses = addresses;
    }

    @Override
    public void onIndexChanged(final int newIndex)
    {
        // Clear every selection, then mark the chosen entry
        for (int i = 0; i < addresses.size(); ++i)
        {
            final LocationCounts locationCounts = (LocationCounts) addresses.get(i);
            locationCounts.count = 0;
            addresses.set(i, locationCounts);
        }
        // An out-of-range newIndex throws here, after every entry has already been reset to 0.
        final LocationCounts locationCounts2 = (LocationCounts) addresses.get(newIndex);
        locationCounts2.count = 1;
        addresses.set(newIndex, locationCounts2);
    }
}
