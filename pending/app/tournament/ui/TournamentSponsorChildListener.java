package app.tournament.ui;

import android.view.View;

import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;

/**
 * Keeps the sponsors callback, but its only override is empty and acts on nothing.
 */
public class TournamentSponsorChildListener extends a_2 {
    public final SponsorsResponseCallback host;

    public TournamentSponsorChildListener(SponsorsResponseCallback host) {
        this.host = host;
    }

    @Override
    public void e(g_2 adapter, View view, int position) {
    }
}
