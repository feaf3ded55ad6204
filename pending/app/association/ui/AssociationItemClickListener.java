package app.association.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.association.AssociationDetailActivity;
import com.norvirex.norvirex.model.AssociationModel;

import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;
import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;

public class AssociationItemClickListener extends a_2 {
    public final AssociationListCallback owner;

    public AssociationItemClickListener(AssociationListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void e(g_2 mAdapter, View view, int position) {
        // The association is taken from the adapter's c() list at the clicked position, not from
        // the fragment's list. Only its id is passed on.
        Intent intent = new Intent(owner.fragment.getActivity(), AssociationDetailActivity.class);
        intent.putExtra("association_id",
                ((AssociationModel) ((ArrayList) mAdapter.c()).get(position)).getAssociationId());
        owner.fragment.startActivity(intent);
        AppUtils.startActivityAnimation(owner.fragment.getActivity(), true);
    }
}
