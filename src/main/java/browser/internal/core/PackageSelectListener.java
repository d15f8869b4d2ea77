package browser.internal.core;

/**
 * Told which app (by package name) the user picked to pay with.
 */
public interface PackageSelectListener {
    void onPackageSelected(String packageName);
}
