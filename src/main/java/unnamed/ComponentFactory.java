/*
 * Declares two factory methods, each building a result from a parameter object plus one boolean
 * flag.
 */
package unnamed;

public interface ComponentFactory {
	FirstComponentResult createFirst(FirstComponentParams firstComponentParams, boolean isEnabled);
	SecondComponentResult createSecond(SecondComponentParams secondComponentParams, boolean useMarkdown);
}
