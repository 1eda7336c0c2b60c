/*
 * Bundles several unrelated jobs in one class, each picked by a constructor that records a kind
 * code and fills the untyped slots primary, secondary and tertiary plus the executed flag. The
 * jobs are an HTTP call with redirect and authentication follow-ups, a spatializer check, a
 * disk-cache editor, a messaging auto-init flag, interstitial ad selection and loading, a
 * garbage-collection schedule, a name=value toString builder and lock-guarded counters. A method
 * casts the slots to the types its matching constructor stored, so it must only be called on an
 * instance built by that constructor; otherwise the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.data.local.IAMPrefDao;
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.okhttp.internal.http.RequestException;
import com.squareup.okhttp.internal.http.RouteException;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * start() expects the kind-6 layout, where primary holds a TaskScheduler.
 */
public final class RequestRunner implements Startable {
    public Object primary;
    public Object secondary;
    public Object tertiary;
    /**
     * Its meaning depends on the constructor: an already-run guard for the HTTP call, a closed
     * flag for the cache editor, an initialized flag for auto-init, a choice of time for start(),
     * the omit-nulls switch for toString and a changed flag for the counters.
     */
    public boolean executed;
    /**
     * Set once per constructor; toString branches on it, while other methods rely on the caller
     * having used the matching constructor.
     */
    public final int kind;
    /**
     * Messaging auto-init layout: primary is later cast to Component by initialize(), and
     * secondary is filled with the flag read there.
     */
    public RequestRunner(final FirebaseMessaging messaging, final Provider provider){
        this.kind = 4;
        this.tertiary = messaging;
        this.primary = provider;
    }
    /**
     * Reader layout; the final argument is kept in executed.
     */
    public RequestRunner(final ReaderSource a, final ReaderOptions b, final ReaderTask c, final boolean d) {
        this.kind = 11;
        this.primary = a;
        this.secondary = b;
        this.tertiary = c;
        this.executed = d;
    }
    /**
     * Goes through addEntry, so the number is printed by toString even when nulls are omitted.
     */
    public void putLong(final long n, final String s) {
        this.addEntry(s, String.valueOf(n));
    }
    /**
     * Builds an AudioFormat from the track's channel count and sample rate and asks the
     * Spatializer in primary whether it can spatialize it with the given attributes. An
     * audio/eac3-joc track reporting 16 channels is looked up as 12 before the mask conversion.
     */
    public boolean isSpatializable(final AudioCapabilities audioCapabilities, final FormatWrapper formatWrapper) {
        final int i = formatWrapper.channelCount;
        int channelMask;
        if ("audio/eac3-joc".equals(formatWrapper.mimeType) && i == 16) {
            channelMask = 12;
        }
        else {
            channelMask = i;
        }
        channelMask = Constants.channelMask(channelMask);
        // When the mask lookup gives 0, no format is built and the answer is false without asking
        // the spatializer.
        if (channelMask == 0) {
            return false;
        }
        final AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2);
        builder.setChannelMask(channelMask);
        final int sampleRate = formatWrapper.sampleRate;
        // A rate of -1 is not passed on, leaving the builder's own default in place.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate);
        }
        return ((Spatializer) this.primary).canBeSpatialized((AudioAttributes)audioCapabilities.get().attributes, builder.build());
    }
    /**
     * Closes this editor under the owning Editor's lock. The result reaches complete() only while
     * the entry still names this runner as its current editor; a stale editor is just marked
     * closed. A second call finds executed set and throws.
     */
    public void commit(final boolean b) {
        final Editor editor = (Editor)this.tertiary;
        synchronized (editor) {
            if (!this.executed) {
                if (Intrinsics.areEqual(((Entry)this.primary).currentEditor, this)) {
                    editor.complete(this, b);
                }
                this.executed = true;
                return;
            }
            throw new IllegalStateException("editor is closed");
        }
    }
    /**
     * Runs the call once on the calling thread: the synchronized check flips executed so any
     * second call throws, the call is added to the dispatcher's running list, and finished() is
     * reported from finally whether the chain returns, returns null or throws.
     */
    public Response execute() throws IOException {
        synchronized (this) {
            if (!this.executed) {
                this.executed = true;
            } else {
                throw new IllegalStateException("Already Executed");
            }
        }
        try {
            final Dispatcher dispatcher = ((ClientConfig) this.primary).dispatcher;
            synchronized (dispatcher) {
                ((ArrayDeque) dispatcher.runningAsyncCalls).add(this);
            }
            return this.getResponseWithInterceptorChain();
        } finally {
            ((ClientConfig) this.primary).dispatcher.finished(this);
        }
    }
    /**
     * Hands out the entry's file at index n for writing, marking slot n in the written flags and
     * creating the file if it does not exist yet. It throws once the editor is closed. n must be 0
     * or 1, because the flags array from the kind-3 constructor has length 2.
     */
    public CacheFile newSource(final int n) {
        final Editor editor = (Editor) this.tertiary;
        final CacheFile file;
        synchronized (editor) {
            if (this.executed) {
                throw new IllegalStateException("editor is closed");
            }
            ((boolean[]) this.secondary)[n] = true;
            final Object entryFile = ((Entry) this.primary).files.get(n);
            final DiskCache cache = editor.cache;
            final CacheFile cacheFile = (CacheFile) entryFile;
            if (!cache.exists(cacheFile)) {
                Preconditions.check(cache.createFile(cacheFile));
            }
            file = (CacheFile) entryFile;
        }
        return file;
    }
    /**
     * Chooses between two interstitials by the stored show count. Below the remote limit the
     * game-start ad in primary is returned; at or above it the regular ad in secondary is returned
     * only when executed is set, else null. Example: count 3 with limit 3 gives secondary or null,
     * and count 2 gives primary.
     */
    public InterstitialAd getAdToShow() {
        final boolean executed = this.executed;
        final IAMPrefDao instance = IAMPrefDao.INSTANCE;
        SelriVioSDK.Companion.getClass();
        final int shownCount = instance.getIntValue(SelriVioSDK.getInstance().getAppContext(), "pref_game_start_ad_unit_shown_count");
        final int showLimit = SDKRemoteConfigHelper.INSTANCE.gameStartAdUnitShowLimit();
        final InterstitialAd primary = (InterstitialAd) this.primary;
        final InterstitialAd secondary = (InterstitialAd) this.secondary;
        if (shownCount >= showLimit) {
            if (executed) {
                return secondary;
            }
            return null;
        }
        return primary;
    }
    /**
     * Drives the request through successive attempts until a final response. Each attempt sends
     * and reads; route and I/O failures are retried on a recovered attempt; 3xx, 401 and 407
     * responses can produce a follow-up request that starts a new attempt. At most 20 follow-ups
     * are allowed.
     */
    public Response getResponseWithInterceptorChain() throws IOException {
        final Request request = (Request) this.secondary;
        final ClientConfig clientConfig = (ClientConfig) this.primary;
        // With any interceptor configured the chain is not run: the getClass call throws if the
        // first interceptor is null, otherwise an unexpected state is logged and null is returned.
        if (clientConfig.interceptors.size() > 0) {
            clientConfig.interceptors.get(0).getClass();
            EmptyChecks.logUnexpected();
            return null;
        }
        request.getClass();
        // The first attempt has no reused exchange and no prior response; from here on tertiary
        // holds the current attempt, replaced on recovery and on each follow-up.
        this.tertiary = new Attempt((ClientConfig) this.primary, request, null, null, null);
        int followUpCount = 0;
        while (true) {
            // The exchange is released on failure unless a recovered attempt takes over.
            boolean releaseExchange = true;
            try {
                ((Attempt) this.tertiary).sendRequest();
                ((Attempt) this.tertiary).readResponse();
                releaseExchange = false;
            }
            catch (RequestException ex) {
                // A request-side failure is not retried; its cause is rethrown to the caller.
                throw ex.getCause();
            }
            catch (RouteException ex2) {
                // recoverRoute yields a new attempt to retry on, or null, in which case the last
                // connect exception is thrown.
                final Attempt recovered = ((Attempt) this.tertiary).recoverRoute(ex2);
                if (recovered == null) {
                    throw ex2.getLastConnectException();
                }
                releaseExchange = false;
                this.tertiary = recovered;
                continue;
            }
            catch (IOException ex) {
                // An I/O failure is retried in the same way; with no recovered attempt the
                // original exception propagates.
                final Attempt recovered = ((Attempt) this.tertiary).recoverIo(ex);
                if (recovered == null) {
                    throw ex;
                }
                releaseExchange = false;
                this.tertiary = recovered;
                continue;
            }
            finally {
                if (releaseExchange) {
                    ((Attempt) this.tertiary).getExchange().release(false, true, false);
                }
            }
            final Attempt attempt2 = (Attempt) this.tertiary;
            final Response response = (Response) attempt2.response;
            // A null response ends the loop; the connection pools are cleaned up and null is
            // returned.
            if (response == null) {
                break;
            }
            final Request request3 = (Request) attempt2.request;
            final ClientConfig client = (ClientConfig) attempt2.client;
            final Exchange exchange = (Exchange) attempt2.exchange;
            final Connection connection;
            synchronized (exchange) {
                connection = (Connection) exchange.connection;
            }
            // With no connection the route and proxy stay null; the proxy is what the
            // authenticators and the 407 check receive.
            final Route route = (connection != null) ? connection.route : null;
            final Proxy proxy = (route != null) ? route.proxy : null;
            final int code = response.code;
            final String method = request3.method;
            final HttpUrl url = request3.url;
            Request followUp = null;
            boolean redirect = false;
            // 307 and 308 redirect only GET and HEAD, 300 to 303 redirect any method, and 401 or
            // 407 ask the matching authenticator for a retry request, which may be null. Example:
            // a POST answered with 307 gets no follow-up and is returned as the final response.
            if (code == 307 || code == 308) {
                redirect = method.equals("GET") || method.equals("HEAD");
            } else if (code == 401) {
                followUp = HttpAuthenticator.authenticate(client.authenticator, response, proxy);
            } else if (code == 407) {
                // A 407 while the proxy is not of HTTP type is logged and the call ends with null.
                if (proxy.type() != Proxy.Type.HTTP) {
                    AlignmentStrategy.log("Received HTTP_PROXY_AUTH (407) code while not using proxy");
                    return null;
                }
                followUp = HttpAuthenticator.authenticate(client.proxyAuthenticator, response, proxy);
            } else if (code >= 300 && code <= 303) {
                redirect = true;
            }
            // Redirects need followRedirects and a Location header; otherwise followUp stays as
            // set above and, for redirect codes, null.
            if (redirect && client.followRedirects) {
                final String header = response.header("Location");
                if (header != null) {
                    url.getClass();
                    final HttpUrlBuilder httpUrlBuilder = new HttpUrlBuilder();
                    final HttpUrl resolve;
                    // Only a parse result of 1 produces a target URL; any other result leaves
                    // resolve null and no redirect is made.
                    if (httpUrlBuilder.parse(url, header) == 1) {
                        resolve = httpUrlBuilder.build();
                    }
                    else {
                        resolve = null;
                    }
                    // A redirect that changes scheme, such as https to http, is followed only when
                    // followSslRedirects is set.
                    if (resolve != null && (resolve.scheme.equals(url.scheme) || client.followSslRedirects)) {
                        final RequestBuilder newBuilder = request3.newBuilder();
                        // For methods that permit a body, the redirect becomes a GET, except
                        // PROPFIND, which keeps its method; in both cases the three body headers
                        // are removed.
                        if (HttpMethods.permitsRequestBody(method)) {
                            if (!method.equals("PROPFIND")) {
                                newBuilder.method("GET");
                            }
                            else {
                                newBuilder.method(method);
                            }
                            ((Headers) newBuilder.headers).removeAll("Transfer-Encoding");
                            ((Headers) newBuilder.headers).removeAll("Content-Length");
                            ((Headers) newBuilder.headers).removeAll("Content-Type");
                        }
                        // Authorization is dropped when the new URL cannot use the current
                        // connection.
                        if (!attempt2.sameConnection(resolve)) {
                            ((Headers) newBuilder.headers).removeAll("Authorization");
                        }
                        newBuilder.url = resolve;
                        followUp = newBuilder.build();
                    }
                }
            }
            final Attempt current = (Attempt) this.tertiary;
            // No follow-up: the exchange is released and this response is the result.
            if (followUp == null) {
                ((Exchange) current.exchange).release(false, true, false);
                return response;
            }
            Exchange exchange2 = current.getExchange();
            // followUpCount starts at 0 and rises by one per follow-up, so the 21st follow-up
            // releases the exchange and throws ProtocolException.
            if (++followUpCount > 20) {
                exchange2.release(false, true, false);
                throw new ProtocolException(StringFormatter.format(followUpCount, "Too many follow-up requests: "));
            }
            // A follow-up that cannot reuse the connection releases the exchange and passes null,
            // so the next attempt gets no exchange.
            if (!((Attempt) this.tertiary).sameConnection(followUp.url)) {
                exchange2.release(false, true, false);
                exchange2 = null;
            }
            // The new attempt receives the follow-up request, the exchange to reuse, if any, and
            // the response that led to it.
            this.tertiary = new Attempt((ClientConfig) this.primary, followUp, exchange2, null, response);
        }
        ConnectionPools.cleanup();
        return null;
    }

    /**
     * Reads the auto-init flag once; later calls return at once because executed is set. When no
     * explicit flag exists, a subscriber is registered on the component in primary.
     */
    public synchronized void initialize() {
        if (this.executed) {
            return;
        }
        this.secondary = this.readAutoInitFlag();
        if (this.secondary == null) {
            ((Component)this.primary).register(DefaultSubscriber.INSTANCE, new MultiTaskCallback(25));
        }
        this.executed = true;
    }
    /**
     * An explicit flag from preferences or application metadata wins; with neither, the app's
     * data-collection default decides.
     */
    public synchronized boolean isAutoInitEnabled() {
        this.initialize();
        final Boolean o = (Boolean) this.secondary;
        if (o != null) {
            return o.booleanValue();
        }
        return FirebaseApp.getInstance().isDataCollectionDefaultEnabled();
    }
    /**
     * Starts loading an interstitial unless a suitable one is already ready or loading. With
     * executed set and the stored show count below the remote limit, only the game-start ad in
     * primary is considered, created on demand; otherwise the regular ad in secondary is loaded,
     * and a ready or loading primary also blocks that load.
     */
    public void loadAd(final Context context) {
        context.getClass();
        final AdLoadCallback callback0 = new AdLoadCallback(this, 0);
        final AdLoadState loading = AdLoadState.LOADING;
        if (this.executed) {
            final IAMPrefDao instance = IAMPrefDao.INSTANCE;
            final SelriVioSDK.Companion companion_ = SelriVioSDK.Companion;
            companion_.getClass();
            // Example: count 2 with limit 3 takes this branch; count 3 falls through to the
            // regular ad.
            if (instance.getIntValue(SelriVioSDK.getInstance().getAppContext(), "pref_game_start_ad_unit_shown_count") < SDKRemoteConfigHelper.INSTANCE.gameStartAdUnitShowLimit()) {
                final InterstitialAd gsAd = (InterstitialAd)this.primary;
                if (gsAd != null && gsAd.isReady()) {
                    return;
                }
                InterstitialAd gsAd2 = (InterstitialAd)this.primary;
                if (gsAd2 != null && gsAd2.state == loading) {
                    return;
                }
                if (gsAd2 == null) {
                    gsAd2 = new InterstitialAd(AdUnitType.GS_INTERSTITIAL, new LambdaTask(0, this, callback0), callback0);
                    this.primary = gsAd2;
                    // The callback stored in tertiary is attached only to a newly created ad; an
                    // existing ad keeps whatever callback it had.
                    final AdCallback callback = (AdCallback)this.tertiary;
                    if (callback != null) {
                        gsAd2.callback = callback;
                    }
                }
                gsAd2.load(context);
                return;
            }
        }
        // Any ready ad of either kind, or either one still loading, stops a new regular load.
        final InterstitialAd primary = (InterstitialAd)this.primary;
        if (primary != null && primary.isReady()) {
            return;
        }
        final InterstitialAd secondary = (InterstitialAd)this.secondary;
        if (secondary != null && secondary.isReady()) {
            return;
        }
        final InterstitialAd primary2 = (InterstitialAd)this.primary;
        if (primary2 != null && primary2.state == loading) {
            return;
        }
        InterstitialAd secondary2 = (InterstitialAd)this.secondary;
        if (secondary2 != null && secondary2.state == loading) {
            return;
        }
        // The regular ad is built without the extra task given to the game-start ad.
        if (secondary2 == null) {
            final AdUnitType interstitial = AdUnitType.INTERSTITIAL;
            secondary2 = new InterstitialAd(interstitial, null, callback0);
            this.secondary = secondary2;
            final AdCallback callback2 = (AdCallback)this.tertiary;
            if (callback2 != null) {
                secondary2.callback = callback2;
            }
        }
        secondary2.load(context);
    }

    @Override
    public void start() {
        // The time passed to the scheduler is 300000 ms when executed is set and 60000 ms
        // otherwise; the kind-6 constructor clears executed, so a fresh instance uses 60000 ms.
        final long long1 = this.executed ? TimeUnit.MINUTES.toMillis(5L) : TimeUnit.MINUTES.toMillis(1L);
        ((TaskScheduler)this.primary).schedule(TaskType.GARBAGE_COLLECTION, long1, new GarbageCollectionTask(this, 23));
    }
    /**
     * Adds one to each listed counter under the lock and returns true if any counter went from 0
     * to 1, which also sets executed for good. Duplicate indices count twice: [3, 3] on a zero
     * counter leaves it at 2 and returns true.
     */
    public boolean increment(final int[] array) {
        ((ReentrantLock)this.primary).lock();
        boolean b = false;
        try {
            for (int length = array.length, i = 0; i < length; ++i) {
                final int n = array[i];
                final long n2 = ((long[]) this.secondary)[n];
                ((long[]) this.secondary)[n] = n2 + 1L;
                if (n2 == 0L) {
                    b = true;
                    this.executed = true;
                }
            }
            return b;
        }
        finally {
            ((ReentrantLock)this.primary).unlock();
        }
    }
    /**
     * Mirrors increment: returns true, and sets executed, when any counter drops from 1 to 0.
     * Counters are not clamped, so a counter at 0 moves to -1 without being reported.
     */
    public boolean decrement(final int[] array) {
        // A null array throws NullPointerException here, before the lock is taken.
        array.getClass();
        ((ReentrantLock)this.primary).lock();
        boolean b = false;
        try {
            for (int length = array.length, i = 0; i < length; ++i) {
                final int n = array[i];
                final long n2 = ((long[]) this.secondary)[n];
                ((long[]) this.secondary)[n] = n2 - 1L;
                if (n2 == 1L) {
                    b = true;
                    this.executed = true;
                }
            }
            return b;
        }
        finally {
            ((ReentrantLock)this.primary).unlock();
        }
    }
    /**
     * Looks for the flag first in the messaging preferences, then in the application's metadata.
     * It returns null when neither has it or the package is not found, and callers treat null as
     * unset.
     */
    public Boolean readAutoInitFlag() {
        final FirebaseApp app = FirebaseApp.getInstance();
        final Context applicationContext = app.getApplicationContext();
        final SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            // A stored preference takes precedence over the metadata value.
            return sharedPreferences.getBoolean("auto_init", false);
        }
        try {
            final PackageManager packageManager = applicationContext.getPackageManager();
            if (packageManager != null) {
                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                    return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                }
            }
            return null;
        }
        catch (PackageManager.NameNotFoundException ex) {
            return null;
        }
    }
    /**
     * Appends a holder to the linked list whose tail is tertiary, while secondary keeps the head
     * sentinel that toString starts after. A null value added here may be left out by toString.
     */
    public void addField(final Object value, final String name) {
        final ValueHolder holder = new ValueHolder(20, false);
        ((ValueHolder) this.tertiary).next = holder;
        this.tertiary = holder;
        holder.value = value;
        holder.name = name;
    }
    /**
     * Same as addField, but the UnconditionalValueHolder is printed even when nulls are omitted.
     */
    public void addEntry(final String name, final String value) {
        final ValueHolder holder = new UnconditionalValueHolder(20, false);
        ((ValueHolder) this.tertiary).next = holder;
        this.tertiary = holder;
        holder.value = value;
        holder.name = name;
    }
    public void putBoolean(final String s, final boolean b) {
        this.addEntry(s, String.valueOf(b));
    }

    @Override
    public String toString() {
        // Only kind 7 builds its own text; every other kind falls back to Object's toString.
        switch (this.kind) {
            case 7: {
                // Lists the collected name=value pairs; nulls are skipped when the flag is set.
                final boolean omitNullValues = this.executed;
                final StringBuilder builder = new StringBuilder(32);
                // Example: name Point with addField(1, "x") and addField(null, "y") gives
                // Point{x=1} when nulls are omitted and Point{x=1, y=null} otherwise.
                builder.append((String) this.primary);
                builder.append('{');
                // Starts after the sentinel head, which carries no pair.
                ValueHolder holder = (ValueHolder) ((ValueHolder) this.secondary).next;
                String separator = "";
                for (; holder != null; holder = (ValueHolder) holder.next) {
                    final Object value = holder.value;
                    if (holder instanceof UnconditionalValueHolder || value != null || !omitNullValues) {
                        builder.append(separator);
                        final String name = (String) holder.name;
                        // A holder without a name prints only its value.
                        if (name != null) {
                            builder.append(name);
                            builder.append('=');
                        }
                        // Arrays are printed by content: wrapping the value in a one-element array
                        // and trimming the outer brackets turns an int[] {1, 2} into [1, 2].
                        if (value != null && value.getClass().isArray()) {
                            final String arrayString = Arrays.deepToString(new Object[]{value});
                            builder.append(arrayString, 1, arrayString.length() - 1);
                        } else {
                            builder.append(value);
                        }
                        separator = ", ";
                    }
                }
                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }
    /**
     * The marker byte only selects this overload. Kind 5 gets a plain Object, two empty lists and
     * executed set; other kinds leave every slot null and executed false.
     */
    public RequestRunner(final byte marker, final int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.primary = new Object();
                this.secondary = new ArrayList<>();
                this.tertiary = new ArrayList<>();
                this.executed = true;
                return;
            default:
                return;
        }
    }
    /**
     * Cache editor layout: secondary records which of the entry's two files newSource handed out.
     */
    public RequestRunner(final Editor editor, final Entry entry) {
        this.kind = 3;
        this.tertiary = editor;
        this.primary = entry;
        this.secondary = new boolean[2];
    }
    /**
     * executed records whether the spatializer reports a nonzero immersive audio level.
     */
    public RequestRunner(final Spatializer o) {
        this.kind = 2;
        this.primary = o;
        this.executed = (o.getImmersiveAudioLevel() != 0);
    }
    /**
     * executed starts false, so start() uses the 60000 ms time until it is set.
     */
    public RequestRunner(final ExtractorOutput o, final TaskScheduler o2, final ProgressListener o3) {
        this.kind = 6;
        this.tertiary = o;
        this.executed = false;
        this.primary = o2;
        this.secondary = o3;
    }
    /**
     * A sentinel holder is both the head (secondary) and the tail (tertiary) of the empty list;
     * primary is the name printed before the braces.
     */
    public RequestRunner(final String s) {
        this.kind = 7;
        this.tertiary = new ValueHolder(20, false);
        this.secondary = this.tertiary;
        this.executed = false;
        this.primary = s;
    }
    /**
     * The flag also picks the initial buffer size, 8192 when set and 1024 otherwise.
     */
    public RequestRunner(final HeaderHolder o, final boolean executed) {
        this.kind = 10;
        this.tertiary = o;
        this.secondary = new AtomicReference();
        this.executed = executed;
        this.primary = new AtomicMarkableReference<>(new ChunkBuffer(executed ? 8192 : 1024), false);
    }
    /**
     * Channel layout with executed set from the start.
     */
    public RequestRunner(final ChannelSource o, final ChannelTarget o2, final ChannelConfig o3) {
        this.kind = 9;
        this.primary = o;
        this.secondary = o2;
        this.tertiary = o3;
        this.executed = true;
    }
    /**
     * n counters starting at 0, guarded by the lock in primary; indices passed to increment or
     * decrement must be below n.
     */
    public RequestRunner(final int n) {
        this.kind = 8;
        this.primary = new ReentrantLock();
        this.secondary = new long[n];
        this.tertiary = new boolean[n];
    }

    /**
     * Fills each unset component of the new ClientConfig built from a with a platform or shared
     * default before keeping it with the request.
     */
    public RequestRunner(final ClientConfig a, final Request secondary) {
        this.kind = 1;
        final ClientConfig primary = new ClientConfig(a);
        if (primary.proxySelector == null) {
            primary.proxySelector = ProxySelector.getDefault();
        }
        if (primary.cookieHandler == null) {
            primary.cookieHandler = CookieHandler.getDefault();
        }
        if (primary.socketFactory == null) {
            primary.socketFactory = SocketFactory.getDefault();
        }
        if (primary.sslSocketFactory == null) {
            SSLSocketFactory factory;
            // The shared TLS socket factory is created on first need under a's lock and stored in
            // a static field for later instances.
            synchronized (a) {
                factory = ClientConfig.cachedSslSocketFactory;
                if (factory == null) {
                    try {
                        final SSLContext instance = SSLContext.getInstance("TLS");
                        instance.init(null, null, null);
                        factory = instance.getSocketFactory();
                        ClientConfig.cachedSslSocketFactory = factory;
                    }
                    catch (GeneralSecurityException cause) {
                        // A failure to set up the TLS context is treated as impossible and
                        // surfaces as AssertionError.
                        throw new AssertionError();
                    }
                }
            }
            primary.sslSocketFactory = factory;
        }
        if (primary.hostnameVerifier == null) {
            primary.hostnameVerifier = DefaultHostnameVerifier.INSTANCE;
        }
        if (primary.certificatePinner == null) {
            primary.certificatePinner = DefaultCertificatePinner.INSTANCE;
        }
        if (primary.authenticator == null) {
            primary.authenticator = DefaultAuthenticator.INSTANCE;
        }
        if (primary.proxyAuthenticator == null) {
            primary.proxyAuthenticator = DefaultProxyAuthenticator.INSTANCE;
        }
        if (primary.connectionPool == null) {
            primary.connectionPool = ClientConfig.defaultConnectionPool;
        }
        if (primary.cache == null) {
            primary.cache = ClientConfig.defaultCache;
        }
        if (primary.eventListenerFactory == null) {
            primary.eventListenerFactory = DefaultEventListenerFactory.INSTANCE;
        }
        this.primary = primary;
        this.secondary = secondary;
    }
}
