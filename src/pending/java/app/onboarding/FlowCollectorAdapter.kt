// Parts of src/main/java/app/onboarding/FlowCollectorAdapter.kt left out of the build, in their first-commit text (not compiled).

                    (second as CancellableChannel).cancel(null)
                }
            }
            // Forwards a value only when its key differs from the previous one
            else -> {
                val sharedFlow = first as d_2
                val holder = second as Ref.ObjectRef<Any?>
                val keyed = sharedFlow.h.invoke(value)
                val mark = holder.element
                // While holder still holds NO_VALUE the value always passes; after that it passes
                // only when sharedFlow.i returns false for the stored key and the new one.
                if (mark === FlowSentinel.NO_VALUE || !(sharedFlow.i.invoke(mark, keyed) as Boolean)) {
                    // The key is stored before the downstream emit, so it is kept even if that
                    // emit throws.
                    holder.element = keyed
                    (third as FlowCollector<Any?>).emit(value)
