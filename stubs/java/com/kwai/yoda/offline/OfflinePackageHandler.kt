// Stand-in for the web-view SDK's offline package handler: keeps the package rows (hyId -> row) and manifests, downloads a
// package's zip with OkHttp (through the tree's mappers: target file, full download, row update) and unpacks it into the
// package's folder. Patches cannot be applied here (no patch tool): a patch package fails and the tree's
// PackageDownloadMapper falls back to the full package.
package com.kwai.yoda.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import com.kwai.yoda.YodaError
import com.kwai.yoda.offline.db.ManifestItemDB
import com.kwai.yoda.offline.db.OfflinePackageDao
import com.kwai.yoda.offline.db.OfflinePackageItemDB
import com.kwai.yoda.tool.ApplicationUtil
import com.kwai.yoda.util.YodaLogUtil
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref

class OfflinePackageHandler {
    @JvmField val packageDao = OfflinePackageDao()
    @JvmField val mOfflineSchedulers: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    private val manifests = ConcurrentHashMap<String, ManifestItemDB>()
    private val client = OkHttpClient()

    fun getPackageInfo(hyId: String): OfflinePackageItemDB? = packageDao.getByHyId(hyId)

    fun addManifestContent(manifest: ManifestItemDB) {
        manifests[manifest.hyId] = manifest
    }

    /** The unpacked files of a package: path inside the package -> local file. */
    fun getManifestContentMap(hyId: String): Map<String, String> {
        val folder = packageFolder(hyId)
        return folder.walkTopDown().filter { it.isFile }.associate { it.relativeTo(folder).path to it.absolutePath }
    }

    fun downloadPackage(item: OfflinePackageItemDB): Observable<OfflinePackageItemDB> {
        val isPatch = Ref.BooleanRef()
        return Observable.just(item).flatMap(PackageDownloadMapper(this, item, isPatch))
            .onErrorResumeNext(PackageDownloadErrorMapper(this, item, isPatch))
    }

    fun downloadFullPackage(item: OfflinePackageItemDB): Observable<OfflinePackageItemDB> =
        Observable.fromCallable(PackageZipFileCallable(item))
            .flatMap(FullPackageDownloadMapper(this, item))
            .map(FullPackageFileMapper(item))
            .map { unzip(File(it.filepath), packageFolder(it.hyId)); it }

    fun downloadPatchPackage(item: OfflinePackageItemDB): Observable<OfflinePackageItemDB> =
        Observable.error(YodaError("PATCH_ERROR", "No patch tool here for ${item.hyId}."))

    /** Fetches url into dir/name; emits the time it took (ms). */
    fun downloadZipFile(url: String, dir: String, name: String, onlyWifi: Boolean): Observable<Long> =
        Observable.fromCallable {
            if (onlyWifi && !onWifi()) throw YodaError("NETWORK_ERROR", "The package $name waits for Wi-Fi.")
            val start = SystemClock.elapsedRealtime()
            val target = File(dir, name)
            target.parentFile?.mkdirs()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) throw YodaError("NETWORK_ERROR", "HTTP ${response.code} for $url")
                body.byteStream().use { input -> target.outputStream().use { input.copyTo(it) } }
            }
            SystemClock.elapsedRealtime() - start
        }

    fun updateOnDownloadSuccess(item: OfflinePackageItemDB, isPatch: Boolean) {
        item.status = "DOWNLOADED"
        packageDao.insertOrReplace(item)
        YodaLogUtil.i("Offline package ${item.hyId} downloaded (patch: $isPatch) in ${item.downloadCostTime} ms.")
    }

    fun updateOnDownloadFail(item: OfflinePackageItemDB, isPatch: Boolean, e: Throwable) {
        item.status = "FAILED"
        packageDao.insertOrReplace(item)
        YodaLogUtil.e("Yoda", "Offline package ${item.hyId} download failed (patch: $isPatch): $e")
    }

    private fun onWifi(): Boolean {
        val cm = ApplicationUtil.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    private fun unzip(zip: File, folder: File) {
        folder.deleteRecursively()
        folder.mkdirs()
        val root = folder.canonicalPath + File.separator
        ZipInputStream(zip.inputStream()).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                val out = File(folder, entry.name)
                if (!out.canonicalPath.startsWith(root)) throw YodaError("PARAMETER_ERROR", "Bad entry ${entry.name}")
                if (entry.isDirectory) out.mkdirs() else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { input.copyTo(it) }
                }
                entry = input.nextEntry
            }
        }
    }

    companion object {
        private val baseFolder: File
            get() = File(ApplicationUtil.get()?.filesDir ?: File(System.getProperty("java.io.tmpdir")), "yoda_offline")

        @JvmStatic
        val packageZipFolder: File
            get() = File(baseFolder, "zip")

        @JvmStatic
        fun packageFolder(hyId: String): File = File(baseFolder, "package/$hyId")

        /** The name of a package's zip: its md5 when known, else the md5 of its address. */
        @JvmStatic
        fun getZipFilename(url: String, md5: String): String {
            val key = md5.ifEmpty {
                MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
            }
            return "$key.zip"
        }
    }
}
