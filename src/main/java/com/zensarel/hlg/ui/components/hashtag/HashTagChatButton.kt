package com.zensarel.hlg.ui.components.hashtag

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import app.imageloader.GlideImageLoader
import app.hashtag.CloseClickListener
import app.hashtag.HashTagAvatarTarget
import app.hashtag.HashTagCommentAdapter
import app.hashtag.HideListener
import app.hashtag.HideUpdateListener
import app.hashtag.ScrollAnimationListener
import app.hashtag.ScrollEndListener
import app.hashtag.ScrollStartListener
import app.hashtag.ShowEndListener
import app.hashtag.ShowListener
import app.hashtag.ShowUpdateListener
import com.zensarel.hlg.model.main.feed.AvatarMediaInfo
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class HashTagChatButton : FrameLayout {
    val autoScrolling = AtomicBoolean(false)
    val ready = AtomicBoolean(false)
    var adapter: HashTagCommentAdapter? = null
    val chatDataLiveData = MutableLiveData<HashTagChatData>()
    var animating = false

    var cachedViews: HashMap<Int, View?>? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(2131492974, this)
        (findCachedViewById(R.id.userContent) as ViewPager2).isUserInputEnabled = false
        (findCachedViewById(R.id.userCommentClose) as AppCompatImageView).setOnClickListener(CloseClickListener(this))
    }

    fun bindHashTag(hashTagIcon: AvatarMediaInfo, data: HashTagChatData?, activity: FragmentActivity) {
        if (data?.unreadNum.isNullOrBlank() || data?.unreadNum?.toInt() == 0) {
            (findCachedViewById(R.id.chatButtonRedPoint) as AppCompatTextView).visibility = View.GONE
        } else {
            (findCachedViewById(R.id.chatButtonRedPoint) as AppCompatTextView).text = data?.unreadNum
            (findCachedViewById(R.id.chatButtonRedPoint) as AppCompatTextView).visibility = View.VISIBLE
        }
        data?.let {
            if (adapter == null) {
                adapter = HashTagCommentAdapter(data.commentList, activity)
                (findCachedViewById(R.id.userContent) as ViewPager2).adapter = adapter
            } else if (ready.get()) {
                chatDataLiveData.value = data
            } else {
                adapter?.updateComments(
                    data.commentList,
                    (findCachedViewById(R.id.userContent) as ViewPager2).currentItem,
                    data.commentCount
                )
            }
            if (data.open) {
                showButton()
            }
        }
        //avatar
        val isAlive = GlideImageLoader.isContextAlive(
            (findCachedViewById(R.id.hashTagAvatar) as AppCompatImageView).context
        )
        if (isAlive){
            Glide.with(findCachedViewById(R.id.hashTagAvatar) as AppCompatImageView)
                .load(hashTagIcon.url)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), CircleCrop())
                )
                .into(HashTagAvatarTarget(this))
        }
    }

    fun showButton() {
        if (animating) {
            return
        }
        animating = true
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
        }
        val translateDistance = Ref.IntRef()
        animator.addListener(ShowListener(translateDistance, this))

        // 动画每一帧的更新监听器
        animator.addUpdateListener(ShowUpdateListener(translateDistance, this))

        animator.addListener(ShowEndListener(this))
        // 启动动画
        animator.start()
    }

    fun animScroll() {
        autoScrolling.set(true)
        MainScope().launch {
            delay(2000) // 初始延迟 2 秒
            while (true) {
                if (!autoScrolling.get()) return@launch
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    val translateDistanceY = Ref.FloatRef()
                    addListener(ScrollStartListener(this@HashTagChatButton))
                    addListener(ScrollEndListener(this@HashTagChatButton))
                    addUpdateListener(ScrollAnimationListener(translateDistanceY, this@HashTagChatButton))
                }.start()
                delay(3000) // 等待 3 秒后开始下一次滚动
            }
        }
    }

    fun stopAutoScroll() {
        autoScrolling.set(false)
    }

    fun getCurrentData(): HashTagComment? {
        val size = adapter?.comments?.size
        if (size !=null && size > 0){
            val useIndex =  (findCachedViewById(R.id.userContent) as ViewPager2).currentItem % size
            return adapter!!.comments[useIndex]
        }
       return null
    }
    fun hideButton() {
        if (!animating) {
            return
        }
        animating = false
        val animator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200 // 动画持续时间
            interpolator = AccelerateDecelerateInterpolator()
        }
        val translateDistance = Ref.IntRef()
        animator.addListener(HideListener(translateDistance, this))
        // 动画每一帧的更新监听器
        animator.addUpdateListener(HideUpdateListener(translateDistance, this))
        // 启动动画
        animator.start()
    }

    // 按 id 缓存查找到的视图
    fun findCachedViewById(viewId: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        val cache = cachedViews!!
        var view = cache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            cache[viewId] = view
        }
        return view
    }
}
