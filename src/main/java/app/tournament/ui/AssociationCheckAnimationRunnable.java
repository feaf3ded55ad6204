/*
 * Swaps the activity's percentage text for a check image and starts that image's animation. It
 * only touches views held by the activity, so it has to run on the main thread after those views
 * exist.
 */
package app.tournament.ui;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.norvirex.fcl.R;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

/**
 * A complete profile: the percentage gives way to the animated check mark.
 */
public class AssociationCheckAnimationRunnable implements Runnable {
    public final AssociationMainActivity activity;

    public AssociationCheckAnimationRunnable(AssociationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.percentageText.setVisibility(View.GONE);
        activity.checkImage.setVisibility(View.VISIBLE);
        activity.checkImage.setImageDrawable(activity.getDrawable(R.drawable.animated_vector_check));
        Drawable drawable = activity.checkImage.getDrawable();
        // The instanceof check keeps the cast from failing when the loaded drawable is not
        // Animatable; the check image is then still shown, just without animation.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
