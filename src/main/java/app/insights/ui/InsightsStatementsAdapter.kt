/*
 * Binds a list of title/value items into two row layouts, chosen by each item's view type: type 1
 * uses raw_player_insights and type 2 uses raw_insights_statements. Both row types render the
 * title and value as HTML. Each type decides on its own whether to show a description line. For
 * type 1 rows that line can fall back to a count the owner sets through setLastInningCount, so
 * that count should be set before the list is bound.
 */
package app.insights.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.view.View
import android.widget.LinearLayout

import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.fcl.R

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.norvirex.android.util.AppUtils

class InsightsStatementsAdapter(context: Context, itemPlayer: List<TitleValueModel>) :
    BaseMultiItemQuickAdapter<TitleValueModel, BaseViewHolder>(itemPlayer) {
    val robotoSlabBold: Typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.font_roboto_slab_bold))
    private val items: List<TitleValueModel>
    /**
     * Read only by type 1 rows; zero or less means there is no fallback description.
     */
    private var lastInningCount = 0

    /**
     * Reports the size of the list passed to the constructor, not the base adapter's own count.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    init {
        items = itemPlayer
        // These numbers must match the itemType values carried by the TitleValueModel items; an
        // unregistered type has no layout here.
        addItemType(2, R.layout.raw_insights_statements)
        addItemType(1, R.layout.raw_player_insights)
    }

    fun setLastInningCount(lastInningCount: Int) {
        this.lastInningCount = lastInningCount
    }

    override fun convert(
        holder: BaseViewHolder,
        item: TitleValueModel
    ) {
        // Title and value strings may carry HTML markup, which is rendered rather than shown as
        // raw text.
        holder.setText(R.id.tvTitle, Html.fromHtml(item.title))
        holder.setText(R.id.tvValue, Html.fromHtml(item.value))
        if (holder.getItemViewType() == 1) {
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The params are rebuilt on every bind and set a dp_12 left and bottom margin with
            // zero top and right.
            params.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.dp_12), 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.dp_12))
            holder.itemView.findViewById<View>(R.id.cvPlayerStates).setLayoutParams(params)

            // With BaseViewHolder, setGone(id, true) shows the view and false hides it. A
            // non-empty extraNote wins over the inning count; for example, an empty note with
            // lastInningCount 5 shows last_inning_count formatted with "5".
            if (!AppUtils.isEmptyText(item.extraNote)) {
                holder.setGone(R.id.tvDescription, true)
                holder.setText(R.id.tvDescription, item.extraNote)
            } else if (lastInningCount > 0) {
                holder.setGone(R.id.tvDescription, true)
                holder.setText(R.id.tvDescription, mContext.getString(R.string.last_inning_count, "" + lastInningCount))
            } else
                holder.setGone(R.id.tvDescription, false)
        } else if (holder.getItemViewType() == 2) {
            // The divider is hidden when the value is empty and shown otherwise.
            if (AppUtils.isEmptyText(item.value))
                holder.setGone(R.id.ivDivider, false)
            else
                holder.setGone(R.id.ivDivider, true)

            // Type 2 rows have no inning-count fallback, so with no note the description is simply
            // hidden.
            if (!AppUtils.isEmptyText(item.extraNote)) {
                holder.setGone(R.id.tvDescription, true)
                holder.setText(R.id.tvDescription, item.extraNote)
            } else
                holder.setGone(R.id.tvDescription, false)
        }
    }
}
