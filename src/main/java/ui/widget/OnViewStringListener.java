/*
 * Callback that passes a view and the string selected in it.
 */
package ui.widget;

import android.view.View;

public interface OnViewStringListener {

    void onSelect(View view, String selected);

}
