/*
 * Enumerates four states: ready, not ready, done and failed.
 */
package common.state

enum class Status {
    Ready,
    NotReady,
    Done,
    Failed
}
