package promo

import java.util.concurrent.ConcurrentHashMap

/** Promos held for this process, by id; the bootstrap empties it at each start so fresh ones are fetched. */
object PromoCache {
    @JvmField
    val entries: MutableMap<String, Any> = ConcurrentHashMap()
}
