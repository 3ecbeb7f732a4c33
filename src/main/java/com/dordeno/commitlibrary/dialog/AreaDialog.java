/*
 * Shows a bottom-sheet dialog with three linked NumberPickers for province, city and district,
 * built from a tree of AreaEntity children. The caller adds provinces, can preselect by id with
 * selectArea, sets a listener and then shows the dialog. onCreate fills the province wheel and
 * cascades into updateCityPicker and updateAreaPicker, which rebuild the lower wheels from the
 * shared cities and areas lists. Each wheel's change listener updates the index, id and name
 * fields for its own level, resets the lower indices to 0 and rebuilds the levels below. The
 * confirm button hands the current ids and names to the listener.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.R2;
import com.dordeno.commitlibrary.common_entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;

public class AreaDialog extends Dialog implements View.OnClickListener {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_certain)
    TextView tvCertain;
    @BindView(R2.id.province_picker)
    NumberPicker provincePicker;
    @BindView(R2.id.city_picker)
    NumberPicker cityPicker;
    @BindView(R2.id.area_picker)
    NumberPicker areaPicker;

    /**
     * Provinces hold the full tree; cities and areas are working copies of the children of the
     * current province and current city, refilled on every wheel change.
     */
    private List<AreaEntity> provinces = new ArrayList<>();
    private List<AreaEntity> cities = new ArrayList<>();
    private List<AreaEntity> areas = new ArrayList<>();
    /**
     * Wheel positions into the three lists; the ids and names below always come from these
     * positions.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int areaIndex = 0;
    private int provinceId = 0;
    private int cityId = 0;
    private int areaId = 0;
    private String provinceName = "";
    private String cityName = "";
    private String areaName = "";

    private AreaSelectListener listener;

    public AreaDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    /**
     * Appends rather than replaces, and must run before selectArea and before show, because both
     * read this list.
     */
    public AreaDialog addProvinces(List<AreaEntity> list) {
        provinces.addAll(list);
        return this;
    }

    /**
     * Finds each level's index by matching area_id among the children of the level above. An id
     * that is not found leaves that index at its earlier value, 0 the first time, so the first
     * entry is chosen. For example, a known province with an unknown city selects that province's
     * first city.
     */
    public AreaDialog selectArea(int provinceId, int cityId, int areaId) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinceId == provinces.get(i).getArea_id()) {
                provinceIndex = i;
                provinceName = provinces.get(i).getTitle();
                break;
            }
        }
        // Appends without clearing, so a second selectArea call stacks another copy of the
        // children onto cities and areas. An empty provinces list throws here.
        cities.addAll(provinces.get(provinceIndex).getChild());
        for (int i = 0; i < cities.size(); i++) {
            if (cityId == cities.get(i).getArea_id()) {
                cityIndex = i;
                cityName = cities.get(i).getTitle();
                break;
            }
        }
        // A city with no children gives an empty areas list, which updateAreaPicker handles by
        // reporting id 0 and an empty name.
        areas.addAll(cities.get(cityIndex).getChild());
        for (int i = 0; i < areas.size(); i++) {
            if (areaId == areas.get(i).getArea_id()) {
                areaIndex = i;
                areaName = areas.get(i).getTitle();
                break;
            }
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_area);
        ButterKnife.bind(this);
        tvTitle.setText("地区");
        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i] = provinces.get(i).getTitle();
        }
        // Reads the selected province before the size check below, so showing the dialog with no
        // provinces throws here; the province list must be non-empty.
        provinceId = provinces.get(provinceIndex).getArea_id();
        provinceName = provinces.get(provinceIndex).getTitle();
        if (provinces.size() > 0) {
            provincePicker.setMinValue(0);
            provincePicker.setMaxValue(provinceNames.length - 1);
            provincePicker.setDisplayedValues(provinceNames);
            provincePicker.setValue(provinceIndex);
            provincePicker.setWrapSelectorWheel(false);
            // A province change resets city and district to their first entries and rebuilds both
            // child lists. cities.get(0) below needs the new province to have at least one city.
            provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                cityIndex = 0;
                areaIndex = 0;
                provinceId = provinces.get(newVal).getArea_id();
                provinceIndex = newVal;
                provinceName = provinces.get(newVal).getTitle();
                cities.clear();
                cities.addAll(provinces.get(newVal).getChild());
                areas.clear();
                areas.addAll(cities.get(cityIndex).getChild());
                Log.e("cityList", provinces.size() + "");
                updateCityPicker();
            });
            // First fill of the lower wheels. It uses the indices set by selectArea, or 0 when it
            // was not called.
            updateCityPicker();
        }
        tvCancel.setOnClickListener(this);
        tvCertain.setOnClickListener(this);
    }

    private void updateCityPicker() {
        // Clears the old name array before the range changes. Without this, moving from a province
        // with 3 cities to one with 10 would raise the max from 2 to 9 while the wheel still holds
        // only 3 names.
        cityPicker.setDisplayedValues(null);
        String[] city = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            city[i] = cities.get(i).getTitle();
        }
        // With no cities the id falls back to 0 and the name to "". The picker setup and the
        // district refresh below are then skipped, so the area fields keep their previous values.
        cityId = cities.isEmpty() ? 0 : cities.get(cityIndex).getArea_id();
        cityName = cities.isEmpty() ? "" : cities.get(cityIndex).getTitle();
        if (cities.size() > 0) {
            cityPicker.setMinValue(0);
            cityPicker.setMaxValue(city.length - 1);
            cityPicker.setDisplayedValues(city);
            cityPicker.setValue(cityIndex);
            cityPicker.setWrapSelectorWheel(false);
            // A city change selects the first district of the new city and rebuilds the district
            // wheel from its children.
            cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                cityId = cities.get(newVal).getArea_id();
                cityIndex = newVal;
                areaIndex = 0;
                cityName = cities.get(newVal).getTitle();

                areas.clear();
                areas.addAll(cities.get(newVal).getChild());
                updateAreaPicker();
            });
            updateAreaPicker();
        }
    }

    private void updateAreaPicker() {
        // Same clear-then-resize order as the city wheel, for the same reason.
        areaPicker.setDisplayedValues(null);
        String[] area = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            area[i] = areas.get(i).getTitle();
        }
        areaId = areas.isEmpty() ? 0 : areas.get(areaIndex).getArea_id();
        areaName = areas.isEmpty() ? "" : areas.get(areaIndex).getTitle();
        if (areas.size() > 0) {
            areaPicker.setMinValue(0);
            areaPicker.setMaxValue(area.length - 1);
            areaPicker.setDisplayedValues(area);
            areaPicker.setValue(areaIndex);
            areaPicker.setWrapSelectorWheel(false);
            // The district is the lowest level, so its listener only records the choice and
            // rebuilds nothing.
            areaPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                areaId = areas.get(newVal).getArea_id();
                areaName =  areas.get(newVal).getTitle();
                areaIndex = newVal;
            });
        }
    }

    /**
     * Cancel dismisses without calling the listener. Confirm sends whatever the fields hold at
     * that moment, and calling it before setListener throws NullPointerException.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            this.dismiss();
        }
        if (v.getId() == R.id.tv_certain) {
            listener.onAreaSelected(provinceId, cityId, areaId, provinceName, cityName, areaName);
            this.dismiss();
        }
    }

    /**
     * Window attributes are changed after super.show(), once the window exists. The sheet is then
     * pinned to the bottom at full screen width with a height that fits its content.
     */
    @Override
    public void show() {
        super.show();
        assert getWindow() != null;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Receives the ids and titles of all three levels; a level with no entries arrives as id 0 and
     * an empty name.
     */
    public interface AreaSelectListener {
        void onAreaSelected(int provinceId, int cityId, int areaId, String provinceName, String cityName, String areaName);
    }

    public AreaDialog setListener(AreaSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
