// Stand-in for the wheel picker library's options-select listener (obfuscated e.g.a.d.e_2): the picked indexes.
package e.g.a.d;

import android.view.View;

public interface e_2 {
    void a(int options1, int options2, int options3, View view);
}
