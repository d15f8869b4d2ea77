/*
 * Click handler for the intro pages' buttons. Index 0 and index 1 both start SignInActivity from
 * the owning IntroFragment, and any other index throws a NullPointerException.
 */
package app.intro;

import android.content.Intent;
import android.view.View;

import com.bririno.auth.SignInActivity;

public final class IntroClickListener implements View.OnClickListener {
    /**
     * IntroFragment passes 0 for the skip button and 1 for the continue button.
     */
    public final int index;
    /**
     * Declared as Object and cast to IntroFragment on each click, so an owner that is not a
     * fragment fails with ClassCastException.
     */
    public final Object owner;

    @Override
    public final void onClick(View it) {
        switch (this.index) {
            case 0: {

                Intent intent = new Intent(((IntroFragment) this.owner).getContext(), SignInActivity.class);
                ((IntroFragment) this.owner).startActivity(intent);

                return;
            }
            case 1: {
                Intent intent = new Intent(((IntroFragment) this.owner).getContext(), SignInActivity.class);
                ((IntroFragment) this.owner).startActivity(intent);
                return;
            }
            default:
                throw null;
        }
    }

    public IntroClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
}
