// Parts of src/main/java/ui/listeners/SwitchAnimatorListener.kt left out of the build, in their first-commit text (not compiled).

            0 -> {
                val state = target as DropdownMenuState
                val value = animation.animatedValue as Float
                state.scrim.alpha = value
            }
