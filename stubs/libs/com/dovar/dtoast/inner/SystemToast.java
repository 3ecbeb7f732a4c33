// Stand-in for DToast (Dovar66), not served by any registry: SystemToast, the toast used when notifications are allowed.
package com.dovar.dtoast.inner;

import android.content.Context;

public class SystemToast extends ViewToast {

    public SystemToast(Context context) {
        super(context);
    }
}
