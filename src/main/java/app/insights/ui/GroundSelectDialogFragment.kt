/*
 * Dialog that lists grounds passed in its arguments and highlights one as selected. onCreate takes
 * the target fragment as a SpanResultListener. onViewCreated reads the title, ground list, filter
 * type and default index, wires the buttons and an item touch listener, and builds the adapter
 * last. The adapter highlights the row whose groundId matches its stored id; toggleSelection moves
 * that id to the tapped row and rebinds every row.
 */
package app.insights.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.android.util.AppUtils
import app.ui.handlers.SpanResultListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.BookGroundModel
import com.norvirex.fcl.R
import kotlinx.android.synthetic.main.dialog_filter_graph_data.view.*

class GroundSelectDialogFragment : DialogFragment() {

    private var title: String = ""
    // Stays empty unless the arguments carry both the title and the list keys.
    private var groundData: ArrayList<BookGroundModel> = ArrayList()
    var filterListener: SpanResultListener? = null
    var adapter: GroundSelectionAdapter? = null
    var filterType: String = ""
        private set
    // An index into groundData, not a ground id; it is read from "selectedFilter".
    private var defaultGround = 0
    val names = java.util.ArrayList<String>()
    val labels = ArrayList<String>()

    private fun setupFilterList() {
        requireView().rvFilters.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL,
            false
        )
        // Built after onViewCreated reads the arguments, so it receives the argument list rather
        // than the empty default.
        adapter = GroundSelectionAdapter(R.layout.raw_add_rounds, groundData)
        // defaultGround must be a valid index or this throws; with an empty list nothing is
        // preselected and the adapter keeps -1.
        if (groundData.size > 0 && adapter != null)
            adapter?.setSelectedGroundId(groundData[defaultGround].groundId)

        requireView().rvFilters.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)

        // A null target fragment casts to null without error; only a target of some other type
        // throws, and it is rethrown with this message.
        try {
            filterListener = targetFragment as SpanResultListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement AnalysisFilter")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background so nothing is drawn behind the inflated layout.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_filter_graph_data, container)
    }

    override fun onStop() {
        // Cancels any pending calls registered under these two names when the dialog stops.
        ApiCallManager.cancelCall("getUserPaymentDetails")
        ApiCallManager.cancelCall("removeRegisteredDevice")

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().progressBar.visibility = View.GONE

        // All four values are read only when both the title and list keys exist; otherwise title
        // stays empty, the list stays empty and defaultGround stays 0.
        if (arguments != null) {
            if (arguments!!.containsKey("dialog_title") && arguments!!.containsKey(
                    "filter_data_list"
                )
            ) {
                title = arguments!!.getString("dialog_title", null)
                groundData = arguments!!.getParcelableArrayList("filter_data_list")
                filterType = arguments!!.getString("filterType")
                defaultGround = arguments!!.getInt("selectedFilter")
                requireView().tvTitle.text = title
                // The note shows only when the key exists and its value is non-empty; in every
                // other case it is hidden.
                if (arguments!!.containsKey("filterExtraNote")) {
                    if (!AppUtils.isEmptyString(arguments!!.getString("filterExtraNote", ""))) {
                        requireView().tvInfoMsg.visibility = View.VISIBLE
                        requireView().tvInfoMsg.text = arguments!!.getString("filterExtraNote", "")
                    } else {
                        requireView().tvInfoMsg.visibility = View.GONE
                    }
                } else {
                    requireView().tvInfoMsg.visibility = View.GONE
                }
            }
        }

        requireView().btnCancel.text = getString(R.string.btn_cancel)

        requireView().rvFilters.addOnItemTouchListener(BookGroundItemClickListener(this))

        requireView().btnCancel.setOnClickListener(DialogDismissClick(this))
        requireView().btnClose.setOnClickListener(DialogCloseClick(this))

        requireView().btnDone.setOnClickListener(DialogDismissClickListener(this))
        // Must run after the arguments are read, because it indexes groundData with defaultGround.
        setupFilterList()
    }

    // Uses commit(); an exception such as committing after state is saved is only printed, and the
    // dialog then does not appear.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun create(): GroundSelectDialogFragment {
            return GroundSelectDialogFragment()
        }
    }

    class GroundSelectionAdapter(layoutId: Int, data: List<BookGroundModel>) :
        BaseQuickAdapter<BookGroundModel, BaseViewHolder>(layoutId, data) {
        /**
         * Set while binding the matching row and again by toggleSelection.
         */
        var selectedPosition = 0
            private set
        private var selectedGrounds = ArrayList<BookGroundModel>()
        /**
         * -1 means no ground is highlighted until an id is set.
         */
        private var selectedGroundId = -1


        override fun convert(holder: BaseViewHolder?, temp: BookGroundModel?) {
            holder!!.setText(R.id.tvName, temp!!.name)
            // With selectedGroundId 7, only rows with groundId 7 get the green card, elevation 10
            // and the active tick; the rest get white, elevation 4 and the plain tick.
            if (selectedGroundId == temp.groundId) {
                selectedPosition = holder.adapterPosition
                styleSelected(holder)
                holder.setImageResource(R.id.ivTick, R.drawable.player_selection_active)
            } else {
                styleUnselected(holder)
                holder.setImageResource(R.id.ivTick, R.drawable.player_selection)
            }
        }

        fun styleUnselected(holder: BaseViewHolder) {
            val cardView = holder.getView<View>(R.id.card_view) as CardView
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            cardView.cardElevation = 4.0f
        }

        fun styleSelected(holder: BaseViewHolder) {
            val cardView = holder.getView<View>(R.id.card_view) as CardView
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color))
            cardView.cardElevation = 10.0f
        }

        fun setSelectedGroundId(groundId: Int) {
            selectedGroundId = groundId
        }

        /**
         * isCheck and selectedGrounds track a toggle that can cover many rows, while the highlight
         * follows only the last tapped row. Rebinding every row clears the previous highlight.
         */
        fun toggleSelection(position: Int, round: BookGroundModel) {
            if (data[position].isCheck) {
                data[position].isCheck = false
                selectedGrounds.remove(round)
            } else {
                data[position].isCheck = true
                selectedGrounds.add(round)
            }
            selectedPosition = position
            selectedGroundId = data[position].groundId
            notifyDataSetChanged()
        }
    }

}
