// Stand-in for Android-PickerView 3.x (com.bigkoo:pickerview), written from its callers here.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with wheels (NumberPickers) for year, month, day, hour, minute and second; setType
 * says which are shown. 确定 hands the picked date, kept inside the range, to the listener.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar startDate;
        private Calendar endDate;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar startDate;
    private final Calendar endDate;

    private TimePickerView(final Builder b) {
        Context context = b.context;
        startDate = b.startDate;
        endDate = b.endDate;
        dialog = new Dialog(context);
        LinearLayout row = new LinearLayout(context);
        int[] max = {2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(i == 1 || i == 2 ? 1 : 0);
            wheels[i].setMaxValue(max[i]);
            wheels[i].setVisibility(b.type[i] ? View.VISIBLE : View.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        // Without setRangDate, startDate and endDate are null here and this line throws, while the
        // library falls back to its default year range.
        wheels[0].setMinValue(startDate.get(Calendar.YEAR));
        wheels[0].setMaxValue(endDate.get(Calendar.YEAR));
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        wheels[0].setOnValueChangedListener(monthDays);
        wheels[1].setOnValueChangedListener(monthDays);
        OptionsPickerView.frame(dialog, row, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.listener.onTimeSelect(picked().getTime(), v);
            }
        });
        setDate(Calendar.getInstance());
    }

    /** Puts the wheels on this date. */
    public void setDate(Calendar date) {
        wheels[0].setValue(date.get(Calendar.YEAR));
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        fitDays();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));
    }

    public void show() {
        dialog.show();
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        // The clamping happens only at confirm: the wheels here offer every month and day even in
        // the range's first and last year, while the library narrows those wheels to the range.
        if (c.before(startDate)) {
            c = (Calendar) startDate.clone();
        }
        if (c.after(endDate)) {
            c = (Calendar) endDate.clone();
        }
        return c;
    }
}
