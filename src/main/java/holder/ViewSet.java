package holder;

/** Three views of a screen, in constructor order: the root, then the others. */
public final class ViewSet {
    public final Object first;
    public final Object second;
    public final Object third;

    public ViewSet(Object first, Object second, Object third, int variant) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
