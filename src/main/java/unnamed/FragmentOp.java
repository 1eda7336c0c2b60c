/*
 * Mutable record of one Fragment operation. Both argument constructors set the command and
 * fragment, start curState and oldMaxState at RESUMED, and differ only in fromExpandedOp: false
 * for the first, true for the second. The no-argument form leaves every field at its Java default
 * (null, 0, false).
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

public final class FragmentOp {
    public int enterAnim;
    public int exitAnim;
    public boolean fromExpandedOp;
    public Fragment fragment;
    public int popEnterAnim;
    public int popExitAnim;
    public Lifecycle.State curState;
    public Lifecycle.State oldMaxState;
    public int command;

    public FragmentOp() {
    }

    public FragmentOp(Fragment fragment, int i) {
        this.command = i;
        this.fragment = fragment;
        this.fromExpandedOp = false;
        Lifecycle.State state = Lifecycle.State.RESUMED;
        this.oldMaxState = state;
        this.curState = state;
    }

    public FragmentOp(int i, Fragment fragment, int i2) {
        this.command = i;
        this.fragment = fragment;
        this.fromExpandedOp = true;
        Lifecycle.State state = Lifecycle.State.RESUMED;
        this.oldMaxState = state;
        this.curState = state;
    }
}
