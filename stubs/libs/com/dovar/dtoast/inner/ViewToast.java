// Stand-in for DToast (Dovar66), not served by any registry: the body its DovaToast and SystemToast share here (no such class in the library).
package com.dovar.dtoast.inner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.dovar.dtoast.R;

/**
 * A toast showing the app's layout_toast (a TextView with id tv_content) through
 * android.widget.Toast.
 */
abstract class ViewToast implements IToast {

    private final Toast toast;

    ViewToast(Context context) {
        toast = new Toast(context);
        toast.setView(LayoutInflater.from(context).inflate(R.layout.layout_toast, null));
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    @Override
    public IToast setDuration(int duration) {
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return this;
    }

    @Override
    public View getView() {
        return toast.getView();
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }
}
