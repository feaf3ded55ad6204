package app.ui.handlers;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.MatchChat;
import com.norvirex.fcl.R;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Result listener for a chat publish. It logs the chat's topic and reports the outcome through
 * notifyPublishStatus, true on success and false on failure.
 */
public class MatchChatPublishListener implements IMqttActionListener {
  public final NorviRex heroes;
  public final MatchChat chat;

  public MatchChatPublishListener(NorviRex heroes, MatchChat chat) {
    this.heroes = heroes;
    this.chat = chat;
  }

  @Override
  public void onSuccess(IMqttToken token) {
    NorviRex.logMessage(heroes, heroes.getString(R.string.published) + chat.getTopic());
    NorviRex.notifyPublishStatus(heroes, true);
  }

  @Override
  public void onFailure(IMqttToken asyncAction, Throwable exception) {
    NorviRex.logMessage(heroes, heroes.getString(R.string.publish_fail) + chat.getTopic());
    NorviRex.notifyPublishStatus(heroes, false);
    exception.printStackTrace();
  }
}
