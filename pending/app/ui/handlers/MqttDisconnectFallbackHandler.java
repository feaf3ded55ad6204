package app.ui.handlers;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;

import o.b.a.b.a.b_2;
import o.b.a.b.a.f_2;

public class MqttDisconnectFallbackHandler implements b_2 {
    public final NorviRex app;

    public MqttDisconnectFallbackHandler(NorviRex app) {
        this.app = app;
    }

    @Override
    public void a(f_2 token) {
        NorviRex.logMessage(app, app.getString(R.string.successfully_disconnected));
        // Unlike the failure callback, success calls b() without a null check, so mqttClient must
        // be set when it fires.
        app.mqttClient.b();
    }

    @Override
    public void a(f_2 token, Throwable t) {
        NorviRex.logMessage(app, app.getString(R.string.disconnected_anyway));
    }
}
