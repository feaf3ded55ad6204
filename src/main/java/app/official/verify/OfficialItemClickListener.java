/*
 * Handles taps on a match-official list row by opening an OfficialVerifyDialog for the tapped
 * MatchOfficials entry. The row is read from the activity's officials adapter. Any fragment
 * already shown under the verify tag is removed in the same transaction. The new dialog is then
 * shown with that same tag, so the next tap can find and replace it.
 */
package app.official.verify;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.norvirex.search.SearchMatchOfficialsActivity;
import com.norvirex.fcl.R;

public class OfficialItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final SearchMatchOfficialsActivity activity;

    public OfficialItemClickListener(SearchMatchOfficialsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseItemAdapter, View view, int i) {
        // A negative position, an empty list or a missing adapter skips the tap.
        if(SearchMatchOfficialsActivity.getOfficialsAdapter(activity)!=null && SearchMatchOfficialsActivity.getOfficialsAdapter(activity).getData().size()>0 && i>=0) {
            MatchOfficials matchOfficials = (MatchOfficials) SearchMatchOfficialsActivity.getOfficialsAdapter(activity).getData().get(i);
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.verify));
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            // The back stack entry lets Back pop this transaction along with the dialog.
            fragmentTransaction.addToBackStack(null);
            // Create and show the dialog.
            OfficialVerifyDialog fragment = OfficialVerifyDialog.Companion.getFactory().newInstance(matchOfficials);
            // No title bar; theme 0 keeps the default theme for that style.
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            fragment.show(fragmentTransaction, activity.getString(R.string.verify));
        }
    }
}
