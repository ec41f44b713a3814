// Stand-in for the wheel picker library's custom-layout listener: called with the picker's own view.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View view);
}
