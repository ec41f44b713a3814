/*
 * Handler that PageChannel calls with Dart's string argument for openNativePage.
 */
package app.flutter.channel;

import com.kuaishou.flutter.method.BaseChannelInterface;

public interface PageChannelInterface extends BaseChannelInterface<PageChannel> {
    void openNativePage(String str);
}
