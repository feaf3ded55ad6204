/*
 * Click handler for the global search screen that starts BarcodeScannerActivityKt with the extras
 * isPlayer set to true and barcodeScanType set to globalScan. Right after startActivity, it calls
 * AppUtils.startActivityTransition with the activity and true.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.norvirex.user.BarcodeScannerActivityKt;

import com.norvirex.android.util.AppUtils;

public class BarcodeScanClickListener implements View.OnClickListener {
    public final GlobalSearchActivity activity;

    public BarcodeScanClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BarcodeScannerActivityKt.class);
        intent.putExtra("isPlayer", true);
        intent.putExtra("barcodeScanType", "globalScan");
        activity.startActivity(intent);
        AppUtils.startActivityTransition(activity, true);
    }
}
