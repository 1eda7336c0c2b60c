package store

import unnamed.AppContextHolder
import java.io.File
import java.net.URL

/**
 * A copy of a remote file (a "more games" image) in the app's cache folder, so it shows without a
 * network later. Files are named by the URL's hash.
 */
object UrlCache {
    private fun fileOf(url: String): File =
        File(File(AppContextHolder.getContext().cacheDir, "url_cache"), Integer.toHexString(url.hashCode()))

    fun isCached(url: String): Boolean = fileOf(url).isFile

    /** Downloads [url] into the cache; a failure throws and leaves nothing behind. */
    fun cache(url: String) {
        val target = fileOf(url)
        target.parentFile?.mkdirs()
        val part = File(target.path + ".part")
        URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
        part.renameTo(target)
    }
}
