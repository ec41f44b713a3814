package app.bindphone.ui

import kotlinx.coroutines.delay

// Counts the countdown down by one each second until it reaches zero
suspend fun timerCoroutine(viewModel: BindPhoneViewModel) {
    while (viewModel.countDown.value!! > 0) {
        // Waits before each decrement, so a start of 60 ends after 60 seconds.
        delay(1000)
        viewModel.countDown.value = viewModel.countDown.value!! - 1
    }
}
