/*
 * Robolectric shadows that replace the static getClient factories of ML Kit's code scanner and
 * Play services' module installer with dynamic proxies. Each proxy answers by method name:
 * installModules completes at once, reading alreadyInstalled at call time. startScan adds one to
 * scansStarted and returns a task that never completes. These static fields are shared by every
 * proxy, so a test sets alreadyInstalled before the install runs and reads scansStarted after the
 * scan is started.
 */
package com.soldara.patient.profile;

import android.content.Context;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.ModuleInstall;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The Play services module installer and the ML Kit code scanner as the host (no Play services here) would answer. */
public final class ScannerShadows {
    /** What the installer answers: true when the scanner module was already on the device. */
    public static boolean alreadyInstalled;
    /** How many times the scanner UI was started. */
    public static int scansStarted;

    /**
     * The cast holds because the proxy implements exactly [type].
     */
    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            switch (m.getName()) {
                case "installModules": return Tasks.forResult(new ModuleInstallResponse(1, alreadyInstalled));
                // No result is ever set on this source, so listeners on the scan task never fire.
                case "startScan": scansStarted++; return new TaskCompletionSource<>().getTask();
                case "getOptionalFeatures": return new Feature[0];
                // hashCode and equals go by identity; left to the default branch they would return
                // null for a primitive, which fails on unboxing.
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == args[0];
                // Task-returning methods get a pending task and everything else gets null.
                default: return m.getReturnType() == com.google.android.gms.tasks.Task.class ? new TaskCompletionSource<>().getTask() : null;
            }
        });
    }

    @Implements(ModuleInstall.class)
    public static class ShadowModuleInstall {
        @Implementation
        protected static ModuleInstallClient getClient(Context context) { return proxy(ModuleInstallClient.class); }
    }

    @Implements(GmsBarcodeScanning.class)
    public static class ShadowGmsBarcodeScanning {
        @Implementation
        protected static GmsBarcodeScanner getClient(Context context) { return proxy(GmsBarcodeScanner.class); }

        /**
         * The options are ignored, so both overloads give the same proxy.
         */
        @Implementation
        protected static GmsBarcodeScanner getClient(Context context, GmsBarcodeScannerOptions options) { return proxy(GmsBarcodeScanner.class); }
    }
}
