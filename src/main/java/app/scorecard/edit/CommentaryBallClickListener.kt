/*
 * Forwards a tap on a ball inside one over's row of the commentary list to the
 * OverCommentaryAdapter's listener as a ball-edit event.
 */
package app.scorecard.edit

import android.view.View

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CommentaryBallClickListener(private val presenter: OverCommentaryAdapter, private val viewHolder: BaseViewHolder) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, pos: Int) {
        // layoutPosition at click time gives the over index; pos indexes that over's balls, which
        // must be non-null.
        presenter.listener.onBallEdit(presenter.data[viewHolder.layoutPosition].balls!![pos], pos, viewHolder.layoutPosition, presenter.inning)
    }
}
