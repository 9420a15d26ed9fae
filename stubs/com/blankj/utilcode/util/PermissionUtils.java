// Stand-in for AndroidUtilCode (com.blankj.utilcode): the only served build (1.30.7) is an AndroidX build whose
// classes need androidx.core / collection / lifecycle at run time (not on this support-library class path);
// asks for runtime permissions (permission groups are expanded, permissions the manifest does not declare are
// left out) from the shown activity through a headless fragment, then tells the callback granted or denied.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {
    private final List<String> permissions;
    private SimpleCallback callback;

    private PermissionUtils(List<String> permissions) {
        this.permissions = permissions;
    }

    /** Permissions or permission groups ("android.permission-group.STORAGE"...). */
    public static PermissionUtils permission(String... permissionsOrGroups) {
        Set<String> wanted = new LinkedHashSet<>();
        for (String name : permissionsOrGroups) {
            wanted.addAll(expand(name));
        }
        List<String> declared = declared();
        List<String> kept = new ArrayList<>();
        for (String permission : wanted) {
            if (declared.contains(permission)) {
                kept.add(permission);
            }
        }
        return new PermissionUtils(kept);
    }

    private static List<String> expand(String name) {
        // Only these six groups are expanded, and some give fewer permissions than the library's
        // groups: its phone group also covers the call-log permissions, and its contacts group
        // also covers GET_ACCOUNTS.
        switch (name) {
            case "android.permission-group.STORAGE":
                return Arrays.asList("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE");
            case "android.permission-group.PHONE":
                return Arrays.asList("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE");
            case "android.permission-group.CAMERA":
                return Arrays.asList("android.permission.CAMERA");
            case "android.permission-group.MICROPHONE":
                return Arrays.asList("android.permission.RECORD_AUDIO");
            case "android.permission-group.LOCATION":
                return Arrays.asList("android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION");
            case "android.permission-group.CONTACTS":
                return Arrays.asList("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
            default:
                // Any other group name, such as calendar or SMS, comes back as itself. No manifest
                // declares a group name, so permission() then drops it, whereas the library
                // expands it to its permissions.
                return Arrays.asList(name);
        }
    }

    private static List<String> declared() {
        Context app = Utils.getApp();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null ? new ArrayList<String>()
                    : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return new ArrayList<>();
        }
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        Activity activity = Utils.getTopActivity();
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null) {
            report(missing.isEmpty());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.permissions = missing.toArray(new String[0]);
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, "blankj_permission_request").commitAllowingStateLoss();
    }

    private void report(boolean granted) {
        if (callback == null) {
            return;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /** Asks for the permissions once added, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        private PermissionUtils owner;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionUtils done = owner;
            owner = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            done.report(granted);
        }
    }
}
