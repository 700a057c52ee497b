/*
 * Binding value transformer that applies one of two DebugPresenter country-ISO conversions to a
 * String, using the stored values array. Index 0 calls defaultCountryIso, and any other index
 * calls blankIfDefaultCountryIso.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.quizplattform.ui.views.vo.BindValue;

public final class ValueArrayTransformer implements BindValue.ValueTransformer {

    // each int represents a different callback from each anonymous class in each presenter
    public final int index;
    public final String[] values;

    public ValueArrayTransformer(String[] values, int index) {
        this.index = index;
        this.values = values;
    }

    @Override
    public final Object transform(Object value) {
        // A non-String value throws ClassCastException before either conversion runs.
        switch (index) {
            case 0: return DebugPresenter.defaultCountryIso(values, (String)value);
            default: return DebugPresenter.blankIfDefaultCountryIso(values, (String)value);
        }
    }
}
