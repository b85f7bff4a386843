/*
 * Stand-in for the Openpay Android SDK's device collector (returned by
 * Openpay.getDeviceCollectorDefaultImpl()), which Maven Central does not serve. Written from the
 * app's call site: setup collects nothing and hands back a new random session id.
 */
package mx.openpay.android;

import android.app.Activity;

import java.util.UUID;

public class DeviceCollectorDefaultImpl {

    public String setup(Activity activity) {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
