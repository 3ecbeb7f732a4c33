// Stand-in for DToast (Dovar66), not served by any registry: IToast, members the app calls only.
package com.dovar.dtoast.inner;

import android.view.View;

public interface IToast {

    /**
     * @param duration in milliseconds, e.g. 2000 (short) or 3500 (long)
     */
    IToast setDuration(int duration);

    View getView();

    void show();

    void cancel();
}
