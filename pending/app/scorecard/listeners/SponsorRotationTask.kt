/*
 * Moves the activity's shared sponsor index forward by one, resets it to zero once it passes the
 * last sponsor, then redraws the banner with the sponsor at that index, so each run shows the next
 * sponsor.
 */
package app.scorecard.listeners

import com.norvirex.norvirex.model.SponsorModel
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.norvirex.scorecard.displayBanner
import com.norvirex.norvirex.scorecard.readIsPremiumAd

class SponsorRotationTask(private val activity: UpcomingMatchInfoActivityKt) : Runnable {
    override fun run() {
        activity.currentAdPage++

        // Wrap around to the first sponsor
        if (activity.currentAdPage >= activity.sponsors.size) {
            activity.currentAdPage = 0
        }

        // With three sponsors and currentAdPage at 2, the increment gives 3, the wrap sets 0, and
        // the first sponsor is shown.
        displayBanner(activity, activity.sponsors.size, readIsPremiumAd(activity),activity.sponsors, activity.sponsors[activity.currentAdPage] as SponsorModel)
    }
}
