package com.selrivio.sdk.client

import com.selrivio.sdk.entity.User

/**
 * Reports the outcome of a profile edit; failures carry an EditProfileError and an optional
 * message.
 */
interface EditProfileCallback {
    /**
     * Called when profile is successfully updated.
     * @param user Updated user object containing all the updated fields
     */
    fun onSuccess(user: User)

    /**
     * Called when profile update fails.
     * @param error The error that occurred
     * @param message Optional detailed error message
     */
    fun onFailure(error: EditProfileError, message: String? = null)
}
