package app.tnt.ui;

import android.content.Context;
import android.os.Handler;

import com.google.zxing.client.android.R;

/**
 * Encapsulates camera access. Operations are performed on a separate thread, and results - success or failure -
 * are reported to a Handler.
 */
public class CameraController {
    /** Opens the camera. On failure sends {@link R.id#zxing_camera_error} to the configured handler. */
    public Runnable openTask;
    /** Configures the camera and sends {@link R.id#zxing_prewiew_size_ready} message with the determined
     * preview size to the configured handler. */
    public Runnable previewSizeTask;
    /** Starts preview. */
    public Runnable startPreviewTask;
    /** Closes camera. When finished sends {@link R.id#zxing_camera_closed} message to the configured handler
     * and releases the executor. */
    public Runnable closeTask;

    public static final String TAG = "zp";
    public CameraExecutor executor;
    /** Internal camera interface. */
    public CameraHandle preview;
    /** The handler to send result messages to. */
    public Handler resultHandler;
    /** Passed to the camera before the preview is started. */
    public PreviewTarget cameraSettings;
    /** The requested camera parameters. */
    public CameraParams previewParams;
    /** Whether the camera is open. */
    public boolean opened = false;
    /** True until the camera is opened and again once it has been closed. */
    public boolean pendingPreview = true;
    public Handler mainHandler;
    public FrameProcessor frameCallback;


    /**
     * ThreadGuard.check runs first. new Handler() binds to the calling thread's Looper, so the
     * controller must be built on a thread that has one.
     */
    public CameraController(Context context) {
        previewParams = new CameraParams();

        ThreadGuard.check();

        executor = CameraExecutor.getInstance();
        preview = new CameraHandle(context);
        preview.setParams(previewParams);

        // Each task runs on the executor. notifyError reports failures to resultHandler and drops
        // them when no handler is set.
        openTask = new Runnable() {
            @Override
            public void run() {
                try {
                    preview.open();
                } catch (Exception e) {
                    notifyError(e);
                }
            }
        };

        previewSizeTask = new Runnable() {
            @Override
            public void run() {
                try {
                    preview.configure();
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
                    preview.setPreviewTarget(cameraSettings);
                    preview.startPreview();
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
                    preview.stopPreview();
                    preview.close();
                } catch (Exception e) {
                    // closing errors are ignored
                }
                pendingPreview = true;
                resultHandler.sendEmptyMessage(R.id.zxing_camera_closed);

                executor.release();
            }
        };

        mainHandler = new Handler();
    }

    /** Sets the camera preview parameters. Ignored while the camera is open.
     *
     * @param parameters Camera preview parameters.
     */
    public void setParameters(CameraParams parameters) {
        // While the camera is open, new parameters are silently dropped.
        if (!opened) {
            previewParams = parameters;
            preview.setParams(previewParams);
        }
    }

    public void open() {
        ThreadGuard.check();
        // These flags change on the caller's thread before openTask has run. From here on,
        // checkOpen passes even though the camera may still be opening.
        opened = true;
        pendingPreview = false;
        executor.enqueueOpen(openTask);
    }

    public void setCameraSettings(PreviewTarget settings) {
        this.cameraSettings = settings;
    }

    /**
     * @param torchOn Determines whether the torch should be turned on or off.
     */
    public void setTorch(final boolean torchOn) {
        ThreadGuard.check();
        if (!opened) {
            return;
        }
        // Only work enqueued while opened is true reaches the camera. A torch request before open
        // is dropped.
        executor.enqueue(new Runnable() {
            @Override
            public void run() {
                preview.setTorch(torchOn);
            }
        });
    }

    /**
     * @param callback The callback passed to the camera's focus request.
     */
    public void requestAutoFocus(final FocusCallback callback) {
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
                        preview.requestFocus(callback);
                    }
                });
            }
        });
    }

    public void startPreview() {
        ThreadGuard.check();
        checkOpen();
        executor.enqueue(startPreviewTask);
    }

    public void requestPreviewSize() {
        ThreadGuard.check();
        checkOpen();
        executor.enqueue(previewSizeTask);
    }

    /**
     * When the camera is not open, close only resets pendingPreview. opened becomes false at once
     * either way.
     */
    public void close() {
        ThreadGuard.check();
        if (opened) {
            executor.enqueue(closeTask);
        } else {
            pendingPreview = true;
        }
        opened = false;
    }

    public void setFrameCallback(FrameProcessor callback) {
        this.frameCallback = callback;
        preview.setFrameProcessor(callback);
    }

    public FrameProcessor getFrameCallback() {
        return frameCallback;
    }

    public void setResultHandler(Handler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public boolean isPendingPreview() {
        return pendingPreview;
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

    public final PreviewSize getPreviewSize() {
        return preview.getPreviewSize();
    }
}
