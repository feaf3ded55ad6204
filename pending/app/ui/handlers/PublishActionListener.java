package app.ui.handlers;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;
import o.b.a.b.a.b_2;
import o.b.a.b.a.f_2;

/**
 * Result listener for a publish. Both outcomes are logged with the match video prefix; a failure
 * also prints the stack trace.
 */
public class PublishActionListener implements b_2 {
  public final NorviRex heroes;

  public PublishActionListener(NorviRex heroes) {
    this.heroes = heroes;
  }

  @Override
  public void a(f_2 token) {
      NorviRex.logMessage(heroes, heroes.getString(R.string.published) + NorviRex.getMatchVideoPrefix(heroes));
  }

  @Override
  public void a(f_2 asyncAction, Throwable exception) {
      NorviRex.logMessage(heroes, heroes.getString(R.string.publish_fail) + NorviRex.getMatchVideoPrefix(heroes));
      exception.printStackTrace();
  }
}
