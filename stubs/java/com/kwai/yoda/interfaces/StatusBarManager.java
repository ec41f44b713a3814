// Stand-in for the web-view SDK's status bar manager type.
package com.kwai.yoda.interfaces;

public interface StatusBarManager {
    void setPosition(String position);
}
