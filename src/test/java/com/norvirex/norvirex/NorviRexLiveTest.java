/*
 * Runs a real MQTT broker on a local port and checks that a message published to a match topic
 * reaches the app's screens as a local broadcast. The Paho MqttService is created in Robolectric
 * and bound to the application through its shadow, so NorviRex's client connects over real
 * sockets. A receiver on intent_filter_mqtt_data records each message as topic=payload. Meanwhile
 * the test publishes from a second client and idles the main looper.
 */
package com.norvirex.norvirex;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvirex.standin.LocalBroker;

import io.moquette.broker.Server;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live updates: NorviRex connects to the broker of this machine and hands a match's messages to the screens. */
@RunWith(RobolectricTestRunner.class)
public class NorviRexLiveTest {
    /**
     * Chosen once for the class and used by the broker each test starts.
     */
    private static int port;

    @BeforeClass
    public static void pickBrokerPort() throws IOException {
        // The port is picked before any test runs, so both the broker and the publisher can be
        // pointed at it.
        port = LocalBroker.pickPort();
    }

    @Test
    public void matchEventFromTheBrokerIsBroadcastToTheScreens() throws Exception {
        // Started per test and stopped in finally, so a failing assertion does not leave it
        // listening.
        Server broker = LocalBroker.start(port);
        try {
            NorviRex app = NorviRex.getInstance();
            MqttService service = Robolectric.setupService(MqttService.class);
            // With this mapping, a bindService to MqttService from the app gets the service's
            // binder directly.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(new Intent()));
            List<String> received = new ArrayList<>();
            LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Stored as topic=payload, the form the assertion searches for.
                    received.add(intent.getStringExtra("extra_topic") + "=" + intent.getStringExtra("extra_mqtt_msg"));
                }
            }, new IntentFilter("intent_filter_mqtt_data"));

            // scoring type 1 follows the match's events and insights
            app.connectMqtt(NorviRex.TopicType.MATCH, 42, false, 1);
            // A separate client publishes over TCP to the same port.
            MqttClient publisher = new MqttClient("tcp://127.0.0.1:" + port, "test-publisher", new MemoryPersistence());
            publisher.connect();
            MqttMessage event = new MqttMessage("{\"ball\":1}".getBytes("UTF-8"));
            // Retained, so the broker still delivers the message if the app's subscription arrives
            // after the publish.
            event.setRetained(true);
            publisher.publish("matchevent-42", event);
            // Up to 100 rounds of 50 ms, about 5 seconds; idling delivers the local broadcast to
            // the receiver.
            for (int i = 0; i < 100 && received.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            publisher.disconnect();
            // The collected list is the failure message, showing what did arrive.
            assertTrue(received.toString(), received.contains("matchevent-42={\"ball\":1}"));
        } finally {
            broker.stopServer();
        }
    }
}
