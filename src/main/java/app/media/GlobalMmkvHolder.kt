/*
 * Holds one MMKV instance opened in multi-process mode, shared across the app.
 */
package app.media

import com.tencent.mmkv.MMKV

object GlobalMmkvHolder {
    val mmkv: MMKV = MMKV.mmkvWithID("globalKey", MMKV.MULTI_PROCESS_MODE)
}
