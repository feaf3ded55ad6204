/*
 * Handles taps on commentator-list rows for the commentator fragment. A tap on a row's contact
 * button shows a login toast to a logged-out user. Otherwise it opens a YES/NO dialog whose title
 * and message follow the fragment's serviceType ("1", "2" or "3"), and a CallConfirmListener
 * holding this listener and the row handles the answer. A tap on the picture opens the profile
 * photo, and a tap on the row itself starts ServicesProfileActivity with the row's service id.
 */
package app.booking.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.booking.BookCommentatorFragment;
import com.norvirex.norvirex.booking.ServicesProfileActivity;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Handles click events for commentator list items
 */
public class CommentatorItemClickListener extends OnItemClickListener {
    /**
     * CallConfirmListener also reads this field, through this listener, to send the contact log.
     */
    public final BookCommentatorFragment commentatorFragment;

    public CommentatorItemClickListener(BookCommentatorFragment fragment) {
        this.commentatorFragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseItem, View view, int position) {
        // With no adapter there is no row data to read, so child clicks are ignored.
        if (BookCommentatorFragment.getAdapter(commentatorFragment) == null) {
            return;
        }

        // The row is read from the adapter's getData() collection at the clicked position.
        BookGroundModel model = (BookGroundModel) BookCommentatorFragment.getAdapter(commentatorFragment).getData().get(position);

        // Child views are told apart by id; any id other than btn_contact and img_pic does
        // nothing.
        if (view.getId() == R.id.btn_contact) {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showCenterToast(commentatorFragment.getActivity(),
                    commentatorFragment.getResources().getString(R.string.please_login_msg), 3, false);
            } else {
                // Show confirmation dialog before calling
                CallConfirmListener confirmListener = new CallConfirmListener(this, model);

                // The three cases differ only in their string resources; a serviceType other than
                // "1", "2" or "3" shows no dialog, so the tap has no visible effect.
                if (commentatorFragment.serviceType.equalsIgnoreCase("1")) {
                    // Call Umpire
                    AppUtils.showAlertDialogButtonClicked(
                        commentatorFragment.getActivity(),
                        commentatorFragment.getString(R.string.title_call_umpire, model.getName()),
                        commentatorFragment.getString(R.string.msg_call_umpire),
                        "YES", "NO", confirmListener, true);
                } else if (commentatorFragment.serviceType.equalsIgnoreCase("2")) {
                    // Call Scorer
                    AppUtils.showAlertDialogButtonClicked(
                        commentatorFragment.getActivity(),
                        commentatorFragment.getString(R.string.title_call_scorer, model.getName()),
                        commentatorFragment.getString(R.string.msg_call_scorer),
                        "YES", "NO", confirmListener, true);
                } else if (commentatorFragment.serviceType.equalsIgnoreCase("3")) {
                    // Call Commentator
                    AppUtils.showAlertDialogButtonClicked(
                        commentatorFragment.getActivity(),
                        commentatorFragment.getString(R.string.title_call_commentator, model.getName()),
                        commentatorFragment.getString(R.string.msg_call_commentator),
                        "YES", "NO", confirmListener, true);
                }
            }
        } else if (view.getId() == R.id.img_pic) {
            // Show profile image in dialog
            AppUtils.openProfileImageDialog(commentatorFragment.getActivity(), model.getProfilePhoto());
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter baseItem, View view, int position) {
        // Open the service profile of the item
        if (baseItem != null && baseItem.getData().size() > 0 && position >= 0) {
            // getActivity() is null once the fragment is detached, so the intent is built only
            // while an activity exists.
            if (commentatorFragment.getActivity() != null) {
                Intent intent = new Intent(commentatorFragment.getActivity(), ServicesProfileActivity.class);
                // The row's service id is sent as the "ecosystemId" extra.
                intent.putExtra("ecosystemId",
                    ((BookGroundModel) baseItem.getData().get(position)).getServiceId());
                commentatorFragment.startActivity(intent);
            }
        }
    }
}
