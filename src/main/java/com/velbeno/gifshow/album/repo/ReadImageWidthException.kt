/*
 * Declares a Throwable subclass that carries only a message.
 */
package com.velbeno.gifshow.album.repo

class ReadImageWidthException(message: String) : Throwable(message)
