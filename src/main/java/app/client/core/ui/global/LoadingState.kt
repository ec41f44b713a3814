package app.client.core.ui.global

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * App-wide screen state: the last screenshot taken while the app is shown (its image uri).
 */
object LoadingState {
    private val screenshot = MutableLiveData<Uri>()

    fun stateLiveData(): LiveData<Uri> = screenshot
}
