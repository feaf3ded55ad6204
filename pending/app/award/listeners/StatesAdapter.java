package app.award.listeners;

import android.content.Context;

import com.norvirex.norvirex.model.StatesModel;
import com.norvirex.fcl.R;

import d.g.a.a.a.g_2;
import d.g.a.a.a.j_2;

import java.util.List;

/**
 * Binds each StatesModel's title and value into its row's two text views.
 */
public class StatesAdapter extends g_2<StatesModel, j_2> {
    public List<StatesModel> states;

    public StatesAdapter(final Context context, final int layoutResId, final List<StatesModel> states) {
        super(layoutResId, states);
        this.states = states;
    }

    @Override
    public int getItemCount() {
        // The count follows the same list instance that was given to the super constructor.
        return states.size();
    }

    @Override
    public void a(j_2 helper, StatesModel item) {
        helper.a(R.id.tvTitle, item.getTitle());
        helper.a(R.id.tvValue, item.getValue());
    }
}
