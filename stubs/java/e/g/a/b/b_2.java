// Stand-in for the wheel picker library's time picker builder (obfuscated e.g.a.b.b_2). Only the date range and the
// selected date matter to the stand-in picker; the look settings (layout, colours, sizes, labels) are taken and unused.
package e.g.a.b;

import android.content.Context;
import com.contrarywind.view.WheelView;
import e.g.a.d.a_2;
import e.g.a.d.g_2;
import e.g.a.f.j_2;
import java.util.Calendar;

public class b_2 {
    private final Context context;
    private final g_2 listener;
    private Calendar start, end, selected;

    public b_2(Context context, g_2 listener) { this.context = context; this.listener = listener; }

    public b_2 a(int layoutRes, a_2 customListener) { return this; }
    public b_2 a(boolean[] type) { return this; }
    public b_2 a(boolean value) { return this; }
    public b_2 b(boolean value) { return this; }
    public b_2 c(boolean value) { return this; }
    public b_2 d(boolean value) { return this; }
    public b_2 a(int color) { return this; }
    public b_2 b(int size) { return this; }
    public b_2 c(int color) { return this; }
    public b_2 d(int count) { return this; }
    public b_2 e(int color) { return this; }
    public b_2 f(int color) { return this; }
    public b_2 a(float lineSpacing) { return this; }
    public b_2 a(WheelView.DividerType type) { return this; }
    public b_2 a(String year, String month, String day, String hours, String mins, String seconds) { return this; }
    public b_2 a(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
    public b_2 a(Calendar selected) { this.selected = selected; return this; }

    /** Builds the picker. */
    public j_2 a() { return new j_2(context, listener, start, end, selected); }
}
