package app.ui.layout;

/** Seven slots filled one by one, then read back by the screen that filled them. */
public final class ModelSettingsBuilder {
    public Object root;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object toolbar;
}
