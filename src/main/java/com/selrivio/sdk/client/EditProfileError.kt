/*
 * Failure reasons that a profile edit can report to its callback.
 */
package com.selrivio.sdk.client

enum class EditProfileError {
    USER_NOT_FOUND,
    USERNAME_ALREADY_EXISTS,
    NAME_TOO_SHORT,
    NAME_TOO_LONG,
    INVALID_NAME,
    NETWORK_ERROR,
    UNKNOWN_ERROR
}
