/*
 * Fires one confetti burst over the badge detail screen. It reads the confetti view's current
 * size, aims at the horizontal middle and 40 percent down, and emits 200 particles of three fixed
 * colours in every direction at once.
 */
package app.badge.ui;

import android.graphics.Color;

import com.norvirex.norvirex.badges.BadgeDetailActivity;

public class BadgeConfettiRunnable implements Runnable {
    public final BadgeDetailActivity activity;

    public BadgeConfettiRunnable(BadgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Integer division runs before the multiply, so a height of 1000 gives 1000 / 5 * 2 = 400,
        // and a height of 7 gives 1 * 2 = 2.
        int centerX = activity.viewKonfetti.getWidth() / 2;
        int centerY = activity.viewKonfetti.getHeight() / 5 * 2;

        nl.dionsegijn.konfetti.ParticleSystem builder = activity.viewKonfetti.build();
        builder.addColors(new int[]{Color.parseColor("#f99f0d"), Color.parseColor("#5acab2"), Color.parseColor("#ad2112")});
        builder.setDirection(0.0, 359.0);
        builder.setSpeed(3.0F, 10.0F);
        builder.setFadeOutEnabled(true);
        builder.setTimeToLive(10000L);
        builder.addShapes(new nl.dionsegijn.konfetti.models.Shape[]{nl.dionsegijn.konfetti.models.Shape.RECT, nl.dionsegijn.konfetti.models.Shape.CIRCLE});
        builder.addSizes(new nl.dionsegijn.konfetti.models.Size[]{new nl.dionsegijn.konfetti.models.Size(12, 5.0F)});
        builder.setPosition((float) centerX, (float) centerY);
        // A view that has not been laid out reports a size of 0, so the burst would start at its
        // top-left corner.
        builder.burst(200);
    }
}
