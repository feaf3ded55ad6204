/*
 * Shows a transparent, untitled dialog that lists FilterModel rows under a title, an optional
 * description, and cancel, close and submit buttons, and it posts choices to the server.
 * onViewCreated reads the title, message, matchId and filters from the arguments. setupFilterList
 * then gives that filters list to a FilterAdapter. Row taps go through a FilterItemClickListener,
 * and each button listener is built with this dialog. submitFakeReport and submitSurvey enqueue a
 * JSON body through ApiCallManager while a progress dialog is shown, and they hand that dialog and
 * this fragment to the result callback.
 */
package app.scorecard.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.android.util.AppUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.FilterModel
import com.google.gson.JsonObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.dialog_filter_graph_data.*

class FilterDialog : DialogFragment() {

    private var title = ""
    // Sent as match_id by submitFakeReport; it stays 0 when the arguments are not read or carry no
    // match_id.
    internal var matchId = 0
    private var message = ""
    // onViewCreated replaces this with the argument list; the adapter keeps whichever list it was
    // built over.
    internal var filters = arrayListOf<FilterModel>()
    private val selectedValues = arrayListOf<String>()
    internal var adapter: FilterAdapter? = null


    companion object Factory {
        /**
         * A dialog built here has no arguments, so onViewCreated keeps the empty defaults unless a
         * bundle is set on it before it is shown.
         */
        fun newInstance(): FilterDialog {
            val f = FilterDialog()

            return f
        }
    }


    private fun setupFilterList() {
        rvFilters!!.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )

        adapter = FilterAdapter(
            R.layout.raw_popup_options,
            filters
        )
        rvFilters!!.adapter = adapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate and not in a later callback.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog window background.
        dialog!!.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        return inflater.inflate(R.layout.dialog_filter_graph_data, container)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar!!.visibility = View.GONE
        arguments?.apply {
            // Both keys must be present or no argument is read; title, message, matchId and
            // filters then keep their defaults and the list shows no rows.
            if (containsKey("dialog_title") && containsKey("filter_data_list")) {
                title = getString("dialog_title", null)
                matchId = getInt("match_id", 0)
                // A missing dialog_msg becomes an empty string, which hides the description view
                // below.
                message = getString("dialog_msg", null) ?: ""
                // The !! throws if filter_data_list holds null even though the key exists.
                filters = getParcelableArrayList<FilterModel>("filter_data_list")!!

                tvTitle!!.text = title
                if (!AppUtils.isEmptyString(message)) {
                    tvDesc.visibility = View.VISIBLE
                    tvDesc.text = message
                } else {
                    tvDesc.visibility = View.GONE
                }
            }
        }

        btnCancel.text = getString(R.string.btn_cancel)
        btnDone.text = getString(R.string.btn_submit)

        rvFilters!!.addOnItemTouchListener(FilterItemClickListener(this))

        btnCancel.setOnClickListener(FilterDialogDismissClickListener(this))
        btnClose.setOnClickListener(CloseDialogClickListener(this))
        btnDone.setOnClickListener(CommentSubmitListener(this))

        // Runs after the arguments are read, so the adapter is built over the argument list and
        // not over the empty default list.
        setupFilterList()

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the dialog be added even after the host's state has been
        // saved, where a plain commit would throw; any other exception is only printed.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()


    }


    // Posts match_id, type_id and comment together with the user token and the app auth token; the
    // progress dialog opened here and this fragment go to ResultMessageCallback.
    internal fun submitFakeReport(typeId: String, comment: String) {
        Logger.d(comment)
        val dialog = AppUtils.showProgressDialog(activity, true)
        val apiParam = JsonObject()
        apiParam.addProperty("match_id", matchId)
        apiParam.addProperty("type_id", typeId)
        apiParam.addProperty("comment", comment)

        ApiCallManager.enqueue(
            "report_match_fake", NorviRex.apiClient.reportMatchFake(
                AppUtils.getUserToken(activity),
                NorviRex.getInstance().authToken, apiParam
            ), ResultMessageCallback(this, dialog)
        )
    }


    // Same flow as submitFakeReport, but the body has only type_id and comment and the reply goes
    // to SurveySubmitCallback.
    internal fun submitSurvey(typeId: String, comment: String) {
        val apiParam = JsonObject()
        apiParam.addProperty("type_id", typeId)
        apiParam.addProperty("comment", comment)

        val dialog = AppUtils.showProgressDialog(activity, true)
        ApiCallManager.enqueue(
            "submit-survey-data", NorviRex.apiClient.submitProSuveyData(
                AppUtils.getUserToken(activity),
                NorviRex.getInstance().authToken, apiParam
            ), SurveySubmitCallback(this, dialog)
        )
    }

    class FilterAdapter(layoutId: Int, private val data: List<FilterModel>) : BaseQuickAdapter<FilterModel, BaseViewHolder>(layoutId, data) {

        /**
         * -1 matches no bound row, so every row starts deselected; only the row at this position
         * is drawn highlighted.
         */
        var selectedPosition = -1

        /**
         * Restores the plain look: a white card at elevation 4.
         */
        private fun deselectItem(holder: BaseViewHolder) {
            val view: View? = holder.getView(R.id.card_view)
            val cardView = view as CardView
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            cardView.cardElevation = 4.0f
        }


        /**
         * A green card raised to elevation 10 marks the chosen row.
         */
        private fun selectItem(holder: BaseViewHolder) {
            val view: View? = holder.getView(R.id.card_view)
            val cardView = view as CardView
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color))
            cardView.cardElevation = 10f
        }


        override fun convert(helper: BaseViewHolder?, item: FilterModel?) {

            helper!!.setText(R.id.tvName, item!!.name)

            // The highlight follows selectedPosition alone, not the item's isCheck flag.
            if (selectedPosition == helper.layoutPosition) {
                selectItem(helper)
                helper.setImageResource(R.id.ivTick, R.drawable.player_selection_active)
            } else {
                deselectItem(helper)
                helper.setImageResource(R.id.ivTick, R.drawable.player_selection)
            }

        }

        /**
         * Flips isCheck on the tapped item only and moves the highlight to it.
         * notifyDataSetChanged rebinds every row, so the previously highlighted row turns white
         * again. Tapping the same row twice flips isCheck back while the row stays highlighted.
         */
        fun toggleSelection(position: Int, round: FilterModel) {
            data[position].isCheck = !data[position].isCheck
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

}
