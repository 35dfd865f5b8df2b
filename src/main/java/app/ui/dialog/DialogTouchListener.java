/*
 * Routes touches on a dialog window. A touch inside the window's content area, shifted by the
 * origin of a rectangle given at construction, is left unconsumed. A touch anywhere else is copied
 * and handed to the dialog's own touch handling, and a release outside is relabelled as an outside
 * touch.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    @SuppressWarnings("FieldCanBeLocal")
    private final int touchSlop;
    private final int left;
    private final int top;

    /**
     * Only the rectangle's left and top are kept; the content view supplies the width and height
     * on each touch.
     */
    public DialogTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View contentView = view.findViewById(android.R.id.content);
        // With rect.left 20, a content left of 10 and a width of 100, touches with x from 30 to
        // 130 count as inside.
        int left = this.left + contentView.getLeft();
        int right = left + contentView.getWidth();
        int top = this.top + contentView.getTop();
        int bottom = top + contentView.getHeight();
        if (new RectF(left, top, right, bottom).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        } else {
            // a release outside the content is forwarded as ACTION_OUTSIDE
            MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Reports a click for every outside touch, whatever its action, before forwarding it.
            view.performClick();
            return this.dialog.onTouchEvent(outsideEvent);
        }
    }
}
