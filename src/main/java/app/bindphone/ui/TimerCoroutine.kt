package app.bindphone.ui

import app.setting.bindphone.BindPhoneViewModel
import kotlinx.coroutines.delay

// Counts the countdown down by one each second until it reaches zero
suspend fun timerCoroutine(viewModel: BindPhoneViewModel) {
    while (viewModel.countdown.value!! > 0) {
        // Waits before each decrement, so a start of 60 ends after 60 seconds.
        delay(1000)
        viewModel.countdown.value = viewModel.countdown.value!! - 1
    }
}
