/*
 * Long-lived MQTT client callback for one connection. On a reconnect it logs and re-subscribes the
 * same topic set as ConnectActionListener's success path, chosen from the topic type, isWidget and
 * the scoring type; a first connect is only logged. Every arriving message is logged, and its
 * payload, decoded as a String, is handed with its topic to broadcastMqttData. A lost connection
 * is only logged.
 */
package app.ui.handlers;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;
import com.orhanobut.logger.Logger;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class LiveConnectionCallback implements MqttCallbackExtended {
  public final NorviRex heroes;
  public final NorviRex.TopicType matchType;
  public final boolean isWidget;
  public final int matchId;
  public LiveConnectionCallback(
      NorviRex heroes,
      NorviRex.TopicType matchType,
      boolean isWidget,
      int matchId
  ) {
    this.heroes = heroes;
    this.matchType = matchType;
    this.isWidget = isWidget;
    this.matchId = matchId;
  }


  @Override
  public void connectComplete(boolean reconnect, String serverURI) {
      // Topics are subscribed here only when reconnect is true; the else branch below only logs
      // the server URI.
      if (reconnect) {
          if (matchType.equals(NorviRex.TopicType.MATCH)) {
            NorviRex.logMessage(heroes, heroes.getString(R.string.reconnect_to) + serverURI);
            Logger.d(("isWidget " + isWidget));
            // Scoring type 0 takes event, chat, mini scorecard and current viewer count; for
            // matchId 7 that is matchevent-7, chat-match-7, miniscorecard-7 and
            // currentviewercount-7. Types other than 0, -1, 2 and 1 subscribe to nothing.
            if (NorviRex.getScoringType(heroes) == 0) {
              heroes.subscribeTopic("matchevent-" + matchId);
              heroes.subscribeTopic("chat-match-" + matchId);
              heroes.subscribeTopic("miniscorecard-" + matchId);
              heroes.subscribeTopic("currentviewercount-" + matchId);
            } else if (NorviRex.getScoringType(heroes) == -1) {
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
      } else {
          NorviRex.logMessage(heroes, heroes.getString(R.string.connect_to) + serverURI);
      }
  }

  @Override
  public void connectionLost(Throwable cause) {
      NorviRex.logMessage(heroes, heroes.getString(R.string.connection_lost));
  }

  @Override
  public void messageArrived(String topic, MqttMessage message) throws Exception {
      // The payload bytes are decoded with the platform default charset, once for this log and
      // once more for the broadcast.
      Logger.d(("Message: " + topic + " : " + new String(message.getPayload())));
      NorviRex.logMessage(heroes, heroes.getString(R.string.message_arrived));
      NorviRex.broadcastMqttData(heroes, topic, new String(message.getPayload()));
  }

  @Override
  public void deliveryComplete(IMqttDeliveryToken token) {
  }
}
