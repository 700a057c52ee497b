/*
 * Holds the fields of one push notification as an immutable value that Android can pass between
 * components through a Parcel. The private Parcel constructor rebuilds an instance by reading
 * fields in the same order that writeToParcel writes them. equals and hashCode both cover all nine
 * fields, so two messages with identical content count as the same message.
 */
package de.renvivex.quizplattform.services.fcm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class PushMessage implements Parcelable {

	/**
	 * Android finds this field by its name when unparcelling, and it rebuilds each message through
	 * the private Parcel constructor.
	 */
	public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
		@Override
		public PushMessage createFromParcel(Parcel in) {
			return new PushMessage(in);
		}

		@Override
		public PushMessage[] newArray(int size) {
			return new PushMessage[size];
		}
	};

	private final String mTitle;
	private final String mMessage;
	private final String mDeepLink;
	private final String mFormatId;
	private final String mTag;
	private final String mUrl;
	private final String mVideoId;
	private final int mMaxFetchDelay;
	private final String mJsonData;

	/**
	 * The read order must match writeToParcel exactly: title, message, deepLink, formatId, tag,
	 * url and videoId, then the int delay, then jsonData. If a field is added or moved on only one
	 * side, every later value lands in the wrong field.
	 */
	private PushMessage(Parcel in) {
		mTitle = in.readString();
		mMessage = in.readString();
		mDeepLink = in.readString();
		mFormatId = in.readString();
		mTag = in.readString();
		mUrl = in.readString();
		mVideoId = in.readString();
		mMaxFetchDelay = in.readInt();
		mJsonData = in.readString();
	}

	public PushMessage(String title, String message, String deepLink, String formatId, String tag, String url, String videoId, int maxFetchDelay, String jsonData) {
		mTitle = title;
		mMessage = message;
		mDeepLink = deepLink;
		mFormatId = formatId;
		mTag = tag;
		mUrl = url;
		mVideoId = videoId;
		mMaxFetchDelay = maxFetchDelay;
		mJsonData = jsonData;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		PushMessage that = (PushMessage) obj;
		// Objects.equals treats two nulls as equal, so messages with the same missing fields still
		// compare equal, which matches hashCode over the same nine values.
		return mMaxFetchDelay == that.mMaxFetchDelay &&
				Objects.equals(mTitle, that.mTitle) &&
				Objects.equals(mMessage, that.mMessage) &&
				Objects.equals(mDeepLink, that.mDeepLink) &&
				Objects.equals(mFormatId, that.mFormatId) &&
				Objects.equals(mTag, that.mTag) &&
				Objects.equals(mUrl, that.mUrl) &&
				Objects.equals(mVideoId, that.mVideoId) &&
				Objects.equals(mJsonData, that.mJsonData);
	}

	public String getDeepLink() {
		return mDeepLink;
	}

	public String getFormatId() {
		return mFormatId;
	}

	public String getJsonData() {
		return mJsonData;
	}

	public int getMaxFetchDelay() {
		return mMaxFetchDelay;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getTag() {
		return mTag;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getVideoId() {
		return mVideoId;
	}

	@Override
	public int hashCode() {
		return Objects.hash(mTitle, mMessage, mDeepLink, mFormatId, mTag, mUrl, mVideoId, mMaxFetchDelay, mJsonData);
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so a message whose video id is absent or
	 * blank is not a video push.
	 */
	public boolean isVideoPush() {
		return !TextUtils.isEmpty(mVideoId);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mTitle);
		dest.writeString(mMessage);
		dest.writeString(mDeepLink);
		dest.writeString(mFormatId);
		dest.writeString(mTag);
		dest.writeString(mUrl);
		dest.writeString(mVideoId);
		dest.writeInt(mMaxFetchDelay);
		dest.writeString(mJsonData);
	}
}
