package de.renvivex.quizplattform.logic.user.profile.models;

import d.b.c.x.c_2;

/**
 * Every field except the deleted flag is a String, including age and keygen. Callers parse them
 * themselves.
 */
public class GetDataResponseModel {
    @c_2("name")
    private String mName;
    @c_2("age")
    private String mAge;
    @c_2("gender")
    private String mGender;
    @c_2("fedState")
    private String mFedState;
    @c_2("participation")
    private String mParticipation;
    @c_2("email")
    private String mEmail;
    @c_2("imageUrl")
    private String mImageUrl;
    @c_2("keygen")
    private String mKeyGeneration;
    /**
     * A primitive boolean, so it is false until a value is assigned.
     */
    @c_2("deleted")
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
