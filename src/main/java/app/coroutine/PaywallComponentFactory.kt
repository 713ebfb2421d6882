package app.coroutine

import analytics.events.AppComponent
import app.beauty.BeautyManager
import app.beauty.EditorImageInfo
import app.beauty.OnlineStyleProcessor
import app.editor.BeautyConfigProvider
import app.editor.actions.ExportCacheCleaner
import app.paywall3.PaywallFragment
import app.styles.sharing.StyleImageUploader
import com.seltatia.editor.presentation.EditorView
import com.renrevo.beauty.bundle.ModelBundle
import image.save.ImageFileStorage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hand-written injector of the main paywall: fills its app-wide dependencies from the app
 * component; the editor objects of a locked-style preview come from the editor screen that opened it.
 */
class PaywallComponentFactory private constructor(private val appComponent: AppComponent) {

    fun inject(target: PaywallFragment) {
        target.subscriptionService = appComponent.getSubscriptionService()
        target.authGateway = appComponent.provideAuthGateway()
        target.settings = appComponent.getTimer()
        target.moshi = appComponent.getMoshi()
        // A locked style's preview renders with the engine and files of the editor that opened the paywall,
        // directly (its strip) or through the library it opened.
        (target.activity as? EditorView ?: EditorView.open)?.let { editor ->
            target.beauty = editor.beauty
            target.editorFiles = editor.editorFiles
            target.pipelineStateToBeautyConfigMapper = editor.configProvider
            target.editorImageInfoProvider = MutableStateFlow(editor.imageInfo.replayCache)
        } ?: run {
            // No editor is open: an engine with no photo, so a locked style's preview has nothing to
            // render and takes the paywall's own m_decode path.
            val context = target.requireContext()
            target.beauty = BeautyManager(
                context.cacheDir.path, ModelBundle(emptyMap(), mapOf("portrait" to ByteArray(0))),
                OnlineStyleProcessor(appComponent.tokenProvider.get() as StyleImageUploader, MutableSharedFlow<EditorImageInfo>())
            )
            target.editorFiles = ExportCacheCleaner(ImageFileStorage(context))
            target.pipelineStateToBeautyConfigMapper = BeautyConfigProvider(target.beauty, appComponent.getUserRepository())
            target.editorImageInfoProvider = MutableStateFlow(emptyList())
        }
    }

    class Builder {
        private var appComponent: AppComponent? = null

        fun appComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun build(): PaywallComponentFactory =
            PaywallComponentFactory(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
