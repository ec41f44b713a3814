// Stand-in for the album SDK's repository marker type.
package com.velbeno.gifshow.base.repository;

public interface AbsRepository {
}
