package app.tournament.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;

import java.util.List;

/**
 * Shows Team items in a spinner, each row a CheckedTextView holding the team's name taken from the
 * item at that position.
 */
public class TeamSpinnerAdapter extends ArrayAdapter<Team> {
    public LayoutInflater inflater;

    public TeamSpinnerAdapter(Activity activity, int resource, int textViewResourceId, List<Team> list) {
        super(activity, resource, textViewResourceId, list);
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Team team = (Team) getItem(i);
        // A fresh row is inflated on each call rather than reusing the view argument; with a null
        // root the attachToRoot flag has no effect and the XML root's layout params are not
        // applied.
        View inflate = this.inflater.inflate(R.layout.raw_simple_spinner_dropdown_item, null, true);
        ((CheckedTextView) inflate.findViewById(android.R.id.text1)).setText(team.getName());
        return inflate;
    }
}
