/*
 * Click listener that opens SearchMatchOfficialsActivity with the fragment's official type and
 * tournament id. It starts the activity from the fragment itself under the shared requestCode, so
 * OfficialsFragment.onActivityResult receives the result.
 */
package app.tournament.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.search.SearchMatchOfficialsActivity

internal class OpenSearchOfficialsListener(val fragment: OfficialsFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(fragment.activity, SearchMatchOfficialsActivity::class.java)
        intent.putExtra("official_type", fragment.officialType)
        intent.putExtra("tournament_id", fragment.tournamentId)
        fragment.startActivityForResult(intent, OfficialsFragment.requestCode)
        AppUtils.applyActivityTransition(fragment.activity, true)

    }

}
