/*
 * A panel that lists radar layers and reports the chosen layer's key. The constructor inflates the
 * list, hides the panel, and reads the saved layer key from preferences. It then builds items for
 * every layer name RadarOverlay provides and finds the saved key's index, using 0 when the key is
 * absent. That index goes to a RadarLayerAdapter whose callback hides the panel and passes the
 * selected key to listener. show and hide toggle visibility, and setRadarLayers replaces the items
 * in place.
 */
package radar2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.notification.RadarOverlay;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.binding.RecyclerBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import radar.RadarLayer;

import app.locator.AppServiceLocator;

public final class RadarLayerView extends FrameLayout {
    private RadarLayerAdapter adapter;
    private RecyclerBinding binding;
    private Context context;
    private ArrayList<RadarLayer> layers;
    private String selectedLayer;

    public RadarLayerView(Context context, Function1<? super String, Unit> listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.layers = new ArrayList<>();
        // A default that the saved preference value replaces a few lines below.
        this.selectedLayer = "wind";
        RecyclerBinding inflateAndAttach = RecyclerBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflateAndAttach, "inflate(...)");
        this.binding = inflateAndAttach;
        // A new view is visible, so this sets it to GONE; the panel stays hidden until show() is
        // called.
        hide();
        this.selectedLayer = AppServiceLocator.INSTANCE.getInstance().getOrCreateCache(this.context).getRadarLayerType();
        if (this.layers.isEmpty()) {
            ArrayList<RadarLayer> arrayList = this.layers;
            RadarOverlay radarOverlay = RadarOverlay.INSTANCE;
            arrayList.addAll(radarOverlay.buildLayerItems(this.context, ArraysKt.asList(radarOverlay.getLayerNames())));
        }
        // Finds the first layer whose key equals the saved one; if none matches, index 0 is used,
        // so the first row shows as selected.
        Iterator<RadarLayer> it = this.layers.iterator();
        RadarLayer radarLayer;
        while (true) {
            if (!it.hasNext()) {
                radarLayer = null;
                break;
            }
            RadarLayer next = it.next();
            if (Intrinsics.areEqual(next.getLayer(), this.selectedLayer)) {
                radarLayer = next;
                break;
            }
        }
        int i = 0;
        if (radarLayer != null) {
            i = this.layers.indexOf(radarLayer);
        }
        // Hides the panel and reports the chosen layer key to the listener
        final class LayerSelectedCallback extends Lambda implements Function1 {
            LayerSelectedCallback() {
                super(1);
            }

            /**
             * The key comes from adapter.getSelectedKey rather than from position, so an
             * out-of-range selection reports "wind".
             */
            public final void invoke(int position) {
                RadarLayerView.this.hide();
                RadarLayerAdapter adapter = RadarLayerView.this.adapter;
                if (adapter != null) {
                    String selectedKey = adapter.getSelectedKey();
                    if (selectedKey != null) {
                        Function1<? super String, Unit> function1 = listener;
                        if (function1 != null) {
                            function1.invoke(selectedKey);
                        }
                    }
                }
            }

            @Override
            public Object invoke(Object position) {
                invoke(((Number) position).intValue());
                return Unit.INSTANCE;
            }
        }
        this.adapter = new RadarLayerAdapter(this.layers, i, new LayerSelectedCallback());
        this.binding.list.setAdapter(this.adapter);
    }

    public final void hide() {
        // Only a VISIBLE panel is changed to GONE; an INVISIBLE one is left as it is.
        if (isRadarVisible()) {
            setVisibility(8);
        }
    }

    public final boolean isRadarVisible() {
        // 0 is View.VISIBLE.
        return getVisibility() == 0;
    }

    public final void show() {
        setVisibility(0);
    }

    /**
     * Refills the list that the adapter built in the constructor holds, and redraws it.
     */
    public final void setRadarLayers(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        RadarOverlay radarOverlay = RadarOverlay.INSTANCE;
        Context context = this.context;
        // Changed in place because the adapter holds this same list object; assigning a new list
        // would leave the adapter showing the old one. The adapter's selected index is not reset,
        // so it may now point at another layer, or past the end, where it falls back to "wind".
        this.layers.clear();
        this.layers.addAll(radarOverlay.buildLayerItems(context, list));
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
