/*
 * A fragment that shows the fragment_discuss layout and does no setup of its own; create it
 * through newInstance.
 */
package com.dordeno.lesson.ui;

import android.os.Bundle;

import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.lesson.R;

public final class DiscussFragment extends BaseFragment {

    public static DiscussFragment newInstance() {
        return new DiscussFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_discuss;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }
}
