// Stand-in for the patch SDK's patch query answer (nothing is queried here: no hot fix is loaded).
package com.velbeno.patch.model;

public class PatchResponse {
}
