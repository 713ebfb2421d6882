// Parts of src/main/java/app/coroutine/CoroutineUtilsKt.kt left out of the build, in their first-commit text (not compiled).

// Wraps the source in a library flow
fun toFlow(source: StateSource): kotlinx.coroutines.flow.h_2 {
    return kotlinx.coroutines.flow.h_2(source, 1)
}
