// Parts of src/main/java/com/seltatia/auth/SignInActivity.kt left out of the build, in their first-commit text (not compiled).

            val delegate = n() as D_2
            /**
             * The toolbar swap runs only when delegate.p is an Activity; otherwise only the three
             * calls after this block run.
             */
            if (delegate.p is Activity) {
                delegate.B()
                val currentBar = delegate.u
                if (currentBar is V_2) {
                    // An existing V_2 bar aborts the swap before any delegate field is cleared.
                    throw IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.")
                }
                delegate.v = null
                currentBar?.j()
                delegate.u = null
                // The new P_2 wraps the toolbar it, and its c is given to s.h before back-invoked
                // callbacks are enabled and delegate.b() runs.
                val toolbarBar = P_2(it, delegate.A(), delegate.s)
                delegate.u = toolbarBar
                delegate.s.h = toolbarBar.c
                it.setBackInvokedCallbackEnabled(true)
                delegate.b()
            }
            o().r()
            o().q(true)
            it.setNavigationOnClickListener(b_2(this, 4))
