/*
 * Parcelable creator for AlertDialogModel, used by its CREATOR field: builds one instance from a
 * parcel and arrays of the requested size.
 */
package de.renvivex.webcontainer.controller.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class AlertDialogModelCreator implements Parcelable.Creator<AlertDialogModel> {
    @Override
    public AlertDialogModel createFromParcel(Parcel parcel) {
        return new AlertDialogModel(parcel);
    }

    @Override
    public AlertDialogModel[] newArray(int size) {
        return new AlertDialogModel[size];
    }
}
