/*
 * A click switches the host connections activity to page index 1, casting the fragment's activity
 * to that type.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.ConnectionsActivityKt

class ConnectionsClickListener(private val fragment: PlayersListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.activity as ConnectionsActivityKt).selectPage(1)
    }
}
