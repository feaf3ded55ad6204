/*
 * Reveals rvGiftView and opens a SlideshowDialogFragment over the activity's mediaList. The
 * slideshow starts at index 0 with the isShare flag set to true.
 */
package app.tournament.ui;

import android.os.Bundle;
import android.view.View;

import app.scorecard.listeners.SlideshowDialogFragment;
import androidx.fragment.app.FragmentTransaction;
import com.norvirex.norvirex.tournament.InviteFriendsActivity;

public class SlideshowClickListener implements View.OnClickListener {

    public final InviteFriendsActivity activity;

    public SlideshowClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.rvGiftView.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("images", activity.mediaList);
        bundle.putBoolean("isShare", true);
        bundle.putInt("position", 0);
        // The transaction is only begun here, because show(ft, "slideshow") adds the fragment and
        // commits the transaction itself.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
        newFragment.setArguments(bundle);
        newFragment.show(ft, "slideshow");
    }
}
