/*
 * Converts server relation models into local entities and business models by serializing with one
 * shared Gson and parsing the JSON back as the target class, so fields are matched by serialized
 * name. It also fills pinyin fields for names through a replaceable converter,
 * PinyinUtils.hanziToPinyin by default. It builds the string key that tells a contact apart within
 * each relation type.
 */
package com.kwai.middleware.artorias.util;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kwai.middleware.artorias.db.entity.KMAContact;
import com.kwai.middleware.artorias.model.KmaRelationRequest;
import com.kwai.middleware.artorias.util.pinyin.PinyinUtils;
import com.kwai.middleware.bizbase.Optional;
import com.kwai.middleware.ztrelation.model.Contact;
import com.kwai.middleware.ztrelation.model.RelationRequest;
import com.kwai.middleware.ztrelation.model.UserBasicProfile;

import com.google.gson.GsonBuilder;
import relation.remote.proto.model.base.request.raw.RawRelationRequest;

import io.reactivex.functions.Function;

public class KmaGsons {

  public static final Gson KMA_GSON = new GsonBuilder().create();
  public static Function<String, String> sName2Pinyin = PinyinUtils::hanziToPinyin;

  /**
   * A null converter is ignored and the previous one is kept; the field is static, so a
   * replacement affects every later conversion.
   */
  public static void registerPinyinTransfer(@NonNull Function<String, String> converter) {
    if (converter == null) {
      return;
    }
    sName2Pinyin = converter;
  }

  public static KMAContact contact2Kma(Contact contact) {
    KMAContact kmaContact = KMA_GSON.fromJson(KMA_GSON.toJson(contact), KMAContact.class);
    // Pinyin comes from the profile nickname, using an empty profile when there is none; any
    // exception from the converter is swallowed and the pinyin is left as parsed.
    try {
      kmaContact.setNamePinyin(sName2Pinyin.apply(Optional.of(kmaContact.getProfile())
          .or(new UserBasicProfile()).mNickName));
    } catch (Exception ignored) {
    }
    return kmaContact;
  }

  public static KmaRelationRequest request2Kma(RelationRequest request) {
    return KMA_GSON.fromJson(KMA_GSON.toJson(request), KmaRelationRequest.class);
  }

  public static KmaRelationRequest request2Kma(RawRelationRequest request) {
    return KMA_GSON.fromJson(KMA_GSON.toJson(request), KmaRelationRequest.class);
  }

  public static KMAContact setAlias(KMAContact contact, String name) {
    if (contact == null) {
      return null;
    }
    try {
      contact.setAlias(name);
      // Alias pinyin falls back to the nickname when the alias is null, so setAlias(c, null)
      // stores the pinyin of the nickname.
      contact.setAliasPinyin(
          sName2Pinyin.apply(Optional.of(contact.getAlias())
              .or(Optional.of(contact.getProfile())
                  .or(new UserBasicProfile())
                  .mNickName)));
    } catch (Exception ignored) {
    }
    return contact;
  }

  public static String getKey(KMAContact contact) {
    // For example, target 1001 with relation type 2 gives "1001_2", so one user in two relation
    // lists has two keys.
    return contact.getTargetId() + "_" + contact.getRelationType();
  }

}
