package app.insights.ui

import android.content.Context
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StringFeatureAdapter(mContext: Context, layoutResId: Int, data: List<String?>?) :
    BaseQuickAdapter<String?, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // Null entries clear the row's text, so it never keeps whatever it last showed.
        if (item != null) {
            helper!!.setText(R.id.tvFeature, item)
        } else {
            helper!!.setText(R.id.tvFeature, "")
        }
    }

}
