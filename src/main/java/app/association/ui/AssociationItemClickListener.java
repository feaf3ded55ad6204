package app.association.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.association.AssociationDetailActivity;
import com.norvirex.norvirex.model.AssociationModel;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;

public class AssociationItemClickListener extends OnItemClickListener {
    public final AssociationListCallback owner;

    public AssociationItemClickListener(AssociationListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter mAdapter, View view, int position) {
        // The association is taken from the adapter's getData() list at the clicked position, not from
        // the fragment's list. Only its id is passed on.
        Intent intent = new Intent(owner.fragment.getActivity(), AssociationDetailActivity.class);
        intent.putExtra("association_id",
                ((AssociationModel) ((ArrayList) mAdapter.getData()).get(position)).getAssociationId());
        owner.fragment.startActivity(intent);
        AppUtils.startActivityAnimation(owner.fragment.getActivity(), true);
    }
}
