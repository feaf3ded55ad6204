/*
 * Handles actions in the older news feed's showcase popup. The language item hides the keyboard,
 * closes the showcase and opens the notification help on the stored view. The skip button only
 * closes the showcase, and any other id is ignored.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class NewsFeedOldShowcaseListener implements ItemActionListener {
  public final NewsFeedActivityOld activity;
  public final View showcaseView;

  public NewsFeedOldShowcaseListener(NewsFeedActivityOld activity,
      View showcaseView) {
    this.activity = activity;
    this.showcaseView = showcaseView;
  }

  @Override
  public void onItemAction(int id, View view) {
    if (id == R.id.tvShowCaseLanguage) {
      AppUtils.hideKeyboard(this.activity);
      this.activity.dismissShowcase();
      NewsFeedActivityOld.showNotificationHelp(this.activity, this.showcaseView);
    } else if (id == R.id.btnSkip) {
      this.activity.dismissShowcase();
    }

  }
}
