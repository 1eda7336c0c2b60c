/*
 * Auth credential that carries a single token for the github.com provider. The constructor passes
 * the token to Preconditions.e before storing it, and copy builds a new instance from the same
 * token. writeToParcel writes the token as field 1, placed between SafeParcelWriter.q and
 * SafeParcelWriter.r, with the position returned by q handed to r.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GithubAuthorization extends AuthCredentialBase {
    @NonNull
    public static final Parcelable.Creator<GithubAuthorization> CREATOR = new CredentialCreator(7);
    public final String token;

    public GithubAuthorization(String str) {
        Preconditions.e(str);
        this.token = str;
    }

    @Override
    public final String getProvider() {
        return "github.com";
    }

    @Override
    public final AuthCredentialBase copy() {
        return new GithubAuthorization(this.token);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int q = SafeParcelWriter.q(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.r(parcel, q);
    }
}
