/*
 * Static helpers for the app. Runtime cast checks throw ClassCastException through throwClassCast,
 * which trims the trace to the caller. Small checks cover null-first ordering, an angle range and
 * a purchase's first product. Suspending wrappers cover a Retrofit call and rethrowing an error. A
 * dialog is built or reused to offer this app's system settings page. The file-level suppression
 * gives access to Kotlin runtime internals such as Intrinsics and the collection marker
 * interfaces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableSet
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import retrofit2.await

abstract class Helpers {

    abstract fun bindLayout(layout: FrameLayout, delegate: () -> Unit)

    companion object {

        // Null passes both checks and comes back as null. A plain Java set such as HashSet carries
        // no marker and is returned as is. Any object that is not a Set fails the cast below.
        @JvmStatic
        fun asMutableSet(obj: Any?): Set<*>? {
            // read-only Kotlin views must not be treated as mutable sets
            if (obj is KMappedMarker && obj !is KMutableSet) {
                throwClassCast(obj, "kotlin.collections.MutableSet")
            }
            try {
                return obj as Set<*>?
            } catch (e: ClassCastException) {
                // Trims the Helpers frames from the trace before rethrowing, so the trace starts
                // at the caller.
                Intrinsics.sanitizeStackTrace(e, Helpers::class.java.name)
                throw e
            }
        }

        // A response that is not successful surfaces from await as HttpException.
        @JvmStatic
        suspend fun awaitCall(call: Call<Any>): Any? =
            // Retrofit's await cancels the call when the coroutine is cancelled.
            call.await()

        // Null always passes. Arity 2 with a one-argument lambda throws "... cannot be cast to
        // kotlin.jvm.functions.Function2".
        @JvmStatic
        fun checkFunctionArity(arity: Int, obj: Any?) {
            if (obj != null && !isFunctionOfArity(arity, obj)) {
                throwClassCast(obj, "kotlin.jvm.functions.Function$arity")
            }
        }

        // Both ends are inclusive: 0 and 360 pass, while -1 and 361 throw
        // IllegalArgumentException.
        @JvmStatic
        fun requireValidAngle(angle: Int) {
            if (angle < 0 || angle > 360) {
                throw IllegalArgumentException("Illegal angle " + angle + ": must be >=0 and <=360")
            }
        }

        // Null sorts before any value. The identity test returns 0 for two nulls or for the same
        // object. Then (null, x) gives -1 and (x, null) gives 1, so compareTo only ever sees two
        // non-null values.
        @JvmStatic
        fun compareNullable(first: Comparable<Any?>?, second: Comparable<Any?>?): Int {
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        // Throws IndexOutOfBoundsException when the purchase lists no products.
        @JvmStatic
        fun firstProductId(purchase: Purchase): String {
            return purchase.products[0]
        }

        // FunctionBase is tested first, so lambdas and function references report their declared
        // arity. Other functions take the first FunctionN interface they match. An unmatched
        // function yields -1, which equals only a requested arity of -1. Anything that is not a
        // function gives false.
        @JvmStatic
        fun isFunctionOfArity(arity: Int, obj: Any?): Boolean {
            return obj is Function<*> && (
                when (obj) {
                    is FunctionBase<*> -> obj.arity
                    is Function0<*> -> 0
                    is Function1<*, *> -> 1
                    is Function2<*, *, *> -> 2
                    is Function3<*, *, *, *> -> 3
                    is Function4<*, *, *, *, *> -> 4
                    is Function5<*, *, *, *, *, *> -> 5
                    is Function6<*, *, *, *, *, *, *> -> 6
                    is Function7<*, *, *, *, *, *, *, *> -> 7
                    is Function8<*, *, *, *, *, *, *, *, *> -> 8
                    is Function9<*, *, *, *, *, *, *, *, *, *> -> 9
                    is Function10<*, *, *, *, *, *, *, *, *, *, *> -> 10
                    is Function11<*, *, *, *, *, *, *, *, *, *, *, *> -> 11
                    is Function12<*, *, *, *, *, *, *, *, *, *, *, *, *> -> 12
                    is Function13<*, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 13
                    is Function14<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 14
                    is Function15<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 15
                    is Function16<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 16
                    is Function17<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 17
                    is Function18<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 18
                    is Function19<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 19
                    is Function20<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 20
                    is Function21<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 21
                    is Function22<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 22
                    else -> -1
                }) == arity
        }

        // A dialog that is still showing is returned untouched; otherwise a new one is built,
        // shown and returned. A caller that keeps the result and passes it back therefore never
        // stacks two copies.
        @JvmStatic
        fun showDialog(activity: FragmentActivity, dialog: Dialog?, contentRes: Int): Dialog? {
            var shownDialog = dialog
            if (shownDialog == null || !shownDialog.isShowing) {
                // "Close" dismisses; "Open settings" opens this app's details page in the system
                // settings.
                val created = AlertDialog.Builder(activity)
                    .setMessage(contentRes)
                    .setNegativeButton(activity.getText(2131886164)) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(2131886627) { dialog, _ ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        // NEW_TASK opens settings in its own task, NO_HISTORY drops it once the
                        // user leaves, and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        activity.startActivity(intent)
                        dialog.dismiss()
                    }
                    .create()
                created.show()
                // The colours are set after show() because getButton returns null until the dialog
                // has been shown.
                created.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, 2131099803))
                created.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, 2131099803))
                shownDialog = created
            }
            return shownDialog
        }

        // resumes the caller with the error from a background dispatch instead of throwing directly
        @JvmStatic
        suspend fun suspendAndThrow(error: Throwable): Nothing {
            // Returning COROUTINE_SUSPENDED keeps the caller suspended until the Default
            // dispatcher runs the runnable. The runnable resumes the caller with the failure, so
            // the error is thrown at the suspension point and the function never returns normally.
            suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
                Dispatchers.Default.dispatch(continuation.context, Runnable { continuation.resumeWith(Result.failure(error)) })
                COROUTINE_SUSPENDED
            }
        }

        @JvmStatic
        fun throwClassCast(obj: Any?, targetType: String): Nothing {
            // A String gives "java.lang.String cannot be cast to kotlin.collections.MutableSet",
            // and null gives "null cannot be cast to ...".
            val message = (if (obj == null) "null" else obj.javaClass.name) + " cannot be cast to " + targetType
            val e = ClassCastException(message)
            Intrinsics.sanitizeStackTrace(e, Helpers::class.java.name)
            throw e
        }
    }
}
