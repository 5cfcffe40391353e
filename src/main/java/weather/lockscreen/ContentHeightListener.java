/*
 * Runs once after layout to size the lock screen's badge divider. When the divider fills more than
 * 80 percent of the theme background, it is cut by the item list's height, and that value is saved
 * so later binds can reuse it.
 */
package weather.lockscreen;

import android.view.ViewTreeObserver;

import app.binding.HomeDetailFullBinding;

import utils.Prefs;

public final class ContentHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeDetailFullBinding binding;
    final LockScreenView lockScreen;

    ContentHeightListener(HomeDetailFullBinding binding, LockScreenView lockScreen) {
        this.binding = binding;
        this.lockScreen = lockScreen;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        float dividerPercent = ((float) this.binding.badgeDivider.getMeasuredHeight() / LockScreenView.getBinding(this.lockScreen).badgeInclude.themeBackground.getMeasuredHeight()) * 100;
        // For example, a 1700 px divider over a 2000 px background gives 85, so the divider
        // becomes 1700 minus the list's measured height.
        if (dividerPercent > 80) {
            int availHeight = this.binding.badgeDivider.getMeasuredHeight() - this.binding.itemList.getMeasuredHeight();
            this.binding.badgeDivider.getLayoutParams().height = availHeight;
            Prefs.setInt(this.binding.itemList.getContext(), "pref_lock_screen_content_height", availHeight);
        }
        // Removed after the first pass, so the resize never repeats on later layouts.
        this.binding.itemList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
