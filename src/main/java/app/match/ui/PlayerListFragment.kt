/*
 * Shows one of three player lists (captain, keeper or substitute) in a single RecyclerView. Each
 * list has its own setter, which builds a single-select PlayerGridAdapter, preselects the player
 * whose pkPlayerId matches, installs the adapter and swaps in a matching touch listener. Only the
 * substitute list has search: the full list is kept in playerDataList, the search card is shown,
 * and a watcher is attached so typed text can filter names through filteredSubstitutes. The
 * setters read views through requireView, so they need the view to exist; they return early when
 * the fragment is not added.
 */
package app.match.ui

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.model.Player
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

class PlayerListFragment : Fragment() {
    /**
     * Each adapter is rebuilt from scratch on every call to its setter and stays uninitialized
     * until that first call.
     */
    lateinit var playerAdapterCaptain: PlayerGridAdapter
    lateinit var playerAdapterkeeper: PlayerGridAdapter
    lateinit var playerAdapterSubstitute: PlayerGridAdapter

    /**
     * The full substitute list that filteredSubstitutes searches; this same list object is handed
     * to the substitute adapter.
     */
    private var playerDataList = ArrayList<Player>()
    /**
     * Holds the attached touch listener so the next setter can remove it first. Otherwise
     * listeners would pile up and one tap would reach several of them.
     */
    private var itemTouchListener: RecyclerView.OnItemTouchListener? = null
    /**
     * Kept for the same reason, so that repeated setSubstitutePlayers calls leave exactly one
     * watcher on the search field.
     */
    private var searchTextWatcher: TextWatcher? = null

    private fun replaceItemTouchListener(listener: RecyclerView.OnItemTouchListener) {
        val rv = requireView().findViewById<RecyclerView>(R.id.rvTeams)
        // Null on the first call, so nothing is removed then.
        itemTouchListener?.let { rv.removeOnItemTouchListener(it) }
        itemTouchListener = listener
        rv.addOnItemTouchListener(listener)
    }

    companion object {
        /**
         * Entry point that reruns the search against the field's current text.
         */
        fun refreshPlayers(fragment: PlayerListFragment) {
            fragment.updateSearchResults()
        }
    }


    /**
     * Returns the substitutes whose name contains the search text, compared in lower case. For
     * example, "jo" keeps "John" and "Bojan" but drops "Ali".
     */
    val filteredSubstitutes: ArrayList<Player>
        get() {
            if (playerAdapterSubstitute != null && playerDataList.size > 0) {
                val selectedPlayer = ArrayList<Player>()
                for (i in playerDataList.indices) {

                    // Empty search text matches every name, which yields a copy of the whole list.
                    if (playerDataList[i].name.toLowerCase().contains(requireView().findViewById<EditText>(R.id.edt_tool_search).text!!.toString().toLowerCase())) {
                        selectedPlayer.add(playerDataList[i])
                    }
                }
                return selectedPlayer
            }
            // For an empty list, that same list object is returned rather than a new one.
            return playerDataList
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_match, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The vertical layout is set once here; the setters only swap adapters.
        requireView().findViewById<RecyclerView>(R.id.rvTeams).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Pull-to-refresh is handed to SwipeRefreshCallback with this fragment.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener (SwipeRefreshCallback(this))
    }
    /**
     * Non-empty text shows the filtered list and the clear cross. Empty text restores the full
     * list and hides the cross.
     */
    fun updateSearchResults() {
        if (playerAdapterSubstitute != null) {
            if (requireView().findViewById<EditText>(R.id.edt_tool_search).text!!.toString().isNotEmpty()) {
                playerAdapterSubstitute.setNewData(filteredSubstitutes)
                requireView().findViewById<ImageView>(R.id.img_tool_cross).visibility = View.VISIBLE
            } else {
                playerAdapterSubstitute.setNewData(playerDataList)
                requireView().findViewById<ImageView>(R.id.img_tool_cross).visibility = View.GONE
            }
        }
    }
    /**
     * Preselects the first player, then moves the selection to the player whose pkPlayerId equals
     * playerId. An unmatched id therefore keeps the first player selected. The list must hold at
     * least one player, because index 0 is read before the scan.
     */
    fun setCaptainPlayers(playerDataSetCaptain: ArrayList<Player>, playerId: Int) {
        // Skips the work when the fragment is not attached, since the code below needs the
        // activity and the view.
        if (!isAdded) return

        playerAdapterCaptain = PlayerGridAdapter(R.layout.raw_player_horizontal, playerDataSetCaptain, activity)
        playerAdapterCaptain.isEditable = false
        playerAdapterCaptain.isSelectable = true
        playerAdapterCaptain.isMultiSelect = false
        playerAdapterCaptain.selectedPosition = 0
        playerAdapterCaptain.selectedPlayer = playerDataSetCaptain[0]

        Logger.d("CAPTIAIN ID $playerId")
        // Every player is checked without breaking, so with duplicate ids the last match wins. For
        // example, ids [4, 7, 7] with playerId 7 select position 2.
        for (i in playerDataSetCaptain.indices) {
            Logger.d("PLAYER ID ${playerDataSetCaptain[i].pkPlayerId}")
            if (playerId == playerDataSetCaptain[i].pkPlayerId) {
                playerAdapterCaptain.selectedPosition = i
                playerAdapterCaptain.selectedPlayer = playerDataSetCaptain[i]
            }
        }
        Logger.d("selectedPos ${playerAdapterCaptain.selectedPosition}")
        requireView().findViewById<RecyclerView>(R.id.rvTeams).adapter = playerAdapterCaptain
        playerAdapterCaptain.notifyDataSetChanged()
        // Captain taps go to PlayerClickListener; each list type installs its own listener class.
        replaceItemTouchListener(PlayerClickListener(this))
    }
    /**
     * Works like the captain setter except that nothing is preselected: selectedPosition starts at
     * -1, and selectedPlayer is set only when an id matches.
     */
    fun setKeeperPlayers(playerDataSetWicketkeeper: ArrayList<Player>, playerId: Int) {
        if (!isAdded) return

        playerAdapterkeeper = PlayerGridAdapter(R.layout.raw_player_horizontal, playerDataSetWicketkeeper, activity)
        playerAdapterkeeper.isEditable = false
        playerAdapterkeeper.isSelectable = true
        playerAdapterkeeper.isMultiSelect = false
        playerAdapterkeeper.selectedPosition = -1

        Logger.d("KEEPER ID $playerId")
        for (i in playerDataSetWicketkeeper.indices) {
            Logger.d("PLAYER ID ${playerDataSetWicketkeeper[i].pkPlayerId}")
            if (playerId == playerDataSetWicketkeeper[i].pkPlayerId) {
                playerAdapterkeeper.selectedPosition = i
                playerAdapterkeeper.selectedPlayer = playerDataSetWicketkeeper[i]
            }
        }
        Logger.d("selectedPos ${playerAdapterkeeper.selectedPosition}")

        requireView().findViewById<RecyclerView>(R.id.rvTeams).adapter = playerAdapterkeeper
        playerAdapterkeeper.notifyDataSetChanged()
        // Keeper taps go to SecondPlayerClickListener.
        replaceItemTouchListener(SecondPlayerClickListener(this))

    }
    /**
     * Uses the keeper setter's selection rule. It also shows the search card, keeps the list for
     * filtering, and rewires the search field and the clear button.
     */
    fun setSubstitutePlayers(playerDataSetSubstitute: ArrayList<Player>, playerId: Int) {
        if (!isAdded) return

        requireView().findViewById<CardView>(R.id.viewSearch).visibility = View.VISIBLE

        // Stored before the adapter is built, so the adapter and the filter share this one list.
        playerDataList = playerDataSetSubstitute
        playerAdapterSubstitute = PlayerGridAdapter(R.layout.raw_player_horizontal, playerDataList, activity)
        playerAdapterSubstitute.isEditable = false
        playerAdapterSubstitute.isSelectable = true
        playerAdapterSubstitute.isMultiSelect = false
        playerAdapterSubstitute.selectedPosition = -1
        Logger.d("SUBSTITUTE ID $playerId")
        for (i in playerDataList.indices) {
            Logger.d("PLAYER ID ${playerDataList[i].pkPlayerId}")
            if (playerId == playerDataList[i].pkPlayerId) {
                playerAdapterSubstitute.selectedPosition = i
                playerAdapterSubstitute.selectedPlayer = playerDataList[i]
            }
        }
        Logger.d("selectedPos ${playerAdapterSubstitute.selectedPosition}")

        requireView().findViewById<RecyclerView>(R.id.rvTeams).adapter = playerAdapterSubstitute
        playerAdapterSubstitute.notifyDataSetChanged()
        replaceItemTouchListener(SubstitutePlayerClickListener(this))
        val search = requireView().findViewById<EditText>(R.id.edt_tool_search)
        // Removes the previous watcher so a repeated call does not react twice to each keystroke.
        searchTextWatcher?.let { search.removeTextChangedListener(it) }
        val watcher = SearchTextWatcher(this)
        searchTextWatcher = watcher
        search.addTextChangedListener(watcher)
        // The clear button empties the field, which fires the watcher just as typing would.
        requireView().findViewById<ImageView>(R.id.img_tool_cross).setOnClickListener(SearchClearClickListener(this))

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
