/*
 * Reacts to a tap on an answer inside a list row. For a PollAnswerAdapter, it marks the tapped
 * answer as selected in that row's answersAdapter. After 500 ms it runs AnswerRefreshTask, which
 * redraws the row's answer list. Taps coming from a PollResultAdapter are only logged, and taps
 * from any other adapter are ignored.
 */
package app.lanvodex

import android.os.Handler
import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.logger.Logger

/**
 * Handles taps inside a row's answer list. viewHolder is the row holder whose position picks the
 * list item.
 */
class AnswerItemClickListener(
    val listAdapter: LanvoDexAdapter,
    val viewHolder: BaseViewHolder
) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val parentHolder = viewHolder
        Logger.d("POS $position parent pos ${parentHolder.layoutPosition}")

        when (adapter) {
            is PollAnswerAdapter -> {
                val data = adapter.getData()[position]
                Logger.d("Anwer adapter ${data.answer}")
                val parentHolder = viewHolder
                // The row is found from the holder's current layoutPosition, and a null item from
                // getItem throws here.
                val element = listAdapter.getItem(parentHolder.layoutPosition)!!
                element.answersAdapter.setSelectedPosition(position)

                val handler = Handler()
                val helper = AnswerRefreshTask(this)
                // The redraw waits 500 ms, and AnswerRefreshTask looks the row up again by
                // layoutPosition when it fires.
                handler.postDelayed(helper, 500)
            }
            is PollResultAdapter -> {
                Logger.d("REsult adapter ")
            }
        }
    }
}
