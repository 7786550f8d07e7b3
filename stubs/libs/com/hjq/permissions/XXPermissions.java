// Stand-in for XXPermissions (com.hjq.permissions, library not served): asks Android's own runtime
// permission API through the activity's result registry and reports the answer to the callback
// (onDenied first, then onGranted for a partial grant). READ_MEDIA_* stand for
// READ_EXTERNAL_STORAGE before Android 13; from Android 13 on WRITE_EXTERNAL_STORAGE grants nothing
// and is never given, so it counts as granted.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    /** The activity must be a ComponentActivity (every AppCompatActivity is). */
    public void request(OnPermissionCallback callback) {
        final List<String> asked = new ArrayList<>(permissions);
        LinkedHashSet<String> system = new LinkedHashSet<>();
        for (String p : getDenied(activity, asked.toArray(new String[0]))) system.add(platformName(p));
        if (system.isEmpty()) {
            callback.onGranted(asked, true);
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> l = host.getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    report(asked, result, callback);
                });
        launcher[0] = l;
        l.launch(system.toArray(new String[0]));
    }

    private void report(List<String> asked, Map<String, Boolean> result, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : asked) {
            boolean ok = isGranted(activity, p) || Boolean.TRUE.equals(result.get(platformName(p)));
            (ok ? granted : denied).add(p);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        // after a refusal the system offers a rationale unless the user chose "don't ask again"
        boolean never = false;
        for (String p : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, platformName(p))) never = true;
        }
        callback.onDenied(denied, never);
        if (!granted.isEmpty()) callback.onGranted(granted, false);
    }

    public static List<String> getDenied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (p != null && !isGranted(context, p)) denied.add(p);
        }
        return denied;
    }

    /** Opens this app's page in the system settings, where permissions can be switched on. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private static boolean isGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 33 && Permission.WRITE_EXTERNAL_STORAGE.equals(permission)) return true;
        return ContextCompat.checkSelfPermission(context, platformName(permission))
                == PackageManager.PERMISSION_GRANTED;
    }

    private static String platformName(String permission) {
        if (Build.VERSION.SDK_INT < 33 && permission.startsWith("android.permission.READ_MEDIA_")) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return permission;
    }
}
