/*
 * Enum of three survey answers, which Moshi reads and writes by constant name through its built-in
 * enum adapter.
 */
package com.seltatia.popup.cancel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PrineZoAnswer {
    NO_VALUE,
    HIGH_PRICE,
    NOT_NOW
}
