package app.publish.fake

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zensarel.hlg.base.UserManager.UserSessionHolder

//草稿
@Entity
data class FakeWork(
    @PrimaryKey(autoGenerate = true) val fakeId: Long? = null,

    var userId: String = UserSessionHolder.getUserId(),

    //作品id
    var itemId: String? = null,

    //视频封面
    var videoCover: String,
    //视频地址
    var videoPath:String? = null,

    //视频信息
    var height: Int,
    var width: Int,
    //草稿id
    var creationId: String?,
)
