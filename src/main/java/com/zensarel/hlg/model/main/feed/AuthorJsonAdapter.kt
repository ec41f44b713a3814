/*
 * Converts Author objects to and from JSON objects through Moshi. fromJson reads the object once
 * and matches each key by its position in options. It passes each value to a per-type adapter and
 * clears a bit in mask0 for each defaulted constructor parameter it reads. It then gives all
 * values and the mask to Author's synthetic defaults constructor, which is found by reflection and
 * cached in constructorRef, and sets locale and school on the result. toJson writes every property
 * under the same keys that fromJson reads.
 */
package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zensarel.hlg.model.hashtag.HashTagIndex
import java.lang.reflect.Constructor

internal class AuthorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Author>() {
  /**
   * selectName in fromJson returns an index into this list, so each branch number in its when is
   * tied to this order; index 20 is the JSON key nameIndex, which feeds the nameIndices property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "oriAvatar",
      "nickName", "userId", "hlgId", "age", "gender", "social", "selfIntroduction", "birthday",
      "fans", "follows", "certificate", "userShareModel", "liteUserShareModel", "chargeTotalCount",
      "constellation", "tag", "followStatus", "followMeStatus", "nameIndex", "publishNum",
      "collectNum", "locale", "school")

  /**
   * Both AvatarMediaInfo adapters come from the same type lookup and differ only in declared
   * nullability; fromJson's explicit checks are what reject a null avatar.
   */
  private val avatarMediaInfoAdapter: JsonAdapter<AvatarMediaInfo> =
      moshi.adapter(AvatarMediaInfo::class.java, emptySet(), "avatar")

  private val nullableAvatarMediaInfoAdapter: JsonAdapter<AvatarMediaInfo?> =
      moshi.adapter(AvatarMediaInfo::class.java, emptySet(), "oriAvatar")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nickName")

  /**
   * Shared by age, followStatus, followMeStatus, publishNum and collectNum; its declared type is
   * non-null, so fromJson checks for null after each use.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "age")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "social")

  private val nullableCertificateInfoAdapter: JsonAdapter<CertificateInfo?> =
      moshi.adapter(CertificateInfo::class.java, emptySet(), "certificate")

  private val userShareModelAdapter: JsonAdapter<UserShareModel> =
      moshi.adapter(UserShareModel::class.java, emptySet(), "userShareModel")

  /**
   * Built from a parameterized type so the element type HashTagIndex is kept, which
   * List::class.java alone would lose.
   */
  private val nullableListOfHashTagIndexAdapter: JsonAdapter<List<HashTagIndex>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HashTagIndex::class.java),
      emptySet(), "nameIndices")

  /**
   * Looked up on the first fromJson call and then reused; volatile lets another thread see the
   * stored constructor, and a race can at most repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Author>? = null

  /**
   * 28 is the exact length: 21 characters of prefix, 6 for Author and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Author").append(')')
  }

  public override fun fromJson(reader: JsonReader): Author {
    var localConstructorRef: Constructor<Author>? = constructorRef
    // All bits start set, so every defaulted parameter takes Author's declared default; reading a
    // key clears that parameter's bit so the parsed value is used instead.
    var mask0 = -1
    var avatar: AvatarMediaInfo? = null
    var oriAvatar: AvatarMediaInfo? = null
    var nickName: String? = null
    var userId: String? = null
    var hlgId: String? = null
    // Starts at 0 rather than null, so the constructor call needs no fallback; if the key is
    // absent, bit 5 of mask0 stays set and the declared default is used instead of this 0.
    var age: Int? = 0
    var gender: String? = null
    var social: String? = null
    var selfIntroduction: String? = null
    var birthday: String? = null
    var fans: String? = null
    var follows: String? = null
    var certificate: CertificateInfo? = null
    var userShareModel: UserShareModel? = null
    var liteUserShareModel: UserShareModel? = null
    var chargeTotalCount: String? = null
    var constellation: String? = null
    var tag: String? = null
    var followStatus: Int? = null
    var followMeStatus: Int? = null
    var nameIndices: List<HashTagIndex>? = null
    var publishNum: Int? = null
    var collectNum: Int? = null
    var locale: String? = null
    var school: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a known key that appears twice simply overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          avatar = avatarMediaInfoAdapter.fromJson(reader)
          // The adapter yields null for a JSON null, so required fields are checked here; an
          // absent key is caught later, when the constructor is called.
          if (avatar == null) {
            throw Util.unexpectedNull("avatar", "avatar", reader)
          }
        }
        1 -> {
          oriAvatar = nullableAvatarMediaInfoAdapter.fromJson(reader)
        }
        2 -> {
          nickName = stringAdapter.fromJson(reader)
          if (nickName == null) {
            throw Util.unexpectedNull("nickName", "nickName", reader)
          }
          // Worked example: 0xfffffffb has every bit set except bit 2, and nickName is constructor
          // parameter 2, after avatar and oriAvatar, so mask0 goes from -1 to 0xfffffffb and the
          // parsed name replaces the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          userId = stringAdapter.fromJson(reader)
          if (userId == null) {
            throw Util.unexpectedNull("userId", "userId", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          hlgId = stringAdapter.fromJson(reader)
          if (hlgId == null) {
            throw Util.unexpectedNull("hlgId", "hlgId", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          age = intAdapter.fromJson(reader)
          if (age == null) {
            throw Util.unexpectedNull("age", "age", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          gender = stringAdapter.fromJson(reader)
          if (gender == null) {
            throw Util.unexpectedNull("gender", "gender", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // An explicit JSON null still clears the bit, so null is passed and overrides the
          // default.
          social = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          selfIntroduction = stringAdapter.fromJson(reader)
          if (selfIntroduction == null) {
            throw Util.unexpectedNull("selfIntroduction", "selfIntroduction", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          birthday = stringAdapter.fromJson(reader)
          if (birthday == null) {
            throw Util.unexpectedNull("birthday", "birthday", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          fans = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          follows = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          certificate = nullableCertificateInfoAdapter.fromJson(reader)
        }
        13 -> {
          // Required with no default: a null value fails here, and an absent key fails with
          // missingProperty at construction.
          userShareModel = userShareModelAdapter.fromJson(reader)
          if (userShareModel == null) {
            throw Util.unexpectedNull("userShareModel", "userShareModel", reader)
          }
        }
        14 -> {
          liteUserShareModel = userShareModelAdapter.fromJson(reader)
          if (liteUserShareModel == null) {
            throw Util.unexpectedNull("liteUserShareModel", "liteUserShareModel", reader)
          }
        }
        15 -> {
          chargeTotalCount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          constellation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          tag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          followStatus = intAdapter.fromJson(reader)
          if (followStatus == null) {
            throw Util.unexpectedNull("followStatus", "followStatus", reader)
          }
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          followMeStatus = intAdapter.fromJson(reader)
          if (followMeStatus == null) {
            throw Util.unexpectedNull("followMeStatus", "followMeStatus", reader)
          }
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          // Reached for the JSON key nameIndex, option 20; clearing bit 20 matches nameIndices'
          // position as constructor parameter 20.
          nameIndices = nullableListOfHashTagIndexAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          publishNum = intAdapter.fromJson(reader)
          if (publishNum == null) {
            throw Util.unexpectedNull("publishNum", "publishNum", reader)
          }
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          collectNum = intAdapter.fromJson(reader)
          if (collectNum == null) {
            throw Util.unexpectedNull("collectNum", "collectNum", reader)
          }
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        // locale and school are only collected here and touch no mask bit, because they are set on
        // the object after construction.
        23 -> locale = nullableStringAdapter.fromJson(reader)
        24 -> school = nullableStringAdapter.fromJson(reader)
      }
    }
    // Consumes the closing brace, leaving the reader positioned after this object.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    localConstructorRef =
        this.constructorRef ?:
        Author::class.java.getDeclaredConstructor(AvatarMediaInfo::class.java,
            AvatarMediaInfo::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, CertificateInfo::class.java,
            UserShareModel::class.java, UserShareModel::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the 23 constructor parameters in order, then mask0, then null for the
    // marker parameter. For a parameter whose bit is still set, the passed value is ignored and
    // the default used, so followStatus ?: 0 and the like can pass 0 for a missing key; a missing
    // avatar or share model throws instead.
    return localConstructorRef.newInstance(
        avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        oriAvatar,
        nickName,
        userId,
        hlgId,
        age,
        gender,
        social,
        selfIntroduction,
        birthday,
        fans,
        follows,
        certificate,
        userShareModel ?: throw Util.missingProperty("userShareModel", "userShareModel", reader),
        liteUserShareModel ?: throw Util.missingProperty("liteUserShareModel",
            "liteUserShareModel", reader),
        chargeTotalCount,
        constellation,
        tag,
        followStatus ?: 0,
        followMeStatus ?: 0,
        nameIndices,
        publishNum ?: 0,
        collectNum ?: 0,
        mask0,
        null
    ).also {
      // Place and school are not constructor properties: set after construction.
      it.locale = locale ?: ""
      it.school = school ?: ""
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Author?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Constructor properties are written in constructor order, then locale and school. Null
    // values of nullable properties are dropped unless the writer has serializeNulls enabled.
    writer.beginObject()
    writer.name("avatar")
    avatarMediaInfoAdapter.toJson(writer, value_.avatar)
    writer.name("oriAvatar")
    nullableAvatarMediaInfoAdapter.toJson(writer, value_.oriAvatar)
    writer.name("nickName")
    stringAdapter.toJson(writer, value_.nickName)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("hlgId")
    stringAdapter.toJson(writer, value_.hlgId)
    writer.name("age")
    intAdapter.toJson(writer, value_.age)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("social")
    nullableStringAdapter.toJson(writer, value_.social)
    writer.name("selfIntroduction")
    stringAdapter.toJson(writer, value_.selfIntroduction)
    writer.name("birthday")
    stringAdapter.toJson(writer, value_.birthday)
    writer.name("fans")
    nullableStringAdapter.toJson(writer, value_.fans)
    writer.name("follows")
    nullableStringAdapter.toJson(writer, value_.follows)
    writer.name("certificate")
    nullableCertificateInfoAdapter.toJson(writer, value_.certificate)
    writer.name("userShareModel")
    userShareModelAdapter.toJson(writer, value_.userShareModel)
    writer.name("liteUserShareModel")
    userShareModelAdapter.toJson(writer, value_.liteUserShareModel)
    writer.name("chargeTotalCount")
    nullableStringAdapter.toJson(writer, value_.chargeTotalCount)
    writer.name("constellation")
    nullableStringAdapter.toJson(writer, value_.constellation)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("followStatus")
    intAdapter.toJson(writer, value_.followStatus)
    writer.name("followMeStatus")
    intAdapter.toJson(writer, value_.followMeStatus)
    // The key is nameIndex, not the property name, matching option 20 so that fromJson reads back
    // what is written here.
    writer.name("nameIndex")
    nullableListOfHashTagIndexAdapter.toJson(writer, value_.nameIndices)
    writer.name("publishNum")
    intAdapter.toJson(writer, value_.publishNum)
    writer.name("collectNum")
    intAdapter.toJson(writer, value_.collectNum)
    writer.name("locale")
    // locale and school come last, after all constructor properties, just as fromJson sets them
    // last.
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("school")
    nullableStringAdapter.toJson(writer, value_.school)
    writer.endObject()
  }
}
