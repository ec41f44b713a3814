// Stand-in for the wheel picker library's time-select listener (obfuscated e.g.a.d.g_2): the picked date.
package e.g.a.d;

import android.view.View;
import java.util.Date;

public interface g_2 {
    void a(Date date, View view);
}
