// Parts of src/main/java/app/signin/GoogleSignInInteractor.kt left out of the build, in their first-commit text (not compiled).

        // Sign-in options: the default options plus the email scope and the server client id
        val defaults = GoogleSignInOptions.q
        HashSet<Scope>()
        HashMap<Any, Any>()
        h1.d_2.i(defaults)
        /**
         * The new options start from copies of the default options' scopes, id-token flag, server
         * client id, account, domain, extensions and session id.
         */
        val scopes = HashSet<Scope>(defaults.h)
        val idTokenRequested = defaults.j
        val serverClientId = defaults.m
        val account: Account? = defaults.i
        val domain = defaults.n
        val extensions = GoogleSignInOptions.F0(defaults.o)
        val sessionId = defaults.p
        /**
         * The email scope is added, so the set is never empty from here on.
         */
        scopes.add(Scope(1, "email"))
        scopes.addAll(arrayOf<Scope>().asList())
        h1.d_2.f("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        /**
         * The condition holds only when the defaults carry no server client id or carry this same
         * one.
         */
        h1.d_2.b(
            "two different server client ids provided",
            serverClientId == null || serverClientId == "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
        )
        if (scopes.contains(GoogleSignInOptions.t)) {
            val replacedScope = GoogleSignInOptions.s
            if (scopes.contains(replacedScope)) {
                scopes.remove(replacedScope)
            }
        }
        /**
         * Because the set already holds the email scope, this condition reduces to
         * idTokenRequested: when it is true, scope r is added whether or not an account is set.
         */
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.r)
        }
        val options = GoogleSignInOptions(
            3, ArrayList(scopes), account, idTokenRequested, true, false,
            "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", domain, extensions, sessionId
        )
        signInClient = O1.b_2(context, N1.b_2.a, options, Q2.e_2(19))

        val client = signInClient
        // The intent variant depends on the client's implementation mode
        val mode = O1.f_2.a[client.d() - 1]
        val options = client.d
        val clientContext = client.a
        val intent: Intent
        /**
         * Mode 1 and any unmatched mode build the same intent but mark it with different actions;
         * mode 2 keeps the intent as built.
         */
        when (mode) {
            1 -> {
                val signInOptions = options as GoogleSignInOptions
                P1.e_2.a.a("getFallbackSignInIntent()")
                intent = P1.e_2.a(clientContext, signInOptions)
                intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
            }
            2 -> intent = P1.e_2.a(clientContext, options as GoogleSignInOptions)
            else -> {
                val signInOptions = options as GoogleSignInOptions
                P1.e_2.a.a("getNoImplementationSignInIntent()")
                intent = P1.e_2.a(clientContext, signInOptions)
                intent.action = "com.google.android.gms.auth.NO_IMPL"
            }
        }
        return intent

        /**
         * No data gives an empty result with Status.m. Data without an account keeps its own
         * status or falls back to Status.m. When an account is present it is always paired with
         * Status.k, and any status extra is ignored.
         */
        val result = if (data == null) {
            O1.d_2(null, Status.m)
        } else {
            val resultStatus = data.getParcelableExtra<Status>("googleSignInStatus")
            val resultAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            if (resultAccount == null) {
                O1.d_2(null, resultStatus ?: Status.m)
            } else {
                O1.d_2(resultAccount, Status.k)
            }
        }
        val status = result.c
        val signedInAccount: GoogleSignInAccount? = result.h
        /**
         * The task carries the account only when status.E0() holds and an account exists; every
         * other case carries a value built from the status.
         */
        val task = if (status.E0() && signedInAccount != null) {
            y6.L_2.k(signedInAccount)
        } else {
            y6.L_2.j(com.bumptech.glide.d_2.c(status))
        }
