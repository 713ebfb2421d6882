/*
 * Rebuilds the whole EditorFeature$State from a parcel by reading twenty values in one fixed
 * order, handing the two pipeline states and the analytics block to their own creators. Every read
 * advances the parcel, so a field read out of order shifts all later ones.
 */
package com.seltatia.editor.domain;

import app.editor.actions.ImageMode;
import app.editor.actions.ImageQuality;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.seltatia.beauty.pipeline.Pipeline;
import com.seltatia.editor.pipeline.GlTexture;
import com.seltatia.library.model.LibraryStyle;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class EditorStateCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        boolean ready = false;
        // The four leading flags travel as ints, and any non-zero value reads as true.
        boolean initialized = parcel.readInt() != 0;
        boolean texturesReady = parcel.readInt() != 0;
        boolean inProgress = parcel.readInt() != 0;
        if (parcel.readInt() != 0) {
            ready = true;
        }
        String readString = parcel.readString();
        GlTexture glTexture = (GlTexture) parcel.readParcelable(EditorFeature$State.class.getClassLoader());
        GlTexture glTexture2 = (GlTexture) parcel.readParcelable(EditorFeature$State.class.getClassLoader());
        Bitmap bitmap = (Bitmap) parcel.readParcelable(EditorFeature$State.class.getClassLoader());
        Parcelable.Creator<Pipeline.State> stateCreator = Pipeline.State.CREATOR;
        // Both pipeline states are read with no null flag in front, so the parcel must hold a full
        // state for each, first then second.
        Pipeline.State firstPipelineState = stateCreator.createFromParcel(parcel);
        Pipeline.State secondPipelineState = stateCreator.createFromParcel(parcel);
        // Mode and quality travel as enum constant names, and valueOf throws if a name is null or
        // unknown.
        ImageMode mode = ImageMode.valueOf(parcel.readString());
        ImageQuality quality = ImageQuality.valueOf(parcel.readString());
        boolean segmentationAvailable = parcel.readInt() != 0;
        boolean enabled = parcel.readInt() != 0;
        LibraryStyle style = (LibraryStyle) parcel.readParcelable(EditorFeature$State.class.getClassLoader());
        int readInt = parcel.readInt();
        // This is a count-prefixed list of parcelables. A negative count makes the constructor
        // throw IllegalArgumentException.
        ArrayList arrayList = new ArrayList(readInt);
        for (int i = 0; i != readInt; i++) {
            arrayList.add(parcel.readParcelable(EditorFeature$State.class.getClassLoader()));
        }
        int readInt2 = parcel.readInt();
        // The set keeps the written order and drops equal elements, so it can end up smaller than
        // its count.
        LinkedHashSet linkedHashSet = new LinkedHashSet(readInt2);
        for (int i2 = 0; i2 != readInt2; i2++) {
            linkedHashSet.add(parcel.readParcelable(EditorFeature$State.class.getClassLoader()));
        }
        float readFloat = parcel.readFloat();
        float readFloat2 = parcel.readFloat();
        Parcelable.Creator<EditorFeature$State.Analytics> analyticsCreator = EditorFeature$State.Analytics.CREATOR;
        // The analytics block is the last thing in the parcel and is read inside the constructor
        // call, after the two floats.
        return new EditorFeature$State(initialized, texturesReady, inProgress, ready, readString, glTexture, glTexture2, bitmap, firstPipelineState, secondPipelineState, mode, quality, segmentationAvailable, enabled, style, arrayList, linkedHashSet, readFloat, readFloat2, analyticsCreator.createFromParcel(parcel));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new EditorFeature$State[i];
    }
}
