// Stand-in for a firebase-auth internal (not served): the credential that a failed sign-in hands
// back for the caller to retry with.
package unnamed;

public class AuthCredentialInfo {
}
