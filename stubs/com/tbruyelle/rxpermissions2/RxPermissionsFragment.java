/* Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which Maven Central does not serve:
 * only the members this app calls, written from its callers; asks Android through a headless
 * support Fragment. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableEmitter;

/**
 * Headless fragment that owns the permission request, so the result comes back to it.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private final List<Pending> pending = new ArrayList<>();

    private static class Pending {
        final Map<String, Boolean> results;
        final ObservableEmitter<Permission> emitter;

        Pending(Map<String, Boolean> results, ObservableEmitter<Permission> emitter) {
            this.results = results;
            this.emitter = emitter;
        }
    }

    void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        Map<String, Boolean> results = new LinkedHashMap<>();
        List<String> ask = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(requireContext(), name) == PackageManager.PERMISSION_GRANTED;
            if (granted && ask.isEmpty()) {
                // nothing before it waits for the dialog: emitted at once, in order
                emitter.onNext(new Permission(name, true));
                continue;
            }
            results.put(name, granted);
            if (!granted) {
                ask.add(name);
            }
        }
        Pending request = new Pending(results, emitter);
        if (ask.isEmpty()) {
            emit(request);
        } else {
            pending.add(request);
            requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending.isEmpty()) {
            return;
        }
        // Results always go to the oldest pending request, whatever names came back; the library
        // keeps a subject per permission name and matches results by name.
        Pending request = pending.remove(0);
        for (int i = 0; i < permissions.length; i++) {
            request.results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        emit(request);
    }

    private static void emit(Pending request) {
        for (Map.Entry<String, Boolean> e : request.results.entrySet()) {
            request.emitter.onNext(new Permission(e.getKey(), e.getValue()));
        }
        request.emitter.onComplete();
    }
}
