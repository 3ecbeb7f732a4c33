// Stand-in for DToast (Dovar66), not served by any registry: DovaToast, the toast used when notifications are blocked.
package com.dovar.dtoast.inner;

import android.content.Context;

/**
 * The library draws this one in its own window so that it shows without the notification
 * permission; here it goes through android.widget.Toast like SystemToast.
 */
public class DovaToast extends ViewToast {

    public DovaToast(Context context) {
        super(context);
    }

    /**
     * True where this toast cannot be shown and the system toast must be used instead. Nothing
     * rules it out here.
     */
    public static boolean isBadChoice() {
        return false;
    }
}
