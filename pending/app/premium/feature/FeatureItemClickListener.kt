package app.premium.feature

import android.view.View
import com.norvirex.norvirex.premium.PremiumFeatureSelectionActivity
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class FeatureItemClickListener(private val activity: PremiumFeatureSelectionActivity) : a_2() {


    /**
     * Toggles the tapped row. Nothing happens while the activity has no adapter.
     */
    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        activity.adapter?.toggleSelection(position)
    }

}
