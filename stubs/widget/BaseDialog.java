// Stand-in for the BaseDialog of a UI library that can't be had here: a plain AppCompat
// dialog fragment, so that ColorxBaseDialog shows as a dialog from the app's activity.
package widget;

public class BaseDialog extends androidx.appcompat.app.AppCompatDialogFragment {
}
