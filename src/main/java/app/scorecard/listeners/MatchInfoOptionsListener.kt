/*
 * On click, builds a new ResumeScoringManager with the activity as context, inflater source and
 * third argument, then resumes scoring for the activity's match, tournament and round.
 */
package app.scorecard.listeners

import android.view.View
import app.match.ui.ResumeScoringManager
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

class MatchInfoOptionsListener(private val activity: UpcomingMatchInfoActivityKt): View.OnClickListener {
    override fun onClick(v: View) {
        val scoringManager = ResumeScoringManager(activity,activity.layoutInflater,activity)
        scoringManager.setSyncPending(false)
        scoringManager.resumeMatchScoring(activity.matchId, activity.tournamentId, activity.tournamentRoundId)
    }
}
