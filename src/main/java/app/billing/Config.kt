package app.billing

/**
 * The products whose purchase makes the user premium (the SKUs of the app's catalogue).
 */
object Config {
    const val FEATURE_PREMIUM = "feature_premium"
    const val SUBSCRIPTION_MONTHLY = "subscription_monthly"
}
