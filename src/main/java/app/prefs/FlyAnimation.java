/*
 * Mutable state shared by one fly animation: the flying view and its bitmap, source and target
 * sizes, an optional outer listener and an activity reference. FlyAnimationListener reads and
 * clears these fields.
 */
package app.prefs;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.lang.ref.WeakReference;

public class FlyAnimation {
    public Bitmap bitmap;
    public View targetView;
   public FlyingView flyingView;
    public Animator.AnimatorListener listener;
    public float sourceWidth;
    public float sourceHeight;
    public float targetWidth;
    public float targetHeight;
    /**
     * Length in milliseconds of the flight stage.
     */
    public int duration = 1000;
    public WeakReference<Activity> activityRef;
    public View sourceView;
}
