package app.premium.feature

import android.text.Html
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.fcl.R
import d.g.a.a.a.g_2
import d.g.a.a.a.j_2

/**
 * Binds each TitleValueModel row of the payment details list.
 */
class PaymentDetailsAdapter(layoutResId: Int, val playerAData: List<TitleValueModel>) :
    g_2<TitleValueModel, j_2>(layoutResId, playerAData) {

    override fun a(helper: j_2, item: TitleValueModel) {

        helper.a(R.id.tvTitle, item.title)
        // The value is parsed as HTML, so its markup shows as formatted text.
        helper.a(R.id.tvPlayerA, Html.fromHtml(item.value))

    }
}
