// Parts of src/main/java/app/paywall2/PaywallFragment.kt left out of the build, in their first-commit text (not compiled).

        val builder = DependencyFactory.builder()
        /**
         * appComponent must be set before build(); billing, subscriptionService and skuListGateway
         * are each read from it, passed through checkProvided, then stored on the fragment.
         */
        builder.appComponent = AppComponentProvider.get(requireContext())
        val component = builder.build()

        val billing = component.appComponent.billing()
        ProvisionChecks.checkProvided(billing)
        this.billing = billing
        val subscriptionService = component.appComponent.subscriptionService()
        ProvisionChecks.checkProvided(subscriptionService)
        this.subscriptionService = subscriptionService
        val skuListGateway = component.appComponent.skuListGateway()
        ProvisionChecks.checkProvided(skuListGateway)
        this.skuListGateway = skuListGateway

        /**
         * experiments is read from the same built component as the three services above.
         */
        experiments = component.experiments()
