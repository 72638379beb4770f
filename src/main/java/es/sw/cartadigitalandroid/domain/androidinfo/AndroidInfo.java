/*
 * Returns the device's Settings.Secure.ANDROID_ID string, read through the given context's content
 * resolver.
 */
package es.sw.cartadigitalandroid.domain.androidinfo;

import android.content.Context;
import android.provider.Settings;

public class AndroidInfo {

    public static String getDeviceUUID(Context context){
        return Settings.Secure.getString(context
                .getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
