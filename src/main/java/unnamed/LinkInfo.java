/*
 * A parcelable value holding an id, a title and a url, with the id kept by FrameBase. It can be
 * built directly or read back from a Parcel through CREATOR, and equality and hashing cover all
 * three strings.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkInfo extends FrameBase {
    public static final Parcelable.Creator<LinkInfo> CREATOR = new IndexedCreator(23);

    public final String title;

    public final String url;

    /**
     * Reads id, title and url in the same order writeToParcel writes them; changing one order
     * without the other swaps fields on the way back.
     */
    public LinkInfo(Parcel parcel) {
        super(parcel.readString());
        this.title = parcel.readString();
        this.url = parcel.readString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && LinkInfo.class == o.getClass()) {
            LinkInfo linkInfo = (LinkInfo) o;
            if (this.id.equals(linkInfo.id) && Constants.areEqual(this.title, linkInfo.title) && Constants.areEqual(this.url, linkInfo.url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null title or url adds 0; the result is (idHash + titleHash) * 31 + urlHash, with
        // idHash from HashUtil.combine over 527, 31 and the id.
        int idHash = HashUtil.combine(527, 31, this.id);
        String title = this.title;
        int result = (idHash + (title != null ? title.hashCode() : 0)) * 31;
        String url = this.url;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The title is left out of this text.
        return this.id + ": url=" + this.url;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.url);
    }

    public LinkInfo(String id, String title, String url) {
        super(id);
        this.title = title;
        this.url = url;
    }
}
