/*
 * Attribute values of any type, looked up by their string names.
 */
package com.renrevo.beauty.custom

typealias AttrsMap = Map<String, Any>
