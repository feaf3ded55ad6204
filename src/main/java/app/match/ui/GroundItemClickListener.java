/*
 * Maps a tapped ground suggestion back to its Ground record by name. It stores both the ground's
 * ID and the ID of the city that owns the ground on StartMatchActivityNew.
 */
package app.match.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.model.Ground;

public class GroundItemClickListener implements AdapterView.OnItemClickListener {
    public final StartMatchActivityNew activity;
    public final ArrayAdapter adapter;

    public GroundItemClickListener(StartMatchActivityNew activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The match is a case-insensitive name comparison over activity.grounds, and the first hit
        // wins. If nothing matches, the city ID and ground ID both keep their earlier values.
        for (Ground ground : activity.grounds) {
            if (((String) adapter.getItem(arg2)).equalsIgnoreCase(ground.getGroundName())) {
                // The city ID is set from the ground, but unlike a city tap, onCityChanged is not
                // called here.
                StartMatchActivityNew.setCityId(activity, ground.getFkCityId());
                StartMatchActivityNew.setGroundId(activity, ground.getPkGroundId());
                break;
            }
        }
    }
}
