// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, which no registry here
// serves): an in-process account store that lives while the process runs, as the Auth server's
// accounts would. Anonymous sign-in makes a new guest user; a Google credential signs in the user of
// that Google account, made on its first use; the backend names each new account's player (players/<uid>
// gets "Player" and four digits, which the profile's edit changes). The signed-in user is kept in the running app's own
// preferences, as the real client keeps it on the device: it stays across restarts and is gone with
// the app's data. Tasks complete at once; their listeners run on the main thread, as with the real client.
package com.google.firebase.auth;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private static final Random RANDOM = new Random();

    /** Users of Google accounts, by the account's id (the ID token's "sub"). */
    private final Map<String, FirebaseUser> googleUsers = new HashMap<>();
    private FirebaseUser currentUser;
    /** The running app whose signed-in user currentUser is. */
    private Application app;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        Application running = runningApp();
        if (running != app) {
            app = running;
            String uid = store().getString("uid", null);
            currentUser = uid == null ? null : new FirebaseUser(uid, store().getBoolean("anonymous", true));
        }
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        FirebaseUser user = signIn(newPlayer(true));
        return Tasks.forResult(new AuthResult(user, true));
    }

    private FirebaseUser signIn(FirebaseUser user) {
        getCurrentUser();
        currentUser = user;
        store().edit().putString("uid", user.getUid()).putBoolean("anonymous", user.isAnonymous()).apply();
        return user;
    }

    private SharedPreferences store() {
        return app.getSharedPreferences("firebase_auth_user", Context.MODE_PRIVATE);
    }

    /** The application of this process, as the real client has it from its FirebaseApp. */
    private static Application runningApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    /** Signs in with a Google credential: its ID token's payload names the account. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JsonObject claims;
        try {
            String[] parts = credential.idToken.split("\\.");
            claims = JsonParser.parseString(new String(Base64.decode(parts[1], Base64.URL_SAFE),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed", e));
        }
        String accountId = claims.has("sub") ? claims.get("sub").getAsString() : null;
        if (accountId == null) {
            return Tasks.forException(new IllegalArgumentException("The ID token names no account"));
        }
        FirebaseUser user = googleUsers.get(accountId);
        boolean isNewUser = user == null;
        if (isNewUser) {
            user = newPlayer(false);
            googleUsers.put(accountId, user);
        }
        signIn(user);
        return Tasks.forResult(new AuthResult(user, isNewUser));
    }

    /** A new account, with the player record that the backend makes for it. */
    private static FirebaseUser newPlayer(boolean anonymous) {
        FirebaseUser user = new FirebaseUser(newUid(), anonymous);
        String name = "Player" + (1000 + RANDOM.nextInt(9000));
        Map<String, Object> record = new HashMap<>();
        record.put("uid", user.getUid());
        record.put("playerName", name);
        record.put("searchKey", name.toLowerCase());
        FirebaseFirestore.getInstance().collection("players").document(user.getUid()).set(record);
        return user;
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }
}
