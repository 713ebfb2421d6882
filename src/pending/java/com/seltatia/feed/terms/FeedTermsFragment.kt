// Parts of src/main/java/com/seltatia/feed/terms/FeedTermsFragment.kt left out of the build, in their first-commit text (not compiled).
            .fragmentModule(FragmentModule(this))
