package app.insights.ui

/**
 * The filters a batting insights load was asked with: match format, match type, season, innings
 * type, format title and opponent. applyFilter tells whether a filter is set on top of them.
 */
class FilterSummary {
    var applyFilter = false
    var formatTitle: String? = null
    var inningsType: String? = null
    private var format: String? = null
    private var matchType: String? = null
    private var season: String? = null
    private var opponentId: String? = null
    private var opponentName: String? = null

    fun setFormat(format: String?) {
        this.format = format
    }

    fun setMatchType(matchType: String?) {
        this.matchType = matchType
    }

    fun setSeason(season: String?) {
        this.season = season
    }

    /** The opponent's id and name; a null name stands for a team the screen names elsewhere. */
    fun setTeamNames(opponentId: String?, opponentName: String?) {
        this.opponentId = opponentId
        this.opponentName = opponentName
    }

    /** Back to no filter at all. */
    fun clearStates() {
        applyFilter = false
        formatTitle = null
        inningsType = null
        format = null
        matchType = null
        season = null
        opponentId = null
        opponentName = null
    }
}
