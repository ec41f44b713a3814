// The views of layout activity_splash, as the Kotlin Android Extensions plugin exposed them.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer

/**
 * Looked up by id on each read; the non-null type makes a read before this layout is set fail
 * rather than give null.
 */
val Activity.splashImage: AppCompatImageView get() = findViewById(R.id.splashImage)
/**
 * The type argument only fixes the static type; findViewById does not check it.
 */
val Activity.splashPlayer: DetailVideoPlayer get() = findViewById(R.id.splashPlayer)
val Activity.skip: AppCompatTextView get() = findViewById(R.id.skip)
val Activity.mute: AppCompatImageButton get() = findViewById(R.id.mute)
