package cn.eltevia.runner.common.navigation;

import cn.eltevia.runner.common.AppContext;

public class PackageHelper {

    /**
     * The app's own package, where its broadcasts stay.
     */
    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }
}
