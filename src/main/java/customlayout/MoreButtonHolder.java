/*
 * Lets a type expose the view that serves as its more button, typed as T.
 */
package customlayout;

import android.view.View;

public interface MoreButtonHolder<T extends View> {
    T getMoreButton();
}
