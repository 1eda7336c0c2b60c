/*
 * Wraps one of two deferred jobs as a Runnable, with kind fixed by the constructor that was used.
 * Kind 0 stores the arguments for BadgeSocialShareHelper.m and passes them back in their original
 * order. Kind 1 stores a WorkDatabase and work specs, and run rewrites the stored spec and its
 * tags. The generic Object fields are shared by both kinds, so which casts are valid depends on
 * kind.
 */
package unnamed;

import android.view.View;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.model.WorkSpec;

import com.selrivio.GameRootActivity;
import com.selrivio.badges.view.BadgeSocialShareHelper;

import java.util.List;
import java.util.Set;

public final class DeferredTask implements Runnable {
    public final Object dataA;
    public final Object dataB;
    public final Object dataC;
    public final Object dataD;
    public final Object dataE;
    public final String tag;
    public final boolean flag;
    public final int kind;

    /**
     * Kind 0: the callback goes to dataA, the activity to dataC, the anchor view to dataD, the
     * permissions to dataE and onDismiss to dataB, matching the casts in run.
     */
    public DeferredTask(NoArgFunction callback, GameRootActivity activity, View anchor, boolean autoNoonce, String[] perms, NoArgFunction onDismiss, String code) {
        kind = 0;
        this.dataA = callback;
        this.dataC = activity;
        this.dataD = anchor;
        this.flag = autoNoonce;
        this.dataE = perms;
        this.dataB = onDismiss;
        this.tag = code;
    }

    /**
     * Kind 1: dataA holds the database, dataC the new spec, tag the spec id and dataE the tag set
     * that run writes.
     */
    public DeferredTask(WorkDatabase workDatabase, WorkSpec workSpec, WorkSpec newWorkSpec, List list, String str, Set set, boolean z) {
        kind = 1;
        this.dataA = workDatabase;
        this.dataB = workSpec;
        this.dataC = newWorkSpec;
        this.dataD = list;
        this.tag = str;
        this.dataE = set;
        this.flag = z;
    }

    @Override
    public final void run() {
        // Only the two constructors set kind, to 0 or 1, and every value other than 0 takes the
        // database path.
        switch (kind) {
            case 0: {
                BadgeSocialShareHelper.m((NoArgFunction) dataA, (GameRootActivity) dataC, (View) dataD, flag, (String[]) dataE, (NoArgFunction) dataB, tag);
                return;
            }
            default: {
                // WorkerUpdater.b is work-runtime's private update step; the same job through the public DAOs
                WorkDatabase workDatabase = (WorkDatabase) dataA;
                // Saves the new spec first, then deletes every tag row for id tag before inserting
                // the set in dataE, so no stale tags remain.
                workDatabase.workSpecDao().updateWorkSpec((WorkSpec) dataC);
                workDatabase.workTagDao().deleteByWorkSpecId(tag);
                workDatabase.workTagDao().insertTags(tag, (Set) dataE);
                // When flag is false, the spec's schedule time is also reset to -1 and its
                // progress row is deleted.
                if (!flag) {
                    workDatabase.workSpecDao().markWorkSpecScheduled(tag, -1);
                    workDatabase.workProgressDao().delete(tag);
                }
            }
        }
    }
}
