// Stand-in for the wheel picker library's options picker builder. The look settings
// (layout, colours, sizes) are taken and unused by the stand-in picker.
// The boolean switch a and the colour f keep their minified names: the callers' values don't tell which of the
// library's setters they are.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) { this.context = context; this.listener = listener; }

    public OptionsPickerBuilder setLayoutRes(int layoutRes, com.bigkoo.pickerview.listener.CustomListener customListener) { return this; }
    public OptionsPickerBuilder a(boolean value) { return this; }
    public OptionsPickerBuilder setBgColor(int color) { return this; }
    public OptionsPickerBuilder setContentTextSize(int size) { return this; }
    public OptionsPickerBuilder setDividerColor(int color) { return this; }
    public OptionsPickerBuilder setItemVisibleCount(int count) { return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { return this; }
    public OptionsPickerBuilder f(int color) { return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacing) { return this; }

    /** Builds the picker. */
    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(context, listener); }
}
