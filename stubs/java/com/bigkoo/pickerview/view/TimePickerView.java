// Stand-in for the wheel picker library's time picker: shown as the platform's date picker
// dialog within the configured range; the picked day goes to the select listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar start, end, selected;
    private DatePickerDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar start, Calendar end, Calendar selected) {
        this.context = context; this.listener = listener; this.start = start; this.end = end;
        this.selected = selected != null ? selected : Calendar.getInstance();
    }

    /** Shows the picker. */
    public void show() {
        dialog = new DatePickerDialog(context, (view, y, mo, d) -> {
            Calendar c = Calendar.getInstance();
            c.set(y, mo, d, 0, 0, 0);
            listener.onTimeSelect(c.getTime(), view);
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (start != null) dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        if (end != null) dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.show();
    }

    /** Hands the day shown in the picker to the select listener. */
    public void returnData() {
        if (dialog == null) return;
        android.widget.DatePicker picker = dialog.getDatePicker();
        Calendar c = Calendar.getInstance();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), 0, 0, 0);
        listener.onTimeSelect(c.getTime(), picker);
    }

    /** Closes the picker. */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
