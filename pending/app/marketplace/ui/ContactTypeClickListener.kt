package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityBuyersContactKt
import com.norvirex.fcl.R
import d.g.a.a.a.g_2
import d.g.a.a.a.c.a_2

class ContactTypeClickListener(private val activity: ActivityBuyersContactKt) : a_2() {
    override fun a(adapter: g_2<*, *>?, view: View?, position: Int) {
        super.a(adapter, view, position)
        // The radio button and its label select the same row, so tapping either one marks that
        // contact type.
        when (view!!.id) {
            R.id.radioContactType, R.id.tvContactType ->
                activity.contactTypeAdapter!!.selectContactType(position)
        }
    }

    override fun e(adapter: g_2<*, *>?, view: View?, position: Int) {}
}
