// Stand-in for the wheel picker library's options picker builder (obfuscated e.g.a.b.a_2). The look settings
// (layout, colours, sizes) are taken and unused by the stand-in picker.
package e.g.a.b;

import android.content.Context;
import e.g.a.d.e_2;
import e.g.a.f.h_2;

public class a_2 {
    private final Context context;
    private final e_2 listener;

    public a_2(Context context, e_2 listener) { this.context = context; this.listener = listener; }

    public a_2 a(int layoutRes, e.g.a.d.a_2 customListener) { return this; }
    public a_2 a(boolean value) { return this; }
    public a_2 a(int color) { return this; }
    public a_2 b(int size) { return this; }
    public a_2 c(int color) { return this; }
    public a_2 d(int count) { return this; }
    public a_2 e(int color) { return this; }
    public a_2 f(int color) { return this; }
    public a_2 a(float lineSpacing) { return this; }

    /** Builds the picker. */
    public <T> h_2<T> a() { return new h_2<>(context, listener); }
}
