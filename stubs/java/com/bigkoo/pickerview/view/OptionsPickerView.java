// Stand-in for the wheel picker library's options picker: shown as a list dialog of the
// first-level options; the picked index goes to the select listener (second level: its first entry).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1 = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) { this.context = context; this.listener = listener; }

    /** Sets the options (first level, and the second level of each). */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1 != null ? options1 : new ArrayList<>();
    }

    /** Shows the picker. */
    public void show() {
        CharSequence[] items = new CharSequence[options1.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(options1.get(i));
        new AlertDialog.Builder(context).setItems(items, (d, which) -> listener.onOptionsSelect(which, 0, 0, null)).show();
    }
}
