package com.solreren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.solreren.auth.otp.OtpEnteringFragment;
import com.solreren.auth.profile.email.ChangeProviderEmailFragment;
import com.solreren.auth.pword.forgot.ForgotPasswordFragment;
import com.solreren.auth.signin.provider.ProviderLoginFragment;
import com.solreren.auth.signup.phone.CreateAccountByPhoneFragment;
import com.solreren.auth.webview.SettingsWebViewFragment;
import com.solreren.base.BaseModule;
import com.solreren.base.helper.AppContextProvider;
import com.solreren.base.session.AppSession;
import com.solreren.repository.Repository;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** The auth graph's screens, each opened as the graph reaches it, after PatientApp's start-up work. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthJobsTest {

    @Before
    public void startUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.initialize(app);
        BaseModule.Companion.saveSession("Patient", null, "analytics-token", null);
        Repository.Companion.initialize(app, "Patient");
        AppSession.INSTANCE.init(app);
        try {
            // WorkManager keeps its instance across the tests run in one JVM.
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // initialized by an earlier test
        }
    }

    /** Hosts the auth graph starting at the given destination, as its actions arrive there. */
    private Fragment open(int destination, Bundle args) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.auth_navigation);
        graph.setStartDestination(destination);
        nav.setGraph(graph, args);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(destination, nav.getCurrentDestination().getId());
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void providerLoginOpens() {
        assertTrue(open(R.id.providerLoginFragment, null) instanceof ProviderLoginFragment);
    }

    @Test
    public void otpScreenOpensWithItsArguments() {
        Bundle args = new Bundle();
        args.putString("phonenumber", "9123456");
        args.putString("requestType", "from.login");
        Fragment otp = open(R.id.otpEnteringFragment, args);
        assertTrue(otp instanceof OtpEnteringFragment);
        assertEquals("9123456", otp.requireArguments().getString("phonenumber"));
    }

    @Test
    public void forgotPasswordOpens() {
        Bundle args = new Bundle();
        args.putString("email", "doctor@example.com");
        assertTrue(open(R.id.forgotPasswordFragment, args) instanceof ForgotPasswordFragment);
    }

    @Test
    public void phoneSignUpOpens() {
        assertTrue(open(R.id.createAccountByPhoneFragment, new Bundle()) instanceof CreateAccountByPhoneFragment);
    }

    @Test
    public void settingsWebPageOpens() {
        Bundle args = new Bundle();
        args.putInt("key", 1);
        assertTrue(open(R.id.settingsWebViewFragment, args) instanceof SettingsWebViewFragment);
    }

    /** The email change listens for the hosted-UI return under the action it is sent with, once. */
    @Test
    public void emailChangeListensForSocialSignInOnce() {
        assertTrue(open(R.id.changeProviderEmailFragment, new Bundle()) instanceof ChangeProviderEmailFragment);
        int signIn = 0;
        int other = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction("SOCIAL_SIGN_IN")) signIn++;
            if (w.getIntentFilter().hasAction("SOCIAL_SIGN")) other++;
        }
        assertEquals(1, signIn);
        assertEquals(0, other);
    }
}
