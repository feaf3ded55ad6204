/*
 * Item click listener on the coach list, attached by CoachListCallback when it builds the adapter
 * for the first non-empty page. A tap on a row's contact button asks logged-in users to confirm a
 * call through CoachCallConfirmListener. Logged-out users get a login toast instead. A tap
 * elsewhere on the row opens CoachDetailActivity for that coaching center, passing the fragment's
 * latitude and longitude.
 */
package app.booking.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.booking.BookCoachFragment;
import com.norvirex.norvirex.booking.CoachDetailActivity;
import com.norvirex.norvirex.model.BookCoachModel;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class CoachListListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final CoachListCallback callback;
    public CoachListListener(CoachListCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The parent handler runs before the contact logic.
        super.onItemChildClick(adapter, view, position);

        // Returns early if the fragment has no adapter, so the getData() lookup below is never
        // made on null.
        if (BookCoachFragment.getAdapter(callback.fragment) == null) {
            return;
        }

        // The position indexes the adapter's getData() list. That list is the one the fragment's
        // coach list fills.
        BookCoachModel bookCoachModel = (BookCoachModel) BookCoachFragment
                .getAdapter(callback.fragment).getData().get(position);

        if (view.getId() == R.id.btn_contact) {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(callback.fragment.getActivity(),
                        callback.fragment.getResources().getString(R.string.please_login_msg), 3, false);
            } else {
                // The confirm listener gets the tapped model, so a "YES" answer acts on this
                // coach.
                CoachCallConfirmListener confirmListener = new CoachCallConfirmListener(this, bookCoachModel);

                String title = callback.fragment.getString(R.string.title_call_ground, bookCoachModel.getContactPersonName());
                String msg = callback.fragment.getString(R.string.msg_call_coach);
                AppUtils.showAlertDialog(callback.fragment.getActivity(),
                        title, msg, "YES", "NO", confirmListener, true);
            }
        }
    }


    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Guards against a null adapter, an empty list, or a negative position such as
        // RecyclerView.NO_POSITION (-1) before indexing getData().
        if(adapter == null || adapter.getData().size()<=0 || position < 0){
            return;
        }

        // The activity is null once the fragment is detached; the tap is then ignored.
        if (callback.fragment.getActivity() != null) {
            Intent detailIntent = new Intent(callback.fragment.getActivity(), CoachDetailActivity.class);
            detailIntent.putExtra("centerId", ((BookCoachModel) ((ArrayList) adapter.getData()).get(position)).getCenterId());
            detailIntent.putExtra("title", ((BookCoachModel) ((ArrayList) adapter.getData()).get(position)).getCenterName());
            detailIntent.putExtra("key_eco_latitude", callback.fragment.latitude);
            detailIntent.putExtra("key_eco_longitude", callback.fragment.longitude);
            callback.fragment.startActivity(detailIntent);
        }
    }
}
