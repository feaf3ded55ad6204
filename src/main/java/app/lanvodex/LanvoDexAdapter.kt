/*
 * Binds a list of QuizModel items into a feed RecyclerView using two card layouts, chosen by each
 * item's type. Type 1 is a quiz card with a title, a trimmed description, a date and a wide image.
 * Type 2 is a poll card with a question, a vote count, an optional time left and a nested answers
 * list. onCreateDefViewHolder wires click targets and the nested list once for each new holder.
 * convert fills the views on every bind, and for polls it switches the nested list between the
 * model's result adapter and its answers adapter depending on isApplied.
 */
package app.lanvodex

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.model.QuizModel
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.logger.Logger

class LanvoDexAdapter(data: List<QuizModel>, var showAnswers: Boolean, var context: Context) : BaseMultiItemQuickAdapter<QuizModel, BaseViewHolder>(data) {
    /**
     * Read once from the constructor's context and used only by the poll branch to size the
     * question image; the quiz branch reads the metrics from mContext instead.
     */
    val displayMetrics: DisplayMetrics = context.resources.displayMetrics

    init {
        // Item type 1 is a quiz card, item type 2 is a poll card
        addItemType(1, R.layout.raw_news_feed_quiz)
        addItemType(2, R.layout.raw_news_feed_poll_new)
    }

    /**
     * Runs only when a holder is created, not on each bind, so click targets and the nested list's
     * layout manager are set up here once and then reused by recycled holders.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)

        Logger.d("viewType $viewType")
        when (viewType) {
            1 -> {
                viewHolder.addOnClickListener(*intArrayOf(R.id.btnStartQuiz))
            }

            2 -> {
                viewHolder.addOnClickListener(*intArrayOf(R.id.btnVoteShare))
                // The nested answers list is laid out vertically and does not scroll on its own,
                // so it moves with the outer feed. Taps on its rows go to AnswerItemClickListener,
                // which is given this adapter and the holder.
                val recycleAnswersResult = viewHolder.getView<RecyclerView>(R.id.recycleAnswersResult)
                recycleAnswersResult.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                recycleAnswersResult.isNestedScrollingEnabled = false
                recycleAnswersResult.addOnItemTouchListener(AnswerItemClickListener(this, viewHolder))
            }
        }
        return viewHolder
    }

    /**
     * Both holder and model are asserted non-null, so a null from the base adapter throws here
     * instead of binding an empty card.
     */
    override fun convert(holder: BaseViewHolder?, model: QuizModel?) {
        when (holder!!.itemViewType) {
            1 -> {
                // The like/share row, likes, views and share divider are hidden on both card
                // types; only the quiz card also hides tvTitleQuiz.
                holder.setGone(R.id.lnrLikeShare, false)
                holder.setGone(R.id.layLikes, false)
                holder.setGone(R.id.layViews, false)
                holder.setGone(R.id.ivDividerShare, false)
                holder.setGone(R.id.tvTitleQuiz, false)
                holder.setText(R.id.tvTitle, model!!.title)

                var description = model.description
                description = description.trim()
                holder.setText(R.id.tvDesc, description)

                // An empty photo gets the placeholder drawable. Otherwise the image is loaded
                // through AppUtils.loadImage, with "survey_media/" passed as the folder argument.
                if (AppUtils.isEmptyString(model.photo)) {
                    holder.setImageResource(R.id.ivImage, R.drawable.ic_placeholder_player)
                } else {
                    val photo = model.photo
                    val ivEntityImage = holder.getView<ImageView>(R.id.ivImage)
                    AppUtils.loadImage(mContext, photo, ivEntityImage, true, true, -1, false, null, "l", "survey_media/")
                }
                val displayMetrics = mContext.resources.displayMetrics
                // The image height is 60% of the screen width, using integer math, and its width
                // is the full screen width. For example, a 1080 px wide screen gives 1080*60/100 =
                // 648 px high and 1080 px wide.
                val layoutHeight2 = displayMetrics.widthPixels * 60 / 100
                val imageView = holder.getView<ImageView>(R.id.ivImage)
                val layoutParams = imageView.layoutParams
                layoutParams.height = layoutHeight2

                val imageView1 = holder.getView<ImageView>(R.id.ivImage)
                val layoutParams1 = imageView1.layoutParams
                layoutParams1.width = displayMetrics.widthPixels

                holder.setGone(R.id.ivDivider, false)
                holder.setText(R.id.tvDateTime, model.getPublishedDate())
            }

            2 -> {
                holder.setGone(R.id.lnrLikeShare, false)
                holder.setGone(R.id.layLikes, false)
                holder.setGone(R.id.layViews, false)
                holder.setGone(R.id.ivDividerShare, false)
                holder.setText(R.id.tvTitle, "")
                // The vote total is turned into text and placed into the votes format string.
                holder.setText(R.id.tvVotes, mContext.getString(R.string.votes, model!!.totalVotes.toString()))
                holder.setText(R.id.tvDateTime, model.getPublishedDate())
                // The dot and the time-left text are used only when remainingTime is non-empty;
                // otherwise only the dot is hidden.
                if (!AppUtils.isEmptyString(model.remainingTime)) {
                    holder.setGone(R.id.ivDot, true)
                    holder.setText(R.id.tvLeftTIme, mContext.getString(R.string.time_left, model.remainingTime.toString()))
                } else {
                    holder.setGone(R.id.ivDot, false)
                }

                val recyclerView = holder.getView<RecyclerView>(R.id.recycleAnswersResult)
                val ivQuestion = holder.getView<ImageView>(R.id.ivQuestion)
                // An isApplied value of exactly 1 selects the results view: the question image is
                // hidden, the button reads share, and the nested list shows
                // pollAnswersResultAdapter. Both branches read listQuestions[0], so every poll
                // model needs at least one question.
                if (model.isApplied == 1) {
                    ivQuestion.visibility = View.GONE
                    holder.setText(R.id.btnVoteShare, mContext.getString(R.string.share))
                    holder.setText(R.id.tvQuestion, model.listQuestions[0].question)
                    recyclerView.adapter = model.pollAnswersResultAdapter
                } else {
                    ivQuestion.visibility = View.VISIBLE
                    Logger.d("question.photo ${model.photo}")

                    // Only a null photo gets the placeholder here. An empty but non-null string
                    // still goes to loadImage, unlike the isEmptyString check in the quiz branch.
                    if (model.photo == null) {
                        ivQuestion.setImageResource(R.drawable.ic_placeholder_player)
                    } else {
                        AppUtils.loadImage(mContext, model.photo, ivQuestion, false, false, -1, false, null, "", "question/")
                        // The question image is 38% of the screen width high and full width wide.
                        // For example, 1080*38/100 = 410 px high on a 1080 px screen.
                        val height = displayMetrics.widthPixels * 38 / 100
                        Logger.d("hhhh $height")
                        ivQuestion.layoutParams.height = height

                        val width = displayMetrics.widthPixels
                        ivQuestion.layoutParams.width = width
                    }

                    holder.setText(R.id.btnVoteShare, mContext.getString(R.string.vote))
                    holder.setText(R.id.tvQuestion, model.listQuestions[0].question)
                    recyclerView.adapter = model.answersAdapter
                }
            }
        }
    }
}
