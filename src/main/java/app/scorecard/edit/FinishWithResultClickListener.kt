/*
 * Click listener that sets RESULT_OK before finishing the preview activity, so the activity that
 * launched it receives OK.
 */
package app.scorecard.edit

import android.app.Activity
import android.view.View
import com.norvirex.norvirex.scorecardedit.PreviewScoreboardActivity

class FinishWithResultClickListener(private val activity: PreviewScoreboardActivity) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
  }
}
