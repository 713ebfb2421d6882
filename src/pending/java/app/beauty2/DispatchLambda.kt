// Parts of src/main/java/app/beauty2/DispatchLambda.kt left out of the build, in their first-commit text (not compiled).

            4 -> {
                (owner as Mutex).unlock((arg as MutexImpl.LockWaiter).owner)
            }
