package app.tournament.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.tournament.AddGroupActivityKt
import com.norvirex.norvirex.tournament.addGroup

/**
 * Click-listener that hides the keyboard and then calls [addGroup].
 */
class AddGroupClickListener2(private val activity: AddGroupActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The keyboard is hidden first, so it is already down whatever addGroup does next.
        AppUtils.hideKeyboard(activity)
        addGroup(activity)
    }
}
