// Stand-in for a Jetpack Compose internal (its float animation spec, not served).
package unnamed;

public interface FloatAnimSpec {
}
