/*
 * Click handler that only cancels the owner's dialog, so nothing picked or typed gets sent.
 */
package app.auth2;

import android.view.View;

public class LabelCancelListener implements View.OnClickListener
{
    public final FavouriteLocationDialog owner;

    public LabelCancelListener(FavouriteLocationDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v)
    {
        owner.dialog.cancel();
    }
}
