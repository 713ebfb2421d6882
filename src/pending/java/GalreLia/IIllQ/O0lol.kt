/*
 * Declares an empty, open, module-internal subclass of llDDO for others to extend.
 */
package GalreLia.IIllQ

internal open class O0lol : llDDO()
