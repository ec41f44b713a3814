/*
 * Carries an authorization request's stateCode and scope and makes it Parcelable so it can travel
 * in an Android Parcel. writeToParcel and Creator.createFromParcel must keep the same field order:
 * stateCode, then scope.
 */
package com.kwai.middleware.openapi.auth

import android.os.Parcel
import android.os.Parcelable

class AuthRequest(var stateCode: String,
                  /**
                   * 授权作用域
                   */
                  var scope: String = "") : Parcelable {
    override fun describeContents() = 0

    //序列化
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stateCode)
        parcel.writeString(scope)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthRequest> = Creator()
    }

    // 反序列化
    class Creator : Parcelable.Creator<AuthRequest> {
        /**
         * Reads the values back in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = AuthRequest(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<AuthRequest?> {
            return arrayOfNulls(size)
        }
    }
}
