/*
 * Handles the reply to a paged request for contacts to invite, on behalf of
 * InviteContactsFragment. It turns the JSON array into ContactInviteModel items and feeds them
 * into the fragment's contacts list and adapter. It reads and writes the fragment's adapter,
 * contacts, baseResponse, hasMore and loading fields. The first successful reply builds the
 * adapter and binds it to recycle_news; later replies replace or append items. Each successful
 * reply then sets the empty state from contacts and ends load-more when paging is over.
 */
package app.fragment

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.ContactInviteModel
import com.orhanobut.logger.Logger
import org.json.JSONException

class ContactsInviteCallback(
        val inviteFragment: InviteContactsFragment,
        val refresh: Boolean
) : CallbackAdapter() {
    override fun onApiResponse(
            err: ErrorResponse?,
            chResponse: BaseResponse?
    ) {
        // Replies that arrive after the fragment left its activity are dropped before any view or
        // resource lookup.
        if (!inviteFragment.isAdded) {
            return
        }
        try {
            // The spinner is hidden on success and error alike; a failed lookup is only printed,
            // so the reply is still handled.
            inviteFragment.requireView().findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // On error, loading is cleared so a later request can start. err.message must not be
        // null here.
        if (err != null) {
            inviteFragment.hasMore = true
            inviteFragment.loading = false
            val errMessage = err.message
            inviteFragment.showEmptyState(true, errMessage!!)
            return
        }

        // Stored on the fragment before parsing, because the hasPage checks below read it from
        // there.
        inviteFragment.baseResponse = chResponse
        Logger.d("getContactsInvite $chResponse")
        try {
            val jsonArray = chResponse?.jsonArray

            Logger.d("getContactsInvite$jsonArray")

            val list = ArrayList<ContactInviteModel>()
            // A null or empty array gives an empty list, which still goes through the adapter path
            // and ends in the empty state.
            if (jsonArray != null && jsonArray.length() > 0) {
                val len = jsonArray.length()
                for (i in 0 until len) {
                    // A non-object element throws JSONException, which skips all later steps,
                    // including the reset of loading.
                    val playerObject = jsonArray.getJSONObject(i)
                    val contact = ContactInviteModel(playerObject)

                    list.add(contact)
                }
            }

            // On the first reply, contacts gets the items added into its own list, while the
            // adapter is handed list itself.
            if (inviteFragment.adapter == null) {
                inviteFragment.contacts.addAll(list)

                inviteFragment.adapter = InviteContactsAdapter(
                        com.norvirex.fcl.R.layout.raw_player_to_invite,
                        list,
                        inviteFragment.activity!!
                )
                // With load-more on and the fragment as listener, scrolling to the end of
                // recycle_news asks the fragment for the next page.
                inviteFragment.adapter!!.setEnableLoadMore(true)
                inviteFragment.requireView().findViewById<RecyclerView>(R.id.recycle_news).adapter = inviteFragment.adapter
                inviteFragment.adapter!!.setOnLoadMoreListener(
                        inviteFragment,
                        inviteFragment.requireView().findViewById(R.id.recycle_news)
                )
                // With no page info there is nothing more to fetch, so the footer ends at once,
                // with true hiding the end view.
                if (inviteFragment.baseResponse != null && !inviteFragment.baseResponse!!.hasPage()) {
                    inviteFragment.adapter!!.loadMoreEnd(true)
                }
                inviteFragment.updateEmptyView()
            } else {
                if (refresh) {
                    // Adapter data and contacts are both cleared and refilled so they hold the
                    // same items; load-more is enabled again because an earlier page may have
                    // ended it.
                    inviteFragment.adapter!!.getData().clear()
                    inviteFragment.contacts.clear()
                    inviteFragment.contacts.addAll(list)

                    inviteFragment.adapter!!.setNewData(list)
                    inviteFragment.adapter!!.setEnableLoadMore(true)
                } else {
                    // The Collection overload appends instead of replacing the data
                    inviteFragment.adapter!!.addData(list as Collection<ContactInviteModel>)
                    // Marks this page as done so the adapter can ask for another.
                    inviteFragment.adapter!!.loadMoreComplete()
                }
                // A nextPage of 0 gets the same loadMoreEnd(true) call that a first page without page info
                // gets.
                if (inviteFragment.baseResponse != null && inviteFragment.baseResponse!!.hasPage()) {
                    if (inviteFragment.baseResponse!!.page.nextPage == 0L) {
                        inviteFragment.adapter!!.loadMoreEnd(true)
                    }
                }
            }

            // Set on every successful reply, whatever nextPage holds; LoadMoreRunnable reads
            // hasMore.
            inviteFragment.hasMore = true
            inviteFragment.loading = false

            // The empty state follows contacts, not the adapter; for example, a refresh that
            // returns zero items empties contacts and shows error_book_ground.
            if (inviteFragment.contacts.size == 0) {
                inviteFragment.showEmptyState(
                        true, inviteFragment.getString(com.norvirex.fcl.R.string.error_book_ground)
                )
            } else {
                inviteFragment.showEmptyState(false, "")
            }

            // This check also covers the first reply: a first page whose page.nextPage is 0 ends
            // load-more here.
            if (inviteFragment.baseResponse != null && inviteFragment.baseResponse!!.hasPage()) {
                if (inviteFragment.baseResponse!!.page.nextPage == 0L) {
                    inviteFragment.adapter!!.loadMoreEnd(true)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
