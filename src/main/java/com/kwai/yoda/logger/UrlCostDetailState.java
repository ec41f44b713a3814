/*
 * Holds the timing, size, connection and status details of one network request for a URL, and
 * serves as the detail entry of WebViewLoadParams.ResourceFileInfo.
 */
package com.kwai.yoda.logger;

import java.io.Serializable;

public class UrlCostDetailState implements Serializable {

    /**
     * No field carries SerializedName, so Gson, where used, takes the Java field names as JSON
     * keys.
     */
    public static final long serialVersionUID = -3944977578347593790L;
    public String url;
    public String host;
    public String requestId;
    public String errorMessage;
    public long apiRequestId;
    public long requestStart;
    public long responseStart;
    public long dnsStart;
    public long connectEstablishStart;
    public long totalCost;
    public long requestCost;
    public long responseCost;
    public long dnsCost;
    public long connectEstablishCost;
    public long waitingResponseCost;
    public boolean isIpv6;
    public boolean keepAlive;

    /**
     * The byte counters here are int, while responseSize and requestSize below are long.
     */
    public int bytesReceived;

    public int bytesSent;

    public int httpCode;

    //接收数据大小
    public long responseSize;
    //发送数据大小
    public long requestSize;
    //客户端网络链路上的IP节点的连接信息
    public String connectionDetails;
    //网络请求和响应的简略
    public String responseSummary;
}
