package app.util

import android.content.Context
import com.zensarel.hlg.R

/**
 * 性别映射工具类
 */
object GenderMapper {

    /**
     * 根据性别获取显示标签
     */
    fun getGenderLabel(context: Context, isMale: Boolean, isFemale: Boolean): String {
        // isMale is checked first, so the label is male if both flags are true.
        return when {
            isMale -> context.getString(R.string.hlg_male)
            isFemale -> context.getString(R.string.hlg_female)
            else -> context.getString(R.string.hlg_gender_secret)
        }
    }

    /**
     * 根据性别标签获取gender值
     */
    fun genderToCode(context: Context, gender: String?): Int {
        // Male gives 0, female 1, secret 2. A null or unmatched label also gives 2.
        return when {
            gender == context.getString(R.string.hlg_male) -> 0
            gender == context.getString(R.string.hlg_female) -> 1
            gender == context.getString(R.string.hlg_gender_secret) -> 2
            else -> 2 // 默认保密
        }
    }

    /**
     * 根据性别标签获取对应的code值
     */
    fun labelToCode(context: Context, label: String?): Int {
        // This uses different label resources than genderToCode. Null or unmatched labels give 3,
        // the custom code.
        return when (label) {
            context.getString(R.string.male) -> 0
            context.getString(R.string.female) -> 1
            context.getString(R.string.secrecy) -> 2
            context.getString(R.string.self_custom) -> 3
            else -> 3 // 默认自定义
        }
    }

    /** The gender codes in the order of the profile editor's gender list (array 2130903041). */
    val CODES = listOf("M", "F", "S")

    /**
     * The gender list position of a gender code; an unknown or missing gender gives the last
     * position (secret).
     */
    fun toIndex(context: Context, gender: String?): Int =
        CODES.indexOf(gender).takeIf { it >= 0 } ?: (CODES.size - 1)
}
