/*
 * Posted task that shows the bottom-navigation help anchored on the activity's navigation view.
 * Unlike the side-menu task, it writes no preference flag.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class NewsFeedNavigationRunnable implements Runnable {
  public final NewsFeedActivity activity;

  public NewsFeedNavigationRunnable(NewsFeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    NewsFeedActivity.showBottomNavHelp(this.activity, this.activity.navigation);
  }
}
