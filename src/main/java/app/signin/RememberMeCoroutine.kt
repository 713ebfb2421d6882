/*
 * Reads the selected state of the binding's rightColumn view and passes it to
 * SignInActivity.fetchProfile as its flag.
 */
package app.signin

import kotlinx.coroutines.CoroutineScope
import com.seltatia.auth.SignInActivity

suspend fun CoroutineScope.rememberMe(activity: SignInActivity) {
    val binding = activity.binding
    val field = binding.rightColumn
    val isSelected = field.isSelected
    SignInActivity.fetchProfile(activity, isSelected)
}
