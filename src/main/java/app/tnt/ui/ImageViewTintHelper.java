package app.tnt.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.core.widget.ImageViewCompat;

/**
 * Keeps the tint state of an {@link ImageView} and applies it to the view's drawable.
 */
public class ImageViewTintHelper {
  public final ImageView imageView;

  /**
   * fallbackTint is applied last, and from API 22 on it also enables the implicit tint. imageTint
   * is set through the setters below. implicitTint is a reused scratch object.
   */
  public TintState fallbackTint;
  public TintState imageTint;
  public TintState implicitTint;

  public ImageViewTintHelper(ImageView imageView) {
    this.imageView = imageView;
  }

  /**
   * Apply the tint read from the image view itself to {@code drawable}.
   *
   * @param drawable Drawable on which to apply implicit tint.
   * @return {@code true} if implicit tint was applied successfully. {@code false} if no
   *     implicitTint was applied.
   */
  public final boolean applyImplicitTint(Drawable drawable) {
    if (implicitTint == null) {
      implicitTint = new TintState();
    }

    // Cleared on every call so a tint list or mode read earlier cannot carry over into this one.
    implicitTint.clear();

    final ColorStateList tintList = ImageViewCompat.getImageTintList(imageView);
    if (tintList != null) {
      implicitTint.hasTintList = true;
      implicitTint.tintList = tintList;
    }

    final PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(imageView);
    if (tintMode != null) {
      implicitTint.hasTintMode = true;
      implicitTint.tintMode = tintMode;
    }

    // Applies the tint only if the view reported a tint list or a tint mode. Otherwise the caller
    // falls back to the explicit tints.
    if (implicitTint.hasTintList || implicitTint.hasTintMode) {
      DrawableTinting.applyTint(
          drawable, implicitTint, this.imageView.getDrawableState());
      return true;
    }
    return false;
  }

  /**
   * If the image view has a drawable set, apply image tint to that drawable.
   */
  public void applyImageTint() {
    final Drawable imageDrawable = imageView.getDrawable();

    if (imageDrawable != null) {
      DrawableUtil.prepareDrawable(imageDrawable);
    }

    if (imageDrawable == null) {
      return;
    }

    // Only one tint is applied, in this order of priority: implicit tint, then imageTint, then
    // fallbackTint.
    if (shouldApplyImplicitTint() && applyImplicitTint(imageDrawable)) {
      // return if implicit tint  has been successfully applied successfully
      return;
    }

    // Proceed with regular tint workflow
    if (imageTint != null) {
      DrawableTinting.applyTint(imageDrawable, imageTint, this.imageView.getDrawableState());
      return;
    }

    if (fallbackTint != null) {
      DrawableTinting.applyTint(
          imageDrawable, fallbackTint, this.imageView.getDrawableState());
    }
  }

  /**
   * Reads the source drawable, tint and tint mode from the given attributes.
   *
   * @param attrs Attribute set consuming image tint attributes
   * @param defStyle Default style set on the view.
   */
  public void loadFromAttributes(final AttributeSet attrs, final int defStyle) {
    final Context viewContext = imageView.getContext();
    final StyledAttributes a = StyledAttributes.obtain(
            viewContext, attrs, R.styleable.AppCompatImageView, defStyle, 0);

    ViewAttributeHelper.saveAttributeData(imageView,
            imageView.getContext(),
            R.styleable.AppCompatImageView,
            attrs,
            a.getTypedArray(),
            defStyle,
            0);

    try {
      Drawable drawable = imageView.getDrawable();

      // The src attribute is read only when the view has no drawable yet. A value of -1 means the
      // attribute is absent.
      if (drawable == null) {
        final int drawableRes = a.getResourceId(
                R.styleable.AppCompatImageView_srcCompat, -1);
        if (drawableRes != -1) {
          drawable = AppCompatResources.getDrawable(imageView.getContext(), drawableRes);

          if (drawable != null) {
            imageView.setImageDrawable(drawable);
          }
        }
      }
      if (drawable != null) {
        DrawableUtil.prepareDrawable(drawable);
      }

      if (a.hasValue(
              R.styleable.AppCompatImageView_tint)) {
        ImageViewCompat.setImageTintList(imageView,
                a.getColorStateList(
                        R.styleable.AppCompatImageView_tint));
      }

      if (a.hasValue(
              R.styleable.AppCompatImageView_tintMode)) {
        // If the attribute holds no int, parseTintMode receives -1 with null as its default.
        ImageViewCompat.setImageTintMode(
                imageView,
                DrawableUtils.parseTintMode(
                        a.getInt(R.styleable.AppCompatImageView_tintMode, -1), null));
      }
    } finally {
      // Recycled in finally so the attributes are released even if loading the drawable throws.
      a.recycle();
    }
  }

  /**
   * Sets the drawable for {@code resId}, or clears it when {@code resId} is 0, and reapplies the
   * image tint.
   */
  public void setImageResourceWithTint(final int resId) {
    // A resId of 0 clears the drawable. The tint is reapplied in both cases, and applyImageTint
    // returns at once when there is no drawable.
    if (resId != 0) {
      final Drawable drawable = AppCompatResources.getDrawable(imageView.getContext(), resId);

      if (drawable != null) {
        DrawableUtil.prepareDrawable(drawable);
      }
      imageView.setImageDrawable(drawable);
    } else {
      imageView.setImageDrawable(null);
    }

    applyImageTint();
  }

  public void setImageTintList(final ColorStateList tintList) {
    if (this.imageTint == null) {
      this.imageTint = new TintState();
    }
    // Only the list is replaced. Any tint mode already set on imageTint is kept, because both
    // setters share this object.
    imageTint.tintList = tintList;
    imageTint.hasTintList = true;
    applyImageTint();
  }

  public void setImageTintMode(final PorterDuff.Mode tintMode) {
    if (this.imageTint == null) {
      this.imageTint = new TintState();
    }
    // Only the mode is replaced. Any tint list already set on imageTint is kept.
    imageTint.tintMode = tintMode;
    imageTint.hasTintMode = true;
    applyImageTint();
  }

  public ColorStateList getImageTintList() {
    return imageTint != null ? imageTint.tintList : null;
  }

  public PorterDuff.Mode getImageTintMode() {
    return imageTint != null ? imageTint.tintMode : null;
  }

  /** Returns true if the platform predates API 21 or the view background is not a {@link RippleDrawable}. */
  public boolean hasNoRippleBackground() {
    final Drawable background = imageView.getBackground();
    return (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !(background instanceof RippleDrawable));
  }

  /**
   * Above API 21 this is true only when fallbackTint is set. On API 21 it is always true, and
   * below API 21 it is never true.
   */
  public final boolean shouldApplyImplicitTint() {
    final int sdk = Build.VERSION.SDK_INT;
    if (sdk > Build.VERSION_CODES.LOLLIPOP) {
      return (fallbackTint != null);
    }
    return sdk == Build.VERSION_CODES.LOLLIPOP;
  }
}
