// Stand-in for Android-PickerView 3.x (com.bigkoo:pickerview), written from its callers here.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with two linked wheels (NumberPickers): the second lists the options of the item
 * chosen on the first. 确定 hands the two indexes to the listener; 取消 just closes.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final Dialog dialog;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items = new ArrayList<>();

    private OptionsPickerView(Context context, final OnOptionsSelectListener listener) {
        // Shown here as a Dialog, whereas the library by default shows the picker as a panel added
        // to the activity's decor view and uses a dialog only when asked.
        dialog = new Dialog(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, -2, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, -2, 1));
        frame(dialog, wheels, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!options1Items.isEmpty()) {
                    listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
                }
            }
        });
        fill(wheel1, options1Items);
        fill(wheel2, new ArrayList<T>());
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        fill(wheel1, options1Items);
        fillSecond();
    }

    public void show() {
        dialog.show();
    }

    /** Puts the wheels under a bar of 取消 and 确定 in the dialog; both close it, 确定 then calls ok. */
    static void frame(final Dialog dialog, View wheels, final View.OnClickListener ok) {
        Context context = dialog.getContext();
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ok.onClick(v);
            }
        });
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
    }

    private void fillSecond() {
        int i = wheel1.getValue();
        fill(wheel2, options2Items != null && i < options2Items.size() ? options2Items.get(i) : new ArrayList<T>());
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            // Every item is shown through String.valueOf here; the library shows
            // getPickerViewText() for items that implement its IPickerViewData.
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }
}
