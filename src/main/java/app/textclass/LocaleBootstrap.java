package app.textclass;

public abstract class LocaleBootstrap {

    /**
     * Called before the app's locales are set on a configuration. Does nothing; calling it has no
     * effect and cannot throw.
     */
    public static void prepare() {
    }
}
