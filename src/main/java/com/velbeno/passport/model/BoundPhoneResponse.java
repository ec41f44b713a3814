/*
 * Gson-mapped holder for the country code and phone number returned by the bound-phone lookup.
 */
package com.velbeno.passport.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoundPhoneResponse implements Serializable {

  public static final long serialVersionUID = 38890051110945384L;

  @SerializedName("countryCode")
  public String mCountryCode;

  @SerializedName("phone")
  public String mPhone;
}
