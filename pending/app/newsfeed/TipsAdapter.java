package app.newsfeed;

import android.text.Html;

import com.norvirex.fcl.R;

import d.g.a.a.a.g_2;
import d.g.a.a.a.j_2;

import java.util.List;

public class TipsAdapter extends g_2<String, j_2> {

    public TipsAdapter(final List<String> tips) {
        super(R.layout.raw_match_tip, tips);
    }

    @Override
    public void a(final j_2 holder, final String item) {
        // The number comes from the adapter position: position 0 shows "01.", and position 10
        // shows "11.".
        holder.a(R.id.tvItemCount, (holder.getAdapterPosition() < 10 ? "0" : "") + (holder.getAdapterPosition() + 1) + ".");
        holder.a(R.id.tvStatement, Html.fromHtml(item));
    }
}
