package app.insights.ui

import com.norvirex.norvirex.insights.MatchesInsightsOrderActivity

class MatchesInsightsResumeRunnable(private val activity: MatchesInsightsOrderActivity?) : Runnable {
  override fun run() {
    // Skips the refresh when the activity is null or isResumeLocked returns true.
    if (activity != null && !MatchesInsightsOrderActivity.isResumeLocked(activity)) {
      println("Resume call")
      activity.refreshOrders(null, null, true)
    }
  }
}
