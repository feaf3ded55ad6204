/*
 * Logs the outcome of a publish, appending heroes' match video prefix to a localized published or
 * publish-failed message.
 */
package app.ui.handlers;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class PublishActionListener implements IMqttActionListener {
  public final NorviRex heroes;

  public PublishActionListener(NorviRex heroes) {
    this.heroes = heroes;
  }

  @Override
  public void onSuccess(IMqttToken token) {
      // The prefix is read when the callback fires, not when the listener was built.
      NorviRex.logMessage(heroes, heroes.getString(R.string.published) + NorviRex.getMatchVideoPrefix(heroes));
  }

  @Override
  public void onFailure(IMqttToken asyncAction, Throwable exception) {
      NorviRex.logMessage(heroes, heroes.getString(R.string.publish_fail) + NorviRex.getMatchVideoPrefix(heroes));
      exception.printStackTrace();
  }
}
