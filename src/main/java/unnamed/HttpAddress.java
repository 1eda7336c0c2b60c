/*
 * Value type for a scheme, host and path, compared and hashed on all three fields. Host and path
 * must be non-null, or equals and hashCode throw NullPointerException.
 */
package unnamed;

public final class HttpAddress {
    public String host;
    public boolean secure;
    public String path;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || HttpAddress.class != obj.getClass()) {
            return false;
        }
        HttpAddress httpAddress = (HttpAddress) obj;
        return this.secure == httpAddress.secure && this.host.equals(httpAddress.host) && this.path.equals(httpAddress.path);
    }

    @Override
    public int hashCode() {
        return (((this.host.hashCode() * 31) + (this.secure ? 1 : 0)) * 31) + this.path.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("http").append(this.secure ? "s" : "").append("://").append(this.host).toString();
    }
}
