package co.il.ixreto.jia;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
