// Stand-in for the wheel picker library's options picker (obfuscated e.g.a.f.h_2): shown as a list dialog of the
// first-level options; the picked index goes to the select listener (second level: its first entry).
package e.g.a.f;

import android.app.AlertDialog;
import android.content.Context;
import e.g.a.d.e_2;
import java.util.ArrayList;
import java.util.List;

public class h_2<T> {
    private final Context context;
    private final e_2 listener;
    private List<T> options1 = new ArrayList<>();

    public h_2(Context context, e_2 listener) { this.context = context; this.listener = listener; }

    /** Sets the options (first level, and the second level of each). */
    public void a(List<T> options1, List<List<T>> options2) {
        this.options1 = options1 != null ? options1 : new ArrayList<>();
    }

    /** Shows the picker. */
    public void m() {
        CharSequence[] items = new CharSequence[options1.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(options1.get(i));
        new AlertDialog.Builder(context).setItems(items, (d, which) -> listener.a(which, 0, 0, null)).show();
    }
}
