package app.scorecard.listeners;

import android.text.Html;

import com.norvirex.fcl.R;

import java.util.List;

import d.g.a.a.a.g_2;
import d.g.a.a.a.j_2;

/**
 * Lists tip strings. Each tip is parsed as HTML, so markup in it shows as formatting.
 */
public class MatchTipsAdapter extends g_2<String, j_2> {
    
    public MatchTipsAdapter(List<String> tipsList) {
        super(R.layout.raw_match_tip, tipsList);
    }

    @Override
    public void a(final j_2 helper, final String item) {
        helper.b(R.id.tvItemCount, false);
        helper.b(R.id.ivDot, true);
        helper.a(R.id.tvStatement, Html.fromHtml(item));
  }
}
