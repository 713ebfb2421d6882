/*
 * Tracks one outgoing file share from the EditorView and reports its outcome as editor actions
 * when the view next reaches onStart. share raises pendingShare before starting the system share.
 * markShareCompleted, called while that share is pending, records that it finished. dispatchResult
 * then reads and resets both flags and emits actions into the flow given to attach. attach must
 * run before share, because share reads the view.
 */
package com.seltatia.editor.presentation.delegate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.seltatia.editor.domain.EditorFeature.Action as EditorAction
import app.styles.sharing.SharedStatus as StyleChange
import app.styles.sharing.ShareStatus
import util.FileSharing
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.seltatia.editor.presentation.EditorView

class EditorViewShareDelegate {

    private lateinit var view: EditorView
    private lateinit var wishEmitter: MutableSharedFlow<EditorAction>
    private var pendingShare = false
    private var shareFinished = false

    fun attach(
        view: EditorView,
        wishEmitter: MutableSharedFlow<EditorAction>
    ) {
        this.view = view
        this.wishEmitter = wishEmitter
        view.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                dispatchResult()
            }
        }
        )
    }

    fun markShareCompleted() {
        // Has no effect unless share was called and its result has not yet been dispatched.
        if (pendingShare) {
            shareFinished = true
        }
    }

    fun share(file: File) {
        pendingShare = true
        FileSharing.share(view, file)
    }

    // When the share flow returns without a chosen target, reports it with an unknown channel
    private fun dispatchResult() {
        if (pendingShare) {
            // Cleared first, so a later onStart with no new share emits nothing.
            pendingShare = false
            if (!shareFinished) {
                val action = EditorAction.Share.StatusChanged(
                    StyleChange(ShareStatus.UNKNOWN_CHANNEL, "")
                )
                emitWish(action)
                markShareCompleted()
            }
            // Both flags are reset here, so the next share starts clean. AskSavePhoto is always
            // sent after any StatusChanged.
            shareFinished = false
            emitWish(EditorAction.Share.AskSavePhoto())
        }
    }

    private fun emitWish(wish: EditorAction) {
        // UNDISPATCHED starts emit on the calling thread at once, so the two actions from one
        // dispatch begin emitting in call order.
        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
            wishEmitter.emit(wish)
        }
    }
}
