/*
 * Binds each MatchNotesModel to a row with a plain-text title and a note rendered from HTML.
 * Html.fromHtml turns the note into styled text, and HtmlTagHandler receives any tags that the
 * platform parser does not handle itself. The raw note is written to the log before it is
 * rendered.
 */
package app.scorecard.listeners;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.norvirex.norvirex.model.MatchNotesModel;
import com.norvirex.fcl.R;

import java.util.List;

import app.common.text.HtmlTagHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

public class MatchNotesAdapter extends BaseQuickAdapter<MatchNotesModel, BaseViewHolder> {


    public Activity activity;
    public List<MatchNotesModel> notes;

    public MatchNotesAdapter(int layoutResId, List<MatchNotesModel> data, Activity activity) {
        super(layoutResId, data);
        notes = data;
        this.activity = activity;
    }

    @Override
    public void convert(final BaseViewHolder holder, MatchNotesModel note) {
        holder.setText(R.id.tvNoteTitle, note.getMatchNoteTitle());
        Logger.d("NOTE " + note.getMatchNote());
        // The view is cast to the app's own TextView subclass and then used through the platform
        // TextView type.
        TextView tvNote = (com.norvirex.android.view.TextView) holder.getView(R.id.tvNote);
        // From API 24 the compact mode is used, which separates block elements with single line
        // breaks; older versions only have the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvNote.setText(Html.fromHtml(note.getMatchNote(), Html.FROM_HTML_MODE_COMPACT, null, new HtmlTagHandler()));

        } else {
            tvNote.setText(Html.fromHtml(note.getMatchNote(), null, new HtmlTagHandler()));
        }
    }
}
