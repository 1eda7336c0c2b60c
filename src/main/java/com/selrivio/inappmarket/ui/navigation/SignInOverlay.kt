package com.selrivio.inappmarket.ui.navigation

import unnamed.OneArgFunction
import java.util.concurrent.atomic.AtomicBoolean

/** A sign-in tap: only the first one while a sign-in is running reaches onSignIn. */
fun onSignInRequested(inProgress: AtomicBoolean, onSignIn: OneArgFunction): Any {
    if (inProgress.compareAndSet(false, true)) {
        onSignIn.invoke(Unit)
    }
    return Unit
}
