/*
 * Fires a single confetti burst from the centre of LeanBackActivity's konfetti view, built through
 * the view's particle system. The width and height are read when the task runs, so it must run
 * after the view has been laid out. If the size is still zero, the centre is 0,0 and the burst
 * starts from the top-left corner.
 */
package app.scorecard.listeners;

import android.graphics.Color;

import com.norvirex.norvirex.scorecard.LeanBackActivity;
import nl.dionsegijn.konfetti.ParticleSystem;

public class KonfettiStartRunnable implements Runnable {
    public final LeanBackActivity activity;

    public KonfettiStartRunnable(LeanBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Integer halving: a view 1081 pixels wide gives x = 540.
        final int x = activity.viewKonfetti.getWidth() / 2;
        final int y = activity.viewKonfetti.getHeight() / 2;
        ParticleSystem builder = activity.viewKonfetti.build();
        builder.addColors(new int[]{Color.parseColor("#f99f0d"), Color.parseColor("#5acab2"), Color.parseColor("#ad2112")});
        // A range from 0 to 359 degrees sends pieces in every direction.
        builder.setDirection(0.0, 359.0);
        builder.setSpeed(3.0F, 10.0F);
        builder.setFadeOutEnabled(true);
        // Each piece lives for up to 10000 ms and fades out instead of disappearing at once.
        builder.setTimeToLive(10000L);
        builder.addShapes(new nl.dionsegijn.konfetti.models.Shape[]{nl.dionsegijn.konfetti.models.Shape.RECT, nl.dionsegijn.konfetti.models.Shape.CIRCLE});
        builder.addSizes(new nl.dionsegijn.konfetti.models.Size[]{new nl.dionsegijn.konfetti.models.Size(12, 5.0F)});
        // Confetti starts from the centre of the view
        builder.setPosition((float) x, (float) y);
        builder.burst(500);
    }
}
