/*
 * Lists the model choices an analyzer run can name, each pairing a video standard with a
 * resolution and frame rate.
 */
package com.kwai.kscapekit.data;

import androidx.annotation.Keep;

@Keep
public enum CAPEModelType {
    // 视频标准(720p@30fps)
    kveKuaishouVideo720p30fps,
    // 视频标准(1080p@30fps)
    kveKuaishouVideo1080p30fps,

    // Pro视频标准(720p@30fps)
    kveKwaiproVideo720p30fps,
    // Pro视频标准(576p@30fps)
    kveKwaiproVideo576p30fps,

    // HLG视频标准(720p@30fps)
    kveHlgVideo720p30fps,
    // HLG视频标准(1080p@30fps)
    kveHlgVideo1080p30fps,

}
