package com.mbridge.msdk.config.component.pipeline;

/**
 * Stand-in for an internal of the Mintegral ad SDK (obfuscated name; no registry serves the SDK): a configuration pipeline; running a step marks it done.
 */
public final class a {
    public int stepsRun;

    public static void c(a pipeline, com.mbridge.msdk.config.component.base.b step) {
        step.done = true;
        pipeline.stepsRun++;
    }
}
