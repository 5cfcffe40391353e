/*
 * Drives drag reordering in a RecyclerView. Each onMove step goes to the listener, while the first
 * source position and latest target position of a drag are kept, reported once in clearView, then
 * reset to -1. With long-press dragging off, a drag starts only through ItemTouchHelper.startDrag,
 * and items drop only onto holders of the same view type.
 */
package app.notification;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.Callback {
    /**
     * -1 marks no drag in progress; only the first onMove of a drag sets it.
     */
    private int fromPosition = -1;
    private final SwipeListener listener;
    private int toPosition = -1;

    public interface SwipeListener {
        void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

        void onItemSwiped(int position);

        void onMoveCompleted(int fromPosition, int toPosition);
    }

    public SwipeCallback(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return current.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView also runs after an interaction with no move, so the listener can receive (-1,
        // -1).
        this.listener.onMoveCompleted(this.fromPosition, this.toPosition);
        this.fromPosition = -1;
        this.toPosition = -1;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag up/down only, no swipe
        return makeMovementFlags(3, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Action state 1 is swipe: alpha falls linearly with horizontal offset, reaching 0.5 at
        // half the list width.
        if (actionState == 1) {
            viewHolder.itemView.setAlpha(1.0f - (Math.abs(dX) / recyclerView.getWidth()));
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Dragging from 2 past 3 to 4 sets fromPosition to 2 on the first step and toPosition to 4
        // on the last, so clearView reports (2, 4).
        if (this.fromPosition == -1) {
            this.fromPosition = source.getAdapterPosition();
        }
        this.toPosition = target.getAdapterPosition();
        this.listener.onItemMove(source, target);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        this.listener.onItemSwiped(viewHolder.getAdapterPosition());
    }
}
