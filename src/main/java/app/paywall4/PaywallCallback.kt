package app.paywall4

/** Gives the page's JS bridge the paywall dialog it acts on. */
class PaywallCallback(val fragment: PaywallDialogFragment)
