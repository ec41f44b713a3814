// Stand-in for the web-view SDK's title bar manager type.
package com.kwai.yoda.interfaces;

import com.kwai.yoda.model.ButtonParams;

public interface TitleBarManager {
    void setTitle(ButtonParams buttonParams);

    void setButton(ButtonParams buttonParams);

    void setTopBarPosition(String position);
}
