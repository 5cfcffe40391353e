/*
 * Animates a RecyclerView section between its first seen height and an expanded height, with an
 * arrow view that starts expansion. Subclasses supply the adapter, the RecyclerView and the arrow.
 * onFinishInflate wires the arrow click, and attaching or detaching the view registers or
 * unregisters it with EventBus. animateExpansion drops requests made while an animation runs or
 * when the view is already in the requested state. Otherwise it starts
 * ViewKt.changeHeightAnimation with a callback that updates isAnimating and the arrow and reports
 * back through animationCallback.
 */
package com.obralix.weather.ui.base.sub_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.chart2.DataListAdapter;

import app.analytics.FirebaseEvents;
import app.analytics.HomeScreenEvents;

import app.theme.EventBus;
import app.theme.EventSubscriber;

import app.util.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseSubView<T1, T2> extends FrameLayout implements DefaultLifecycleObserver, EventSubscriber {

    /**
     * Starts true, so animateExpansion(true) does no animation until a collapse has happened.
     */
    private boolean expanded = true;
    private boolean isAnimating;
    /**
     * Stays -1 until animateExpansion sees a positive height. That first height is passed to every
     * later animation.
     */
    private int collapsedHeight = -1;

    /**
     * Gets true when a request is dropped, otherwise the negation of the animation callback's
     * running flag.
     */
    private Function1<? super Boolean, Unit> animationCallback;
    private View btMore;
    private boolean enableShowMoreOnDataLoaded;

    public BaseSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract DataListAdapter<T2, ?> getAdapter();

    public abstract View getArrowView();

    protected final View getBtMore() {
        return this.btMore;
    }

    public final int getCurrentPosition() {
        DataListAdapter<T2, ?> adapter = getAdapter();
        // Returns -1 when there is no adapter.
        return adapter != null ? adapter.getSelectedPosition() : -1;
    }

    protected final boolean getMEnableShowMoreOnDataLoaded() {
        return this.enableShowMoreOnDataLoaded;
    }

    public abstract RecyclerView getRecyclerView();

    // Once the animation has finished, the arrow shows only while collapsed.
    private final void updateArrowVisibility(boolean z) {
        if (!z) {
            View arrowView = getArrowView();
            if (arrowView != null) {
                arrowView.setVisibility(this.expanded ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void animateExpansion(boolean z) {
        DataListAdapter<T2, ?> adapter = getAdapter();
        if (adapter != null) {
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                // Example: if the first call sees a height of 300, collapsedHeight stays 300 even
                // after the list grows.
                int m2 = recyclerView.getHeight();
                if (m2 > 0 && this.collapsedHeight < 0) {
                    this.collapsedHeight = m2;
                }
                // A height of zero means the list has no height yet; the call returns without
                // notifying animationCallback.
                if (m2 <= 0) {
                    return;
                }
                // Duplicate or overlapping requests start no animation but are still reported to
                // animationCallback with true.
                if (this.expanded == z || this.isAnimating) {
                    Function1<? super Boolean, Unit> function1 = this.animationCallback;
                    if (function1 != null) {
                        function1.invoke(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                // The flag changes before the animation starts, so a repeat call with the same
                // value is dropped above even before isAnimating is set.
                this.expanded = z;
                // The animation keeps its default duration.
                if (z) {
                    RecyclerView recyclerView2 = getRecyclerView();
                    if (recyclerView2 != null) {
                        // Passes the hover position and the remembered collapsed height to the
                        // height animation; ExpandCallback and CollapseCallback run the same
                        // steps.
                        ViewKt.changeHeightAnimation(recyclerView2, this.expanded, adapter.getHoverPosition(), this.collapsedHeight, new ExpandCallback());
                    }
                } else {
                    RecyclerView recyclerView3 = getRecyclerView();
                    if (recyclerView3 != null) {
                        ViewKt.changeHeightAnimation(recyclerView3, this.expanded, adapter.getHoverPosition(), this.collapsedHeight, new CollapseCallback());
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached; onDetachedFromWindow unregisters, which keeps the two
        // calls paired.
        EventBus.INSTANCE.register(this);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        LifecycleOwner lifecycleOwner = null;
        // Only a context that is itself a LifecycleOwner gets lifecycle.removeObserver(this). Any other context
        // goes straight to the default handling.
        if (getContext() instanceof LifecycleOwner) {
            Context context = getContext();
            lifecycleOwner = (LifecycleOwner) context;
        }
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.INSTANCE.unregister(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View arrowView = getArrowView();
        if (arrowView != null) {
            arrowView.setOnClickListener(view -> onArrowClick(this, view));
        }
    }

    /**
     * Logs the expand event and stops any scroll before expanding.
     */
    private static final void onArrowClick(BaseSubView<?, ?> baseSubView, View view) {
        FirebaseEvents.logEvent(HomeScreenEvents.HOME_CHART_EXPAND, null, 2, null);
        RecyclerView recyclerView = baseSubView.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
        baseSubView.animateExpansion(true);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void refreshData() {
        // Notifies a full data change; does nothing without an adapter.
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void setAnimationCallback(Function1<? super Boolean, Unit> function1) {
        this.animationCallback = function1;
    }

    protected final void setBtMore(View view) {
        this.btMore = view;
    }

    /**
     * Only forwards z to the adapter's setClickable.
     */
    public final void setDisableThemeChangeSubscriber(boolean z) {
        DataListAdapter<T2, ?> adapter = getAdapter();
        if (adapter != null) {
            adapter.setClickable(z);
        }
    }

    public final void setEnableShowMoreOnDataLoaded(boolean z) {
        this.enableShowMoreOnDataLoaded = z;
    }

    /**
     * Writes the same field as setEnableShowMoreOnDataLoaded.
     */
    protected final void setMEnableShowMoreOnDataLoaded(boolean z) {
        this.enableShowMoreOnDataLoaded = z;
    }

    /**
     * Takes the animation's running flag: it stores the flag in isAnimating, shows or hides the
     * arrow only when the flag is false, and passes the negated flag to animationCallback.
     */
    private final class ExpandCallback implements Function1<Boolean, Unit> {

        public final void invokeBoolean(boolean z) {
            BaseSubView.this.isAnimating = z;
            BaseSubView.this.updateArrowVisibility(z);
            Function1<? super Boolean, Unit> animationCallback = BaseSubView.this.animationCallback;
            if (animationCallback != null) {
                animationCallback.invoke(!z);
            }
        }

        @Override
        public Unit invoke(Boolean obj) {
            invokeBoolean(obj.booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs the same steps as ExpandCallback and is used for collapsing.
     */
    private final class CollapseCallback implements Function1<Boolean, Unit> {

        public final void invokeBoolean(boolean z) {
            BaseSubView.this.isAnimating = z;
            BaseSubView.this.updateArrowVisibility(z);
            Function1<? super Boolean, Unit> animationCallback = BaseSubView.this.animationCallback;
            if (animationCallback != null) {
                animationCallback.invoke(!z);
            }
        }

        @Override
        public Unit invoke(Boolean obj) {
            invokeBoolean(obj.booleanValue());
            return Unit.INSTANCE;
        }
    }

    public abstract void setAdapter(DataListAdapter<T2, ?> dataListAdapter);

    public abstract void setRecyclerView(RecyclerView recyclerView);
}
