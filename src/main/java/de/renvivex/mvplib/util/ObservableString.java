package de.renvivex.mvplib.util;

import androidx.databinding.ObservableField;

/**
 * An observable String for data binding.
 */
public class ObservableString extends ObservableField<String> {

    public ObservableString() {
    }

    public ObservableString(String value) {
        super(value);
    }
}
