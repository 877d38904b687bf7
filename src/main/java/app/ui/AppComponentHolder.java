package app.ui;

/**
 * Marks an Application that holds the app component itself, so AppComponentProvider reads it
 * from there instead of building one.
 */
public interface AppComponentHolder {
}
