/*
 * Logs the result of subscribing to one topic, appending the topic to a localized subscribed or
 * subscribe-failed message.
 */
package app.ui.handlers;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class SubscribeActionListener implements IMqttActionListener {
  public final NorviRex heroes;
  public final String topic;
  public SubscribeActionListener(NorviRex heroes, String topic) {
    this.heroes = heroes;

    this.topic = topic;
  }

  @Override
  public void onSuccess(IMqttToken asyncAction) {
    NorviRex.logMessage(this.heroes, this.heroes.getString(R.string.subscribed) + this.topic);
  }

  @Override
  public void onFailure(IMqttToken asyncAction, Throwable exception) {
    // A failed subscribe is reported only in the log; the exception is neither printed nor
    // rethrown, and no retry happens here.
    NorviRex.logMessage(this.heroes, this.heroes.getString(R.string.subscribed_fail) + this.topic);
  }
}
