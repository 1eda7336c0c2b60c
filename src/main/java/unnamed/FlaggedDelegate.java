/*
 * Passes its context and flag straight to ContextTask, adding the TaskHandle type.
 */
package unnamed;

public class FlaggedDelegate extends ContextTask implements TaskHandle {
    public FlaggedDelegate(TaskContext imports, boolean flag) {
        super(imports, flag);
    }
}
