package com.flyco.tablayout.b;

import androidx.fragment.app.d;
import androidx.fragment.app.h;
import androidx.fragment.app.o;

import java.util.ArrayList;

/**
 * 模块封装，Fragment切换
 */

public final class a_2 {

    private h a;
    private ArrayList<d> b;
    private int c;

    /**
     * The fragment at index takes one path and every other fragment takes the other, each through
     * its own transaction. An index outside the list sends all of them down the second path.
     */
    public final void a(int index) {
        for (int i = 0; i < b.size(); i++) {
            o ft = a.a();
            d fragment = b.get(i);
            if (i == index) {
                ft.c(fragment);
            } else {
                ft.b(fragment);
            }
            ft.b();
        }
        c = index;
    }

}
