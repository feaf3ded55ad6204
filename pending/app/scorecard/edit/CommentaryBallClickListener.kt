package app.scorecard.edit

import android.view.View

import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2
import d.g.a.a.a.j_2

class CommentaryBallClickListener(private val presenter: OverCommentaryAdapter, private val viewHolder: j_2) : a_2() {
    override fun e(adapter: g_2<*, *>?, view: View, pos: Int) {
        // layoutPosition picks the over row at click time and pos picks the ball in it. balls must
        // be non-null.
        presenter.listener.handleBallAction(presenter.data[viewHolder.layoutPosition].balls!![pos], pos, viewHolder.layoutPosition, presenter.inning)
    }
}
