/*
 * A presenter that adds nothing to BasePresenter and uses only the inherited subscription cleanup,
 * finish and startActivity.
 */
package de.renvivex.quizplattform.presenter;

public final class AMSPresenter extends BasePresenter {
}
