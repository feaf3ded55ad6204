/*
 * Spinner adapter that shows each player's name in a one-line row, using the same row builder for
 * the closed spinner and its drop-down list.
 */
package app.tournament.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class PlayerSpinnerAdapter extends ArrayAdapter<Player> {
	public ArrayList<Player> players = new ArrayList<Player>();
	public LayoutInflater inflater;
	public Context context;

	public PlayerSpinnerAdapter(Context context, int resource, ArrayList<Player> objects) {
		// The superclass gets its own copy of the input list and players is filled as a second
		// one, so getItem and getCount read separate lists built from the same players.
		super(context, resource, new ArrayList<Player>(objects));
	
		this.context = context;
		players.addAll(objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return getItemView(convertView,position);
	}

	@Override
	public int getCount() {
		// Count comes from players while getItem reads the superclass list; they match as long as
		// neither list is changed after construction.
		return players.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(convertView,position);
	}

	public final View getItemView(View convertView, int position) {

		Player player = getItem(position);

		// Each call inflates a fresh row without using convertView; with a null parent, the layout
		// parameters of the row's root from XML are not applied.
		View v = inflater.inflate(R.layout.raw_spinner_item_chart, null);
		// The row layout must hold a view with id text1 of this app's TextView type, or the cast
		// fails.
		TextView textView = (TextView) v.findViewById(android.R.id.text1);
		textView.setText(player.getPlayerName());

		return v;
	}
}
