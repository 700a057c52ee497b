/*
 * Lists four states that a guest account conversion can be in.
 */
package de.renvivex.quizplattform.enums;

public enum GuestAccountConversionState {
	NONE,
	STARTED,
	DONE,
	CANCELLED
}
