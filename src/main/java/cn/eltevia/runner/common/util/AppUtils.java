/*
 * Looks up the app's own ApplicationInfo together with its meta-data and returns one string from
 * it.
 */
package cn.eltevia.runner.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The app's key for the back end, the manifest's APP_KEY meta-data.
     */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, and this line then
            // throws.
            return info.metaData.getString("APP_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package always exists, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
