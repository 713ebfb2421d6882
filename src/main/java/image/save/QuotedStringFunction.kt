/*
 * Wraps its argument in single quotes without escaping, so abc becomes 'abc'.
 */
package image.save

object QuotedStringFunction : (String) -> String {
    override fun invoke(p1: String): String {
        return "'" + p1 + "'"
    }
}
