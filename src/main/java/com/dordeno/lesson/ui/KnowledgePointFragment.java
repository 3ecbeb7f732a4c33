/*
 * Lists the knowledge points of one lesson section. The section arrives in the fragment's
 * arguments and can later be swapped through updateSection. Both paths end in updateAdapter, which
 * creates the adapter once, replaces its rows afterwards, and centres the list vertically when it
 * is empty.
 */
package com.dordeno.lesson.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter;
import com.dordeno.commitlibrary.common_entity.KnowledgePointsEntity;
import com.dordeno.lesson.R;
import com.dordeno.lesson.R2;
import com.dordeno.lesson.entity.SectionDetailEntity;

import java.util.List;

public class KnowledgePointFragment extends BaseFragment {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private SectionDetailEntity sectionDetail;
    private KnowledgePointAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_knowledge_point;
    }

    public static KnowledgePointFragment newInstance(SectionDetailEntity data) {
        KnowledgePointFragment fragment = new KnowledgePointFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignored unless isCreateComplete is set; in that case the fragment keeps the section it
     * already had.
     */
    public final void updateSection(SectionDetailEntity sectionDetail) {
        if (isCreateComplete) {
            this.sectionDetail = sectionDetail;
            updateAdapter();
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            sectionDetail = (SectionDetailEntity) getArguments().getSerializable("data");
        }

        updateAdapter();
    }

    /**
     * The first call installs the adapter and a one-column grid; later calls only replace the
     * rows, so the list view never gets a second adapter.
     */
    private void updateAdapter() {
        if (recyclerView.getAdapter() == null) {
            adapter = new KnowledgePointAdapter(mContext, sectionDetail.getKnowledge_points());
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.replaceData(sectionDetail.getKnowledge_points());
        }

        // The cast needs the list view's parent to be a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        // With points present the list is only centred horizontally. An empty or null list is
        // centred both ways, so the empty view sits mid-screen.
        if (sectionDetail.getKnowledge_points() != null && !sectionDetail.getKnowledge_points().isEmpty()) {
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            recyclerView.setLayoutParams(lp);
        } else {
            lp.gravity = Gravity.CENTER;
            recyclerView.setLayoutParams(lp);
        }
    }

    final class KnowledgePointAdapter extends BaseMyQuickAdapter {

        public KnowledgePointAdapter(Context context, List<KnowledgePointsEntity> data) {
            super(context, R.layout.item_lesson_knowledge_point, data);
        }

        @Override
        protected final void convert(BaseViewHolder helper, Object o) {
            // Each item is cast to KnowledgePointsEntity, so the section's list must hold only
            // that type.
            KnowledgePointsEntity item = (KnowledgePointsEntity) o;
            helper.setText(R.id.tv_knowledge_title, item.getTitle())
                    .setText(R.id.tv_knowledge_intro, item.getContent());
        }
    }
}
