// Stand-in for the wheel picker library's time picker builder. Only the date range and the
// selected date matter to the stand-in picker; the look settings (layout, colours, sizes, labels) are taken and unused.
// The boolean switches a/b/c/d and the colour f keep their minified names: the callers' values don't tell which of the
// library's setters they are.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar start, end, selected;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) { this.context = context; this.listener = listener; }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) { return this; }
    public TimePickerBuilder setType(boolean[] type) { return this; }
    public TimePickerBuilder a(boolean value) { return this; }
    public TimePickerBuilder b(boolean value) { return this; }
    public TimePickerBuilder c(boolean value) { return this; }
    public TimePickerBuilder d(boolean value) { return this; }
    public TimePickerBuilder setBgColor(int color) { return this; }
    public TimePickerBuilder setContentTextSize(int size) { return this; }
    public TimePickerBuilder setDividerColor(int color) { return this; }
    public TimePickerBuilder setItemVisibleCount(int count) { return this; }
    public TimePickerBuilder setTextColorCenter(int color) { return this; }
    public TimePickerBuilder f(int color) { return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacing) { return this; }
    public TimePickerBuilder setDividerType(WheelView.DividerType type) { return this; }
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) { return this; }
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
    public TimePickerBuilder setDate(Calendar selected) { this.selected = selected; return this; }

    /** Builds the picker. */
    public TimePickerView build() { return new TimePickerView(context, listener, start, end, selected); }
}
