package app.ui.handlers;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;
import o.b.a.b.a.b_2;
import o.b.a.b.a.f_2;

/**
 * Result listener for a topic subscribe. Both outcomes are logged with the topic, and the
 * exception is not recorded.
 */
public class SubscribeActionListener implements b_2 {
  public final NorviRex heroes;
  public final String topic;
  public SubscribeActionListener(NorviRex heroes, String topic) {
    this.heroes = heroes;

    this.topic = topic;
  }

  @Override
  public void a(f_2 asyncAction) {
    NorviRex.logMessage(this.heroes, this.heroes.getString(R.string.subscribed) + this.topic);
  }

  @Override
  public void a(f_2 asyncAction, Throwable exception) {
    NorviRex.logMessage(this.heroes, this.heroes.getString(R.string.subscribed_fail) + this.topic);
  }
}
