package mvi

import kotlinx.coroutines.flow.Flow

/** Turns one action, seen against the current state, into the effects to reduce. */
interface Actor<State, Action, Effect> {
    suspend fun handle(state: State, action: Action): Flow<Effect>
}
