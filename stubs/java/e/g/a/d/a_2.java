// Stand-in for the wheel picker library's custom-layout listener (obfuscated e.g.a.d.a_2): called with the picker's own view.
package e.g.a.d;

import android.view.View;

public interface a_2 {
    void a(View view);
}
