/*
 * Forwards a tap on a batsman inside one over's row of the commentary list to the
 * OverCommentaryAdapter's listener.
 */
package app.scorecard.edit

import android.view.View

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CommentaryBatsmanClickListener(private val presenter: OverCommentaryAdapter, private val viewHolder: BaseViewHolder) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, pos: Int) {
        // layoutPosition at click time gives the over index; pos indexes that over's batsmen,
        // which must be non-null.
        presenter.listener.onBatsmanClick(presenter.data[viewHolder.layoutPosition].batsmen!![pos], pos, viewHolder.layoutPosition, presenter.inning)
    }
}
