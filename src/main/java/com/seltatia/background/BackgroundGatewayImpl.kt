/*
 * Keeps a list of backgrounds whose image files are stored in a "backgrounds" cache subdirectory,
 * and syncs them with the remote list from backgroundApi. fetch runs under a mutex. It deletes
 * cached files whose id is no longer listed remotely, rebuilds the in-memory list from the
 * remaining files, and downloads the missing images. It reports LOADING, LOADED or ERROR on a
 * conflated channel. backgrounds() returns the in-memory list, or the files on disk when that list
 * is empty, so callers can see cached images before any fetch finishes.
 */
package com.seltatia.background

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import com.seltatia.background.BackgroundGateway.BackgroundsState as BGS
import image.save.ImageFileStorage
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class BackgroundGatewayImpl(
    private val backgroundApi: BackgroundApi,
    private val filesGateway: ImageFileStorage
) : BackgroundGateway {

    private val backgrounds = mutableListOf<LoadingBackground>()
    /**
     * A CONFLATED channel keeps only the newest state, so a subscriber that arrives late first
     * receives this initial LOADING or whichever state was sent last.
     */
    private val notificationsChannel = Channel<BGS?>(Channel.CONFLATED).apply { trySend(BGS.LOADING) }

    /**
     * Serializes concurrent fetch calls so that two syncs never clear and refill backgrounds, or
     * write the same cache file, at the same time.
     */
    private val fetchMutex = Mutex()

    override fun backgrounds(): List<LoadingBackground> {
        // Before the first fetch fills the list, files on disk are mapped to entries; if the
        // directory is empty or missing, an empty copy is returned.
        return if (backgrounds.isEmpty()) {
            val cached = getCached()
            if (cached.isNotEmpty()) {
                cached.map { toLoadingBackground(it) }
            } else {
                backgrounds.toList()
            }
        } else {
            backgrounds.toList()
        }
    }

    override suspend fun fetch() {
        fetchMutex.withLock {
            try {
                notificationsChannel.trySend(BGS.LOADING)
                val remoteBackgrounds = backgroundApi.list().backgrounds.toMutableList()
                val locals = getCached().toMutableList()
                // Drop cached files whose background is no longer listed remotely
                locals.removeAll { local ->
                    remoteBackgrounds.none { it.id == BackgroundGateway.idFromFileName(local.name) }.also { if (it) local.delete() }
                }
                val missing = mutableListOf<Background>()
                // Cached hits are added in remote order and downloads are appended after them,
                // e.g. remote [a, b, c] with only b cached gives [b, a, c].
                backgrounds.clear()
                remoteBackgrounds.forEach { bg ->
                    locals.firstOrNull { it.name == backgroundFileName(bg.id) }?.let {
                        backgrounds.add(toLoadingBackground(it))
                    } ?: missing.add(bg)
                }
                missing.forEach { background ->
                    val download = backgroundApi.download(background.url).source().inputStream()
                    val file = filesGateway.getCacheFile(DIR_BACKGROUNDS, backgroundFileName(background.id))
                    try {
                        if (file.exists()) file.createNewFile() else file.delete()
                        download.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
                        backgrounds.add(toLoadingBackground(file))
                        // Sent after each saved file so observers can refresh as each image
                        // arrives.
                        notificationsChannel.trySend(BGS.LOADING)
                    } catch (e: Exception) {
                        Timber.e(e)
                        file.delete()
                        // Rethrowing stops the remaining downloads and reaches the outer catch,
                        // which sends ERROR instead of LOADED; entries already added stay in
                        // backgrounds.
                        throw e
                    }
                }
                notificationsChannel.trySend(BGS.LOADED)
            } catch (e: Exception) {
                Timber.e(e)
                notificationsChannel.trySend(BGS.ERROR)
            }
        }
    }

    private fun toLoadingBackground(file: File): LoadingBackground {
        return LoadingBackground(BackgroundGateway.idFromFileName(file.name), file)
    }

    override fun notifications(): ReceiveChannel<BGS?> = notificationsChannel

    /**
     * listFiles returns null when the directory does not exist or cannot be read, and that case is
     * treated as no cached files.
     */
    private fun getCached(): List<File> =
        filesGateway.getCacheSubdir(DIR_BACKGROUNDS).listFiles()?.toList() ?: emptyList()

    companion object {
        private const val DIR_BACKGROUNDS = "backgrounds"

        private fun backgroundFileName(backgroundId: String): String = "background_$backgroundId"
    }
}
