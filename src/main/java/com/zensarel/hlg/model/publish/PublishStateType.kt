package com.zensarel.hlg.model.publish

/** Where a publish job is: idle, running, done, failed or cancelled. */
enum class PublishStateType {
    NORMAL, START, SUCCESS, ERROR, CANCEL
}
