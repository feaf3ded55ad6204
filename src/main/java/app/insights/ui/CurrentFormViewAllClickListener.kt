/*
 * Opens the form details when the activity holds at least one current form, and otherwise shows
 * the no-form message.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.CurrentFormViewAllActivity

class CurrentFormViewAllClickListener(private val activity: CurrentFormViewAllActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    if (activity.currentForms.size > 0) {
      activity.openFormDetails()
    } else {
      activity.showNoFormMessage()
    }
  }
}
