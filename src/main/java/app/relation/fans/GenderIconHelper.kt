package app.relation.fans

import android.content.Context
import com.zensarel.hlg.R

/**
 * The small icon shown beside a user's gender: "M" and "F" (as the profile editor stores them)
 * have one; any other value has none.
 */
object GenderIconHelper {

    fun iconRes(gender: String?, context: Context): Int? = when (gender) {
        "M" -> R.drawable.ic_gender_male
        "F" -> R.drawable.ic_gender_female
        else -> null
    }

    fun getGenderIcon(gender: String?, context: Context): Int? = iconRes(gender, context)

    fun genderIcon(gender: String?, context: Context): Int? = iconRes(gender, context)
}
