// The views of layout activity_liked, as the Kotlin Android Extensions plugin exposed them on the Activity showing it.
package kotlinx.android.synthetic.main.activity_liked

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import com.zensarel.hlg.R

val Activity.likedBack: AppCompatImageView get() = findViewById(R.id.likedBack)
