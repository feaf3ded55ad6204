/*
 * Handles taps on umpire, scorer and commentator list rows. A tap on a row's contact button asks a
 * logged-in user to confirm a call with a dialog worded by the fragment's service type. A tap on
 * the photo opens it full size. A tap elsewhere on the row opens the provider's profile screen.
 * The dialog's answer goes to an UmpireCallConfirmListener, which reaches the fragment back
 * through this listener's public field.
 */
package app.booking.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.booking.BookUmpireFragment;
import com.norvirex.norvirex.booking.ServicesProfileActivity;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class BookUmpireItemClickListener extends OnItemClickListener {
    public final BookUmpireFragment fragment;

    public BookUmpireItemClickListener(BookUmpireFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Child clicks come only from views the adapter registered, such as btn_contact and img_pic;
     * the row model is read from the fragment's adapter at the clicked position.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (BookUmpireFragment.getAdapter(fragment) == null) {
            return;
        }
        BookGroundModel model = BookUmpireFragment.getAdapter(fragment).getData().get(i);

        if (view.getId() == R.id.btn_contact) {
            // Logged-out users get a login toast and no dialog.
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(fragment.getActivity(), fragment.getResources()
                        .getString(R.string.please_login_msg), 3, false);
            } else {
                UmpireCallConfirmListener listener = new UmpireCallConfirmListener(this, model);
                // Service type "1" uses the umpire wording, "2" the scorer wording and "3" the
                // commentator wording; any other value shows no dialog.
                if (fragment.serviceType.equalsIgnoreCase("1"))
                    AppUtils.showAlertDialog(fragment.getActivity(), fragment.getString(R.string
                            .title_call_umpire, model.getName()), fragment.getString(R.string
                            .msg_call_umpire), "YES", "NO", listener, true);
                else if (fragment.serviceType.equalsIgnoreCase("2"))
                    AppUtils.showAlertDialog(fragment.getActivity(), fragment.getString(R.string
                            .title_call_scorer, model.getName()), fragment.getString(R.string
                            .msg_call_scorer), "YES", "NO", listener, true);
                else if (fragment.serviceType.equalsIgnoreCase("3"))
                    AppUtils.showAlertDialog(fragment.getActivity(), fragment.getString(R.string
                            .title_call_commentator, model.getName()), fragment.getString(R.string
                            .msg_call_commentator), "YES", "NO", listener, true);
            }
        } else if (view.getId() == R.id.img_pic) {
            AppUtils.showFullImage(fragment.getActivity(), model.getProfilePhoto());
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The adapter, a non-empty data list, a non-negative position and an attached activity are
        // all required before the profile screen opens.
        if (adapter == null || adapter.getData().size() <= 0 || i < 0 ||
                fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ServicesProfileActivity.class);
        // The profile is identified by the row's service id, passed as the "ecosystemId" extra.
        intent.putExtra("ecosystemId", ((BookGroundModel) adapter.getData().get(i)).getServiceId());
        fragment.startActivity(intent);
    }
}
