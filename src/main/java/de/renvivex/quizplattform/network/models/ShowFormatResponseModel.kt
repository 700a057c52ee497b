package de.renvivex.quizplattform.network.models

import kotlin.math.roundToInt
import q2.b_2

class ShowFormatResponseModel(
    @b_2("moduleId") val id: String,
    @b_2("moduleName") val name: String,
    @b_2("message") val message: String? = null,
    @b_2("countdownSecondsLeft") private val _countdownSeconds: Double = 0.0,
    @b_2("countownEnabled") val isCountdownVisible: Boolean = false,
    @b_2("showEndpointUrl") val baseUrl: String,
    @b_2("order") val index: Int = 0,
    @b_2("tileSizeRatio") val expandedRatio: Float = 0f,
    @b_2("sideMenuColor") val color: String,
    @b_2("splashScreenVersion") val sSV: String? = null,
    @b_2("hasSweepstake") val hasSweepstake: Boolean = true,
    @b_2("androidWp") val webPackage: Package,
    @b_2("hiAp") val hiresAssetPackage: Package,
    @b_2("loAp") val loresAssetPackage: Package,
    @b_2("tileImages") val tileImages: TileImages
) {

    data class Package(
        @b_2("cdnPath") val path: String,
        @b_2("id") val id: Int,
        @b_2("version") val version: String
    )

    data class TileImages(
        @b_2("TileAspect0_9To1") val aspect09to1: ImageSet,
        @b_2("TileAspect1_1To1") val aspect11to1: ImageSet,
        @b_2("TileAspect2To1") val aspect2to1: ImageSet,
        @b_2("TileAspect3To1") val aspect3to1: ImageSet,
        @b_2("TileAspect4To1") val aspect4to1: ImageSet
    )

    data class ImageSet(
        @b_2("High") val high: String,
        @b_2("Low") val low: String,
        @b_2("Medium") val medium: String
    )

    // The build number is the last dot-separated part of the version, 0 if it is not a number.
    private fun getBuildFromVersion(version: String): Int {
        val list = version.split(".")
        /**
         * For "3.1.45" this gives 45, and for "3.1.beta" it gives 0.
         */
        return list.lastOrNull()?.toIntOrNull() ?: 0
    }

    fun getAppVersion() = getBuildFromVersion(webPackage.version)
    /**
     * Only the high-resolution package's version is read, so the low-resolution package's version
     * never affects this number.
     */
    fun getAssetsVersion() = getBuildFromVersion(hiresAssetPackage.version)

    /**
     * roundToInt rounds halves up, so 2.5 seconds shows as 3 and 2.4 as 2. NaN throws, and values
     * beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
     */
    fun getCountdownSeconds() = _countdownSeconds.roundToInt()
}
