/*
 * Holds what is known about one ad source: its adapter, latency, optional error, credentials
 * bundle, and source and instance names and IDs, each tagged with a JSON name. Equality and
 * hashing both use all eight properties, so equal objects always get equal hashes. toString turns
 * the object into JSON, not a field list.
 */
package unnamed

import android.os.Bundle

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory

import java.util.Objects

class AdSourceInfo(
    @JsonName("Adapter") val adapter: String,
    @JsonName("Latency") val latency: Long,
    @JsonName("Error") val error: AdError?,
    @JsonName("Credentials") val credentials: Bundle,
    @JsonName("Ad Source Name") val adSourceName: String,
    @JsonName("Ad Source ID") val adSourceId: String,
    @JsonName("Ad Source Instance Name") val adSourceInstanceName: String,
    @JsonName("Ad Source Instance ID") val adSourceInstanceId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AdSourceInfo) {
            return false
        }
        val q = other
        if (adapter != q.adapter) {
            return false
        }
        if (latency != q.latency) {
            return false
        }
        // The error is the only nullable property, and != on nullables treats two null errors as
        // equal.
        if (error != q.error) {
            return false
        }
        if (credentials != q.credentials) {
            return false
        }
        if (adSourceName != q.adSourceName) {
            return false
        }
        if (adSourceId != q.adSourceId) {
            return false
        }
        if (adSourceInstanceName != q.adSourceInstanceName) {
            return false
        }
        if (adSourceInstanceId != q.adSourceInstanceId) {
            return false
        }
        return true
    }

    /**
     * Mixes the properties in the same order as equals with the usual multiply-by-31 step, and a
     * null error contributes 0.
     */
    override fun hashCode(): Int {
        var result = adapter.hashCode()
        result = result * 31 + latency.hashCode()
        result = result * 31 + (error?.hashCode() ?: 0)
        result = result * 31 + credentials.hashCode()
        result = result * 31 + adSourceName.hashCode()
        result = result * 31 + adSourceId.hashCode()
        result = result * 31 + adSourceInstanceName.hashCode()
        result = result * 31 + adSourceInstanceId.hashCode()
        return result
    }

    /**
     * A new converter is built on every call, registering a factory that lets the Bundle of
     * credentials be serialized, and using the naming policy held in pg2.e.
     */
    override fun toString(): String {
        val builder = JsonConverterBuilder()
        builder.registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory())
        builder.fieldNamingPolicy = Objects.requireNonNull(pg2.e)
        // Keeps null values in the output, so a missing error is written out as null rather than
        // left out.
        builder.serializeNulls = true
        return JsonConverter(builder).toJson(this)
    }
}
