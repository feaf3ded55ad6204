package app.marketplace.adapter

import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SearchKeyAdapter(layoutResId: Int, data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    /**
     * A null key throws instead of binding an empty text.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper!!.setText(R.id.tvSearchKey, item!!)
    }

}
