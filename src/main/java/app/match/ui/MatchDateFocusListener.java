/*
 * When the date field gains focus, hides the keyboard and opens the date-time picker preset to the
 * date currently in the field. Losing focus does nothing.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

import com.norvirex.android.util.AppUtils;

import java.util.Date;

public class MatchDateFocusListener implements View.OnFocusChangeListener {
   public final StartMatchActivityNew activity;

   public MatchDateFocusListener(StartMatchActivityNew activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
         AppUtils.hideKeyboard(activity, v);
         // The field text must match the picker's date pattern and time pattern joined by a space,
         // because that is the pattern parsed here.
         Date d = AppUtils.parseDate(activity.etDateTime.getText().toString(), "EE, MMM dd yyyy hh:mm a");
         activity.dateTimePicker.show(activity, "EE, MMM dd yyyy", "hh:mm a", new Date().getTime(), 0L, d.getTime());
      }
   }
}
