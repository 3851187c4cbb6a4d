package app.tnt.ui;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.Util;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.journeyapps.barcodescanner.camera.CameraSurface;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

/**
 * Encapsulates camera access. Operations are performed on a separate thread, and results - success or failure -
 * are reported to a Handler.
 */
public class CameraController {
    /** Opens the camera. On failure sends {@link R.id#zxing_camera_error} to the configured handler. */
    public Runnable openTask;
    /** Configures the camera and sends {@link R.id#zxing_prewiew_size_ready} message with the determined
     * preview size to the configured handler. */
    public Runnable configureTask;
    /** Starts preview. */
    public Runnable startPreviewTask;
    /** Closes camera. When finished sends {@link R.id#zxing_camera_closed} message to the configured handler
     * and releases the executor. */
    public Runnable closeTask;

    public static final String TAG = "zp";
    public CameraExecutor executor;
    /** Internal camera interface. */
    public CameraManager cameraManager;
    /** The handler to send result messages to. */
    public Handler resultHandler;
    /** Passed to the camera before the preview is started. */
    public CameraSurface surface;
    /** The requested camera parameters. */
    public CameraSettings cameraSettings;
    /** Whether the camera is open. */
    public boolean opened = false;
    /** True until the camera is opened and again once it has been closed. */
    public boolean cameraClosed = true;
    public Handler mainHandler;
    public PreviewCallback frameCallback;


    /**
     * Util.validateMainThread runs first. new Handler() binds to the calling thread's Looper, so the
     * controller must be built on a thread that has one.
     */
    public CameraController(Context context) {
        cameraSettings = new CameraSettings();

        Util.validateMainThread();

        executor = CameraExecutor.getInstance();
        cameraManager = new CameraManager(context);
        cameraManager.setCameraSettings(cameraSettings);

        // Each task runs on the executor. notifyError reports failures to resultHandler and drops
        // them when no handler is set.
        openTask = new Runnable() {
            @Override
            public void run() {
                try {
                    cameraManager.open();
                } catch (Exception e) {
                    notifyError(e);
                }
            }
        };

        configureTask = new Runnable() {
            @Override
            public void run() {
                try {
                    cameraManager.configure();
                    if (resultHandler != null) {
                        resultHandler.obtainMessage(R.id.zxing_prewiew_size_ready, getPreviewSize()).sendToTarget();
                    }
                } catch (Exception e) {
                    notifyError(e);
                }
            }
        };

        startPreviewTask = new Runnable() {
            @Override
            public void run() {
                try {
                    cameraManager.setPreviewDisplay(surface);
                    cameraManager.startPreview();
                } catch (Exception e) {
                    notifyError(e);
                }
            }
        };

        // Close errors are swallowed so that the closed message and executor.release always
        // happen. resultHandler must be set by this point, because it is not null-checked here.
        closeTask = new Runnable() {
            @Override
            public void run() {
                try {
                    cameraManager.stopPreview();
                    cameraManager.close();
                } catch (Exception e) {
                    // closing errors are ignored
                }
                cameraClosed = true;
                resultHandler.sendEmptyMessage(R.id.zxing_camera_closed);

                executor.release();
            }
        };

        mainHandler = new Handler();
    }

    /** Sets the camera preview settings. Ignored while the camera is open.
     *
     * @param settings Camera preview settings.
     */
    public void setCameraSettings(CameraSettings settings) {
        // While the camera is open, new settings are silently dropped.
        if (!opened) {
            cameraSettings = settings;
            cameraManager.setCameraSettings(cameraSettings);
        }
    }

    public void open() {
        Util.validateMainThread();
        // These flags change on the caller's thread before openTask has run. From here on,
        // checkOpen passes even though the camera may still be opening.
        opened = true;
        cameraClosed = false;
        executor.enqueueOpen(openTask);
    }

    public void setSurface(CameraSurface surface) {
        this.surface = surface;
    }

    /**
     * @param torchOn Determines whether the torch should be turned on or off.
     */
    public void setTorch(final boolean torchOn) {
        Util.validateMainThread();
        if (!opened) {
            return;
        }
        // Only work enqueued while opened is true reaches the camera. A torch request before open
        // is dropped.
        executor.enqueue(new Runnable() {
            @Override
            public void run() {
                cameraManager.setTorch(torchOn);
            }
        });
    }

    /**
     * @param callback The callback passed to the camera's focus request.
     */
    public void requestAutoFocus(final Camera.AutoFocusCallback callback) {
        // The opened check is posted to mainHandler, so it is made on that handler's thread when
        // the post runs, not at call time.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!opened) {
                    return;
                }
                executor.enqueue(new Runnable() {
                    @Override
                    public void run() {
                        cameraManager.getCamera().autoFocus(callback);
                    }
                });
            }
        });
    }

    public void startPreview() {
        Util.validateMainThread();
        checkOpen();
        executor.enqueue(startPreviewTask);
    }

    public void requestPreviewSize() {
        Util.validateMainThread();
        checkOpen();
        executor.enqueue(configureTask);
    }

    /**
     * When the camera is not open, close only resets cameraClosed. opened becomes false at once
     * either way.
     */
    public void close() {
        Util.validateMainThread();
        if (opened) {
            executor.enqueue(closeTask);
        } else {
            cameraClosed = true;
        }
        opened = false;
    }

    public void setFrameCallback(PreviewCallback callback) {
        this.frameCallback = callback;
        cameraManager.requestPreviewFrame(callback);
    }

    public PreviewCallback getFrameCallback() {
        return frameCallback;
    }

    public void setResultHandler(Handler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public boolean isCameraClosed() {
        return cameraClosed;
    }

    /**
     * Throws IllegalStateException unless open() has been called without a later close().
     */
    public final void checkOpen() {
        if (!opened) {
            throw new IllegalStateException("CameraInstance is not open");
        }
    }

    public final void notifyError(Exception exception) {
        if (resultHandler != null) {
            resultHandler.obtainMessage(R.id.zxing_camera_error, exception).sendToTarget();
        }
    }

    public final Size getPreviewSize() {
        return cameraManager.getPreviewSize();
    }
}
