/*
 * Combines many callback roles in one class: Ed25519 private key serialization and parsing for
 * Tink, Firebase component factories, Task continuations, a player listener event, a failure
 * logger and a chat callback. The kind fixed at construction picks the branch in apply, invoke,
 * create and both then methods, while the key methods, call and onFailure ignore it. Checked
 * exceptions leave through rethrow, unchanged and undeclared.
 */
package unnamed;

import android.util.Log;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;
import androidx.media3.common.Player;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;

import com.selrivio.sdk.callback.CommonCallback;
import com.selrivio.sdk.client.chat.EmojiChatPopup;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiTaskCallback  implements KeySerializer, KeyParser, CommonCallback, com.google.firebase.components.ComponentFactory, AppCheckTokenListener, Continuation, SuccessContinuation, ValueMapper,OnFailureListener, ListenerSet.Event
{
    public final int kind;
    public MultiTaskCallback(int kind)
    {
        this.kind=kind;
    }
    /**
     * Always throws; the message is type followed by s, so ("x", "Bad: ") gives "Bad: x".
     */
    public static void throwIllegalArgument(Object s,String type) {
        throw new IllegalArgumentException(type + s);
    }
    /**
     * The FileNotFoundException escapes unwrapped from inside rethrow. The outer throw is never
     * reached and only ends the path for the compiler.
     */
    public static void throwFileNotFound(Object s, String type) {
        throw MultiTaskCallback.<RuntimeException>rethrow(new FileNotFoundException(type+s));
    }

    /**
     * Builds the private key proto, setting the public key proto first and then the raw private
     * key bytes. Returns it as a KeyInfo with the Ed25519 private key type URL,
     * ASYMMETRIC_PRIVATE, the prefix type mapped from the key's variant, and its id requirement.
     */
    @Override
    public  KeyInfo toKeyData(Object key) throws GeneralSecurityException {
        Ed25519PrivateKey ed25519Key = (Ed25519PrivateKey) key;
        MessageBuilder privateKeyBuilder = Ed25519PrivateKeyProto.newBuilder();
        Ed25519PublicKeyProto publicKeyProto = Ed25519ProtoSerialization.toPublicKeyProto(ed25519Key.publicKey);
        // copyOnWrite comes before each direct write to builder.instance, as protobuf-lite
        // builders need, so an earlier built message is not altered.
        privateKeyBuilder.copyOnWrite();
        ((Ed25519PrivateKeyProto) privateKeyBuilder.instance).setPublicKey(publicKeyProto);
        byte[] keyBytes = ((ByteArrayValue) ed25519Key.privateKeyBytes.value).toByteArray();
        ArrayByteSequence keyValue = ByteSequence.copyFrom(keyBytes, 0, keyBytes.length);
        privateKeyBuilder.copyOnWrite();
        ((Ed25519PrivateKeyProto) privateKeyBuilder.instance).setKeyValue(keyValue);

        return KeyInfo.create(
                "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey",
                ((Ed25519PrivateKeyProto) privateKeyBuilder.build()).toBytes(),
                KeyMaterialType.ASYMMETRIC_PRIVATE,
                (PrefixType) Ed25519ProtoSerialization.VARIANT_CONVERTER.toProtoEnum(ed25519Key.publicKey.parameters.variant),
                ed25519Key.getIdRequirement());
    }

    /**
     * Kind 3 encodes a SessionEvent with the sessions encoder and returns its UTF-8 bytes. Any
     * other kind wraps a ComponentInput request in a new ExtractorOutput. A request of the wrong
     * type for the kind throws ClassCastException.
     */
    @Override
    public  Object apply(Object request) {
        switch(kind)
        {
            case 3:
                SessionEvent sessionDetails = (SessionEvent) request;
                String encoded = SessionEvents.INSTANCE.getSESSION_EVENT_ENCODER$com_google_firebase_firebase_sessions().encode(sessionDetails);
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
                byte[] bytes = encoded.getBytes(StandardCharsets.UTF_8);
                return bytes;
            default:
                ComponentInput publisher = (ComponentInput) request;
                ExtractorOutput subscriber = new ExtractorOutput(publisher, 14);
                return subscriber;
        }

    }

    @Override
    public  void call() {
        EmojiChatPopup.closePopup();
    }

    /**
     * Kind 8 reports a release timeout to the Player.Listener as an unexpected
     * ExoPlaybackException coded ERROR_CODE_TIMEOUT. Other kinds call onRenderedFirstFrame.
     */
    @Override
    public void invoke(Object o) {
        switch (kind)
        {
            case 8:
                ExoTimeoutException e=new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE); // "Player release timed out."
                ((Player.Listener) o).onPlayerError(ExoPlaybackException.createForUnexpected(e, PlaybackException.ERROR_CODE_TIMEOUT));
                break;
            default:
                ((Player.Listener) o).onRenderedFirstFrame();
                break;
        }
    }


    /**
     * Reverses toKeyData. It checks the type URL, parses the proto, and demands version 0 on the
     * private key and its nested public key. It then rebuilds the public key from the prefix-type
     * variant, public bytes and id requirement, and pairs it with the wrapped private bytes.
     */
    @Override
    public  Object fromKeyData(KeySerialization byteKey) {
        KeyInfo keyInfo = (KeyInfo) byteKey;
        if (!keyInfo.typeUrl.equals("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey"))
        {
            throwIllegalArgument(keyInfo.typeUrl , "Wrong type URL in call to Ed25519ProtoSerialization.parsePrivateKey: " );
            // Unreachable, because throwIllegalArgument always throws; it only satisfies the
            // compiler's return check.
            return null;
        }
        try {
            // lets the checked parse failure be caught below
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            Ed25519PrivateKeyProto privateKeyProto = Ed25519PrivateKeyProto.parseFrom(keyInfo.value, ExtensionRegistry.getEmptyRegistry());
            if (privateKeyProto.getVersion() != 0) {
                throw rethrow(new GeneralSecurityException("Only version 0 keys are accepted"));
            }
            Ed25519PublicKeyProto publicKeyProto = privateKeyProto.getPublicKey();
            if (publicKeyProto.getVersion() != 0) {
                throw rethrow(new GeneralSecurityException("Only version 0 keys are accepted"));
            }
            Ed25519PublicKey parameters =
                    Ed25519PublicKey.create((Ed25519Variant) Ed25519ProtoSerialization.VARIANT_CONVERTER.fromProtoEnum(keyInfo.outputPrefixType),
                            ByteArrayValue.copyOf(publicKeyProto.getKeyValue().toByteArray()),
                            keyInfo.idRequirement);

            return Ed25519PrivateKey.create(
                    parameters, new ExtractorOutput(ByteArrayValue.copyOf(privateKeyProto.getKeyValue().toByteArray()),28));
        } catch (InvalidProtocolBufferException e) {
                throw rethrow(new GeneralSecurityException("Parsing Ed25519PrivateKey failed", e));
        }
    }

    /**
     * Kinds 4 to 6 look up the scheduled executor qualified by Background, Blocking or
     * Lightweight, and kind 7 the UiThread executor. Kind 24 runs the first component factory of a
     * new FirebaseInstallationsRegistrar. Other kinds run the second factory of a new
     * FirebaseSessionsRegistrar, so the result depends on each registrar's component order.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (kind)
        {
            case 4:
                return container.get(Qualified.qualified(Background.class, ScheduledExecutorService.class));
            case 5:
                return container.get(Qualified.qualified(Blocking.class, ScheduledExecutorService.class));
            case 6:
                return container.get(Qualified.qualified(Lightweight.class, ScheduledExecutorService.class));
            case 7:
                return container.get(Qualified.qualified(UiThread.class, Executor.class));
            case 24:
                return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(container);
            default:
                return new FirebaseSessionsRegistrar().getComponents().get(1).getFactory().create(container);
        }
    }


    @Override
    public void onAppCheckTokenChanged(AppCheckTokenResult request) {

    }


    /**
     * Only logs; the failure is not rethrown.
     */
    @Override
    public void onFailure(Exception exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

    /**
     * Kinds 11 and 12 ignore the task and return boxed 403 and -1. Kind 14 passes an App Check
     * token result on as an already completed task, for success and failure alike.
     */
    @Override
    public Object then(Task task) {
        switch (kind)
        {
            case 11:
                return 403;
            case 12:
                return -1;
            case 14:
                if (task.isSuccessful()) {
                    return Tasks.forResult(((AppCheckTokenResult) task.getResult()).token);
                } else {
                    return Tasks.forException(task.getException());
                }
            // On success, returns the ID token string. A FirebaseNoSignedInUserException failure
            // yields null instead, and any other failure is thrown unchanged.
            default:
                String str = null;
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    if (!(exception instanceof FirebaseNoSignedInUserException)) {
                        throw rethrow(exception);
                    }
                } else {
                    str = ((GetTokenResult) task.getResult()).getToken();
                }
                return str;
        }
    }

    /**
     * Kind 20 logs an App Check error as a warning yet still completes with the token. Kind 26 and
     * all other kinds ignore the snapshot and complete with null.
     */
    @Override
    public Task then(Object result) {
        switch (kind)
        {
            case 20:
                AppCheckTokenResult request = (AppCheckTokenResult) result;
                FirebaseException error = request.error;
                if (error != null) {
                    Log.w("FirebaseContextProvider", "Error getting App Check token. Error: " + error);
                }
                return Tasks.forResult(request.token);
            case 26:
                SettingsSnapshot settingsSnapshot = (SettingsSnapshot) result;
                return Tasks.forResult(null);
            default:
                SessionSnapshot sessionSnapshot = (SessionSnapshot) result;
                return Tasks.forResult(null);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites and the cast is erased, so any
        // Throwable, checked or not, propagates as is. The RuntimeException return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
