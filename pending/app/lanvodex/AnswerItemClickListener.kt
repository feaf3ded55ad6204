package app.lanvodex

import android.os.Handler
import android.view.View
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2
import d.g.a.a.a.j_2
import d.n.a.e_2

/**
 * Handles taps inside a row's answer list. viewHolder.a is the row holder whose position picks the
 * list item.
 */
class AnswerItemClickListener(
    val listAdapter: LanvoDexListAdapter,
    val viewHolder: k.d.b.g_2
) : a_2() {

    override fun e(adapter: g_2<*, *>, view: View, position: Int) {
        val parentHolder = viewHolder.a as j_2
        e_2.a("POS $position parent pos ${parentHolder.layoutPosition}")

        when (adapter) {
            is PollAnswerAdapter -> {
                val data = adapter.c()[position]
                e_2.a("Anwer adapter ${data.answer}")
                val parentHolder = viewHolder.a as j_2
                // layoutPosition is read at tap time, so the lookup follows rows that moved after
                // binding.
                val element = listAdapter.e(parentHolder.layoutPosition)!!
                // The selection is recorded at once, and the list refresh is deferred by 500 ms.
                element.answersAdapter.selectAnswer(position)

                val handler = Handler()
                val helper = AnswerRefreshTask(this)
                handler.postDelayed(helper, 500)
            }
            is PollResultAdapter -> {
                // Taps on results are only logged.
                e_2.a("REsult adapter ")
            }
        }
    }
}
