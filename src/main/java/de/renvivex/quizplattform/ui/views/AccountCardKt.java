/*
 * Static helpers that forward data and state to an AccountCard; data is forwarded only when it is
 * not null, state always.
 */
package de.renvivex.quizplattform.ui.views;

public final class AccountCardKt {
    public static final void setData(AccountCard accountCard, AccountCard.Data data) {
        // A null value leaves the card's current content unchanged.
        if (data != null) {
            accountCard.setData(data);
        }
    }

    public static final void setStateExt(AccountCard accountCard, AccountCard.State state) {
        accountCard.setState(state);
    }
}
