/*
 * Keeps one registered long-lived access-layer session alive by running a small state machine on
 * this handler thread. Public calls and listener events become Action values or handler messages;
 * the current State's act method decides what each action does, and entering a state runs that
 * state's autoAct. An open starts one Session per server profile from mServerManager. The first
 * session to succeed becomes mMasterSession and the others are abandoned, while each failure asks
 * the server manager for replacement profiles. Once the master registers, requests cached in
 * mSendQueue are flushed. Network, runtime, alarm and account listeners registered in init drive
 * reopening, keep-alive and shutdown.
 */
package com.kwai.chat.kwailink.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.kwai.chat.components.clogic.async.CustomHandlerThread;
import com.kwai.chat.components.utils.AndroidUtils;
import com.kwai.chat.kwailink.account.KwaiLinkAccount;
import com.kwai.chat.kwailink.account.KwaiLinkAccountManager;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.RuntimeManager;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.kwailink.debug.KwaiLinkLog;
import com.kwai.chat.kwailink.dns.DomainManager;
import com.kwai.chat.kwailink.monitor.MonitorAgent;
import com.kwai.chat.kwailink.os.network.NetworkDash;
import com.kwai.chat.kwailink.os.network.WifiDash;
import com.kwai.chat.kwailink.service.KwaiLinkAlarm;
import com.kwai.chat.kwailink.service.KwaiLinkServiceBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 接入层Session连接管理者，能自动维护接入层Session
 */
public class SessionManager extends CustomHandlerThread implements KwaiLinkAlarm.KwaiLinkAlarmListener {

    /**
     * Also passed to the superclass constructor as the thread name.
     */
    private static final String TAG = "SM";

    /**
     * Each constant overrides act to decide which actions it handles; any other action is logged
     * and dropped. autoAct is run by onlySetState right after a state is entered, so it sees the
     * new state and fields.
     */
    enum State {
        // 还没打开接入层
        SM_NO_STATE {
            @Override
            public void act(Action action, Object actionData, SessionManager sessionManager) {
                // Every action that needs a connection is turned into an open attempt here.
                // ACTION_CHECK_FAKE_CONNECTION has no case and falls to the log-and-ignore
                // default.
                switch (action) {
                    case ACTION_OPEN:
                    case ACTION_LOGIN:
                    case ACTION_KEEP_ALIVE:
                    case ACTION_REGISTER:
                    case ACTION_CHECK_CONNECTION:
                        sessionManager.openActionImpl();
                        break;
                    case ACTION_FORCE_OPEN:
                        sessionManager.forceOpenActionImpl();
                        break;
                    // The request is handled before the open. With no registered master,
                    // sendRequestActionImpl either caches it in mSendQueue or fails it at once.
                    // The open that follows builds the session that later flushes the cache.
                    case ACTION_SEND_REQUEST:
                        sessionManager.sendRequestActionImpl((Request) actionData);
                        sessionManager.openActionImpl();
                        break;
                    case ACTION_LOGOFF:
                        sessionManager.logoffActionImpl((Runnable) actionData);
                        break;
                    default:
                        KwaiLinkLog.e(TAG, name() + " ignore " + action);
                }
            }
        },

        // 打开接入层连接失败
        SM_OPEN_FAIL {
            /**
             * 接入层连接失败时自动连接
             */
            @Override
            public void autoAct(SessionManager sessionManager) {
                // Schedules a delayed reopen through openPeriodically. The retry count and the
                // backoff come from mOpenSessionTryTimes.
                sessionManager.autoOpenWhenOpenFail();
            }

            @Override
            public void act(Action action, Object actionData, SessionManager sessionManager) {
                // Accepts the same actions as SM_NO_STATE. openActionImpl allows an open from
                // either state.
                switch (action) {
                    case ACTION_OPEN:
                    case ACTION_LOGIN:
                    case ACTION_CHECK_CONNECTION:
                    case ACTION_REGISTER:
                    case ACTION_KEEP_ALIVE:
                        sessionManager.openActionImpl();
                        break;
                    case ACTION_FORCE_OPEN:
                        sessionManager.forceOpenActionImpl();
                        break;
                    case ACTION_SEND_REQUEST:
                        sessionManager.sendRequestActionImpl((Request) actionData);
                        sessionManager.openActionImpl();
                        break;
                    case ACTION_LOGOFF:
                        sessionManager.logoffActionImpl((Runnable) actionData);
                        break;
                    default:
                        KwaiLinkLog.e(TAG, name() + " ignore " + action);
                }
            }
        },

        // 连接接入层中
        SM_TRING_SESSION {
            @Override
            public void act(Action action, Object actionData, SessionManager sessionManager) {
                // While sessions are still opening, open, login, register, keep-alive and check
                // actions are dropped. A connection attempt is already underway, and internalOpen
                // would not start another from this state.
                switch (action) {
                    case ACTION_SEND_REQUEST:
                        sessionManager.sendRequestActionImpl((Request) actionData);
                        break;
                    case ACTION_FORCE_OPEN:
                        sessionManager.forceOpenActionImpl();
                        break;
                    case ACTION_LOGOFF:
                        sessionManager.logoffActionImpl((Runnable) actionData);
                        break;
                    default:
                        KwaiLinkLog.e(TAG, name() + " ignore " + action);
                }
            }
        },

        // 存在了某个isReg false的主session连接
        SM_MASTER_SESSION {
            /**
             * 进入本状态后，立即触发一个register请求
             */
            @Override
            public void autoAct(SessionManager sessionManager) {
                // A master that has just opened is registered at once. registerActionImpl does
                // nothing if the master is already registered.
                sessionManager.registerActionImpl();
            }

            @Override
            public void act(Action action, Object actionData, SessionManager sessionManager) {
                // Open and keep-alive actions are ignored here, because the master exists but is
                // not registered yet. Only ACTION_REGISTER retries registration.
                switch (action) {
                    case ACTION_SEND_REQUEST:
                        sessionManager.sendRequestActionImpl((Request) actionData);
                        break;
                    case ACTION_REGISTER:
                        sessionManager.registerActionImpl();
                        break;
                    case ACTION_FORCE_OPEN:
                        sessionManager.forceOpenActionImpl();
                        break;
                    case ACTION_LOGOFF:
                        sessionManager.logoffActionImpl((Runnable) actionData);
                        break;
                    default:
                        KwaiLinkLog.e(TAG, name() + " ignore " + action);
                }
            }
        },

        // 接入层主session注册成功
        SM_MASTER_SESSION_REGISTERED {
            /**
             * 进入本状态后，检测缓存包并发送
             */
            @Override
            public void autoAct(SessionManager sessionManager) {
                // Entering this state flushes the requests that were cached while no registered
                // master existed.
                sessionManager.sendCachedRequest();
            }

            @Override
            public void act(Action action, Object actionData, SessionManager sessionManager) {
                switch (action) {
                    case ACTION_CHECK_CONNECTION:
                        // The reason string passed to keepAlive tells whether the app was in the
                        // background when the check ran.
                        String type = "foreground";
                        if (RuntimeManager.isBackground()) {
                            type = "background";
                        }
                        sessionManager.checkConnectionActionImpl(type);
                        break;
                    case ACTION_KEEP_ALIVE:
                        sessionManager.keepAliveActionImpl((String) actionData);
                        break;
                    case ACTION_SEND_REQUEST:
                        sessionManager.sendRequestActionImpl((Request) actionData);
                        break;
                    case ACTION_FORCE_OPEN:
                        sessionManager.forceOpenActionImpl();
                        break;
                    case ACTION_LOGOFF:
                        sessionManager.logoffActionImpl((Runnable) actionData);
                        break;
                    // Only a registered master handles the fake-connection check, which runs a
                    // fast ping on it.
                    case ACTION_CHECK_FAKE_CONNECTION:
                        sessionManager.checkFakeConnectionActionImpl();
                        break;
                    default:
                        KwaiLinkLog.e(TAG, name() + " ignore " + action);
                        break;
                }
            }
        },

        // 本地无登录信息，或调用了logoff
        SM_LOGOFF {
            @Override
            public void act(Action action, Object actionData, SessionManager sessionManager) {
                // Login is the only action that leaves SM_LOGOFF. Everything else is dropped until
                // the client logs in.
                switch (action) {
                    case ACTION_LOGIN:
                        sessionManager.loginActionImpl();
                        break;
                    default:
                        KwaiLinkLog.e(TAG, name() + " ignore " + action);
						// 提示client在登录之前，不要发送其他KwaiLink请求
						final long nowTime = SystemClock.elapsedRealtime();
						// Throttles the callback to at most once per 120000 ms of elapsed
						// realtime. For example, with the last notice at 100000 ms, an ignored
						// action at 150000 ms gives a gap of 50000, so nothing is sent. One at
						// 230001 ms gives 130001, so the callback fires and the timestamp moves.
						// The field starts at 0, so the first ignored action notifies unless the
						// device booted less than 120 s earlier.
						if ((nowTime - sessionManager.mLastNotifyIgnoreActionLogoffTime) > 120 * 1000) {
                          sessionManager.mLastNotifyIgnoreActionLogoffTime = nowTime;
                          KwaiLinkServiceBinder.getInstance().callbackIgnoreActionDueToLogoff();
                        }
                        break;
				}
			}
		};

        /**
         * Base act does nothing; every constant overrides it.
         */
        public void act(Action action, Object actionData, SessionManager sessionManager) {
        }

        /**
         * Base autoAct is a no-op. SM_NO_STATE, SM_TRING_SESSION and SM_LOGOFF keep it, so
         * entering them triggers no follow-up work.
         */
        public void autoAct(SessionManager sessionManager) {
        }
    }

    /**
     * Commands routed to the current State. ACTION_SEND_REQUEST carries a Request, ACTION_LOGOFF
     * an optional Runnable and ACTION_KEEP_ALIVE a reason String; the others carry null.
     */
    enum Action {
        // 打开接入层
        ACTION_OPEN,
        // 强制打开接入层
        ACTION_FORCE_OPEN,
        // accountLogin
        ACTION_LOGIN,
        // 清空数据 logoff
        ACTION_LOGOFF,
        // 需要检测接入层主session连接
        ACTION_CHECK_CONNECTION,
        // 需要发送一个请求 注意有ReqPkg参数
        ACTION_SEND_REQUEST,
        // 需要注册一个主session
        ACTION_REGISTER,
        // 需要对主session做保活操作
        ACTION_KEEP_ALIVE,
        // 需要对主session做虚假心跳操作
        ACTION_CHECK_FAKE_CONNECTION,
    }


    /**
     * Remembers the last connected network, so that repeated connectivity broadcasts for the same
     * network are not taken as switches. currentType -1 and an empty apnName mean no known
     * network.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Stored identifier is the subtype name on mobile networks and the Wi-Fi BSSID on any
         * other type.
         */
        public int currentType = -1;
        public String apnName = "";

        private boolean isNetworkChanged(NetworkInfo netInfo) {
            // A switch is a different type, or the same type with a different identifier. Example:
            // currentType is Wi-Fi with BSSID A, and a broadcast arrives on Wi-Fi with BSSID B, so
            // this returns true. After a reset, -1 never matches a real type, so any connected
            // network counts as changed.
            return currentType != netInfo.getType()
                    ||
                    (currentType == ConnectivityManager.TYPE_MOBILE
                            &&
                            (apnName == null || !apnName.equals(netInfo.getSubtypeName()))
                    )
                    ||
                    (currentType != ConnectivityManager.TYPE_MOBILE
                            &&
                            (apnName == null || !apnName.equals(WifiDash.getBSSID()))
                    );
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // In power-save mode broadcasts are ignored entirely. The mode is checked again
            // further down, because it can change while the network info is queried.
            if (!RuntimeManager.isPowerSave()) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    // Without a service token nothing can connect. The helper also asks the client
                    // for a token, and the stored network is cleared so the first broadcast after
                    // login counts as a change.
                    if (!SessionManager.this.hasServiceTokenAndGetServiceToken()) {
                        currentType = -1;
                        apnName = "";
                        return;
                    }

                    try {
                        ConnectivityManager mConnMgr =
                                (ConnectivityManager) KwaiLinkGlobal.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo netInfo = mConnMgr.getActiveNetworkInfo();
                        KwaiLinkLog.i(TAG, "NetChangeRecver, netInfo=" + netInfo);

                        if (NetworkDash.isAvailable() && NetworkDash.isWifi()) {
                            KwaiLinkLog.i(TAG, "WIFI info : " + WifiDash.getWifiInfo());
                        }

                        // A null or unconnected network only resets the stored network. No open is
                        // tried until a connected broadcast arrives.
                        if (netInfo != null && netInfo.isConnected()) {
                            if (isNetworkChanged(netInfo)) {

                                if (RuntimeManager.isPowerSave()) {
                                    return;
                                }

                                // If a master using protocol value 3 exists, only a keep-alive
                                // with reason "network_changed" is posted instead of a reopen. The
                                // stored network is not updated on this path.
                                if ((mCurrentState == SessionManager.State.SM_MASTER_SESSION
                                        || mCurrentState == SessionManager.State.SM_MASTER_SESSION_REGISTERED)
                                        && mMasterSession.getServerProfile().getProtocol() == 3) {
                                    KwaiLinkLog.i(TAG, "NetChangeRecver, net change when QUIC connection works, pinging...");
                                    SessionManager.this.internalAsycnAct(Action.ACTION_KEEP_ALIVE, "network_changed", -1);
                                } else {
                                    // Any other switch re-resolves domains, forces a reopen and
                                    // resets the retry budget. The new network is recorded so that
                                    // repeated broadcasts for it take the unchanged branch.
                                    KwaiLinkLog.i(TAG, "NetChangeRecver, net change need forceOpen");
                                    DomainManager.getInstance().startResolve();
                                    SessionManager.this.forceOpen();
                                    mOpenSessionTryTimes = 0;
                                    currentType = netInfo.getType();
                                    if (currentType == ConnectivityManager.TYPE_MOBILE) {
                                        apnName = netInfo.getSubtypeName();
                                    } else {
                                        apnName = WifiDash.getBSSID();
                                    }
                                }
                            } else {
                                if (RuntimeManager.isPowerSave()) {
                                    return;
                                }

                                KwaiLinkLog.i(TAG, "NetChangeRecver, openSMTryTimes=" + mOpenSessionTryTimes + ", curState=" + mCurrentState);

                                // 网络未变化但尚未连接时，在重试次数内强制打开
                                if ((SessionManager.this.mCurrentState == SessionManager.State.SM_NO_STATE
                                        || SessionManager.this.mCurrentState == SessionManager.State.SM_OPEN_FAIL)
                                        && mOpenSessionTryTimes < getMaxOpenSessionTryTimes()) {
                                    DomainManager.getInstance().startResolve();
                                    SessionManager.this.forceOpen();
                                    mOpenSessionTryTimes++;
                                }
                            }
                        } else {
                            currentType = -1;
                            apnName = "";
                        }
                    } catch (Exception e) {
                        // Any failure while reading network state clears the stored network, so
                        // the next good broadcast is treated as a change.
                        KwaiLinkLog.e(TAG, "get netInfo fail " + e);
                        currentType = -1;
                        apnName = "";
                    }
                }
            }
        }
    }

    /**
     * Message codes handled by processMessage. M_CHECK_SESS_TIMER and M_RELEASE_W_L are always
     * sent with isOverlay true, so each has at most one pending copy from internalSendMessage.
     */
    private static final int M_SESS_OPEN = 1;
    private static final int M_SESS_REGISTER = 2;
    private static final int M_SESS_DISCONNECT = 3;
    private static final int M_CHECK_SESS_TIMER = 4;
    private static final int M_RELEASE_W_L = 5;
    private static final int M_INVALID_ST = 6;
    private static final int M_RELOGIN = 7;
    private static final int M_INVALID_PACKET = 8;

    /**
     * Created lazily by the synchronized getInstance.
     */
    public static SessionManager sInstance = null;
    /**
     * In the shown code it changes only through onlySetState. It is also read by the network
     * receiver and by many log lines.
     */
    public State mCurrentState = State.SM_NO_STATE;

    // 发送Queue，用于缓存当前状态下请求
    public final ConcurrentLinkedQueue<Request> mSendQueue = new ConcurrentLinkedQueue<Request>();
    // 当前正在尝试连接的session(即已调用openSession)
    public final List<Session> mTryingSessionList = new ArrayList<Session>();
    // 当前需要停止的session
    public final List<Session> mAbandonSessionList = new ArrayList<Session>();

    // 当前因forceOpen或stopSessionManager而未连接完成的Session列表
    public final List<Session> mInterruptedOpenSessionList = new ArrayList<Session>();

    // 当前已打开的主session
    public Session mMasterSession;

    // 服务器地址管理
    public IServerManager mServerManager;
    /**
     * Non-null only while a partial wake lock is held. It is created only in the background and
     * released by M_RELEASE_W_L.
     */
    public PowerManager.WakeLock mWakeLock;

    /**
     * These fields are volatile, so a value written on one thread is visible to readers on other
     * threads through the getters.
     */
    public volatile Pair<String, Integer> mLastConnectStatus; // 最后一次连接状态
    public volatile Endpoint mLastConnectAddress;
    /**
     * onlySetState recomputes this on every state change. It is non-null only in the two master
     * states while a master exists.
     */
    public volatile Endpoint mServerAddress;

    /**
     * Plain mutable holder for a protocol, IP and port, built by createEndpoint.
     */
    public static class Endpoint {
        public String protocol;
        public String ip;
        public int port;

        public Endpoint(String protocol, String ip, int port) {
            this.protocol = protocol;
            this.ip = ip;
            this.port = port;
        }

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        public String getProtocol() {
            return protocol;
        }
    }

    public NetworkChangeReceiver mNetworkReveiver;

    // 打开Session的重试次数
    public int mOpenSessionTryTimes;

    /**
     * -1 means nothing pending and 1 means one failure waits for a second before it is reported.
     * See setLinkStatisticsStatus.
     */
    public int mLinkStatisticsStatus = -1; // 0=success, 1=fail, 2=cancel
    public long mSessionOpenStartTime = 0L; // 本轮建联的起始时间
    public long mLastNotifyIgnoreActionLogoffTime; // 最后一次因没有登录信息回调ignore_action_logoff的时间

    /**
     * Kept here and forwarded to mServerManager whenever one exists.
     */
    public int mRunHorseServerIpLimitCount = 0;

    /**
     * 接入层回调接口，在连接成功/失败后进行状态修正
     */
    public Session.SessionCallback mSessionCallback = new Session.SessionCallback() {

        @Override
        public void onSessionDisconnect(Session sess) {
            KwaiLinkLog.i(TAG, "onSessDisconnect SN=" + sess.getSessionNumber());

            internalSendMessage(M_SESS_DISCONNECT, -1, -1, sess, -1, false);
        }

        @Override
        public void onSessionOpenResult(Session sess, boolean isSucc, int errorCode) {
            KwaiLinkLog.i(TAG, "onSessOpenResult, succ=" + isSucc + ", SN=" + sess.getSessionNumber() + ", failReason=" + String.valueOf(errorCode));

            internalSendMessage(M_SESS_OPEN, isSucc ? 1 : 0, errorCode, sess, -1, false);
        }

        @Override
        public void onSessionReceivedInvalidPacket(Session sess, int reason) {
            KwaiLinkLog.i(TAG, "onSessRcvInvalidPacket SN=" + sess.getSessionNumber());
            internalSendMessage(M_INVALID_PACKET, reason, -1, sess, -1, false);
        }

        @Override
        public void onSessionRegisterResult(Session sess, boolean isSucc, int errorCode) {
            KwaiLinkLog.i(TAG, "onSessRegisterResult, succ=" + isSucc + ", errCode=" + errorCode + ", SN=" + sess.getSessionNumber());

            internalSendMessage(M_SESS_REGISTER, isSucc ? 1 : 0, errorCode, sess, -1, false);
        }
    };

    /**
     * 登录与登出切换时操作
     */
    public KwaiLinkAccountManager.KwaiLinkAccountListener mKwaiLinkAccountListener = new KwaiLinkAccountManager.KwaiLinkAccountListener() {
        // A locally loaded account and a fresh login both go through startLogin; the flag only
        // changes the log line.
        @Override
        public void accountLoadSuccess(KwaiLinkAccount account) {
            startLogin(true, account);
        }

        @Override
        public void accountLoginSuccess(KwaiLinkAccount account) {
            startLogin(false, account);
        }
    };

    /**
     * 接收到RuntimeSate变更操作
     */
    public RuntimeManager.RuntimeListener mRuntimeListener = new RuntimeManager.RuntimeListener() {

        @Override
        public void onCheckFakeConnection() {
            checkFakeConnection();
        }

        @Override
        public void onRuntimeStateChanged(RuntimeManager.RuntimeState lastState, RuntimeManager.RuntimeState nextState) {
            KwaiLinkLog.i(TAG, "Runtime Change, last=" + lastState.getStateString() + ", now=" + nextState.getStateString() + ", curState=" + mCurrentState);

            // Power-save stops all sessions. Otherwise the keep-alive alarm is restarted in the
            // foreground when a token exists, and the connection is checked after any change.
            if (RuntimeManager.isPowerSave()) {
                stopSessionManager();
            } else {
                if (RuntimeManager.isForeground()) {
                    if (KwaiLinkAccountManager.getInstance().hasServiceToken()) {
                        KwaiLinkAlarm.start(); // 增加保活alarm(如果有ServiceToken(已经登录过))
                    }
                }
                checkConnection();
            }
        }
    };

    /**
     * 构造器
     */
    public SessionManager() {
        // init is posted rather than called, so it runs on the handler thread.
        super(TAG);

        internalPostRunnable(new Runnable() {
            @Override
            public void run() {
                SessionManager.this.init();
            }
        }, -1);
    }

    /**
     * 初始化相关变量及监听器
     */
    public void init() {

        // mServerManager is created before setRunHorseServerIpLimitCount runs, so the configured
        // limit is forwarded to it and not only stored.
        DomainManager.getInstance().startResolve();

        mServerManager = new KwaiLinkServerManager();

        if (KwaiLinkGlobal.getLinkGlobalConfig() != null) {
            setRunHorseServerIpLimitCount(KwaiLinkGlobal.getLinkGlobalConfig().getRunHorseServerIpLimitCount());
        }

        KwaiLinkAlarm.addListener(this);
        RuntimeManager.setRuntimeListener(mRuntimeListener);

        mNetworkReveiver = new NetworkChangeReceiver();
        AndroidUtils.registerReceiverWithoutException(KwaiLinkGlobal.getContext(),
                mNetworkReveiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The account listener is set before the account manager instance is obtained. Any load
        // success reported while that manager starts up therefore reaches startLogin.
        KwaiLinkAccountManager.setKwaiLinkAccountListener(mKwaiLinkAccountListener);
        KwaiLinkAccountManager.getInstance();// KwaiLinkAccountManager的初始化
    }

    /**
     * 设置lastConnectStatus变量
     *
     * @param pair 需要设置的值
     */
    public void setLastConnectStatus(Pair<String, Integer> pair) {
        mLastConnectStatus = pair;
    }

    /**
     * 获取SessionManager单例
     *
     * @return SessionManager实例
     */
    public synchronized static SessionManager getInstance() {
        // Lazy singleton; the synchronized method keeps two threads from each creating an
        // instance.
        if (sInstance == null) {
            sInstance = new SessionManager();
        }

        return sInstance;
    }

    /**
     * 将所有正在尝试连接的Session移入废弃列表
     */
    private void abandonAllSession() {
        // Moves every still-trying session to the abandon list with flag 2 without closing it.
        // Each one is closed when its open result arrives, or when internalOpen or logoff clears
        // the list.
        Session tryingSess;
        for (Iterator<Session> iter = mTryingSessionList.iterator(); iter.hasNext(); ) {
            tryingSess = iter.next();
            iter.remove();

            tryingSess.setSessionFlag(2);
            mAbandonSessionList.add(tryingSess);
            if (tryingSess.getServerProfile() != null) {
                KwaiLinkLog.w(TAG, "abandonAllSess, sp=" + tryingSess.getServerProfile() + ", SN=" + tryingSess.getSessionNumber());
            } else {
                KwaiLinkLog.w(TAG, "abandonAllSess, sp=null, SN=" + tryingSess.getSessionNumber());
            }
        }
    }

    /**
     * 锁定wake
     */
    private void acquireWakeLock() {
        try {
            // In the foreground the method returns before scheduling the release message, so no
            // lock is taken.
            if (RuntimeManager.isForeground()) {
                return;
            }

            Context context = KwaiLinkGlobal.getContext();

            if (context != null) {
                // A new lock is created only when none is held.
                if (mWakeLock == null) {
                    KwaiLinkLog.w(TAG, "acquireWL");
                    PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                    mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "KwaiLink");
                    mWakeLock.acquire();
                }
            }
        } catch (Exception e) {
            KwaiLinkLog.e(TAG, "acquireWL exception " + e);
        }

        // 两秒后释放握住的wakeLock
        internalSendMessage(M_RELEASE_W_L, -1, -1, null, 2000, true);
    }

    /**
     * 检查发送队列中超时的打开请求(返回发送失败的回调)
     */
    private void checkSendQueueRequestTimeout() {
        // Fails each cached request whose cache time has run out with -1002, reporting it to
        // MonitorAgent and the listener. Null entries are dropped.
        if (!mSendQueue.isEmpty()) {
            KwaiLinkLog.i(TAG, "checkSendQueueReqTT");
        }

        for (Iterator<Request> iter = mSendQueue.iterator(); iter.hasNext(); ) {
            Request req = iter.next();

            if (req == null) {
                iter.remove();
                continue;
            }

            if (req.isCachedTimeout()) {
                MonitorAgent.onSendFailed(req, -1002, "", 0, 0);
                if (req.getResponseListener() != null) {
                    req.getResponseListener().onResponseFailed(-1002, null);
                }
                iter.remove();
            }
        }
    }

    /**
     * 检查正在尝试连接的session中的请求超时
     */
    private void checkTringSessionListRequestTimeout() {
        // Used only when there is no master, so each opening session checks the in-flight requests
        // it holds.
        if (mTryingSessionList == null || mTryingSessionList.isEmpty()) {
            return;
        }

        for (Session tryingSession : mTryingSessionList) {
            if (tryingSession != null) {
                tryingSession.checkRequestTimeOut();
            }
        }
    }

    /**
     * 创建Endpoint对象
     *
     * @param protocol 连接协议类型
     * @param ip       服务IP
     * @param port     服务port
     * @return 生成的Endpoint
     */
    public static Endpoint createEndpoint(String protocol, String ip, int port) {
        return new Endpoint(protocol, ip, port);
    }

    /**
     * 获取打开KwaiLink会话的最多重试次数
     *
     * @return 最多重试次数
     */
    public static int getMaxOpenSessionTryTimes() {
        // Retry budget grows with the heartbeat interval, and each comparison is strict. A 300000
        // ms heartbeat exceeds 270000, giving 20. At 900000 ms the result is 30, and at 1500000 ms
        // it is 45. A heartbeat of exactly 270000 ms stays at 15.
        int s = 15;

        if (ConfigManager.getHeartBeatIntervalInMillis() > 20 * 60 * 1000) {
            s = 45;
        } else if (ConfigManager.getHeartBeatIntervalInMillis() > 10 * 60 * 1000) {
            s = 30;
        } else if (ConfigManager.getHeartBeatIntervalInMillis() > 270 * 1000) {
            s = 20;
        }

        return s;
    }

    /**
     * 获取KwaiLink会话最大重试间隔
     *
     * @return 最大会话重试间隔
     */
    public static int getMaxTryDelayInterval() {
        // Upper backoff delay on the same heartbeat bands: 30000, 35000, 45000 or 60000 ms. For
        // example, a 900000 ms heartbeat gives 45000.
        int s = 30000;

        if (ConfigManager.getHeartBeatIntervalInMillis() > 20 * 60 * 1000) {
            s = 60000;
        } else if (ConfigManager.getHeartBeatIntervalInMillis() > 10 * 60 * 1000) {
            s = 45000;
        } else if (ConfigManager.getHeartBeatIntervalInMillis() > 270 * 1000) {
            s = 35000;
        }

        return s;
    }

    /**
     * 连接出错时从server-manager取出下一个连接配置
     *
     * @param sess         当前失败的连接
     * @param openErorCode 连接错误码
     */
    private void getNextServerProfile(Session sess, int openErorCode) {
        // Asks the server manager for replacement profiles, given the failed profile and the
        // error. The failed session is closed and removed from the trying list by identity.
        KwaiLinkLog.i(TAG, "getNextSP , SN=" + sess.getSessionNumber() + ", tring.size=" + mTryingSessionList.size());

        ServerProfile[] nextSpList = mServerManager.getNext(sess.getServerProfile(), openErorCode);
        sess.close();

        for (Iterator<Session> iter = mTryingSessionList.iterator(); iter.hasNext(); ) {
            Session item = iter.next();

            if (sess == item) {
                iter.remove();
            }
        }

        // With no replacements the manager gives up on this path. SM_OPEN_FAIL, whose autoAct
        // schedules a retry, is entered only once no other attempt is still trying.
        if (nextSpList == null) {
            KwaiLinkLog.i(TAG, "tring.size=" + mTryingSessionList.size());
            if (mTryingSessionList.isEmpty()) {
                // 没有更多连接
                setStateWithStatistics(State.SM_OPEN_FAIL, sess);
            }
            return;
        }

        for (int i = 0; i < nextSpList.length; ++i) {
            if (nextSpList[i] != null) {
                // Each replacement opens alongside any attempts that are still running.
                Session newSess = new Session(0, mSessionCallback);
                mTryingSessionList.add(newSess);
                newSess.openSession(nextSpList[i]);
            }
        }
    }

    /**
     * 获取KwaiLink会话重试间隔
     *
     * @return 重试间隔
     */
    private long getOpenSessionDelayIntervnal() {
        // Backoff by try count, each band adding a random 0 to 2999 ms. Try 0 waits 0 to 2999 ms
        // and try 1 waits 2000 to 4999. Below max/3 the wait is 6000 plus jitter, and below
        // 2*max/3 it is 9000 plus jitter. Beyond that it is getMaxTryDelayInterval plus 0 to 9999
        // ms. With max 15, tries 2 to 4 use the 6 s band, tries 5 to 9 the 9 s band, and tries
        // from 10 on wait at least 30000 ms.
        long delayMs = 0;

        if (mOpenSessionTryTimes == 0) {
            delayMs = 0 + (int) (Math.random() * 3000);
        } else if (mOpenSessionTryTimes == 1) {
            delayMs = 2 * 1000 + (int) (Math.random() * 3000);
        } else if (mOpenSessionTryTimes < getMaxOpenSessionTryTimes() / 3d) {
            delayMs = 6 * 1000 + (int) (Math.random() * 3000);
        } else if (mOpenSessionTryTimes < getMaxOpenSessionTryTimes() * 2 / 3d) {
            delayMs = 9 * 1000 + (int) (Math.random() * 3000);
        } else {
            delayMs = getMaxTryDelayInterval() + (int) (Math.random() * 10000);
        }

        return delayMs;
    }

    /**
     * 执行相关指定动作
     *
     * @param action  行为类型
     * @param extData 附带数据
     */
    private void internalAct(Action action, Object extData) {
        // Runs the action at once on the calling thread, unlike internalAsycnAct. It is used from
        // message handlers that already run on the handler.
        mCurrentState.act(action, extData, this);
    }

    /**
     * 打开KwaiLink接入层连接
     */
    private void internalOpen() {
        KwaiLinkLog.i(TAG, "internalOpen, curState = " + mCurrentState);
        // The start time and the request timer are set before the state is checked, so both change
        // even when no session is opened.
        mSessionOpenStartTime = SystemClock.elapsedRealtime(); // 增加连接速度统计
        startTimer();
        switch (mCurrentState) {
            case SM_NO_STATE:
            case SM_OPEN_FAIL:
            case SM_MASTER_SESSION_REGISTERED: {
                // A reopen from SM_MASTER_SESSION_REGISTERED is reached through forceOpen. A null
                // profile list returns with the state unchanged, after the older sessions were
                // left alone.
                ServerProfile[] spList = mServerManager.reset(RuntimeManager.isBackground());
                if (spList == null) {
                    return;
                }

                KwaiLinkLog.i(TAG, "internalOpen, spList.length = " + spList.length);

                // Every older session and the master are closed before the new attempts start, so
                // open results from them no longer match any list.
                clearAndCloseSessionList(mTryingSessionList);
                clearAndCloseSessionList(mAbandonSessionList);
                if (mMasterSession != null) {
                    mMasterSession.close();
                    mMasterSession = null;
                }
                for (int i = 0; i < spList.length; ++i) {
                    if (spList[i] != null) {
                        Session newSess = new Session(0, mSessionCallback);
                        mTryingSessionList.add(newSess);
                        newSess.openSession(spList[i]);
                    }
                }
                setState(State.SM_TRING_SESSION);
            }
            break;
            // Nothing new is opened while attempts are in progress or an unregistered master
            // exists.
            case SM_TRING_SESSION:
            case SM_MASTER_SESSION:
                break;
            default:
                KwaiLinkLog.e(TAG, "internalOpen wrong state = " + mCurrentState);
                break;
        }
    }

    /**
     * 执行指定动作
     * @param runnable 动作逻辑
     * @param delayMillis 执行延时
     */
    private void internalPostRunnable(Runnable runnable, long delayMillis) {
        // A delay of zero or less posts at once, so callers pass -1 or 0 for immediate work.
        if (delayMillis > 0) {
            mHandler.postDelayed(runnable, delayMillis);
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * 判断当前session是否是废弃session
     *
     * @param sess 检测的Session
     * @return 是否是废弃Session
     */
    private boolean isAbandonSession(Session sess) {
        // Matches by identity, not equals, as the other list lookups do.
        for (Session item : mAbandonSessionList) {
            if (sess == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前Session是否是已中断的Session
     *
     * @param sess 需要检测的Session
     * @return 检测结果
     */
    private boolean isInterruptedOpenSession(Session sess) {
        // True only for a session still held in the interrupted list.
        for (Session item : mInterruptedOpenSessionList) {
            if (sess == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查当前Session是否是重试队列Session
     *
     * @param sess 目标Session
     * @return 检查结果
     */
    private boolean isTryingSession(Session sess) {
        // Identity lookup over the sessions still opening.
        Session tryingSess;
        for (Iterator<Session> iter = mTryingSessionList.iterator(); iter.hasNext(); ) {
            tryingSess = iter.next();

            if (sess == tryingSess) {
                return true;
            }
        }

        return false;
    }

    /**
     * 设置当前KwaiLinkSessionManager状态入口(不触发相关操作)
     *
     * @param newState 需要设置的Session状态
     */
    private void onlySetState(State newState) {
        // The binder is told the coarse 0, 1 or 2 connection level for both states. Idle states
        // stop the request timer. autoAct runs last and even when the state does not change, so it
        // sees the new state and the refreshed mServerAddress.
        State oldState = mCurrentState;
        mCurrentState = newState;

        KwaiLinkServiceBinder.getInstance().callbackSessionManagerStateChanged(getSessionManagerConnectedState(oldState),
                getSessionManagerConnectedState(mCurrentState));

        if (mCurrentState == State.SM_OPEN_FAIL ||
                mCurrentState == State.SM_NO_STATE ||
                mCurrentState == State.SM_LOGOFF) {
            stopTimer();
        }

        if (mCurrentState == State.SM_MASTER_SESSION
                || mCurrentState == State.SM_MASTER_SESSION_REGISTERED) {
            if (mMasterSession != null) {
                // Each entry into a master state records a fixed status pair and takes the server
                // address from the master.
                SessionManager.getInstance().setLastConnectStatus(Pair.create("Basic.Register#onlySetState", 0));
                mServerAddress = mMasterSession.getConnectedServerAddress();
            } else {
                mServerAddress = null;
            }
        } else {
            mServerAddress = null;
        }

        mCurrentState.autoAct(this);
    }

    private void openPeriodically() {
        KwaiLinkLog.v(TAG, "openPeriodically, curState=" + mCurrentState + ", openSMTryTimes=" + mOpenSessionTryTimes);

        // With no network the attempt is neither scheduled nor counted; a connectivity broadcast
        // restarts the process later.
        if (!NetworkDash.isAvailable()) { // 没有可用的网络的时候，不尝试 等网络事件的到来
            return;
        }

        // The counter goes up when the attempt is scheduled, not when it runs. Once it reaches the
        // budget no more timed retries happen until the alarm or a network switch resets it.
        if (mOpenSessionTryTimes < getMaxOpenSessionTryTimes()) {
            internalPostRunnable(new Runnable() {
                @Override
                public void run() {
                    SessionManager.this.openActionImpl();

                }
            }, getOpenSessionDelayIntervnal());
            mOpenSessionTryTimes++;
        }
    }

    /**
     * 定时检查请求超时
     */
    private void processMsgCheckSessionTimer() {
        // 1. 检测待缓存请求缓存时间
        checkSendQueueRequestTimeout();

        // 2. 检测接入层主session请求超时
        if (mMasterSession != null) {
            mMasterSession.checkRequestTimeOut();
        } else {
            checkTringSessionListRequestTimeout();
        }
        startTimer();
    }

    /**
     * 处理无效数据包消息
     */
    private void processMsgInvalidPacket() {
        KwaiLinkLog.w(TAG, "M_INVALID_PACKET, curState=" + mCurrentState);
        KwaiLinkServiceBinder.getInstance().callbackInvalidPacket();
    }

    /**
     * 登录信息无效时登出并回调
     */
    private void processMsgInvalidServiceToken() {
        KwaiLinkLog.w(TAG, "M_INVALID_ST, curState=" + mCurrentState);

        // Logs off with a null runnable, so no unregister and no two-second wait happen.
        internalAct(Action.ACTION_LOGOFF, null);
        KwaiLinkServiceBinder.getInstance().callbackInvalidServiceToken();
    }

    /**
     * 释放唤醒锁
     */
    private void processMsgReleaseWakeLock() {
        KwaiLinkLog.w(TAG, "M_RELEASE_W_L");
        releaseWakeLock();
    }

    /**
     * 服务器请求重新登录时二次登录
     *
     * @param msg 传递数据
     */
    private void processMsgRelogin(Message msg) {
        KwaiLinkLog.w(TAG, "M_RELOGIN, curState=" + mCurrentState);

        // Sessions are torn down before the client is told, so the client's reaction starts from a
        // logged-off state.
        internalAct(Action.ACTION_LOGOFF, null);// 在回调之前就开始clean所有的session
        KwaiLinkServiceBinder.getInstance().callbackRelogin(msg.arg1, (String) msg.obj);
    }

    /**
     * 处理当前的连接状态
     *
     * @param msg 具体的连接类型
     */
    private void processMsgSessionDisconnect(Message msg) {
        Session disconnSess = (Session) msg.obj;
        KwaiLinkLog.w(TAG, "M_SESS_DISCONNECT");

        // Only a master disconnect is acted on. Disconnects from other sessions are ignored, and
        // so is a second report after mMasterSession was cleared.
        if (mMasterSession != null && disconnSess == mMasterSession) {
            KwaiLinkLog.w(TAG, "master disconn, need open");
            disconnSess.close();
            mMasterSession = null;

            // SM_NO_STATE has no autoAct, so the reopen is requested explicitly.
            setState(State.SM_NO_STATE);

            autoOpenWhenMasterDisconnect();
        }
    }

    /**
     * 主Session打开结果处理
     * @param msg 结果信息
     */
    private void processMsgSessionOpenResult(Message msg) {
        Session sess = (Session) msg.obj;
        boolean isSucc = msg.arg1 == 1;

        KwaiLinkLog.w(TAG, "M_SESS_OPEN isSucc=" + isSucc);

        // Abandoned and interrupted sessions are closed and forgotten whatever their result.
        // Example: A and B are both trying and A opens first, so A becomes master and B is
        // abandoned; B's later result ends here.
        if (isAbandonSession(sess)) {
            KwaiLinkLog.w(TAG, "sess is Abandon");
            mAbandonSessionList.remove(sess);
            sess.close();
            return;
        }

        if (isInterruptedOpenSession(sess)) {
            KwaiLinkLog.w(TAG, "sess is Interrupted");
            mInterruptedOpenSessionList.remove(sess);
            sess.close();
            return;
        }

        // A success for a trying session or the master goes to updateSession. A failed master
        // leads to SM_OPEN_FAIL and its timed retry, and a failed trying session asks for
        // replacement profiles.
        if (isSucc) { // 成功
            if (isTryingSession(sess) || sess == mMasterSession) {
                updateSession(sess);
                return;
            }
        } else { // 失败
            if (sess == mMasterSession) {
                KwaiLinkLog.w(TAG, "M_SESS_OPEN is Master, curState=" + mCurrentState);

                mMasterSession.close();
                mMasterSession = null;
                setStateWithStatistics(State.SM_OPEN_FAIL, sess);
                return;
            } else if (isTryingSession(sess)) {
                KwaiLinkLog.w(TAG, "M_SESS_OPEN is Trying, curState=" + mCurrentState);
                getNextServerProfile(sess, msg.arg2);
                return;
            }
        }

        // A result from a session in no list is closed so it cannot linger.
        sess.close();
        KwaiLinkLog.e(TAG, "M_SESS_OPEN is unknown sess");
    }

    /**
     * 主接入控制连接注册服务响应处理控制
     *
     * @param msg 注册结果信息，成功或失败
     */
    private void processMsgSessionRegisterResult(Message msg) {
        boolean isSucc = msg.arg1 == 1;

        KwaiLinkLog.w(TAG, "M_SESS_REGISTER isSucc=" + isSucc);

        // Success flushes the cache by entering the registered state. Failure only updates
        // statistics, and the state stays SM_MASTER_SESSION with no retry started here.
        if (isSucc) {
            setLinkStatisticsStatus(0, 0);
            setState(State.SM_MASTER_SESSION_REGISTERED);
        } else {
            setLinkStatisticsStatus(1, msg.arg2);
        }
    }

    /**
     * Exceptions from release are logged, and the field is cleared either way so a new lock can be
     * taken later.
     */
    private void releaseWakeLock() {
        try {
            if (mWakeLock != null) {
                KwaiLinkLog.w(TAG, "releaseWL");
                mWakeLock.release();
                mWakeLock = null;
            }
        } catch (Exception e) {
            KwaiLinkLog.e(TAG, "releaseWL exception " + e);
            mWakeLock = null;
        }
    }

    /**
     * 设置接入层连接状态（0-成功 1-失败 2-取消）
     *
     * @param newStatus 连接状态
     * @param errorCode 错误码（大于10000时直接上报）
     */
    private void setLinkStatisticsStatus(int newStatus, int errorCode) {
        KwaiLinkLog.i(TAG, "setLinkStatisticsStatus, newStatus=" + newStatus + ", errorCode=" + errorCode);
        // Status 0 reports success with the time since mSessionOpenStartTime. Status 2 reports a
        // cancel only when a network is available. Both clear any pending failure to -1.
        if (newStatus == 0) {
            MonitorAgent.onMonitor(KwaiLinkGlobal.getClientIp(),
                    null,
                    0,
                    0,
                    "KwaiLink.Session",
                    0,
                    (int) Math.abs((SystemClock.elapsedRealtime() - mSessionOpenStartTime)),
                    0L,
                    NetworkDash.getApnType(),
                    NetworkDash.getApnName());
            mLinkStatisticsStatus = -1;
        } else if (newStatus == 2) {
            if (NetworkDash.isAvailable()) { // 有可用环境才会统计
                MonitorAgent.onMonitor(KwaiLinkGlobal.getClientIp(),
                        null,
                        0,
                        0,
                        "KwaiLink.Session",
                        2,
                        (int) Math.abs((SystemClock.elapsedRealtime() - mSessionOpenStartTime)),
                        0L,
                        NetworkDash.getApnType(),
                        NetworkDash.getApnName());
            }
            mLinkStatisticsStatus = -1;
        } else if (newStatus == 1) {
            // A failure is reported only when it follows another failure, and the code is sent
            // as-is only above 10000. Example: a failure with code 5 just sets the status to 1. A
            // later failure with 20001 reports 20001 and resets the status to -1. A success or
            // cancel in between clears the pending first failure.
            if (mLinkStatisticsStatus == newStatus) { // 只有连接失败两次以上才会统计 连接失败一次不会统计
                MonitorAgent.onMonitor(KwaiLinkGlobal.getClientIp(),
                        null,
                        0,
                        0,
                        "KwaiLink.Session",
                        errorCode > 10000 ? errorCode : 1,
                        (int) Math.abs((SystemClock.elapsedRealtime() - mSessionOpenStartTime)),
                        0L,
                        NetworkDash.getApnType(),
                        NetworkDash.getApnName());
                mLinkStatisticsStatus = -1;
            } else {
                mLinkStatisticsStatus = newStatus;
            }
        }
    }

    private void setStateWithStatistics(State newState, Session sess) {
        KwaiLinkLog.i(TAG, "setStateWithStatistics curState=" + mCurrentState + ", newState=" + newState);
        // Entering SM_MASTER_SESSION counts as a pending failure until a register success clears
        // it. A register failure after an open therefore counts as the second failure and is
        // reported.
        if (newState == State.SM_MASTER_SESSION) {
            setLinkStatisticsStatus(1, 0);
        } else if (newState == State.SM_OPEN_FAIL || newState == State.SM_NO_STATE) {
            setLinkStatisticsStatus(2, 0);
        }
        onlySetState(newState);
    }

    /**
     * 启动定时检查
     */
    private void startTimer() {
        // Overlay means each call restarts the 2000 ms countdown, and at most one timer message is
        // pending.
        internalSendMessage(M_CHECK_SESS_TIMER, -1, -1, null, 2000, true);
    }

    private void stopTimer() {
        mHandler.removeMessages(M_CHECK_SESS_TIMER);
    }

    private boolean updateSession(Session sess) {
        // Returns false only for a null session; otherwise true, whatever the state.
        if (sess == null) {
            KwaiLinkLog.v(TAG, "updateSess, but sess is null. return.");
            return false;
        }

        KwaiLinkLog.v(TAG, "updateSess, curState=" + mCurrentState);

        switch (mCurrentState) {
            case SM_TRING_SESSION:
            case SM_NO_STATE:
            case SM_OPEN_FAIL: {
                // The winner gets flag 1 and leaves the trying list, and the other attempts are
                // abandoned. Its profile is handed to mServerManager.save. Entering
                // SM_MASTER_SESSION then sends the register request through autoAct.
                mMasterSession = sess;
                mMasterSession.setSessionFlag(1);
                mTryingSessionList.remove(sess);
                abandonAllSession();

                if (mServerManager != null) {
                    mServerManager.save(sess.getServerProfile());
                }
                setStateWithStatistics(State.SM_MASTER_SESSION, sess);
                long endTime = SystemClock.elapsedRealtime();
                long openSessionCost = endTime - mSessionOpenStartTime;
                KwaiLinkLog.i(TAG, "Establishing session cost " + openSessionCost + "ms");
            }
            break;

            // A second success in this state only adopts the session if no master exists, then
            // asks to register.
            case SM_MASTER_SESSION: {
                if (mMasterSession == null) {
                    mMasterSession = sess;
                    mMasterSession.setSessionFlag(1);

                    if (mServerManager != null) {
                        mServerManager.save(sess.getServerProfile());
                    }
                    setStateWithStatistics(State.SM_MASTER_SESSION, sess);
                }
                registerActionImpl();
            }
            break;
            // In any other state the successful session is left as it is.
            default:
                break;
        }
        return true;
    }

    /******************************************************************************************** open ******************************************************************************************/
    public void autoOpenWhenOpenFail() {
        // Power-save suppresses the retry; otherwise the shared backoff schedule is used.
        if (RuntimeManager.isPowerSave()) {
            KwaiLinkLog.v(TAG, "autoOpenWhenOpenFail, but is powersave, cancel.");
            return;
        }

        openPeriodically();
    }

    private void autoOpenWhenMasterDisconnect() {
        // Same power-save guard and schedule as after an open failure.
        if (RuntimeManager.isPowerSave()) {
            KwaiLinkLog.v(TAG, "autoOpenWhenMasterDisconnect, but is powersave, cancel.");
            return;
        }

        openPeriodically();
    }

    /**
     * 取消发送请求
     *
     * @param data 发送数据
     */
    public void cancelSendData(final PacketData data) {
        // Removal runs on the handler. Queued requests whose packet id matches fail with -1000,
        // and entries with null data are dropped. Requests already given to a session are not in
        // the queue and are unaffected.
        if (data != null) {
            internalPostRunnable(new Runnable() {
                @Override
                public void run() {
                    Request request;
                    for (Iterator<Request> iter = mSendQueue.iterator(); iter.hasNext(); ) {
                        request = iter.next();
                        if (request == null) {
                            iter.remove();
                            continue;
                        }

                        if (request.getData() != null) {
                            if (data.getID() == request.getPacketDataID()) {
                                MonitorAgent.onSendFailed(request, -1000, "", 0, 0);
                                if (request.getResponseListener() != null) {
                                    request.getResponseListener().onResponseFailed(-1000, null);
                                }
                                iter.remove();
                            }
                        } else {
                            iter.remove();
                        }
                    }
                }
            }, 0);
        }
    }

    /**
     * 检查会话连接，网络不可用时延时3秒再检查
     */
    public void checkConnection() {
        if (NetworkDash.isAvailable()) {
            KwaiLinkLog.i(TAG, "checkConnection start, curState=" + mCurrentState);
            internalAsycnAct(Action.ACTION_CHECK_CONNECTION, null, -1L);
        } else {
            KwaiLinkLog.i(TAG, "checkConnection net not available, delay 3s , curState=" + mCurrentState);
            // Without a network the check waits 3000 ms. In the background, if the network is
            // still gone and the master uses protocol value 3, the manager stops. Otherwise the
            // check is posted whether or not the network came back.
            internalPostRunnable(new Runnable() {
                @Override
                public void run() {
                    if (RuntimeManager.isBackground()) {
                        if (!NetworkDash.isAvailable()) {
                            if (mMasterSession != null && mMasterSession.getServerProfile() != null && mMasterSession.getServerProfile().getProtocol() == 3) {
                                KwaiLinkLog.i(TAG, "Network not available when background, disconnect QUIC connection now");
                                stopSessionManager();
                                return;
                            }
                        }
                    }

                    KwaiLinkLog.i(TAG, "checkConnection as 3s has gone.");
                    internalAsycnAct(Action.ACTION_CHECK_CONNECTION, null, -1L);
                }
            }, 3 * 1000);
        }
    }

    public void checkConnectionActionImpl(String reason) {
        KwaiLinkLog.v(TAG, "checkConnAImpl, curState=" + mCurrentState);

        // Does nothing without a master. The reason string comes from the state that dispatched
        // it.
        if (mMasterSession != null) {
            mMasterSession.keepAlive(reason);
        }
    }

    /**
     * 与Client角度验证长连接是否正常，必要时导致连接中断
     */
    public void checkFakeConnection() {
        // Skipped entirely without a network. Only SM_MASTER_SESSION_REGISTERED acts on the
        // resulting action.
        if (NetworkDash.isAvailable()) {
            KwaiLinkLog.i(TAG, "checkFakeConnection start, curState=" + mCurrentState);
            internalAsycnAct(Action.ACTION_CHECK_FAKE_CONNECTION, null, -1L);
        }
    }

    /**
     * 检查连接合法性
     */
    public void checkFakeConnectionActionImpl() {
        KwaiLinkLog.v(TAG, "checkFakeConnActionImpl, curState=" + mCurrentState);

        if (mMasterSession != null) {
            mMasterSession.fastCheckPing();
        }
    }

    public void clearAndCloseSessionList(List<Session> mList) {
        // Closes each session, then empties the list. If a close throws, the rest are not closed
        // and the list is not cleared; the exception is only logged.
        try {
            for (Session s : mList) {
                s.close();
            }
            mList.clear();
        } catch (Throwable t) {
            KwaiLinkLog.w(TAG, "clearAndCloseSessionList exception");
        }
    }

    /******************************************************************************************** force open ******************************************************************************************/
    public void forceOpen() {
        // Posts ACTION_FORCE_OPEN to the handler thread.
        internalAsycnAct(Action.ACTION_FORCE_OPEN, null, -1L);
    }

    public void forceOpenActionImpl() {
        KwaiLinkLog.v(TAG, "forceOpenAImpl, curState=" + mCurrentState);

        // Needs a token and a network, and asks for a token when none exists.
        if (!hasServiceTokenAndGetServiceToken()) {
            return;
        }

        if (!NetworkDash.isAvailable()) {
            KwaiLinkLog.i(TAG, "forceOpenAImpl, net not available.");
            return;
        }

        acquireWakeLock();
        // Attempts in progress are closed by way of the interrupted list. Dropping to SM_NO_STATE
        // makes internalOpen take its reopening branch; from SM_MASTER_SESSION internalOpen opens
        // nothing.
        if (mCurrentState == State.SM_TRING_SESSION) {
            mInterruptedOpenSessionList.clear();
            mInterruptedOpenSessionList.addAll(mTryingSessionList);
            clearAndCloseSessionList(mInterruptedOpenSessionList);
            setState(State.SM_NO_STATE);
        }
        internalOpen();
    }

    public Endpoint getLastConnectAddress() {
        return mLastConnectAddress;
    }

    public Pair<String, Integer> getLastConnectStatus() {
        return mLastConnectStatus;
    }

    public Endpoint getMasterSessionServerAddress() {
        return mServerAddress;
    }

    /**
     * 0 means not connected, 1 connecting or open but not registered, and 2 registered.
     */
    public int getSessionManagerConnectedState() {
        return getSessionManagerConnectedState(mCurrentState);
    }

    public long getSessionOpenStartTime() {
        return mSessionOpenStartTime;
    }

    /**
     * 检查是否有登录信息，没有时回调获取
     *
     * @return 是否有登录信息
     */
    public boolean hasServiceTokenAndGetServiceToken() {
        // Each false result also asks the client for a token, so every guarded action that fails
        // this check triggers that callback.
        if (!KwaiLinkAccountManager.getInstance().hasServiceToken()) {
            KwaiLinkLog.w(TAG, "getST, curState=" + mCurrentState);
            KwaiLinkServiceBinder.getInstance().callbackGetServiceToken();
            return false;
        }

        return true;
    }

    /**
     * 在当前状态下异步执行指定动作
     *
     * @param action  行为类型
     * @param extData 附带数据
     * @param count   执行延时
     */
    public void internalAsycnAct(final Action action, final Object extData, long count) {
        // The state is read when the runnable runs, not when it is posted, so each action is
        // judged against the state at execution time. count is a delay in ms, and zero or less
        // means at once.
        internalPostRunnable(new Runnable() {
            @Override
            public void run() {
                mCurrentState.act(action, extData, SessionManager.this);
            }
        }, count);
    }

    public void internalSendMessage(int what, int arg1, int arg2, Object obj, long delayMs, boolean isOverlay) {
        // Overlay removes pending messages with the same code first, so repeated calls keep only
        // the newest one.
        if (isOverlay) {
            mHandler.removeMessages(what);
        }

        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;

        if (delayMs > 0) {
            mHandler.sendMessageDelayed(msg, delayMs);
        } else {
            mHandler.sendMessage(msg);
        }
    }

    /******************************************************************************************** login ******************************************************************************************/
    public boolean isLogoff() {
        return State.SM_LOGOFF == mCurrentState;
    }

    /**
     * KwaiLink服务参数保活措施
     *
     * @param reason 保活原因
     */
    public void keepAliveActionImpl(String reason) {
        // Does nothing without a master; in the idle states keep-alive actions become opens
        // instead.
        KwaiLinkLog.v(TAG, "keepAliveAImpl, curState=" + mCurrentState);

        if (mMasterSession != null) {
            mMasterSession.keepAlive(reason);
        }
    }

    /**
     * KwaiLink服务登录逻辑
     */
    public void loginActionImpl() {
        KwaiLinkLog.v(TAG, "loginAImpl, curState=" + mCurrentState);

        // Leaving SM_LOGOFF comes first, so later actions are no longer dropped. The state stays
        // SM_NO_STATE even if the token or network check below fails.
        if (isLogoff()) {
            setState(State.SM_NO_STATE);
        }

        if (!hasServiceTokenAndGetServiceToken()) {
            return;
        }

        if (!NetworkDash.isAvailable()) {
            KwaiLinkLog.i(TAG, "loginAImpl, net not available.");
            return;
        }

        // Only opens from an idle state; login during an attempt or with a live master does
        // nothing.
        if (mCurrentState != State.SM_NO_STATE && mCurrentState != State.SM_OPEN_FAIL) {
            KwaiLinkLog.i(TAG, "loginAImpl, but curState is not NO_STATE & OPEN_FAIL. return.");
            return;
        }

        internalOpen();
    }

    /**
     * A non-null runnable also requests an unregister before sessions are closed.
     */
    public void logoff(Runnable needUnregisterR) {
        internalAsycnAct(Action.ACTION_LOGOFF, needUnregisterR, -1L);
    }

    /**
     * 登出KwaiLink系统
     */
    public void logoffActionImpl(Runnable runnable) {
        KwaiLinkLog.v(TAG, "logoffAImpl, curState=" + mCurrentState + ", needUnregister=" + (runnable != null ? "true" : "false"));

        // Unregisters only with a runnable, a network and a registered master. The handler thread
        // then sleeps 2000 ms, and no other action or message runs meanwhile.
        if (runnable != null && NetworkDash.isAvailable() && mMasterSession != null && mMasterSession.isRegistered()) {
            mMasterSession.unregister();
            try {
                // worker阻塞一段时间 保证反注册成功 因为这里没有办法回调
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
        }

        KwaiLinkAccountManager.getInstance().logoff();
        MonitorAgent.logoff();

        // Cached requests are discarded without failure callbacks to their listeners.
        mSendQueue.clear();
        clearAndCloseSessionList(mTryingSessionList);
        clearAndCloseSessionList(mAbandonSessionList);
        clearAndCloseSessionList(mInterruptedOpenSessionList);

        if (mMasterSession != null) {
            mMasterSession.close();
            mMasterSession = null;
        }
        setState(State.SM_LOGOFF);
        KwaiLinkServiceBinder.getInstance().callbackLogoff();

        // The caller's runnable runs last, after the state is SM_LOGOFF; its exceptions are only
        // logged.
        if (runnable != null) {
            try {
                runnable.run();
            } catch (Exception ex) {
                KwaiLinkLog.w(TAG, ex.toString());
            }
        }
    }

    /**
     * 心跳处理
     */
    @Override
    public void onAlarmArrived() {
        if (RuntimeManager.isPowerSave()) {
            return;
        }

        KwaiLinkLog.w(TAG, "onAlarmArrived");
        // Each heartbeat resets the retry budget. In the idle states the keep-alive action reopens
        // the connection.
        mOpenSessionTryTimes = 0;
        internalAsycnAct(Action.ACTION_KEEP_ALIVE, "heartbeat", -1L);
    }

    /**
     * 监测到无效Token错误
     * 监测到错误后，使用消息传递机制处理
     */
    public void onInvalidServiceToken() {
        KwaiLinkLog.i(TAG, "onInvalidST");
        // Overlay collapses duplicate reports into one logoff.
        internalSendMessage(M_INVALID_ST, -1, -1, null, -1, true);
    }

    /**
     * 服务器要求重新登录
     *
     * @param reasonCode 失败编号
     * @param reasonMsg  失败原因
     */
    public void onRelogin(int reasonCode, String reasonMsg) {
        KwaiLinkLog.i(TAG, "onRelogin reasonCode=" + reasonCode + ", reasonMsg=" + reasonMsg);
        // The reason code and message travel in arg1 and obj to processMsgRelogin.
        internalSendMessage(M_RELOGIN, reasonCode, -1, reasonMsg, -1, true);
    }

    /**
     * 打开一个KwaiLink连接
     */
    public void openActionImpl() {
        KwaiLinkLog.v(TAG, "openAImpl, curState=" + mCurrentState);


        // The same guards as loginActionImpl, without the transition out of SM_LOGOFF.
        if (!hasServiceTokenAndGetServiceToken()) {
            return;
        }

        if (!NetworkDash.isAvailable()) {
            KwaiLinkLog.i(TAG, "openAImpl, net not available.");
            return;
        }

        if (mCurrentState != State.SM_NO_STATE && mCurrentState != State.SM_OPEN_FAIL) {
            KwaiLinkLog.i(TAG, "openAImpl, but curState is not NO_STATE & OPEN_FAIL. return.");
            return;
        }

        internalOpen();
    }

    /**
     * 指定事件处理
     *
     * @param msg 归属事件
     */
    @Override
    public void processMessage(Message msg) {
        // Routes each message code to its handler. Unknown codes are ignored.
        switch (msg.what) {
            case M_SESS_OPEN:// 连接到接入层
                processMsgSessionOpenResult(msg);
                break;
            case M_SESS_REGISTER:// 注册结果
                processMsgSessionRegisterResult(msg);
                break;
            case M_SESS_DISCONNECT:// 断开连接
                processMsgSessionDisconnect(msg);
                break;
            case M_CHECK_SESS_TIMER:// 检测请求是否超时
                processMsgCheckSessionTimer();
                break;
            case M_RELEASE_W_L: // 释放唤醒锁
                processMsgReleaseWakeLock();
                break;
            case M_INVALID_ST: // 无效ServiceToken
                processMsgInvalidServiceToken();
                break;
            case M_RELOGIN: // 重新登录
                processMsgRelogin(msg);
                break;
            case M_INVALID_PACKET: // 无效数据包
                processMsgInvalidPacket();
                break;
            default:
                break;
        }
    }

    /**
     * 进行注册操作
     */
    public void registerActionImpl() {
        KwaiLinkLog.v(TAG, "registerAImpl, curState=" + mCurrentState);

        // Skipped without a master or when it is already registered.
        if (mMasterSession != null && !mMasterSession.isRegistered()) {
            mMasterSession.register();
        }
    }

    public void sendCachedRequest() {
        KwaiLinkLog.v(TAG, "sendCachedReq, curState=" + mCurrentState);

        // Drains only when the master is registered. Expired requests fail with -1002, and the
        // others are sent in queue order and removed.
        if (mMasterSession != null && mMasterSession.isRegistered()) {
            KwaiLinkLog.i(TAG, "sendCacheReq, isEmpty= " + mSendQueue.isEmpty());

            Request req;
            for (Iterator<Request> iter = mSendQueue.iterator(); iter.hasNext(); ) {
                req = iter.next();

                if (req == null) {
                    iter.remove();
                    continue;
                }

                if (req.isCachedTimeout()) {
                    KwaiLinkLog.i(TAG, "sendCacheReq req is cached timeout. " + ",cmd=" + req.getCommand() + ", seq=" + req.getSeqNo());

                    MonitorAgent.onSendFailed(req, -1002, "", 0, 0);
                    if (req.getResponseListener() != null) {
                        req.getResponseListener().onResponseFailed(-1002, null);
                    }
                    iter.remove();
                    continue;
                }

                mMasterSession.sendRequest(req);

                iter.remove();
            }
        }
    }

    /**
     * 发送数据流
     *
     * @param data        发送数据流
     * @param reqTT       请求超时时间
     * @param reqCachedTT 缓存超时时间
     * @param listener    返回监听器
     * @param cached      是否缓存
     */
    public void sendData(PacketData data, int reqTT, int reqCachedTT, ResponseListener listener, boolean cached) {
        // data must not be null. A request with an empty command is dropped without calling the
        // listener.
        if (TextUtils.isEmpty(data.getCommand())) {
            KwaiLinkLog.v(TAG, "sendData but cmd is null.");
            return;
        }
        // The sequence number is assigned on the calling thread. The state decision happens later
        // on the handler through ACTION_SEND_REQUEST.
        data.setSeqNo(KwaiLinkGlobal.getSequence());
        Request req = new Request(data, listener, false, (byte) 2, cached);
        req.setSentTimeOut(reqTT);
        req.setCachedTimeOut(reqCachedTT);
        req.setCachedStartTimeInElapsedRealtime();
        KwaiLinkLog.v(TAG, "sendData ,cmd =" + data.getCommand() + ",seq=" + data.getSeqNo() + ",len=" + ((data.getData() != null) ? data.getData().length : 0));
        MonitorAgent.onPacketData(data, req, req.toBytes().length, true, "", 0, 0);
        internalAsycnAct(Action.ACTION_SEND_REQUEST, req, -1L);
    }

    /**
     * 发送KwaiLink请求
     *
     * @param req 数据请求
     */
    public void sendRequestActionImpl(Request req) {
        KwaiLinkLog.v(TAG, "sendReqAImpl, curState=" + mCurrentState);

        if (req == null) {
            KwaiLinkLog.v(TAG, "sendReqAImpl but req is null.");
            return;
        }

        // A registered master sends at once. A cacheable request waits in mSendQueue, and any
        // other request fails with -1004.
        if (mMasterSession != null && mMasterSession.isRegistered()) { // 注册过
            KwaiLinkLog.v(TAG, "send data to sess, seq=" + req.getSeqNo());
            mMasterSession.sendRequest(req);

            return;

        } else if (req.requestShouldCached()) {
            KwaiLinkLog.v(TAG, "add in cache, seq=" + req.getSeqNo());
            mSendQueue.add(req);

        } else {
            MonitorAgent.onSendFailed(req, -1004, "", 0, 0);
            if (req.getResponseListener() != null) {
                req.getResponseListener().onResponseFailed(-1004, null);
            } else { // 当作PUSH返回
                PacketData data = req.getData();
                data.setErrorCode(-1004);
                data.setData(new byte[0]);
                KwaiLinkPacketDispatcher.getInstance().dispatchPacket(data);
            }
        }

    }

    public void setLastConnectAddress(Endpoint endpoint) {
        mLastConnectAddress = endpoint;
    }

    /**
     * 更新push token并触发保活
     *
     * @param pushList token
     */
    public void setPushTokenList(List<PushTokenInfo> pushList) {
        // The new tokens are stored first, so the keep-alive with reason "push_token" can carry
        // them. In the idle states it opens a connection instead.
        ConfigManager.updatePushTokenInfoList(pushList);
        internalAsycnAct(Action.ACTION_KEEP_ALIVE, "push_token", -1L);
    }

    public void setRunHorseServerIpLimitCount(int l) {
        mRunHorseServerIpLimitCount = l;

        // Before init creates mServerManager the value is only stored.
        if (mServerManager != null) {
            mServerManager.setRunHorseServerIpLimitCount(mRunHorseServerIpLimitCount);
        }
    }

    /**
     * 设置KwaiLinkSeesion Manager状态（触发相关状态）
     *
     * @param state 需要设置的状态
     */
    public void setState(State state) {
        // Logging wrapper around onlySetState, without the statistics that setStateWithStatistics
        // records.
        KwaiLinkLog.i(TAG, "setState curState=" + mCurrentState + ", newState=" + state);
        onlySetState(state);
    }

    public void startLogin(boolean isLoadSuccess, KwaiLinkAccount account) {
        // The alarm starts even when the account is null; only a non-null account posts
        // ACTION_LOGIN.
        KwaiLinkAlarm.start();

        if (isLoadSuccess) {
            KwaiLinkLog.v(TAG, "login localLoaded");
        } else {
            KwaiLinkLog.v(TAG, "login");
        }

        if (account != null) {
            // The unique sequence base is seeded from the user id before the login action is
            // queued.
            KwaiLinkGlobal.updateBaseUniqueSeqNo(account.getUserId());
            internalAsycnAct(Action.ACTION_LOGIN, null, -1L);
        } else {
            KwaiLinkLog.v(TAG, "login current account is null");
        }
    }

    /**
     * 停止SessionManager运行
     */
    public void stopSessionManager() {
        internalPostRunnable(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler thread. The alarm stops in every state, but SM_NO_STATE,
                // SM_OPEN_FAIL and SM_LOGOFF keep their state.
                KwaiLinkAlarm.stop();

                switch (mCurrentState) {
                    case SM_MASTER_SESSION_REGISTERED:
                    case SM_MASTER_SESSION:
                        if (mMasterSession != null) {
                            mMasterSession.close();
                            mMasterSession = null;
                        }
                        setState(State.SM_NO_STATE);
                        break;
                    case SM_TRING_SESSION:// 有正在打开的连接需要关闭
                        mInterruptedOpenSessionList.clear();
                        mInterruptedOpenSessionList.addAll(mTryingSessionList);
                        clearAndCloseSessionList(mInterruptedOpenSessionList); // 当前有tring的session 即要尝试运行的session
                        setState(State.SM_NO_STATE);
                        break;
                    default:
                        break;
                }
            }
        }, -1L);
    }

    /**
     * 0 for SM_NO_STATE, SM_OPEN_FAIL, SM_LOGOFF and null; 1 for SM_TRING_SESSION and
     * SM_MASTER_SESSION; 2 only for SM_MASTER_SESSION_REGISTERED.
     */
    private int getSessionManagerConnectedState(State state) {
        int result = 0; // 未连接

        if (state == null) {
            return result;
        }

        switch (state) {
            case SM_TRING_SESSION:
                result = 1;
                break;
            case SM_MASTER_SESSION_REGISTERED:
                result = 2;
                break;
            case SM_MASTER_SESSION:
                result = 1;
                break;
        }

        return result;
    }
}
