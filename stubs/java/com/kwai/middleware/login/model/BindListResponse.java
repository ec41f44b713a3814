// Stand-in for the login middleware's BindListResponse: the bound phone and the linked social accounts.
package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BindListResponse implements Serializable {
    @SerializedName("phone")
    public String mBindPhone;
    @SerializedName("snsNames")
    public List<String> mBindSnsNameList;
    @SerializedName("snsDetails")
    public List<BindSnsDetail> mBindSnsDetailList;
}
