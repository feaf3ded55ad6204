package app.insights.ui

import android.content.Context
import com.norvirex.fcl.R
import d.g.a.a.a.g_2
import d.g.a.a.a.j_2

class StringFeatureAdapter(mContext: Context, layoutResId: Int, data: List<String?>?) :
    g_2<String?, j_2>(layoutResId, data) {
    override fun a(helper: j_2?, item: String?) {
        // Null entries leave the row untouched, so it keeps whatever it last showed.
        if (item != null) {
            helper!!.a(R.id.tvFeature, item)
        }
    }

}
