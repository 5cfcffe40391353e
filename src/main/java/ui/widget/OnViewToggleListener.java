/*
 * Callback that passes a view and its new checked state.
 */
package ui.widget;

import android.view.View;

public interface OnViewToggleListener {

    void onToggle(View view, boolean isChecked);

}
