/*
 * Gson maps a user record through this class. The annotations, not the Java field names, fix the
 * JSON keys. Numeric and flag fields are boxed types, so a key missing from the JSON leaves the
 * field null. WithResolutionVideo adds two primitive video flags on top of the same record.
 */
package de.renvivex.quizplattform.logic.user.profile.models;

import com.google.gson.annotations.SerializedName;

public class UserDataModel {

    /**
     * The JSON key is lowercase "userid", unlike the camel-case field name.
     */
    @SerializedName("userid")
    private Integer userId;

    /**
     * The key here is "usertoken", while the request models in this package write "userToken".
     */
    @SerializedName("usertoken")
    private String userToken;

    /**
     * The JSON key "name" fills userName.
     */
    @SerializedName("name")
    private String userName;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("participation")
    private String participation;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("fedState")
    private String fedState;

    @SerializedName("gender")
    private String gender;

    /**
     * Age is kept as a String, so callers must parse it themselves if they need a number.
     */
    @SerializedName("age")
    private String age;

    /**
     * The flags are boxed Booleans: an absent key leaves null. Their getters return that null, so
     * unboxing one directly in a condition throws NullPointerException.
     */
    @SerializedName("isTestUser")
    private Boolean isTestUser;

    @SerializedName("isGuestAccount")
    private Boolean isGuestAccount;

    @SerializedName("isConnectedToAms")
    private Boolean isConnectedToAms;

    /**
     * All accessors are final, so WithResolutionVideo and any other subclass inherit them
     * unchanged.
     */
    public final String getAge() {
        return this.age;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFedState() {
        return this.fedState;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Boolean isConnectedToAms() {
        return this.isConnectedToAms;
    }

    public final Boolean isGuestAccount() {
        return this.isGuestAccount;
    }

    public final String getParticipation() {
        return this.participation;
    }

    public final String getPassword() {
        return this.password;
    }

    public final Boolean isTestUser() {
        return this.isTestUser;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserToken() {
        return this.userToken;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    /**
     * The boolean setters drop the "is" prefix that their getters keep, as with setConnectedToAms
     * and isConnectedToAms.
     */
    public final void setConnectedToAms(Boolean isConnectedToAms) {
        this.isConnectedToAms = isConnectedToAms;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFedState(String fedState) {
        this.fedState = fedState;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setGuestAccount(Boolean isGuestAccount) {
        this.isGuestAccount = isGuestAccount;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setParticipation(String participation) {
        this.participation = participation;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setTestUser(Boolean isTestUser) {
        this.isTestUser = isTestUser;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * This is a non-static inner class, so Java needs an enclosing UserDataModel instance to
     * create one.
     */
    public final class WithResolutionVideo extends UserDataModel {

        /**
         * These flags are primitive booleans, so they read false rather than null when never set.
         */
        @SerializedName("isResolutionVideoActive")
        private boolean isResolutionVideoActive;

        @SerializedName("isResolutionVideoSoundActive")
        private boolean isResolutionVideoSoundActive;

        public final boolean isResolutionVideoActive() {
            return this.isResolutionVideoActive;
        }

        public final boolean isResolutionVideoSoundActive() {
            return this.isResolutionVideoSoundActive;
        }

        public final void setResolutionVideoActive(boolean isResolutionVideoActive) {
            this.isResolutionVideoActive = isResolutionVideoActive;
        }

        public final void setResolutionVideoSoundActive(boolean isResolutionVideoSoundActive) {
            this.isResolutionVideoSoundActive = isResolutionVideoSoundActive;
        }
    }
}
