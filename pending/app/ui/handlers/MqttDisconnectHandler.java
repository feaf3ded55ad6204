package app.ui.handlers;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;

import o.b.a.b.a.b_2;
import o.b.a.b.a.f_2;

/**
 * Both callbacks log and then call b() on the client, so the follow-up runs whether or not the
 * disconnect succeeded.
 */
public class MqttDisconnectHandler implements b_2 {
    public final NorviRex app;

    public MqttDisconnectHandler(NorviRex app) {
        this.app = app;
    }

    @Override
    public void a(f_2 token) {
        NorviRex.logMessage(app, app.getString(R.string.successfully_disconnected));
        if(app.mqttClient != null) {
            app.mqttClient.b();
        }
    }

    @Override
    public void a(f_2 token, Throwable exception) {
        NorviRex.logMessage(app, app.getString(R.string.disconnected_anyway));
        if(app.mqttClient != null) {
            app.mqttClient.b();
        }
    }
}
