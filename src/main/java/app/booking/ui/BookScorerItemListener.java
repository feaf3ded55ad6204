/*
 * Handles touches on the umpire, scorer and commentator list rows. A plain row tap opens
 * ServicesProfileActivity for that row's service. Taps on child views are handled by view id: the
 * contact button checks login and then shows a confirm dialog whose wording follows the fragment's
 * bookingType. The photo opens full size. The dialog's YES button is handled by a
 * BookScorerCallDialogListener that reaches the fragment back through this object's fragment
 * field.
 */
package app.booking.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.booking.BookScorerFragment;
import com.norvirex.norvirex.booking.ServicesProfileActivity;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class BookScorerItemListener extends OnItemClickListener {
    public final BookScorerFragment fragment;

    public BookScorerItemListener(BookScorerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * ServicesProfileActivity opens only for a non-empty adapter, a non-negative position and an
     * attached activity. The service id is read from the adapter argument's getData(), cast to
     * ArrayList.
     */
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter!=null && adapter.getData().size()>0 && position>=0 && fragment.getActivity()!=null){
            Intent intent = new Intent(fragment.getActivity(), ServicesProfileActivity.class);
            intent.putExtra("ecosystemId", ((BookGroundModel)((ArrayList) adapter.getData()).get(position)).getServiceId());
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks read the row from the fragment's own adapter, not from the adapter
        // argument, and are ignored while that adapter is null.
        if(BookScorerFragment.getAdapter(fragment)==null)
            return;
        // position is used directly as an index, so it must be within the adapter's data or get()
        // throws.
        BookGroundModel model=BookScorerFragment.getAdapter(fragment).getData().get(position);
        if(view.getId()==R.id.btn_contact){
            // A logged-out user gets only the login prompt and no confirm dialog.
            if(NorviRex.getInstance().isLoggedOut()){
                AppUtils.showMessage(fragment.getActivity(), fragment.getResources().getString(R.string.please_login_msg), 3, false);
            }else {
                // A new listener is built on each tap and bound to this row's model, so YES acts
                // on the row that was tapped.
                BookScorerCallDialogListener listener=new BookScorerCallDialogListener(this, model);

                // bookingType must be non-null. The values "1", "2" and "3", compared
                // case-insensitively, pick the umpire, scorer and commentator texts. Any other
                // value shows no dialog, so the listener is never used.
                if(fragment.bookingType.equalsIgnoreCase("1")){
                    AppUtils.showConfirmDialog(fragment.getActivity(),  fragment.getString(R.string.title_call_umpire,model.getName()), fragment.getString(R.string.msg_call_umpire), "YES", "NO", listener, true);
                }else if(fragment.bookingType.equalsIgnoreCase("2")){
                    AppUtils.showConfirmDialog(fragment.getActivity(),  fragment.getString(R.string.title_call_scorer,model.getName()), fragment.getString(R.string.msg_call_scorer), "YES", "NO", listener, true);
                }else if(fragment.bookingType.equalsIgnoreCase("3")){
                    AppUtils.showConfirmDialog(fragment.getActivity(),  fragment.getString(R.string.title_call_commentator,model.getName()), fragment.getString(R.string.msg_call_commentator), "YES", "NO", listener, true);
                }
            }
        }else if(view.getId()==R.id.img_pic){
            // Only btn_contact and img_pic are handled; taps on other child views do nothing here.
            AppUtils.showFullImage(fragment.getActivity(), model.getProfilePhoto());
        }
    }
}
