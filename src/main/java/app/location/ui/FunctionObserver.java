package app.location.ui;

import androidx.lifecycle.Observer;

import dg.c_2;

import qg.l_2;

import app.collections.h_2;
import app.collections.m_2;

/**
 * Adapts a function to an Observer. Equality and hashing follow the wrapped function, so two
 * wrappers of one function count as equal.
 */
final class FunctionObserver implements Observer, h_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        m_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final c_2<?> a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object it) {
        this.function.h(it);
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof Observer) && (o instanceof h_2) && m_2.a(a(), ((h_2) o).a());
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
