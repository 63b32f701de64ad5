/*
 * Hooks that the base activity and fragment call while creating their views.
 */
package app.base;

public interface BaseView {
    void initData();

    int getLayoutResId();

    void initViews();
}
