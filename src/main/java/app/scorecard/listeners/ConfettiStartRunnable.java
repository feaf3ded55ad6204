/*
 * Fires one confetti burst from the middle of the scoreboard's confetti view, using the Konfetti
 * particle library.
 */
package app.scorecard.listeners;

import android.graphics.Color;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Size;

public class ConfettiStartRunnable implements Runnable {
    public final ScoreBoardActivity activity;

    public ConfettiStartRunnable(ScoreBoardActivity scoreBoardActivity) {
        this.activity = scoreBoardActivity;
    }

    public void run() {
        // Halving the size gives the centre point, so a 1080 by 1920 view emits from 540, 960.
        // Both sizes are 0 before layout.
        int width = activity.viewKonfetti.getWidth() / 2;
        int height = activity.viewKonfetti.getHeight() / 2;
        ParticleSystem confetti = activity.viewKonfetti.build();
        confetti.addColors(new int[]{Color.parseColor("#f99f0d"), Color.parseColor("#5acab2"), Color.parseColor("#ad2112")});
        // The range 0 to 359 degrees sends pieces in every direction. Each piece moves at a speed
        // from 3 to 10, fades out, and lives up to 10000 ms.
        confetti.setDirection(0.0d, 359.0d);
        confetti.setSpeed(3.0f, 10.0f);
        confetti.setFadeOutEnabled(true);
        confetti.setTimeToLive(10000L);
        confetti.addShapes(new nl.dionsegijn.konfetti.models.Shape[]{nl.dionsegijn.konfetti.models.Shape.RECT, nl.dionsegijn.konfetti.models.Shape.CIRCLE});
        confetti.addSizes(new Size[]{new Size(12, 5.0f)});
        confetti.setPosition((float) width, (float) height);
        // burst emits 500 particles at once instead of a steady stream.
        confetti.burst(500);
    }
}
