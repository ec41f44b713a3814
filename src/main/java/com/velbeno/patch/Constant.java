/*
 * Declares an empty Constant class with no members.
 */
package com.velbeno.patch;

public class Constant {
}
