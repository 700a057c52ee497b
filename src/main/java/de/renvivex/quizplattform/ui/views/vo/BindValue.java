/*
 * Keeps a raw value and a display value in two observable fields and mirrors every change of one
 * into the other through a pair of transformers. Setting either field fires its callback, which
 * converts the new value and sets the opposite field. For example, setting raw 5 sets display "5";
 * the display callback converts "5" back to 5, finds it equal, and stops. Both transformers must
 * be present before either field is set, because the callbacks call them without checking.
 */
package de.renvivex.quizplattform.ui.views.vo;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import java.util.Objects;

public class BindValue<R, D> {

    public interface ValueTransformer<F, T> {
        T transform(F input);
    }

    private ObservableField<R> mRawValue = new ObservableField<R>();
    private ObservableField<D> mDisplayValue = new ObservableField<D>();

    private ValueTransformer<R, D> mRawToDisplayTransformer;
    private ValueTransformer<D, R> mDisplayToRawTransformer;

    /**
     * Leaves both transformers null, so both setters must be called before any value is set.
     */
    public BindValue(){
        init();
    }

    public BindValue(ValueTransformer<R, D> rawToDisplayTransformer, ValueTransformer<D, R> displayToRawTransformer) {
        mRawToDisplayTransformer = rawToDisplayTransformer;
        mDisplayToRawTransformer = displayToRawTransformer;

        init();
    }

    /**
     * Returns the field as a raw type, so callers get no compile-time check of the display value's
     * type.
     */
    public ObservableField getDisplayValue() {
        return mDisplayValue;
    }

    public ObservableField<R> getRawValue() {
        return mRawValue;
    }


    public void setDisplayToRawTransformer(ValueTransformer<D, R> transformer) {
        mDisplayToRawTransformer = transformer;
    }

    public void setRawToDisplayTransformer(ValueTransformer<R, D> transformer) {
        mRawToDisplayTransformer = transformer;
    }


    /**
     * The two callbacks trigger each other. Each callback only sets the other field when the
     * converted value is not equal to the value already held, so the round trip ends there.
     */
    private void init(){
        mRawValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                D display = mRawToDisplayTransformer.transform(mRawValue.get());
                if (!Objects.equals(display, mDisplayValue.get())) {
                    mDisplayValue.set(display);
                }
            }
        });

        mDisplayValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                R raw = mDisplayToRawTransformer.transform(mDisplayValue.get());
                if (!Objects.equals(raw, mRawValue.get())) {
                    mRawValue.set(raw);
                }
            }
        });
    }
}
