/*
 * Holds a guest account's user name and password as one immutable value.
 */
package de.renvivex.quizplattform.storage.models

data class GuestUserData(

    val userName: String,
    val password: String
)
