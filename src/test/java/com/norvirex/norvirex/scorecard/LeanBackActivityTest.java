/*
 * Robolectric test of the lean-back score screen. It feeds the same live score message twice
 * through the screen's static message handler. The first feed must set the team score and striker
 * line and show the boundary animation; the repeat must not show it again. A real MQTT service is
 * started and its binder is registered for bind requests before the screen is built with match 5.
 * The screen is then taken through pause, stop and destroy.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LeanBackActivityTest {
    /**
     * One ball, 6.2, is flagged as a boundary worth four, with team A at 54/1, a named striker and
     * an empty non-striker object. The second feed reuses this exact text, so it is the same ball
     * again.
     */
    private static final String FOUR = "{\"data\": {\"team_a\": {\"name\": \"Lions\", \"summary\": \"54/1\"},"
            + "\"batsmen\": {\"sb\": {\"name\": \"Ravi\", \"runs\": \"30\", \"balls\": \"18\"}, \"nsb\": {}},"
            + "\"commentary_with_over_summary\": [{\"match_over_balls\": [{\"ball\": \"6.2\", \"is_boundry\": 1, \"run\": 4}]}]}}";

    @Test
    public void aLiveBoundaryIsCelebratedOnce() {
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        // Registers the started service's binder as the answer to any bindService call for
        // MqttService, so the activity binds to that instance during setup.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), mqtt.onBind(new Intent()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeanBackActivity.class).putExtra("match_id", 5);
        ActivityController<LeanBackActivity> screen = Robolectric.buildActivity(LeanBackActivity.class, intent).setup();
        LeanBackActivity activity = screen.get();

        // The striker text is the name, a star, two spaces, the runs and the balls in parentheses:
        // Ravi, 30 and 18 give Ravi*  30 (18).
        LeanBackActivity.handleMqttMessage(activity, FOUR);
        assertEquals("54/1", activity.tvTeamAScore.getText().toString());
        assertEquals("Ravi*  30 (18)", activity.tvStriker.getText().toString());
        assertEquals(View.VISIBLE, activity.layAnimation.getVisibility());

        // The animation is hidden by hand so the next assertion shows whether the repeated ball
        // raised it again; GONE afterwards means a boundary already seen is not celebrated twice.
        activity.layAnimation.setVisibility(View.GONE);
        LeanBackActivity.handleMqttMessage(activity, FOUR);
        assertEquals(View.GONE, activity.layAnimation.getVisibility());
        // leaving the screen stops its refresh timer, which would otherwise call the next tests' stand-in
        screen.pause().stop().destroy();
    }
}
