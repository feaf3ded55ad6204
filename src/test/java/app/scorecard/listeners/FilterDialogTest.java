/*
 * Shows FilterDialog in a themed activity with a list of reasons passed in its arguments. The
 * first test checks that Done sends nothing until a reason is picked. It then picks row 0 and
 * checks that the report is sent with the match id and the reason's id. The second test checks
 * that a missing message hides the description view. After show(), the looper is drained so the
 * dialog's view exists.
 */
package app.scorecard.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FilterDialogTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aReportNeedsAReasonAndIsSentForTheMatch() throws Exception {
        api.standIn().stub("reportMatchFake", "{\"data\":{\"message\":\"Thanks\"}}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        ArrayList<FilterModel> reasons = new ArrayList<>();
        reasons.add(new FilterModel("7", "Fake match", false));
        reasons.add(new FilterModel("8", "Other", false));
        Bundle args = new Bundle();
        args.putString("dialog_title", "Report");
        args.putString("dialog_msg", "Why?");
        args.putInt("match_id", 44);
        args.putParcelableArrayList("filter_data_list", reasons);
        FilterDialog dialog = FilterDialog.Factory.newInstance();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "report");
        shadowOf(Looper.getMainLooper()).idle();

        // Done is pressed with no reason picked, and no request is recorded.
        dialog.requireView().findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.standIn().requests().isEmpty());

        RecyclerView list = dialog.requireView().findViewById(R.id.rvFilters);
        FilterDialog.FilterAdapter adapter = (FilterDialog.FilterAdapter) list.getAdapter();
        // The row is picked through the same item click listener the dialog's list uses, not by a
        // tap on the row.
        new FilterItemClickListener(dialog).onSimpleItemClick(adapter, list, 0);
        dialog.requireView().findViewById(R.id.btnDone).performClick();
        String body = api.standIn().takeRequest().getBody().readUtf8();
        // The body must carry the match id from the arguments (44) and the picked reason's id "7",
        // the first entry.
        assertTrue(body, body.contains("\"match_id\":44") && body.contains("\"type_id\":\"7\""));
        // The pick survives the send: the adapter still marks row 0.
        assertEquals(0, adapter.getSelectedPosition());
    }

    @Test
    public void aDialogWithoutAMessageOpensWithItsDescriptionHidden() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        ArrayList<FilterModel> reasons = new ArrayList<>();
        reasons.add(new FilterModel("7", "Fake match", false));
        Bundle args = new Bundle();
        args.putString("dialog_title", "Report");
        // No "dialog_msg" is put in the arguments, and the description view starts out GONE.
        args.putParcelableArrayList("filter_data_list", reasons);
        FilterDialog dialog = FilterDialog.Factory.newInstance();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "report");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.tvDesc).getVisibility());
    }
}
