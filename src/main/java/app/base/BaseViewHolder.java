/*
 * RecyclerView holder rooted at a view binding's root view, which exposes that binding to
 * subclasses and keeps a settable position field.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewHolder<T extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder {
    private int position;
    private T binding;
    public BaseViewHolder(T mBinding) {
        super(mBinding.getRoot());
        Intrinsics.checkNotNullParameter(mBinding, "mBinding");
        this.binding = mBinding;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    protected final T getBinding() {
        return this.binding;
    }
}
