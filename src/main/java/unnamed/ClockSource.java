/*
 * Declares two methods, each taking a long and a ResumeHandle and returning Object.
 */
package unnamed;

public interface ClockSource {
    Object sleepUntil(long time, ResumeHandle continuation);

    Object sleepFor(long time, ResumeHandle continuation);
}
