/*
 * Handler type for AccountChannel, adding no methods of its own.
 */
package app.flutter.channel;

import com.kuaishou.flutter.method.BaseChannelInterface;

public interface AccountChannelInterface extends BaseChannelInterface<AccountChannel> {
}
