// Stand-in for AndroidPicker (cn.qqtheme.framework): a dialog of three linked framework NumberPickers,
// province -> its cities -> its counties.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final ArrayList<Province> provinces;
    private boolean shadowVisible = true;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    /** Whether the wheels fade out their upper and lower rows. */
    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    /** The framework NumberPicker draws every name at one fixed size, which is what false asks for. */
    public void setTextSizeAutoFit(boolean textSizeAutoFit) {
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker provincePicker = newPicker();
        final NumberPicker cityPicker = newPicker();
        final NumberPicker countyPicker = newPicker();
        LinearLayout row = new LinearLayout(activity);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, countyPicker}) {
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(provincePicker, provinces);
        fill(cityPicker, provinces.get(0).getCities());
        fill(countyPicker, provinces.get(0).getCities().get(0).getCounties());
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<City> cities = provinces.get(newVal).getCities();
                fill(cityPicker, cities);
                fill(countyPicker, cities.get(0).getCounties());
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(countyPicker, provinces.get(provincePicker.getValue()).getCities().get(newVal).getCounties());
            }
        });
        // A plain AlertDialog with stock buttons holds the three NumberPickers here. The library
        // shows its own popup, with cancel and submit in a title bar above its wheels.
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Province province = provinces.get(provincePicker.getValue());
                        City city = province.getCities().get(cityPicker.getValue());
                        County county = city.getCounties().get(countyPicker.getValue());
                        if (listener != null) listener.onAddressPicked(province, city, county);
                    }
                })
                .show();
    }

    private NumberPicker newPicker() {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setVerticalFadingEdgeEnabled(shadowVisible);
        return picker;
    }

    private static void fill(NumberPicker picker, List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        // Clear the old names first: the picker checks them against the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }
}
