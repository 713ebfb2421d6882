/*
 * Defines the contract for an editing step that runs on GPU textures, along with the immutable
 * parameter objects such steps carry. A step exposes its parameters through getState and setState,
 * reports whether it is enabled, and turns one texture into another through apply, a suspending
 * call that Java sees as taking a Continuation. Each State variant holds the values for one kind
 * of step and is Parcelable: writeToParcel emits its fields in a fixed order and the matching
 * CREATOR reads them back in that same order, so the two must always change together. Nullable
 * texture and frame fields are preceded by an int flag, 1 when present and 0 when absent. Every
 * variant defines value equality and a hash built from the same fields.
 */
package com.seltatia.editor.pipeline.modification;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltatia.background.LensaImage;
import com.seltatia.core.pipeline.Modification;
import com.seltatia.editor.domain.EditorFeature;
import com.seltatia.editor.pipeline.GPUTexture;
import com.seltatia.face.Face;
import com.seltatia.library.model.LibraryStyle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callers read and replace a step's parameters through the State accessors and run the step with
 * apply; these members are added on top of Modification.
 */
public interface GPUModification extends Modification {

    /**
     * Returns the current parameters as one of the State variants; the variants have only final
     * fields, so changing a parameter means building a new State and passing it to setState.
     */
    State getState();

    void setState(State state);

    boolean isEnabled();

    /**
     * Compiled form of a Kotlin suspend function: the returned Object is either the output
     * GPUTexture or the coroutine suspension marker, and in the second case the texture arrives
     * later through the continuation. Java callers must check for the marker before casting the
     * result.
     */
    Object apply(GPUTexture texture, Continuation<? super GPUTexture> continuation);

    /**
     * Abstract base of all step parameters with no fields of its own, so each subclass alone
     * decides its parcel layout. describeContents returns 0 in every variant, which tells the
     * platform that no file descriptors are written.
     */
    public abstract class State implements Parcelable {

        /**
         * Holds an optional texture and a float; the texture may be null and is parcelled behind a
         * presence flag.
         */
        public static final class Blending extends State {
            public static final Creator<Blending> CREATOR = new Creator<Blending>() {

                // Reads the presence flag first: 0 means no texture was written, and any other
                // value makes GPUTexture's CREATOR consume the texture fields. The float is read
                // last, matching the order writeToParcel uses.
                public final Blending createFromParcel(Parcel parcel) {
                    return new Blending(parcel.readInt() == 0 ? null : (GPUTexture) GPUTexture.CREATOR.createFromParcel(parcel), parcel.readFloat());
                }

                public final Blending[] newArray(int i) {
                    return new Blending[i];
                }
            };
            private final GPUTexture originalTexture;
            /**
             * No range check is made, so whatever float is passed, NaN included, is stored and
             * parcelled as is.
             */
            private final float alpha;

            public Blending(GPUTexture texture, float f) {
                super(null);
                this.originalTexture = texture;
                this.alpha = f;
            }

            /**
             * Default-argument bridge for copy: bit 1 of mask stands for the texture, bit 2 for
             * alpha, and the marker is ignored. For example, mask 2 with texture t and alpha 0f
             * returns a Blending holding t and this instance's alpha, while mask 0 takes both
             * arguments.
             */
            public static Blending copy$default(Blending blending, GPUTexture originalTexture, float alpha, int mask, Object marker) {
                // A set bit in mask keeps this instance's value instead of the passed argument
                return blending.copy((mask & 1) != 0 ? blending.originalTexture : originalTexture, (mask & 2) != 0 ? blending.alpha : alpha);
            }

            /**
             * Builds a new instance from the given values; the texture reference is passed on, not
             * duplicated, so both instances point at the same GPUTexture object.
             */
            public final Blending copy(GPUTexture originalTexture, float alpha) {
                return new Blending(originalTexture, alpha);
            }

            public final GPUTexture getOriginalTexture() {
                return this.originalTexture;
            }

            public final float getAlpha() {
                return this.alpha;
            }

            public int describeContents() {
                return 0;
            }

            public String toString() {
                return "Blending(originalTexture=" + this.originalTexture + ", alpha=" + this.alpha + ")";
            }

            /**
             * Layout is the int flag, then the texture's own fields when the flag is 1, then the
             * float. With a null texture and alpha 0.5 the parcel holds just 0 followed by 0.5.
             */
            public void writeToParcel(Parcel parcel, int i) {
                int present = 1;
                if (this.originalTexture == null) {
                    present = 0;
                }
                parcel.writeInt(present);
                GPUTexture texture = this.originalTexture;
                if (texture != null) {
                    texture.writeToParcel(parcel, i);
                }
                parcel.writeFloat(this.alpha);
            }

            /**
             * Uses the same fields as equals, so equal instances hash alike; a null texture counts
             * as 0, so Blending(null, 1.0f) hashes to 0 * 31 + 1065353216.
             */
            public int hashCode() {
                GPUTexture texture = this.originalTexture;
                int hashCode = texture != null ? texture.hashCode() : 0;
                return (hashCode * 31) + Float.hashCode(this.alpha);
            }

            /**
             * Float.compare rather than == keeps this consistent with Float.hashCode: two NaN
             * alphas compare equal, while 0.0f and -0.0f do not.
             */
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof Blending) {
                        Blending blending = (Blending) obj;
                        if (!Intrinsics.areEqual(this.originalTexture, blending.originalTexture) || Float.compare(this.alpha, blending.alpha) != 0) {
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            }
        }

        /**
         * Holds an optional texture plus a value of the editor's MaskMode option, parcelled with
         * the same flag scheme as Blending and the enum stored by its name.
         */
        public static final class MaskMode extends State {
            public static final Creator<MaskMode> CREATOR = new Creator<MaskMode>() {

                public final MaskMode createFromParcel(Parcel parcel) {
                    // The enum is restored with valueOf on the written name, so renaming a
                    // constant makes older parcels unreadable; an unknown name throws
                    // IllegalArgumentException.
                    return new MaskMode(parcel.readInt() == 0 ? null : (GPUTexture) GPUTexture.CREATOR.createFromParcel(parcel), EditorFeature.Options.MaskMode.valueOf(parcel.readString()));
                }

                public final MaskMode[] newArray(int i) {
                    return new MaskMode[i];
                }
            };
            private final GPUTexture originalTexture;
            /**
             * Must be non-null: writeToParcel calls name() and hashCode calls hashCode() on it,
             * and either throws NullPointerException on null.
             */
            private final EditorFeature.Options.MaskMode maskMode;

            public MaskMode(GPUTexture texture, EditorFeature.Options.MaskMode maskMode) {
                super(null);
                this.originalTexture = texture;
                this.maskMode = maskMode;
            }

            public final GPUTexture getOriginalTexture() {
                return this.originalTexture;
            }

            public final EditorFeature.Options.MaskMode getMaskMode() {
                return this.maskMode;
            }

            public int describeContents() {
                return 0;
            }

            /**
             * Layout is the flag, the texture fields when present, then the constant's name as a
             * string; the texture comes before the name because the CREATOR reads it first.
             */
            public void writeToParcel(Parcel parcel, int i) {
                int present = 1;
                if (this.originalTexture == null) {
                    present = 0;
                }
                parcel.writeInt(present);
                GPUTexture texture = this.originalTexture;
                if (texture != null) {
                    texture.writeToParcel(parcel, i);
                }
                parcel.writeString(this.maskMode.name());
            }

            /**
             * A null texture contributes 0, leaving the hash equal to the mask mode's own hash.
             */
            public int hashCode() {
                GPUTexture texture = this.originalTexture;
                int hashCode = texture != null ? texture.hashCode() : 0;
                return (hashCode * 31) + this.maskMode.hashCode();
            }

            public String toString() {
                return "MaskMode(originalTexture=" + this.originalTexture + ", maskMode=" + this.maskMode + ")";
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof MaskMode) {
                        MaskMode other = (MaskMode) obj;
                        // Intrinsics.areEqual treats two nulls as equal and otherwise calls
                        // equals, so two instances with no texture and the same mode are equal.
                        if (!Intrinsics.areEqual(this.originalTexture, other.originalTexture) || !Intrinsics.areEqual(this.maskMode, other.maskMode)) {
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            }
        }

        /**
         * The no-argument constructor is private; subclasses reach it through the public overload
         * below, passing null for the marker.
         */
        private State() {
        }

        /**
         * The marker is never read; it only gives this overload a signature distinct from the
         * private one.
         */
        public State(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps a domain Frame object, which shares this class's simple name and is therefore
         * written with its full package everywhere here; the wrapped frame may be null.
         */
        public static final class Frame extends State {
            public static final Creator<Frame> CREATOR = new Creator<Frame>() {

                // A 0 flag yields a Frame wrapping null; otherwise the domain Frame's CREATOR
                // reads its fields.
                public final Frame createFromParcel(Parcel parcel) {
                    return new Frame(parcel.readInt() == 0 ? null : (com.seltatia.editor.domain.frame.Frame) com.seltatia.editor.domain.frame.Frame.CREATOR.createFromParcel(parcel));
                }

                public final Frame[] newArray(int i) {
                    return new Frame[i];
                }
            };
            private final com.seltatia.editor.domain.frame.Frame frame;

            public Frame(com.seltatia.editor.domain.frame.Frame frame) {
                super(null);
                this.frame = frame;
            }

            public final com.seltatia.editor.domain.frame.Frame getFrame() {
                return this.frame;
            }

            public int describeContents() {
                return 0;
            }

            public String toString() {
                return "Frame(frame=" + this.frame + ")";
            }

            /**
             * Writes 1 and the frame's fields, or just 0 when there is no frame; this is the only
             * field, so an empty Frame takes a single int.
             */
            public void writeToParcel(Parcel parcel, int i) {
                com.seltatia.editor.domain.frame.Frame currentFrame = this.frame;
                if (currentFrame != null) {
                    parcel.writeInt(1);
                    currentFrame.writeToParcel(parcel, i);
                } else {
                    parcel.writeInt(0);
                }
            }

            /**
             * Null maps to 0 and a present frame passes its own hash through unchanged, so a Frame
             * state and its wrapped frame hash alike.
             */
            public int hashCode() {
                com.seltatia.editor.domain.frame.Frame currentFrame = this.frame;
                if (currentFrame != null) {
                    return currentFrame.hashCode();
                }
                return 0;
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    // Two states with null frames are equal, since areEqual accepts null on both
                    // sides.
                    return (obj instanceof Frame) && Intrinsics.areEqual(this.frame, ((Frame) obj).frame);
                }
                return true;
            }
        }

        /**
         * Holds a pair of integers, parcelled through Java serialization rather than field by
         * field.
         */
        public static final class OutTextureFlipBuffer extends State {
            public static final Creator<OutTextureFlipBuffer> CREATOR = new Creator<OutTextureFlipBuffer>() {

                public final OutTextureFlipBuffer createFromParcel(Parcel parcel) {
                    // readSerializable rebuilds the whole Pair object; the cast assumes the parcel
                    // at this position holds a Pair, otherwise a ClassCastException is thrown.
                    return new OutTextureFlipBuffer((Pair) parcel.readSerializable());
                }

                public final OutTextureFlipBuffer[] newArray(int i) {
                    return new OutTextureFlipBuffer[i];
                }
            };
            /**
             * Must be non-null for hashCode, which calls hashCode() on it without a check. Pair's
             * hash depends on order: (1, 2) hashes to 1 * 31 + 2 = 33 and (2, 1) to 63.
             */
            private final Pair<Integer, Integer> outputTextures;

            public OutTextureFlipBuffer(Pair<Integer, Integer> outputTextures) {
                super(null);
                this.outputTextures = outputTextures;
            }

            public final Pair<Integer, Integer> getOutputTextures() {
                return this.outputTextures;
            }

            public int describeContents() {
                return 0;
            }

            public void writeToParcel(Parcel parcel, int i) {
                // Kotlin's Pair implements Serializable, which is what lets writeSerializable
                // accept it; the serialized form records class data, so it takes more room than
                // two plain ints.
                parcel.writeSerializable(this.outputTextures);
            }

            public int hashCode() {
                return this.outputTextures.hashCode();
            }

            public String toString() {
                return "OutTextureFlipBuffer(outputTextures=" + this.outputTextures + ")";
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof OutTextureFlipBuffer) && Intrinsics.areEqual(this.outputTextures, ((OutTextureFlipBuffer) obj).outputTextures);
                }
                return true;
            }
        }

        /**
         * Holds an optional background image, parcelled as a nested Parcelable rather than behind
         * a presence flag.
         */
        public static final class Background extends State {
            public static final Creator<Background> CREATOR = new Creator<Background>() {

                public final Background createFromParcel(Parcel parcel) {
                    // readParcelable needs a class loader to resolve the image class recorded in
                    // the parcel; Background's own loader is passed.
                    return new Background((LensaImage) parcel.readParcelable(Background.class.getClassLoader()));
                }

                public final Background[] newArray(int i) {
                    return new Background[i];
                }
            };
            private final LensaImage image;

            @Override
            public void writeToParcel(Parcel out, int i) {
                // writeParcelable records the class name before the fields and writes a null
                // marker for a null image, which readParcelable turns back into null.
                out.writeParcelable(image, i);
            }

            @Override
            public int hashCode() {
                // A null image hashes to 0; otherwise the image's own hash is returned unchanged.
                LensaImage image = this.image;
                if (image != null) {
                    return image.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                return "Background(image=" + this.image + ")";
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public Background(LensaImage lensaImage) {
                super(null);
                this.image = lensaImage;
            }

            public final LensaImage getImage() {
                return this.image;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof Background) && Intrinsics.areEqual(this.image, ((Background) obj).image);
                }
                return true;
            }
        }

        /**
         * Holds a library style, a quality option and a list of Face objects; none of the three is
         * checked for null, but writeToParcel and hashCode dereference each of them.
         */
        public static final class Style extends State {
            public static final Creator<Style> CREATOR = new Creator<Style>() {

                public final Style createFromParcel(Parcel parcel) {
                    // Reads in the order writeToParcel wrote: the style's fields, the quality
                    // name, a face count, then that many faces. For a count of 2 the list is sized
                    // for two and the loop runs for i = 0 and 1; a negative count makes the
                    // ArrayList constructor throw IllegalArgumentException.
                    LibraryStyle style = LibraryStyle.CREATOR.createFromParcel(parcel);
                    EditorFeature.Options.Quality quality = EditorFeature.Options.Quality.valueOf(parcel.readString());
                    int readInt = parcel.readInt();
                    ArrayList arrayList = new ArrayList(readInt);
                    int i = 0;
                    while (i != readInt) {
                        arrayList.add(Face.CREATOR.createFromParcel(parcel));
                        i++;
                    }
                    return new Style(style, quality, arrayList);
                }

                public final Style[] newArray(int i) {
                    return new Style[i];
                }
            };
            private final LibraryStyle style;
            private final EditorFeature.Options.Quality quality;
            /**
             * Held by reference, not copied, so changes made through the caller's list show up
             * here and through getFaces.
             */
            private final List<Face> faces;

            @Override
            public void writeToParcel(Parcel out, int i) {
                // Style first, then the quality as its constant name, then the count, then each
                // face; the count must precede the faces so the reader knows when to stop.
                style.writeToParcel(out, i);
                out.writeString(quality.name());
                out.writeInt(faces.size());
                for (Face face : faces) {
                    face.writeToParcel(out, i);
                }
            }

            @Override
            public int hashCode() {
                // Combines style, quality and faces with the usual multiplier of 31, in that
                // order, matching the fields equals compares.
                return (((this.style.hashCode() * 31) + this.quality.hashCode()) * 31) + this.faces.hashCode();
            }

            @Override
            public String toString() {
                return "Style(style=" + this.style + ", quality=" + this.quality + ", faces=" + this.faces + ")";
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public final LibraryStyle getStyle() {
                return this.style;
            }

            public final List<Face> getFaces() {
                return this.faces;
            }

            public final EditorFeature.Options.Quality getQuality() {
                return this.quality;
            }

            public Style(LibraryStyle libraryStyle, EditorFeature.Options.Quality quality, List<Face> faces) {
                super(null);
                this.style = libraryStyle;
                this.quality = quality;
                this.faces = faces;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof Style) {
                        Style style = (Style) obj;
                        // All three fields must match; list equality means the same faces in the
                        // same order, so reordering faces yields an unequal state.
                        if (!Intrinsics.areEqual(this.style, style.style) || !Intrinsics.areEqual(this.quality, style.quality) || !Intrinsics.areEqual(this.faces, style.faces)) {
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            }
        }

        /**
         * Groups the single-float adjustment states. Each subclass stores one float, parcels
         * exactly that float and compares with Float.compare; subclasses holding the same value
         * are still unequal, because each equals tests only for its own final class.
         */
        public static abstract class Adjustment extends State {
            /**
             * As in State, the no-argument constructor is private and subclasses call the public
             * marker overload with null.
             */
            private Adjustment() {
                super(null);
            }

            public Adjustment(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * One float with no range enforced, so any value, NaN included, is stored and
             * parcelled as given.
             */
            public static final class Shadows extends Adjustment {
                public static final Creator<Shadows> CREATOR = new Creator<Shadows>() {

                    // Consumes exactly one float, the only thing writeToParcel wrote for this
                    // class.
                    public final Shadows createFromParcel(Parcel parcel) {
                        return new Shadows(parcel.readFloat());
                    }

                    public final Shadows[] newArray(int i) {
                        return new Shadows[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Shadows(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                /**
                 * Float.hashCode is the float's bit pattern as an int: 1.0f hashes to 1065353216
                 * and 0.0f to 0.
                 */
                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                public String toString() {
                    return "Shadows(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    if (this != obj) {
                        // Float.compare makes NaN equal to NaN and keeps 0.0f apart from -0.0f,
                        // matching the bit-pattern hash.
                        return (obj instanceof Shadows) && Float.compare(this.value, ((Shadows) obj).value) == 0;
                    }
                    return true;
                }
            }

            /**
             * Same single-float layout as Shadows; since nothing in the bytes names the class, a
             * parcel written by one adjustment can be read by another's CREATOR.
             */
            public static final class Vignette extends Adjustment {
                public static final Creator<Vignette> CREATOR = new Creator<Vignette>() {

                    public final Vignette createFromParcel(Parcel parcel) {
                        return new Vignette(parcel.readFloat());
                    }

                    public final Vignette[] newArray(int i) {
                        return new Vignette[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Vignette(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                /**
                 * -0.0f hashes to -2147483648 and 0.0f to 0, which is why equals keeps the two
                 * apart.
                 */
                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                public String toString() {
                    return "Vignette(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    // Vignette(0.5f) and Shadows(0.5f) share the hash 1056964608 but are unequal,
                    // since this check accepts only a Vignette.
                    if (this != obj) {
                        return (obj instanceof Vignette) && Float.compare(this.value, ((Vignette) obj).value) == 0;
                    }
                    return true;
                }
            }

            /**
             * One float in the shared adjustment layout; the value is final, so each change needs
             * a new instance.
             */
            public static final class Sharpness extends Adjustment {
                public static final Creator<Sharpness> CREATOR = new Creator<Sharpness>() {

                    public final Sharpness createFromParcel(Parcel parcel) {
                        return new Sharpness(parcel.readFloat());
                    }

                    public final Sharpness[] newArray(int i) {
                        return new Sharpness[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Sharpness(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes four bytes and nothing else, so the CREATOR above must stay a single
                 * readFloat to remain in step.
                 */
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                public String toString() {
                    return "Sharpness(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    if (this != obj) {
                        return (obj instanceof Sharpness) && Float.compare(this.value, ((Sharpness) obj).value) == 0;
                    }
                    return true;
                }
            }

            /**
             * Single float; the value is not validated here.
             */
            public static final class Contrast extends Adjustment {
                public static final Creator<Contrast> CREATOR = new Creator<Contrast>() {

                    public final Contrast createFromParcel(Parcel parcel) {
                        return new Contrast(parcel.readFloat());
                    }

                    public final Contrast[] newArray(int i) {
                        return new Contrast[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Contrast(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                /**
                 * 2.0f hashes to 1073741824, its raw IEEE 754 bits.
                 */
                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                public String toString() {
                    return "Contrast(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    if (this != obj) {
                        return (obj instanceof Contrast) && Float.compare(this.value, ((Contrast) obj).value) == 0;
                    }
                    return true;
                }
            }

            /**
             * Single float parcelled alone; negative values are kept as given.
             */
            public static final class Brightness extends Adjustment {
                public static final Creator<Brightness> CREATOR = new Creator<Brightness>() {

                    public final Brightness createFromParcel(Parcel parcel) {
                        return new Brightness(parcel.readFloat());
                    }

                    public final Brightness[] newArray(int i) {
                        return new Brightness[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Brightness(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                /**
                 * -1.0f hashes to -1082130432, the bit pattern read as a signed int.
                 */
                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                public String toString() {
                    return "Brightness(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    if (this != obj) {
                        return (obj instanceof Brightness) && Float.compare(this.value, ((Brightness) obj).value) == 0;
                    }
                    return true;
                }
            }

            /**
             * Stores one float; like the other adjustments it is immutable and compared bit for
             * bit through Float.compare.
             */
            public static final class Highlight extends Adjustment {
                public static final Creator<Highlight> CREATOR = new Creator<Highlight>() {

                    public final Highlight createFromParcel(Parcel parcel) {
                        return new Highlight(parcel.readFloat());
                    }

                    public final Highlight[] newArray(int i) {
                        return new Highlight[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Highlight(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                /**
                 * For 0.25f this yields Highlight(value=0.25), with the value formatted by Java's
                 * float-to-string conversion.
                 */
                public String toString() {
                    return "Highlight(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    if (this != obj) {
                        return (obj instanceof Highlight) && Float.compare(this.value, ((Highlight) obj).value) == 0;
                    }
                    return true;
                }
            }

            /**
             * One float with no clamping, so a zero or negative value is stored as given.
             */
            public static final class Gamma extends Adjustment {
                public static final Creator<Gamma> CREATOR = new Creator<Gamma>() {

                    public final Gamma createFromParcel(Parcel parcel) {
                        return new Gamma(parcel.readFloat());
                    }

                    public final Gamma[] newArray(int i) {
                        return new Gamma[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Gamma(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                public String toString() {
                    return "Gamma(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    // Identity short-circuits first; otherwise any non-Gamma object is unequal,
                    // and null too, since instanceof rejects null.
                    if (this != obj) {
                        return (obj instanceof Gamma) && Float.compare(this.value, ((Gamma) obj).value) == 0;
                    }
                    return true;
                }
            }

            /**
             * Single-float state; the parcel holds only the value, so its meaning comes from which
             * CREATOR reads it.
             */
            public static final class Saturation extends Adjustment {
                public static final Creator<Saturation> CREATOR = new Creator<Saturation>() {

                    public final Saturation createFromParcel(Parcel parcel) {
                        return new Saturation(parcel.readFloat());
                    }

                    public final Saturation[] newArray(int i) {
                        return new Saturation[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Saturation(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                /**
                 * Equal values in different adjustment classes hash the same, so hashed
                 * collections rely on equals to tell them apart.
                 */
                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                public String toString() {
                    return "Saturation(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    if (this != obj) {
                        return (obj instanceof Saturation) && Float.compare(this.value, ((Saturation) obj).value) == 0;
                    }
                    return true;
                }
            }

            /**
             * Single float, parcelled alone and compared with Float.compare like its siblings.
             */
            public static final class Vibrance extends Adjustment {
                public static final Creator<Vibrance> CREATOR = new Creator<Vibrance>() {

                    public final Vibrance createFromParcel(Parcel parcel) {
                        return new Vibrance(parcel.readFloat());
                    }

                    public final Vibrance[] newArray(int i) {
                        return new Vibrance[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Vibrance(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                public String toString() {
                    return "Vibrance(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    if (this != obj) {
                        return (obj instanceof Vibrance) && Float.compare(this.value, ((Vibrance) obj).value) == 0;
                    }
                    return true;
                }
            }

            /**
             * One float; writeFloat and readFloat keep the exact bits, so any value round-trips
             * through the parcel unchanged.
             */
            public static final class Exposure extends Adjustment {
                public static final Creator<Exposure> CREATOR = new Creator<Exposure>() {

                    public final Exposure createFromParcel(Parcel parcel) {
                        return new Exposure(parcel.readFloat());
                    }

                    public final Exposure[] newArray(int i) {
                        return new Exposure[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Exposure(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                public String toString() {
                    return "Exposure(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    if (this != obj) {
                        return (obj instanceof Exposure) && Float.compare(this.value, ((Exposure) obj).value) == 0;
                    }
                    return true;
                }
            }

            /**
             * Single float; NaN is stored, parcelled and compared like any other value, and two
             * NaN tints are equal.
             */
            public static final class Tint extends Adjustment {
                public static final Creator<Tint> CREATOR = new Creator<Tint>() {

                    public final Tint createFromParcel(Parcel parcel) {
                        return new Tint(parcel.readFloat());
                    }

                    public final Tint[] newArray(int i) {
                        return new Tint[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Tint(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                public String toString() {
                    return "Tint(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    if (this != obj) {
                        return (obj instanceof Tint) && Float.compare(this.value, ((Tint) obj).value) == 0;
                    }
                    return true;
                }
            }

            /**
             * Single-float adjustment with the same one-float parcel layout, hash and equality as
             * the others.
             */
            public static final class Temperature extends Adjustment {
                public static final Creator<Temperature> CREATOR = new Creator<Temperature>() {

                    public final Temperature createFromParcel(Parcel parcel) {
                        return new Temperature(parcel.readFloat());
                    }

                    public final Temperature[] newArray(int i) {
                        return new Temperature[i];
                    }
                };
                private final float value;

                public final float getValue() {
                    return this.value;
                }

                public Temperature(float f) {
                    super(null);
                    this.value = f;
                }

                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes only the float, so the parcel carries no type tag and the reader must
                 * already know it holds a Temperature.
                 */
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.value);
                }

                public int hashCode() {
                    return Float.hashCode(this.value);
                }

                public String toString() {
                    return "Temperature(value=" + this.value + ")";
                }

                public boolean equals(Object obj) {
                    if (this != obj) {
                        return (obj instanceof Temperature) && Float.compare(this.value, ((Temperature) obj).value) == 0;
                    }
                    return true;
                }
            }
        }
    }
}
