/*
 * Deferred task for the debounced search. When run, it submits the Editable's text as it reads at
 * that moment, not when posted, to the fragment's view model.
 */
package address;

import android.text.Editable;

final class SearchRunnable implements Runnable {
    final SearchLocationFragment fragment;
    final Editable editable;

    SearchRunnable(SearchLocationFragment searchLocationFragment, Editable editable) {
        this.fragment = searchLocationFragment;
        this.editable = editable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SearchLocationFragment.getSearchViewModelOf(this.fragment).submitQuery(this.editable.toString());
    }
}
