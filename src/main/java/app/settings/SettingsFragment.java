/*
 * Screen built on a toolbar layout binding that lets the user pick one of two panels or navigate
 * back. onCreateView inflates and stores the binding. onViewCreated then wires click listeners
 * that route through static helpers into updateSelection or the activity's back dispatcher.
 * Selection state lives only in the views' selected flags, and instances come from FACTORY.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.ComponentActivity;

import app.base.BaseFragment;
import app.binding.ToolbarLayoutBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewKt;

public final class SettingsFragment extends BaseFragment {
    /**
     * Null until onCreateView runs; the listener wiring and updateSelection both skip their work
     * while it is null.
     */
    private ToolbarLayoutBinding binding;
    public static final Factory FACTORY = new Factory(null);
    private void bindListeners() {
        ToolbarLayoutBinding binding = this.binding;
        if (binding != null) {
            final SettingsFragment fragment = this;
            binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClicked(fragment, v);
                }
            });
            binding.rightPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPrimaryOption(fragment, v);
                }
            });
            binding.leftPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSecondaryOption(fragment, v);
                }
            });
            // The footer gets a listener that does nothing, which still makes it clickable and
            // consumes its taps.
            binding.footerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyClick(v);
                }
            });
        }

    }
    private static final void onBackClicked(SettingsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A detached fragment has no activity, so the tap is ignored rather than failing.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the activity's default back behavior.
                dispatcher.onBackPressed();
            }
        }
    }

    private static final void selectPrimaryOption(SettingsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.updateSelection(true);
    }

    private static final void selectSecondaryOption(SettingsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.updateSelection(false);
    }

    private static final void onEmptyClick(View view) {

    }

    /**
     * Keeps the two panels mutually exclusive. True selects the right panel and menu icon and
     * calls show on the description; false selects the left panel and back icon and calls hide.
     * The other pair is deselected each time.
     */
    private final void updateSelection(boolean isPrimary) {
        ToolbarLayoutBinding binding = this.binding;
        if (binding != null) {
            if (isPrimary) {
                binding.rightPanel.setSelected(true);
                binding.menuIcon.setSelected(true);
                TextView tvDescription = binding.tvDescription;
                Intrinsics.checkNotNullExpressionValue(tvDescription, "tvDescription");
                ViewKt.show(tvDescription);
                binding.leftPanel.setSelected(false);
                binding.backIcon.setSelected(false);
            } else {
                binding.leftPanel.setSelected(true);
                binding.backIcon.setSelected(true);
                binding.rightPanel.setSelected(false);
                binding.menuIcon.setSelected(false);
                TextView tvDescription = binding.tvDescription;
                Intrinsics.checkNotNullExpressionValue(tvDescription, "tvDescription");
                ViewKt.hide(tvDescription);
            }
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A fresh inflater from the fragment's context is used and no parent is passed; the
        // fragment manager attaches the returned root.
        ToolbarLayoutBinding binding = ToolbarLayoutBinding.inflate(LayoutInflater.from(this.getContext()));
        this.binding = binding;
        Intrinsics.checkNotNull(binding);
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound once the view exists; no initial selection is applied, so the panels
        // keep whatever selected state the layout gives them.
        bindListeners();
    }
    public static final class Factory {
        private Factory() {

        }

        /**
         * The marker parameter is ignored; FACTORY passes null.
         */
        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns a new fragment on each call, with no arguments bundle.
         */
        public final SettingsFragment create() {
            return new SettingsFragment();
        }
    }
}
