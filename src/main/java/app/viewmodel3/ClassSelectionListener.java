package app.viewmodel3;

import kotlin.jvm.internal.Intrinsics;

public interface ClassSelectionListener {

    /**
     * Holds onClassSelected's default body as a static method; the listener argument is passed in but
     * never read.
     */
    public final class ClassSelectionListenerDefaults {
        // Default body of onClassSelected: only checks the argument.
        public static void selectClass(ClassSelectionListener listener, Class<ClassSelectionListener> selectedClass) {
            Intrinsics.checkNotNullParameter(selectedClass, "selectedClass");
        }
    }

    default void onClassSelected(Class<ClassSelectionListener> selectedClass) {
        ClassSelectionListenerDefaults.selectClass(this, selectedClass);
    }

    void onItemChanged(Long itemId, int position);
}
