// Stand-in for the push SDK's API config type.
package com.velbeno.gifshow.push.api;

public interface PushApiConfig {
}
