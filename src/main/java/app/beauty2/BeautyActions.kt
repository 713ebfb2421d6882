package app.beauty2

import app.beauty.BeautyManager

/** Engine actions that callers hand to BeautyManager.beautyMaster. */
object BeautyActions {
    /** Renders the current config; produces the result texture. */
    val beautyAction: BeautyManager.Engine.() -> Any? = { beauty() }

    /** Drops the engine's cached intermediate results. */
    val clearCacheAction: BeautyManager.Engine.() -> Any? = { clearCache() }
}
