package app.format;

import android.content.Context;

public final class ContextStringProvider {
    private final Context context;

    public ContextStringProvider(Context context) {
        this.context = context;
    }
}
