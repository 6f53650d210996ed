/*
 * Stand-in for PickerView's DatePickerPopWin (outside code, not served here): a popup with year,
 * month and day wheels and confirm and cancel buttons. Confirming hands the chosen date to the
 * listener as numbers and as "yyyy-MM-dd" text.
 */
package com.bruce.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Locale;

public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private DatePickerPopWin(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        yearPicker = wheel(context, builder.minYear, builder.maxYear, builder.year);
        monthPicker = wheel(context, 1, 12, builder.month);
        // Here the day wheel always spans 1 to 31, whatever the month, so a date such as
        // 2001-02-31 can be confirmed; PickerView's day wheel is limited to the days of the chosen
        // month.
        dayPicker = wheel(context, 1, 31, builder.day);

        Button cancel = button(context, builder.textCancel, builder.colorCancel, builder.btnTextSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = button(context, builder.textConfirm, builder.colorConfirm, builder.btnTextSize);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = yearPicker.getValue();
                int month = monthPicker.getValue();
                int day = dayPicker.getValue();
                dismiss();
                builder.listener.onDatePickCompleted(year, month, day,
                        String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
            }
        });

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel);
        buttons.addView(confirm);
        LinearLayout wheels = new LinearLayout(context);
        if (builder.showDayMonthYear) {
            wheels.addView(dayPicker);
            wheels.addView(monthPicker);
            wheels.addView(yearPicker);
        } else {
            wheels.addView(yearPicker);
            wheels.addView(monthPicker);
            wheels.addView(dayPicker);
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(buttons);
        content.addView(wheels);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    private static NumberPicker wheel(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        return picker;
    }

    private static Button button(Context context, String text, int color, int textSize) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(textSize);
        return button;
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm = "Confirm";
        private String textCancel = "Cancel";
        private int btnTextSize = 16;
        private int colorCancel = Color.GRAY;
        private int colorConfirm = Color.BLUE;
        private int minYear = 1900;
        private int maxYear = 2100;
        private boolean showDayMonthYear;
        private int year = 2000;
        private int month = 1;
        private int day = 1;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        /**
         * This stub ignores the size; PickerView's builder uses it as the text size of the wheels.
         */
        public Builder viewTextSize(int viewTextSize) {
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder showDayMonthYear(boolean showDayMonthYear) {
            this.showDayMonthYear = showDayMonthYear;
            return this;
        }

        /** The date to start on, as "yyyy-MM-dd". */
        public Builder dateChose(String date) {
            String[] parts = date.split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
