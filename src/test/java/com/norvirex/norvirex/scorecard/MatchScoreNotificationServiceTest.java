/*
 * Checks under Robolectric that the score notification service, started with match JSON, posts a
 * notification and removes it again when destroyed. The Paho MqttService is created first and its
 * binder registered for its component name, so the score service's bind to it connects inside the
 * test process. The JSON travels as the "json_data" string of a Bundle that is itself the intent's
 * "bundle" extra. After create and startCommand, the shadow NotificationManager is read by the
 * service's NOTIFICATION_ID for the title, the text and the parsed match id.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import org.robolectric.RuntimeEnvironment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MatchScoreNotificationServiceTest {
    /**
     * Match 5 in its second innings: the team names make the expected title "Lions vs Tigers" and
     * the two summaries make the expected text.
     */
    private static final String SECOND_INNINGS = "{\"match_id\": 5, \"current_inning\": 2,"
            + "\"team_a\": {\"name\": \"Lions\", \"summary\": \"150/4\", \"innings\": [{\"inning\": 1, \"overs_played\": \"20.0\"}]},"
            + "\"team_b\": {\"name\": \"Tigers\", \"summary\": \"80/2\", \"innings\": [{\"inning\": 2, \"overs_played\": \"9.3\"}]}}";

    @Test
    public void thePinnedScoreIsShownUntilTheServiceStops() {
        Context context = RuntimeEnvironment.getApplication();
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        // Without this mapping a bindService call for MqttService would find no binder in the
        // test; with it, the service returned by setupService answers the bind.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(context, MqttService.class), mqtt.onBind(new Intent()));
        Bundle bundle = new Bundle();
        bundle.putString("json_data", SECOND_INNINGS);
        Intent start = new Intent(context, MatchScoreNotificationService.class).putExtra("bundle", bundle);
        // startCommand(0, 1) passes flags 0 and start id 1, which runs onStartCommand with the
        // intent built above.
        MatchScoreNotificationService service = Robolectric.buildService(MatchScoreNotificationService.class, start).create().startCommand(0, 1).get();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = Shadows.shadowOf(manager).getNotification(MatchScoreNotificationService.NOTIFICATION_ID);
        assertEquals("Lions vs Tigers", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
        // Only the part before two spaces and an opening parenthesis is compared, so whatever the
        // service appends after that does not affect the assertion.
        assertEquals("Lions 150/4  |  Tigers 80/2", shown.extras.getString(NotificationCompat.EXTRA_TEXT).split("  \\(")[0]);
        assertEquals(5, service.matchId);

        // onDestroy is called directly; the null lookup that follows shows the notification was
        // cancelled, not just left unchanged.
        service.onDestroy();
        assertNull(Shadows.shadowOf(manager).getNotification(MatchScoreNotificationService.NOTIFICATION_ID));
    }
}
