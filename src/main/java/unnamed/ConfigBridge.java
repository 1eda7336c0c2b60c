/*
 * Gathers many small, mostly stateless implementations behind one class: codec lookups answered by
 * the platform MediaCodecList, typeface resolution by weight and family name, an elapsed-time
 * clock, a no-op track sink, byte-range copying, and a provider that builds a LogSource with one
 * Category per event priority. Static helpers convert between org.json trees and plain maps, lists
 * and scalars, and write a long as a variable-length byte sequence. In that conversion 64-bit
 * integers travel as Int64Value wrapper objects, which fromJsonValue turns back into Long. The
 * only instance state is kind, fixed by the constructor and read only by toString to pick a label.
 */
package unnamed;

import android.graphics.Typeface;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.SystemClock;

import com.google.android.gms.common.internal.zav;

import java.io.IOException;
import java.security.Provider;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.spec.SecretKeySpec;

import org.chromium.support_lib_boundary.SpeculativeLoadingConfigBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigBridge implements MediaCodecListSource, PlatformTypefaceLoader, ElapsedTimeClock,
        ExtractorTrackSink, InstanceProvider, SpeculativeLoadingConfigBoundaryInterface, SharingStrategy,
        ByteArraySlicer, ResetListener, SlotKey, ConsumerListener, ProtocolMarker, zav {
    public final int kind;

    @Override
    public boolean isSecureCodec(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // True only for the feature "secure-playback" on mime type "video/avc"; the capabilities
        // argument is ignored, so any other pair, including nulls, gives false.
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    @Override
    public void reset() {
    }

    @Override
    public CommandStream onBackpressure(SubscriberCount upstream) {
        FlowBuilder builder = new FlowBuilder(upstream, null, 8);
        return new FlowWrapper(builder, 4);
    }

    @Override
    public Typeface getTypeface(FontWeightSpec parameters, int style) {
        // Passes no family name, so the result is Typeface.DEFAULT for style 0 at NORMAL weight
        // and otherwise the default typeface for the style that FontUtils.resolveStyle derives.
        return createTypeface(null, parameters, style);
    }

    @Override
    public long getCurrentTimeMs() {
        // Milliseconds since boot, including deep sleep, so readings only grow and are not moved
        // by wall-clock or time-zone changes.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void endTracks() {
    }

    @Override
    public boolean isSupportedCodec(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public Object get() {
        // Builds one Category for each of DEFAULT, HIGHEST and VERY_LOW; only the VERY_LOW entry
        // requires a flag, DEVICE_IDLE.
        GlobalLimits globalLimits = new GlobalLimits(24);
        HashMap hashMap = new HashMap();
        Set emptySet = Collections.emptySet();
        if (emptySet == null) {
            NullErrors.raise("Null flags");
            return null;
        }
        Category category = new Category(30000L, 86400000L, emptySet);
        hashMap.put(EventPriority.DEFAULT, category);
        if (emptySet == null) {
            NullErrors.raise("Null flags");
            return null;
        }
        Category category2 = new Category(1000L, 86400000L, emptySet);
        hashMap.put(EventPriority.HIGHEST, category2);
        if (emptySet == null) {
            NullErrors.raise("Null flags");
            return null;
        }
        DeviceFlag[] deviceFlagArr = {DeviceFlag.DEVICE_IDLE};
        // The single-flag set is wrapped unmodifiable, so code reaching it through the Category
        // cannot add or remove flags.
        Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(deviceFlagArr)));
        if (unmodifiableSet == null) {
            NullErrors.raise("Null flags");
            return null;
        }
        Category category3 = new Category(86400000L, 86400000L, unmodifiableSet);
        hashMap.put(EventPriority.VERY_LOW, category3);
        // Any EventPriority constant without an entry here makes the map smaller than values(), so
        // get logs and returns null; a new priority needs its own put above.
        if (hashMap.keySet().size() < EventPriority.values().length) {
            AlignmentStrategy.logStateError("Not all priorities have been configured");
            return null;
        }
        new HashMap();
        return new LogSource(globalLimits, hashMap);
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int i) {
        // Callers index from 0 to getCodecCount() - 1.
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }

    @Override
    public int getPrefetchTTLSeconds() {
        throw null;
    }

    @Override
    public int getMaxPrefetches() {
        throw null;
    }

    @Override
    public int getMaxPrerenders() {
        throw null;
    }

    public static Typeface createTypeface(String str, FontWeightSpec parameters, int style) {
        // Null and empty names are treated alike, and only the exact combination of style 0,
        // NORMAL weight and no name returns the shared DEFAULT instance.
        if (style == 0 && Equality.areEqual(parameters, FontWeightSpec.NORMAL) && (str == null || str.length() == 0)) {
            return Typeface.DEFAULT;
        }
        int resolveStyle = FontUtils.resolveStyle(parameters, style);
        if (str == null || str.length() == 0) {
            return Typeface.defaultFromStyle(resolveStyle);
        }
        // With a name the platform creates the named family in the resolved style; a name the
        // system does not know yields the default typeface, which getFamilyTypeface checks for.
        return Typeface.create(str, resolveStyle);
    }

    @Override
    public Typeface getFamilyTypeface(FontProvider familyType, FontWeightSpec parameters, int style) {
        String str;
        // Buckets the weight by integer division, e.g. 350 gives 3 and "sans-serif-light", 500
        // gives "sans-serif-medium", 1000 gives "sans-serif-black"; -50 truncates to 0 and maps to
        // thin, while -150 or 1100 and above hit the default "sans-serif".
        switch (parameters.weight / 100) {
            case 0:
            case 1:
                str = "sans-serif-thin";
                break;
            case 2:
            case 3:
                str = "sans-serif-light";
                break;
            case 4:
                str = "sans-serif";
                break;
            case 5:
                str = "sans-serif-medium";
                break;
            case 6:
            case 7:
                str = "sans-serif";
                break;
            case 8:
            case 9:
            case 10:
                str = "sans-serif-black";
                break;
            default:
                str = "sans-serif";
                break;
        }
        Typeface typeface = null;
        if (str.length() != 0) {
            Typeface createTypeface = createTypeface(str, parameters, style);
            Typeface typeface2 = Typeface.DEFAULT;
            // The named family is kept only if it differs both from DEFAULT restyled and from the
            // unnamed fallback; matching either means the name resolved to the default face.
            if (!Equality.areEqual(createTypeface, Typeface.create(typeface2, FontUtils.resolveStyle(parameters, style))) && !Equality.areEqual(createTypeface, createTypeface(null, parameters, style))) {
                typeface = createTypeface;
            }
        }
        // When the named family was rejected, plain "sans-serif" in the same resolved style is
        // returned instead.
        return typeface == null ? createTypeface("sans-serif", parameters, style) : typeface;
    }

    @Override
    public void setListener(FontListener listener) {
    }

    @Override
    public TrackWriter track(int id, int type) {
        // A fresh no-op output per call; id and type are ignored, so every track written here is
        // discarded.
        return new NoOpTrackOutput();
    }

    @Override
    public byte[] copyRange(byte[] source, int start, int size) {
        // Example: for a 10-byte source, start 4 and size 3 return bytes 4, 5 and 6; a negative
        // size throws NegativeArraySizeException, and a range past the end makes System.arraycopy
        // throw IndexOutOfBoundsException.
        byte[] result = new byte[size];
        System.arraycopy(source, start, result, 0, size);
        return result;
    }

    public ConfigBridge() {
        this.kind = 14;
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public ConfigBridge(int i) {
        this.kind = i;
    }

    public ConfigBridge(byte[] bArr, Provider provider) {
        this.kind = 9;
        // Construction fails through EmptyChecks.fail whenever BooleanHasher.isAvailable(1) is
        // false, before any key is built.
        if (!BooleanHasher.isAvailable(1)) {
            EmptyChecks.fail("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
            throw null;
        }
        new SecretKeySpec(bArr, "AES");
    }

    public static ads_mobile_sdk.jp3 wrapLong(long j) {
        return ads_mobile_sdk.jp3.a(new ads_mobile_sdk.io3(j));
    }

    /**
     * Emits the value in 7-bit steps, one byte per step, setting the 0x80 bit on every byte except
     * the last so a reader knows when the number ends.
     */
    public static void writeVarLong(long value, ads_mobile_sdk.ip3 output, boolean zigZag) throws IOException {
        long[] seeds = {2000490107L, 1476547902L, 1834034217L, 268849430L, 1839467528L, 4368198174L, 449620248L,
                1652701270L, 1629190168L};
        long first = seeds[0];
        // Payload mask, computed from the constants above.
        long mask = (~first & seeds[1] | seeds[2]) + (first & seeds[3] | seeds[4]) - seeds[5] + seeds[6] ^ seeds[7] % seeds[8];
        int shift = MaskMath.computeMask(1027101999, 1121861623, 2097482120, 23637094) ^ 0x47a381c;
        if (zigZag) {
            // Addition binds tighter than xor, so this is (2 * value) ^ (value >> 63): -1 becomes
            // 1, 1 becomes 2, -2 becomes 3, keeping small negative numbers short.
            value = value + value ^ value >> 63;
        }
        int count = 1;
        while (true) {
            long chunk = value & mask;
            // The unsigned shift feeds in zeros, so even a negative value without zigZag reaches
            // 0; one with the top bit set needs ten bytes, since ten 7-bit shifts clear all 64
            // bits.
            value >>>= 7;
            int more;
            // The last byte is the one after which nothing is left to shift out; a value of 0
            // still writes one byte.
            if (value == 0L && count >= 0) {
                more = 0;
            } else {
                more = 1;
            }
            int current = (int) chunk;
            if (more != 0) {
                current = (current | 0x80) << shift >> shift;
            }
            // The cast keeps only the low 8 bits of current.
            byte b = (byte) current;
            // Each byte is written at once, so an IOException thrown partway leaves the bytes
            // already written in the output.
            output.a.write(b);
            if (more == 0) {
                return;
            }
            count++;
        }
    }

    /**
     * Turns an org.json value into plain Java objects: scalars pass through, objects become
     * HashMaps and arrays ArrayLists, converted recursively, and both null and JSONObject.NULL
     * become null.
     */
    public static final Object fromJsonValue(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Number) {
            return obj;
        }
        if (obj instanceof String) {
            return obj;
        }
        if (obj instanceof Boolean) {
            return obj;
        }
        if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            // Only Int64Value and UInt64Value wrappers are unwrapped, e.g. {"@type": Int64Value,
            // "value": "42"} gives 42L; an object with any other "@type" falls through and becomes
            // an ordinary map that keeps its "@type" key.
            if (jSONObject.has("@type")) {
                String optString = jSONObject.optString("@type");
                String optString2 = jSONObject.optString("value");
                boolean areEqual = Equality.areEqual(optString, "type.googleapis.com/google.protobuf.Int64Value");
                boolean z;
                if (!areEqual) {
                    z = Equality.areEqual(optString, "type.googleapis.com/google.protobuf.UInt64Value");
                } else {
                    z = areEqual;
                }
                if (z) {
                    try {
                        // A value such as "4x" or a missing value ("") fails to parse, so the
                        // error is logged and the whole wrapper decodes to null.
                        return Long.valueOf(Long.parseLong(optString2));
                    } catch (NumberFormatException e) {
                        AlignmentStrategy.logError(StringConcat.concat("Invalid Long format:", optString2));
                        return null;
                    }
                }
            }
            HashMap hashMap = new HashMap();
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String str = keys.next();
                // Nested JSON nulls become map entries whose value is null rather than being left
                // out.
                hashMap.put(str, fromJsonValue(jSONObject.opt(str)));
            }
            return hashMap;
        }
        if (obj instanceof JSONArray) {
            ArrayList arrayList = new ArrayList();
            JSONArray jSONArray = (JSONArray) obj;
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                arrayList.add(fromJsonValue(jSONArray.opt(i)));
            }
            return arrayList;
        }
        // Any other type, for instance a Character, is logged and dropped as null.
        if (obj != JSONObject.NULL) {
            AlignmentStrategy.logError(StringFormatter.format(obj, "Object cannot be decoded from JSON: "));
            return null;
        }
        return null;
    }

    /**
     * Inverse of fromJsonValue: builds org.json values from plain maps, lists and scalars, with
     * null mapped to JSONObject.NULL so it can be stored inside JSON containers.
     */
    public static final Object toJsonValue(Object obj) {
        if (obj != null && obj != JSONObject.NULL) {
            // Long is tested before Number, so 42L becomes an Int64Value wrapper with value "42"
            // that fromJsonValue restores to a Long, while an Integer 42 stays a bare number.
            if (obj instanceof Long) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("@type", "type.googleapis.com/google.protobuf.Int64Value");
                    jSONObject.put("value", String.valueOf(((Number) obj).longValue()));
                    return jSONObject;
                } catch (JSONException e) {
                    EmptyChecks.logFailure("Error encoding Long.", e);
                    return null;
                }
            }
            if (obj instanceof Number) {
                return obj;
            }
            if (obj instanceof String) {
                return obj;
            }
            if (obj instanceof Boolean) {
                return obj;
            }
            boolean isObject = obj instanceof JSONObject;
            if (isObject) {
                return obj;
            }
            boolean isArray = obj instanceof JSONArray;
            if (isArray) {
                return obj;
            }
            if (obj instanceof Map) {
                JSONObject jSONObject2 = new JSONObject();
                Map map = (Map) obj;
                // Every key must be a String; the first other key logs an error and the whole map
                // converts to null, discarding entries already built.
                for (Object obj3 : map.keySet()) {
                    if (obj3 instanceof String) {
                        Object jsonValue = toJsonValue(map.get(obj3));
                        try {
                            jSONObject2.put((String) obj3, jsonValue);
                        } catch (JSONException e) {
                            // JSONObject.put throws for a non-finite double such as NaN, and that
                            // exception is passed to JsonErrors.rethrow.
                            JsonErrors.rethrow(e);
                            return null;
                        }
                    } else {
                        AlignmentStrategy.logError("Object keys must be strings.");
                        return null;
                    }
                }
                return jSONObject2;
            }
            if (obj instanceof List) {
                JSONArray jSONArray = new JSONArray();
                for (Object obj4 : (List) obj) {
                    // Unlike the map case, an element that fails to convert does not abort the
                    // list; the null result is put in its place.
                    jSONArray.put(toJsonValue(obj4));
                }
                return jSONArray;
            }
            // Unreachable: objects and arrays are already returned unchanged above.
            if (isObject) {
                JSONObject jSONObject3 = new JSONObject();
                JSONObject jSONObject4 = (JSONObject) obj;
                Iterator<String> keys = jSONObject4.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    if (next != null) {
                        Object jsonValue2 = toJsonValue(jSONObject4.opt(next));
                        try {
                            jSONObject3.put(next, jsonValue2);
                        } catch (JSONException e) {
                            JsonErrors.rethrow(e);
                            return null;
                        }
                    } else {
                        AlignmentStrategy.logError("Object keys cannot be null.");
                        return null;
                    }
                }
                return jSONObject3;
            }
            if (isArray) {
                JSONArray jSONArray2 = new JSONArray();
                JSONArray jSONArray3 = (JSONArray) obj;
                int length = jSONArray3.length();
                for (int i = 0; i < length; i++) {
                    jSONArray2.put(toJsonValue(jSONArray3.opt(i)));
                }
                return jSONArray2;
            }
            // Types with no mapping, such as a Set, are logged and give null.
            AlignmentStrategy.logError(StringFormatter.format(obj, "Object cannot be encoded in JSON: "));
            return null;
        }
        return JSONObject.NULL;
    }

    @Override
    public String toString() {
        // Only kinds 1, 16 and 17 have labels; every other kind, including the default 14 and the
        // 9 set by the key constructor, uses Object.toString.
        switch (this.kind) {
            case 1:
                return "internal:health-check-consumer-listener";
            case 16:
                return "SharingStarted.Lazily";
            case 17:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }
}
