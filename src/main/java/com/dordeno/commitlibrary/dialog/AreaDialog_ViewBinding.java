package com.dordeno.commitlibrary.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dordeno.commitlibrary.R;

public class AreaDialog_ViewBinding implements Unbinder {
  private AreaDialog target;

  public AreaDialog_ViewBinding(AreaDialog target, View source) {
    this.target = target;

    target.tvTitle = butterknife.a.a_2.a(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancel = butterknife.a.a_2.a(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvCertain = butterknife.a.a_2.a(source, R.id.tv_certain, "field 'tvCertain'", TextView.class);
    target.provincePicker = butterknife.a.a_2.a(source, R.id.province_picker, "field 'provincePicker'", NumberPicker.class);
    target.cityPicker = butterknife.a.a_2.a(source, R.id.city_picker, "field 'cityPicker'", NumberPicker.class);
    target.areaPicker = butterknife.a.a_2.a(source, R.id.area_picker, "field 'areaPicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    AreaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancel = null;
    target.tvCertain = null;
    target.provincePicker = null;
    target.cityPicker = null;
    target.areaPicker = null;
  }
}
