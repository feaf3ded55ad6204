/*
 * Binds each TitleValueModel of a payment details list to a row, showing the title as plain text
 * and parsing the value as HTML so its markup is rendered rather than shown.
 */
package app.premium.feature

import android.text.Html
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PaymentDetailsAdapter(layoutResId: Int, val playerAData: List<TitleValueModel>) :
    BaseQuickAdapter<TitleValueModel, BaseViewHolder>(layoutResId, playerAData) {

    override fun convert(helper: BaseViewHolder, item: TitleValueModel) {

        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvPlayerA, Html.fromHtml(item.value))

    }
}
