/*
 * Attaches device identifiers and screen data to analytics events and hands each event to C.i().
 * collectDeviceIds stores a list of device ids under IMEI_LIST and a single id under IMEI in
 * GlobalMmkvHolder.mmkv. appendDeviceInfo later reads those keys plus OAID_KEY, so events sent
 * before collectDeviceIds has run carry the empty defaults. Each track method sets the caller's
 * fields on an object from g_2, s or p_2, adds the enriched bundle, and passes the result of c()
 * to C.i().a.
 */
package app.event

import android.os.Bundle
import app.media.DisplayUtils
import app.media.GlobalMmkvHolder
import app.feed.report.FeedReporter
import com.kwai.middleware.azeroth.utils.PhoneUtils
import com.zensarel.hlg.MainAppLike
import e.s.i.C
import e.s.i.g.d_2
import e.s.i.g.g_2
import e.s.i.g.p_2
import e.s.i.g.s

object EventTracker {

    /**
     * Each key is filled once: a non-empty stored value is kept, so later calls skip the lookup.
     * The list is space-joined with a trailing space, so ids a and b are stored as "a b ".
     */
    fun collectDeviceIds() {
        var imeiListString = GlobalMmkvHolder.mmkv.getString("IMEI_LIST", "")
        if (imeiListString.isNullOrEmpty()){
            var sb = ""
            PhoneUtils.getDeviceIds(MainAppLike.app).forEach { imei->
                sb += "$imei "
            }
            GlobalMmkvHolder.mmkv.putString("IMEI_LIST",sb).commit()
        }
        // The single-id key is checked separately from the list, so either can be filled while the
        // other is already present.
        imeiListString = GlobalMmkvHolder.mmkv.getString("IMEI", "")
        if (imeiListString.isNullOrEmpty()){
            GlobalMmkvHolder.mmkv.putString("IMEI",PhoneUtils.getImei(MainAppLike.app)).commit()
        }
    }

    /**
     * When the caller passes a bundle, that same object is changed and returned, so these device
     * fields replace any same-named keys it held. A null receiver gets a fresh Bundle.
     */
    private fun Bundle?.appendDeviceInfo():Bundle{
        val bundle = this ?: Bundle()
        bundle.apply {
            putString("oaid", GlobalMmkvHolder.mmkv.getString("OAID_KEY", ""))
            putString("imei", GlobalMmkvHolder.mmkv.getString("IMEI", ""))
            putString("imei_list", GlobalMmkvHolder.mmkv.getString("IMEI_LIST", ""))
            putString("width", DisplayUtils.getScreenWidth(MainAppLike.app).toString())
            putString("height", DisplayUtils.getScreenHeight(MainAppLike.app).toString())
            // Reads FeedReporter.enterSource when the event is sent, not when the bundle was
            // built.
            putString("enter_source", FeedReporter.enterSource)
        }
        return bundle
    }


    fun trackEvent(action: String, eventId: String, bundle: Bundle?) {
        C.i().a(
            g_2.b().apply {
                a(action)
                c(eventId)
                a(bundle.appendDeviceInfo())
                a(true)
            }.c()
        )
    }

    /**
     * Same steps as trackEvent, but the object comes from s instead of g_2.
     */
    fun trackClick(action: String, eventId: String, bundle: Bundle?=null) {
        C.i().a(
            s.b().apply {
                a(action)
                c(eventId)
                a(bundle.appendDeviceInfo())
                a(true)
            }.c()
        )
    }

    fun trackExposure(targetId: String?, bizType: String?, bundle: Bundle?=null) {
        C.i().a(
            p_2.b().apply {
                d(targetId)
                b(bizType)
                a(bundle.appendDeviceInfo())
                a(d_2.a().apply {
                    b(true)
                }.b())
            }.c()
        )
    }

    /**
     * Identical to trackExposure apart from the extra c(action) call.
     */
    fun trackWithExtra(targetId: String?, bizType: String?, action: String?, bundle: Bundle?) {
        C.i().a(
            p_2.b().apply {
                d(targetId)
                b(bizType)
                c(action)
                a(bundle.appendDeviceInfo())
                a(d_2.a().apply {
                    b(true)
                }.b())
            }.c()
        )
    }

    /** Sends the events the logger still holds. */
    fun flush() = C.i().flush()

    /**
     * Same as trackClick apart from the added d(3) call.
     */
    fun trackPage(action: String, eventId: String, bundle: Bundle?=null) {
        C.i().a(
            s.b().apply {
                a(action)
                c(eventId)
                a(bundle.appendDeviceInfo())
                a(true)
                d(3)
            }.c()
        )
    }

}
