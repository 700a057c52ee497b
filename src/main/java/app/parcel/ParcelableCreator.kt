/*
 * Rebuilds objects from a Parcel for thirty branches chosen by the constructor's kind, and builds
 * matching empty arrays for the same numbering. Some kinds read their fields in one fixed order,
 * some hand the whole Parcel to a constructor, and kinds 2 to 10 use a tagged loop. In that loop
 * an end value from G bounds the reads, each field starts with an int whose low 16 bits pick the
 * field, and s closes the block. The companion's writeRequest emits a ConnectionRequest as tags 1
 * to 8 and 10 to 15, which kind 10 reads back. Every kind outside 0 to 28 falls to the S_2 branch
 * in both methods.
 */
package app.parcel

import android.accounts.Account
import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper
import android.support.v4.media.session.MediaSessionCompat.Token
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.g_2
import android.text.TextUtils

import androidx.activity.t_2.A
import androidx.activity.t_2.G
import androidx.activity.t_2.H
import androidx.activity.t_2.l
import androidx.activity.t_2.p
import androidx.activity.t_2.q
import androidx.activity.t_2.r
import androidx.activity.t_2.s
import androidx.activity.t_2.v
import androidx.activity.t_2.w
import androidx.activity.t_2.x
import androidx.appcompat.widget.Q
import androidx.databinding.p_2
import androidx.databinding.r_2
import androidx.databinding.u
import androidx.fragment.app.S_2
import androidx.fragment.app.b_2
import androidx.versionedparcelable.ParcelImpl

import com.google.android.gms.common.a_2
import com.google.android.gms.common.c_2
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status

import app.service.AuthSettings
import app.service.ClientOptions
import app.service.ConnectionInfo
import app.service.ConnectionRequest
import app.service.ExtraSettings
import app.service.FeatureList
import app.service.ServiceSettings

import kotlin.jvm.internal.s_2

import java.util.ArrayList

/**
 * Parcelable creator shared by several parcelable types; [kind] selects the type that is created.
 */
class ParcelableCreator<T : Parcelable>(val kind: Int) : Parcelable.Creator<T?> {
    /**
     * Maps kind to an element type and returns an array of that size filled with nulls. Any kind
     * outside 0 to 28, negatives included, gets an S_2 array, the same fallback createFromParcel
     * uses, so both methods agree for every Int. The final cast is unchecked, so kind must name
     * the same type the caller uses as T.
     */
    override fun newArray(size: Int): Array<out T?> {
        return when (kind) {
            0 -> arrayOfNulls<CropRequest>(size)
            1 -> arrayOfNulls<ImageSettings>(size)
            2 -> arrayOfNulls<Scope>(size)
            3 -> arrayOfNulls<Status>(size)
            4 -> arrayOfNulls<FeatureList>(size)
            5 -> arrayOfNulls<ConnectionInfo>(size)
            6 -> arrayOfNulls<ServiceSettings>(size)
            7 -> arrayOfNulls<AuthSettings>(size)
            8 -> arrayOfNulls<ClientOptions>(size)
            9 -> arrayOfNulls<ExtraSettings>(size)
            10 -> arrayOfNulls<ConnectionRequest>(size)
            11 -> arrayOfNulls<ParcelImpl?>(size)
            12 -> arrayOfNulls<MediaItem?>(size)
            13 -> arrayOfNulls<MediaDescriptionCompat>(size)
            14 -> arrayOfNulls<MediaMetadataCompat>(size)
            15 -> arrayOfNulls<RatingCompat>(size)
            16 -> arrayOfNulls<QueueItem>(size)
            17 -> arrayOfNulls<ResultReceiverWrapper>(size)
            18 -> arrayOfNulls<Token>(size)
            19 -> arrayOfNulls<ParcelableVolumeInfo>(size)
            20 -> arrayOfNulls<PlaybackStateCompat>(size)
            21 -> arrayOfNulls<androidx.appcompat.widget.m_2>(size)
            22 -> arrayOfNulls<Q>(size)
            23 -> arrayOfNulls<androidx.core.widget.m_2>(size)
            24 -> arrayOfNulls<p_2>(size)
            25 -> arrayOfNulls<r_2>(size)
            26 -> arrayOfNulls<u>(size)
            27 -> arrayOfNulls<b_2>(size)
            28 -> arrayOfNulls<androidx.fragment.app.c_2>(size)
            else -> arrayOfNulls<S_2>(size)
        } as Array<out T?>
    }

    /**
     * Reads from the Parcel's current data position. A Parcel is read strictly in sequence, so
     * every fixed-order branch below must consume values in exactly the order they were written,
     * or later fields pick up the wrong bytes. The result is cast unchecked to T?, and kind 13 can
     * return null.
     */
    override fun createFromParcel(parcel: Parcel): T? {
        return when (kind) {
            0 -> {
                // Both Uris are read with Uri's own class loader, and a Uri written as null comes
                // back as null.
                val cropFrom = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
                val resultUri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
                // A serialized object that is not an Exception makes this cast throw
                // ClassCastException.
                val error = parcel.readSerializable() as Exception?
                val array = parcel.createFloatArray()!!
                // The two Rects follow the float array, and each may be null.
                val updateName = parcel.readParcelable<Rect>(Rect::class.java.classLoader)
                val initRect = parcel.readParcelable<Rect>(Rect::class.java.classLoader)
                // Width and height are the last two ints of a crop request, read as plain values
                // with no range check.
                val requestedWidth = parcel.readInt()
                val requestedHeight = parcel.readInt()

                // The arguments go in read order, so reordering the reads above means reordering
                // this call too.
                CropRequest(cropFrom, resultUri, error, array, updateName, initRect, requestedWidth, requestedHeight)
            }
            1 -> {
                // Booleans travel as ints, and any non-zero value counts as true, so a stored 2
                // gives true and only 0 gives false.
                val cropEnabled = parcel.readInt() != 0

                val pinchToZoom = parcel.readInt() != 0
                // Enums travel as their names. A null string fails the !! with a
                // NullPointerException, and a name that valueOf does not know throws
                // IllegalArgumentException. The same holds for the other valueOf reads in this
                // branch.
                val cropShape = CropShape.valueOf(parcel.readString()!!)
                val snapRadius = SnapRadius.valueOf(parcel.readString()!!)
                val touchRadius = parcel.readFloat()
                val initialCropWindowPaddingRatio = parcel.readFloat()
                val borderLineThickness = parcel.readFloat()
                val borderLineColor = BorderColor.valueOf(parcel.readString()!!)
                val borderCornerStyle = BorderStyle.valueOf(parcel.readString()!!)
                val borderCornerThickness = parcel.readInt() != 0
                val gridCellThickness = parcel.readInt() != 0
                val borderCornerOffset = parcel.readInt() != 0
                // This value stays a plain Int, unlike the booleans around it, because the
                // constructor takes an Int in this position.
                val showCropOverlay = parcel.readInt()
                val showCropProgress = parcel.readInt() != 0
                val showProgressBar = parcel.readInt() != 0
                val gridNumColors = parcel.readInt() != 0
                val gridLineThickness = parcel.readInt() != 0
                val gridLineColor = parcel.readInt()
                val gridCornerOverlay = parcel.readFloat()
                val guidelineThickness = parcel.readInt() != 0
                val aspectRatioX = parcel.readInt()
                val aspectRatioY = parcel.readInt()
                val fixAspectRatio = parcel.readFloat()
                val cropLabelText = parcel.readInt()
                val guidelinesColor = parcel.readFloat()
                val cropFromContents = parcel.readFloat()
                val labelPadding = parcel.readFloat()
                val cropLabelPadding = parcel.readInt()
                val translateLayoutX = parcel.readInt()
                val translateLayoutY = parcel.readFloat()
                val outputWidth = parcel.readInt()
                val outputHeight = parcel.readInt()
                val finalDogthis = parcel.readInt()
                val selectorDrawable = parcel.readInt()
                val progressBarStyle = parcel.readInt()

                val overlayColor = parcel.readInt()
                val primaryColor = parcel.readInt()
                val labelFontSize = parcel.readInt()
                // Reads a CharSequence in the TextUtils parcel form, so any text spans are kept.
                val homeAsUpIndicator = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val textAppearanceStyle = parcel.readInt()
                // Nullable ints take a flag int first. For example, ints 1 then 480 give 480,
                // while a lone 0 gives null and consumes only one int, so the next read starts
                // right after the flag.
                val maxWidth =
                    if (parcel.readInt() == 0) null else parcel.readInt()
                // This Uri and the Rect further down are read with ImageSettings' class loader,
                // not Uri's or Rect's.
                val fixedAspectRatio = parcel.readParcelable<Uri>(ImageSettings::class.java.classLoader)
                // Bitmap.CompressFormat is rebuilt from its name, so an unknown name throws here.
                val flipVertically = Bitmap.CompressFormat.valueOf(parcel.readString()!!)
                val compressedFormat = parcel.readInt()
                val maxCircleSize = parcel.readInt()
                val circleSize = parcel.readInt()
                val overlayColorCompat = OutputFormat.valueOf(parcel.readString()!!)
                val cropOnTouch = parcel.readInt() != 0
                val cropLabelTextSize = parcel.readParcelable<Rect>(ImageSettings::class.java.classLoader)
                val cropLabelTextColor = parcel.readInt()
                val doZoom = parcel.readInt() != 0
                val pinZoom = parcel.readInt() != 0
                val nzoom = parcel.readInt() != 0
                val brenzoom = parcel.readInt()
                val activeZoom = parcel.readInt() != 0
                val fixZoom = parcel.readInt() != 0
                val blackZoom = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val anotherZoom = parcel.readInt()
                val sexZoom = parcel.readInt() != 0
                val doingZoom = parcel.readInt() != 0
                // readString and createStringArrayList may both return null, and the constructor
                // receives them as read.
                val zoomImageName = parcel.readString()
                val doneDogZoomThis = parcel.createStringArrayList()
                val hahaZoomHaha = parcel.readFloat()
                val ahhaZoominho = parcel.readInt()
                val cropfangdao = parcel.readString()
                val touchPadding = parcel.readInt()
                // These four nullable values use the flag pattern back to back. A 0 flag for
                // topPadding means the very next int is already topSpace's flag.
                val topPadding =
                    if (parcel.readInt() == 0) null else parcel.readInt()
                val topSpace =
                    if (parcel.readInt() == 0) null else parcel.readInt()
                val bottomPadding =
                    if (parcel.readInt() == 0) null else parcel.readInt()
                val bottomSpace =
                    if (parcel.readInt() == 0) null else parcel.readInt()
                // Receives every value read above in read order. Each argument position must line
                // up with the matching read.
                ImageSettings(
                    cropEnabled,
                    pinchToZoom,
                    cropShape,
                    snapRadius,
                    touchRadius,
                    initialCropWindowPaddingRatio,
                    borderLineThickness,
                    borderLineColor,
                    borderCornerStyle,
                    borderCornerThickness,
                    gridCellThickness,
                    borderCornerOffset,
                    showCropOverlay,
                    showCropProgress,
                    showProgressBar,
                    gridNumColors,
                    gridLineThickness,
                    gridLineColor,
                    gridCornerOverlay,
                    guidelineThickness,
                    aspectRatioX,
                    aspectRatioY,
                    fixAspectRatio,
                    cropLabelText,
                    guidelinesColor,
                    cropFromContents,
                    labelPadding,
                    cropLabelPadding,
                    translateLayoutX,
                    translateLayoutY,
                    outputWidth,
                    outputHeight,
                    finalDogthis,
                    selectorDrawable,
                    progressBarStyle,
                    overlayColor,
                    primaryColor,
                    labelFontSize,
                    homeAsUpIndicator,
                    textAppearanceStyle,
                    maxWidth,
                    fixedAspectRatio,
                    flipVertically,
                    compressedFormat,
                    maxCircleSize,
                    circleSize,
                    overlayColorCompat,
                    cropOnTouch,
                    cropLabelTextSize,
                    cropLabelTextColor,
                    doZoom,
                    pinZoom,
                    nzoom,
                    brenzoom,
                    activeZoom,
                    fixZoom,
                    blackZoom,
                    anotherZoom,
                    sexZoom,
                    doingZoom,
                    zoomImageName,
                    doneDogZoomThis,
                    hahaZoomHaha,
                    ahhaZoominho,
                    cropfangdao,
                    touchPadding,
                    topPadding,
                    topSpace,
                    bottomPadding,
                    bottomSpace
                )
            }
            // Tagged read. Fields may arrive in any order and repeat, because the when dispatches
            // on each tag. A missing tag leaves the default set below, and a repeated tag keeps
            // the last value.
            2 -> {
                // The value returned by G bounds the loop and is later passed to s.
                val view = G(parcel)
                var versionCode = 0
                var scopeUri: String? = null
                // The loop stops once the data position reaches or passes the end value, so the
                // reads inside must move the position forward.
                while (parcel.dataPosition() < view) {
                    // This inner val shadows the end value for the loop body, so view here is the
                    // field's header int. Outside the loop, view is still the value from G.
                    val view = parcel.readInt()
                    when (view.toChar()) {
                        '\u0001' -> versionCode = w(parcel, view)
                        '\u0002' -> scopeUri = q(parcel, view)
                        else -> A(parcel, view)
                    }
                }
                // Called after the loop with the same end value that bounded it.
                s(parcel, view)
                // An absent tag 1 yields version 0, and an absent tag 2 yields a null scope
                // string.
                Scope(versionCode, scopeUri)
            }
            3 -> {
                // Same tagged scheme as kind 2. Tags 3 and 4 pass a CREATOR to p and cast the
                // result to the nullable type.
                val view = G(parcel)
                var statusCode = 0
                var statusMessage: String? = null
                var pendingIntent: PendingIntent? = null
                var connectionError: a_2? = null
                while (parcel.dataPosition() < view) {
                    val view = parcel.readInt()
                    when (view.toChar()) {
                        '\u0001' -> statusCode = w(parcel, view)
                        '\u0002' -> statusMessage = q(parcel, view)
                        '\u0003' -> pendingIntent = p(parcel, view, PendingIntent.CREATOR) as PendingIntent?
                        '\u0004' -> connectionError = p(parcel, view, a_2.CREATOR) as a_2?
                        else -> A(parcel, view)
                    }
                }
                s(parcel, view)
                Status(statusCode, statusMessage, pendingIntent, connectionError)
            }
            4 -> {
                // With tag 2 absent the list stays null, and with tag 1 absent the version stays
                // 0.
                val feature = G(parcel)
                var list: ArrayList<ConnectionInfo?>? = null
                var version = 0
                while (parcel.dataPosition() < feature) {
                    val feature = parcel.readInt()
                    when (feature.toChar()) {
                        '\u0001' -> version = w(parcel, feature)
                        '\u0002' -> {
                            // x yields the field's byte size. Saving the position lets the code
                            // jump to position plus size after createTypedArrayList, however many
                            // bytes the list read took. For example, position 100 and size 40 put
                            // the next read at 140.
                            val searchView = x(parcel, feature)
                            val position = parcel.dataPosition()
                            // An empty field clears the list read so far
                            if (searchView == 0) {
                                list = null
                                continue
                            }
                            list = parcel.createTypedArrayList(ConnectionInfo.CREATOR)
                            parcel.setDataPosition(position + searchView)
                        }
                        else -> A(parcel, feature)
                    }
                }
                s(parcel, feature)
                // The constructor takes the list before the version, the reverse of their tag
                // numbers.
                FeatureList(list, version)
            }
            5 -> {
                // Nine tags fill nine fields, and each field keeps its default when its tag is
                // missing.
                val intent = G(parcel)
                var firstRegister = 0
                var pendingAction = 0
                var subcoverBarMargin = 0
                var shareViewSize = 0L
                var popmarg = 0L
                var streamInfo: String? = null
                var addaptiveTabLayoutMode: String? = null
                var maxLines = 0
                // entrySpace defaults to -1, not 0, so a parcel without tag 9 is told apart from
                // one that holds 0.
                var entrySpace = -1
                while (parcel.dataPosition() < intent) {
                    val intent = parcel.readInt()
                    // Some tags are written as escapes: '\b' is tag 8, '\t' is 9, and '\n' 10,
                    // '\r' 13 in kind 10.
                    when (intent.toChar()) {
                        '\u0001' -> firstRegister = w(parcel, intent)
                        '\u0002' -> pendingAction = w(parcel, intent)
                        '\u0003' -> subcoverBarMargin = w(parcel, intent)
                        '\u0004' -> {
                            // Tags 4 and 5 call H with 8 before reading the long straight from the
                            // Parcel.
                            H(parcel, intent, 8)
                            shareViewSize = parcel.readLong()
                        }
                        '\u0005' -> {
                            H(parcel, intent, 8)
                            popmarg = parcel.readLong()
                        }
                        '\u0006' -> streamInfo = q(parcel, intent)
                        '\u0007' -> addaptiveTabLayoutMode = q(parcel, intent)
                        '\b' -> maxLines = w(parcel, intent)
                        '\t' -> entrySpace = w(parcel, intent)
                        else -> A(parcel, intent)
                    }
                }
                s(parcel, intent)
                // The arguments follow tag order 1 to 9.
                ConnectionInfo(
                    firstRegister,
                    pendingAction,
                    subcoverBarMargin,
                    shareViewSize,
                    popmarg,
                    streamInfo,
                    addaptiveTabLayoutMode,
                    maxLines,
                    entrySpace
                )
            }
            6 -> {
                // Tag 1 fills cookies and tag 3 fills rankingId. The constructor takes them in tag
                // order 1, 2, 3, 4, not in declaration order.
                val serviceInfo = G(parcel)
                var rankingId = 0
                var cookies = 0
                var appName = 0
                var authToken: Array<Scope>? = null
                while (parcel.dataPosition() < serviceInfo) {
                    val serviceInfo = parcel.readInt()
                    when (serviceInfo.toChar()) {
                        '\u0001' -> cookies = w(parcel, serviceInfo)
                        '\u0002' -> appName = w(parcel, serviceInfo)
                        '\u0003' -> rankingId = w(parcel, serviceInfo)
                        '\u0004' -> authToken = r(parcel, serviceInfo, Scope.CREATOR) as Array<Scope>?
                        else -> A(parcel, serviceInfo)
                    }
                }
                s(parcel, serviceInfo)
                ServiceSettings(cookies, appName, rankingId, authToken)
            }
            7 -> {
                // The constructor takes the int tags 1, 4, 5 first and the boolean tags 2 and 3
                // last, so its argument order differs from tag order.
                val authentication = G(parcel)
                var authToken = 0
                var expiration = 0
                var periodWeek = 0
                var requestedWeek = false
                var customBlock = false
                while (parcel.dataPosition() < authentication) {
                    val authentication = parcel.readInt()
                    when (authentication.toChar()) {
                        '\u0001' -> authToken = w(parcel, authentication)
                        '\u0002' -> requestedWeek = v(parcel, authentication)
                        '\u0003' -> customBlock = v(parcel, authentication)
                        '\u0004' -> expiration = w(parcel, authentication)
                        '\u0005' -> periodWeek = w(parcel, authentication)
                        else -> A(parcel, authentication)
                    }
                }
                s(parcel, authentication)
                AuthSettings(authToken, expiration, periodWeek, requestedWeek, customBlock)
            }
            8 -> {
                // After the loop, the no-argument ClientOptions gets its four properties set, and
                // each one is null or 0 when its tag is missing.
                val clientId = G(parcel)
                var parameters: Bundle? = null
                var permissions: Array<c_2>? = null
                var externalDataType = 0
                var extra: ExtraSettings? = null
                while (parcel.dataPosition() < clientId) {
                    val clientId = parcel.readInt()
                    when (clientId.toChar()) {
                        '\u0001' -> parameters = l(parcel, clientId)
                        '\u0002' -> permissions = r(parcel, clientId, c_2.CREATOR) as Array<c_2>?
                        '\u0003' -> externalDataType = w(parcel, clientId)
                        '\u0004' -> extra = p(parcel, clientId, ExtraSettings.CREATOR) as ExtraSettings?
                        else -> A(parcel, clientId)
                    }
                }
                s(parcel, clientId)
                ClientOptions().also {
                    it.parameters = parameters
                    it.permissions = permissions
                    it.externalDataType = externalDataType
                    it.extra = extra
                }
            }
            9 -> {
                // Tags 4 and 6 both read int arrays with the size-and-skip pattern. A size of 0
                // nulls the array without moving past x's read.
                val authHeaders = G(parcel)
                var authentications: AuthSettings? = null
                var accessPoints: IntArray? = null
                var declaredLiterals: IntArray? = null
                var declaredFilters = 0
                var limitParameters = false
                var declaredSapCodeVerificationRequired = false
                while (parcel.dataPosition() < authHeaders) {
                    val authHeaders = parcel.readInt()
                    when (authHeaders.toChar()) {
                        '\u0001' -> authentications = p(parcel, authHeaders, AuthSettings.CREATOR) as AuthSettings?
                        '\u0002' -> limitParameters = v(parcel, authHeaders)
                        '\u0003' -> declaredSapCodeVerificationRequired = v(parcel, authHeaders)
                        '\u0004' -> {
                            // With size 0, continue goes to the next tag. The saved position is
                            // not used, since nothing beyond the size was read.
                            val size = x(parcel, authHeaders)
                            val position = parcel.dataPosition()
                            if (size == 0) {
                                accessPoints = null
                                continue
                            }
                            accessPoints = parcel.createIntArray()
                            parcel.setDataPosition(position + size)
                        }
                        '\u0005' -> declaredFilters = w(parcel, authHeaders)
                        '\u0006' -> {
                            val size = x(parcel, authHeaders)
                            val position = parcel.dataPosition()
                            if (size == 0) {
                                declaredLiterals = null
                                continue
                            }
                            declaredLiterals = parcel.createIntArray()
                            parcel.setDataPosition(position + size)
                        }
                        else -> A(parcel, authHeaders)
                    }
                }
                s(parcel, authHeaders)
                // The arguments follow tag order 1 to 6.
                ExtraSettings(authentications, limitParameters, declaredSapCodeVerificationRequired, accessPoints,
                    declaredFilters, declaredLiterals)
            }
            10 -> {
                val request = G(parcel)
                // Without tag 7 the result gets an empty Bundle, not null.
                var authCodes = Bundle()
                var authCodesAccount = 0
                var authCodesVerificationTime: String? = null
                var size = 0
                var component2: IBinder? = null
                var account: Account? = null
                var authVersion: String? = null
                var sessionId = 0
                // Tags 6 and 10 fall back to ConnectionRequest's shared default arrays when
                // absent.
                var loginId: Array<Scope>? = ConnectionRequest.defaultScopes
                var onBoardingWebUrlPl: Array<c_2>? = ConnectionRequest.defaultFeatures
                var isLogin = false
                var count = 0
                var searchViewImage = false
                // Copied from the default before the loop, so reading tag 10 later does not change
                // logoutChecked. Only tag 11 replaces it.
                var logoutChecked = onBoardingWebUrlPl
                while (parcel.dataPosition() < request) {
                    val request = parcel.readInt()
                    when (request.toChar()) {
                        '\u0001' -> authCodesAccount = w(parcel, request)
                        '\u0002' -> sessionId = w(parcel, request)
                        '\u0003' -> size = w(parcel, request)
                        '\u0004' -> authVersion = q(parcel, request)
                        '\u0005' -> {
                            // The binder field uses the same size-and-skip pattern. Size 0 leaves
                            // component2 null, and otherwise reading resumes at position plus
                            // binderSize.
                            val binderSize = x(parcel, request)
                            val position = parcel.dataPosition()
                            if (binderSize == 0) {
                                component2 = null
                                continue
                            }
                            component2 = parcel.readStrongBinder()
                            parcel.setDataPosition(position + binderSize)
                        }
                        '\u0006' -> loginId = r(parcel, request, Scope.CREATOR) as Array<Scope>?
                        '\u0007' -> authCodes = l(parcel, request)
                        '\b' -> account = p(parcel, request, Account.CREATOR) as Account?
                        '\n' -> onBoardingWebUrlPl = r(parcel, request, c_2.CREATOR) as Array<c_2>?
                        '\u000b' -> logoutChecked = r(parcel, request, c_2.CREATOR) as Array<c_2>?
                        '\u000c' -> isLogin = v(parcel, request)
                        '\r' -> count = w(parcel, request)
                        '\u000e' -> searchViewImage = v(parcel, request)
                        '\u000f' -> authCodesVerificationTime = q(parcel, request)
                        else -> A(parcel, request)
                    }
                }
                // Closes the block with the end value that bounded the loop.
                s(parcel, request)

                // Missing tags reach the constructor as the defaults above, such as a null binder
                // or account and false flags.
                ConnectionRequest(
                    authCodesAccount,
                    sessionId,
                    size,
                    authVersion,
                    component2,
                    loginId,
                    authCodes,
                    account,
                    onBoardingWebUrlPl,
                    logoutChecked,
                    isLogin,
                    count,
                    searchViewImage,
                    authCodesVerificationTime
                )
            }
            // Kinds 11 and 12 hand the Parcel to the constructor, which does all the reading.
            11 -> {
                ParcelImpl(parcel)
            }
            12 -> {
                MediaItem(parcel)
            }
            13 -> {
                // Kind 13 reads a framework MediaDescription, then converts it to
                // MediaDescriptionCompat.
                val mediaItem = MediaDescription.CREATOR.createFromParcel(parcel)
                var decodedExtras: Uri? = null
                if (mediaItem != null) {
                    var extras = (mediaItem as MediaDescription).extras
                    // The media URI may be carried in the extras; strip it and the marker key again
                    if (extras != null) {
                        // g_2.a runs on the extras before the media URI key is looked up.
                        g_2.a(extras)
                        decodedExtras = extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    }
                    if (decodedExtras != null) {
                        // extras is non-null here, because decodedExtras can only come from it. If
                        // the flag and the URI are its only two keys, the result gets null extras.
                        // Otherwise both keys are removed, so a bundle holding the URI and "x"
                        // keeps just "x".
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }

                    // The URI from the extras wins, and the description's own mediaUri is used
                    // only when the extras held none.
                    MediaDescriptionCompat(mediaItem.mediaId,
                        mediaItem.title,
                        mediaItem.subtitle,
                        mediaItem.description,
                        mediaItem.iconBitmap,
                        mediaItem.iconUri,
                        extras,
                        decodedExtras ?: mediaItem.mediaUri).also {
                        it.k = mediaItem
                    }
                } else {
                    // A null from the framework creator becomes a null result.
                    null
                }
            }
            14 -> {
                MediaMetadataCompat(parcel)
            }
            15 -> {
                // The rating's int comes first and its float second, matching the argument order.
                RatingCompat(parcel.readInt(), parcel.readFloat())
            }
            16 -> {
                QueueItem(parcel)
            }
            17 -> {
                ResultReceiverWrapper().also {
                    // The wrapper starts empty, and its c comes from the framework ResultReceiver
                    // creator.
                    it.c = ResultReceiver.CREATOR.createFromParcel(parcel)
                }
            }
            18 -> {
                // readParcelable gets a null class loader, and the Token's second argument is
                // null.
                Token(parcel.readParcelable<Parcelable>(null), null)
            }
            19 -> {
                ParcelableVolumeInfo().also {
                    // The five ints land in c, e, f, g, d in that order, so swapping these lines
                    // changes which field gets which int.
                    it.c = parcel.readInt()
                    it.e = parcel.readInt()
                    it.f = parcel.readInt()
                    it.g = parcel.readInt()
                    it.d = parcel.readInt()
                }
            }
            20 -> {
                PlaybackStateCompat(parcel)
            }
            21 -> {
                androidx.appcompat.widget.m_2().also {
                    it.c = parcel.readInt()
                }
            }
            22 -> {
                Q(parcel).also {
                    // This flag is read as a single byte, with any non-zero byte meaning true.
                    it.c = parcel.readByte().toInt() != 0
                }
            }
            23 -> {
                androidx.core.widget.m_2(parcel).also {
                    it.c = parcel.readInt()
                }
            }
            24 -> {
                // Only exactly 1 gives true, so a stored 2 gives false, unlike the != 0 rule used
                // in kind 1.
                p_2(parcel.readInt() == 1)
            }
            25 -> {
                r_2(parcel.readFloat())
            }
            26 -> {
                u().also {
                    // The single field is read as a long.
                    it.c = parcel.readLong()
                }
            }
            27 -> {
                b_2(parcel)
            }
            28 -> {
                androidx.fragment.app.c_2(parcel)
            }
            else -> {
                // Reached for kind 29 and every other value outside 0 to 28. It reads a string,
                // which may be null, and then an int.
                S_2().also {
                    it.c = parcel.readString()
                    it.d = parcel.readInt()
                }
            }
        } as T?
    }

    companion object {

        /**
         * Writes a ConnectionRequest in the tagged form that kind 10 reads. The reader dispatches
         * on tag numbers, so the write order here does not have to match the reader's when order.
         */
        @JvmStatic
        fun writeRequest(
            request: ConnectionRequest,
            out: Parcel,
            flags: Int
        ) {
            // The value from s_2.v is kept and passed to s_2.w at the very end, so every field
            // write has to happen between those two calls.
            val authHeaders: Int = s_2.v(out, 20293)
            val authCodesAccount: Int = request.authCodesAccount
            // Each plain int or boolean is written after a call to s_2.x with its tag and 4.
            s_2.x(out, 1, 4)
            out.writeInt(authCodesAccount)
            val sessionId: Int = request.sessionId
            s_2.x(out, 2, 4)
            out.writeInt(sessionId)
            val size: Int = request.size
            s_2.x(out, 3, 4)
            out.writeInt(size)
            s_2.t(out, 4, request.authVersion)
            val iBinder1: IBinder? = request.binder
            // Tag 5 is written only when a binder exists. Without it the reader keeps component2
            // null.
            if (iBinder1 != null) {
                val sessionHandler: Int = s_2.v(out, 5)
                out.writeStrongBinder(iBinder1)
                s_2.w(out, sessionHandler)
            }
            // Tags 6, 10 and 11 write the Scope and c_2 arrays, passing flags through to the
            // nested writes.
            s_2.u(out, 6, request.loginId, flags)
            s_2.r(out, 7, request.authCodes)
            s_2.s(out, 8, request.account, flags)
            // Tag 9 is skipped here and has no case in kind 10's reader either.
            s_2.u(out, 10, request.onBoardingWebUrlPl, flags)
            s_2.u(out, 11, request.logoutChecked, flags)
            val isLogin: Boolean = request.isLogin
            s_2.x(out, 12, 4)
            // Booleans go out as int 1 or 0, and the reader turns tags 12 and 14 back through v.
            out.writeInt(if (isLogin) 1 else 0)
            val count: Int = request.count
            s_2.x(out, 13, 4)
            out.writeInt(count)
            val searchViewImage: Boolean = request.searchViewImage
            s_2.x(out, 14, 4)
            out.writeInt(if (searchViewImage) 1 else 0)
            s_2.t(out, 15, request.authCodesVerificationTime)
            // Closes the block opened at the start with the value returned by s_2.v.
            s_2.w(out, authHeaders)
        }
    }
}
