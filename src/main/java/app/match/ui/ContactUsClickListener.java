/*
 * Opens the contact screen from the sponsor screen. The intent carries one of three contact-type
 * strings, chosen from two flags on the activity.
 */
package app.match.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.ContactUsActivity;
import com.norvirex.norvirex.matches.SponsorProActivity;

public class ContactUsClickListener implements View.OnClickListener {
   public final SponsorProActivity activity;

   public ContactUsClickListener(SponsorProActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(activity, ContactUsActivity.class);
      // Power-promote takes priority when both flags are set, e.g. both true gives
      // "POWER_PROMOTE". White-label is checked only when power-promote is false, and
      // "SPONSOR_PRO" is the fallback when neither flag is set.
      intent.putExtra("extra_contact_type", activity.isPowerPromote ?
                                                            "POWER_PROMOTE" :
                                                            activity.isWhiteLabel ?
                                                                          "WHITE_LABEL" :
                                                                          "SPONSOR_PRO");
      activity.startActivity(intent);
   }
}
