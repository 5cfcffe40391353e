/*
 * Callback that hands a list of parsed radar layer names to a listener.
 */
package app.radar2;

import java.util.List;

public interface LayersCallback {

    void onLayersReady(List<String> layerList);

}
