// Parts of src/main/java/ui/listeners/SwitchTouchListener.kt left out of the build, in their first-commit text (not compiled).

            0 -> {
                val state = target as DropdownMenuState
                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - state.lastTouchTime
                    // A negative gap, as after a wall-clock change, or one over 300 ms clears
                    // pressed before the reset.
                    if (elapsed < 0L || elapsed > 300L) {
                        state.pressed = false
                    }
                    state.reset()
                    state.pressed = true
                    state.lastTouchTime = System.currentTimeMillis()
                }
                // Returns false so the view still gets its own handling of the touch.
                false
            }
