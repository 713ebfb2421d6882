/*
 * Reads and writes SubscriptionDto as a JSON object with ten snake_case keys. fromJson walks the
 * object once and matches each key to its index in options, keeping each value in a local
 * variable. It calls the constructor only after endObject. toJson emits every key in the same
 * order as the options list. The three booleans share one adapter, and so do the five strings.
 */
package com.seltatia.api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionDto>() {
  /**
   * A key's index in this list is its branch number in fromJson. Inserting a key in the middle
   * shifts every later branch; for example, a new second key would move expiration_date to index
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_valid", "expiration_date",
      "is_auto_renew", "payment_state", "product_id", "platform", "token", "subscription_type",
      "device_user_info", "is_trial_used")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isValid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "expirationDate")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "paymentState")

  /**
   * This adapter is taken from the same Moshi instance at construction, so nested device_user_info
   * objects are parsed by whatever adapter that instance supplies for DeviceUserInfo.
   */
  private val nullableDeviceUserInfoAdapter: JsonAdapter<DeviceUserInfo?> =
      moshi.adapter(DeviceUserInfo::class.java, emptySet(), "deviceUserInfo")

  override fun toString(): String = "GeneratedJsonAdapter(SubscriptionDto)"

  override fun fromJson(reader: JsonReader): SubscriptionDto {
    var isValid: Boolean? = null
    var expirationDate: String? = null
    var isAutoRenew: Boolean? = null
    var paymentState: Int? = null
    var productId: String? = null
    var platform: String? = null
    var token: String? = null
    var type: String? = null
    var deviceUserInfo: DeviceUserInfo? = null
    var isTrialUsed: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not in options. skipName and skipValue then consume the key
      // and its whole value, even a nested object, so extra fields in the input are ignored.
      when (reader.selectName(options)) {
        0 -> isValid = nullableBooleanAdapter.fromJson(reader)
        1 -> expirationDate = nullableStringAdapter.fromJson(reader)
        2 -> isAutoRenew = nullableBooleanAdapter.fromJson(reader)
        // A JSON number that is not an integer, such as 1.5, makes the Int adapter throw rather
        // than round.
        3 -> paymentState = nullableIntAdapter.fromJson(reader)
        4 -> productId = nullableStringAdapter.fromJson(reader)
        5 -> platform = nullableStringAdapter.fromJson(reader)
        6 -> token = nullableStringAdapter.fromJson(reader)
        7 -> type = nullableStringAdapter.fromJson(reader)
        8 -> deviceUserInfo = nullableDeviceUserInfoAdapter.fromJson(reader)
        9 -> isTrialUsed = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys missing from the input stay null here, so an empty object {} yields a SubscriptionDto
    // with all ten fields null.
    return SubscriptionDto(
        isValid = isValid,
        expirationDate = expirationDate,
        isAutoRenew = isAutoRenew,
        paymentState = paymentState,
        productId = productId,
        platform = platform,
        token = token,
        type = type,
        deviceUserInfo = deviceUserInfo,
        isTrialUsed = isTrialUsed
        )
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_valid")
    nullableBooleanAdapter.toJson(writer, value.isValid)
    writer.name("expiration_date")
    nullableStringAdapter.toJson(writer, value.expirationDate)
    writer.name("is_auto_renew")
    nullableBooleanAdapter.toJson(writer, value.isAutoRenew)
    writer.name("payment_state")
    nullableIntAdapter.toJson(writer, value.paymentState)
    writer.name("product_id")
    nullableStringAdapter.toJson(writer, value.productId)
    writer.name("platform")
    nullableStringAdapter.toJson(writer, value.platform)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("subscription_type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("device_user_info")
    nullableDeviceUserInfoAdapter.toJson(writer, value.deviceUserInfo)
    writer.name("is_trial_used")
    nullableBooleanAdapter.toJson(writer, value.isTrialUsed)
    writer.endObject()
  }
}
