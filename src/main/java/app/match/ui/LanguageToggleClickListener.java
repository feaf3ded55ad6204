/*
 * Switches the sponsor screen between Hindi and English. Each click inverts the activity's isHindi
 * flag, relabels the menu button and redraws the content.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.SponsorProActivity;
import com.norvirex.fcl.R;

public class LanguageToggleClickListener implements View.OnClickListener {
   public final SponsorProActivity activity;

   public LanguageToggleClickListener(SponsorProActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // The button always shows the language the next click switches to, so turning Hindi on
      // labels it with the English string, and the reverse.
      if (!activity.isHindi) {
         activity.isHindi = true;
         activity.hindiMenuButton.setText(activity.getString(R.string.english));
      } else {
         activity.isHindi = false;
         activity.hindiMenuButton.setText(activity.getString(R.string.hindi));
      }
      // Runs after the flag changes, so the refreshed content uses the new language.
      SponsorProActivity.refreshContent(activity);
   }
}
