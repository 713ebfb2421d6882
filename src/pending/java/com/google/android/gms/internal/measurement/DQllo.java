/*
 * Holds a list of DQQ01 values in zzc, with a nested l0I01 builder that appends to it. One shared
 * instance, zzd, is created in the static block and handed to w3.Oo1ll. It is returned by case 4
 * of the integer dispatch method and is the base from which QDoll creates builders.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class DQllo extends w3<DQllo, DQllo.l0I01>
        implements i5 {
    private DQllo() {
    }

    private static final DQllo zzd;

    static {
        zzd = new DQllo();
        w3.Oo1ll(DQllo.class, zzd);
    }

    private g4<DQQ01> zzc = w3.QD10I();

    public final List<DQQ01>
    Doo1I() {
        return zzc;
    }

    public final DQQ01 Q1oDI(int index) {
        return zzc.get(index);
    }

    /**
     * getClass() is called only so that a null value throws NullPointerException before anything
     * changes. When zza() on the current list returns false, zzc is first replaced by
     * w3.Oo1ll(tmp), so the add lands in that replacement. A list obtained earlier from Doo1I may
     * therefore not show it.
     */
    private final void Oo1ll(DQQ01 value) {
        value.getClass();
        g4<DQQ01> tmp = zzc;
        if (!tmp.zza()) {
            zzc = w3.Oo1ll(tmp);
        }
        zzc.add(value);
    }

    @Override
    protected final Object Oo1ll(
            int method, Object arg0, Object arg1) {
        // method is a 1-based code looked up in the D11lo.Oo1ll table. A table entry outside 1 to
        // 7 ends in UnsupportedOperationException, and a method below 1 or past the table's length
        // throws ArrayIndexOutOfBoundsException.
        switch (D11lo.Oo1ll[method - 1]) {
            case 1: {
                return new DQllo();
            }
            case 2: {
                return new DQllo.l0I01();
            }
            case 3: {
                Object[] objects = new Object[]{
                        "",
                        DQQ01.class
                };
                return w3.Oo1ll(
                        zzd, "", objects);
            }
            case 4: {
                return zzd;
            }
            // Builds one parser lazily with double-checked locking. zze is volatile, so a thread
            // that sees it non-null also sees a fully built parser.
            case 5: {
                r5<DQllo> parser = zze;
                if (parser == null) {
                    synchronized (DQllo.class) {
                        parser = zze;
                        if (parser == null) {
                            parser =
                                    new w3.DID1I<DQllo>(zzd);
                            zze = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static volatile r5<DQllo> zze;

    public static final class l0I01 extends
            w3.l0I01<DQllo, DQllo.l0I01> implements i5 {
        private l0I01() {
            super(DQllo.zzd);
        }


        public final DQQ01 Oo1ll(int index) {
            return ((DQllo) Q1lDo).Q1oDI(index);
        }

        public final DQllo.l0I01 Oo1ll(DQQ01.l0I01 builderForValue) {
            if (lQI1Q) {
                Q1oDI();
                lQI1Q = false;
            }
            ((DQllo) Q1lDo).Oo1ll((DQQ01) builderForValue.lOo0D());
            return this;
        }
    }

    public static DQllo.l0I01 QDoll() {
        return (DQllo.l0I01) zzd.lOo0D();
    }
}
