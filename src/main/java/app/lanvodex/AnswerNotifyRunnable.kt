/*
 * Looks up the row at the listener holder's layoutPosition when it fires and notifies that row's
 * answers adapter so its answers are redrawn. A null item or a non-QuizModel item throws.
 */
package app.lanvodex

import com.norvirex.norvirex.model.QuizModel
import com.chad.library.adapter.base.BaseViewHolder

class AnswerNotifyRunnable(private val owner: AnswerRefreshTask) : Runnable {
    override fun run() {
        val listAdapter = owner.owner.listAdapter
        val holder = owner.owner.viewHolder
        val element = listAdapter.getItem(holder.layoutPosition)!!
        (element as QuizModel).answersAdapter.notifyDataSetChanged()
    }
}
