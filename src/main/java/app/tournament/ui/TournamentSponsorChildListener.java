/*
 * An item listener tied to a SponsorsResponseCallback host. Its simple row click is empty, so row
 * taps have no effect through it, and child clicks are left to the base class.
 */
package app.tournament.ui;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TournamentSponsorChildListener extends OnItemClickListener {
    public final SponsorsResponseCallback host;

    public TournamentSponsorChildListener(SponsorsResponseCallback host) {
        this.host = host;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
