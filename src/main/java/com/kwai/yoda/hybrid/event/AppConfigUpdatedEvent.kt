package com.kwai.yoda.hybrid.event

import com.kwai.middleware.skywalker.bus.BaseMessageEvent

/**
 * AppConfig更新事件
 */
internal class AppConfigUpdatedEvent : BaseMessageEvent()
