// Stand-in for daimajia's SwipeLayout (the registry refuses com.daimajia.swipe:library): a FrameLayout whose top child (the surface) is dragged sideways to open or close the bottom view registered for that edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Right, Top, Bottom }

    /** PullOut moves the bottom view in beside the surface; LayDown leaves it lying under the surface. */
    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private int offset;
    private int startOffset;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        place();
    }

    /** Registers the view that a drag away from this edge reveals. */
    public void addDrag(DragEdge edge, View child) {
        if (child != null) {
            dragViews.put(edge, child);
            place();
        }
    }

    /** Only sideways swipes are supported, so there is no vertical swipe to turn off. */
    public void setTopSwipeEnabled(boolean enabled) {
    }

    public void setBottomSwipeEnabled(boolean enabled) {
    }

    public void addSwipeListener(SwipeListener l) {
        listeners.add(l);
    }

    public Status getOpenStatus() {
        if (offset == 0) return Status.Close;
        return Math.abs(offset) >= distance(offset > 0 ? DragEdge.Left : DragEdge.Right) ? Status.Open : Status.Middle;
    }

    /** The top child that is not a bottom view. */
    private View surface() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!dragViews.containsValue(getChildAt(i))) return getChildAt(i);
        }
        return null;
    }

    private int distance(DragEdge edge) {
        View v = dragViews.get(edge);
        return v != null && v.getWidth() > 0 ? v.getWidth() : getWidth();
    }

    /** Moves the surface to the offset and puts the revealed bottom view beside it (PullOut) or under it (LayDown). */
    private void place() {
        View surface = surface();
        if (surface != null) surface.setTranslationX(offset);
        for (View v : dragViews.values()) v.setVisibility(View.INVISIBLE);
        View shown = offset > 0 ? dragViews.get(DragEdge.Left) : offset < 0 ? dragViews.get(DragEdge.Right) : null;
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
            float x = 0f;
            if (showMode == ShowMode.PullOut) {
                x = offset > 0 ? offset - shown.getWidth() - shown.getLeft() : getWidth() + offset - shown.getLeft();
            }
            shown.setTranslationX(x);
        }
    }

    private void moveTo(int newOffset) {
        if (newOffset > 0 && !dragViews.containsKey(DragEdge.Left)) newOffset = 0;
        if (newOffset < 0 && !dragViews.containsKey(DragEdge.Right)) newOffset = 0;
        newOffset = Math.max(-distance(DragEdge.Right), Math.min(distance(DragEdge.Left), newOffset));
        if (newOffset == offset) return;
        offset = newOffset;
        place();
        for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, offset, 0);
    }

    /** Snaps open past half the way, else shut, and tells the listeners. */
    private void release(float xvel) {
        for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(this, xvel, 0f);
        DragEdge edge = offset > 0 ? DragEdge.Left : DragEdge.Right;
        int d = distance(edge);
        boolean open = offset != 0 && Math.abs(offset) * 2 >= d;
        if (!open && offset != 0) {
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
        }
        // The stub jumps straight to the end offset and calls onOpen or onClose at once. The
        // library slides the surface there with an animation.
        moveTo(open ? (edge == DragEdge.Left ? d : -d) : 0);
        for (SwipeListener l : new ArrayList<>(listeners)) {
            if (open) l.onOpen(this);
            else l.onClose(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && dragViews.containsKey(dx > 0 ? DragEdge.Left : DragEdge.Right)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
                }
                if (dragging) moveTo(startOffset + (int) (ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The release velocity is always 0 here, so the snap depends on position
                    // alone. The library passes the real fling velocity and lets a fast fling open
                    // or close the view.
                    release(0f);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
