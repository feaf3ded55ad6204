/*
 * Checks the arithmetic behind two custom views. DonutProgress turns progress and max into a sweep
 * angle. WagonWheelImageView turns a touch point into an angle and a distance percentage and back
 * again, and gives the legend category of a shot. The wheel is laid out at 200 by 200, so its
 * centre is at (100, 100) and 100 percent lies 100 pixels from it.
 */
package com.norvirex.android.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.Gson;
import com.norvirex.norvirex.model.WagonWheelDataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiKitDrawingTest {
    /**
     * A set-up activity supplies the context each view needs; a new one is built for each test
     * instance.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void donutFillsByProgressOverMaxWithinOneTurn() {
        DonutProgress donut = new DonutProgress(activity);
        donut.setMax(10);
        donut.setProgress(4);
        // 4 of 10 is 0.4 of a turn: 0.4 × 360 = 144 degrees.
        assertEquals(144f, donut.getProgressAngle(), 0.01f);
        donut.setProgress(12);
        // Progress above max is capped, so 12 of 10 gives a full 360 rather than 432.
        assertEquals(360f, donut.getProgressAngle(), 0.01f);
        donut.setMax(0);
        // A max of zero gives 0 instead of dividing by zero.
        assertEquals(0f, donut.getProgressAngle(), 0.01f);
    }

    @Test
    public void wagonWheelTouchGivesAnglePercentageAndCoordinatesGiveThePointBack() {
        WagonWheelImageView wheel = new WagonWheelImageView(activity);
        // Laying the view out fixes the size that angle and percentage are measured against.
        wheel.layout(0, 0, 200, 200);
        wheel.place(100, 150); // straight down (towards the keeper), half way to the boundary
        assertEquals(0, wheel.getAngle(), 0.01);
        assertEquals(50, wheel.getPercentage(), 0.01);
        wheel.place(40, 100); // left of the batter: a quarter turn clockwise
        assertEquals(90, wheel.getAngle(), 0.01);
        assertEquals(60, wheel.getPercentage(), 0.01);
        // (40, 100) is 60 pixels left of centre, hence 60 percent; getCoordinate turns 60 percent
        // at 90 degrees back into x 40 and y 100.
        assertEquals(40f, wheel.getCoordinate(60, 90, true), 0.01f);
        assertEquals(100f, wheel.getCoordinate(60, 90, false), 0.01f);
        wheel.place(100, -50); // beyond the boundary straight up
        // The point is 150 pixels out, but the percentage is capped at 100, and straight up is
        // half a turn from straight down.
        assertEquals(180, wheel.getAngle(), 0.01);
        assertEquals(100, wheel.getPercentage(), 0.01);
    }

    @Test
    public void wagonWheelColoursShotsAsTheLegend() {
        assertEquals(WagonWheelImageView.FOURS, type("{run:4,is_boundary:1}"));
        // A four that was run rather than hit to the boundary falls under twos and threes.
        assertEquals(WagonWheelImageView.TWOS_THREES, type("{run:4,is_boundary:0}"));
        assertEquals(WagonWheelImageView.SIXES, type("{run:6,is_boundary:1}"));
        // With no runs off the bat an extra run still counts as a single; with neither it is a
        // dot.
        assertEquals(WagonWheelImageView.SINGLES, type("{run:0,extra_run:1}"));
        assertEquals(WagonWheelImageView.DOTS, type("{run:0}"));
        // Being out outranks the runs scored.
        assertEquals(WagonWheelImageView.OUT, type("{run:2,is_out:1}"));
    }

    /**
     * Gson's fromJson(String) reads leniently, which accepts these unquoted keys; the parsed
     * WagonWheelDataItem is mapped to its shot category.
     */
    private static int type(String json) {
        return WagonWheelImageView.shotType(new Gson().fromJson(json, WagonWheelDataItem.class));
    }
}
