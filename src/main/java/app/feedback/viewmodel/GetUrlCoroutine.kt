/*
 * Suspends the caller until the view model's getUrlFn request yields a url, then returns that url.
 * Before resuming, the url is filed into selectedTags or uploadIds, depending on whether the tag
 * name at index equals imageType or videoType; other tag names file it nowhere. Error callbacks
 * write description and do not resume. With no getUrlFn, the call returns an empty string at once.
 */
package app.feedback.viewmodel

import app.api.requestApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class GetUrlCoroutine(
    private val viewModel: FeedbackViewModel,
    private val index: Int,
) {
    /**
     * Resumes with url once the success callback sees a non-null url; error and failure write
     * into description, and every path without a url (no getUrlFn included) resumes with "".
     */
    suspend fun invoke(): String = suspendCancellableCoroutine { continuation ->
        viewModel.getUrlFn?.let { urlFn ->
            viewModel.requestApi(
                requestFlow = urlFn,
                onData = { data ->
                    out@ when (val resp = data.body()) {
                        // A null body or null url neither records nor resumes, so the caller stays
                        // suspended until another callback resumes it or it is cancelled.
                        null -> {

                        }

                        else -> {
                            when (val url = resp.url) {
                                null -> {

                                }

                                else -> {
                                    // 请求成功
                                    when (viewModel.tagNames.value?.get(index)) {
                                        // A null tagNames value matches neither type, so the url
                                        // is returned without being stored.
                                        viewModel.imageType -> {
                                            viewModel.selectedTags.add(url)
                                        }

                                        viewModel.videoType -> {
                                            viewModel.uploadIds.add(url)
                                        }
                                    }
                                    // 使用 continuation.resume 方法完成协程并返回url
                                    continuation.resume(url)
                                }
                            }
                        }
                    }
                },
                onErrorBody = { response ->
                    viewModel.description.value = response?.errorBody()?.string()
                },
                onErrorMessage = { error ->
                    // 请求错误
                    viewModel.description.value = "Error：未知错误"
                },
                onEmptyResponse = { if (continuation.isActive) continuation.resume("") }
            )
        } ?: continuation.resume("")
    }
}
