// Stand-in for the wheel picker library's time-select listener: the picked date.
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View view);
}
