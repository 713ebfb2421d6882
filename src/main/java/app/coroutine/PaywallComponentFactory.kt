package app.coroutine

import analytics.events.AppComponent
import app.paywall3.PaywallFragment
import com.seltatia.editor.presentation.EditorView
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
        // A locked style's preview renders with the engine and files of the editor that opened the paywall.
        (target.activity as? EditorView)?.let { editor ->
            target.beauty = editor.beauty
            target.editorFiles = editor.editorFiles
            target.pipelineStateToBeautyConfigMapper = editor.configProvider
            target.editorImageInfoProvider = MutableStateFlow(editor.imageInfo.replayCache)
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
