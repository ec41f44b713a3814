/*
 * Holds the timestamps of one web view page load, each null until recorded and written under a
 * snake_case JSON key through Gson. The fields are exposed as Java fields but are internal, so
 * only this module can set them. Start times such as start_cookie_inject_time sit beside their
 * matching completion times such as cookie_injected_time.
 */
package com.kwai.yoda.logger

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WebViewLoadTimeParams : Serializable {
    /**
     * With Gson's default settings a null field is left out of the JSON, so unrecorded stages are
     * absent rather than written as null.
     */
    @SerializedName("page_start_time")
    @JvmField internal var mPageStartTimeStamp: Long? = null

    @SerializedName("user_click_time")
    @JvmField internal var mUserClickTimeStamp: Long? = null

    @SerializedName("created_time")
    @JvmField internal var mCreated: Long? = null

    @SerializedName("destroy_time")
    @JvmField internal var mDestroy: Long? = null

    @SerializedName("cookie_injected_time")
    @JvmField internal var mCookieInjected: Long? = null

    @SerializedName("local_js_injected_time")
    @JvmField internal var mLocalJsInjected: Long? = null

    @SerializedName("bridge_injected_time")
    @JvmField internal var mBridgeInjected: Long? = null

    @SerializedName("bridge_ready_time")
    @JvmField internal var mBridgeReady: Long? = null

    @SerializedName("precreate_time")
    @JvmField internal var mPreCreate: Long? = null

    @SerializedName("page_shown_time")
    @JvmField internal var mPageShown: Long? = null

    /**
     * did_start_load_time and did_end_load_time are separate fields from start_load_time below,
     * and each is set or left null independently.
     */
    @SerializedName("did_start_load_time")
    @JvmField internal var mDidStartLoad: Long? = null

    @SerializedName("did_end_load_time")
    @JvmField internal var mDidEndLoad: Long? = null

    @SerializedName("start_load_time")
    @JvmField internal var mStartLoad: Long? = null

    @SerializedName("start_cookie_inject_time")
    @JvmField internal var mStartCookieInject: Long? = null

    @SerializedName("start_inject_local_js_time")
    @JvmField internal var mStartInjectLocalJs: Long? = null

    @SerializedName("start_inject_bridge_time")
    @JvmField internal var mStartInjectBridge: Long? = null

    @SerializedName("loading_shown_time")
    @JvmField internal var mLoadingShown: Long? = null

    @SerializedName("progress_shown_time")
    @JvmField internal var mProgressShown: Long? = null

    /**
     * The three paint times are kept apart, so first paint, first contentful paint and first
     * non-empty paint can each be recorded or left null on their own.
     */
    @SerializedName("first_paint_time")
    @JvmField internal var mFirstPaint: Long? = null

    @SerializedName("first_content_paint_time")
    @JvmField internal var mFirstContentPaint: Long? = null

    @SerializedName("first_non_empty_paint_time")
    @JvmField internal var mFirstNonEmptyPaint: Long? = null
}
