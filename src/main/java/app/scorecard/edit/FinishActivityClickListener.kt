/*
 * Click listener that finishes the given PreviewScoreboardActivity without setting a result
 * itself.
 */
package app.scorecard.edit

import android.view.View
import com.norvirex.norvirex.scorecardedit.PreviewScoreboardActivity

class FinishActivityClickListener(private val activity: PreviewScoreboardActivity) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    activity.finish()
  }
}
