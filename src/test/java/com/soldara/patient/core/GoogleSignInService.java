// Stand-in for the phone's Google sign-in service (the Google ID provider behind Android's Credential Manager,
// from Google Play services), which the host (Robolectric) does not have: there the framework's
// CredentialManager.getCredential never answers. Registered for every run, the start command's and the tests',
// in src/test/resources/robolectric.properties. It holds one Google account of its own and answers a Google ID
// request (GetGoogleIdOption) with it: an ID token whose claims carry the account, the requesting server's
// client id and the request's nonce. The stand-in server reads the account from those claims.
package com.soldara.patient.core;

import android.content.Context;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = CredentialManager.class, minSdk = 34)
public class GoogleSignInService {
    /** The account signed in on the device. */
    public static final String EMAIL = "google.user@example.com";
    public static final String NAME = "Google User";

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                 Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        for (CredentialOption option : request.getCredentialOptions()) {
            if (!GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(option.getType())) continue;
            GetGoogleIdOption google = GetGoogleIdOption.Companion.createFrom(option.getCredentialRetrievalData());
            GoogleIdTokenCredential answer = new GoogleIdTokenCredential.Builder()
                .setId(EMAIL).setDisplayName(NAME).setIdToken(idToken(google.getServerClientId(), google.getNonce())).build();
            Credential credential = new Credential(option.getType(), answer.getData());
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
            return;
        }
        executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No Google account")));
    }

    /** An unsigned JWT with the claims Google's ID tokens carry. */
    private static String idToken(String audience, String nonce) {
        JsonObject claims = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        claims.addProperty("iss", "https://accounts.google.com");
        claims.addProperty("aud", audience);
        claims.addProperty("sub", Integer.toString(EMAIL.hashCode() & 0x7fffffff));
        claims.addProperty("email", EMAIL);
        claims.addProperty("email_verified", true);
        claims.addProperty("name", NAME);
        claims.addProperty("nonce", nonce);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(claims.toString()) + ".";
    }

    private static String part(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
