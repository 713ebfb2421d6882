// Parts of src/main/java/com/seltatia/settings/ui/SettingsActivity.kt left out of the build, in their first-commit text (not compiled).

        builder.negativeColor = ColorStates.fromRes(this, 2131099819)
        builder.negativeColorSet = true
        builder.onNegative = CallbackDispatcher(onDismissCallback, 23)

        val delegate = getCompatDelegate() as ActivityDelegate
        /**
         * Toolbar setup runs only when the delegate's host is an Activity; otherwise only the two
         * action-bar calls at the end apply.
         */
        if (delegate.host is Activity) {
            delegate.initDecorActionBar()
            val actionBar = delegate.actionBar
            if (actionBar is DecorActionBar) {
                // A bar already supplied by the window decor cannot be replaced, so this throws
                // with the theme advice in its message.
                throw IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.")
            }
            // The cached inflater is dropped and the old bar released and cleared before the
            // toolbar-hosted bar is installed.
            delegate.cachedInflater = null
            actionBar?.release()
            delegate.actionBar = null
            val toolbarBar = ToolbarHostedBar(toolbar, delegate.getTitle(), delegate.windowCallback)
            delegate.actionBar = toolbarBar
            // Menu callbacks are routed through the new bar, and invalidateMenu then rebuilds the
            // menu against it.
            delegate.windowCallback.menuCallback = toolbarBar.menuCallback
            toolbar.setBackInvokedCallbackEnabled(true)
            delegate.invalidateMenu()
        }
        getActionBarCompat().prepareDisplay()
        getActionBarCompat().setHomeAsUpEnabled(true)
