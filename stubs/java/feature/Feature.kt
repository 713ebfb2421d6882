// Stands in for Badoo MVICore's ActorReducerFeature (com.github.badoo.mvicore, not served by Maven Central here), in the
// coroutine form the editor uses: actions go to the actor, its effects are reduced into the state one at a time, and each
// effect may post-process into further actions and publish one piece of news. Only the members the editor uses.
package feature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class Feature<Action : Any, Effect : Any, State : Any, News : Any>(
    initialState: State,
    initialAction: Action? = null,
    bootstrapper: (() -> Flow<Action>)? = null,
    private val actor: mvi.Actor<State, Action, Effect>,
    private val reducer: (State, Effect) -> State,
    private val postProcessor: ((Action, Effect, State) -> List<Action>)? = null,
    private val newsPublisher: ((Action, Effect, State) -> News?)? = null
) : CoroutineScope by CoroutineScope(Dispatchers.Default + SupervisorJob()) {

    private val stateFlow = MutableStateFlow(initialState)
    private val newsFlow = MutableSharedFlow<News>(extraBufferCapacity = 64)
    /** News published before the screen first collected them (the initial action may end first); its collectors get them. */
    private val earlyNews = mutableListOf<News>()
    private val reduceLock = Mutex()
    private var collected = false

    /** States passing this filter reach [states]; the current [state] is never filtered. */
    open val stateFilter: (State) -> Boolean = { true }

    val state: State get() = stateFlow.value

    val states: Flow<State> get() = stateFlow.filter { stateFilter(it) }

    val news: Flow<News>
        get() = newsFlow.onSubscription { synchronized(earlyNews) { collected = true; earlyNews.toList() }.forEach { emit(it) } }

    /** As MVICore does, the bootstrapper is subscribed to before the constructor returns. */
    init {
        launch(start = CoroutineStart.UNDISPATCHED) {
            initialAction?.let { accept(it) }
            bootstrapper?.invoke()?.collect { accept(it) }
        }
    }

    /** MVICore's Consumer<Wish>.accept: runs the action through the actor without blocking the caller. */
    fun accept(action: Action) {
        launch {
            actor.handle(stateFlow.value, action).collect { effect ->
                val follow = reduceLock.withLock {
                    val newState = reducer(stateFlow.value, effect)
                    stateFlow.value = newState
                    newsPublisher?.invoke(action, effect, newState)?.let { published ->
                        val early = synchronized(earlyNews) { (!collected).also { if (it) earlyNews += published } }
                        if (!early) newsFlow.emit(published)
                    }
                    postProcessor?.invoke(action, effect, newState).orEmpty()
                }
                follow.forEach { accept(it) }
            }
        }
    }

    /** MVICore's Disposable.dispose: stops every running actor flow and the bootstrapper. */
    open fun dispose() {
        cancel()
    }
}
