/*
 * Supplies spinner rows that show each player's name, using the same item builder for both the
 * closed spinner and its drop-down. The adapter keeps two separate lists: the superclass gets its
 * own copy for getItem, while the players field drives getCount.
 */
package app.scorecard.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.PlayerDataItem;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class PlayerSpinnerAdapter extends ArrayAdapter<PlayerDataItem> {

    public LayoutInflater inflater;
    public ArrayList<PlayerDataItem> players = new ArrayList<>();
    public Context context;

    public PlayerSpinnerAdapter(Context context, int resource,
                                ArrayList<PlayerDataItem> players) {
        // The superclass receives a fresh copy of the list, so later changes to the caller's list
        // do not reach getItem.
        super(context, resource, new ArrayList<>(players));
        this.context = context;
        // getCount reads this list, so it must stay the same size as the superclass copy or
        // getItem can go out of range.
        this.players.addAll(players);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates a new row on each call and writes the name of the player at that position, e.g.
     * position 2 shows the third player's name; the layout must contain a TextView with id
     * android.R.id.text1.
     */
    public final View createItemView(View convertView, int position) {
        PlayerDataItem item = this.getItem(position);

        View view = inflater.inflate(R.layout.raw_spinner_item_chart, null);

        TextView textView = view.findViewById(android.R.id.text1);

        textView.setText(item.getPlayerName());
        return view;
    }

    @Override
    public int getCount() {
        // With 11 players the spinner offers positions 0 to 10.
        return players.size();
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return this.createItemView(convertView, position);
    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent) {
        return this.createItemView(oldView, position);
    }
}
