package app.videoanalysis

import android.view.View
import android.widget.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.videoanalysis.SelectPlayersActivity
import d.g.a.a.a.g_2
import d.g.a.a.a.c.a_2

class PlayerItemClickListener(private val activity: SelectPlayersActivity) : a_2() {

    /**
     * Requires activity.adapter to be set; Done is shown on every click and this listener never
     * hides it.
     */
    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        val player= activity.adapter!!.e(position) as Player
        activity.adapter!!.onItemClick(view,player, position)
        activity.findViewById<Button>(R.id.btnDone)!!.visibility = View.VISIBLE

    }

}
