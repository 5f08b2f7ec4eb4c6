/*
 * Wraps the platform GetCredentialRequest.Builder constructor, passing the given bundle through as
 * its only argument.
 */
package app.credentials;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class GetCredentialRequestBuilderFactory {

    public static GetCredentialRequest.Builder createBuilder(Bundle data) {
        return new GetCredentialRequest.Builder(data);
    }
}
