/*
 * Gson-mapped wrapper whose single userProfile field carries the profile returned by the profile
 * get and update calls.
 */
package com.velbeno.passport.model;

import com.kwai.middleware.login.model.UserProfile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfileResponse implements Serializable {
  public static final long serialVersionUID = -5717994714063210934L;

  @SerializedName("userProfile")
  public UserProfile userProfile;
}
