// Stand-in for the deep-link SDK's request parameters.
package sdk.deeplink;

import android.content.Context;

public interface DeepLinkParams {
    Context getContext();

    String getOaid();

    String getDeviceId();

    String getProductName();

    String getSchemePattern();

    String getSource();
}
