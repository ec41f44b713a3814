/*
 * Keeps one shared HMS client for Huawei push. register builds the client with the push API and
 * connects it. Once connected, the callback calls getTokenAsyn, which requests a push token. If
 * the client is not connected yet, getTokenAsyn connects it instead, so the token request follows
 * through onConnected. The static sClient is also read by HuaweiReConnectFragment to retry the
 * connection, and unregister disconnects it. Connection failures go to the push logger under the
 * HUAWEI channel, and getErrorMsg turns HMS result codes into Chinese diagnostic text.
 */
package com.velbeno.gifshow.push.huawei;

import android.app.Activity;
import android.app.FragmentManager;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.velbeno.gifshow.push.KwaiPushManager;
import com.velbeno.gifshow.push.PushChannel;

public final class HuaweiPushManager {

    /**
     * Null until register runs, and replaced on every register call; any code that reads it must
     * handle null.
     */
    public static HuaweiApiClient sClient;

    /**
     * Attaches a UI-less HuaweiReConnectFragment to the activity so the fragment can receive
     * activity results and retry the connection.
     */
    public static void addReconnectFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps at most one reconnect fragment per FragmentManager, so repeated
        // calls do nothing.
        if (fragmentManager.findFragmentByTag("tag_huawei_push_reconnect") != null)
            return;
        HuaweiReConnectFragment huaweiReConnectFragment = new HuaweiReConnectFragment();
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, and executePendingTransactions attaches the fragment at once, so a call that
        // comes straight after this one finds it by tag.
        fragmentManager.beginTransaction().add(huaweiReConnectFragment, "tag_huawei_push_reconnect").commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Requires register to have run first, because sClient is dereferenced without a null check.
     */
    public static void getTokenAsyn() {
        // When not connected, this only starts a connection; onConnected then calls this method
        // again, which takes the else branch and requests the token.
        if (!sClient.isConnected()) {
            KwaiPushManager.getInstance().isDebug();
            sClient.connect();
        } else {
            KwaiPushManager.getInstance().isDebug();
            HuaweiPush.HuaweiPushApi.getToken(sClient).setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {
                    // The callback reads only the status code; the token itself is handled by the
                    // receiver's onToken, which registers it.
                    if (result != null && result.getTokenRes() != null)
                        result.getTokenRes().getRetCode();
                }
            });
        }
    }

    /**
     * Builds a new client for the activity and starts connecting it; each call replaces sClient.
     */
    public static void register(Activity activity) {
        sClient = new HuaweiApiClient.Builder(activity)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected() {
                        KwaiPushManager.getInstance().isDebug();
                        getTokenAsyn();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        KwaiPushManager.getInstance().isDebug();
                    }
                })
                .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                        KwaiPushManager.getInstance().isDebug();
                        // The error code is put into the message, so a failure with code 1 is
                        // logged as "huawei push onConnectionFailed: 1".
                        KwaiPushManager.getInstance().getLogger().onInitFailed(PushChannel.HUAWEI, new Exception("huawei push onConnectionFailed: " + result.getErrorCode()));
                    }
                })
                .build();
        sClient.connect();
    }

    /**
     * Does nothing when register was never called; sClient is left in place after disconnecting.
     */
    public static void unregister() {
        HuaweiApiClient client = sClient;
        if (client != null)
            client.disconnect();
    }

    /**
     * Maps a result code to readable text, judged by the messages: negative codes for agent-level
     * problems, small codes for service availability, 6002–6006 for authorization and certificate
     * fingerprints, and 907135xxx for API and gateway errors. For example, code 2 returns the "HMS
     * needs upgrading" text.
     */
    public static String getErrorMsg(int code) {
        switch (code) {
            case -1007:
                return "HMS连接超时";
            case -1006:
                return "重复调用接口";
            case -1005:
                return "onActivityResult非OK，可能是用户取消了调用";
            case -1004:
                return "Activity拉起异常, 检查activity是否注册。";
            case -1003:
                return "HMSSDK返回异常";
            // -1002 and -1003 return the same text.
            case -1002:
                return "HMSSDK返回异常";
            case -1001:
                return "接口调用过程中需要使用activity提示用户，但是没有获取到activity";
            case -1000:
                return "没有成功调用HMSAgent的init方法, 在application的onCreate方法里面初始化HMSagent，详细内容请参见“客户端开发指南 > 3.1 调用init接口”。";
            case 0:
                return "成功";
            case 1:
                return "设备上未安装华为移动服务";
            case 2:
                return "设备上安装的华为移动服务需要升级";
            case 3:
                return "设备上的华为移动服务已经不可用 说明华为移动服务被禁用了，请到设备系统设置中启用。";
            case 6:
                return "aidl绑定失败";
            case 8:
                return "发生内部错误 内部接口出现异常，请联系华为方支持人员。";
            case 9:
                return "设备上安装的华为移动服务不是真实的 设备上安装的华为移动服务应用有伪造嫌疑，请确认华为移动服务应用来源是否正确。";
            case 10:
                return "aidl连接成功但是获取不到aidl句柄，一般是开发配置错误导致";
            case 21:
                return "设备因太老而不支持 设备版本太低，HMS支持的android最低版本为Android4.0.3。";
            case 13:
                return "取消 华为移动服务版本过低时，弹出升级对话框，此时用户取消了升级。";
            case 14:
                return "超时 华为移动服务版本过低时，弹出升级引导，在下载升级包时超时了。";
            case 6006:
                return "接口鉴权：授权过期";
            case 6005:
                return "接口鉴权：未授权 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
            case 6004:
                return "接口鉴权：权限不存在，未在联盟上申请 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
            case 6003:
                return "证书指纹校验：证书指纹错误 \n1、检查是否在华为开发者联盟上配置了正确的证书指纹。登录开发者联盟，点击“会员中心”，在“我的产品”点击需要检查证书指纹应用的服务，在“产品服务列表”界面检查“SHA256证书指纹”配置的信息是否和获取的指纹证书一致，如果不一致请修改，修改后请清理华为移动服务缓存。 \n2、如果检查都正确，请联系华为方支持人员。";
            case 6002:
                return "应用的鉴权信息不存在";
            case 907135000:
                return "传入的参数错误 请检查相关的配置信息是否正确。比如：manifest文件中的appid；是否使用证书签名等。";
            case 907135001:
                return "内部错误，表示内部出现异常且无法恢复 内部接口出现异常，请联系华为方支持人员。";
            case 907135002:
                return "服务不存在，调用的接口不存在 请检查构建HUAWEIApiClient时设置的API是否正确。";
            case 907135003:
                return "ApiClient对象无效";
            case 907135004:
                return "调用AIDL超时 此错误码只出现在开发者直接调用await接口时，请尝试将超时时间参数加大。如果觉得已经影响业务，请联系华为方支持人员。";
            case 907135005:
                return "当前区域不支持此业务 区域不支持此业务。";
            case 907135006:
                return "AIDL连接session无效 如果觉得已经影响业务，请联系华为方支持人员。";
            case 907135700:
                return "调用网关查询应用scope失败 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
            case 907135701:
                return "OpenGW没有配置scope 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
            case 907135702:
                return "OpenGW没有配置指纹证书 1、请检查手机网络是否可以正常访问互联网。 \n2、检查是否在华为开发者联盟上配置了正确的证书指纹。登录开发者联盟，点击“会员中心”，在“我的产品”点击需要检查证书指纹应用的服务，在“产品服务列表”界面检查“SHA256证书指纹” 配置的信息是否和获取的指纹证书一致，如果不一致请修改。\n3、如果检查都正确，请联系华为方支持人员。";
            case 907135703:
                return "OpenGW没有配置Permission 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
            // Any code not listed, such as 5, returns "unknown".
            default:
                return "unknown";
        }
    }

}
