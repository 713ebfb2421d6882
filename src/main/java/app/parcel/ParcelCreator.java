/*
 * Serves as one Parcelable.Creator for sixteen types: type values 0 through 14 each pick one
 * class, and any other value builds a Promo. createFromParcel must read fields in the same order
 * and encoding they were written, or every later read shifts. newArray returns an array of the
 * matching class for the same type value. Several cases use a shared format: a boolean is an int
 * that is true when nonzero. A nullable value has an int flag first, where 0 means null with
 * nothing more to read. A list or map has an int count first, followed by that many entries.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.seltatia.config.ConfigService;
import com.seltatia.editor.domain.EditorNews;
import com.seltatia.editor.domain.EditorRouter;
import com.seltatia.editor.domain.StyleSelection;
import com.seltatia.editor.domain.frame.Frame;
import com.seltatia.editor.pipeline.GlTexture;
import com.seltatia.experimentation.PaywallAfterSavingModel;
import com.seltatia.experimentation.PaywallAfterSavingShownModel;
import com.seltatia.library.model.LibraryCollection;
import com.seltatia.library.model.LibraryStyle;
import com.seltatia.library.model.LibraryStyleModel;
import com.seltatia.popup.cancel.PrineZoAnswer;
import com.seltatia.popup.cancel.PrineZoGateway;
import com.seltatia.styles.storage.StylesGateway;
import com.seltatia.subscription.promo.Promo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ParcelCreator implements Parcelable.Creator {
    // Selects which Parcelable this creator builds.
    public final int type;

    /**
     * Any type outside 0–14 reaches the default branches and produces Promo.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel source) {
        switch(this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(source, "parcel");
                // Java evaluates arguments left to right, so the three flag ints go to the
                // constructor parameters in the order they are read.
                return new ConfigService.Config(source.readInt() != 0, source.readInt() != 0, source.readInt() != 0);
            case 1:
                Intrinsics.checkNotNullParameter(source, "parcel");
                // The object carries no state, but the one int stored for it is still read so the
                // parcel position stays aligned.
                source.readInt();
                return new EditorNews.Route.ShowPurchase.Auto();
            case 2:
                Intrinsics.checkNotNullParameter(source, "parcel");
                source.readInt();
                return new EditorNews.Route.ShowPurchase.HD();
            case 3:
                Intrinsics.checkNotNullParameter(source, "parcel");
                // The nested selection is read in place from the same parcel through
                // StyleSelection's own creator.
                return new EditorNews.Route.ShowPurchase.LockedStyle(StyleSelection.CREATOR.createFromParcel(source));
            case 4:
                Intrinsics.checkNotNullParameter(source, "parcel");
                Serializable ba = source.readSerializable();
                // The queue is restored through Java serialization, and the cast assumes the
                // written object was a ConcurrentLinkedQueue.
                return new EditorRouter.State(((ConcurrentLinkedQueue)ba));
            case 5:
                Intrinsics.checkNotNullParameter(source, "parcel");
                return new StyleSelection(((LibraryStyle)LibraryStyle.CREATOR.createFromParcel(source)), source.readInt() != 0, source.readString(), source.readString());
            case 6:
                Intrinsics.checkNotNullParameter(source, "parcel");
                // Frame's class loader is passed so the nested parcelables' classes can be
                // resolved while unparcelling.
                return new Frame(source.readParcelable(Frame.class.getClassLoader()), source.readParcelable(Frame.class.getClassLoader()), source.readInt());
            case 7:
                Intrinsics.checkNotNullParameter(source, "parcel");
                // The UUID is read through serialization, followed by three ints in constructor
                // order.
                return new GlTexture(((UUID)source.readSerializable()), source.readInt(), source.readInt(), source.readInt());
            case 8:
                Intrinsics.checkNotNullParameter(source, "parcel");
                // Reads a nullable Boolean: ints 1 then 0 give FALSE, 1 then 5 give TRUE, and a
                // single 0 gives null with no second read.
                Boolean flag = source.readInt() == 0 ? null : Boolean.valueOf(source.readInt() != 0);
                String s = source.readString();
                String s1 = source.readString();
                String s2 = source.readString();
                // Each of the three optional models has its own presence flag, so for example
                // flags 0, 1, 0 read exactly one nested model.
                PaywallAfterSavingShownModel paywallAfterSavingShownModel0 = source.readInt() == 0 ? null : PaywallAfterSavingShownModel.CREATOR.createFromParcel(source);
                PaywallAfterSavingShownModel paywallAfterSavingShownModel1 = source.readInt() == 0 ? null : PaywallAfterSavingShownModel.CREATOR.createFromParcel(source);
                PaywallAfterSavingShownModel paywallAfterSavingShownModel2 = source.readInt() == 0 ? null : PaywallAfterSavingShownModel.CREATOR.createFromParcel(source);
                return new PaywallAfterSavingModel(flag, s, s1, s2, paywallAfterSavingShownModel0, paywallAfterSavingShownModel1, paywallAfterSavingShownModel2);
            case 9:
                Intrinsics.checkNotNullParameter(source, "parcel");
                Boolean flag1 = source.readInt() == 0 ? null : Boolean.valueOf(source.readInt() != 0);
                return new PaywallAfterSavingShownModel(flag1, source.readString(), source.readString(), source.readString());
            case 10:
                Intrinsics.checkNotNullParameter(source, "parcel");
                String s3 = source.readString();
                String s4 = source.readString();
                int v0 = source.readInt();
                // The list is sized to the count read just before it, and a count of 0 leaves it
                // empty with nothing more read.
                ArrayList arrayList0 = new ArrayList(v0);
                for(int i = 0; i != v0; ++i) {
                    arrayList0.add(LibraryStyle.CREATOR.createFromParcel(source));
                }
                return new LibraryCollection(s3, s4, arrayList0);
            case 11:
                Intrinsics.checkNotNullParameter(source, "parcel");
                String s5 = source.readString();
                String s6 = source.readString();
                String s7 = source.readString();
                String s8 = source.readString();
                int v1 = source.readInt();
                ArrayList arrayList1 = new ArrayList(v1);
                for(int i1 = 0; i1 != v1; ++i1) {
                    arrayList1.add(LibraryStyleModel.CREATOR.createFromParcel(source));
                }
                // The int after the model list is the trailing boolean field.
                return new LibraryStyle(s5, s6, s7, s8, arrayList1, source.readInt() != 0);
            case 12:
                Intrinsics.checkNotNullParameter(source, "parcel");
                return new LibraryStyleModel(source.readString(), source.readString(), source.readString());
            case 13:
                Intrinsics.checkNotNullParameter(source, "parcel");
                boolean z = source.readInt() != 0;
                // The optional answer is stored by enum constant name, so the string must match a
                // PrineZoAnswer constant exactly or valueOf throws.
                return new PrineZoGateway.State(z, source.readInt() == 0 ? null : PrineZoAnswer.valueOf(source.readString()), source.readInt() != 0, source.readInt() != 0);
            case 14:
                Intrinsics.checkNotNullParameter(source, "parcel");
                int v3 = source.readInt();
                ArrayList arrayList2 = new ArrayList(v3);
                for(int i2 = 0; i2 != v3; ++i2) {
                    arrayList2.add(LibraryCollection.CREATOR.createFromParcel(source));
                }
                // The second list starts right after the last collection, and its count is read
                // only after the first loop has finished.
                int v2 = source.readInt();
                ArrayList arrayList3 = new ArrayList(v2);
                for(int i3 = 0; i3 != v2; ++i3) {
                    arrayList3.add(LibraryStyle.CREATOR.createFromParcel(source));
                }
                // The optional selected style is read with the presence flag format.
                LibraryStyle libraryStyle0 = source.readInt() == 0 ? null : LibraryStyle.CREATOR.createFromParcel(source);
                int v4 = source.readInt();
                // Each entry reads a key and then a value. LinkedHashMap keeps read order, and a
                // repeated key keeps its first position but takes the later value.
                LinkedHashMap linkedHashMap0 = new LinkedHashMap(v4);
                for(int i4 = 0; i4 != v4; ++i4) {
                    linkedHashMap0.put(source.readString(), source.readString());
                }
                int v5 = source.readInt();
                LinkedHashMap linkedHashMap1 = new LinkedHashMap(v5);
                for(int i5 = 0; i5 != v5; ++i5) {
                    // Each key string is followed directly by a full LibraryStyle read through its
                    // creator.
                    linkedHashMap1.put(source.readString(), LibraryStyle.CREATOR.createFromParcel(source));
                }
                return new StylesGateway.State(arrayList2, arrayList3, libraryStyle0, linkedHashMap0, linkedHashMap1);
            default:
                Intrinsics.checkNotNullParameter(source, "parcel");
                return new Promo(source.readString());
        }
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        switch(this.type) {
            case 0:
                return new ConfigService.Config[size];
            case 1:
                return new EditorNews.Route.ShowPurchase.Auto[size];
            case 2:
                return new EditorNews.Route.ShowPurchase.HD[size];
            case 3:
                return new EditorNews.Route.ShowPurchase.LockedStyle[size];
            case 4:
                return new EditorRouter.State[size];
            case 5:
                return new StyleSelection[size];
            case 6:
                return new Frame[size];
            case 7:
                return new GlTexture[size];
            case 8:
                return new PaywallAfterSavingModel[size];
            case 9:
                return new PaywallAfterSavingShownModel[size];
            case 10:
                return new LibraryCollection[size];
            case 11:
                return new LibraryStyle[size];
            case 12:
                return new LibraryStyleModel[size];
            case 13:
                return new PrineZoGateway.State[size];
            case 14:
                return new StylesGateway.State[size];
            default:
                return new Promo[size];
        }
    }
}
