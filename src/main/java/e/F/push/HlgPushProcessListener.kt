/*
 * Connects the push SDK to the app. Incoming messages are broadcast on EventBus.MainEvents, and a
 * tapped notification opens either a scheme URI or the main screen and marks the visit as coming
 * from push. Notification images are loaded through Fresco on the RxJava io scheduler.
 */
package e.F.push

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat as n_2
import com.zensarel.hlg.base.push.HlgPushMsgData
import com.zensarel.hlg.ui.main.MainActivity
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity
import com.velbeno.gifshow.push.PushChannel
import com.velbeno.gifshow.push.api.PushProcessListener
import app.base.event.EventBus
import app.base.mapper.TagTypeMapper
import io.reactivex.Observable as o_2

class HlgPushProcessListener(private val application: Application) : PushProcessListener<HlgPushMsgData> {
    override fun processPushMessage(context: Context?, pushMsgData: HlgPushMsgData?, channel: PushChannel?, async: Boolean, showNotification: Boolean): Boolean {
        timber.log.Timber.tag("HlgPushProcessListener").d("processPushMessage $pushMsgData ${pushMsgData?.mPayloadToPushChannel}")
        EventBus.MainEvents.post(pushMsgData)
        // Only a message whose mPayloadToPushChannel is false can return true, and only if the bus
        // reports it handled. A null message or a true flag returns false.
        if (pushMsgData?.mPayloadToPushChannel == false) {
            return EventBus.MainEvents.isHandled()
        }
        return false
    }

    override fun createIntentByPushMessage(data: HlgPushMsgData, singleSubChannelNotification: Boolean): Intent {
        timber.log.Timber.tag("HlgPushProcessListener").d("createIntentByPushMessage $data")

        // The message is posted here as well, so a bus listener can receive the same data from
        // both this method and processPushMessage.
        EventBus.MainEvents.post(data)
        TagTypeMapper.tagType = "push"

        // A null or blank URI opens MainActivity. Otherwise SchemeFilterActivity receives the
        // parsed URI as its intent data.
        return if (data.getHlgUri().isNullOrBlank()) {
            Intent(application, MainActivity::class.java)
        } else {
            Intent(application, SchemeFilterActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.data = Uri.parse(data.getHlgUri())
            }
        }
    }

    override fun getPushMessageId(data: HlgPushMsgData): String {
        return data.mPushId
    }

    override fun reprocessNotification(builder: n_2.Builder, data: HlgPushMsgData) {
        timber.log.Timber.tag("HlgPushProcessListener").d("reprocessNotification $data")
    }

    companion object {}

    override fun getBitmapRx(imageUrl: String): o_2<Bitmap> {
        // subscribeOn makes the Fresco fetch start on an io thread rather than on the subscriber's
        // thread.
        return o_2.create(BitmapObservable<Bitmap>(imageUrl)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }
}
