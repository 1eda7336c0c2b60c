/*
 * Bundles many unrelated roles in one class, chosen by the integer kind that each constructor
 * sets: keyset parsing, validation, generation, serialization and primitive building; field
 * arithmetic over 10-limb arrays that yields a byte encoding; deletion and emoji segmentation
 * helpers for editable text; image request option tuning; network monitoring; upload job
 * scheduling; a small HTTPS GET client; task routing; logging and media sample output. Instance
 * methods cast first, second and third to whatever their role stored there, so a method works only
 * on an instance built by the matching constructor. Keyset data moves from JSON or protobuf
 * through fromKeyset into a kind 14 handle, back out through toKeyset, and into getPrimitive,
 * which checks the serialized form before asking the registries for primitives. Connectivity
 * results are shared through a ConnectivityState object that is read and written under its own
 * lock. The static helpers act only on their arguments.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import coil.request.NullRequestDataException;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.Adler32;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Headers;

/**
 * The kind field selects which role an instance plays, and the meaning of first, second and third
 * depends on it. For example, 4 holds three field-element coordinates, 14 a keyset list with
 * options and 25 a network monitor.
 */
public class KeysetHandle implements Provider, DescriptionProvider, Lifecycle, NetworkChecker,
        Sampler {
    /**
     * Set once by each constructor; toString is the only method here that switches on it, and
     * every other method assumes its own role without checking.
     */
    public int kind;
    /**
     * These slots are role-dependent: each method casts them to the types its role stores, so
     * calling a method on an instance of another role ends in a ClassCastException or a null
     * dereference.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Throws the given throwable unchanged. T is inferred as an unchecked type at the call site,
     * so a checked exception such as GeneralSecurityException can leave a method or constructor
     * that declares none. The return type only lets callers write throw rethrowUnchecked(x), which
     * makes the statement end the branch.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(
            Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Builds the processing chain for this role: the caller's transforms in their given order,
     * then a silence processor, then a pitch processor, so those two always run last. first holds
     * the chain, and second and third hold the same two processor objects for direct access.
     */
    public KeysetHandle(Transform[] transforms) {
        this.kind = 0;
        // The silence processor starts with no buffered input or padding: both buffers share the
        // empty byte array and both sizes are zero.
        SilenceProcessor holder = new SilenceProcessor();
        holder.state = 0;
        holder.maybeSilenceBufferSize = 0;
        holder.paddingSize = 0;
        holder.paddingBuffer = holder.maybeSilenceBuffer = MediaUtil.emptyBytes;
        // A speed and pitch of 1.0 leave the audio unchanged. Every format starts as NOT_SET, and
        // every buffer starts as the shared empty buffer.
        PitchProcessor filter = new PitchProcessor();
        filter.speed = 1.0f;
        filter.pitch = 1.0f;
        Mode mode = Mode.NOT_SET;
        filter.pendingInputFormat = mode;
        filter.pendingOutputFormat = mode;
        filter.inputFormat = mode;
        filter.outputFormat = mode;
        ByteBuffer byteBuffer = Transform.EMPTY_BUFFER;
        filter.buffer = byteBuffer;
        filter.shortBuffer = byteBuffer.asShortBuffer();
        filter.outputBuffer = byteBuffer;
        filter.pendingOutputSampleRate = -1;
        // The two extra slots hold the fixed tail. Example: with 3 transforms the array has length
        // 5; indexes 0 to 2 hold the copies, 3 holds the silence processor and 4 the pitch
        // processor. Only references are copied, so the caller's transform objects are shared.
        Transform[] chain = new Transform[transforms.length + 2];
        this.first = chain;
        System.arraycopy(transforms, 0, chain, 0, transforms.length);
        this.second = holder;
        this.third = filter;
        chain[transforms.length] = holder;
        chain[transforms.length + 1] = filter;
    }

    /**
     * Copies the three 10-limb coordinate arrays of another kind 4 instance, so later arithmetic
     * on this instance leaves the source untouched. Arrays.copyOf with length 10 also truncates or
     * zero-pads a source array of another length.
     */
    public KeysetHandle(KeysetHandle keysetHandle) {
        this.kind = 4;
        this.first = Arrays.copyOf((long[]) keysetHandle.first, 10);
        this.second = Arrays.copyOf((long[]) keysetHandle.second, 10);
        this.third = Arrays.copyOf((long[]) keysetHandle.third, 10);
    }

    /**
     * Keeps the listener holder and the connectivity state, then picks the hardware bitmap service
     * from the SDK level and the global blocked flag.
     */
    public KeysetHandle(ListenerHolder holder, ConnectivityState connectivityState) {
        this.kind = 28;
        this.first = holder;
        this.second = connectivityState;
        int sdkInt = Build.VERSION.SDK_INT;
        Object service;
        // There are three outcomes. SDK 26 or 27 without the block gives PairValue(1). SDK 28 or
        // above without the block gives FixedHardwareBitmapService(true). SDK below 26, or the
        // block on any level, falls through to FixedHardwareBitmapService(false).
        if (sdkInt >= 26) {
            if (!HardwareFlags.blocked) {
                service = sdkInt != 26 && sdkInt != 27 ? new FixedHardwareBitmapService(true) : new PairValue(1);
                this.third = service;
                return;
            }
        } else {
            boolean blocked = HardwareFlags.blocked;
        }
        service = new FixedHardwareBitmapService(false);
        this.third = service;
    }

    /**
     * Starts with an empty indexed store and an empty array store; third is a callback built with
     * this instance and the factory.
     */
    public KeysetHandle(ServiceFactory factory) {
        this.kind = 21;
        this.first = new IndexedStore(0);
        this.second = new ArrayStore();
        this.third = new BoundCallback(3, this, factory);
    }

    /**
     * Stores the rules, the cache and the glyph lookup before any segmentation runs, because
     * segmentText reads the trie root from second and isGlyphSupported reads third. Each int array
     * in the set is read as code points, turned into a string and segmented once.
     */
    public KeysetHandle(Cache cache, PrefixRules prefixRules, GlyphLookup glyphLookup,
            Set<?> set) {
        this.kind = 5;
        this.first = prefixRules;
        this.second = cache;
        this.third = glyphLookup;
        // An empty set leaves nothing to segment.
        if (set.isEmpty()) {
            return;
        }
        Iterator<?> it = set.iterator();
        while (it.hasNext()) {
            int[] iArr = (int[]) it.next();
            String str = new String(iArr, 0, iArr.length);
            // maxCount 1 stops after the first handled match. replaceAll true passes a match to
            // the sink even when the paint can already draw it. The returned result is discarded.
            segmentText(str, 0, str.length(), 1, true,
                    new SegmentSink(str, 6));
        }
    }

    /**
     * second stays null here; ensureCreated fills it on first use from the provider and this
     * config holder.
     */
    public KeysetHandle(ListenerProvider listenerProvider) {
        this.kind = 7;
        this.first = listenerProvider;
        this.third = new ConfigHolder();
    }

    /**
     * Registers the network callback at once for networks with capability 12, so callbacks can
     * arrive as soon as registration completes. The registration lasts until shutdown unregisters
     * the same callback, which is held in third.
     */
    public KeysetHandle(ConnectivityManager connectivityManager,
            ConnectivityState connectivityState) {
        this.kind = 25;
        this.first = connectivityManager;
        this.second = connectivityState;
        NetworkCallbackHolder networkCallbackHolder = new NetworkCallbackHolder(this, 2);
        this.third = networkCallbackHolder;
        connectivityManager.registerNetworkCallback(
                new NetworkRequest.Builder().addCapability(12).build(),
                networkCallbackHolder);
    }

    /**
     * second is a lazy value computed from a callback that holds this instance; third wraps the
     * same view.
     */
    public KeysetHandle(View view) {
        this.kind = 12;
        this.first = view;
        ViewCallback callback = new ViewCallback(this, 9);
        this.second = Lazies.lazy(LazyMode.NONE, callback);
        this.third = new ViewController(view);
    }

    /**
     * Holds only a format whose sample MIME type is normalized from the given string. prepare
     * later fills the clock and track output slots, and consume writes samples to that track.
     */
    public KeysetHandle(String str) {
        this.kind = 22;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.sampleMimeType = MimeUtil.normalizeMimeType(str);
        this.first = new FormatWrapper(formatBuilder);
    }

    /**
     * first is the base URL, second the query parameters, and third a new header map that
     * putHeader fills; fetchResponse reads all three. The parameter map is stored as given, so
     * later changes to it affect the request.
     */
    public KeysetHandle(String str, HashMap map) {
        this.kind = 9;
        this.first = str;
        this.second = map;
        this.third = new HashMap();
    }

    /**
     * Kind 4 gets three zeroed 10-limb field elements. Kind 23 fills only first, with a result
     * holder. Every other value gets three KeyLists built with 26, the layout that dispatch,
     * isPending and hasPendingWork read.
     */
    public KeysetHandle(int i) {
        this.kind = i;
        switch (i) {
            case 4:
                this.first = new long[10];
                this.second = new long[10];
                this.third = new long[10];
                return;
            case 23:
                long[] table = Wrappers.table;
                this.first = new ResultHolder();
                return;
            default:
                this.first = new KeyList(26);
                this.second = new KeyList(26);
                this.third = new KeyList(26);
                return;
        }
    }

    /**
     * Sets only the kind; all three slots stay null until assigned directly.
     */
    public KeysetHandle(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Starts from three zeroed kind 4 elements, then overwrites them from the holder's xyz and t
     * values through addFieldElements.
     */
    public KeysetHandle(DispatchHolder partial) {
        this(4);
        addFieldElements(this, partial);
    }

    /**
     * Same as the generic form below, except that the holder goes into third; onEvent reads this
     * layout.
     */
    public KeysetHandle(ProviderHolder holder, Object obj, Object obj2, int i) {
        this.kind = i;
        this.third = holder;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Generic form for any role whose three values are stored as given. generateNew uses it with
     * kind 14 to hold the annotated entries, the options and the plain handle.
     */
    public KeysetHandle(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * For each track, first gets a cursor over the items of its group and second gets a snapshot
     * from its source, both at the track's index in third. Example: with two tracks there are two
     * cursors and two snapshots, and index 1 in each list belongs to the second track.
     */
    public KeysetHandle(List tracks) {
        this.kind = 18;
        this.third = tracks;
        this.first = new ArrayList<>(tracks.size());
        this.second = new ArrayList<>(tracks.size());
        for (int i = 0; i < tracks.size(); i++) {
            ArrayList cursors = (ArrayList) this.first;
            ItemGroup group = ((TrackEntry) tracks.get(i)).group;
            cursors.add(new ItemCursor((List) group.items));
            ValueSource source = ((TrackEntry) tracks.get(i)).source;
            ((ArrayList) this.second).add(source.snapshot());
        }
    }

    /**
     * Builds a kind 14 handle over an entry list and its options. third stays null, which tells
     * getPrimitive to use this handle itself.
     */
    public KeysetHandle(List<KeysetEntry> list, KeysetOptions keysetOptions) {
        try {
            this.kind = 14;
            this.first = list;
            this.second = keysetOptions;
            // The checks run only when the global validation flag is on: each key id must be
            // unique, and at least one entry must be primary.
            if (ValidationFlags.INSTANCE.enabled.get()) {
                HashSet hashSet = new HashSet();
                boolean z = false;
                for (KeysetEntry keysetEntry : list) {
                    int keyId = keysetEntry.id;
                    // Example: ids 7, 9, 7 throw on the third entry, with a message naming key id
                    // 7. The id is boxed, so the set compares by value.
                    if (hashSet.contains(keyId)) {
                        throw new GeneralSecurityException(StringUtil.joinInt(keyId, "KeyID ",
                                " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing."));
                    }
                    hashSet.add(keyId);
                    if (keysetEntry.primary) {
                        z = true;
                    }
                }
                // A keyset in which no entry is marked primary fails here, after the duplicate
                // check has passed for every entry.
                if (!z) {
                    Diagnostics.fail("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                    throw null;
                }
            }
            this.third = null;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through rethrowUnchecked, which is how this
            // constructor throws GeneralSecurityException without declaring it.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Deletes text around a collapsed cursor only when the range reaches an EditableSpan. The
     * deletion widens to cover every such span in full, and the method returns true; otherwise
     * nothing is deleted and it returns false. Lengths count UTF-16 units, or code points when
     * inCodePoints is set.
     */
    public static boolean handleDeleteSurroundingText(BatchEditor batchEditor, Editable editable, int beforeLength,
            int afterLength, boolean inCodePoints) {
        // Null text or a negative length returns false before any index work.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed selection is handled; a missing selection (-1) or a non-empty range
            // returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Walks backward from the cursor one code point at a time, counting a
                    // surrogate pair as one. Example: in "ab", an emoji of 2 units, then "cd",
                    // with the cursor at 4 and beforeLength 1, index 3 is a low surrogate and
                    // index 2 its high surrogate, so the start becomes 2. A lone or misordered
                    // surrogate sets the start to -1.
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                            invalidStart: while (true) {
                                boolean pendingLow = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    // Running off the front with no half pair pending clamps the
                                    // start to 0. Running off while a low surrogate still waits
                                    // for its high half makes the range invalid.
                                    if (--selectionStart < 0) {
                                        if (pendingLow) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    // After a low surrogate, the previous char must be its high
                                    // surrogate; the pair then uses one unit of the count.
                                    if (pendingLow) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remaining--;
                                        continue;
                                    }
                                    // A high surrogate met before any low surrogate has no partner
                                    // after it, so the range is invalid.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    pendingLow = true;
                                }
                            }
                        }
                        selectionStart = -1;
                    }
                    // Walks forward from the cursor in the same way. Reaching the end of the text
                    // stops with end at the text length. A high surrogate without its low half, or
                    // a low surrogate met first, makes the range invalid (-1).
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    findEnd: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean pendingHigh = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= end) {
                                        if (pendingHigh) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    // The char after a high surrogate must be a low surrogate; the
                                    // pair is then counted once and both units are passed.
                                    if (pendingHigh) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidEnd;
                                    }
                                    selectionEnd++;
                                    pendingHigh = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // An unpaired surrogate on either side cancels the whole deletion.
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Unit mode clamps the range to the text. Example: with the cursor at 3 in 4
                    // chars, beforeLength 5 and afterLength 2 give start 0 and end 4.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Without a span overlapping the range nothing is deleted; this method deletes
                // only to remove whole spans.
                EditableSpan[] editableSpanArr = editable.getSpans(selectionStart, end, EditableSpan.class);
                if (editableSpanArr != null && editableSpanArr.length > 0) {
                    for (EditableSpan editableSpan : editableSpanArr) {
                        int spanStart = editable.getSpanStart(editableSpan);
                        int spanEnd = editable.getSpanEnd(editableSpan);
                        // Grows the range so that no span is cut in half. Example: a range of 4..6
                        // and a span of 2..8 delete 2..8.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    int iMax3 = Math.max(selectionStart, 0);
                    int iMin = Math.min(end, editable.length());
                    batchEditor.beginBatchEdit();
                    editable.delete(iMax3, iMin);
                    batchEditor.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true for any non-hardware config. A hardware config is allowed only when the request
     * allows hardware and one of these holds: the target is not a view target, its view is not
     * attached to a window, or the view is hardware accelerated.
     */
    public static boolean isHardwareAllowed(ComposeModifierState composeModifierState, Bitmap.Config config) {
        if (BitmapConfigs.isHardwareConfig(config)) {
            if (composeModifierState.allowHardware) {
                RequestTarget target = composeModifierState.target;
                if (!(target instanceof ViewRequestTarget)) {
                    return true;
                }
                View view = ((ViewRequestTarget) target).view;
                if (!view.isAttachedToWindow() || view.isHardwareAccelerated()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * On a key press with no modifier and a collapsed cursor, deletes the first EditableSpan that
     * the cursor touches and returns true. With z set, a span that starts at the cursor matches;
     * without it, a span that ends at the cursor matches. A cursor strictly inside a span matches
     * in both cases. Example: a span of 3..7 with the cursor at 5 is deleted whatever z is.
     */
    public static boolean deleteSpanOnKey(Editable editable, KeyEvent keyEvent, boolean z) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                EditableSpan[] editableSpanArr = editable.getSpans(selectionStart, selectionEnd, EditableSpan.class);
                if (editableSpanArr != null && editableSpanArr.length > 0) {
                    for (EditableSpan editableSpan : editableSpanArr) {
                        int spanStart = editable.getSpanStart(editableSpan);
                        int spanEnd = editable.getSpanEnd(editableSpan);
                        if ((z && spanStart == selectionStart) || ((!z && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Accepts only ordinals 1, 2 and 3 of the status enum; ordinal 0 and any later constant count
     * as invalid. getKeyAt, fromKeyset and getPrimitive all rely on this test.
     */
    public static boolean isValidStatus(KeyStatus keyStatus) {
        int ordinal = keyStatus.ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    /**
     * Reads a JSON keyset and returns a handle for it, refusing any key that
     * assertNoSecretKeyMaterial rejects. The JSON is turned into a message, serialized, and parsed
     * again as a Keyset before the material check and fromKeyset.
     */
    public static final KeysetHandle fromJson(JsonKeysetReader reader) throws IOException, GeneralSecurityException {
        byte[] bytes;
        try {
            ByteArrayInputStream input = reader.input;
            com.google.crypto.tink.shaded.protobuf.a message;
            try {
                // JSON syntax and structure errors come out as IOException. The finally block
                // closes the input stream in every case.
                message = JsonKeysetReader.keysetFromJson(
                        JsonText.parse(new String(IoUtil.readAll(input), JsonKeysetReader.UTF_8)).asObject());
            } catch (JsonParseException | IllegalStateException e) {
                throw new IOException(e);
            } finally {
                input.close();
            }
            bytes = message.d();
        } catch (InvalidProtocolBufferException e) {
            Diagnostics.fail("invalid keyset");
            return null;
        }
        try {
            // An empty extension registry is enough here; bytes that do not parse as a Keyset fail
            // with "invalid keyset".
            Keyset keyset = Keyset.parseFrom(bytes, ExtensionRegistry.empty());
            assertNoSecretKeyMaterial(keyset);
            return fromKeyset(keyset);
        } catch (InvalidProtocolBufferException e) {
            Diagnostics.fail("invalid keyset");
            return null;
        }
    }

    /**
     * If the serialization registry has a parser for KeyInfo with this key's objectIdentifier, the
     * key is parsed into its typed form; otherwise the raw KeyInfo is wrapped in a LegacyKey.
     */
    public static Key toKey(KeysetKey keysetKey) throws GeneralSecurityException {
        KeyInfo info = toKeyInfo(keysetKey);
        SerializationRegistryHolder holder = SerializationRegistryHolder.INSTANCE;
        SerializationRegistry registry = (SerializationRegistry) holder.registry.get();
        ParserIndex index = new ParserIndex(KeyInfo.class, info.objectIdentifier);
        if (!registry.keyParsers.containsKey(index)) {
            return new LegacyKey(info);
        }
        return holder.parseKey(info);
    }

    /**
     * Copies the type URL, value, material type and prefix type from the proto key. RAW keys carry
     * no id requirement; every other prefix type requires the key's own id. Example: id 42 with a
     * non-RAW prefix gives requirement 42, while the same id with RAW gives null.
     */
    public static KeyInfo toKeyInfo(KeysetKey keysetKey) {
        int id = keysetKey.getId();
        Integer idRequirement = keysetKey.getOutputPrefixType() == OutputPrefixType.RAW ? null : Integer.valueOf(id);
        return KeyInfo.create(keysetKey.getKeyData().getTypeUrl(), keysetKey.getKeyData().getValue(),
                keysetKey.getKeyData().getKeyMaterialType(), keysetKey.getOutputPrefixType(), idRequirement);
    }

    /**
     * Throws on the first key whose material type is UNKNOWN_KEYMATERIAL, SYMMETRIC or
     * ASYMMETRIC_PRIVATE, naming that type and the type URL. Every other material type passes, and
     * so does an empty key list.
     */
    public static void assertNoSecretKeyMaterial(Keyset keyset) throws GeneralSecurityException {
        for (KeysetKey keysetKey : (Iterable<KeysetKey>) keyset.getKeysList()) {
            if (keysetKey.getKeyData().getKeyMaterialType() == KeyMaterialType.UNKNOWN_KEYMATERIAL
                    || keysetKey.getKeyData().getKeyMaterialType() == KeyMaterialType.SYMMETRIC
                    || keysetKey.getKeyData().getKeyMaterialType() == KeyMaterialType.ASYMMETRIC_PRIVATE) {
                throw new GeneralSecurityException(StringUtil.concat("keyset contains key material of type ",
                        keysetKey.getKeyData().getKeyMaterialType().name(), " for type url ",
                        keysetKey.getKeyData().getTypeUrl()));
            }
        }
    }

    /**
     * Serializes a key back into a proto key with the given status and id. A key with an id
     * requirement must be stored under that same id: requirement 5 with id 6 fails, while a key
     * without a requirement accepts any id.
     */
    public static KeysetKey toKeysetKey(Key key, KeyStatus status, int id) throws GeneralSecurityException {
        KeyInfo info = (KeyInfo) SerializationRegistryHolder.INSTANCE.serializeKey(key);
        Integer idRequirement = key.getIdRequirement();
        if (idRequirement != null && idRequirement.intValue() != id) {
            Diagnostics.fail("Wrong ID set for key with ID requirement");
            return null;
        }
        // Uses two builders: the inner KeyData is built and set on the outer KeysetKey builder
        // before status, id and prefix type are written. ensureMutable precedes every write.
        AbstractMessageBuilder keyBuilder = KeysetKey.newBuilder();
        AbstractMessageBuilder dataBuilder = KeyData.newBuilder();
        String typeUrl = info.typeUrl;
        dataBuilder.ensureMutable();
        ((KeyData) dataBuilder.message).setTypeUrl(typeUrl);
        BinaryValue value = info.value;
        dataBuilder.ensureMutable();
        ((KeyData) dataBuilder.message).setValue(value);
        KeyMaterialType keyMaterialType = info.keyMaterialType;
        dataBuilder.ensureMutable();
        ((KeyData) dataBuilder.message).setKeyMaterialType(keyMaterialType);
        keyBuilder.ensureMutable();
        ((KeysetKey) keyBuilder.message).setKeyData((KeyData) dataBuilder.build());
        keyBuilder.ensureMutable();
        ((KeysetKey) keyBuilder.message).setStatus(status);
        keyBuilder.ensureMutable();
        ((KeysetKey) keyBuilder.message).setId(id);
        OutputPrefixType outputPrefixType = info.outputPrefixType;
        keyBuilder.ensureMutable();
        ((KeysetKey) keyBuilder.message).setOutputPrefixType(outputPrefixType);
        return (KeysetKey) keyBuilder.build();
    }

    /**
     * Appends the parameters as key=value pairs joined by &. Each value is URL-encoded as UTF-8,
     * the keys are not, and a null value gives an empty value. Example: base "/p" with {a: "x y"}
     * gives "/p?a=x+y"; base "/p?z=1" gives "/p?z=1&a=x+y"; base "/p?z=1&" gives the same. An
     * empty map returns the base unchanged. Pair order follows HashMap iteration.
     */
    public static String buildQuery(String url, HashMap params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.append((String) entry.getKey());
            builder.append("=");
            // The first pair is written without a leading &, so the loop that follows can put one
            // before every later pair.
            builder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.append("&");
            builder.append((String) entry.getKey());
            builder.append("=");
            builder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }
        String query = builder.toString();
        if (query.isEmpty()) {
            return url;
        }
        if (url.contains("?")) {
            return url.concat(!url.endsWith("&") ? "&".concat(query) : query);
        }
        return TextJoin.concat(url, "?", query);
    }

    /**
     * Wraps the failure in a result that has no image, together with the request and the
     * throwable. Neither branch changes what is returned.
     */
    public static FailedResult errorResult(ComposeModifierState request, Throwable e) {
        if (e instanceof NullRequestDataException) {
            request.getClass();
            RequestDefaults defaults = request.defaults;
            defaults.getClass();
            RequestDefaults fallback = Requests.DEFAULTS;
            defaults.getClass();
        } else {
            request.defaults.getClass();
            RequestDefaults fallback = Requests.DEFAULTS;
        }
        return new FailedResult(null, request, e);
    }

    /**
     * Turns a proto keyset into a kind 14 handle whose entry list is unmodifiable. Entries keep
     * proto order, and every entry whose id equals the keyset's primary id is marked primary. An
     * empty keyset fails.
     */
    public static final KeysetHandle fromKeyset(Keyset keyset) throws GeneralSecurityException {
        if (keyset.getKeyCount() > 0) {
            ArrayList list = new ArrayList<>(keyset.getKeyCount());
            for (KeysetKey keysetKey : (Iterable<KeysetKey>) keyset.getKeysList()) {
                int id = keysetKey.getId();
                Key key;
                boolean parsingFailed;
                try {
                    key = toKey(keysetKey);
                    parsingFailed = false;
                } catch (GeneralSecurityException e) {
                    // With validation off, a key that the registry cannot parse is kept as a
                    // LegacyKey flagged parsingFailed; getKeyAt and getPrimitive later refuse such
                    // entries.
                    if (ValidationFlags.INSTANCE.enabled.get()) {
                        throw e;
                    }
                    key = new LegacyKey(toKeyInfo(keysetKey));
                    parsingFailed = true;
                }
                // With validation on, a status outside ordinals 1 to 3 rejects the whole keyset
                // rather than keeping the entry.
                if (ValidationFlags.INSTANCE.enabled.get() && !isValidStatus(keysetKey.getStatus())) {
                    Diagnostics.fail("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
                    return null;
                }
                list.add(new KeysetEntry(key, keysetKey.getStatus(), id, id == keyset.getPrimaryKeyId(), parsingFailed,
                        KeysetEntry.NO_ANNOTATIONS));
            }
            List entries = Collections.unmodifiableList(list);
            return new KeysetHandle(entries, KeysetOptions.EMPTY);
        }
        Diagnostics.fail("empty keyset");
        return null;
    }

    /**
     * Multiplies into the handle's three 10-limb arrays in place: first becomes xyz.first times t,
     * second becomes xyz.second times xyz.third, and third becomes xyz.third times t. The handle's
     * old contents are overwritten and never read.
     */
    public static void addFieldElements(KeysetHandle keysetHandle, DispatchHolder dispatchHolder) {
        long[] x = (long[]) keysetHandle.first;
        KeysetHandle xyz = (KeysetHandle) dispatchHolder.xyz;
        long[] xyzX = (long[]) xyz.first;
        long[] t = (long[]) dispatchHolder.t;
        FieldMath.mult(x, xyzX, t);
        long[] y = (long[]) keysetHandle.second;
        long[] xyzY = (long[]) xyz.second;
        long[] xyzZ = (long[]) xyz.third;
        FieldMath.mult(y, xyzY, xyzZ);
        FieldMath.mult((long[]) keysetHandle.third, xyzZ, t);
    }

    /**
     * Creates a keyset holding one new key from the given parameters. The new entry gets a random
     * id and is primary; each entry is created through the key creation registry with ENABLED
     * status. A builder state can be built only once.
     */
    public static final KeysetHandle generateNew(KeyParameters parameters) throws GeneralSecurityException {
        BuilderState state = new BuilderState(5);
        ArrayList entries = (ArrayList) state.entries;
        BuilderEntry newEntry = new BuilderEntry(parameters);
        IdStrategy randomId = IdStrategy.RANDOM_ID;
        newEntry.strategy = randomId;
        newEntry.primary = true;
        int size = entries.size();
        int i = 0;
        int index = 0;
        // Clears primary on any entry already in the state, so the new entry is the only primary.
        while (index < size) {
            Object o = entries.get(index);
            index++;
            ((BuilderEntry) o).primary = false;
        }
        entries.add(newEntry);
        if (!state.built) {
            state.built = true;
            ArrayList list = new ArrayList<>(entries.size());
            // Random-id entries must form a tail: a random entry followed by a non-random one
            // fails.
            for (int j = 0; j < entries.size() - 1; j++) {
                if (((BuilderEntry) entries.get(j)).strategy == randomId
                        && ((BuilderEntry) entries.get(j + 1)).strategy != randomId) {
                    Diagnostics.fail("Entries with 'withRandomId()' may only be followed by other entries with 'withRandomId()'.");
                    return null;
                }
            }
            HashSet set = new HashSet<>();
            int count = entries.size();
            Integer primaryId = null;
            int position = 0;
            while (position < count) {
                Object o = entries.get(position);
                position++;
                BuilderEntry entry = (BuilderEntry) o;
                KeyParameters keyParameters = entry.parameters;
                IdStrategy strategy = entry.strategy;
                if (strategy != null) {
                    int id;
                    if (strategy == randomId) {
                        id = 0;
                        // draw non-zero random 32-bit ids until an unused one is found
                        while (id == 0 || set.contains(id)) {
                            int mode = RandomUtil.mode;
                            byte[] bytes;
                            int high;
                            // Packs four random bytes big-endian into an int and retries while the
                            // result is 0. Example: bytes 0x00 0x00 0x01 0x02 give 258.
                            for (id = 0; id == 0; id = bytes[3] & 0xff | high) {
                                bytes = SecureRandoms.randomBytes(4);
                                int top = (bytes[0] & 0xff) << 24;
                                high = (bytes[1] & 0xff) << 16 | top | (bytes[2] & 0xff) << 8;
                            }
                        }
                    } else {
                        id = 0;
                    }
                    // Guards the non-random ids, which are all 0 here, against a second use; a
                    // random id was already drawn outside the set.
                    if (set.contains(id)) {
                        String s = StringUtil.joinInt(id, "Id ", " is used twice in the keyset");
                        throw new GeneralSecurityException(s);
                    }
                    set.add(id);
                    // Only parameters with an id requirement bind the created key to its id.
                    Integer idRequirement = keyParameters.hasIdRequirement() ? Integer.valueOf(id) : null;
                    Key key = KeyCreationRegistry.INSTANCE.createKey(keyParameters, idRequirement);
                    boolean primary = entry.primary;
                    Errors annotations = KeysetEntry.NO_ANNOTATIONS;
                    KeyStatus status = KeyStatus.ENABLED;
                    KeysetEntry keysetEntry = new KeysetEntry(key, status, id, primary, false, annotations);
                    // A second primary entry fails, and the check after the loop fails if none was
                    // found.
                    if (entry.primary) {
                        if (primaryId != null) {
                            Diagnostics.fail("Two primaries were set");
                            return null;
                        }
                        primaryId = id;
                    }
                    list.add(keysetEntry);
                    continue;
                }
                Diagnostics.fail("No ID was set (with withFixedId or withRandomId)");
                return null;
            }
            if (primaryId != null) {
                KeysetOptions options = (KeysetOptions) state.options;
                KeysetHandle handle = new KeysetHandle(list, options);
                // With no monitoring entries in the options, the plain handle is returned.
                // Otherwise each entry is copied with one new annotations object shared by all the
                // copies, and the result keeps the plain handle in third; getPrimitive then takes
                // the keyset and the primitives from it.
                if (options.entries.isEmpty()) {
                    return handle;
                }
                Errors annotations = new Errors(8);
                ArrayList copies = new ArrayList<>(list.size());
                int listSize = list.size();
                while (i < listSize) {
                    Object o = list.get(i);
                    i++;
                    KeysetEntry entry = (KeysetEntry) o;
                    Key key = entry.key;
                    KeyStatus statusType = entry.statusType;
                    int id = entry.id;
                    boolean primary = entry.primary;
                    boolean parsingFailed = entry.parsingFailed;
                    copies.add(new KeysetEntry(key, statusType, id, primary, parsingFailed, annotations));
                }
                return new KeysetHandle(copies, options, handle, 14);
            }
            Diagnostics.fail("No primary was set");
            return null;
        }
        Diagnostics.fail("KeysetHandle.Builder#build must only be called once");
        return null;
    }

    /**
     * Serializes each entry in list order with toKeysetKey and sets the primary id from the
     * entries marked primary; if several are marked, the last one wins. A GeneralSecurityException
     * from serialization is passed to Errors.rethrow.
     */
    public Keyset toKeyset() {
        try {
            AbstractMessageBuilder builderNewBuilder = Keyset.newBuilder();
            for (KeysetEntry keysetEntry : (List<KeysetEntry>) this.first) {
                Key key = keysetEntry.getKey();
                int id = keysetEntry.id;
                KeysetKey keysetKey = toKeysetKey(key, keysetEntry.statusType, id);
                builderNewBuilder.ensureMutable();
                ((Keyset) builderNewBuilder.message).addKey(keysetKey);
                if (keysetEntry.primary) {
                    builderNewBuilder.ensureMutable();
                    ((Keyset) builderNewBuilder.message).setPrimaryKeyId(id);
                }
            }
            return (Keyset) builderNewBuilder.build();
        } catch (GeneralSecurityException e) {
            Errors.rethrow(e);
            return null;
        }
    }

    /**
     * Returns the first entry marked primary and fails if that entry is not ENABLED; later primary
     * entries are never examined. A list with no primary fails with "no valid primary". Null
     * entries are skipped.
     */
    public KeysetEntry getPrimary() {
        for (KeysetEntry keysetEntry : (List<KeysetEntry>) this.first) {
            if (keysetEntry != null && keysetEntry.primary) {
                if (keysetEntry.status == KeyState.ENABLED) {
                    return keysetEntry;
                }
                Failures.illegalState("Keyset has primary which isn't enabled");
                return null;
            }
        }
        Failures.illegalState("Keyset has no valid primary");
        return null;
    }

    /**
     * Validates the keyset and builds its primitive through the registered wrapper. The serialized
     * keyset comes from the wrapped handle in third when there is one, otherwise from this handle.
     * The parse and status checks use this handle's own entries, matched to the proto keys by
     * index.
     */
    public Object getPrimitive() throws GeneralSecurityException {
        List entries = (List) this.first;
        KeysetHandle maybeWrap = (KeysetHandle) this.third;
        Keyset keyset = (maybeWrap == null ? this : maybeWrap).toKeyset();
        int flags = IoUtil.flags;
        int primaryKeyId = keyset.getPrimaryKeyId();
        Iterator iterator = keyset.getKeysList().iterator();
        int index = 0;
        boolean allPublic = true;
        int enabledCount = 0;
        boolean hasPrimary = false;
        Object result;
        while (true) {
            boolean hasNext = iterator.hasNext();
            result = null;
            if (!hasNext) {
                break;
            }
            KeysetKey keysetKey = (KeysetKey) iterator.next();
            // Keys that are not ENABLED are skipped entirely, so they may lack key data without
            // failing.
            if (keysetKey.getStatus() != KeyStatus.ENABLED) {
                continue;
            }
            if (!keysetKey.hasKeyData()) {
                throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(keysetKey.getId())));
            }
            if (keysetKey.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(keysetKey.getId())));
            }
            if (keysetKey.getStatus() == KeyStatus.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(keysetKey.getId())));
            }
            // Counts the enabled keys that carry the primary id; a second one fails.
            if (keysetKey.getId() == primaryKeyId) {
                if (hasPrimary) {
                    Diagnostics.fail("keyset contains multiple primary keys");
                    return null;
                }
                hasPrimary = true;
            }
            // allPublic stays true only if every enabled key has ASYMMETRIC_PUBLIC material.
            if (keysetKey.getKeyData().getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false;
            }
            enabledCount++;
        }
        if (enabledCount != 0) {
            // A keyset made only of public keys may lack a primary; any other keyset needs an
            // enabled primary. Example: two enabled public keys whose ids never match the primary
            // id still pass.
            if (!hasPrimary && !allPublic) {
                Diagnostics.fail("keyset doesn't contain a valid primary key");
                return null;
            }
            // Any entry, enabled or not, that failed to parse or has a status outside ordinals 1
            // to 3 stops the build, and the message names its index and type URL.
            for (int i = 0; i < entries.size(); i++) {
                if (((KeysetEntry) entries.get(i)).parsingFailed || !isValidStatus(((KeysetEntry) entries.get(i)).statusType)) {
                    KeysetKey key = keyset.getKey(i);
                    String s = StringUtil.builderWithInt(i, "Key parsing of key with index ", " and type_url ")
                            .append(key.getKeyData().getTypeUrl())
                            .append(" failed, unable to get primitive").toString();
                    throw new GeneralSecurityException(s);
                }
            }
            if (maybeWrap == null) {
                maybeWrap = this;
            }
            KeysetOptions options = (KeysetOptions) this.second;
            PrimitiveRegistry primitiveRegistry = (PrimitiveRegistry) PrimitiveRegistryHolder.INSTANCE.registry.get();
            HashMap wrappers = primitiveRegistry.wrappers;
            // The wrapper registered under PrimitiveWrapperKey decides the build, and its variant
            // picks one of five paths; without such a wrapper the call fails.
            if (wrappers.containsKey(PrimitiveWrapperKey.class)) {
                PrimitiveWrapper wrapper = (PrimitiveWrapper) wrappers.get(PrimitiveWrapperKey.class);
                EntryConverter converter = new EntryConverter(27, primitiveRegistry, wrapper);
                switch (wrapper.variant) {
                    case 0: {
                        HashMap map = new HashMap<>();
                        for (; index < ((List) maybeWrap.first).size(); index++) {
                            KeysetEntry entry = maybeWrap.getKeyAt(index);
                            if (entry.status == KeyState.ENABLED) {
                                Key key = entry.getKey();
                                OutputPrefix prefix;
                                if (key instanceof OutputPrefixKey) {
                                    prefix = ((OutputPrefixKey) key).getOutputPrefix();
                                } else {
                                    if (!(key instanceof LegacyKey)) {
                                        String s = "Cannot get output prefix for key of class "
                                                + key.getClass().getName() + " with parameters " + key.getParameters();
                                        throw new GeneralSecurityException(s);
                                    }
                                    prefix = ((LegacyKey) key).getOutputPrefix();
                                }
                                AeadPrimitive primitive = (AeadPrimitive) converter.convert(entry);
                                PrefixRules placeholder = new PrefixRules(6);
                                byte[] prefixBytes = prefix.bytes;
                                // Each enabled key's output prefix must be 0 or 5 bytes long.
                                // Enabled entries are grouped in map by prefix, and keys with the
                                // same prefix share one list in index order.
                                if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                    Diagnostics.fail("PrefixMap only supports 0 and 5 byte prefixes");
                                    return result;
                                }
                                List list;
                                if (map.containsKey(prefix)) {
                                    list = (List) map.get(prefix);
                                } else {
                                    list = new ArrayList<>();
                                    map.put(prefix, list);
                                }
                                list.add(placeholder);
                            }
                        }
                        if (!options.entries.isEmpty()) {
                            MonitoringRegistry.INSTANCE.getClient();
                        }
                        AeadPrimitive primaryPrimitive = (AeadPrimitive) converter.convert(maybeWrap.getPrimary());
                        maybeWrap.getPrimary();
                        Object emptyMap = PrefixMap.EMPTY;
                        result = new AeadSet();
                        break;
                    }
                    case 1: {
                        KeysetEntry primary = maybeWrap.getPrimary();
                        HashMap map = new HashMap<>();
                        for (; index < ((List) maybeWrap.first).size(); index++) {
                            KeysetEntry entry = maybeWrap.getKeyAt(index);
                            if (entry.status == KeyState.ENABLED) {
                                MacPrimitive primitive = (MacPrimitive) converter.convert(entry);
                                Key key = entry.getKey();
                                OutputPrefix prefix;
                                if (key instanceof PrefixedKey) {
                                    prefix = ((PrefixedKey) key).getOutputPrefix();
                                } else {
                                    if (!(key instanceof LegacyKey)) {
                                        String s = "Cannot get output prefix for key of class "
                                                + key.getClass().getName() + " with parameters " + key.getParameters();
                                        throw new GeneralSecurityException(s);
                                    }
                                    prefix = ((LegacyKey) key).getOutputPrefix();
                                }
                                byte[] prefixBytes = prefix.bytes;
                                if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                    Diagnostics.fail("PrefixMap only supports 0 and 5 byte prefixes");
                                    return result;
                                }
                                List list;
                                if (map.containsKey(prefix)) {
                                    list = (List) map.get(prefix);
                                } else {
                                    list = new ArrayList<>();
                                    map.put(prefix, list);
                                }
                                list.add(primitive);
                            }
                        }
                        MacPrimitive primaryPrimitive = (MacPrimitive) converter.convert(primary);
                        Object emptyMap = PrefixMap.EMPTY;
                        result = new MacPrimitive();
                        break;
                    }
                    case 2: {
                        HashMap map = new HashMap<>();
                        for (; index < ((List) maybeWrap.first).size(); index++) {
                            KeysetEntry entry = maybeWrap.getKeyAt(index);
                            if (entry.status == KeyState.ENABLED) {
                                StreamingPrimitive primitive = (StreamingPrimitive) converter.convert(entry);
                                Key key = entry.getKey();
                                OutputPrefix prefix;
                                if (key instanceof PrefixedKey) {
                                    prefix = ((PrefixedKey) key).getOutputPrefix();
                                } else {
                                    if (!(key instanceof LegacyKey)) {
                                        String s = "Cannot get output prefix for key of class "
                                                + key.getClass().getName() + " with parameters " + key.getParameters();
                                        throw new GeneralSecurityException(s);
                                    }
                                    prefix = ((LegacyKey) key).getOutputPrefix();
                                }
                                StreamingEntry streamingEntry = new StreamingEntry(3);
                                byte[] prefixBytes = prefix.bytes;
                                if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                    Diagnostics.fail("PrefixMap only supports 0 and 5 byte prefixes");
                                    return result;
                                }
                                List list;
                                if (map.containsKey(prefix)) {
                                    list = (List) map.get(prefix);
                                } else {
                                    list = new ArrayList<>();
                                    map.put(prefix, list);
                                }
                                list.add(streamingEntry);
                            }
                        }
                        if (!options.entries.isEmpty()) {
                            MonitoringRegistry.INSTANCE.getClient();
                        }
                        StreamingPrimitive primaryPrimitive = (StreamingPrimitive) converter.convert(maybeWrap.getPrimary());
                        maybeWrap.getPrimary();
                        Object emptyMap = PrefixMap.EMPTY;
                        result = new StreamingPrimitive();
                        break;
                    }
                    case 3: {
                        if (!options.entries.isEmpty()) {
                            MonitoringRegistry.INSTANCE.getClient();
                        }
                        // Converts only the primary entry and reads its id; other keys are not
                        // converted.
                        SignPrimitive signer = (SignPrimitive) converter.convert(maybeWrap.getPrimary());
                        int primaryId = maybeWrap.getPrimary().id;
                        new PairValue(signer, primaryId);
                        result = new SignerSet();
                        break;
                    }
                    default: {
                        HashMap map = new HashMap<>();
                        for (; index < ((List) maybeWrap.first).size(); index++) {
                            KeysetEntry entry = maybeWrap.getKeyAt(index);
                            if (entry.status == KeyState.ENABLED) {
                                PrimitiveWrapperKey primitive = (PrimitiveWrapperKey) converter.convert(entry);
                                Key key = entry.getKey();
                                OutputPrefix prefix;
                                if (key instanceof PrefixKeyHolder) {
                                    prefix = ((PrefixKeyHolder) key).getOutputPrefix();
                                } else {
                                    if (!(key instanceof LegacyKey)) {
                                        String s = "Cannot get output prefix for key of class "
                                                + key.getClass().getName() + " with parameters " + key.getParameters();
                                        throw new GeneralSecurityException(s);
                                    }
                                    prefix = ((LegacyKey) key).getOutputPrefix();
                                }
                                // Stores each enabled entry's primitive with its key id under the
                                // entry's output prefix; the finished map becomes the PrefixMap
                                // inside the returned wrapper.
                                int id = entry.id;
                                PrefixedEntry prefixedEntry = new PrefixedEntry(primitive, id);
                                byte[] prefixBytes = prefix.bytes;
                                if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                    Diagnostics.fail("PrefixMap only supports 0 and 5 byte prefixes");
                                    return result;
                                }
                                List list;
                                if (map.containsKey(prefix)) {
                                    list = (List) map.get(prefix);
                                } else {
                                    list = new ArrayList<>();
                                    map.put(prefix, list);
                                }
                                list.add(prefixedEntry);
                            }
                        }
                        if (!options.entries.isEmpty()) {
                            MonitoringRegistry.INSTANCE.getClient();
                        }
                        PrefixMap prefixMap = new PrefixMap(map);
                        result = new PrimitiveSetWrapper(prefixMap);
                        break;
                    }
                }
                return result;
            }
            Errors.failForClass(PrimitiveWrapperKey.class, "No wrapper found for ");
            return null;
        }
        // Reached when no key is ENABLED, because disabled keys alone cannot make a primitive.
        Diagnostics.fail("keyset must contain at least one ENABLED key");
        return null;
    }

    /**
     * Caches in paintCheck.flags whether the paint can draw the chars from i to i2 as one glyph.
     * The low two bits hold 0 when unknown, 1 when not drawable and 2 when drawable, and bit value
     * 4 is kept. Example: flags 4 with a glyph present become 6, and 6 & 3 is 2, so the result is
     * true. The paint is called only in the unknown state.
     */
    public boolean isGlyphSupported(CharSequence charSequence, int i, int i2, GlyphCheck paintCheck) {
        if ((paintCheck.flags & 3) == 0) {
            GlyphLookup glyphLookup = (GlyphLookup) this.third;
            BannerViewBase metadata = paintCheck.metadataItem();
            int offset = metadata.offset(8);
            if (offset != 0) {
                ((ByteBuffer) metadata.buffer).getShort(offset + metadata.position);
            }
            // One StringBuilder per thread is created on first use and cleared before each check.
            ThreadLocal threadLocal = GlyphLookup.BUILDERS;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (i < i2) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            boolean zHasGlyph = glyphLookup.paint.hasGlyph(sb.toString());
            int keptFlags = paintCheck.flags & 4;
            paintCheck.flags = zHasGlyph ? keptFlags | 2 : keptFlags | 1;
        }
        return (paintCheck.flags & 3) == 2;
    }

    /**
     * Adds or replaces a header that fetchResponse sends on every later request.
     */
    public void putHeader(String str, String str2) {
        ((HashMap) this.third).put(str, str2);
    }

    /**
     * True when any of the three lists holds an item; only three empty lists mean no pending work.
     */
    public boolean hasPendingWork() {
        return !(((ArrayOfFlags) ((KeyList) this.first).items).isEmpty()
                && ((ArrayOfFlags) ((KeyList) this.third).items).isEmpty()
                && ((ArrayOfFlags) ((KeyList) this.second).items).isEmpty());
    }

    /**
     * The getClass call fails only if first is null. The result is true when LogLevels.compare(2)
     * gives 0 or less, and logError checks it before doing anything.
     */
    public boolean isDebugEnabled() {
        ((KeyList) this.first).getClass();
        return LogLevels.compare(2) <= 0;
    }

    /**
     * Recomputes whether any network is usable after a callback about network. That network counts
     * as connected exactly when z is true, and every other network counts when it has capability
     * 12. The loop stops at the first connected network.
     */
    public void updateNetworkState(Network network, boolean z) {
        Network[] allNetworks = ((ConnectivityManager) this.first).getAllNetworks();
        boolean z2 = false;
        for (Network network2 : allNetworks) {
            boolean connected;
            if (NullCheck.areEqual(network2, network)) {
                connected = z;
            } else {
                NetworkCapabilities networkCapabilities = ((ConnectivityManager) this.first).getNetworkCapabilities(network2);
                connected = networkCapabilities != null && networkCapabilities.hasCapability(12);
            }
            if (connected) {
                z2 = true;
                break;
            }
        }
        ConnectivityState connectivityState = (ConnectivityState) this.second;
        // Under the state's lock, a live owner gets the new online value; if the owner reference
        // has been cleared, the state is shut down instead.
        synchronized (connectivityState) {
            if ((ListenerHolder) connectivityState.ownerRef.get() != null) {
                connectivityState.online = z2;
            } else {
                connectivityState.shutdown();
            }
        }
    }

    /**
     * Builds request options for the given size. A hardware config falls back to ARGB_8888 when
     * isHardwareAllowed refuses it or the policy forbids hardware on the main thread; other
     * configs are kept.
     */
    public RequestOptions createBitmapOptions(ComposeModifierState composeModifierState, ThemeDefaults themeDefaults) {
        Bitmap.Config requested = composeModifierState.bitmapConfig;
        Bitmap.Config requestedBitmapConfig = BitmapConfigs.isHardwareConfig(requested)
                && (!isHardwareAllowed(composeModifierState, requested)
                        || !((ConfigPolicy) this.third).allowHardwareMainThread(themeDefaults))
                ? Bitmap.Config.ARGB_8888 : requested;
        Dimension width = themeDefaults.width;
        SizeTypes undefined = SizeTypes.UNDEFINED;
        // The requested scale is used only when both width and height are defined; an undefined
        // side forces FIT.
        Scale scale = !width.equals(undefined) && !themeDefaults.height.equals(undefined)
                ? composeModifierState.scale : Scale.FIT;
        // RGB 565 is never allowed for an ALPHA_8 config.
        boolean allowRgb565 = composeModifierState.allowRgb565 && requestedBitmapConfig != Bitmap.Config.ALPHA_8;
        return new RequestOptions(composeModifierState.context, requestedBitmapConfig, null, themeDefaults, scale,
                Requests.allowInexactSize(composeModifierState), allowRgb565, true, null, composeModifierState.headers,
                composeModifierState.tags, composeModifierState.parameters, composeModifierState.memoryCachePolicy,
                composeModifierState.diskCachePolicy, composeModifierState.networkCachePolicy);
    }

    /**
     * Scans code points from start to end against the trie and calls handler for each complete
     * match, stopping at maxCount matches or when handler returns false, then returns handler's
     * result. Example with a trie holding A then B and the text AB: A and B each extend the match,
     * the input ends with matchLength 2 and data set, and the tail check passes range 0..2 to the
     * handler.
     */
    public Object segmentText(CharSequence sequence, int start, int end, int maxCount, boolean replaceAll,
            SpanHandler handler) {
        MatchState matcher = new MatchState((TrieNode) ((Cache) this.second).root);
        // start must be below the sequence length, because the first code point is read before the
        // loop.
        int codePoint = Character.codePointAt(sequence, start);
        int count = 0;
        boolean proceed = true;
        outer: while (true) {
            int segmentStart = start;
            while (start < end && count < maxCount && proceed) {
                TrieNode child = (TrieNode) ((TrieNode) matcher.current).children.get(codePoint);
                int action;
                // Action 1 means no match from segmentStart, 2 means the current code point
                // extends the match, and 3 means the match ended just before it.
                if (matcher.mode != 2) {
                    if (child == null) {
                        matcher.reset();
                        action = 1;
                    } else {
                        matcher.mode = 2;
                        matcher.current = child;
                        matcher.matchLength = 1;
                        action = 2;
                    }
                } else if (child != null) {
                    matcher.current = child;
                    matcher.matchLength++;
                    action = 2;
                } else if (codePoint == 65038) {
                    matcher.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    TrieNode current = (TrieNode) matcher.current;
                    if (current.data != null) {
                        // A match of one code point counts only if usesEmojiPresentation returns
                        // true for it; a longer match with data always counts.
                        if (matcher.matchLength == 1) {
                            if (!matcher.usesEmojiPresentation()) {
                                matcher.reset();
                                action = 1;
                            } else {
                                matcher.matched = (TrieNode) matcher.current;
                                matcher.reset();
                                action = 3;
                            }
                        } else {
                            matcher.matched = current;
                            matcher.reset();
                            action = 3;
                        }
                    } else {
                        matcher.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                matcher.lastCodePoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // With replaceAll false, a match the paint can already draw is skipped.
                        // The scan resumes at start, the code point that ended the match, which is
                        // then examined again from the root.
                        if (!replaceAll && isGlyphSupported(sequence, segmentStart, start, ((TrieNode) matcher.matched).data)) {
                            continue outer;
                        }
                        proceed = handler.handle(sequence, segmentStart, start, ((TrieNode) matcher.matched).data);
                        count++;
                        continue outer;
                    }
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(sequence, start);
                    }
                    continue;
                }
                // After a failed match the scan moves one code point past segmentStart rather than
                // to start, so a match that begins inside the failed attempt is still found.
                start = Character.charCount(Character.codePointAt(sequence, segmentStart)) + segmentStart;
                if (start < end) {
                    codePoint = Character.codePointAt(sequence, start);
                }
                continue outer;
            }
            // A match still open at the end of the input is handled if it has data and is either
            // longer than one code point or reports emoji presentation; this last call does not
            // add to count.
            if (matcher.mode == 2 && ((TrieNode) matcher.current).data != null
                    && (matcher.matchLength > 1 || matcher.usesEmojiPresentation()) && count < maxCount && proceed
                    && (replaceAll || !isGlyphSupported(sequence, segmentStart, start, ((TrieNode) matcher.current).data))) {
                handler.handle(sequence, segmentStart, start, ((TrieNode) matcher.current).data);
            }
            return handler.getResult();
        }
    }

    /**
     * Schedules an upload job for the payload's context with attempt number i. The job id is an
     * Adler32 checksum over the package name, backend name, priority and extras, so the same
     * context always maps to the same id. Unless z is set, a pending job with that id and an
     * attempt number of at least i makes the call return without scheduling.
     */
    public void scheduleJob(EventPayload eventPayload, int i, boolean z) {
        JobPolicy policy = (JobPolicy) this.third;
        Context context = (Context) this.first;
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = eventPayload.backendName;
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        PriorityLevel priority = eventPayload.priority;
        // The priority is fed in as four big-endian bytes from a new ByteBuffer.
        adler32.update(buffer.putInt(PriorityCodes.toInt(priority)).array());
        byte[] extras = eventPayload.extras;
        if (extras != null) {
            adler32.update(extras);
        }
        // The 32-bit checksum is cast to int, so values above Integer.MAX_VALUE become negative
        // ids.
        int value = (int) adler32.getValue();
        checkPending: {
            // Stops at the first pending job with the same id; an attempt number below i lets
            // scheduling go ahead, and scheduling under an existing id replaces that job.
            if (!z) {
                Iterator<JobInfo> it = jobScheduler.getAllPendingJobs().iterator();
                JobInfo job;
                int attempt;
                do {
                    if (!it.hasNext()) {
                        break checkPending;
                    }
                    job = it.next();
                    attempt = job.getExtras().getInt("attemptNumber");
                } while (job.getId() != value);
                if (attempt >= i) {
                    Logging.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", eventPayload);
                    return;
                }
            }
        }
        // Reads the backend's next request time for this priority, or 0 when no row exists. The
        // cursor is closed even if reading fails.
        Cursor cursorRawQuery = ((SqlStore) this.second).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                        new String[]{backendName, String.valueOf(PriorityCodes.toInt(priority))});
        Long nextRequest;
        try {
            if (cursorRawQuery.moveToNext()) {
                nextRequest = cursorRawQuery.getLong(0);
            } else {
                nextRequest = 0L;
            }
        } finally {
            cursorRawQuery.close();
        }
        long nextRequestMs = nextRequest;
        JobInfo.Builder builder = new JobInfo.Builder(value, componentName);
        // The policy computes the delay from the priority, the next request time and the attempt
        // number. Its flags for this priority then select network type 2 for the unmetered
        // constraint (otherwise 1) and add the charging and idle requirements.
        builder.setMinimumLatency(policy.getScheduleDelay(priority, nextRequestMs, i));
        Set set = ((PolicyConfig) policy.configs.get(priority)).flags;
        if (set.contains(Constraint.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (set.contains(Constraint.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (set.contains(Constraint.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The bundle stores the attempt number, backend, priority and the Base64 form of the
        // extras; the pending-job check above reads attemptNumber back from it.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", i);
        persistableBundle.putString("backendName", backendName);
        persistableBundle.putInt("priority", PriorityCodes.toInt(priority));
        if (extras != null) {
            persistableBundle.putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(persistableBundle);
        Object[] objArr = {eventPayload, value, policy.getScheduleDelay(priority, nextRequestMs, i), nextRequest, i};
        String tag = Logging.tag("JobInfoScheduler");
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag,
                    String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                            objArr));
        }
        jobScheduler.schedule(builder.build());
    }

    // Inverts z (z^(p-2)) and encodes y with the sign of x in the top bit.
    public byte[] computePublicKeyBytes() {
        // Raises z to p-2 using 254 squarings and 11 multiplications, keeping each power of the
        // form z^(2^k-1) that a later step reuses.
        long[] zInverse = new long[10];
        long[] xOut = new long[10];
        long[] yOut = new long[10];
        long[] z = (long[]) this.third;
        long[] z2 = new long[10];
        long[] z9 = new long[10];
        long[] z11 = new long[10];
        long[] z2To5 = new long[10];
        long[] z2To10 = new long[10];
        long[] z2To20 = new long[10];
        long[] z2To50 = new long[10];
        long[] z2To100 = new long[10];
        long[] t0 = new long[10];
        long[] t1 = new long[10];
        // z^2, z^4 and z^8 give z^9 (times z) and z^11 (times z^2); z^22 times z^9 is z^31, which
        // is z^(2^5-1).
        FieldMath.square(z2, z);
        FieldMath.square(t1, z2);
        FieldMath.square(t0, t1);
        FieldMath.mult(z9, t0, z);
        FieldMath.mult(z11, z9, z2);
        FieldMath.square(t0, z11);
        FieldMath.mult(z2To5, t0, z9);
        FieldMath.square(t0, z2To5);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        // Five squarings turn z^(2^5-1) into z^(2^10-2^5), and the product with z^(2^5-1) gives
        // z^(2^10-1).
        FieldMath.mult(z2To10, t0, z2To5);
        FieldMath.square(t0, z2To10);
        FieldMath.square(t1, t0);
        // i starts at 2 and is reused by the 50-squaring run further down. Each loop with bound n
        // runs (n-2)/2 times with two squarings, and two squarings come before it, so it makes
        // exactly n squarings; here 10 of them lead to z^(2^20-1).
        int i = 2;
        for (int j = 2; j < 10; j += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.mult(z2To20, t1, z2To10);
        FieldMath.square(t0, z2To20);
        FieldMath.square(t1, t0);
        for (int j = 2; j < 20; j += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        // 20 squarings and a product with z^(2^20-1) give z^(2^40-1); 10 more and a product with
        // z^(2^10-1) give z^(2^50-1).
        FieldMath.mult(t0, t1, z2To20);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        for (int j = 2; j < 10; j += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        FieldMath.mult(z2To50, t0, z2To10);
        FieldMath.square(t0, z2To50);
        FieldMath.square(t1, t0);
        for (int j = 2; j < 50; j += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        // 50 more squarings then give z^(2^100-1), and 100 after that give z^(2^200-1).
        FieldMath.mult(z2To100, t1, z2To50);
        FieldMath.square(t1, z2To100);
        FieldMath.square(t0, t1);
        for (int j = 2; j < 100; j += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        FieldMath.mult(t1, t0, z2To100);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        // 50 squarings and a product with z^(2^50-1) give z^(2^250-1).
        for (; i < 50; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        // Five squarings give z^(2^255-2^5), and times z^11 this is z^(2^255-21), which is p-2 for
        // p = 2^255-19.
        FieldMath.mult(t0, t1, z2To50);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.mult(zInverse, t1, z11);
        // Scales first and second by the inverse of z.
        FieldMath.mult(xOut, (long[]) this.first, zInverse);
        FieldMath.mult(yOut, (long[]) this.second, zInverse);
        byte[] bytes = FieldMath.contract(yOut);
        bytes[31] ^= (FieldMath.contract(xOut)[0] & 1) << 7;
        return bytes;
    }

    /**
     * Calls String.format only when arguments are given, so a message with a literal % and no
     * arguments is left as it is. A non-null prefix in third is put in front with " - ". Example:
     * prefix "net", "x=%d" and 3 give "net - x=3".
     */
    public String formatMessage(String str, Object... objArr) {
        String prefix = (String) this.third;
        if (objArr.length > 0) {
            str = String.format(str, objArr);
        }
        if (prefix == null) {
            return str;
        }
        return TextJoin.concat(prefix, " - ", str);
    }

    /**
     * Adjusts options for worker-thread use. A hardware config falls back to ARGB_8888 when the
     * policy forbids it there. When network reads are enabled but the state is offline, the
     * network cache policy becomes DISABLED. The same options object is returned when neither
     * change applies; otherwise a copy carries every other field over.
     */
    public RequestOptions applyConfigDefaults(RequestOptions requestOptions) {
        Bitmap.Config qualifiedConfig = requestOptions.config;
        CachePolicy networkPolicy = requestOptions.networkCachePolicy;
        boolean zA = BitmapConfigs.isHardwareConfig(qualifiedConfig);
        boolean changed = true;
        boolean configChanged;
        if (zA && !((ConfigPolicy) this.third).allowHardwareWorkerThread()) {
            qualifiedConfig = Bitmap.Config.ARGB_8888;
            configChanged = true;
        } else {
            configChanged = false;
        }
        // changed starts true and drops to configChanged unless the offline branch keeps it.
        // Example: online with an allowed config returns the input object unchanged.
        if (requestOptions.networkCachePolicy.readEnabled) {
            ConnectivityState connectivityState = (ConnectivityState) this.second;
            boolean online;
            synchronized (connectivityState) {
                // The observer is ensured and online is read together under the state's lock.
                connectivityState.ensureObserver();
                online = connectivityState.online;
            }
            if (!online) {
                networkPolicy = CachePolicy.DISABLED;
            } else {
                changed = configChanged;
            }
        } else {
            changed = configChanged;
        }
        if (changed) {
            Context context = requestOptions.context;
            ColorSpace colorSpace = requestOptions.colorSpace;
            ThemeDefaults themeDefaults = requestOptions.size;
            Scale scale = requestOptions.scale;
            boolean z2 = requestOptions.allowInexactSize;
            boolean z3 = requestOptions.allowRgb565;
            boolean z4 = requestOptions.premultipliedAlpha;
            String str = requestOptions.diskCacheKey;
            Headers headers = requestOptions.headers;
            Precision precision = requestOptions.tags;
            RequestParameters parameters = requestOptions.parameters;
            CachePolicy memoryPolicy = requestOptions.memoryCachePolicy;
            CachePolicy diskPolicy = requestOptions.diskCachePolicy;
            return new RequestOptions(context, qualifiedConfig, colorSpace, themeDefaults, scale, z2, z3, z4, str, headers,
                    precision, parameters, memoryPolicy, diskPolicy, networkPolicy);
        }
        return requestOptions;
    }

    /**
     * Formats with the prefix and logs at level 3 under the tag in second, without the
     * isDebugEnabled check that logError makes.
     */
    public void logInfo(String str) {
        String strFormatMessage = formatMessage(str);
        KeyList log = (KeyList) this.first;
        String tag = (String) this.second;
        System.currentTimeMillis();
        log.log(3, tag, strFormatMessage);
    }

    /**
     * Writes the whole remaining payload as one sample on the track. The sample time is the last
     * raw timestamp plus the clock offset when a raw timestamp exists, otherwise the clock's first
     * sample timestamp; the two reads use separate lock sections. Nothing is written while either
     * time equals -9223372036854775807, which this code treats as unset. prepare must have run
     * first.
     */
    @Override
    public void consume(ParsableBytes data) {
        StateChecks.checkNotNull((PlaybackClock) this.second);
        int sdkInt = MediaUtil.sdkInt;
        PlaybackClock clock = (PlaybackClock) this.second;
        long sampleTimeUs;
        synchronized (clock) {
            long lastRaw = clock.lastRawTimestampUs;
            sampleTimeUs = lastRaw != -9223372036854775807L ? lastRaw + clock.offsetUs : clock.firstSampleTimestampUs();
        }
        PlaybackClock offsetClock = (PlaybackClock) this.second;
        long offsetUs;
        synchronized (offsetClock) {
            offsetUs = offsetClock.offsetUs;
        }
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            FormatWrapper format = (FormatWrapper) this.first;
            // When the clock offset differs from the format's subsample offset, a rebuilt format
            // carrying the new offset replaces first and is sent to the track before the data.
            if (offsetUs != format.subsampleOffsetUs) {
                FormatBuilder formatBuilder = format.buildUpon();
                formatBuilder.subsampleOffsetUs = offsetUs;
                FormatWrapper updated = new FormatWrapper(formatBuilder);
                this.first = updated;
                ((TrackOutput) this.third).format(updated);
            }
            int size = data.bytesLeft();
            ((TrackOutput) this.third).sampleData(data, size, 0);
            ((TrackOutput) this.third).sampleMetadata(sampleTimeUs, 1, size, 0, null);
        }
    }

    /**
     * Stores the clock, creates a track with type 5 for a newly generated id, and announces the
     * current format on it; consume needs the clock and track that are set here.
     */
    @Override
    public void prepare(PlaybackClock playbackClock, ExtractorOutput extractorOutput, TrackInfo trackInfo) {
        this.second = playbackClock;
        trackInfo.generateNewId();
        trackInfo.ensureInitialized();
        TrackOutput trackOutputTrack = extractorOutput.track(trackInfo.trackId, 5);
        this.third = trackOutputTrack;
        trackOutputTrack.format((FormatWrapper) this.first);
    }

    @Override
    public Object getExtras() {
        return null;
    }

    /**
     * For this role first holds the URI, third the raw URI, and second the clip description that
     * getDescription returns.
     */
    @Override
    public Uri getUri() {
        return (Uri) this.first;
    }

    @Override
    public void reset() {
    }

    @Override
    public Uri getRawUri() {
        return (Uri) this.third;
    }

    /**
     * Looks up the descriptor for the two strings. When none exists, the holder's fallback runs
     * with the state, and dispatch is still called afterwards with a null descriptor.
     */
    @Override
    public void onEvent(String str, String str2) {
        ExtractorState state = (ExtractorState) this.first;
        ProviderHolder holder = (ProviderHolder) this.third;
        Descriptor descriptorH = ProviderHolder.findDescriptor(str, str2);
        if (descriptorH == null) {
            holder.fallback.handle(state);
        }
        holder.dispatch((EventTarget) this.second, descriptorH, state);
    }

    /**
     * Builds a new coordinator on each call from the context and from the job handle and
     * dispatcher that the two providers return at that moment.
     */
    @Override
    public Object get() {
        Context context = (Context) ((ContextHolder) this.first).context;
        JobHandle jobHandle = (JobHandle) ((Provider) this.second).get();
        Dispatcher dispatcher = (Dispatcher) ((Provider) this.third).get();
        return Coordinators.create(dispatcher, new WrapperStep(new DispatchCallback(dispatcher, 16)),
                Sources.from(jobHandle), new ContextCallback(context, 1));
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    /**
     * Routes a task into the lists by priority ordinal: 0 goes to first and third; 1 goes to
     * second and third; 2 goes to third if the task has a parent, else to first; 3 goes to third
     * if it has a parent, else to second. Any other ordinal reaches noMatch. Example: ordinal 2
     * with no parent lands only in first.
     */
    public void dispatch(TaskKey taskKey, Priority priority) {
        int ord = priority.ordinal();
        if (ord == 0) {
            ((KeyList) this.first).add(taskKey);
            ((KeyList) this.third).add(taskKey);
        } else if (ord == 1) {
            ((KeyList) this.second).add(taskKey);
            ((KeyList) this.third).add(taskKey);
        } else if (ord == 2) {
            ((KeyList) (taskKey.parent != null ? this.third : this.first)).add(taskKey);
        } else if (ord == 3) {
            if (taskKey.parent != null) {
                ((KeyList) this.third).add(taskKey);
            } else {
                ((KeyList) this.second).add(taskKey);
            }
        } else {
            Branches.noMatch();
        }
    }

    /**
     * Builds the key from the parameters in first, the public point in second and the id in third.
     * The point is first checked against the parameters' curve, and an id must be given exactly
     * when the parameters require one. NO_PREFIX gives an empty prefix, LEGACY and CRUNCHY the
     * legacy prefix of the id, TINK the tinkPrefix of the id, and any other variant fails.
     */
    public EcdsaKey buildEcdsaKey() {
        EcdsaParameters parameters = (EcdsaParameters) this.first;
        if (parameters != null) {
            ECPoint point = (ECPoint) this.second;
            if (point != null) {
                EcdsaChecks.checkPointOnCurve(point, parameters.curveType.spec.getCurve());
                if (((EcdsaParameters) this.first).hasIdRequirement() && (Integer) this.third == null) {
                    Diagnostics.fail("Cannot create key without ID requirement with parameters with ID requirement");
                    return null;
                }
                if (!((EcdsaParameters) this.first).hasIdRequirement() && (Integer) this.third != null) {
                    Diagnostics.fail("Cannot create key with ID requirement with parameters without ID requirement");
                    return null;
                }
                EcdsaVariant variant = ((EcdsaParameters) this.first).variant;
                OutputPrefix prefix;
                if (variant == EcdsaVariant.NO_PREFIX) {
                    prefix = OutputPrefixes.EMPTY;
                } else if (variant != EcdsaVariant.LEGACY && variant != EcdsaVariant.CRUNCHY) {
                    if (variant != EcdsaVariant.TINK) {
                        ParameterChecks.failUnknown(((EcdsaParameters) this.first).variant, "Unknown EcdsaParameters.Variant: ");
                        return null;
                    }
                    prefix = OutputPrefixes.tinkPrefix((Integer) this.third);
                } else {
                    prefix = OutputPrefixes.legacyPrefix((Integer) this.third);
                }
                return new EcdsaKey((EcdsaParameters) this.first, (ECPoint) this.second, prefix, (Integer) this.third);
            }
            Diagnostics.fail("Cannot build without public point");
            return null;
        }
        Diagnostics.fail("Cannot build without parameters");
        return null;
    }

    /**
     * Same id checks and prefix choice as buildEcdsaKey, plus a size check: the parameters' key
     * size must equal the material's byte length. Example: 32-byte parameters with 16-byte
     * material fail with "Key size mismatch". Missing parameters or missing material both fail
     * with one shared message.
     */
    public HmacKey buildHmacKey() {
        HmacParameters parameters = (HmacParameters) this.first;
        if (parameters != null) {
            HmacKeyMaterial material = (HmacKeyMaterial) this.second;
            if (material != null) {
                if (parameters.keySizeBytes == ((OutputPrefix) material.keyBytes).bytes.length) {
                    if (parameters.hasIdRequirement() && (Integer) this.third == null) {
                        Diagnostics.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((HmacParameters) this.first).hasIdRequirement() && (Integer) this.third != null) {
                        Diagnostics.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    HmacVariant variant = ((HmacParameters) this.first).variant;
                    OutputPrefix prefix;
                    if (variant == HmacVariant.NO_PREFIX) {
                        prefix = OutputPrefixes.EMPTY;
                    } else if (variant != HmacVariant.LEGACY && variant != HmacVariant.CRUNCHY) {
                        if (variant != HmacVariant.TINK) {
                            ParameterChecks.failUnknown(((HmacParameters) this.first).variant, "Unknown HmacParameters.Variant: ");
                            return null;
                        }
                        prefix = OutputPrefixes.tinkPrefix((Integer) this.third);
                    } else {
                        prefix = OutputPrefixes.legacyPrefix((Integer) this.third);
                    }
                    return new HmacKey((HmacParameters) this.first, (HmacKeyMaterial) this.second, prefix, (Integer) this.third);
                }
                Diagnostics.fail("Key size mismatch");
                return null;
            }
        }
        Diagnostics.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * True as soon as any network reports capability 12; a network whose capabilities are null is
     * skipped.
     */
    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.first;
        Network[] allNetworks = connectivityManager.getAllNetworks();
        for (Network network : allNetworks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chains two steps on the dispatcher's executor after its ready task: PrepareStep for the
     * request, then ScheduleTask with the app id, obj and request. The returned task completes
     * with the task that the second step produces.
     */
    public Task continueWithTasks(Object obj) {
        String appId = (String) this.second;
        TaskDispatcher taskDispatcher = (TaskDispatcher) this.first;
        RequestInfo requestInfo = (RequestInfo) this.third;
        Task task = TaskDispatcher.ready.getTask();
        Executor executor = taskDispatcher.executor;
        Task taskContinueWithTask = task.continueWithTask(executor, new PrepareStep(taskDispatcher, requestInfo))
                .continueWithTask(executor, new ScheduleTask(taskDispatcher, appId, obj, requestInfo));
        return taskContinueWithTask;
    }

    /**
     * True only for a task that has a parent and sits in first or second; a task without a parent
     * always gives false, even when it is queued.
     */
    public boolean isPending(TaskKey taskKey) {
        boolean noParent = taskKey.parent == null;
        boolean queued = ((ArrayOfFlags) ((KeyList) this.first).items).contains(taskKey)
                || ((ArrayOfFlags) ((KeyList) this.second).items).contains(taskKey);
        return !noParent && queued;
    }

    /**
     * Logs at level 1 only when isDebugEnabled is true, adding the throwable's stack trace on a
     * new line when one is given.
     */
    public void logError(Throwable th, String str, Object... objArr) {
        if (isDebugEnabled()) {
            String message = formatMessage(str, objArr);
            if (th != null) {
                StringBuilder sbU = LayoutUtils.builderOf(message, "\n");
                StringWriter stringWriter = new StringWriter();
                th.printStackTrace(new PrintWriter(stringWriter));
                message = sbU.append(stringWriter.toString()).toString();
            }
            KeyList log = (KeyList) this.first;
            String tag = (String) this.second;
            System.currentTimeMillis();
            log.log(1, tag, message);
        }
    }

    /**
     * Creates the instance in second once, by applying the provider in first to the config in
     * third; the method is synchronized, so concurrent callers share that one instance.
     */
    public synchronized void ensureCreated() {
        if ((ProvidedInstance) this.second == null) {
            this.second = (ProvidedInstance) ((ListenerProvider) this.first).apply((ConfigHolder) this.third);
        }
    }

    /**
     * Unregisters the callback that the kind 25 constructor registered, ending the updates that
     * reach updateNetworkState through it.
     */
    @Override
    public void shutdown() {
        ((ConnectivityManager) this.first).unregisterNetworkCallback((NetworkCallbackHolder) this.third);
    }

    /**
     * Logs at level 4 and always appends the stack trace, so th must be non-null here, unlike in
     * logError.
     */
    public void logWarning(String str, Throwable th) {
        String strFormatMessage = formatMessage(str);
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        String message = strFormatMessage + "\n" + stringWriter.toString();
        KeyList log = (KeyList) this.first;
        String tag = (String) this.second;
        System.currentTimeMillis();
        log.log(4, tag, message);
    }

    /**
     * For kind 14, prints a summary built from toKeyset that lists the primary id and, for each
     * key, its type URL, status, prefix type and id, leaving out key data. Every other kind uses
     * Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 14: {
                Keyset keyset = toKeyset();
                int flags = IoUtil.flags;
                AbstractMessageBuilder builder = KeysetSummary.newBuilder();
                int primaryKeyId = keyset.getPrimaryKeyId();
                builder.ensureMutable();
                ((KeysetSummary) builder.message).setPrimaryKeyId(primaryKeyId);
                for (KeysetKey keysetKey : (Iterable<KeysetKey>) keyset.getKeysList()) {
                    AbstractMessageBuilder keyBuilder = KeySummary.newBuilder();
                    String typeUrl = keysetKey.getKeyData().getTypeUrl();
                    keyBuilder.ensureMutable();
                    ((KeySummary) keyBuilder.message).setTypeUrl(typeUrl);
                    KeyStatus status = keysetKey.getStatus();
                    keyBuilder.ensureMutable();
                    ((KeySummary) keyBuilder.message).setStatus(status);
                    OutputPrefixType outputPrefixType = keysetKey.getOutputPrefixType();
                    keyBuilder.ensureMutable();
                    ((KeySummary) keyBuilder.message).setOutputPrefixType(outputPrefixType);
                    int id = keysetKey.getId();
                    keyBuilder.ensureMutable();
                    ((KeySummary) keyBuilder.message).setKeyId(id);
                    KeySummary summary = (KeySummary) keyBuilder.build();
                    builder.ensureMutable();
                    ((KeysetSummary) builder.message).addKeyInfo(summary);
                }
                return ((KeysetSummary) builder.build()).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Passes checkBackgroundThread before any work, then sends a GET to the URL built from first
     * and second with the headers in third. It returns the status code together with the body read
     * as UTF-8.
     */
    public HttpResponse fetchResponse() throws IOException {
        ThreadChecks.checkBackgroundThread();
        String body = null;
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        int responseCode;
        read: {
            try {
                String url = buildQuery((String) this.first, (HashMap) this.second);
                String strConcat = "GET Request URL: ".concat(url);
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", strConcat, null);
                }
                httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
                // Connecting and reading each time out after 10 seconds.
                httpsURLConnection.setReadTimeout(10000);
                httpsURLConnection.setConnectTimeout(10000);
                httpsURLConnection.setRequestMethod("GET");
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.third).entrySet()) {
                    httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
                httpsURLConnection.connect();
                responseCode = httpsURLConnection.getResponseCode();
                inputStream = httpsURLConnection.getInputStream();
                if (inputStream != null) {
                    Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    // Reads in chunks of 8192 chars until read returns -1; a null stream leaves
                    // body null.
                    char[] cArr = new char[8192];
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        int count = reader.read(cArr);
                        if (count != -1) {
                            sb.append(cArr, 0, count);
                            continue;
                        }
                        body = sb.toString();
                        break read;
                    }
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
                throw th;
            }
        }
        if (inputStream != null) {
            inputStream.close();
        }
        httpsURLConnection.disconnect();
        return new HttpResponse(responseCode, body);
    }

    /**
     * Returns the entry at index i only when i is in range, the entry's status has ordinal 1 to 3
     * and the entry parsed. Every other case fails with a message naming i, and an out-of-range
     * index also names the list size.
     */
    public KeysetEntry getKeyAt(int i) {
        List entries = (List) this.first;
        if (i >= 0 && i < entries.size()) {
            KeysetEntry keysetEntry = (KeysetEntry) entries.get(i);
            if (isValidStatus(keysetEntry.statusType)) {
                if (!keysetEntry.parsingFailed) {
                    return (KeysetEntry) entries.get(i);
                }
                Failures.illegalState(StringUtil.joinInt(i, "Keyset-Entry at position ", " didn't parse correctly"));
                return null;
            }
            Failures.illegalState(StringUtil.joinInt(i, "Keyset-Entry at position ", " has wrong status"));
            return null;
        }
        StringBuilder builder = StringUtil.builderWithInt(i, "Invalid index ", " for keyset of size ");
        Errors.failWithSize(entries.size(), builder);
        return null;
    }
}
