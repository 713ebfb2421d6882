package binder

/** What a binder lifecycle emits: BEGIN connects the bindings, END disconnects them. */
enum class LifecycleEvent {
  BEGIN,
  END
}
