/*
 * Runnable that reloads the order activity's history with a resume flag, and skips the reload if
 * the activity is null or already loading.
 */
package app.insights.ui

import com.norvirex.norvirex.insights.MatchesInsightsOrderActivity

class MatchesInsightsResumeRunnable(private val activity: MatchesInsightsOrderActivity?) : Runnable {
  override fun run() {
    if (activity != null && !activity.isLoading) {
      println("Resume call")
      activity.loadHistory(null, null, true)
    }
  }
}
