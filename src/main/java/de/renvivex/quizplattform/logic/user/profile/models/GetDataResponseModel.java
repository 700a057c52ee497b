/*
 * Profile data that Gson fills from the response JSON and exposes through getters only. Every
 * value except the deleted flag is kept as a String.
 */
package de.renvivex.quizplattform.logic.user.profile.models;

import com.google.gson.annotations.SerializedName;

public class GetDataResponseModel {
    @SerializedName("name")
    private String mName;
    @SerializedName("age")
    private String mAge;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("fedState")
    private String mFedState;
    @SerializedName("participation")
    private String mParticipation;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("imageUrl")
    private String mImageUrl;
    /**
     * keygen is read as a String here, while the registration response reads the same key as an
     * int.
     */
    @SerializedName("keygen")
    private String mKeyGeneration;
    /**
     * If the deleted key is absent the flag stays false, so a missing value reads as not deleted.
     */
    @SerializedName("deleted")
    private boolean mIsDeleted;

    public String getAge() {
        return mAge;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFedState() {
        return mFedState;
    }

    public String getGender() {
        return mGender;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean getIsDeleted() {
        return mIsDeleted;
    }

    public String getKeyGeneration() {
        return mKeyGeneration;
    }

    public String getName() {
        return mName;
    }

    public String getParticipation() {
        return mParticipation;
    }
}
