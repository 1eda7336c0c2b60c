// Stand-in for Play Games Services v2 (see PlayGamesSdk): the achievements a load returned.
package com.google.android.gms.games.achievement;

import java.util.Iterator;
import java.util.List;

/**
 * Wraps a list; release does nothing here, where the library frees the buffer's data.
 */
public final class AchievementBuffer implements Iterable<Achievement> {

    private final List<Achievement> achievements;

    public AchievementBuffer(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    public int getCount() {
        return achievements.size();
    }

    public Achievement get(int position) {
        return achievements.get(position);
    }

    @Override
    public Iterator<Achievement> iterator() {
        return achievements.iterator();
    }

    public void release() {
    }
}
