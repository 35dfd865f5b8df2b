/*
 * Robolectric tests for three UI helpers, each run against a freshly launched MainActivity. The
 * first shows the dialog fragment from the activity. The second checks that DialogTouchListener
 * leaves a release inside the content alone but cancels the dialog on a release outside it. The
 * third checks that DrawableWrapper passes bounds, level, state and alpha to the drawable it
 * wraps, and reports that drawable's invalidation as its own.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.colorx.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.ColorxBaseDialog;
import app.ui.dialog.DialogTouchListener;
import app.ui.drawable.DrawableWrapper;

@RunWith(RobolectricTestRunner.class)
public class UiPiecesTest {

    /**
     * setup() drives the activity through create, start and resume. It is returned as an
     * AppCompatActivity so tests can use its support fragment manager or use it as a dialog
     * context.
     */
    private static AppCompatActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void baseDialogShowsFromTheActivity() {
        ColorxBaseDialog dialog = new ColorxBaseDialog();
        // show() only commits a fragment transaction, so idling the main looper runs it; without
        // that, getDialog() would not yet return a showing dialog.
        dialog.show(launch().getSupportFragmentManager(), "colorx");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void touchListenerKeepsInsideTouchesAndCancelsOnReleaseOutside() {
        Dialog dialog = new Dialog(launch());
        dialog.setContentView(new View(dialog.getContext()));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Idling lets the shown window attach its views, so the content's position and size can be
        // read below.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        // The listener gets a rect of 8 on each side, and the inside point below is shifted by the
        // same 8.
        DialogTouchListener listener = new DialogTouchListener(dialog, new Rect(8, 8, 8, 8));

        // For example, content at left 0 with width 100 gives x = 8 + 0 + 50 = 58, the centre
        // shifted by the rect's 8.
        float x = 8 + content.getLeft() + content.getWidth() / 2f;
        float y = 8 + content.getTop() + content.getHeight() / 2f;
        // A release inside is not consumed, and the dialog stays up.
        assertFalse(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0)));
        assertTrue(dialog.isShowing());

        // The content's left and top are at least 0, so 8 plus them is at least 8 and (4, 4) is
        // always outside. Only the dialog's state is checked here, not the return value.
        listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 4, 4, 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrapperHandsStateOnAndPassesInvalidationBack() {
        ColorDrawable wrapped = new ColorDrawable(Color.BLACK);
        DrawableWrapper wrapper = new DrawableWrapper(wrapped);
        wrapper.setBounds(1, 2, 30, 40);
        wrapper.setLevel(500);
        // getState() returns an array, so assertArrayEquals compares it by content.
        wrapper.setState(new int[] {android.R.attr.state_pressed});
        wrapper.setAlpha(128);
        assertEquals(new Rect(1, 2, 30, 40), wrapped.getBounds());
        assertEquals(500, wrapped.getLevel());
        assertArrayEquals(new int[] {android.R.attr.state_pressed}, wrapped.getState());
        assertEquals(128, wrapped.getAlpha());

        List<Drawable> invalidated = new ArrayList<>();
        // The callback only records which drawable asked to be redrawn.
        wrapper.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                invalidated.add(who);
            }

            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        // Only the wrapped drawable is invalidated. The wrapper's callback can hear of it only if
        // the wrapper forwards it, passing itself as who; get(0) throws if nothing arrived.
        wrapped.invalidateSelf();
        assertSame(wrapper, invalidated.get(0));
    }
}
