/*
 * Declares a subclass of widget.BaseDialog that adds nothing, so it behaves exactly as its parent
 * does.
 */
package app.ui.base;

public class ColorxBaseDialog extends widget.BaseDialog {
}
