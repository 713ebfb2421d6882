/*
 * Reads values from an object via OQoDl(), built from a container's Il1l1() with flag 0 for O0IQD
 * containers, else 1.
 */
package priroNo.lQ1QO.lO00I;

public class QlolO extends ooIlI {
    public QlolO(priroNo.Dol0I.Q0oDQ container, String name, String desc) {
        super(O0IQD.O01ll, ((olD0I) container).Il1l1(), name, desc, !(container instanceof priroNo.Dol0I.O0IQD) ? 1 : 0);
    }

    @Override
    public Object get(Object object) {
        return OQoDl().Il1l1(object);
    }
}
