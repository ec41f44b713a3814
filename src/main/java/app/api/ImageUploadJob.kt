package app.api

import android.content.Context

/** One image upload: the context the uploader and its result store use. */
class ImageUploadJob(val context: Context)
