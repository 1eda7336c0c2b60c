/*
 * Wraps one token string as a value object: two instances are equal when Objects.equal matches
 * their tokens, so two null tokens also count as equal, and hashCode and toString come from that
 * same field.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class AuthToken {
    public final String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (other instanceof AuthToken) {
            AuthToken otherToken = (AuthToken) other;
            if (Objects.equal(this.token, otherToken.token)) {
                equal = true;
            } else {
                equal = false;
            }

            return equal;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array keeps hashCode consistent with equals and lets a null token
        // hash without throwing.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("token", this.token);
        return helper.toString();
    }
}
