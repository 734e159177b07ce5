/*
 * Builds a plain Dialog with three NumberPicker wheels and cancel and confirm buttons, from the
 * values the Builder collected. Whenever the year or month changes, limit shrinks the month and
 * day ranges. This keeps any day after the latest selectable one, or past the month's end, from
 * being chosen. Confirm reports the wheels' current values and cancel calls onCancel; both dismiss
 * the dialog first.
 */
package com.hc.friendtrack.ui.customerview.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a day with year, month and day wheels, up to the latest selectable day (setMaxYear/Month/Day,
 * 1-based). The preset month and day are 0-based indices; the chosen day is [year, month 1-12, day].
 */
public class DatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        private int maxYear;
        private int maxMonth;
        private int maxDay;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            selectYear = year;
            return this;
        }

        public Builder setSelectMonth(int monthIndex) {
            selectMonth = monthIndex;
            return this;
        }

        public Builder setSelectDay(int dayIndex) {
            selectDay = dayIndex;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public Dialog create() {
            Dialog dialog = new Dialog(context);
            // With maxYear set to Y the wheel offers Y-10 through Y, eleven years; a preset year
            // outside them is clamped by picker.
            NumberPicker year = picker(maxYear - 10, maxYear, selectYear);
            // The presets are 0-based indices, so adding 1 turns index 0 into month 1 and day 1.
            NumberPicker month = picker(1, 12, selectMonth + 1);
            NumberPicker day = picker(1, 31, selectDay + 1);
            // Runs once before showing so the preset start also respects the limits, not only
            // later changes.
            limit(year, month, day);
            // The day wheel gets no listener: changing the day never changes the other wheels'
            // ranges.
            NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> limit(year, month, day);
            year.setOnValueChangedListener(onChange);
            month.setOnValueChangedListener(onChange);

            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onCancel();
            });
            Button ok = new Button(context);
            ok.setText("确定");
            ok.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onDateSelected(new int[]{year.getValue(), month.getValue(), day.getValue()});
            });

            LinearLayout wheels = new LinearLayout(context);
            wheels.addView(year);
            wheels.addView(month);
            wheels.addView(day);
            LinearLayout buttons = new LinearLayout(context);
            buttons.addView(cancel);
            buttons.addView(ok);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(wheels);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private NumberPicker picker(int min, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            // Clamps the start value into the range, e.g. 15 with a range of 1 to 12 starts the
            // wheel at 12.
            picker.setValue(Math.max(min, Math.min(max, value)));
            return picker;
        }

        /** Keeps the month and day wheels within the chosen month and the latest selectable day. */
        private void limit(NumberPicker year, NumberPicker month, NumberPicker day) {
            // The month wheel is capped at maxMonth, a 1-based month, only in the latest year.
            month.setMaxValue(year.getValue() == maxYear ? maxMonth : 12);
            Calendar calendar = Calendar.getInstance();
            // Calendar months are 0-based, hence the minus one. Fixing the day at 1 keeps a
            // current day that this month lacks, such as the 31st, from rolling the date into the
            // next month.
            calendar.set(year.getValue(), month.getValue() - 1, 1);
            // getActualMaximum gives the month's real length, e.g. 29 for February of a leap year
            // and 28 otherwise.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            boolean latestMonth = year.getValue() == maxYear && month.getValue() == maxMonth;
            // In the latest month the day cap is the smaller of the month's length and maxDay;
            // NumberPicker lowers a current value that lies above its new maximum.
            day.setMaxValue(latestMonth ? Math.min(days, maxDay) : days);
        }
    }
}
