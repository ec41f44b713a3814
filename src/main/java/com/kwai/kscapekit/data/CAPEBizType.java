package com.kwai.kscapekit.data;

import androidx.annotation.Keep;

@Keep
public enum CAPEBizType {
    // 直播
    kveCapeBizLive,

    // 上传
    kveCapeBizUpload,

    // 转码
    kveCapeBizTrancode,

    // 自适应转码
    kveCapeBizAStatTranscode,

    // Pro直传
    kveCapeBizKwaiProUpload,

    // HLG 直传
    kveCapeBizHlgUpload,
}
