package de.renvivex.quizplattform.ui.views.vo;

/**
 * A BindValue whose display value is one of a fixed list of choices, for example the entries of
 * a spinner.
 */
public abstract class BindValueList<R, D> extends BindValue<R, D> {

    public BindValueList() {
        super();
    }

    public BindValueList(ValueTransformer<R, D> rawToDisplayTransformer, ValueTransformer<D, R> displayToRawTransformer) {
        super(rawToDisplayTransformer, displayToRawTransformer);
    }

    /**
     * The display values the user can choose from.
     */
    public abstract D[] getDisplayValues();
}
