/*
 * Clear button for the promo code field: any click empties that field's text and leaves the other
 * profile fields untouched.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.ProfileActivity;

public class PromoCodeClearListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public PromoCodeClearListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.etPromoCode.setText("");
    }
}
