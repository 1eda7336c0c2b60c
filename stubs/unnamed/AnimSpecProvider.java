// Stand-in for a Jetpack Compose internal (not served): gives the animation spec of each animated
// value by index.
package unnamed;

public interface AnimSpecProvider {

    FloatAnimSpec get(int index);
}
