package com.flyco.tablayout.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 模块封装，Fragment切换
 */

public final class a_2 {

    private FragmentManager a;
    private ArrayList<Fragment> b;
    private int c;

    public a_2(FragmentManager a, ArrayList<Fragment> b) {
        this.a = a;
        this.b = b;
    }

    /**
     * The fragment at index takes one path and every other fragment takes the other, each through
     * its own transaction. An index outside the list sends all of them down the second path.
     */
    public final void a(int index) {
        for (int i = 0; i < b.size(); i++) {
            FragmentTransaction ft = a.beginTransaction();
            Fragment fragment = b.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        c = index;
    }

}
