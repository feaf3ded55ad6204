/*
 * Shows a paged list of contacts the user can invite, reusing the suggested-players layout with
 * its bottom bar and skip button hidden. loadContacts asks for ten contacts at a time and hands
 * the reply to ContactsInviteCallback. onLoadMoreRequested uses the loading and hasMore flags and
 * the stored response to decide whether to fetch the next page. inviteContact sends one invite
 * through InviteSendCallback, and onStop cancels both named requests.
 */
package app.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.ContactInviteModel
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger

class InviteContactsFragment : Fragment(), BaseQuickAdapter.RequestLoadMoreListener {
    val contacts = ArrayList<ContactInviteModel>()
    var adapter: InviteContactsAdapter? = null
    private var newUser: Boolean = false
    /**
     * Stays 0 unless setupViews finds a value in the intent or in a logged-in user's profile.
     */
    private var cityId: Int = 0
    /**
     * loadContacts clears this at the start of every request, and onLoadMoreRequested pages only
     * while it is true.
     */
    internal var hasMore: Boolean = false
    internal var response: BaseResponse? = null
    /**
     * loadContacts sets this while a contacts request is out, so onLoadMoreRequested will not
     * start a second one.
     */
    internal var loading: Boolean = false
    // ContactsInviteCallback reads the response under the name below.
    internal var baseResponse by this::response

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_suggested_players_follow, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun onStop() {
        // These names must match the ones given to ApiCallManager.enqueue in loadContacts and
        // inviteContact.
        ApiCallManager.cancelCall("getContactsInvite")
        ApiCallManager.cancelCall("inviteContact")
        super.onStop()
    }

    override fun onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested")
        // All five checks must pass. For example, with loading false, hasMore true and a page that
        // has a next page, it asks for response.page.nextPage with that page's datetime as a
        // non-refresh load.
        if (!loading && hasMore && response != null && response!!.hasPage() && response!!.page.hasNextPage()) {
            loadContacts(response!!.page.nextPage, response!!.page.datetime, false)
        } else {
            // Handler() binds to the calling thread's looper, and LoadMoreRunnable runs there with
            // this fragment 1500 ms later.
            Handler().postDelayed(LoadMoreRunnable(this), 1500L)
        }
    }

    private fun setupViews() {
        val intent = requireActivity().intent

        // With a new_user extra, cityId comes from the intent and falls back to 0. Without that
        // extra, it comes from the logged-in user's profile.
        if (intent.hasExtra("new_user")) {
            newUser = intent.getBooleanExtra("new_user", true)
            cityId = intent.getIntExtra("cityId", 0)
        } else {
            if (!NorviRex.getInstance().isLoggedOut) {
                val playerProfile = NorviRex.getInstance().currentUser
                cityId = playerProfile.cityId
            }
        }

        val layoutBottom = requireView().findViewById<LinearLayout>(R.id.layoutBottom)
        layoutBottom.visibility = View.GONE

        val btnSkip = requireView().findViewById<Button>(R.id.btnSkip)
        btnSkip.visibility = View.GONE

        val linearLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.recycle_news).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycle_news).addOnItemTouchListener(InviteItemClickListener(this))

    }


    /**
     * The spinner shows only when hasMore was false, as on a first load rather than paging.
     * Clearing hasMore and setting loading keeps onLoadMoreRequested() from starting another request meanwhile.
     */
    internal fun loadContacts(nextPage: Long?, datetime: Long?, isRefresh: Boolean) {
        if (!hasMore) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }
        hasMore = false
        loading = true

        // isRefresh is not used here; it only travels to ContactsInviteCallback along with this
        // fragment.
        ApiCallManager.enqueue("getContactsInvite", NorviRex.apiClient.contactToInvitePlayers(AppUtils.getDeviceId(requireActivity()), NorviRex.getInstance().authToken, nextPage, datetime, 10), ContactsInviteCallback(this, isRefresh))
    }

    internal fun showEmptyState(empty: Boolean, msg: String?) {
        try {
            // If the fragment is not attached, requireView() may throw, so the method returns
            // early; any other exception while finding views is printed and swallowed.
            if (!isAdded)
                return

            if (!empty) {
                requireView().findViewById<LinearLayout>(R.id.lnrData).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.lnrData).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewEmpty).visibility = View.VISIBLE

                requireView().findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.invite_friends)
                requireView().findViewById<TextView>(R.id.tvTitle).text = msg
                requireView().findViewById<TextView>(R.id.tvDetail).visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun createEmptyView(): View {
        // Inflated with a null parent, so raw_title_note's root layout params are not applied.
        // response!! relies on the null check in updateEmptyView.
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.raw_title_note, null)
        val tv = view.findViewById<TextView>(R.id.tvNote)
        tv.text = response!!.message
        tv.visibility = View.VISIBLE
        return view
    }

    internal fun updateEmptyView() {
        try {
            if (response == null || AppUtils.isEmpty(response!!.message)) {
                return
            }
            // Each call adds one more header view to the adapter; a null adapter throws inside the
            // try and is only printed.
            adapter!!.addHeaderView(createEmptyView())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun inviteContact(model: ContactInviteModel?, position: Int, msg: String?) {
        // Null models and contacts already marked as invited are skipped without sending any
        // request.
        if (model == null || model.isInvite)
            return
        // The number sent is getCountryCode() followed directly by mobile, with no separator added
        // here; msg, position and model also go to InviteSendCallback.
        ApiCallManager.enqueue("inviteContact", NorviRex.apiClient.inviteContact(AppUtils.getDeviceId(requireActivity()), NorviRex.getInstance().authToken, model.getCountryCode() + model.mobile, msg), InviteSendCallback(this, msg, position, model))
    }
}
