/*
 * Binder stub that decodes incoming module install callback transactions; subclasses implement
 * onInstallResult. onTransact reads each argument for codes 1 to 4 from the parcel in the order
 * the sender wrote them, status first and then the response. Only code 2 is dispatched. Codes 1, 3
 * and 4 consume their arguments and call finishReading before throwing
 * UnsupportedOperationException, and any other code returns false without reading the parcel.
 */
package app.moduleinstall;

import android.os.Parcel;

import binder.BinderStubBase;
import binder.ParcelCodec;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public abstract class ModuleInstallCallbacksStub extends BinderStubBase implements ModuleInstallCallbacks {
    public ModuleInstallCallbacksStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", 0);
    }

    // Only install results (code 2) are handled; the other known callbacks are read and rejected.
    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        return false;
                    }
                    Status status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                    ParcelCodec.finishReading(parcel);
                    throw new UnsupportedOperationException();
                }
                Status intentStatus = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                ModuleInstallIntentResponse moduleInstallIntentResponse = (ModuleInstallIntentResponse) ParcelCodec.readTyped(parcel, ModuleInstallIntentResponse.CREATOR);
                ParcelCodec.finishReading(parcel);
                throw new UnsupportedOperationException();
            }
            // finishReading is called before dispatch, so the subclass sees fully read arguments.
            Status installStatus = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
            ModuleInstallResponse moduleInstallResponse = (ModuleInstallResponse) ParcelCodec.readTyped(parcel, ModuleInstallResponse.CREATOR);
            ParcelCodec.finishReading(parcel);
            onInstallResult(installStatus, moduleInstallResponse);
            return true;
        }
        Status availabilityStatus = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
        ModuleAvailabilityResponse moduleAvailabilityResponse = (ModuleAvailabilityResponse) ParcelCodec.readTyped(parcel, ModuleAvailabilityResponse.CREATOR);
        ParcelCodec.finishReading(parcel);
        throw new UnsupportedOperationException();
    }
}
