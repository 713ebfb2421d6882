/*
 * Converts PrineZoGateway.State to and from a JSON object with four snake_case keys. Reading
 * records each key it finds by clearing one bit of a mask. When all four keys are present it calls
 * the constructor directly; otherwise it calls the synthetic defaults constructor through
 * reflection, so absent fields take their declared defaults. That constructor is looked up once
 * and then cached, and writing always emits all four keys in the same order.
 */
package com.seltatia.popup.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PrineZoGateway_StateJsonAdapter(moshi: Moshi) : JsonAdapter<PrineZoGateway.State>() {
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PrineZoGateway.State").append(')')
  }

  /**
   * selectName returns the index of a key in this list, 0 to 3, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_trial_cancel_survey_showed",
      "trial_cancel_survey_answer", "is_trial_cancel_survey_offer_closed",
      "is_trial_cancel_survey_forced_by_push")

  /**
   * One Boolean adapter is shared by all three boolean fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isTrialPrineZoShowed")

  private val nullablePrineZoAnswerAdapter: JsonAdapter<PrineZoAnswer?> =
      moshi.adapter(PrineZoAnswer::class.java, emptySet(), "trialPrineZoAnswer")

  /**
   * Cached after the first reflective lookup; concurrent first reads may each perform the lookup
   * before one is stored.
   */
  @Volatile
  private var constructorRef: Constructor<PrineZoGateway.State>? = null

  public override fun fromJson(reader: JsonReader): PrineZoGateway.State {
    // These false values are placeholders: for an absent key the mask bit stays set, and the
    // defaults constructor uses the declared default instead.
    var isTrialPrineZoShowed: Boolean? = false
    var trialPrineZoAnswer: PrineZoAnswer? = null
    var isTrialPrineZoOfferClosed: Boolean? = false
    var isTrialPrineZoForcedByPush: Boolean? = false
    // All bits start set, and key 0 clears bit 0, key 1 bit 1, and so on. If only the first two
    // keys appear, the mask ends as 0xfffffffc, which sends reading down the reflective path.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a boolean fails with an error naming both the property and
          // the JSON key.
          isTrialPrineZoShowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTrialPrineZoShowed", "is_trial_cancel_survey_showed",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // The answer may be null; a key present with null still clears its bit, so null replaces
          // any default.
          trialPrineZoAnswer = nullablePrineZoAnswerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isTrialPrineZoOfferClosed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTrialPrineZoOfferClosed", "is_trial_cancel_survey_offer_closed",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isTrialPrineZoForcedByPush = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTrialPrineZoForcedByPush", "is_trial_cancel_survey_forced_by_push",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PrineZoGateway.State(
          isTrialPrineZoShowed = isTrialPrineZoShowed!!,
          trialPrineZoAnswer = trialPrineZoAnswer,
          isTrialPrineZoOfferClosed = isTrialPrineZoOfferClosed!!,
          isTrialPrineZoForcedByPush = isTrialPrineZoForcedByPush!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      val localConstructor: Constructor<PrineZoGateway.State> = this.constructorRef ?: PrineZoGateway.State::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          PrineZoAnswer::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(isTrialPrineZoShowed, trialPrineZoAnswer,
          isTrialPrineZoOfferClosed, isTrialPrineZoForcedByPush, mask0,
          /*DefaultConstructorMarker*/null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: PrineZoGateway.State?) {
    // Null is rejected, so writing a nullable State needs the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_trial_cancel_survey_showed")
    booleanAdapter.toJson(writer, value.isTrialPrineZoShowed)
    writer.name("trial_cancel_survey_answer")
    nullablePrineZoAnswerAdapter.toJson(writer, value.trialPrineZoAnswer)
    writer.name("is_trial_cancel_survey_offer_closed")
    booleanAdapter.toJson(writer, value.isTrialPrineZoOfferClosed)
    writer.name("is_trial_cancel_survey_forced_by_push")
    booleanAdapter.toJson(writer, value.isTrialPrineZoForcedByPush)
    writer.endObject()
  }
}
