/*
 * Declares an empty public class with no fields or methods.
 */
package com.velbeno.retrofit.utils;

public class NetworkDefine {
}
