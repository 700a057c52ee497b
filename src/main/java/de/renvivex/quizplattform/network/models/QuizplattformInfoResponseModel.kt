/*
 * Holds the platform info that Gson maps from JSON: the CDN base URL, a force-update flag, module
 * links, tiles and the global document paths. The privacy-policy and terms version numbers are not
 * stored. They are recomputed on every read by applying the private regex helper to those document
 * paths, so each follows whatever path the response carried.
 */
package de.renvivex.quizplattform.network.models

import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

data class QuizplattformInfoResponseModel(
  @SerializedName("cdnBaseUrl")
  val baseUrl: String,
  @SerializedName("forceUpdate")
  val isForceUpdate: Boolean = false,
  @SerializedName("supportModules")
  val supportModules: SupportModules,
  @SerializedName("globalDocuments")
  val globalDocuments: GlobalDocuments,
  @SerializedName("moduleDocuments")
  val moduleDocuments: Map<String, Map<String, String>>? = null,
  @SerializedName("tiles")
  val showFormats: List<ShowFormatResponseModel>? = null,
) {
  val privacyPolicyVersion: Int
    get() = versionFromDocumentPath(path = globalDocuments.privacyPolicy)

  val termsVersion: Int
    get() = versionFromDocumentPath(path = globalDocuments.terms)

  // Reads the number from a document path such as "...v12.htm"; 0 when there is none.
  private fun versionFromDocumentPath(path: String): Int {
    val m = Pattern.compile("v(\\d+).htm").matcher(path)

    if (m.find()) {
      // A digit run too large for Int makes toIntOrNull return null, which also falls back to 0;
      // for example, "terms_v7.htm" yields 7.
      return m.group(1).toIntOrNull() ?: 0
    }

    return 0
  }

  data class SupportModules(
    @SerializedName("FL")
    val friendList: String,
  )

  data class GlobalDocuments(
    @SerializedName("FAQ")
    val faq: String,
    @SerializedName("LegalNotice")
    val imprint: String,
    @SerializedName("PrivacyPolicy")
    val privacyPolicy: String,
    @SerializedName("TermsOfUse")
    val terms: String,
  )
}
