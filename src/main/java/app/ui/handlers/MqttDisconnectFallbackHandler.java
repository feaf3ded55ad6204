package app.ui.handlers;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class MqttDisconnectFallbackHandler implements IMqttActionListener {
    public final NorviRex app;

    public MqttDisconnectFallbackHandler(NorviRex app) {
        this.app = app;
    }

    @Override
    public void onSuccess(IMqttToken token) {
        NorviRex.logMessage(app, app.getString(R.string.successfully_disconnected));
        // Unlike the failure callback, success calls close() without a null check, so mqttClient must
        // be set when it fires.
        app.mqttClient.close();
    }

    @Override
    public void onFailure(IMqttToken token, Throwable t) {
        NorviRex.logMessage(app, app.getString(R.string.disconnected_anyway));
        if (app.mqttClient != null) {
            app.mqttClient.close();
        }
    }
}
