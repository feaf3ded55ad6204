package app.tournament.ui

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.norvirex.tournament.AddGroupActivityKt
import com.norvirex.norvirex.tournament.TournamentGroupsActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class GroupItemClickListener(val activity: TournamentGroupsActivityKt) :
    OnItemClickListener() {

    /**
     * Deletes or edits the group at [position], depending on the clicked view.
     *
     * @param adapter BaseQuickAdapter<*, *>?
     * @param view View?
     * @param position Int
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // Clicks on child views other than ivDelete and ivEdit do nothing beyond the super call.
        if (view!!.id == R.id.ivDelete) {
            activity.confirmDeleteGroup(
                adapter!!.getData()[position] as GroupsModelKt,
                position
            )
        } else if (view.id == R.id.ivEdit) {
            val intent = Intent(activity, AddGroupActivityKt::class.java)
            intent.putExtra("tournament_id", activity.tournamentId)
            // Edit reads activity.groups while delete reads the adapter's items. Both rely on
            // GroupAdapter being built on activity.groups. The cast requires GroupsModelKt to be
            // Parcelable.
            intent.putExtra("hasGroups", activity.groups[position] as Parcelable)
            // Uses the same request code as adding a group.
            activity.startActivityForResult(
                intent,
                activity.groupRequestCode
            )
        }
    }

    /**
     * Toggles the selection of the group at [position].
     *
     * @param adapter BaseQuickAdapter<*, *>?
     * @param view View
     * @param position Int
     */
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        activity.adapter!!
            .toggleSelected(position)

    }
}
