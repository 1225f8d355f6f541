/*
 * Builds a list of user-installed apps from the package manager. Each entry pairs the app's label,
 * package name, icon and APK file. The use case queries the package manager each time it is called
 * and caches nothing between calls.
 */
package com.cyteria.vtscansuite.domain.usecase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class ExtractApkUseCase {

    public final Context context;

    public ExtractApkUseCase(Context context) {
        // Stores the application context rather than the caller's, so an activity passed in is not
        // kept alive by this object.
        this.context = context.getApplicationContext();
    }

    /**
     * Lists non-system apps whose APK file exists, sorted by label, ignoring case; an empty install
     * list yields an empty result.
     */
    public List<InstalledApp> getInstalledApps() {
        PackageManager packageManager = this.context.getPackageManager();
        // GET_META_DATA asks the package manager to fill in each entry's metadata bundle.
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        ArrayList<InstalledApp> apps = new ArrayList<>();
        Iterator<ApplicationInfo> it = installedApplications.iterator();
        while (it.hasNext()) {
            ApplicationInfo applicationInfo = it.next();
            // Skip system apps.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String label = packageManager.getApplicationLabel(applicationInfo).toString();
                String packageName = applicationInfo.packageName;
                Drawable applicationIcon = packageManager.getApplicationIcon(applicationInfo);
                File file = new File(applicationInfo.sourceDir);
                // Apps whose sourceDir path is missing on disk are left out, so every returned
                // File existed when the list was built.
                if (file.exists()) {
                    // requireNonNull throws NullPointerException on a null package name, which
                    // aborts the whole listing rather than skipping that app.
                    apps.add(new InstalledApp(label, Objects.requireNonNull(packageName), applicationIcon, file));
                }
            }
        }
        // sortedWith returns a new list and leaves apps unchanged.
        return CollectionsKt.sortedWith(apps, (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(a.getName(), b.getName()));
    }
}
