/*
 * Presents another drawable as its own. Nearly every drawing, sizing, state, tint and hotspot call
 * is passed straight to the wrapped drawable. The wrapper also registers as that drawable's
 * callback, so the wrapped drawable's invalidation and animation scheduling requests are re-issued
 * from the wrapper to whatever hosts it. Swapping the drawable through setWrappedDrawable moves
 * the callback link from the old drawable to the new one.
 */
package app.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * The drawable that receives the delegated calls. Most methods dereference it without a check,
     * so it must be non-null before the wrapper is drawn, measured or given state.
     */
    private Drawable wrappedDrawable;

    public DrawableWrapper(Drawable drawable) {
        this.setWrappedDrawable(drawable);
    }

    /**
     * Unhooks the previous drawable first so it stops sending invalidate and schedule requests
     * here. A null argument only clears the link.
     */
    public void setWrappedDrawable(Drawable drawable) {
        if (this.wrappedDrawable != null) {
            this.wrappedDrawable.setCallback(null);
        }

        this.wrappedDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    public void draw(Canvas canvas) {
        this.wrappedDrawable.draw(canvas);
    }

    public int getChangingConfigurations() {
        return this.wrappedDrawable.getChangingConfigurations();
    }

    public Drawable getCurrent() {
        return this.wrappedDrawable.getCurrent();
    }

    public int getIntrinsicHeight() {
        return this.wrappedDrawable.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return this.wrappedDrawable.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return this.wrappedDrawable.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return this.wrappedDrawable.getMinimumWidth();
    }

    public int getOpacity() {
        return this.wrappedDrawable.getOpacity();
    }

    public boolean getPadding(Rect rect) {
        return this.wrappedDrawable.getPadding(rect);
    }

    public int[] getState() {
        return this.wrappedDrawable.getState();
    }

    public Region getTransparentRegion() {
        return this.wrappedDrawable.getTransparentRegion();
    }

    /**
     * Ignores which drawable asked and invalidates the wrapper itself, so the host redraws the
     * wrapper that contains the change.
     */
    public void invalidateDrawable(Drawable drawable) {
        this.invalidateSelf();
    }

    /**
     * Goes through DrawableCompat so the auto-mirrored flag can be read on platform versions whose
     * Drawable lacks the method.
     */
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(this.wrappedDrawable);
    }

    public boolean isStateful() {
        return this.wrappedDrawable.isStateful();
    }

    public void jumpToCurrentState() {
        this.wrappedDrawable.jumpToCurrentState();
    }

    /**
     * Keeps the wrapped drawable's bounds equal to the wrapper's own. Without this, it would keep
     * drawing at its old or empty bounds.
     */
    protected void onBoundsChange(Rect rect) {
        this.wrappedDrawable.setBounds(rect);
    }

    /**
     * The flag returned by setLevel tells the framework whether the appearance changed and a
     * redraw is needed.
     */
    protected boolean onLevelChange(int level) {
        return this.wrappedDrawable.setLevel(level);
    }

    /**
     * Schedules the wrapped drawable's animation frames as if they were for the wrapper, which is
     * the drawable the host holds.
     */
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        this.scheduleSelf(runnable, when);
    }

    public void setAlpha(int alpha) {
        this.wrappedDrawable.setAlpha(alpha);
    }

    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(this.wrappedDrawable, mirrored);
    }

    public void setChangingConfigurations(int configs) {
        this.wrappedDrawable.setChangingConfigurations(configs);
    }

    public void setColorFilter(ColorFilter filter) {
        this.wrappedDrawable.setColorFilter(filter);
    }

    public void setDither(boolean dither) {
        this.wrappedDrawable.setDither(dither);
    }

    public void setFilterBitmap(boolean bitmap) {
        this.wrappedDrawable.setFilterBitmap(bitmap);
    }

    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(this.wrappedDrawable, x, y);
    }

    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(this.wrappedDrawable, left, top, right, bottom);
    }

    public boolean setState(int[] state) {
        return this.wrappedDrawable.setState(state);
    }

    /**
     * The tint methods also use DrawableCompat, which applies tint through its compatibility path
     * on platform versions without native Drawable tinting.
     */
    public void setTint(int tintColor) {
        DrawableCompat.setTint(this.wrappedDrawable, tintColor);
    }

    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(this.wrappedDrawable, tint);
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(this.wrappedDrawable, tintMode);
    }

    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || this.wrappedDrawable.setVisible(visible, restart);
    }

    /**
     * Cancels a scheduled frame under the wrapper's identity, matching scheduleDrawable.
     */
    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.unscheduleSelf(what);
    }
}
