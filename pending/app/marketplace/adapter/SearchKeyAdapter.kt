package app.marketplace.adapter

import com.norvirex.fcl.R
import d.g.a.a.a.g_2
import d.g.a.a.a.j_2

class SearchKeyAdapter(layoutResId: Int, data: ArrayList<String>) :
    g_2<String, j_2>(layoutResId, data) {

    /**
     * A null key throws instead of binding an empty text.
     */
    override fun a(helper: j_2?, item: String?) {
        helper!!.a(R.id.tvSearchKey, item!!)
    }

}
