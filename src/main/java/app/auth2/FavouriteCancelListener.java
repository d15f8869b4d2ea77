/*
 * Click handler that cancels the owner's dialog, closing it without posting anything.
 */
package app.auth2;

import android.view.View;

public class FavouriteCancelListener implements View.OnClickListener
{
    public final FavouriteLocationDialog owner;

    public FavouriteCancelListener(FavouriteLocationDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v)
    {
        owner.dialog.cancel();
    }
}
