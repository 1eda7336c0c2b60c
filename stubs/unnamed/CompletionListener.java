package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Stand-in for a request's completion listener (library internals, not served under this name): kind 6 ends the request it was given. */
public final class CompletionListener implements OnCompleteListener<Object> {
    public final int kind;
    public final Object owner;
    public final Object handle;
    public boolean completed;

    public CompletionListener(int kind, Object owner, Object handle) {
        this.kind = kind;
        this.owner = owner;
        this.handle = handle;
    }

    @Override
    public void onComplete(Task<Object> task) {
        completed = true;
    }
}
