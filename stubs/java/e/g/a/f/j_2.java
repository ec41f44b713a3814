// Stand-in for the wheel picker library's time picker (obfuscated e.g.a.f.j_2): shown as the platform's date picker
// dialog within the configured range; the picked day goes to the select listener.
package e.g.a.f;

import android.app.DatePickerDialog;
import android.content.Context;
import e.g.a.d.g_2;
import java.util.Calendar;

public class j_2 {
    private final Context context;
    private final g_2 listener;
    private final Calendar start, end, selected;
    private DatePickerDialog dialog;

    public j_2(Context context, g_2 listener, Calendar start, Calendar end, Calendar selected) {
        this.context = context; this.listener = listener; this.start = start; this.end = end;
        this.selected = selected != null ? selected : Calendar.getInstance();
    }

    /** Shows the picker. */
    public void m() {
        dialog = new DatePickerDialog(context, (view, y, mo, d) -> {
            Calendar c = Calendar.getInstance();
            c.set(y, mo, d, 0, 0, 0);
            listener.a(c.getTime(), view);
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (start != null) dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        if (end != null) dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.show();
    }

    /** Hands the day shown in the picker to the select listener. */
    public void p() {
        if (dialog == null) return;
        android.widget.DatePicker picker = dialog.getDatePicker();
        Calendar c = Calendar.getInstance();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), 0, 0, 0);
        listener.a(c.getTime(), picker);
    }

    /** Closes the picker. */
    public void b() {
        if (dialog != null) dialog.dismiss();
    }
}
