/*
 * Shows a collapsible profile section: a clickable header row, a line with the video and play
 * counts, and a horizontal Epoxy list of collection videos. The constructor inflates the layout,
 * and bind fills it in. bind sets the counts text, derives the list's full height from the screen
 * width, installs the toggle listener and the list controller, hides the text and list, and then
 * calls expand. expand and collapse each start two 300 ms ValueAnimators, one for the text and one
 * for the list, and hand this view and the LayoutParams to listener classes while the arrow
 * rotates to 180 or 0 degrees.
 */
package com.zensarel.hlg.ui.main.content.profile.aicollection

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.FeedActions
import app.media.DisplayUtils
import app.feed.list.FeedListViewModel
import app.client.core.ui.main.content.profile.aicollection.CollapseHolderListener
import app.client.core.ui.main.content.profile.aicollection.CollapseNumsListener
import app.client.core.ui.main.content.profile.aicollection.CollectionClickListener
import app.client.core.ui.main.content.profile.aicollection.ExpandHolderListener
import app.client.core.ui.main.content.profile.aicollection.ExpandNumsEndListener
import app.client.core.ui.main.content.profile.aicollection.ExpandNumsListener
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.airbnb.epoxy.EpoxyVisibilityTracker
import kotlin.jvm.internal.Ref
import common.util.display.DensityUtils

/**
 * aiCollection主页
 */
class ProfileCollectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The lateinit fields declared below have no initializers, so the assignments made in
     * initLayout are not overwritten even though those fields are declared after this block.
     */
    init {
        initLayout(context)
    }

    private lateinit var collectionHolder : LinearLayout

    private lateinit var collectionNums : AppCompatTextView

    private lateinit var collectionVideoHolder : EpoxyRecyclerView

    private lateinit var moreButton : AppCompatImageView


    fun initLayout(context: Context){
        // Passing this as the root attaches the inflated views to this LinearLayout, which is why
        // findViewById on this view finds them.
        inflate(context,R.layout.view_profile_collection,this)
        collectionHolder = findViewById(R.id.collectionHolder)
        collectionNums = findViewById(R.id.collectionNums)
        collectionVideoHolder = findViewById(R.id.collectionVideoHolder)
        moreButton = findViewById(R.id.moreButton)
    }

    fun bind(collectionData:List<Feed>,videoCount:Int,viewCount:String,authorId:String,viewLifecycleOwner: LifecycleOwner,collectionFeedListViewModel: FeedListViewModel){
        collectionNums.text = "${videoCount}个视频·${viewCount}播放"
        //记录是否完全展开，true表示完全展开，false表示收起
        val showState = Ref.BooleanRef()
        // Starts as true (expanded) because bind ends by calling expand. It is held in a Ref so
        // that this method and CollectionClickListener share one mutable value.
        showState.element = true
        val context = collectionVideoHolder.context
        // Removes the side spacings and splits the rest into three 3:4 tiles. For example, if
        // dpToPx returns 36, 42 and 12 on a 1080-wide screen: (1080 − 72 − 84 − 24) / 3 = 300, and
        // 300 / 3 × 4 = 400.
        val videoHeight = (DisplayUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 12) * 2
                - DensityUtils.dpToPx(context, 14) * 2 - DensityUtils.dpToPx(context, 4) * 2) / 3 / 3f * 4f
        // Adds two more spacings to the tile height, giving 400 + 42 + 36 = 478 in that example.
        // This is the full height given to the click listener and to expand.
        val heightDp = videoHeight.toInt() + DensityUtils.dpToPx(context, 14) + DensityUtils.dpToPx(context, 12)
        collectionHolder.setOnClickListener(CollectionClickListener(this,showState,heightDp))
        val collectionVideoController = AICollectionVideoController({
            // Opens the feed detail with the author id and the collect flag set.
            FeedActions.openFeedDetail(collectionFeedListViewModel,it,
                otherUserId = authorId,
                isCollect = true)
        },viewLifecycleOwner)
        val tracker = EpoxyVisibilityTracker()
        collectionVideoHolder.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        // An item counts as partially impressed only once at least 99 percent of it is visible.
        tracker.partialImpressionThresholdPercentage = 99
        tracker.attach(collectionVideoHolder)
        collectionVideoHolder.setController(collectionVideoController)
        // Assigning feedList makes the controller build the video models.
        collectionVideoController.feedList = collectionData

        // Puts the arrow, text and list in their collapsed look first, so the expand call that
        // follows animates from that state to the open one.
        moreButton.animate().rotation(0f).setDuration(300).start()
        collectionNums.visibility = View.GONE
        collectionVideoHolder.visibility = View.GONE
        expand(heightDp)
    }

    fun expand(maxHeightDp:Int){
        val context = collectionVideoHolder.context
        // Both animators run from 0 to 1 with the same duration and interpolator, so the text and
        // the list open together.
        moreButton.animate().rotation(180f).setDuration(300).start()
        //文字部分
        val params =
            collectionNums.layoutParams as LayoutParams
        val heightAnimatorNums = ValueAnimator.ofFloat(0f, 1f)
        heightAnimatorNums.duration = 300
        heightAnimatorNums.interpolator = AccelerateDecelerateInterpolator()
        // The text's listeners receive a Context, while the list's listener receives maxHeightDp
        // as its target height.
        heightAnimatorNums.addUpdateListener(ExpandNumsListener(this,params,context))
        heightAnimatorNums.addListener(ExpandNumsEndListener(this,params,context))
        heightAnimatorNums.start()
        //recycler部分
        val params1 =
            collectionVideoHolder.layoutParams as LayoutParams
        val heightAnimatorHolder = ValueAnimator.ofFloat(0f, 1f)
        heightAnimatorHolder.duration = 300
        heightAnimatorHolder.interpolator = AccelerateDecelerateInterpolator()
        heightAnimatorHolder.addUpdateListener(ExpandHolderListener(this,params1,maxHeightDp))
        heightAnimatorHolder.start()
    }

    fun collapse(maxHeightDp:Int){
        val context = collectionVideoHolder.context
        // Mirrors expand with fractions running from 1 to 0. The list animator starts before the
        // text animator, and neither has an end listener.
        moreButton.animate().rotation(0f).setDuration(300).start()
        //recycler部分
        val params1 =
            collectionVideoHolder.layoutParams as LayoutParams
        val heightAnimatorHolder = ValueAnimator.ofFloat(1f, 0f)
        heightAnimatorHolder.duration = 300
        heightAnimatorHolder.interpolator = AccelerateDecelerateInterpolator()
        // maxHeightDp must be the same value used by expand, or the closing animation will start
        // from a different height.
        heightAnimatorHolder.addUpdateListener(CollapseHolderListener(this,params1,maxHeightDp))
        heightAnimatorHolder.start()
        //文字部分
        val params =
            collectionNums.layoutParams as LayoutParams
        val heightAnimatorNums = ValueAnimator.ofFloat(1f, 0f)
        heightAnimatorNums.duration = 300
        heightAnimatorNums.interpolator = AccelerateDecelerateInterpolator()
        heightAnimatorNums.addUpdateListener(CollapseNumsListener(this,params,context))
        heightAnimatorNums.start()
    }
}
