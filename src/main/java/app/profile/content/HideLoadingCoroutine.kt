/*
 * Clears the view model's loading flag without doing any suspending work.
 */
package app.profile.content

suspend fun hideLoadingCoroutine(viewModel: ProfileViewModel) = run { viewModel.loading = false }
