/*
 * Inflates a DecoratedBarcodeView and arms a single decode; its result is set on the activity
 * before the activity finishes. The camera runs only between onResume and onPause, and only once
 * the camera permission is granted. When the permission is missing, onResume asks for it, and the
 * result callback starts the preview if the fragment is still resumed.
 */
package app.tnt.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import it.elipse.tnttrackingapp.R;

/**
 * Barcode scan: decodes one code from the camera and returns it to the caller as RESULT_OK with
 * the text under "scan_code".
 */
public class ScanFragment extends Fragment {

    /**
     * Set in onCreateView and used by the lifecycle methods, which rely on the view already
     * existing.
     */
    public DecoratedBarcodeView barcodeView;

    public static ScanFragment newInstance(Bundle args) {
        ScanFragment fragment = new ScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_scan, container, false);
        barcodeView = content.findViewById(R.id.barcodeView);
        // decodeSingle stops after the first code, so one scan ends the screen.
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                Activity activity = getActivity();
                // A result that arrives after the fragment is detached is dropped.
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("scan_code", result.getText()));
                    activity.finish();
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera opens only once the user has allowed it.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else {
            // The result callback does not check request code 1; it looks only at the first grant.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The resumed check keeps the camera from starting on a fragment that is not in the
        // foreground; a grant that arrives before resume is handled by onResume's own check.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && isResumed()) {
            barcodeView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground.
        barcodeView.pause();
    }
}
