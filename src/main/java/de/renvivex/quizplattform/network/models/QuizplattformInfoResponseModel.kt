package de.renvivex.quizplattform.network.models

import q2.b_2
import java.util.regex.Pattern

data class QuizplattformInfoResponseModel(
  @b_2("cdnBaseUrl")
  val baseUrl: String,
  @b_2("forceUpdate")
  val isForceUpdate: Boolean = false,
  @b_2("supportModules")
  val supportModules: SupportModules,
  @b_2("globalDocuments")
  val globalDocuments: GlobalDocuments,
  @b_2("moduleDocuments")
  val moduleDocuments: Map<String, Map<String, String>>? = null,
  @b_2("tiles")
  val showFormats: List<ShowFormatResponseModel>? = null,
) {
  /**
   * Derived again on each access and, being outside the constructor, not part of equals, hashCode
   * or copy.
   */
  val privacyPolicyVersion: Int
    get() = versionFromDocumentPath(path = globalDocuments.privacyPolicy)

  val termsVersion: Int
    get() = versionFromDocumentPath(path = globalDocuments.terms)

  // Reads the number from a document path such as "...v12.htm"; 0 when there is none.
  private fun versionFromDocumentPath(path: String): Int {
    val m = Pattern.compile("v(\\d+).htm").matcher(path)

    if (m.find()) {
      // A digit run too large for Int gives 0 instead of throwing; "privacy_v12.htm" gives 12.
      return m.group(1).toIntOrNull() ?: 0
    }

    return 0
  }

  data class SupportModules(
    @b_2("FL")
    val friendList: String,
  )

  data class GlobalDocuments(
    @b_2("FAQ")
    val faq: String,
    @b_2("LegalNotice")
    val imprint: String,
    @b_2("PrivacyPolicy")
    val privacyPolicy: String,
    @b_2("TermsOfUse")
    val terms: String,
  )
}
