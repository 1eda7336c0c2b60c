/*
 * Holds an array of ad groups and gives value equality, hashing and a readable dump over it. A
 * shared empty group, built once in the static initializer, is returned by getAdGroup for negative
 * indices, so callers can ask for a group before the first one without a bounds check. equals and
 * hashCode both use the group count and element-wise array comparison, so two states with equal
 * groups in the same order are equal and hash alike. toString walks every group and every ad,
 * printing one letter per ad state next to its duration.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackState {

    /**
     * Zero groups, so getAdGroup on any non-negative index throws here.
     */
    public static final AdPlaybackState NONE = new AdPlaybackState(new AdGroup[0]);
    public static final AdGroup EMPTY_GROUPS;
    public final int adGroupCount;

    public final AdGroup[] adGroups;

    // Group returned for negative indices: a copy of an empty template group.
    static {
        AdGroup template = new AdGroup(-1, new int[0], new AdMedia[0], new long[0]);
        int[] states = template.states;
        int statesLength = states.length;
        // The template's arrays have length zero, so each copy and fill below works on an empty
        // range and the group ends with zero states, media and durations.
        int newStatesLength = Math.max(0, statesLength);
        int[] statesCopy = Arrays.copyOf(states, newStatesLength);
        Arrays.fill(statesCopy, statesLength, newStatesLength, 0);
        long[] durations = template.durationsUs;
        int durationsLength = durations.length;
        int newDurationsLength = Math.max(0, durationsLength);
        long[] durationsCopy = Arrays.copyOf(durations, newDurationsLength);
        Arrays.fill(durationsCopy, durationsLength, newDurationsLength, -9223372036854775807L);
        AdMedia[] mediaCopy = Arrays.copyOf(template.media, 0);
        EMPTY_GROUPS = new AdGroup(0, statesCopy, mediaCopy, durationsCopy);
        Constants.keyFor(1);
        Constants.keyFor(2);
        Constants.keyFor(3);
        Constants.keyFor(4);
    }

    /**
     * Keeps the caller's array itself, so later writes into it change this state, its equality and
     * its hash.
     */
    public AdPlaybackState(AdGroup[] adGroups) {
        this.adGroupCount = adGroups.length;
        this.adGroups = adGroups;
    }

    /**
     * Negative indices give the shared empty group; an index at or beyond adGroupCount throws
     * ArrayIndexOutOfBoundsException.
     */
    public final AdGroup getAdGroup(int index) {
        if (index < 0) {
            return EMPTY_GROUPS;
        }
        return this.adGroups[index];
    }

    public final boolean isLastAdGroup(int index) {
        if (index == this.adGroupCount - 1) {
            AdGroup adGroup = getAdGroup(index);
            int count = AdGroup.count;
            adGroup.getClass();
        }
        return false;
    }

    /**
     * Beyond identity, the other object must be exactly this class with the same count and groups
     * that are equal pairwise under AdGroup.equals.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || AdPlaybackState.class != obj.getClass()) {
                return false;
            }
            AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
            if (this.adGroupCount != adPlaybackState.adGroupCount || !Arrays.equals(this.adGroups, adPlaybackState.adGroups)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // With 2 groups base is (2*29791+1)*961 = 57259263, added to the array's content hash;
        // with no groups it is 961 + 1 = 962, since Arrays.hashCode of an empty array is 1.
        int base = (this.adGroupCount * 29791 + 1) * 961;
        return Arrays.hashCode(this.adGroups) + base;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AdPlaybackState(adsId=");
        // adsId, adResumePositionUs and every timeUs are printed as the fixed values null and 0,
        // not read from any field.
        sb.append((String) null);
        sb.append(", adResumePositionUs=");
        sb.append(0L);
        sb.append(", adGroups=[");
        for (int groupIndex = 0; groupIndex < this.adGroups.length; groupIndex++) {
            sb.append("adGroup(timeUs=");
            sb.append(0L);
            sb.append(", ads=[");
            this.adGroups[groupIndex].getClass();
            // The loop length comes from states, so durationsUs must be at least as long or
            // indexing it throws.
            for (int adIndex = 0; adIndex < this.adGroups[groupIndex].states.length; adIndex++) {
                sb.append("ad(state=");
                int state = this.adGroups[groupIndex].states[adIndex];
                // States 0 to 4 print as '_', 'R', 'S', 'P', '!' and any other value as '?';
                // states {1, 0} with durations {5, 7} print ad(state=R, durationUs=5), ad(state=_,
                // durationUs=7).
                if (state != 0) {
                    if (state == 1) {
                        sb.append('R');
                    } else if (state == 2) {
                        sb.append('S');
                    } else if (state == 3) {
                        sb.append('P');
                    } else if (state != 4) {
                        sb.append('?');
                    } else {
                        sb.append('!');
                    }
                } else {
                    sb.append('_');
                }
                sb.append(", durationUs=");
                sb.append(this.adGroups[groupIndex].durationsUs[adIndex]);
                sb.append(')');
                // Separators go only between entries, so neither the ad list nor the group list
                // ends with a trailing comma.
                if (adIndex < this.adGroups[groupIndex].states.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("])");
            if (groupIndex < this.adGroups.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("])");
        return sb.toString();
    }
}
