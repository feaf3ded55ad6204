/*
 * Lists quizzes or polls in rvMatches through ApiCallManager and pages with the nextPage and
 * datetime carried by baseResponse. Each fetch sets requestActive and clears loading, and
 * onRefresh and onLoadMoreRequested start a fetch only while requestActive is false. That makes
 * these flags the gate shared between refresh, paging and the callbacks built with this fragment.
 * reloadWithType switches the filter and mode and requests the first page. submitAnswers posts one
 * poll answer, and a poll view can be shared as an image framed by the logo and website link after
 * a storage permission check.
 */
package app.lanvodex

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.QuizAnswer
import com.norvirex.norvirex.model.QuizModel
import com.norvirex.norvirex.model.QuizQuestion
import com.norvirex.norvirex.quiz.AllLanvoDexActivityKt
import com.norvirex.fcl.R
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_player_matches.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows either quizzes or polls, chosen by quizMode, and pages through onLoadMoreRequested(). Both list types share
 * one request tag, so only one list request is tracked at a time.
 */
class LanvoDexFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    val quizList = arrayListOf<QuizModel>()
    /**
     * True shows quizzes and false shows polls. It picks which fetch refresh and paging call and
     * which empty-state image appears.
     */
    var quizMode = true
    /**
     * onLoadMoreRequested() pages only while this is true and no request is active. Every fetch clears it before
     * enqueueing.
     */
    var loading: Boolean = false
    /**
     * Last list response; onLoadMoreRequested reads its page's nextPage and datetime to ask for
     * the following page.
     */
    var baseResponse: BaseResponse? = null
    /**
     * Set by every fetch before enqueueing; while it is true, onRefresh and onLoadMoreRequested
     * start no new list request.
     */
    var requestActive = false
    var adapter: LanvoDexAdapter? = null
    /**
     * Filter sent with each list request; empty until reloadWithType sets it.
     */
    private var quizType = ""
    var emptyVisible = false
    /**
     * shareUrl and pollTitle fill the share text and content name in shareBitmap.
     */
    var shareUrl: String? = null
    var pollTitle: String? = null
    /**
     * View captured once the storage permission result arrives. It must be set before then,
     * because that path dereferences it with !!.
     */
    var contentView: View? = null
    /**
     * Request code matched against results in onActivityResult.
     */
    val requestCode = 7

    override fun onLoadMoreRequested() {

        Logger.d("onLoadMoreRequested")
        // Paging needs no active request, loading true, a stored response with a page, and a next
        // page. Example: if the last page reports a next page, reaching the list end fetches it
        // with that page's nextPage and datetime.
        if (!requestActive && loading) {
            if (baseResponse != null) {
                if (baseResponse!!.hasPage()) {
                    if (baseResponse!!.page.hasNextPage()) {
                        val nextPage = baseResponse!!.page.nextPage
                        val datetime = baseResponse!!.page.datetime
                        if (quizMode) {
                            fetchQuizzes(nextPage, datetime)
                        } else {
                            fetchPolls(nextPage, datetime)
                        }
                        return
                    }
                }
            }
        }
        // When no page is fetched, RefreshRunnable is posted after 1500 ms instead.
        val handler = Handler()
        val helper = RefreshRunnable(this)
        handler.postDelayed(helper, 1500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a result with RESULT_OK, request code 7 and attempted set to true rebuilds the
        // pager.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode && data != null) {
            // The cast assumes the host is AllLanvoDexActivityKt and throws on any other activity.
            if (data.hasExtra("attempted") && data.getBooleanExtra("attempted", false)) {
                (activity as AllLanvoDexActivityKt).rebuildPager()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_player_matches, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On request 102, a granted storage permission shares contentView and a denial shows a
        // toast.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                shareBitmap(contentView!!)
            } else {
                AppUtils.showToast(
                    activity,
                    getString(R.string.permission_not_granted),
                    1,
                    false
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels the call under the shared list tag; submitAnswers uses a different tag and is
        // not cancelled here.
        ApiCallManager.cancelCall("getAllLanvoDexData")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvMatches.setBackgroundColor(
            ContextCompat.getColor(
                activity!!,
                R.color.background_color_old
            )
        )
        rvMatches.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // With no item animator, adapter notifications redraw rows without change animations.
        rvMatches.itemAnimator = null
        // Touches on rows go through QuizAdapterListener, which holds this fragment.
        rvMatches.addOnItemTouchListener(QuizAdapterListener(this))
    }

    fun checkStoragePermissionAndShare(view: View) {
        // Below API 23 the storage permission is granted at install, so the view is shared
        // directly.
        if (Build.VERSION.SDK_INT < 23) {
            shareBitmap(view)
        } else {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                shareBitmap(view)
            } else {
                // Without the permission, a dialog is shown and PermissionClickListener handles
                // the user's choice.
                val listener = PermissionClickListener(this)
                AppUtils.showCommonDialog(
                    activity, R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    listener
                )
            }
        }
    }

    override fun onRefresh() {
        // A refresh restarts from the first page with null nextPage and datetime, and is ignored
        // while a request is active.
        if (!requestActive) {
            if (quizMode) {
                fetchQuizzes(null, null)
            } else {
                fetchPolls(null, null)
            }
        }
    }

    fun fetchQuizzes(nextPage: Long?, datetime: Long?) {
        // Paging calls always arrive with loading true, so only other fetches show progressBar.
        if (!loading) {
            progressBar!!.visibility = View.VISIBLE
        }
        loading = false
        requestActive = true
        // Asks for 12 items, and null nextPage and datetime request the first page.
        // LanvoDexCallback receives this fragment to handle the result.
        ApiCallManager.enqueue(
            "getAllLanvoDexData",
            NorviRex.apiClient.getAllLanvoDexData(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                "quiz", quizType,
                nextPage, datetime, 12
            ), LanvoDexCallback(this)
        )
    }

    /**
     * Same request as fetchQuizzes with type "poll", handled by QuizDataCallback instead of
     * LanvoDexCallback.
     */
    fun fetchPolls(nextPage: Long?, datetime: Long?) {
        if (!loading) {
            progressBar!!.visibility = View.VISIBLE
        }
        loading = false
        requestActive = true
        ApiCallManager.enqueue(
            "getAllLanvoDexData",
            NorviRex.apiClient.getAllLanvoDexData(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                "poll", quizType,
                nextPage, datetime, 12
            ), QuizDataCallback(this)
        )
    }

    fun submitAnswers(quizModel: QuizModel, position: Int) {
        // Sends one poll answer for the row at position. Unlike the list fetches, it leaves
        // requestActive and loading unchanged.
        progressBar.visibility = View.VISIBLE

        val rootObject = JSONObject()
        val questionArray = JSONArray()
        try {

            // Only the first question of the model is sent.
            val question = quizModel.listQuestions[0] as QuizQuestion
            val questionJson = JSONObject()
            questionJson.put("question_id", question.questionId)
            questionJson.put("question", question.question)
            questionJson.put("photo", question.photo)
            val answerArray = JSONArray()
            var answerId = 0
            for (i in 0 until question.listAnswers.size) {
                val answer = question.listAnswers[i] as QuizAnswer
                val answerJson = JSONObject()
                answerJson.put("question_id", question.questionId)
                answerJson.put("question", question.question)
                answerJson.put("photo", question.photo)
                answerJson.put("answer", answer.answer)
                answerJson.put("answer_id", answer.answerId)
                answerJson.put("isCorrect", answer.isCorrect)
                answerJson.put("isAnswered", answer.isAnswered)
                // answer_id ends as the last answer with isAnswered 1, or 0 when there is none.
                // Example: answers with ids 4, 7, 9 and isAnswered 0, 1, 0 give 7.
                if (answer.isAnswered == 1) {
                    answerId = answer.answerId
                }
                answerArray.put(answerJson)
            }

            questionJson.put("answers", answerArray)
            questionArray.put(questionJson)

            rootObject.put("user_survey_id", quizModel.userEngagementId)
            // The type is always POLL, and answers holds a one-element array with the question and
            // every answer's flags.
            rootObject.put("type", "POLL")
            rootObject.put("answer_id", answerId)
            rootObject.put("question_id", question.questionId)
            rootObject.put("answers", questionArray)

        } catch (e: JSONException) {
            // A JSONException is only printed, and the fields put before it are still sent.
            e.printStackTrace()
        }
        Logger.e(rootObject.toString())

        val gson = GsonBuilder()
        // The org.json text is re-parsed into a Gson JsonObject, the form passed to
        // submitQuizData.
        val jsonObject = gson.create().fromJson(rootObject.toString(), JsonObject::class.java)

        // QuizDetailCallback receives this fragment and the row position.
        ApiCallManager.enqueue(
            "submit-quiz_data",
            NorviRex.apiClient.submitQuizData(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                jsonObject
            ),
            QuizDetailCallback(this, position)
        )
    }

    // Draws the view with the logo above it and the website link below it
    fun captureViewBitmap(view: View): Bitmap? {
        try {
            // A view with zero width or height makes createBitmap throw, and the catch then
            // returns null.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val logo = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)
            view.draw(canvas)
            // An 80-pixel strip holds the website link, centered, with its baseline 30 pixels
            // down.
            val text = Bitmap.createBitmap(canvas.width, 80, Bitmap.Config.ARGB_8888)
            val textCanvas = Canvas(text)
            val typeface = Typeface.createFromAsset(
                activity?.assets,
                getString(R.string.font_sourcesans_pro_regular)
            )
            val paint = Paint()
            paint.color = ContextCompat.getColor(activity!!, R.color.black_text)
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = typeface
            paint.textSize = 40f
            textCanvas.drawText(getString(R.string.website_link), (textCanvas.width / 2).toFloat(), 30f, paint)

            // The height adds the logo and the text strip to the view. Example: a logo 100 high
            // and a view 500 high give 680, with the logo at y 10, the view at 120, the strip at
            // 630 and the link baseline at 660.
            val bitmapWithLogo = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height + logo.height + text.height, Bitmap.Config.ARGB_8888
            )

            val canvas1 = Canvas(bitmapWithLogo)
            canvas1.drawColor(ContextCompat.getColor(activity!!, R.color.background_color_old))
            // The logo is centered horizontally over the view's width.
            canvas1.drawBitmap(logo, (bitmap.width / 2 - logo.width / 2).toFloat(), 10f, null)

            canvas1.drawBitmap(bitmap, 0f, (logo.height + 20).toFloat(), null)
            canvas1.drawBitmap(text, 0f, (logo.height + bitmap.height + 30).toFloat(), null)
            return bitmapWithLogo
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun reloadWithType(type: String, quiz: Boolean) {
        // Type and mode are stored even when offline, so a later refresh uses them, but the first
        // page is fetched only when the network is available.
        this.quizType = type
        this.quizMode = quiz
        if (AppUtils.isNetworkAvailable(activity)) {
            if (quiz) {
                fetchQuizzes(null, null)
            } else {
                fetchPolls(null, null)
            }
        }
    }

    fun showEmptyState(show: Boolean, title: String?) {
        try {
            // The synthetic views need the fragment's view, so nothing changes when the fragment
            // is not added, and any exception is printed.
            if (this.isAdded) {
                if (!show) {
                    viewEmpty.visibility = View.GONE
                } else {
                    viewEmpty.visibility = View.VISIBLE
                    if (quizMode) {
                        ivImage.setImageResource(R.drawable.quiz_blank_state)
                    } else {
                        ivImage.setImageResource(R.drawable.poll_blank_state)
                    }

                    tvTitle.text = title
                    // The detail text is hidden whenever the empty state shows.
                    tvDetail.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun shareBitmap(view: View) {
        try {
            val imageBitmap = captureViewBitmap(view)
            // A null bitmap from captureViewBitmap is passed to newInstance as it is.
            val dialog = ShareBottomSheetFragment.newInstance(imageBitmap)
            val bundle = Bundle()
            bundle.putString("extra_share_type", "image/*")
            bundle.putString("dialog_title", "Share via")
            bundle.putString(
                "extra_share_text",
                getString(R.string.poll_share_msg, pollTitle) + "\n" + shareUrl
            )
            bundle.putBoolean("extra_is_share", true)
            bundle.putString("extra_share_content_type", "Poll share")
            bundle.putString("extra_share_content_name", pollTitle)
            dialog.arguments = bundle
            // The dialog is shown on the activity's fragment manager. Any exception, including one
            // from a missing activity, is printed, and nothing is shown.
            dialog.show(activity!!.supportFragmentManager, dialog.tag)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
