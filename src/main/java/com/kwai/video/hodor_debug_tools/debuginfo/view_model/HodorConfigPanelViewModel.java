/*
 * Builds the config page, whose controls write Hodor settings directly instead of showing
 * refreshed stats. bind wires the handlers after the base bind and seeds the TCP connection count
 * and the Cronet switch from HodorConfig. The scope size doubles or halves within fixed bounds,
 * the two mode buttons set queue mode 1 or 0, and the connection buttons step the count by one and
 * display the value the setter returns.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.kwai.video.cache.AwesomeCache;
import com.kwai.video.hodor.Hodor;
import com.kwai.video.hodor.HodorConfig;
import com.kwai.video.hodor_debug_tools.R;

public class HodorConfigPanelViewModel extends HodorViewModel {

    @BindView(R.id.tv_scope_up)
    public TextView mTvScopeUp;
    @BindView(R.id.tv_scope_down)
    public TextView mTvScopeDown;
    @BindView(R.id.tv_clear_cache)
    public TextView mTvClearCache;
    @BindView(R.id.btn_hodor_mode_normal)
    public TextView mTvHodorModeNormal;
    @BindView(R.id.btn_hodor_mode_low_consume)
    public TextView mTvHodorModeLowConsume;
    @BindView(R.id.tv_reduce_hodor_tcp_max_connects)
    public TextView mTvReduceHodorTcpMaxConnects;
    @BindView(R.id.tv_current_hodor_tcp_max_connects)
    public TextView mTvCurrentHodorTcpMaxConnects;
    @BindView(R.id.tv_add_hodor_tcp_max_connects)
    public TextView mTvAddHodorTcpMaxConnects;
    @BindView(R.id.switch_cronet_for_hodor_task)
    public Switch mSwitchEnableCronetForHodorTask;

    @Override
    public void bind(View parent) {
        super.bind(parent);
        initHodorDebugButton();
    }

    private void initHodorDebugButton() {
        mTvScopeDown.setOnClickListener(view -> {
            // Halves the current scope limit. For example, a 10 MiB limit becomes 5 MiB. At or
            // below 256 KiB nothing changes.
            long maxBytesForScope = HodorConfig.getCacheV2ScopeMaxBytes();
            if (maxBytesForScope <= (256 * 1024)) {
                return;
            }
            HodorConfig.setCacheV2ScopeMaxBytes(maxBytesForScope / 2);
        });
        mTvScopeUp.setOnClickListener(view -> {
            long maxBytesForScope = HodorConfig.getCacheV2ScopeMaxBytes();
            // Doubling is skipped at or above 128 MiB, so 64 MiB becomes 128 MiB and 128 MiB stays
            // as it is. A limit just under the bound still doubles, so 100 MiB becomes 200 MiB.
            if (maxBytesForScope >= (128 * 1024 * 1024)) {
                return;
            }
            HodorConfig.setCacheV2ScopeMaxBytes(maxBytesForScope * 2);
        });
        mTvClearCache.setOnClickListener(view -> {
            AwesomeCache.clearCacheDir();
        });
        mTvHodorModeNormal.setOnClickListener(view -> {
            HodorConfig.setHodorQueueMode(1);
        });
        mTvHodorModeLowConsume.setOnClickListener(view -> {
            HodorConfig.setHodorQueueMode(0);
        });

        // Shows the count read at bind time; after that, the label changes only through the two
        // buttons below.
        mTvCurrentHodorTcpMaxConnects.setText(String.valueOf(HodorConfig.getTcpMaxConnects()));
        mTvAddHodorTcpMaxConnects.setOnClickListener(view -> {
            int latestTcpMaxConnets = HodorConfig.getTcpMaxConnects() + 1;
            // The label shows the value setTcpMaxConnects returns rather than the one requested,
            // so it follows whatever HodorConfig accepts.
            latestTcpMaxConnets = HodorConfig.setTcpMaxConnects(latestTcpMaxConnets);
            mTvCurrentHodorTcpMaxConnects.setText(String.valueOf(latestTcpMaxConnets));
        });
        mTvReduceHodorTcpMaxConnects.setOnClickListener(view -> {
            int latestTcpMaxConnets = HodorConfig.getTcpMaxConnects() - 1;
            latestTcpMaxConnets = HodorConfig.setTcpMaxConnects(latestTcpMaxConnets);
            mTvCurrentHodorTcpMaxConnects.setText(String.valueOf(latestTcpMaxConnets));
        });

        // The switch is seeded before the listener is attached, so this initial setChecked does
        // not call enalbeCronetForAllTask.
        mSwitchEnableCronetForHodorTask.setChecked(HodorConfig.isCronetEnalbedForAllTask());
        mSwitchEnableCronetForHodorTask.setOnCheckedChangeListener((buttonView, checked) -> {
            HodorConfig.enalbeCronetForAllTask(checked);
        });
    }

    @Override
    public int getPageType() {
        // Page type 4 matches the fourth tab's showPage(4) call in the host view.
        return 4;
    }
}
