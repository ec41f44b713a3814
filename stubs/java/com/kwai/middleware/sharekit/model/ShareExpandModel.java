// Stand-in for the share kit's platform-specific extra (e.g. a mini program).
package com.kwai.middleware.sharekit.model;

public interface ShareExpandModel {
}
