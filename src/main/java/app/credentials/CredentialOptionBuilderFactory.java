/*
 * Passes the type and both bundles, in the order given, straight to the platform
 * CredentialOption.Builder constructor.
 */
package app.credentials;

import android.credentials.CredentialOption;
import android.os.Bundle;

public abstract class CredentialOptionBuilderFactory {

    public static CredentialOption.Builder createBuilder(String type, Bundle candidateData, Bundle requestData) {
        return new CredentialOption.Builder(type, candidateData, requestData);
    }
}
