// Stand-in for the patch SDK's answer to a report (merged, loaded, downloaded): nothing but success.
package com.velbeno.patch.model;

public class ActionResponse {
}
