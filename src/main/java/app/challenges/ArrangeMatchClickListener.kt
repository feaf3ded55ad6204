/*
 * On click, it shows the filter list that is already loaded when filterModels has entries; with
 * none, it starts the arrange-match flow.
 */
package app.challenges

import android.view.View
import com.norvirex.norvirex.team.ArrangeMatchActivityKt

class ArrangeMatchClickListener(private val activity: ArrangeMatchActivityKt) : View.OnClickListener {

    override fun onClick(view: View) {
        if (activity.filterModels.size > 0) {
            activity.showFilteredResults()
        } else {
            activity.startArrangeMatch()
        }
    }

}
