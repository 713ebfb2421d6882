/*
 * Handles a widget whose Q0lD1 entry at index 0 or 1 is MATCH_PARENT inside a container whose
 * entry at the same index is not WRAP_CONTENT. For each such index it creates a linearSystem
 * variable for the two anchors, pins each to a constant, stores 2 in that index's marker field and
 * passes both values to the widget. Both marker fields are reset to -1 first, so an index that
 * does not qualify ends at -1. The two-int helper tests whether every bit of flags is set in
 * value.
 */
package galreFen.O10DI.I0OoI.lo11o;

public class QDooo {
    static boolean[] IQlll = new boolean[3];

    static void IQlll(D10ll container, galreFen.O10DI.I0OoI.DDoQ1 linearSystem, lI0Do widget) {
        widget.QI1OD = -1;
        widget.lQllI = -1;
        int startPadding;
        int endPadding;
        if (container.Q0lD1[0] != lI0Do.QQQ0Q.WRAP_CONTENT && widget.Q0lD1[0] == lI0Do.QQQ0Q.MATCH_PARENT) {
            startPadding = widget.OlllO.I00lo;
            // endPadding is the container's O0DID() minus the end anchor's I00lo. Example: O0DID()
            // of 400, a start I00lo of 16 and an end I00lo of 24 pin the anchors at 16 and 376.
            endPadding = container.O0DID() - widget.Q1QOD.I00lo;
            widget.OlllO.oIDQl = linearSystem.IQlll(widget.OlllO);
            widget.Q1QOD.oIDQl = linearSystem.IQlll(widget.Q1QOD);
            linearSystem.IQlll(widget.OlllO.oIDQl, startPadding);
            linearSystem.IQlll(widget.Q1QOD.oIDQl, endPadding);
            widget.QI1OD = 2;
            widget.IQlll(startPadding, endPadding);
        }

        if (container.Q0lD1[1] != lI0Do.QQQ0Q.WRAP_CONTENT && widget.Q0lD1[1] == lI0Do.QQQ0Q.MATCH_PARENT) {
            startPadding = widget.oII0l.I00lo;
            endPadding = container.D0IDl() - widget.OoolQ.I00lo;
            widget.oII0l.oIDQl = linearSystem.IQlll(widget.oII0l);
            widget.OoolQ.oIDQl = linearSystem.IQlll(widget.OoolQ);
            linearSystem.IQlll(widget.oII0l.oIDQl, startPadding);
            linearSystem.IQlll(widget.OoolQ.oIDQl, endPadding);
            // The third anchor is pinned only when QoQlI is positive or lI0OQ() returns 8. It is
            // pinned at startPadding + QoQlI, so startPadding 10 with QoQlI 30 gives 40.
            if (widget.QoQlI > 0 || widget.lI0OQ() == 8) {
                widget.Q1lQQ.oIDQl = linearSystem.IQlll(widget.Q1lQQ);
                linearSystem.IQlll(widget.Q1lQQ.oIDQl, startPadding + widget.QoQlI);
            }

            widget.lQllI = 2;
            widget.l1QID(startPadding, endPadding);
        }

    }

    /**
     * Returns true only when every bit of flags is set in value. For example, value 0b1011 gives
     * true for flags 0b0011 and false for flags 0b0100. With flags 0 the result is always true.
     */
    public final static boolean IQlll(int value, int flags) {
        return (value & flags) == flags;
    }
}
