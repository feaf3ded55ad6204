/*
 * Handles taps inside a help showcase on NotificationActivity, choosing by action id. The target
 * view and the next button both dismiss the help and schedule a layout refresh. Skip only
 * dismisses, and the language link opens a language dialog and shows the delete help again.
 */
package app.notification.ui;

import android.view.View;

import com.norvirex.norvirex.notification.NotificationActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class ShowcaseStepListener implements ItemActionListener {
    public final NotificationActivity activity;
    public final View view;
    public ShowcaseStepListener(NotificationActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(int action, View itemView) {
        // The target view's id is tested first, so it wins when it equals one of the fixed ids
        // below.
        if (action == view.getId()) {

            activity.dismissHelp();
            ((NotificationActivity)activity).scheduleLayoutRefresh();
        }
        else if(action== R.id.tvShowCaseLanguage){
            AppUtils.showLanguageDialog(activity);
            activity.dismissHelp();
            // After the old help is dismissed, the delete help is shown again on the same view.
            NotificationActivity.showDeleteHelp(activity,view);
        }
        else if(action == R.id.btnNext){
            activity.dismissHelp();
            ((NotificationActivity)activity).scheduleLayoutRefresh();
        }else if(action == R.id.btnSkip){
            activity.dismissHelp();
        }
    }

}
