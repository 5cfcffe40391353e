package ads.config;

import android.content.Context;

import ads.ConsentManager;

/**
 * The settings screen's way to ask for consent again: it forgets the stored answer.
 */
public final class ConsentHelper {
    public static final Companion Companion = new Companion();

    private final Context context;

    private ConsentHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void resetConsent() {
        ConsentManager.getInstance(context).reset();
    }

    public static final class Companion {
        private Companion() {
        }

        public ConsentHelper getInstance(Context context) {
            return new ConsentHelper(context);
        }
    }
}
