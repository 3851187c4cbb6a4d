/*
 * Holds a view weakly and forwards chained calls to its ViewPropertyAnimator, returning this; once
 * the view has been collected, each call does nothing. From API 16, androidx listener callbacks
 * are adapted straight onto platform Animator callbacks. Below API 16 the caller's listener is
 * stored as a view tag and AnimatorEndListener is installed instead; it reads the listener back
 * and runs one-shot start and end actions and the layer-type restore.
 */
package app.tnt.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {
    /**
     * Weak so the wrapper never keeps a view alive; every method reads it again and skips its work
     * if it has been cleared.
     */
    public WeakReference<View> viewRef;
    public Runnable startAction = null;
    public Runnable endAction = null;
    /**
     * -1 means no saved layer type. Otherwise animation start switches to a hardware layer and
     * animation end restores this value, then resets it to -1.
     */
    public int layerType = -1;

    public ViewAnimatorWrapper(View view) {
        viewRef = new WeakReference<View>(view);
    }

    /** Forwards animation events to the listener stored in the view's tag (pre API 16 path). */
    public static class AnimatorEndListener implements ViewPropertyAnimatorListener {
        public ViewAnimatorWrapper owner;
        /**
         * Cleared on start and set on end; below API 16 a second end for the same run is skipped.
         */
        public boolean ended;

        public AnimatorEndListener(ViewAnimatorWrapper owner) {
            this.owner = owner;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onAnimationEnd(View view) {
            if (owner.layerType > -1) {
                view.setLayerType(owner.layerType, null);
                owner.layerType = -1;
            }
            // Example: below API 16, once ended is true a repeated end call skips the actions and
            // the listener. On API 16 and above this block always runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN || !ended) {
                if (owner.endAction != null) {
                    // The action is taken and the field cleared before running it, so each queued
                    // end action runs at most once even if it queues another.
                    Runnable pendingEndAction = owner.endAction;
                    owner.endAction = null;
                    pendingEndAction.run();
                }
                // The caller's listener is read from the view tag under the same key that
                // setListener stores it with. A tag that is not a ViewPropertyAnimatorListener is ignored.
                Object listenerObj = view.getTag(2113929216);
                ViewPropertyAnimatorListener listener = listenerObj instanceof ViewPropertyAnimatorListener ? (ViewPropertyAnimatorListener) listenerObj : null;
                if (listener != null) {
                    listener.onAnimationEnd(view);
                }
                ended = true;
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            // Cancel only forwards to the caller's listener; no actions run and ended is left
            // unchanged.
            Object listenerObj = view.getTag(2113929216);
            ViewPropertyAnimatorListener listener = listenerObj instanceof ViewPropertyAnimatorListener ? (ViewPropertyAnimatorListener) listenerObj : null;
            if (listener != null) {
                listener.onAnimationCancel(view);
            }
        }

        @Override
        public void onAnimationStart(View view) {
            ended = false;
            if (owner.layerType > -1) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            if (owner.startAction != null) {
                Runnable pendingStartAction = owner.startAction;
                owner.startAction = null;
                pendingStartAction.run();

            }
            Object listenerObj = view.getTag(2113929216);
            ViewPropertyAnimatorListener listener = listenerObj instanceof ViewPropertyAnimatorListener ? (ViewPropertyAnimatorListener) listenerObj : null;
            if (listener != null) {
                listener.onAnimationStart(view);
            }
        }
    }

    public ViewAnimatorWrapper setAlpha(float alpha) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
        return this;
    }

    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public long getDuration() {
        View view = viewRef.get();
        if (view != null) {
            return view.animate().getDuration();
        }
        // 0 when the view is gone, not the animator's default duration.
        return 0;
    }

    public ViewAnimatorWrapper setRotation(float rotation) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().rotation(rotation);
        }
        return this;
    }

    public ViewAnimatorWrapper setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    public ViewAnimatorWrapper setInterpolator(Interpolator interpolator) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setInterpolator(interpolator);
        }
        return this;
    }

    public ViewAnimatorWrapper setListener(ViewPropertyAnimatorListener listener) {
        View view = viewRef.get();
        if (view != null) {
            // From API 16 the caller's listener is adapted directly and no view tag is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                applyListener(view, listener);
            } else {
                view.setTag(2113929216, listener);
                // AnimatorEndListener reads the tag set on the line above; a null listener still
                // installs it, and its forwarding then finds nothing to call.
                applyListener(view, new AnimatorEndListener(this));
            }
        }
        return this;
    }

    public final void applyListener(final View view, final ViewPropertyAnimatorListener listener) {
        // A null listener removes any listener from the view's animator.
        if (listener != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    listener.onAnimationStart(view);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    listener.onAnimationCancel(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }

    public ViewAnimatorWrapper setStartDelay(long startDelay) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(startDelay);
        }
        return this;
    }

    public ViewAnimatorWrapper setUpdateListener(final ViewPropertyAnimatorUpdateListener listener) {
        final View view = viewRef.get();
        // Below KITKAT, or once the view is gone, this does nothing; a null listener clears the
        // update listener.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ValueAnimator.AnimatorUpdateListener updateListener = null;
            if (listener != null) {
                updateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // Passes the view rather than the ValueAnimator, so listeners read current
                        // values from the view itself.
                        listener.onAnimationUpdate(view);
                    }
                };
            }
            view.animate().setUpdateListener(updateListener);
        }
        return this;
    }

    public void start() {
        View view = viewRef.get();
        if (view != null) {
            // Starts the queued property animation now rather than at the next frame.
            view.animate().start();
        }

    }

    public ViewAnimatorWrapper setTranslationY(float translationY) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
        return this;
    }
}
