// Parts of src/main/java/com/seltatia/camera/ui/ExternalImportActivity.kt left out of the build, in their first-commit text (not compiled).

  lateinit var component: d_2

    val prefsService: PrefsService = (screenComponent.appComponent as AppComponent).prefsService()
    Preconditions.checkNotNull(prefsService)
    this.prefsService = prefsService
    component = screenComponent.facebookComponent()

        Coroutines.launch(this, Dispatchers.IO, ImportImageBlock(this, imageUri, null), 2)
