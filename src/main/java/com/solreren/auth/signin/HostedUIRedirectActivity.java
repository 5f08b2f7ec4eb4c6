/*
 * Reads the launch URI, broadcasts its code query parameter to this app, then finishes; onCreate
 * runs this at once.
 */
package com.solreren.auth.signin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public final class HostedUIRedirectActivity extends AppCompatActivity {
    private final void handleRedirect() {

        Uri uri = this.getIntent().getData();

        if (uri != null) {

            String code = uri.getQueryParameter("code");

            // The authorization code itself is not written to the log
            if (code != null) Log.d("Code Received", "authorization code present");

            Intent intent = new Intent("SOCIAL_SIGN_IN");

            // Setting the package limits delivery to receivers inside this app, so other installed
            // apps do not receive the code.
            intent.setPackage(this.getPackageName());

            // The extra is null when the URI has no code parameter, and the broadcast is still
            // sent in that case.
            intent.putExtra("message", uri.getQueryParameter("code"));

            this.sendBroadcast(intent);

        }

        this.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.handleRedirect();

    }
}
