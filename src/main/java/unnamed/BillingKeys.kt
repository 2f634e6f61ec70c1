package unnamed

/** Product ids that grant each legacy entitlement (the store ids the billing code names). */
object BillingKeys {
    val equalizerProducts = setOf("custom_eq", "custom_eq_6", "custom_eq_12", "eq")
    val exportsProducts = setOf("unlimited_exports", "unlimited_exports_6", "unlimited_exports_12", "full_access", "exports_vm")
}

/** Entitlement values used before the store has answered: nothing is granted. */
object DefaultBillingConfig {
    val seed = mapOf("equalizer" to false, "exports" to false)
}
