/*
 * Starts a one-colour stream of small rectangles on a new-badge page's confetti view, centred
 * horizontally and 40 percent down. It emits 500 particles per second for 60 seconds rather than a
 * single burst.
 */
package app.badge.ui;

import android.graphics.Color;

import nl.dionsegijn.konfetti.KonfettiView;

public class ConfettiLaunchRunnable implements Runnable {

    public final NewBadgePagerAdapter adapter;
    public final KonfettiView view;

    public ConfettiLaunchRunnable(NewBadgePagerAdapter adapter, KonfettiView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        // The size is read when this runs; a view not yet laid out reports 0, and the stream would
        // then start at its top-left corner.
        int centerX = view.getWidth() / 2;
        int centerY = view.getHeight() / 5 * 2;

        nl.dionsegijn.konfetti.ParticleSystem builder = view.build();
        builder.addColors(new int[]{Color.parseColor("#f99f0d")});
        builder.setDirection(0.0, 359.0);
        builder.setSpeed(5.0F, 10.0F);
        builder.setFadeOutEnabled(true);
        builder.setTimeToLive(10000L);
        builder.addShapes(new nl.dionsegijn.konfetti.models.Shape[]{nl.dionsegijn.konfetti.models.Shape.RECT});
        builder.addSizes(new nl.dionsegijn.konfetti.models.Size[]{new nl.dionsegijn.konfetti.models.Size(7, 2.0F)});
        builder.setPosition((float) centerX, (float) centerY);
        builder.streamFor(500, 60000L);
    }
}
