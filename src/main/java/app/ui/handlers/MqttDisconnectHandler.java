package app.ui.handlers;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Both callbacks log and then call close() on the client, so the follow-up runs whether or not the
 * disconnect succeeded.
 */
public class MqttDisconnectHandler implements IMqttActionListener {
    public final NorviRex app;

    public MqttDisconnectHandler(NorviRex app) {
        this.app = app;
    }

    @Override
    public void onSuccess(IMqttToken token) {
        NorviRex.logMessage(app, app.getString(R.string.successfully_disconnected));
        if(app.mqttClient != null) {
            app.mqttClient.close();
        }
    }

    @Override
    public void onFailure(IMqttToken token, Throwable exception) {
        NorviRex.logMessage(app, app.getString(R.string.disconnected_anyway));
        if(app.mqttClient != null) {
            app.mqttClient.close();
        }
    }
}
