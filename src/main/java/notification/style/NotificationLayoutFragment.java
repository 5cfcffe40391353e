/*
 * Fragment that lists notification layout styles in a two-column grid. onCreateView inflates and
 * keeps a toolbar-plus-list binding, and onViewCreated then uses that binding to attach a
 * StyleAdapter, with this fragment as its selection listener, and to wire the toolbar's back
 * arrow. The fragment lifecycle runs onCreateView before onViewCreated, which the stored binding
 * relies on. newInstance builds the fragment with an empty arguments Bundle.
 */
package notification.style;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.analytics.FirebaseEvents;
import app.analytics.NotificationScreenEvent;
import app.binding.ToolbarListBinding;
import app.dialog.TrackedFragment;
import app.notification.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationLayoutFragment extends TrackedFragment implements StyleSelectionListener {

    /**
     * Java form of a Kotlin companion object; newInstance is its factory.
     */
    public static final Companion Companion = new Companion(null);

  /**
   * Set in onCreateView and read in onViewCreated; nothing here clears it.
   */
  private ToolbarListBinding binding;

    public String getScreenName() {
        return "notificationLayoutScreen";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ToolbarListBinding inflated = ToolbarListBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        binding = inflated;
        // Never taken, because binding was just assigned a value already checked as non-null.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflated = null;
        }

        LinearLayout root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Saving the chosen style happens in StyleAdapter; this callback only calls
     * AppUtils.instance.isClickAllowed().
     */
    public void onStyleSelected(NotificationStyle layoutNoti) {
        Intrinsics.checkNotNullParameter(layoutNoti, "layoutNoti");
        AppUtils.instance.isClickAllowed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        StyleAdapter adapter = new StyleAdapter(context, this);
        ToolbarListBinding current = this.binding;
        ToolbarListBinding listBinding = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            listBinding = null;
        }

        // A span count of 2 gives two columns, so the adapter's three styles fill two rows (two
        // items, then one).
        listBinding.recyclerView.setLayoutManager(new GridLayoutManager(this.requireContext(), 2));
        listBinding.recyclerView.setAdapter(adapter);
        listBinding.toolbar.setNavigationOnClickListener( clicked -> {
            onNavigationClicked(this, clicked);
        });
    }

    /**
     * Logs the back event and then hands off to the activity's back dispatcher, so the arrow
     * follows the same back handling as the system back action.
     */
    private static final void onNavigationClicked(NotificationLayoutFragment fragment,
                                                  View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FirebaseEvents.logEvent$default(NotificationScreenEvent.NOTIFICATION_LAYOUT_BACK, null, 2, null);

        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static NotificationLayoutFragment newInstance() {
            Bundle args = new Bundle();
            NotificationLayoutFragment fragment = new NotificationLayoutFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
