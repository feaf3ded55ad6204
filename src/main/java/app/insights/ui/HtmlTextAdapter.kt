/*
 * Lists strings as card rows whose titles render the string's HTML markup. For each item, convert
 * hides the value and divider views, sets the title from the parsed HTML and gives the card a 12
 * dp bottom margin.
 */
package app.insights.ui

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import androidx.fragment.app.FragmentActivity
import com.norvirex.android.view.TextView
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HtmlTextAdapter(
    activity: FragmentActivity?,
    layoutResId: Int,
    data: List<String>
) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // With false as the second argument, setGone hides the view.
        helper?.setGone(R.id.tvValue, false)
        helper?.setGone(R.id.ivDivider, false)

        val textView = helper!!.getView<TextView>(R.id.tvTitle)
        // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the one-argument
        // form.
        val spannedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(item, Html.FROM_HTML_MODE_COMPACT) as Spanned
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(item) as Spanned
        }
        textView.text = spannedText

        // Set margin
        val cardView = helper.getView<CardView>(R.id.card_view)
        val params = cardView.layoutParams as RecyclerView.LayoutParams
        // setMargins writes all four sides, so a recycled card gets its other margins reset to
        // zero on each bind.
        params.setMargins(0, 0, 0, AppUtils.dpToPx(mContext, 12))
        cardView.layoutParams = params
    }
}
