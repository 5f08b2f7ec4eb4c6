package com.solreren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;
import com.solreren.auth.signin.HostedUIRedirectActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Cognito hosted UI returns to HostedUIRedirectActivity, which hands the code on as SOCIAL_SIGN_IN. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthSignInReturnTest {

    @Test
    public void hostedUiRedirectBroadcastsTheCodeAsSocialSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> codes = new ArrayList<>();
        // The sign-in screens listen for this action (registered not-exported, as they do).
        ContextCompat.registerReceiver(app, new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                codes.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("SOCIAL_SIGN_IN"), ContextCompat.RECEIVER_NOT_EXPORTED);

        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("authapp://?code=abc123"));
        HostedUIRedirectActivity activity =
                Robolectric.buildActivity(HostedUIRedirectActivity.class, redirect).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, codes.size());
        assertEquals("abc123", codes.get(0));
        assertTrue(activity.isFinishing());
    }
}
