/*
 * Click handler for the add-group screen that saves the group only when the activity's input
 * validation passes.
 */
package app.tournament.ui

import android.view.View
import com.norvirex.norvirex.tournament.AddGroupActivityKt

class AddGroupSaveClickListener(private val activity: AddGroupActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.validateInput())
            activity.saveGroup()
    }

}
