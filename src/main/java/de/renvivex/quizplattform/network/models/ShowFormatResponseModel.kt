/*
 * Gson-mapped description of one show module sent by the server, with JSON keys mapped onto
 * differently named Kotlin properties. Nested records describe the downloadable web and asset
 * packages and the tile images. Helper methods turn the package version strings into integer build
 * numbers and round the countdown to whole seconds.
 */
package de.renvivex.quizplattform.network.models

import kotlin.math.roundToInt
import com.google.gson.annotations.SerializedName

class ShowFormatResponseModel(
    @SerializedName("moduleId") val id: String,
    @SerializedName("moduleName") val name: String,
    @SerializedName("message") val message: String? = null,
    @SerializedName("countdownSecondsLeft") private val _countdownSeconds: Double = 0.0,
    @SerializedName("countownEnabled") val isCountdownVisible: Boolean = false,
    @SerializedName("showEndpointUrl") val baseUrl: String,
    @SerializedName("order") val index: Int = 0,
    @SerializedName("tileSizeRatio") val expandedRatio: Float = 0f,
    @SerializedName("sideMenuColor") val color: String,
    @SerializedName("splashScreenVersion") val sSV: String? = null,
    @SerializedName("hasSweepstake") val hasSweepstake: Boolean = true,
    @SerializedName("androidWp") val webPackage: Package,
    @SerializedName("hiAp") val hiresAssetPackage: Package,
    @SerializedName("loAp") val loresAssetPackage: Package,
    @SerializedName("tileImages") val tileImages: TileImages
) {

    /**
     * The dotted version string of a package is what the build-number helpers parse.
     */
    data class Package(
        @SerializedName("cdnPath") val path: String,
        @SerializedName("id") val id: Int,
        @SerializedName("version") val version: String
    )

    /**
     * Holds one image set for each of five tile aspect ratios, from 0.9:1 up to 4:1.
     */
    data class TileImages(
        @SerializedName("TileAspect0_9To1") val aspect09to1: ImageSet,
        @SerializedName("TileAspect1_1To1") val aspect11to1: ImageSet,
        @SerializedName("TileAspect2To1") val aspect2to1: ImageSet,
        @SerializedName("TileAspect3To1") val aspect3to1: ImageSet,
        @SerializedName("TileAspect4To1") val aspect4to1: ImageSet
    )

    data class ImageSet(
        @SerializedName("High") val high: String,
        @SerializedName("Low") val low: String,
        @SerializedName("Medium") val medium: String
    )

    // The build number is the last dot-separated part of the version, 0 if it is not a number.
    private fun getBuildFromVersion(version: String): Int {
        val list = version.split(".")
        /**
         * For example, "4.2.17" yields 17, while "1.0-beta" ends in "0-beta" and yields 0.
         */
        return list.lastOrNull()?.toIntOrNull() ?: 0
    }

    fun getAppVersion() = getBuildFromVersion(webPackage.version)
    /**
     * Only the high-resolution asset package's version is read here; the low-resolution package's
     * version is never consulted.
     */
    fun getAssetsVersion() = getBuildFromVersion(hiresAssetPackage.version)

    /**
     * Ties round upward, so 4.5 becomes 5 and 4.4 becomes 4.
     */
    fun getCountdownSeconds() = _countdownSeconds.roundToInt()
}
