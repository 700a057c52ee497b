/*
 * Holds the texts of an alert dialog, its title, message and two button labels, together with a
 * callback string for each button, and carries them across Android parcels. writeToParcel writes
 * the six strings in the same order the Parcel constructor reads them back, and CREATOR rebuilds
 * instances through that constructor.
 */
package de.renvivex.webcontainer.controller.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertDialogModel implements Parcelable{

    private final String mTitle;
    private final String mMessage;
    private final String mPositiveButton;
    private final String mNegativeButton;
    private final String mPositiveCallback;
    private final String mNegativeCallback;

    public AlertDialogModel(String title, String message, String positiveButton, String negativeButton, String positiveCallback, String negativeCallback) {
        mTitle = title;
        mMessage = message;
        mPositiveButton = positiveButton;
        mNegativeButton = negativeButton;
        mPositiveCallback = positiveCallback;
        mNegativeCallback = negativeCallback;
    }

    public AlertDialogModel(Parcel in) {
        mTitle = in.readString();
        mMessage = in.readString();
        mPositiveButton = in.readString();
        mNegativeButton = in.readString();
        mPositiveCallback = in.readString();
        mNegativeCallback = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getNegativeButton() {
        return mNegativeButton;
    }

    public String getNegativeCallback() {
        return mNegativeCallback;
    }

    public String getPositiveButton() {
        return mPositiveButton;
    }

    public String getPositiveCallback() {
        return mPositiveCallback;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; swapping two writes would swap those fields
        // on the receiving side. Null strings survive, since writeString and readString carry
        // null.
        dest.writeString(mTitle);
        dest.writeString(mMessage);
        dest.writeString(mPositiveButton);
        dest.writeString(mNegativeButton);
        dest.writeString(mPositiveCallback);
        dest.writeString(mNegativeCallback);
    }

    public static final Parcelable.Creator<AlertDialogModel> CREATOR = new AlertDialogModelCreator();
}
