/*
 * Completion listener for an MQTT connect. On success it subscribes heroes to topics chosen by the
 * topic type and, for matches, by the scoring type and isWidget; each match topic is a fixed
 * prefix followed by matchId. On failure it only logs a localized message with the broker address.
 * The topic sets are the same as in the reconnect branch of LiveConnectionCallback, so a change to
 * one belongs in both.
 */
package app.ui.handlers;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;
import com.orhanobut.logger.Logger;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class ConnectActionListener implements IMqttActionListener {
  public final NorviRex heroes;
  public final NorviRex.TopicType matchType;
  public final boolean isWidget;
  public final int matchId;
  public ConnectActionListener(
      NorviRex heroes, NorviRex.TopicType matchType, boolean isWidget, int matchId) {
    this.heroes = heroes;
    this.matchType = matchType;
    this.isWidget = isWidget;
    this.matchId = matchId;
  }


  @Override
  public void onSuccess(IMqttToken asyncAction) {
      if (matchType.equals(NorviRex.TopicType.MATCH)) {
        Logger.d(("isWidget " + isWidget));
        // getScoringType is read again for each branch. Values 0, -1, 2 and 1 each choose a set,
        // and any other value subscribes to nothing.
        if (NorviRex.getScoringType(heroes) == 0) {
          heroes.subscribeTopic("matchevent-" + matchId);
          heroes.subscribeTopic("chat-match-" + matchId);
          heroes.subscribeTopic("miniscorecard-" + matchId);
          heroes.subscribeTopic("currentviewercount-" + matchId);
        } else if (NorviRex.getScoringType(heroes) == -1) {
          // Type -1 splits on isWidget: a widget takes only pin score and notification, e.g.
          // pinscore-42 and matchnotification-42 for matchId 42; otherwise five topics are
          // subscribed.
          if (!isWidget) {
            heroes.subscribeTopic("miniscorecard-" + matchId);
            heroes.subscribeTopic("chat-match-" + matchId);
            heroes.subscribeTopic("scorecard-" + matchId);
            heroes.subscribeTopic("currentviewercount-" + matchId);
            heroes.subscribeTopic("totalviewercount-" + matchId);
          } else {
            heroes.subscribeTopic("pinscore-" + matchId);
            heroes.subscribeTopic("matchnotification-" + matchId);
          }
        } else if (NorviRex.getScoringType(heroes) == 2) {
          heroes.subscribeTopic("matchevent-" + matchId);
        } else if (NorviRex.getScoringType(heroes) == 1) {
          heroes.subscribeTopic("matchevent-" + matchId);
          heroes.subscribeTopic("matchinsights-" + matchId);
        }
      } else if (matchType.equals(NorviRex.TopicType.MARKETPLACE)) {
        heroes.subscribeTopic("marketplace");
      }
  }

  @Override
  public void onFailure(IMqttToken asyncAction, Throwable exception) {
    NorviRex.logMessage(heroes, heroes.getString(R.string.failed_to_connect) + "wss://broker.example:8884");
  }
}
