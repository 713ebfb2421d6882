// Parts of src/main/java/app/paywall3/ScopedFragment.kt left out of the build, in their first-commit text (not compiled).

    init {
        LazyHelper.create(FunctionReference(this, 15))
    }
