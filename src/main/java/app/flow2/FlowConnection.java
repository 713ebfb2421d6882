/*
 * Describes one link from a source flow to a StateConsumer target, with an optional connector
 * function and tag. equals and hashCode compare all four fields, and toString renders them as one
 * readable line.
 */
package app.flow2;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function1;

public final class FlowConnection {
    public final Flow flow;
    public final J.StateConsumer target;
    public final Function1 connector;
    public final String tag;

    public FlowConnection(Flow flow, J.StateConsumer to, Function1 connector, String tag) {
        this.flow = flow;
        this.target = to;
        this.connector = connector;
        this.tag = tag;
    }

    /**
     * Bit 4 of i discards connector and bit 8 discards tag, so i = 12 builds a connection with
     * both null, while i = 0 keeps both.
     */
    public FlowConnection(Flow flow, J.StateConsumer to, Function1 connector, String tag, int i) {
        this(flow, to, (i & 4) != 0 ? null : connector, (i & 8) != 0 ? null : tag);
    }

    public String toString() {
        String formatTag = (tag != null) ? "<" + tag + ">" : "";
        String from = "manual invoke";
        if (flow != null) {
            String s = flow.toString();
            // Keeps only the text after the last dot and brackets the hash part, so a flow
            // printing as a.b.Foo@1f becomes Foo[@1f].
            String substring = s.substring(s.lastIndexOf('.') + 1);
            String compile = kotlin.text.StringsKt.replace(substring, "@", "[@", false).concat("]");
            from = compile != null ? compile : "manual invoke";
        }

        // target is dereferenced without a null check here and in hashCode, so both need a
        // non-null target.
        String targetName = target.toString();
        String compile = kotlin.text.StringsKt.replace(
                targetName.substring(targetName.lastIndexOf('.') + 1),
                "@",
                "[@",
                false).
                concat("]");
        String to1 = !(kotlin.text.StringsKt.isBlank(compile)) ? compile : "anonymous class";

        String connectorName = connector != null ? connector.toString() : null;
        String formatConnector = connector != null ?
                " | connector: ".concat(connectorName.substring(connectorName.lastIndexOf('.') + 1)) : "";

        return formatTag + " | from: " + from + " | to: " + to1 + formatConnector;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FlowConnection)) return false;
        FlowConnection that = (FlowConnection) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(flow, that.flow)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(target, that.target)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(connector, that.connector)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tag, that.tag)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null flow, connector or tag contributes 0 before the usual multiply-by-31 step.
        int result = (flow == null ? 0 : flow.hashCode());
        result = 31 * result + target.hashCode();
        result = 31 * result + (connector == null ? 0 : connector.hashCode());
        result = 31 * result + (tag == null ? 0 : tag.hashCode());
        return result;
    }
}
