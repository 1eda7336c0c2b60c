/*
 * Sign-out callback whose a() posts a new SignOutCompleteTask, wrapping this adapter, through m.n
 * of the zabk it was given. The follow-up work therefore runs there rather than inside the
 * callback.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class SignOutCallbackAdapter implements BaseGmsClient.SignOutCallbacks
{
  public final zabk client;
  
  public SignOutCallbackAdapter(zabk object) {
    super();
    this.client = object;
  }
  
  @Override
  public final void a() {
    final zabk value = this.client;
    // Each callback posts a separate task. Nothing here runs it directly.
    value.m.n.post(new SignOutCompleteTask(this));
  }
}
