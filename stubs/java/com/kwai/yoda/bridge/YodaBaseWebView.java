// Stand-in for the web-view SDK's web view (on the platform WebView): its bridge, launch model, load records and the
// title/status bar managers its page controller sets.
package com.kwai.yoda.bridge;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.webkit.WebView;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.yoda.function.FunctionResultParams;
import com.kwai.yoda.hybrid.SecurityPolicyChecker;
import com.kwai.yoda.logger.WebViewLoadParams;
import com.kwai.yoda.model.LaunchModelInternal;
import com.kwai.yoda.tool.YodaDebugKit;
import java.util.HashMap;
import java.util.Map;

public class YodaBaseWebView extends WebView {
    private final YodaJavascriptBridge javascriptBridge = new YodaJavascriptBridge(this);
    private final YodaDebugKit debugKit = new YodaDebugKit();
    private final YodaLoadEventLogger loadEventLogger = new YodaLoadEventLogger();
    private final SecurityPolicyChecker securityPolicyChecker = new SecurityPolicyChecker();
    private final RunTimeState runTimeState = new RunTimeState();
    private final ManagerProvider managerProvider = new ManagerProvider();
    private final Map<String, Long> timeDataRecordMap = new HashMap<>();
    private final Map<String, Long> timeStampRecordMap = new HashMap<>();
    private final Map<String, WebViewLoadParams.ResourceFileInfo> matchedResourceFileInfoMap = new HashMap<>();
    private LaunchModelInternal launchModel = new LaunchModelInternal(null);
    private long pageStartTime;

    public YodaBaseWebView(Context context) {
        this(context, null);
    }

    public YodaBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeDataRecordMap.put("created", SystemClock.elapsedRealtime());
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(javascriptBridge, YodaJavascriptBridge.NAME);
    }

    @Override
    public void loadUrl(String url) {
        launchModel = new LaunchModelInternal(url);
        pageStartTime = System.currentTimeMillis();
        timeStampRecordMap.put("page_start", pageStartTime);
        super.loadUrl(url);
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    /** An error answer to a page's bridge call. */
    void answer(String callbackId, int code, String message) {
        FunctionResultParams result = new FunctionResultParams();
        result.mResult = code;
        result.mMessage = message;
        evaluateJavascript("typeof __yodaBridgeCallback__ === 'function' && __yodaBridgeCallback__("
                + CommonUtils.GSON.toJson(String.valueOf(callbackId)) + ", " + CommonUtils.GSON.toJson(result) + ")");
    }

    public YodaJavascriptBridge getJavascriptBridge() {
        return javascriptBridge;
    }

    public YodaDebugKit getDebugKit() {
        return debugKit;
    }

    /** The context the web view was created with (a MutableContextWrapper's base context). */
    public Context getOriginContext() {
        Context context = getContext();
        return context instanceof android.content.MutableContextWrapper
                ? ((android.content.MutableContextWrapper) context).getBaseContext() : context;
    }

    public LaunchModelInternal getLaunchModel() {
        return launchModel;
    }

    public String getCurrentUrl() {
        String url = getUrl();
        return url != null ? url : launchModel.getUrl();
    }

    public boolean isUseKsWebView() {
        return false;
    }

    public boolean isColdStart() {
        return false;
    }

    public long getPageStartTime() {
        return pageStartTime;
    }

    public Map<String, Long> getTimeDataRecordMap() {
        return timeDataRecordMap;
    }

    public Map<String, Long> getTimeStampRecordMap() {
        return timeStampRecordMap;
    }

    public Map<String, WebViewLoadParams.ResourceFileInfo> getMatchedResourceFileInfoMap() {
        return matchedResourceFileInfoMap;
    }

    /** No blank-page check here. */
    public Boolean[] getBlankCheckResult() {
        return null;
    }

    public SecurityPolicyChecker getSecurityPolicyChecker() {
        return securityPolicyChecker;
    }

    public YodaLoadEventLogger getLoadEventLogger() {
        return loadEventLogger;
    }

    public RunTimeState getRunTimeState() {
        return runTimeState;
    }

    public ManagerProvider getManagerProvider() {
        return managerProvider;
    }

    /** What the page asked for at run time: its physical back key and slide-back behaviour, its title buttons. */
    public static class RunTimeState {
        private String physicalBackBehavior;
        private String slideBackBehavior;
        private final Map<String, com.kwai.yoda.model.ButtonParams> titleButtonInfoMap = new HashMap<>();

        public void setSlideBackBehavior(String behavior) {
            slideBackBehavior = behavior;
        }

        public String getSlideBackBehavior() {
            return slideBackBehavior;
        }

        public void addTitleButtonInfoMap(String positionId, com.kwai.yoda.model.ButtonParams params) {
            titleButtonInfoMap.put(positionId, params);
        }

        public void setPhysicalBackBehavior(String behavior) {
            physicalBackBehavior = behavior;
        }

        public String getPhysicalBackBehavior() {
            return physicalBackBehavior;
        }
    }

    /** The managers of the page around the web view, set by its controller. */
    public static class ManagerProvider {
        private com.kwai.yoda.interfaces.TitleBarManager titleBarManager;
        private com.kwai.yoda.interfaces.StatusBarManager statusBarManager;
        private final com.kwai.yoda.manager.PageActionManager pageActionManager = new com.kwai.yoda.manager.PageActionManager();

        public void setManagers(com.kwai.yoda.interfaces.TitleBarManager titleBar, com.kwai.yoda.interfaces.StatusBarManager statusBar) {
            titleBarManager = titleBar;
            statusBarManager = statusBar;
        }

        public com.kwai.yoda.interfaces.TitleBarManager getTitleBarManager() {
            return titleBarManager;
        }

        public com.kwai.yoda.interfaces.StatusBarManager getStatusBarManager() {
            return statusBarManager;
        }

        public com.kwai.yoda.manager.PageActionManager getPageActionManager() {
            return pageActionManager;
        }
    }
}
