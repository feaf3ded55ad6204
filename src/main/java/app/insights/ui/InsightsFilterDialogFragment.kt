/*
 * Dialog that shows a single-choice list of FilterModel items and reports back through a
 * ResultCallback. onCreate picks the callback from the target fragment, the parent fragment or the
 * activity, in that order. onViewCreated then reads the title, filter list, filter type, selected
 * index and an optional note from the arguments, builds the list and relabels the buttons for some
 * titles. Row taps, Cancel, Close and Done go to separate listener classes that receive this
 * fragment and can read its public fields.
 */
package app.insights.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ResultCallback
import app.filter.FilterAdapter
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import kotlinx.android.synthetic.main.dialog_filter_graph_data.*

class InsightsFilterDialogFragment : DialogFragment() {
    var filterListener: ResultCallback? = null
    var dialogTitle: String = ""
    var filters: ArrayList<FilterModel>? = ArrayList()
    var adapter: FilterAdapter? = null
    var filterType: String = ""
    // Index from the 'selectedFilter' argument, handed to the adapter as its selectedPosition;
    // Bundle.getInt gives 0 when the key is missing.
    var selectedFilter: Int = 0

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
        try {
            // The first non-null host wins, so a target fragment is used even when a parent
            // fragment also exists; a host of the wrong type makes the cast fail, and that failure
            // is rethrown with a clearer message.
            filterListener = when {
                targetFragment != null -> {
                    targetFragment as ResultCallback?
                }
                parentFragment != null -> {
                    parentFragment as ResultCallback?
                }
                else -> {
                    activity as ResultCallback
                }
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement InsightsFilter")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_filter_graph_data, container)
    }

    override fun onStop() {
        ApiCallManager.cancelCall("getUserPaymentDetails")
        ApiCallManager.cancelCall("removeRegisteredDevice")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar!!.visibility = View.GONE

        val b: Bundle? = arguments
        if (b != null) {
            // The dialog is filled in only when both the title and the filter list are supplied;
            // otherwise the title and list stay empty, but the button listeners below are still
            // attached.
            if (b.containsKey("dialog_title") && b.containsKey("filter_data")) {
                dialogTitle = b.getString("dialog_title", "")
                filters =
                    b.getParcelableArrayList<FilterModel>("filter_data")
                filterType = b.getString("filterType")
                selectedFilter = b.getInt("selectedFilter")
                tvTitle!!.text = dialogTitle

                setupRecyclerView()
                // The note row is shown only when 'filterExtraNote' is present and non-empty;
                // otherwise it is hidden.
                if (b.containsKey("filterExtraNote") && !AppUtils.isEmptyString(
                        b.getString(
                            "filterExtraNote",
                            ""
                        )
                    )
                ) {
                    tvInfoMsg.visibility = View.VISIBLE
                    tvInfoMsg.text = b.getString("filterExtraNote", "")
                } else {
                    tvInfoMsg.visibility = View.GONE
                }

                when {
                    // Titles are compared case-insensitively with localized strings: wide-ball and
                    // no-ball titles turn Done into Next, the logout title turns it into Logout,
                    // and any other title keeps the layout's labels.
                    dialogTitle.equals(getString(R.string.wide_ball), true) -> {
                        btnCancel.text = getString(R.string.btn_cancel)
                        btnDone.text = getString(R.string.btn_next)
                    }

                    dialogTitle.equals(getString(R.string.no_ball), true) -> {
                        btnCancel.text = getString(R.string.btn_cancel)
                        btnDone.text = getString(R.string.btn_next)
                    }

                    dialogTitle.equals(getString(R.string.logout_title), true) -> {
                        btnCancel.text = getString(R.string.btn_cancel)
                        btnDone.text = getString(R.string.menu_logout)
                    }
                }
            }
        }
        // These run after the arguments block, so the handlers are set even when no arguments were
        // given.
        rvFilters!!.addOnItemTouchListener(InsightsFilterItemClickListener(this))
        btnCancel.setOnClickListener(ExtrasConfirmListener(this))
        btnClose.setOnClickListener(InfoDialogDismissListener(this))
        btnDone.setOnClickListener(FilterDoneClickListener(this))

    }


    // Runs only while the fragment is attached to an activity and the filter list is non-null; the
    // rows are laid out vertically and the adapter is kept in the adapter field.
    private fun setupRecyclerView() {
        activity?.let {
            filters?.let { filtersl ->

                rvFilters!!.layoutManager =
                    LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                adapter =
                    FilterAdapter(
                        it,
                        R.layout.raw_filter_radio,
                        filtersl, false
                    )
                adapter!!.selectedPosition = selectedFilter.toInt()
                rvFilters!!.adapter = adapter
            }
        }
    }

    // Adds the dialog with commitAllowingStateLoss, so showing it after the host has saved its
    // state does not throw; any other failure is printed and the dialog is not shown.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object Companion {
        fun newInstance(): InsightsFilterDialogFragment = InsightsFilterDialogFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
