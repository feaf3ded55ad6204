/*
 * Handles taps on rows of the fragment's quiz list and on their child buttons. Every action first
 * checks the login state and shows the login message when the user is logged out. Starting a quiz
 * opens QuizActivity with the row's type id and title, and waits for a result under the fragment's
 * request code. The vote/share button takes one of two paths. It shares a snapshot of the row's
 * card when the poll is applied, or it marks the chosen answer and hands the row to the fragment's
 * submitAnswers.
 */
package app.lanvodex

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.model.QuizModel
import com.norvirex.norvirex.quiz.QuizActivity
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class QuizAdapterListener(private val fragment: LanvoDexFragment) : OnItemClickListener() {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)

        if (view!!.id == R.id.btnStartQuiz) {
            val loggedOut = NorviRex.getInstance().isLoggedOut
            if (!(loggedOut)) {
                val intent = Intent(fragment.activity, QuizActivity::class.java)
                // Both extras read the row at the clicked position, so the fragment's adapter must
                // be set and that row must be a QuizModel, or the cast throws.
                intent.putExtra("extra_quiz_id", (fragment.adapter!!.data[position] as QuizModel).typeId)
                intent.putExtra("activity_title", (fragment.adapter!!.data[position] as QuizModel).title)
                intent.putExtra("extra_news_feed_id", "")
                fragment.startActivityForResult(intent, fragment.requestCode)
                AppUtils.showTransition(fragment.activity, true)
            } else
                AppUtils.showMessage(fragment.activity, fragment.getString(R.string.please_login_msg), 3, true)

        } else if (view.id == R.id.btnVoteShare) {
            val loggedOut = NorviRex.getInstance().isLoggedOut
            if (!(loggedOut)) {
                val quizModel = fragment.adapter!!.data[position] as QuizModel
                // When isApplied is 1, the row goes to sharing. Any other value takes the
                // answer-submission path below.
                if(quizModel.isApplied == 1){
                    fragment.shareUrl = "https://sportsapp.example/feed/" + quizModel.feedId
                    fragment.pollTitle = quizModel.listQuestions[0].question
                    // Spaces are replaced only after the feed id is appended. For example, a feed
                    // id of "ab c" gives a URL ending in /feed/ab-c.
                    fragment.shareUrl = fragment.shareUrl!!.replace(" ", "-")
                    // The card is looked up inside the rvMatches list of the fragment's view and
                    // stored on the fragment. If no view comes back, the null check below skips
                    // sharing.
                    fragment.contentView = adapter!!.getViewByPosition(fragment.requireView()
                            .findViewById<View>(com.norvirex.norvirex.R.id.rvMatches) as RecyclerView, position, R.id.layCenterCard)
                    if (fragment.contentView != null) {
                        fragment.checkStoragePermissionAndShare(fragment.contentView!!)
                    }
                }else{
                    val rvAnswers = adapter?.getViewByPosition(fragment.requireView()
                            .findViewById<View>(com.norvirex.norvirex.R.id.rvMatches) as RecyclerView, position, R.id.recycleAnswersResult) as RecyclerView?
                    val pollAnswerAdapter = rvAnswers!!.adapter as PollAnswerAdapter?
                    if(pollAnswerAdapter != null && pollAnswerAdapter.selectedPosition == RecyclerView.NO_POSITION) {
                        AppUtils.showMessage(fragment.activity, fragment.getString(R.string.error_select_answer_poll), 1, true)
                        return
                    }
                    if (pollAnswerAdapter != null) {
                        // The selected index addresses the answers of the first question only, so
                        // later questions in listQuestions are never marked here.
                        val selectedAnswer = quizModel.listQuestions[0].listAnswers[pollAnswerAdapter.selectedPosition]
                        // The answer is flagged on the model itself before submitAnswers receives
                        // that model together with the row position.
                        selectedAnswer.setIsAnswered(1)
                        fragment.submitAnswers(quizModel, position)
                    }
                }
            } else
                AppUtils.showMessage(fragment.activity, fragment.getString(R.string.please_login_msg), 3, true)
        }

    }

    /**
     * A tap on the whole row starts a quiz only in quiz mode. When the user is logged in and quiz
     * mode is off, the tap does nothing. When logged out, the tap still shows the login message.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val loggedOut = NorviRex.getInstance().isLoggedOut
        if (!(loggedOut)) {
            if (fragment.quizMode) {
                val intent = Intent(fragment.activity, QuizActivity::class.java)
                intent.putExtra("extra_quiz_id", (fragment.adapter!!.data[position] as QuizModel).typeId)
                intent.putExtra("activity_title", (fragment.adapter!!.data[position] as QuizModel).title)
                intent.putExtra("extra_news_feed_id", "")
                fragment.startActivityForResult(intent, fragment.requestCode)
                AppUtils.showTransition(fragment.activity, true)
            }
        } else
            AppUtils.showMessage(fragment.activity, fragment.getString(R.string.please_login_msg), 3, true)

    }

}
