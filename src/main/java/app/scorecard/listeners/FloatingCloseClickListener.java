/*
 * Close button for the floating view: a tap calls stopSelf, so the owning FloatingViewService
 * stops itself.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.FloatingViewService;

public class FloatingCloseClickListener implements View.OnClickListener {
    public final FloatingViewService service;

    public FloatingCloseClickListener(FloatingViewService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.stopSelf();
    }
}
