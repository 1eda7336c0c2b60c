/*
 * Single no-argument callback that carries two values plus a kind number choosing what invoke does
 * with them. Most kinds cast both values and forward them to a screen handler, popup helper, work
 * routine or ad-library routine, then return its result. A few kinds do the work inline: trimming
 * a navigation back stack, decrypting a bundled puzzle asset, feeding the used slots of a packed
 * set to a sink, sending a text-classification intent, placing a text magnifier and opening a
 * link. Any Throwable leaves invoke unchanged through rethrow.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.textclassifier.TextClassification;

import androidx.navigation.NavBackStackEntry;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.StatusRunnable;

import com.selrivio.inappmarket.ui.navigation.Platform;
import com.selrivio.inappmarket.ui.navigation.SignInOverlayKt;
import com.selrivio.inappmarket.ui.screen.friends.SelectFirstTurnPopupKt;
import com.selrivio.inappmarket.ui.screen.friends.SocialScreenKt;
import com.selrivio.inappmarket.ui.screen.friends.SocialTab;
import com.selrivio.inappmarket.ui.screen.friends.SocialTabState;
import com.selrivio.inappmarket.ui.screen.leaderboard.LeaderBoardRowUi;
import com.selrivio.inappmarket.ui.screen.leaderboard.LeaderBoardScreenKt;
import com.selrivio.inappmarket.ui.screen.profile.ProfileScreen;
import com.selrivio.inappmarket.ui.screen.profile.ProfileViewModel;
import com.selrivio.inappmarket.ui.screen.whatsnew.SocialWhatsNewHelper;
import com.selrivio.sdk.callback.CommonCallback;
import com.selrivio.sdk.utils.PopupViewUtils;
import com.inmobi.media.C5;
import com.inmobi.media.Rn;
import com.inmobi.media.Sn;
import com.inmobi.media.Yo;
import com.inmobi.media.Zo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;

public final class TaskDispatcher implements NoArgFunction {
    /**
     * Selects the branch in invoke. first and second must have the types that branch casts to,
     * otherwise invoke throws ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The scope argument is not stored; only the range and opener are kept, for kind 23.
     */
    public TaskDispatcher(LinkScope scope, LinkRange range, UriOpener opener) {
        kind = 23;
        this.first = range;
        this.second = opener;
    }

    /**
     * The boolean argument is not stored, and this form always builds kind 2.
     */
    public TaskDispatcher(NavigatorBackStack backStack, NavBackStackEntry entry, boolean z) {
        kind = 2;
        this.first = backStack;
        this.second = entry;
    }

    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        try {
            int i = 0;
            PackedOffset offset = null;
            switch (this.kind) {
                case 0:
                    // Binds the source and target using the default context instance.
                    return new TaskBinding((TaskSource) this.first, DefaultContext.INSTANCE, (TaskTarget) this.second);
                case 1:
                    return LeaderBoardScreenKt.onRowSelected((OneArgFunction) this.first, (LeaderBoardRowUi) this.second);
                case 2:
                    {
                        BackStackState holder = (NavigatorBackStack) this.first;
                        NavBackStackEntry entry = (NavBackStackEntry) this.second;
                        // Reading the current list and handing over the trimmed copy both happen
                        // while holding holder.lock.
                        synchronized (holder.lock) {
                            ValueCell backStack = holder.backStack;
                            Iterable iterable = (Iterable) backStack.getValue();
                            ArrayList arrayList = new ArrayList();
                            // keep only the entries above the given one
                            for (Object obj : iterable) {
                                // For example, entries A, B, C with entry B leave just A. An entry
                                // that is not in the list leaves a full copy.
                                if (Intrinsics.areEqual((NavBackStackEntry) obj, entry)) {
                                    break;
                                }
                                arrayList.add(obj);
                            }
                            // The list that was read is passed as the expected value, alongside
                            // the new copy.
                            backStack.compareAndSet(iterable, arrayList);
                        }
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        AtomicCounter counter = (AtomicCounter) this.first;
                        Action action = (Action) this.second;
                        // The action runs only if the counter reads zero at the moment of the
                        // call; otherwise nothing happens.
                        if (counter.get() == 0) {
                            action.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                case 4:
                    return PopupViewUtils.removePopupView((ViewGroup) this.first, (View) this.second);
                case 5:
                    return PopupViewUtils.removePopupWithCallback((ViewGroup) this.first, (CommonCallback) this.second);
                case 6:
                    ((CallbackHolder) this.first).handler = (Function2Type) this.second;
                    return Unit.INSTANCE;
                case 7:
                    return ProfileScreen.onPlatformClick((Platform) this.first, (ProfileViewModel) this.second);
                case 8:
                    {
                        // The same key bytes serve both decryption paths below.
                        byte[] bArr = Checks.ASSET_KEY;
                        Context context = (Context) this.first;
                        String str = ((PuzzleSeed) this.second).asset;
                        // The asset name comes from the seed. A missing asset throws from open and
                        // passes up through rethrow.
                        InputStream open = context.getAssets().open(str);
                        byte[] bytes;
                        try {
                            // If reading fails, closeFinally receives the stream and the failure
                            // before it is rethrown. On success the stream is closed explicitly
                            // after the try.
                            bytes = TextStyleSpan.readAllBytes(open);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableUtil.closeFinally(open, e);
                            }
                        }
                        open.close();
                        String result;
                        // Names ending in .bin take the decrypt-then-inflate path; all other names
                        // are treated as hex text.
                        if (StringMatch.endsWith(str, ".bin", false)) {
                            // encrypted, deflated asset
                            Inflater inflater = new Inflater();
                            try {
                                SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
                                Cipher cipher = Cipher.getInstance("AES");
                                // Mode 2 is Cipher.DECRYPT_MODE. The transformation names only
                                // AES, so mode and padding are the provider's defaults.
                                cipher.init(2, secretKeySpec);
                                inflater.setInput(cipher.doFinal(bytes));
                                // The buffer starts at eight times the encrypted size and grows if
                                // the inflated data is larger.
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bytes.length * 8);
                                byte[] bArr2 = new byte[16384];
                                while (!inflater.finished()) {
                                    int inflate = inflater.inflate(bArr2);
                                    // Getting zero output while the inflater wants more input or a
                                    // dictionary means the data ended before the deflate stream
                                    // did. Without this exception the loop would never finish.
                                    if (inflate == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                                        throw new IllegalArgumentException("truncated puzzle asset");
                                    } else {
                                        byteArrayOutputStream.write(bArr2, 0, inflate);
                                    }
                                }
                                byte[] inflated = byteArrayOutputStream.toByteArray();
                                Charset charset = TextCharsets.DEFAULT;
                                result = new String(inflated, charset);
                            } finally {
                                // end releases the inflater's native resources on both success and
                                // failure.
                                inflater.end();
                            }
                        } else {
                            // encrypted asset stored as hex text, optionally as a JSON string
                            String obj2 = StringUtils.trim(new String(bytes, TextCharsets.DEFAULT)).toString();
                            // A leading quote means the hex is wrapped as a JSON string, so it is
                            // parsed first to remove the quotes and escapes.
                            if (StringMatch.startsWith(obj2, "\"", false)) {
                                obj2 = (String) new JsonConverter().fromJson(String.class, obj2);
                            }
                            // Each pair of hex digits becomes one byte, and an odd trailing
                            // character is ignored. For example, 0aff gives 0x0A and 0xFF, with
                            // the latter stored as -1.
                            int length = obj2.length() / 2;
                            byte[] bArr3 = new byte[length];
                            while (i < length) {
                                int i2 = i * 2;
                                bArr3[i] = Integer.valueOf(obj2.substring(i2, i2 + 2), 16).byteValue();
                                i++;
                            }
                            SecretKeySpec secretKeySpec2 = new SecretKeySpec(bArr, "AES");
                            Cipher cipher2 = Cipher.getInstance("AES");
                            cipher2.init(2, secretKeySpec2);
                            // This path decodes with the platform default charset, while the .bin
                            // path uses TextCharsets.DEFAULT.
                            result = new String(cipher2.doFinal(bArr3));
                        }
                        return result;
                    }
                case 9:
                    {
                        NodeSet nodeSet = (NodeSet) this.first;
                        ElementSink sink = (ElementSink) this.second;
                        Object[] objArr = nodeSet.elements;
                        long[] jArr = nodeSet.metadata;
                        // The scan stops at the second-to-last metadata word. An array with fewer
                        // than two words gives a negative bound, so nothing is visited.
                        int length2 = jArr.length - 2;
                        if (length2 >= 0) {
                            int i3 = 0;
                            while (true) {
                                long j = jArr[i3];
                                // each byte of a metadata word describes one slot; a byte below 0x80 marks a used slot
                                if ((~j << 7 & j & 0x8080808080808080L) != -9187201950435737472L) {
                                    // i4 is 8 for every word before the last one scanned and 7 for
                                    // that last word. While i3 is below length2, the complement of
                                    // the negative difference has top bit 0. At i3 == length2 the
                                    // complement is -1, so the shift gives 1.
                                    int i4 = 8 - (~(i3 - length2) >>> 31);
                                    for (int i5 = 0; i5 < i4; i5++) {
                                        if ((0xffL & j) < 128L) {
                                            // The slot index is the word index times 8 plus the
                                            // byte position. For example, byte 3 of word 2 is
                                            // element 19.
                                            sink.accept(objArr[(i3 << 3) + i5]);
                                        }
                                        j >>= 8;
                                    }
                                    // A short count only occurs on the last word, so the loop
                                    // exits after it.
                                    if (i4 != 8) {
                                        break;
                                    }
                                }
                                if (i3 == length2) {
                                    break;
                                }
                                i3++;
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 10:
                    return SelectFirstTurnPopupKt.onTurnChosen((OneArgFunction) this.first, (TurnChoice) this.second);
                case 11:
                    return SignInOverlayKt.onSignInRequested((AtomicBoolean) this.first, (OneArgFunction) this.second);
                case 12:
                    return Sn.a((View) this.first, (Rn) this.second);
                case 13:
                    return SocialScreenKt.onTabClicked((SocialTab) this.first, (OneArgFunction) this.second);
                case 14:
                    return SocialScreenKt.onFriendClicked((SocialTabState.Loaded) this.first, (FriendEntry) this.second);
                case 15:
                    return SocialScreenKt.onStateToggled((OneArgFunction) this.first, (MutableState) this.second);
                case 16:
                    return SocialScreenKt.onTabSelected((SocialTab) this.first, (NoArgFunction) this.second);
                case 17:
                    return SocialWhatsNewHelper.onDismissed((NoArgFunction) this.first, (CommonCallback) this.second);
                case 18:
                    return SocialWhatsNewHelper.onShowRequested((ActivityHolder) this.first, (ViewGroup) this.second);
                case 19:
                    // Runs the function with the work database as its argument and returns its
                    // result.
                    return ((OneArgFunction) this.first).invoke((WorkDatabase) this.second);
                case 20:
                    {
                        Context context2 = (Context) this.first;
                        TextClassification textClassification = (TextClassification) this.second;
                        CharSequence text = textClassification.getText();
                        // The request code is the hash of the classified text, or 0 when there is
                        // no text, so equal texts share a request code.
                        PendingIntent activity = PendingIntent.getActivity(context2, text != null ? text.hashCode() : 0, textClassification.getIntent(), 201326592);
                        // From API 34 the send carries options built by allowBackgroundStart, and
                        // a cancelled intent is only logged. On older versions a CanceledException
                        // propagates through rethrow.
                        if (Build.VERSION.SDK_INT >= 34) {
                            try {
                                activity.send(ActivityOptionsHelper.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle());
                            } catch (PendingIntent.CanceledException e) {
                                Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e);
                            }
                        } else {
                            activity.send();
                        }
                        return Unit.INSTANCE;
                    }
                case 21:
                    {
                        TaskScope scope = (TaskScope) this.first;
                        OneArgFunction oneArgFunction = (OneArgFunction) this.second;
                        Builders.launch(scope, null, StartMode.UNDISPATCHED, new SuspendTask(oneArgFunction, null, 19), 1);
                        return Unit.INSTANCE;
                    }
                case 22:
                    {
                        Resettable resettable = (Resettable) this.first;
                        // The magnifier width sits in the high 32 bits of the packed size and is
                        // read below as an int.
                        long magnifierSize = ((PackedSize) ((MutableState) this.second).getValue()).packed;
                        PackedOffset dragOffset = resettable.dragOffset();
                        // two NaN floats packed together: no position
                        long result = 9205357640488583168L;
                        if (dragOffset != null) {
                            long dragPacked = dragOffset.packed;
                            TextContent content = resettable.displayedText();
                            if (content != null && content.text.length() != 0) {
                                // With no active handle the result keeps the no-position value.
                                HandleKind handle = (HandleKind) resettable.activeHandle.getValue();
                                int handleIndex;
                                if (handle == null) {
                                    handleIndex = -1;
                                } else {
                                    // Switch-map indices 1 and 2 take the high half of the packed
                                    // selection, and 3 takes the low half. Any other index throws
                                    // through Fail.noBranch.
                                    handleIndex = HandleSwitch.$SwitchMap$unnamed$HandleKind[handle.ordinal()];
                                }
                                if (handleIndex != -1) {
                                    long rawOffset;
                                    if (handleIndex != 1 && handleIndex != 2) {
                                        if (handleIndex != 3) {
                                            throw Fail.noBranch();
                                        }
                                        long selection = resettable.currentValue().selection;
                                        int unusedBase = SelectionRange.DEFAULT;
                                        rawOffset = selection & 0xffffffffL;
                                    } else {
                                        long selection = resettable.currentValue().selection;
                                        int unusedBase = SelectionRange.DEFAULT;
                                        rawOffset = selection >> 32;
                                    }
                                    int textOffset = (int) rawOffset;
                                    FieldState fieldState = resettable.fieldState;
                                    if (fieldState != null) {
                                        TextLayoutSnapshot layoutResult = fieldState.layoutResult();
                                        if (layoutResult != null) {
                                            FieldState fieldState2 = resettable.fieldState;
                                            if (fieldState2 != null) {
                                                TextContent transformed = (TextContent) fieldState2.delegate.text;
                                                if (transformed != null) {
                                                    // The offset is mapped into the displayed text and
                                                    // clamped to its length before its line is looked
                                                    // up.
                                                    textOffset = resettable.offsetMapper.map(textOffset);
                                                    int p = NalUtil.clamp(textOffset, 0, transformed.text.length());
                                                    // The drag position is converted to the layout's
                                                    // inner coordinates, and its x is read from the high
                                                    // 32 bits.
                                                    float intBitsToFloat = Float.intBitsToFloat((int) (layoutResult.toInnerPosition(dragPacked) >> 32));
                                                    TextLayoutInfo layout = layoutResult.layout;
                                                    LineMetrics lines = layout.lines;
                                                    int line = lines.lineForOffset(p);
                                                    float e = layout.lineLeft(line);
                                                    float f = layout.lineRight(line);
                                                    // Using min and max keeps the clamp valid even when
                                                    // lineLeft is greater than lineRight.
                                                    float o = NalUtil.clampFloat(intBitsToFloat, Math.min(e, f), Math.max(e, f));
                                                    // A zero size skips the distance test. Otherwise a
                                                    // position is produced only when the drag x lies
                                                    // within half the width of the clamped x. For
                                                    // example, with width 100, a drag 60 past the line
                                                    // edge exceeds 50 and yields no position.
                                                    if (PackedSize.areEqual(magnifierSize, 0L)
                                                            || !(Math.abs(intBitsToFloat - o) > (int) (magnifierSize >> 32) / 2)) {
                                                        float f2 = lines.lineTop(line);
                                                        // The magnifier is centred vertically on the line: a
                                                        // top of 10 and a bottom of 30 give 20.
                                                        float centerY = (lines.lineBottom(line) - f2) / 2.0F + f2;
                                                        // x goes in the high 32 bits and y in the low 32,
                                                        // the same layout used when the drag offset was
                                                        // read.
                                                        result = (long) Float.floatToRawIntBits(o) << 32
                                                                | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        offset = new PackedOffset(result);
                        return offset;
                    }
                case 23:
                    {
                        LinkRange range = (LinkRange) this.first;
                        UriOpener opener = (UriOpener) this.second;
                        AbstractSource abstractSource = (AbstractSource) range.item;
                        // Only URL sources are opened; any other item does nothing.
                        if (abstractSource instanceof UrlSource) {
                            try {
                                String url = ((UrlSource) abstractSource).url;
                                try {
                                    opener.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                                } catch (ActivityNotFoundException e) {
                                    // Having no app for the URL becomes an
                                    // IllegalArgumentException, which the outer catch swallows, so
                                    // a link that cannot be opened fails silently.
                                    throw new IllegalArgumentException(StringFormat.concat('.', "Can't open ", url), e);
                                }
                            } catch (IllegalArgumentException unused) {
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 24:
                    return WorkerUpdater.updateWorkImpl((WorkManagerImpl) this.first, (WorkRequest) this.second);
                case 25:
                    return Zo.a((View) this.first, (Yo) this.second);
                case 26:
                    return com.inmobi.media.c.a((com.inmobi.media.c) this.first, (C5) this.second);
                default:
                    // Reached for kind 27 and for any other value outside 0 to 26, negatives
                    // included.
                    return com.inmobi.media.q.a((Context) this.first, (com.inmobi.media.k) this.second);
            }
        } catch (Throwable th) {
            // Every failure, checked or unchecked, leaves through rethrow as the same object
            // without wrapping.
            throw rethrow(th);
        }
    }

    // lets checked exceptions pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so nothing is checked at run time and the
        // original throwable is thrown as it is. Because the method never returns normally,
        // callers can write throw rethrow(th) to satisfy the compiler.
        throw (T) thrown;
    }
}
