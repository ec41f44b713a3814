/*
 * Hosts a tabbed, collapsible debug panel. The constructor inflates the root layout into this
 * FrameLayout and hands each of the four page view models its own sub-view. It then binds the tab
 * and toggle views and restores the last page and visibility from static fields that every
 * instance shares. A tab click calls showPage, which shows exactly the view model whose page type
 * matches. startTimer runs refresh on a background Timer thread, and each tick posts to the UI
 * thread, fetches fresh debug info and renders the basic, network and queue pages until stopTimer
 * cancels the schedule.
 */
package com.kwai.video.hodor_debug_tools.debuginfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.kwai.video.hodor.Hodor;
import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;
import com.kwai.video.hodor_debug_tools.R;
import com.kwai.video.hodor_debug_tools.debuginfo.view_model.HodorBasicInfoViewModel;
import com.kwai.video.hodor_debug_tools.debuginfo.view_model.HodorConfigPanelViewModel;
import com.kwai.video.hodor_debug_tools.debuginfo.view_model.HodorNetworkMonitorViewModel;
import com.kwai.video.hodor_debug_tools.debuginfo.view_model.HodorQueueMonitorViewModel;
import com.kwai.video.hodor_debug_tools.debuginfo.view_model.HodorViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HodorDebugInfoView extends FrameLayout {
  /**
   * Default refresh period in milliseconds, used by the no-argument startTimer.
   */
  public static final int REFRESH_INTERVAL_MS = 500;

  @BindView(R.id.fl_hodor_content)
  public ViewGroup mFlHodorContent;
  @BindView(R.id.tv_hodor_switch)
  public View      mSwitchButton;
  @BindView(R.id.tab_btn_basic_info)
  public View mTabBtnBasicInfo;
  @BindView(R.id.tab_btn_queue_monitor)
  public View mTabBtnQueueMonitor;
  @BindView(R.id.tab_btn_network_monitor)
  public View mTabBtnNetworkMonitor;
  @BindView(R.id.tab_btn_config_panel)
  public View mTabBtnConfigPanel;

  /**
   * Vertical offset for the toggle button, read in pixels from the toggleButtonYOffset attribute;
   * 0 keeps the layout's own top margin.
   */
  public float mAttrToggleButtonYOffset;

  public Context mContext;

  public HodorBasicInfoViewModel     mHodorBasicInfoViewModel     = new HodorBasicInfoViewModel();
  public HodorQueueMonitorViewModel  mHodorQueueMonitorViewModel  = new HodorQueueMonitorViewModel();
  public HodorNetworkMonitorViewModel mHodorNetworkMonitorViewModel = new HodorNetworkMonitorViewModel();
  public HodorConfigPanelViewModel   mHodorConfigPanelViewModel   = new HodorConfigPanelViewModel();
  /**
   * Holds the four view models in the order the constructor adds them; showPage walks this list to
   * choose which one is shown.
   */
  public List<HodorViewModel>        mHodorViewModels             = new ArrayList<>();

  public HodorDebugInfo       mHodorDebugInfo;
  /**
   * Non-null only while a refresh schedule is active; the synchronized start and stop methods
   * guard it so that a second startTimer does not create another Timer.
   */
  public Timer                mTimer;

  public View mRootView;

  /**
   * These are static, so the collapsed or expanded state and the selected tab carry over to the
   * next instance created in the same process. The page type defaults to 1, the basic info page.
   */
  public static boolean sLastIsRootShow   = true;
  public static int     sLastShowPageType = 1;

  public HodorDebugInfoView(@NonNull Context context) {
    this(context, null);
  }

  public HodorDebugInfoView(@NonNull Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HodorDebugInfoView(@NonNull Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);

    mHodorViewModels.add(mHodorBasicInfoViewModel);
    mHodorViewModels.add(mHodorQueueMonitorViewModel);
    mHodorViewModels.add(mHodorNetworkMonitorViewModel);
    mHodorViewModels.add(mHodorConfigPanelViewModel);

    mHodorDebugInfo = new HodorDebugInfo();

    mContext = context;
    // With this view passed as root, the layout is attached to this view and inflate returns this
    // view, so mRootView is the view itself.
    mRootView = LayoutInflater.from(context).inflate(R.layout.hodor_debug_info_root, this);

    // Each view model gets its own sub-container from the inflated layout, so these calls must
    // come after inflation.
    mHodorBasicInfoViewModel.bind(mRootView.findViewById(R.id.hodor_debug_info_basic_info));
    mHodorQueueMonitorViewModel.bind(mRootView.findViewById(R.id.hodor_debug_info_queue_monitor));
    mHodorNetworkMonitorViewModel.bind(mRootView.findViewById(R.id.hodor_debug_info_network_monitor));
    mHodorConfigPanelViewModel.bind(mRootView.findViewById(R.id.hodor_config_panel));
    // Fills the @BindView fields. initViews and showPage below dereference them, so this call has
    // to come before them.
    ButterKnife.bind(this, mRootView);

    initAttrs(attrs);
    initViews();
    // Restores the page and content visibility that the previous instance left in the static
    // fields.
    showPage(sLastShowPageType);
    mFlHodorContent.setVisibility(sLastIsRootShow ? VISIBLE : View.INVISIBLE);
  }

  private void initAttrs(AttributeSet attrs) {
    if (attrs == null) {
      return;
    }
    // getDimension converts the attribute to pixels and falls back to 0 when it is absent; recycle
    // sits in finally so the TypedArray is released even if the read throws.
    TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HodorDebugInfoView);
    try {
      mAttrToggleButtonYOffset = ta.getDimension(
          R.styleable.HodorDebugInfoView_toggleButtonYOffset, 0);
    } finally {
      ta.recycle();
    }
  }

  private void initSwitchButton() {
    mSwitchButton.setOnClickListener(v -> {
      // Hides the content with GONE when it was showing and shows it otherwise, then flips the
      // shared flag so the next instance starts in the same state.
      mFlHodorContent.setVisibility(sLastIsRootShow ? GONE : VISIBLE);
      sLastIsRootShow = !sLastIsRootShow;
    });

    // Only the top margin is replaced, and the other three margins are copied from the existing
    // params. The float offset is cut to whole pixels, so 12.7 becomes 12.
    if (mAttrToggleButtonYOffset != 0) {
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mSwitchButton.getLayoutParams();
      if (lp != null) {
        lp.setMargins(lp.leftMargin, (int) mAttrToggleButtonYOffset, lp.rightMargin, lp.bottomMargin);
      }
    }
  }

  private void initViews() {
    initSwitchButton();
    // Page numbers 1 to 4 must match the view models' getPageType values; for example, the config
    // panel returns 4.
    mTabBtnBasicInfo.setOnClickListener(v -> showPage(1));
    mTabBtnQueueMonitor.setOnClickListener(v -> showPage(2));
    mTabBtnNetworkMonitor.setOnClickListener(v -> showPage(3));
    mTabBtnConfigPanel.setOnClickListener(v -> showPage(4));
  }

  public synchronized void startTimer() {
    startTimer(REFRESH_INTERVAL_MS);
  }

  /**
   * Runs refresh at once (delay 0) and then every intervalMs on the Timer's own thread. A call
   * while a Timer exists is ignored, so changing the interval of a running schedule needs
   * stopTimer first.
   */
  public synchronized void startTimer(int intervalMs) {
    if (mTimer != null) {
      return;
    }
    mTimer = new Timer();
    mTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        refresh();
      }
    }, 0, intervalMs);
  }

  public synchronized void stopTimer() {
    if (mTimer == null) {
      return;
    }
    // cancel stops future runs. Clearing the field lets the next startTimer build a fresh Timer,
    // because a cancelled Timer cannot be scheduled again.
    mTimer.cancel();
    mTimer = null;
  }

  private void refresh() {
    // The timer fires off the main thread, so the fetch and the render are posted to the root
    // view's UI thread, where the widgets may be touched.
    mRootView.post(()->{
      HodorDebugInfo debugInfo = Hodor.instance().getDebugInfo();
      render(debugInfo);
    });
  }

  /**
   * Only three pages are rendered each tick. The config panel fills its values when it is bound
   * and afterwards only through its own click handlers.
   */
  private void render(HodorDebugInfo hodorDebugInfo) {
    mHodorBasicInfoViewModel.render(mContext, hodorDebugInfo);
    mHodorNetworkMonitorViewModel.render(mContext, hodorDebugInfo);
    mHodorQueueMonitorViewModel.render(mContext, hodorDebugInfo);
  }

  private void showPage(int pageType) {
    for (HodorViewModel viewModel : mHodorViewModels) {
      // Every view model is told its state, so the page shown before is hidden when a new one is
      // chosen.
      viewModel.setShow(viewModel.getPageType() == pageType);
    }
    sLastShowPageType = pageType;
    // Marks as selected only the tab that matches pageType.
    mTabBtnBasicInfo.setSelected(pageType == 1);
    mTabBtnQueueMonitor.setSelected(pageType == 2);
    mTabBtnNetworkMonitor.setSelected(pageType == 3);
    mTabBtnConfigPanel.setSelected(pageType == 4);
  }
}
