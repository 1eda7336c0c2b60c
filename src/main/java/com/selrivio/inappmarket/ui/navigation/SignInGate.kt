package com.selrivio.inappmarket.ui.navigation

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.selrivio.inappmarket.ui.screen.signin.SignInResult
import com.selrivio.sdk.utils.GameServiceUtils

/**
 * Generic sign-in gate composable. Wraps any screen destination with authentication checks.
 *
 *   - [AuthRequirement.None] → always shows content
 *   - [AuthRequirement.Required] with a bypass returning true → shows content
 *   - [AuthRequirement.Required] + not logged in → inline sign-in sheet
 *   - [AuthRequirement.Required] + deprecated guest + [AuthRequirement.Required.allowDeprecatedGuest] = false → inline sign-in sheet
 *
 * On [SignInResult.Success], the gate re-checks authentication before rendering content;
 * otherwise [onDismiss] is called.
 */
@Composable
internal fun SignInGate(
    navigator: SelriVioNavigator,
    requirement: AuthRequirement,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    // Saved across recreation so the gate is evaluated only once.
    val authResolved = rememberSaveable { mutableStateOf(false) }
    val authPassed = rememberSaveable { mutableStateOf(false) }
    val showSignInOverlay = rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        if (authResolved.value) return@LaunchedEffect
        // The bypass runs before any login check, so a true result shows content even when the
        // user is logged out.
        if (requirement is AuthRequirement.Required && requirement.bypass()) {
            authPassed.value = true
            authResolved.value = true
            return@LaunchedEffect
        }
        if (evaluateGate(context, requirement)) {
            authPassed.value = true
            authResolved.value = true
        } else {
            showSignInOverlay.value = true
            authResolved.value = true
        }
    }

    // Until the effect above resolves, the first frame renders only an empty box.
    if (authPassed.value) {
        content()
    } else {
        // Read on every recomposition, so the overlay sees the current login state.
        val isLoggedOut = !GameServiceUtils.isLoggedIn(context)

        // While the overlay is shown, use -1 (white) as the screen background.
        LaunchedEffect(showSignInOverlay.value) {
            if (showSignInOverlay.value) {
                navigator.platform.setScreenBackground(-1)
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            if (showSignInOverlay.value) {
                SignInOverlay(
                    navigator = navigator,
                    isLoggedOut = isLoggedOut,
                    false,
                    onResult = { result ->
                        showSignInOverlay.value = false
                        when (result) {
                            SignInResult.Success -> {
                                // A successful sign-in is not enough by itself; the re-check still
                                // refuses a deprecated guest when allowDeprecatedGuest is false,
                                // and that path dismisses instead of showing content.
                                val reCheck = evaluateGate(context, requirement)
                                if (reCheck) {
                                    authPassed.value = true
                                    authResolved.value = true
                                } else {
                                    onDismiss()
                                }
                            }

                            // Cancel and failure end the same way, with no retry from the gate.
                            SignInResult.Cancelled,
                            SignInResult.Failed,
                                -> onDismiss()
                        }
                    },
                )
            }
        }
    }
}

/**
 * Pure authentication check — no side effects.
 * Returns true if the user may see the content.
 */
private fun evaluateGate(context: Context, requirement: AuthRequirement): Boolean {
    if (requirement is AuthRequirement.None) return true

    // Every requirement that is not None is handled as Required; the cast throws for any other
    // subtype.
    requirement as AuthRequirement.Required

    // Not logged in at all?
    if (!GameServiceUtils.isLoggedIn(context)) return false

    // Checked only after isLoggedIn passes, so a logged-out user never reaches the guest rule.
    val isDeprecated = GameServiceUtils.isDeprecatedGuestLoggedIn()
    if (isDeprecated) {
        // Deprecated guest: allowed only if explicitly opted in
        return requirement.allowDeprecatedGuest
    }

    // Regular (non-deprecated) logged-in user → always allowed
    return true
}
