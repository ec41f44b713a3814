/*
 * Declares an empty constants holder with no members.
 */
package com.velbeno.gifshow.push;

public class PushConstants {
}
