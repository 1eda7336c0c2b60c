/*
 * Configures a Cronet engine by recording options into fields inherited from CronetBuilderBase,
 * and build creates a CronetEngineContext from this builder. Validation failures go to
 * AlignmentStrategy.reportInvalidArgument or reportIllegalState. If that call returns, the method
 * returns null instead of this, so a chain of builder calls can receive null. logInitRef gives
 * every builder in the process the same initialization id, which is fixed by the first call that
 * stores one.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.net.IDN;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.chromium.net.CronetEngine;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ICronetEngineBuilder;
import org.chromium.net.ProxyOptions;

public final class wa3 extends CronetBuilderBase {
	/**
	 * Static, so it is shared by every wa3 in the process; 0 means no id has been stored yet.
	 */
	public static final AtomicLong logInitRef = new AtomicLong(0);

	public wa3(Context context) {
		super(context);
	}

	@Override
	public ICronetEngineBuilder addPublicKeyPins(String str, Set set, boolean z, Date date) {
		Objects.requireNonNull(str, "The hostname cannot be null.");
		Objects.requireNonNull(set, "The set of SHA256 pins cannot be null.");
		Objects.requireNonNull(date, "The pin expiration date cannot be null.");
		// This check runs before the length and IDN checks; per its message, it rejects hosts made
		// only of digits and dots, such as 10.0.0.1.
		if (CronetBuilderBase.INVALID_HOSTNAME_PATTERN.matcher(str).matches()) {
			AlignmentStrategy.reportInvalidArgument(ListFormatter.join(
							"Hostname ", str, " is illegal. A hostname should not consist of digits and/or dots only."));
			return null;
		} else if (str.length() > 255) {
			// A hostname longer than 255 characters fails here, while exactly 255 passes on to the
			// IDN check.
			AlignmentStrategy.reportInvalidArgument(ListFormatter.join("Hostname ", str, " is too long. The name of the host does not comply with RFC 1122 and RFC 1123."));
			return null;
		} else {
			try {
				// Flag 2 is IDN.USE_STD3_ASCII_RULES; only a thrown exception matters here, and
				// the converted string is discarded.
				IDN.toASCII(str, 2);
			} catch (IllegalArgumentException ex) {
				AlignmentStrategy.reportInvalidArgument(ListFormatter.join("Hostname ", str, " is illegal. The name of the host does not comply with RFC 1122 and RFC 1123."));
				return null;
			}
			// Pins are keyed by their Base64 text so equal byte arrays merge into one entry;
			// byte[] uses identity equality and would not merge on its own.
			final HashMap hashMap = new HashMap<>();
			for (final byte[] array : (Set<byte[]>) set) {
				// Each pin must be exactly 32 bytes; a single bad entry rejects the whole call and
				// adds nothing to publicKeyPins.
				if (array == null || array.length != 32) {
					AlignmentStrategy.reportInvalidArgument("Public key pin is invalid");
					return null;
				}
				hashMap.put(Base64.encodeToString(array, 0), array);
			}
			// An empty set gets through the loop and produces a pin with zero hashes.
			final byte[][] pins = (byte[][]) hashMap.values().toArray(new byte[hashMap.size()][]);
			final PublicKeyPin publicKeyPin = new PublicKeyPin(str, pins, z, date);
			// Entries build up, so calling this again for the same host adds a second
			// PublicKeyPin.
			this.publicKeyPins.add(publicKeyPin);
			return this;
		}
	}

	@Override
	public ICronetEngineBuilder addQuicHint(String str, int i, int i2) {
		// A slash anywhere in the host is rejected.
		if (str.contains(("/"))) {
			AlignmentStrategy.reportInvalidArgument("Illegal QUIC Hint Host: " + str);
			return null;
		}
		final ow8 quicHint = new ow8(16);
		this.quicHints.add(quicHint);
		return this;
	}

	@Override
	public ExperimentalCronetEngine build() {
		// A missing user agent is filled in at build time, so setUserAgent(null) also falls back
		// to getDefaultUserAgent.
		if (this.userAgent == null) {
			this.userAgent = this.getDefaultUserAgent();
		}
		return new CronetEngineContext(this);
	}

	@Override
	public ICronetEngineBuilder enableBrotli(boolean brotliEnabled) {
		this.brotliEnabled = brotliEnabled;
		return this;
	}

	@Override
	public ICronetEngineBuilder enableHttp2(boolean http2Enabled) {
		this.http2Enabled = http2Enabled;
		return this;
	}

	@Override
	public ICronetEngineBuilder enableHttpCache(int httpCache, long n) {
		this.applyHttpCacheMode(httpCache);
		return this;
	}

	@Override
	public ICronetEngineBuilder enableNetworkQualityEstimator(boolean b) {
		this.networkQualityEstimatorEnabled = b;
		return this;
	}

	@Override
	public ICronetEngineBuilder enablePublicKeyPinningBypassForLocalTrustAnchors(boolean pinningBypassForLocalTrustAnchors) {
		this.pinningBypassForLocalTrustAnchors = pinningBypassForLocalTrustAnchors;
		return this;
	}

	@Override
	public ICronetEngineBuilder enableQuic(boolean quicEnabled) {
		this.quicEnabled = quicEnabled;
		return this;
	}

	@Override
	public ICronetEngineBuilder enableSdch(boolean b) {
		return this;
	}

	@Override
	public long getLogCronetInitializationRef() {
		// A new id is drawn on every call, but compareAndSet stores it only while the field is
		// still 0, so every call after the first returns that first id.
		final long q = LogIdGenerator.nextId();
		wa3.logInitRef.compareAndSet(0L, q);
		return wa3.logInitRef.get();
	}

	@Override
	public ICronetEngineBuilder setExperimentalOptions(String experimentalOptions) {
		this.experimentalOptions = experimentalOptions;
		return this;
	}

	@Override
	public ICronetEngineBuilder setLibraryLoader(CronetEngine.Builder.LibraryLoader libraryLoader) {
		return this;
	}

	@Override
	public ICronetEngineBuilder setProxyOptions(ProxyOptions proxyOptions) {
		// Passing null skips every check and leaves any earlier proxyOptions in place.
		if (proxyOptions != null) {
			// The API level must be at least 38; for example, level 37 is reported and the method
			// returns null.
			if (AndroidApiLevel.current() < 38) {
				AlignmentStrategy.reportIllegalState(StringFormatter.joinAround(
								AndroidApiLevel.current(),
								"This should have not been created: the Cronet API being used has an ApiLevel of ",
								", but setProxyOptions was added in ApiLevel 38"
							)
				);
				return null;
			}
			if (proxyOptions.getProxyList().isEmpty()) {
				AlignmentStrategy.reportIllegalState("The list of proxies should never be empty,"
				                    + " this is checked in the API layer");
				return null;
			}
			this.proxyOptions = proxyOptions;
		}
		return this;
	}

	@Override
	public ICronetEngineBuilder setStoragePath(String storagePath) {
		// The path must already be a directory: isDirectory is false for a missing path or a
		// regular file, and a null argument makes new File throw NullPointerException.
		if (new File(storagePath).isDirectory()) {
			this.storagePath = storagePath;
			return this;
		}
		AlignmentStrategy.reportInvalidArgument("Storage path must be set to existing directory");
		return null;
	}

	@Override
	public ICronetEngineBuilder setThreadPriority(int n) {
		return this;
	}

	@Override
	public ICronetEngineBuilder setUserAgent(final String userAgent) {
		this.userAgent = userAgent;
		return this;
	}
}
