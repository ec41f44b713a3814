/*
 * Carries the settings that drive upgrade prompting and APK download. The nested Builder's public
 * fields are copied into final fields. defaultConfig returns a prefilled Builder that the caller
 * can adjust before build(). A plain new Builder() instead leaves both lists and the download
 * directory null and the time values zero. The lists are stored by reference, so later changes to
 * a passed list still show through a built config.
 */
package com.velbeno.upgrade;

import java.util.ArrayList;
import java.util.List;

public class UpgradeConfig {
    /**
     * 升级弹窗弹出间隔
     * 每过这么多时间弹出一次升级既可
     */
    public final long mShowUpgradeDialogInterval;

    /**
     * 升级需要达到的APP安装时间（初始化安装到达到这个时间启动APP）
     */
    public final long mUpgradeNeedStartupTime;

    /**
     * APP首次安装时间
     */
    public final long mAppFirstInstallTime;

    /**
     * 展示升级或者安装弹窗的时候，需要过滤掉的页面
     */
    public final List<String> mActivityClassNamesFroNotShowUpgradeDialog;

    /**
     *  只有Wifi才进行升级
     */
    public final boolean mIsUpgradeOnlyInWifi;

    /**
     * 是否展示加载dialog
     */
    public final boolean mShowLoadingDialog;

    /**
     * Filled from Builder.setActivityClassNameForNotInstallApk; defaultConfig sets it to an empty
     * list.
     */
    public final List<String> mActivityClassNamesFroNotInstallApk;

    /**
     * 是否可取消
     */
    public final boolean mDialogCancelable;
    /**
     * 下载apk的路径
     */
    public final String mDownloadDirectory;

    /**
     * Dialog width in dp; both defaultConfig and the Builder's field initializer use 280.
     */
    public final int mDialogWidthInDP;

    /**
     * APK 下载链接是否强制 https
     */
    public final boolean mUseHttps;

    /**
     * Returns the Builder rather than a config, so callers can override values before build().
     * 1000*60*60*24*2 is 172,800,000 ms (two days), and the ×7 value is 604,800,000 ms (seven
     * days). Both fit in int before they widen to long. The download directory is left null.
     */
    public static Builder defaultConfig() {
        Builder builder = new Builder();
        builder.setShowUpgradeDialogInterval(1000 * 60 * 60 * 24 * 2);
        builder.setUpgradeNeedStartupTime(1000 * 60 * 60 * 24 * 7);
        builder.setAppFirstInstallTime(0);
        // Empty lists, so a default config never holds null lists.
        builder.setActivityClassNamesForNotShowUpgradeDialog(new ArrayList<>());
        builder.setActivityClassNameForNotInstallApk(new ArrayList<>());
        builder.setIsUpgradeOnlyInWifi(true);
        builder.setShowLoadingDialog(false);
        builder.setDialogCancelable(true);
        builder.setDialogWidthInDP(280);
        builder.setUseHttps(true);
        return builder;
    }

    /**
     * Private, so instances come only from Builder.build(); the lists are assigned, not
     * duplicated.
     */
    private UpgradeConfig(Builder builder) {
        this.mShowUpgradeDialogInterval = builder.mShowUpgradeDialogInterval;
        this.mUpgradeNeedStartupTime = builder.mUpgradeNeedStartupTime;
        this.mAppFirstInstallTime = builder.mAppFirstInstallTime;
        this.mActivityClassNamesFroNotShowUpgradeDialog = builder.mActivityClassNamesForNotShowUpgradeDialog;
        this.mIsUpgradeOnlyInWifi = builder.mIsUpgradeOnlyInWifi;
        this.mShowLoadingDialog = builder.mShowLoadingDialog;
        this.mActivityClassNamesFroNotInstallApk = builder.mActivityClassNamesForNotInstallApk;
        this.mDialogCancelable = builder.mDialogCancelable;
        this.mDownloadDirectory = builder.mDownloadDirectory;
        this.mDialogWidthInDP = builder.mDialogWidthInDP;
        this.mUseHttps = builder.mUseHttps;
    }

    /**
     * Fields can be set directly as well as through the chained setters. Only mDialogWidthInDP and
     * mUseHttps have field initializers, so other values stay zero, false or null until set.
     */
    public static class Builder {
        public long mShowUpgradeDialogInterval;
        public long mUpgradeNeedStartupTime;
        public long mAppFirstInstallTime;
        public List<String> mActivityClassNamesForNotShowUpgradeDialog;
        public boolean mIsUpgradeOnlyInWifi;
        public boolean mShowLoadingDialog;
        public List<String> mActivityClassNamesForNotInstallApk;
        public boolean mDialogCancelable;
        public String mDownloadDirectory;
        public int mDialogWidthInDP = 280;
        public boolean mUseHttps = true;

        public Builder setShowUpgradeDialogInterval(long showUpgradeDialogInterval) {
            mShowUpgradeDialogInterval = showUpgradeDialogInterval;
            return this;
        }

        public Builder setUpgradeNeedStartupTime(long upgradeNeedStartupTime) {
            mUpgradeNeedStartupTime = upgradeNeedStartupTime;
            return this;
        }

        public Builder setAppFirstInstallTime(long appFirstInstallTime) {
            this.mAppFirstInstallTime = appFirstInstallTime;
            return  this;
        }

        /**
         * Stores the caller's list as given; later edits to it reach any config built from this
         * Builder.
         */
        public Builder setActivityClassNamesForNotShowUpgradeDialog(List<String> filterActivityClassName) {
            mActivityClassNamesForNotShowUpgradeDialog = filterActivityClassName;
            return this;
        }

        public Builder setIsUpgradeOnlyInWifi(boolean isUpgradeOnlyInWifi) {
            this.mIsUpgradeOnlyInWifi = isUpgradeOnlyInWifi;
            return this;
        }

        public Builder setShowLoadingDialog(boolean showLoadingDialog) {
            this.mShowLoadingDialog = showLoadingDialog;
            return this;
        }

        public Builder setActivityClassNameForNotInstallApk(List<String> filterActivityClassName) {
            mActivityClassNamesForNotInstallApk = filterActivityClassName;
            return this;
        }

        public Builder setDialogCancelable(boolean dialogCancelable) {
            this.mDialogCancelable = dialogCancelable;
            return this;
        }

        public Builder setDownloadDirectory(String downloadDirectory) {
            this.mDownloadDirectory = downloadDirectory;
            return this;
        }

        public Builder setDialogWidthInDP(int widthInDp) {
            this.mDialogWidthInDP = widthInDp;
            return this;
        }

        public Builder setUseHttps(boolean useHttps) {
            this.mUseHttps = useHttps;
            return this;
        }

        /**
         * Each call builds a new config from the current values, so the Builder can be reused,
         * though all configs built from it share its list references.
         */
        public UpgradeConfig build() {
            return new UpgradeConfig(this);
        }
    }
}
