/*
 * Holds scoring data in process-wide mutable singleton fields, which any caller can read or
 * overwrite without synchronization.
 */
package app.scorecard.listeners

import com.norvirex.norvirex.model.OverBall
import com.norvirex.norvirex.model.Player
import widget.popup.ShowcaseView

object ScoringState {

    var overRunRates: ArrayList<Double>? = null

    var overBall: OverBall? = null

    var partnershipRuns: ArrayList<Double>? = null
    var requiredRate: Double = 0.00
    var currentRate: Double = 0.00
    var scoreText: String? = ""
    var matchKey: String? = ""
    var matchLive: Boolean = false
    /**
     * Ball and over counters start at zero, and rates start at 0.00.
     */
    var ballNumber = 0
    var overNumber = 0
    var player: Player? = null
    var matchDetail: ShowcaseView? = null
}
