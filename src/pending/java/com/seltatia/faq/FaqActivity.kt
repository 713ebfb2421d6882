// Parts of src/main/java/com/seltatia/faq/FaqActivity.kt left out of the build, in their first-commit text (not compiled).

        val delegate = n() as D_2
        /**
         * u is replaced only when delegate.p is an Activity; otherwise execution goes straight to
         * the two o() calls.
         */
        if (delegate.p is Activity) {
            delegate.B()
            val actionBar = delegate.u
            // A V_2 in u stops the replacement with IllegalStateException, leaving u and v as they
            // were.
            if (actionBar is V_2) {
                throw IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.")
            }
            delegate.v = null
            actionBar?.j()
            delegate.u = null
            val title = delegate.A()
            val windowCallback = delegate.s
            // title and windowCallback are read from A() and s just before P_2 is built. Its c
            // then goes into s.h. The previous u received j() only if it was non-null.
            val toolbarActionBar = P_2(toolbar, title, windowCallback)
            delegate.u = toolbarActionBar
            delegate.s.h = toolbarActionBar.c
            toolbar.setBackInvokedCallbackEnabled(true)
            delegate.b()
        }
        o().r()
        o().q(true)
