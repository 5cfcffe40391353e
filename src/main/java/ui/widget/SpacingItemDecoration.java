/*
 * Adds spacing between RecyclerView items based on a layout type: 0 is a horizontal list, 1 a
 * vertical list, 2 a grid, and -1 means it is detected from the layout manager. When includeEdge
 * is set, the last adapter item also gets bottom spacing after the normal offsets are applied.
 */
package ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;
    /**
     * Not final, because a value of -1 is replaced by the detected type on first use.
     */
    private int layoutType;

    public SpacingItemDecoration(int spacingPx, int layoutType, boolean includeEdge) {
        this.spacing = spacingPx;
        this.layoutType = layoutType;
        this.includeEdge = includeEdge;
    }


    private int detectLayoutType(RecyclerView.LayoutManager lm) {
        // The grid check comes first, since a GridLayoutManager also scrolls vertically and would
        // otherwise map to 1.
        if (lm instanceof GridLayoutManager) return 2;
        // Any non-grid manager maps to 1 when it scrolls vertically, otherwise to 0.
        return lm.canScrollVertically() ? 1 : 0;
    }

    private void applyBottomForLastItem(Rect outRect, View view, RecyclerView parent) {
        int pos = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter the value is Boolean.FALSE, which fails the Integer check below, so
        // nothing is set.
        Object lastIndex = (adapter != null) ? adapter.getItemCount() - 1 : Boolean.FALSE;
        if (lastIndex instanceof Integer && pos == (Integer) lastIndex) {
            outRect.bottom = spacing;
        }
    }

    private void applyItemOffsets(
            Rect outRect,
            RecyclerView.LayoutManager lm,
            int pos,
            int count,
            boolean isLtr
    ) {
        if (layoutType == -1) {
            // Detection runs once; the stored result is reused for every later item.
            layoutType = detectLayoutType(lm);
        }

        switch (layoutType) {
            case 0: {
                // Only the last item gets no trailing gap, so spacing appears only between items.
                boolean isLast = (pos == (count - 1));
                outRect.right = isLast ? 0 : spacing;
                break;
            }

            case 1: {
                boolean isLast = (pos == (count - 1));
                outRect.bottom = isLast ? 0 : spacing;
                break;
            }
            case 2: {
                if (!(lm instanceof GridLayoutManager)) break;
                GridLayoutManager glm = (GridLayoutManager) lm;

                int spanCount = glm.getSpanCount();
                // This rounds to the nearest whole number, not up. For 7 items over 3 spans, 2.33
                // gives 2, so row 1 (positions 3–5) gets bottom 0 and position 6 in row 2 gets
                // spacing.
                int rowCount = kotlin.math.MathKt.roundToInt((double) count / spanCount);

                int column = pos % spanCount;
                int row = pos / spanCount;

                // In LTR the outer columns get no outside gap. In RTL column 0 gets left spacing,
                // the last column gets right spacing, and middle columns get none.
                if (isLtr) {
                    outRect.left = (column == 0) ? 0 : spacing;
                    outRect.right = (column == spanCount - 1) ? 0 : spacing;
                } else {
                    outRect.left = (column == 0) ? spacing : 0;
                    outRect.right = (column == spanCount - 1) ? spacing : 0;
                }
                outRect.top = (row == 0) ? 0 : spacing;
                outRect.bottom = (row == rowCount - 1) ? 0 : spacing;
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        int pos = parent.getChildViewHolder(view).getAdapterPosition();
        // The count comes from the layout-time State rather than the adapter.
        int count = state.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();

        // Reads the layout direction from the view's resource configuration, so RTL locales swap
        // the grid's left and right gaps.
        int layoutDir = view.getResources().getConfiguration().getLayoutDirection();
        boolean isLtr = (layoutDir == View.LAYOUT_DIRECTION_LTR);

        applyItemOffsets(outRect, lm, pos, count, isLtr);
        if (includeEdge) {
            // Runs after the layout offsets, so it overrides the zero bottom that the last item
            // would otherwise get.
            applyBottomForLastItem(outRect, view, parent);
        }
    }

    // Companion object
    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion companion = new Companion();
}
